/*
 * Runs a registration screen where the user types a phone number and a password, each twice, and
 * is sent on to a user-info screen once the view model reports success. initialView wires the
 * toolbar, the links and the field listeners. Text watchers recolour the register button and flag
 * mismatched confirmations. register() checks the four fields before handing the pair to
 * RegisterViewModel. initialSubscribe turns the model's three LiveData streams into navigation,
 * toasts and a loading dialog, clearing each value after it is handled.
 */
package lib.login.pay.loginpaylib.user.regitster

import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.fenghuajueli.libbasecoreui.ui.PrivacyWebActivity
import com.fenghuajueli.libbasecoreui.utils.PrivacyConstantsUtils
import lib.login.pay.loginpaylib.R
import lib.login.pay.loginpaylib.base.BaseFragment
import lib.login.pay.loginpaylib.dp2px
import lib.login.pay.loginpaylib.getResouseId
import lib.login.pay.loginpaylib.hide
import lib.login.pay.loginpaylib.initCustomToolbar
import me.leefeng.promptlibrary.PromptDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

class RegisterFragment : BaseFragment() {

    /**
     * Koin supplies the view model through the viewModel delegate; register() and the observers in
     * initialSubscribe share this one instance.
     */
    private val model: RegisterViewModel by viewModel()
    private val promptDialog: PromptDialog by lazy { PromptDialog(activity) }
    /**
     * Reads the optional "phone_num" argument, falling back to an empty string when there are no
     * arguments or no such key. The forgot-password link passes a number on under the same key.
     */
    private val phoneNum by lazy { arguments?.getString("phone_num") ?: "" }

    override fun initialView() {
        // The toolbar is only set up while a context is attached; its back action pops the
        // navigation stack.
        context?.let { ctx ->
            ctx.initCustomToolbar(
                requireView().findViewById<View>(R.id.my_toolbar),
                getString(R.string.tv_register),
                "",
                null,
                null,
                null,
                0f,
                {
                    findNavController().navigateUp()
                }
            )

        }
        requireView().apply {
            //处理返回键
            findViewById<AppCompatImageView>(R.id.iv_left).let {
                // Resizes the back icon to 24dp square with a 24dp start margin. Reassigning
                // layoutParams on the next lines is what applies the changed values to the view.
                it.setImageResource(R.drawable.ic_arrow_back_black)
                (it.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    width = it.context.dp2px(24f).toInt()
                    height = it.context.dp2px(24f).toInt()
                    marginStart = it.context.dp2px(24f).toInt()
                    it.layoutParams = this

                }
            }
            //隐藏标题
            findViewById<AppCompatTextView>(R.id.toolbar_title).let {
                it.hide()
            }
            //用户协议
            findViewById<AppCompatTextView>(R.id.appCompatTextView8).setOnClickListener {
                PrivacyWebActivity.start(
                    this@RegisterFragment.context,
                    PrivacyConstantsUtils.ProtocolType.USER_PROTOCOL
                )
            }
            //去忘记密码
            findViewById<AppCompatTextView>(R.id.forgetText).setOnClickListener {
                // Forwards whatever is in the phone field, possibly an empty string, to the
                // forgot-password destination. That destination id is resolved by name at runtime.
                findNavController().navigate(
                    requireContext().getResouseId("action_to_forget"),
                    bundleOf("phone_num" to this.findViewById<AppCompatEditText>(R.id.edt_phone_num).text.toString())
                )
            }
            // The fields are prefilled before any text watcher is attached below, so this setText
            // does not recolour the button or set a mismatch error.
            if (phoneNum.isNotEmpty()) {
                this.findViewById<AppCompatEditText>(R.id.edt_phone_num).setText(phoneNum)
                this.findViewById<AppCompatEditText>(R.id.edt_phone_num_again).setText(phoneNum)
            }

            findViewById<AppCompatButton>(R.id.btn_register).setOnClickListener {
                register()
            }
            // After each edit, compares the confirmation with the first phone field, clearing the
            // error on a match and setting "手机号不一致" otherwise. The button is recoloured in both
            // branches. The error is only re-evaluated when this confirmation field changes, not
            // when the first field does.
            findViewById<AppCompatEditText>(R.id.edt_phone_num_again).addTextChangedListener(object :
                TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    val phoneNum = findViewById<AppCompatEditText>(R.id.edt_phone_num).text.toString()
                    findViewById<AppCompatEditText>(R.id.edt_phone_num_again).error = if (s.toString() == phoneNum) {
                        //比对成功可以使能按钮
                        updateRegisterButton()
                        null
                    } else {
                        updateRegisterButton()
                        "手机号不一致"
                    }
                }

            })

            // Does the same check for the password confirmation against the first password field,
            // using the "密码不一致" error.
            findViewById<AppCompatEditText>(R.id.edt_phone_password_again).addTextChangedListener(
                object :
                    TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    }

                    override fun afterTextChanged(s: Editable?) {

                        val realPassword = findViewById<AppCompatEditText>(R.id.edt_phone_password).text.toString()
                        findViewById<AppCompatEditText>(R.id.edt_phone_password_again).error = if (s.toString() == realPassword) {
                            //比对成功可以使能按钮
                            updateRegisterButton()
                            null
                        } else {
                            updateRegisterButton()
                            "密码不一致"
                        }
                    }

                })
            // The two primary fields share one watcher that only recolours the button. The watcher
            // is a property initialised at construction, so it exists by the time this runs.
            findViewById<AppCompatEditText>(R.id.edt_phone_num).addTextChangedListener(
                textwatcher
            )
            findViewById<AppCompatEditText>(R.id.edt_phone_password).addTextChangedListener(
                textwatcher
            )
            // Pressing the keyboard's Done key in the last field submits just as the button does.
            // Returning true consumes that action; any other action returns false and keeps its
            // default handling.
            findViewById<AppCompatEditText>(R.id.edt_phone_password_again).setOnEditorActionListener(
                TextView.OnEditorActionListener { _, actionId, _ ->
                    when (actionId) {
                        EditorInfo.IME_ACTION_DONE -> {
                            register()
                            true
                        }
                        else -> false
                    }
                }
            )
        }
    }

    /**
     * Checks the fields in a fixed order: phone, password, phone again, password again. Only the
     * first empty one gets a toast. With all four filled, model.register is called only when both
     * pairs match exactly. For example, "13800000000" against "1380000000" makes no call and shows
     * nothing here beyond the watcher's field error.
     */
    private fun register() {
        requireView().let {
            when {
                it.findViewById<AppCompatEditText>(R.id.edt_phone_num).text.isNullOrEmpty() -> {
                    toast("请输入手机号")
                }
                it.findViewById<AppCompatEditText>(R.id.edt_phone_password).text.isNullOrEmpty() -> {
                    toast("请输入密码")
                }
                it.findViewById<AppCompatEditText>(R.id.edt_phone_num_again).text.isNullOrEmpty() -> {
                    toast("请输入确认手机号")
                }
                it.findViewById<AppCompatEditText>(R.id.edt_phone_password_again).text.isNullOrEmpty() -> {
                    toast("请输入确认密码")
                }
                else -> {
                    val phoneNum = it.findViewById<AppCompatEditText>(R.id.edt_phone_num).text.toString()
                    val pwd = it.findViewById<AppCompatEditText>(R.id.edt_phone_password).text.toString()

                    if (phoneNum == it.findViewById<AppCompatEditText>(R.id.edt_phone_num_again).text.toString()) {
                        if (pwd == it.findViewById<AppCompatEditText>(R.id.edt_phone_password_again).text.toString()) {
                            model.register(
                                phoneNum, pwd
                            )
                        }
                    }

                }
            }
        }
    }

    /**
     * Shows grey text on a light grey background while any of the four fields is empty, and white
     * text on colorAccent once all are filled. Matching is not checked here, so a filled but
     * mismatched form still looks enabled.
     */
    private fun updateRegisterButton() {
        requireView().findViewById<AppCompatButton>(R.id.btn_register)?.let {
            it.setTextColor(
                it.resources.getColor(
                    when {
                        requireView().findViewById<AppCompatEditText>(R.id.edt_phone_num).text.isNullOrEmpty() -> R.color.colorABABAB
                        requireView().findViewById<AppCompatEditText>(R.id.edt_phone_num_again).text.isNullOrEmpty() -> R.color.colorABABAB
                        requireView().findViewById<AppCompatEditText>(R.id.edt_phone_password_again).text.isNullOrEmpty() -> R.color.colorABABAB
                        requireView().findViewById<AppCompatEditText>(R.id.edt_phone_password).text.isNullOrEmpty() -> R.color.colorABABAB

                        else -> R.color.colorFFFFFF
                    }
                )
            )
            it.backgroundTintList = ColorStateList.valueOf(
                it.resources.getColor(
                    when {

                        requireView().findViewById<AppCompatEditText>(R.id.edt_phone_num).text.isNullOrEmpty() -> R.color.colorE5E5E5
                        requireView().findViewById<AppCompatEditText>(R.id.edt_phone_num_again).text.isNullOrEmpty() -> R.color.colorE5E5E5
                        requireView().findViewById<AppCompatEditText>(R.id.edt_phone_password_again).text.isNullOrEmpty() -> R.color.colorE5E5E5
                        requireView().findViewById<AppCompatEditText>(R.id.edt_phone_password).text.isNullOrEmpty() -> R.color.colorE5E5E5

                        else -> R.color.colorAccent
                    }
                )
            )
        }
    }

    /**
     * Supplies the layout holding every view id looked up in this class.
     */
    public override fun getLayout(): Int {
        return R.layout.fragment_register
    }

    /**
     * Recolours on onTextChanged, so the button state follows each keystroke in the primary
     * fields.
     */
    private val textwatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            updateRegisterButton()
        }

        override fun afterTextChanged(s: Editable?) {


        }
    }

    override fun initialSubscribe() {
        // Each observer resets its LiveData to null after handling a value, and it ignores nulls.
        // Because postValue delivers later, the reset comes back as a null and is skipped. When
        // the view is recreated, the replayed latest value is that null, so navigation or a toast
        // does not repeat.
        model.registerLiveData.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                model.registerLiveData.postValue(null)
                // On any non-null register result, navigates by the resource name
                // "action_to_userinfo".
                findNavController().navigate(
                    requireContext().getResouseId("action_to_userinfo"),
                )
            }
        })
        model.messageLiveData.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                model.messageLiveData.postValue(null)
                toast(it)
            }
        })
        model.loadingLiveData.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                model.loadingLiveData.postValue(null)
                // true shows the "正在注册..." loading dialog, false dismisses it.
                if (it) promptDialog.showLoading("正在注册...") else promptDialog.dismiss()
            }
        })
    }

    /**
     * Dismisses the dialog when the fragment is destroyed, so it does not stay on screen past the
     * fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        promptDialog.dismiss()
    }

}

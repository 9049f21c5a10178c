/*
 * Runs a password-reset screen where the user enters a phone number, a verification code and a new
 * password, and passes them to ForgetViewModel through sendCode and modifyPwd. initialView wires
 * the toolbar, the links, the send-code action and the submit action, and attaches one shared
 * TextWatcher to all three fields so the submit button's colours follow whether every field is
 * filled. initialSubscribe observes four LiveData values from the view model. Each observer posts
 * null back before acting, so a value is handled once and the later null is skipped. Both setup
 * methods find views through requireView, so they need the fragment's view to exist.
 */
package lib.login.pay.loginpaylib.user.forget

import android.graphics.Color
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

class FrogetFragment : BaseFragment() {

    /**
     * Koin supplies this view model. The fragment only calls sendCode and modifyPwd on it and
     * reacts to its LiveData.
     */
    private val viewModel: ForgetViewModel by viewModel()

    override fun getLayout(): Int {
        return R.layout.fragment_forget
    }

    /**
     * Built on first access, with the hosting activity as its context.
     */
    private val promptDialog by lazy {
        PromptDialog(activity)
    }

    override fun initialView() {

        // The toolbar is set up only while a context is attached, and its back action pops the
        // navigation stack.
        context?.let {
            it.initCustomToolbar(
                requireView().findViewById<View>(R.id.my_toolbar),
                getString(R.string.tv_forget),
                "", null, null, null, 0f,
                { findNavController().navigateUp() }
            )
        }
        // Swaps in a back arrow sized to 24dp square with a 24dp start margin. The cast assumes
        // the icon's parent gives it margin layout params.
        requireView().findViewById<AppCompatImageView>(R.id.iv_left).run {
            setImageResource(R.drawable.ic_arrow_back_black)
            layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                width = context.dp2px(24f).toInt()
                height = context.dp2px(24f).toInt()
                marginStart = context.dp2px(24f).toInt()
            }
        }
        requireView().findViewById<AppCompatTextView>(R.id.toolbar_title).hide()


        requireView().findViewById<AppCompatTextView>(R.id.appCompatTextView8).setOnClickListener {

            PrivacyWebActivity.start(context, PrivacyConstantsUtils.ProtocolType.USER_PROTOCOL)
        }

        // The navigation action id is looked up by name at runtime through getResouseId rather
        // than taken from R.
        requireView().findViewById<AppCompatTextView>(R.id.registerText).run {
            setOnClickListener {
                findNavController().navigate(requireContext().getResouseId("action_to_login"))
            }
        }

        requireView().findViewById<AppCompatTextView>(R.id.senCodeText).run {

            setOnClickListener {
                // Only emptiness is checked, so a number made of spaces passes and is sent
                // unchanged.
                if (requireView().findViewById<AppCompatEditText>(R.id.edt_phone_num).text.isNullOrEmpty()) {
                    toast("请输入手机号")

                    return@setOnClickListener
                }
                viewModel.sendCode(requireView().findViewById<AppCompatEditText>(R.id.edt_phone_num).text.toString())

            }
        }

        requireView().findViewById<AppCompatButton>(R.id.btn_update).setOnClickListener {
            updateAccount()
        }

        // All three fields share the same watcher, so an edit to any one of them re-checks all
        // three.
        requireView().findViewById<AppCompatEditText>(R.id.edt_phone_num)
            .addTextChangedListener(textwatcher)
        requireView().findViewById<AppCompatEditText>(R.id.edt_new_password)
            .addTextChangedListener(textwatcher)
        requireView().findViewById<AppCompatEditText>(R.id.edt_code)
            .addTextChangedListener(textwatcher)
        // Pressing Done on the password field submits exactly like the button. Returning true
        // consumes the action, while other actions return false and keep their default handling.
        requireView().findViewById<AppCompatEditText>(R.id.edt_new_password)
            .setOnEditorActionListener(TextView.OnEditorActionListener { textView, i, keyEvent ->
                if (i == EditorInfo.IME_ACTION_DONE) {
                    updateAccount()
                    return@OnEditorActionListener true
                }
                false
            })
    }

    /**
     * Checks phone, then password, then code, and stops at the first empty field with a toast.
     * Only when all three are filled are the raw texts passed to modifyPwd, in the order phone,
     * password, code.
     */
    private fun updateAccount() {
        if (requireView().findViewById<AppCompatEditText>(R.id.edt_phone_num).text.isNullOrEmpty()) {
            toast("请输入手机号")

            return
        }

        if (requireView().findViewById<AppCompatEditText>(R.id.edt_new_password).text.isNullOrEmpty()) {
            toast("请输入密码")

            return
        }
        if (requireView().findViewById<AppCompatEditText>(R.id.edt_code).text.isNullOrEmpty()) {
            toast("请输入验证码")

            return
        }

        viewModel.modifyPwd(
            requireView().findViewById<AppCompatEditText>(R.id.edt_phone_num).text.toString(),
            requireView().findViewById<AppCompatEditText>(R.id.edt_new_password).text.toString(),
            requireView().findViewById<AppCompatEditText>(R.id.edt_code).text.toString()
        )
    }

    /**
     * The button is active only when all three fields are non-empty. For example, with phone and
     * code filled but the password empty, it shows grey text on an E5E5E5 tint, and typing one
     * password character switches it to white on the accent colour. The same condition is
     * evaluated once for the text colour and once for the tint.
     */
    private fun updateButton() {
        requireView().findViewById<AppCompatButton>(R.id.btn_update)?.run {
            setTextColor(
                resources.getColor(
                    if (!requireView().findViewById<AppCompatEditText>(R.id.edt_phone_num).text.isNullOrEmpty()
                        && !requireView().findViewById<AppCompatEditText>(R.id.edt_code).text.isNullOrEmpty()
                        && !requireView().findViewById<AppCompatEditText>(R.id.edt_new_password).text.isNullOrEmpty()
                    ) {
                        R.color.colorFFFFFF
                    } else {
                        R.color.colorABABAB
                    }
                )
            )
            backgroundTintList = ColorStateList.valueOf(
                resources.getColor(
                    if (!requireView().findViewById<AppCompatEditText>(R.id.edt_phone_num).text.isNullOrEmpty()
                        && !requireView().findViewById<AppCompatEditText>(R.id.edt_code).text.isNullOrEmpty()
                        && !requireView().findViewById<AppCompatEditText>(R.id.edt_new_password).text.isNullOrEmpty()
                    ) {
                        R.color.colorAccent
                    } else {
                        R.color.colorE5E5E5
                    }
                )
            )
        }
    }

    /**
     * Only onTextChanged does work. Because nothing calls updateButton before the first edit, the
     * button keeps its layout styling until then.
     */
    private val textwatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            updateButton()
        }

        override fun afterTextChanged(s: Editable?) {
        }

    }

    override fun initialSubscribe() {
        viewModel.run {
            // postValue is asynchronous, so the null arrives as a later change that ?.let ignores.
            // Clearing the value keeps a re-created view from replaying an old message.
            messageLiveData.observe(viewLifecycleOwner) {
                it?.let {
                    messageLiveData.postValue(null)
                    toast(it)
                }
            }

            // The pair's first value sets the send-code control's enabled state and the second
            // value sets its label, as applied in updateSendCode.
            sendBtnLiveData.observe(viewLifecycleOwner) {
                it?.let {
                    viewModel.sendBtnLiveData.postValue(null)
                    updateSendCode(it)
                }
            }

            // Any non-null value, whatever its content, triggers navigation to the action named
            // action_to_userinfo.
            resetLiveData.observe(viewLifecycleOwner) {
                it?.let {
                    resetLiveData.postValue(null)
                    findNavController().navigate(
                        requireContext().getResouseId(
                            "action_to_userinfo"
                        )
                    )
                }
            }


            // true shows the loading dialog and false dismisses it.
            loadingLiveData.observe(viewLifecycleOwner) {
                it?.let {
                    loadingLiveData.postValue(null)
                    if (it) {
                        promptDialog.showLoading("正在修改...")
                    } else {
                        promptDialog.dismiss()
                    }
                }
            }
        }
    }

    /**
     * Active: white text on the rounded background. Inactive: grey text with no background, and
     * not clickable.
     */
    private fun updateSendCode(pair: Pair<Boolean, String>) {
        // Disabling the view also blocks its click listener, so sendCode cannot be called while
        // the control is inactive.
        requireView().findViewById<AppCompatTextView>(R.id.senCodeText).isEnabled = pair.first
        requireView().findViewById<AppCompatTextView>(R.id.senCodeText)
            .setTextColor(Color.parseColor(if (pair.first) "#FFFFFF" else "#D0D0D0"))
        requireView().findViewById<AppCompatTextView>(R.id.senCodeText).text = pair.second
        if (pair.first) {
            requireView().findViewById<AppCompatTextView>(R.id.senCodeText)
                .setBackgroundResource(R.drawable.bg_round20)
        } else {
            requireView().findViewById<AppCompatTextView>(R.id.senCodeText).background = null
        }
    }

    /**
     * Dismisses the loading dialog before the fragment is destroyed so it does not stay over the
     * activity it was built with.
     */
    override fun onDestroy() {
        promptDialog.dismiss()
        super.onDestroy()
    }


}

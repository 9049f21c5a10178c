/*
 * Deletes the user's account once a phone number, password and verification code are entered.
 * initialView sets up the toolbar, the click and editor listeners, and one shared text watcher
 * that recolours the delete button after every edit. initialSubscribe observes four LiveData
 * streams from DeleteViewModel. The message, send-button and loading streams are reset to null
 * once handled, so each value acts only once. A non-null result opens LogoutSuccessDialog, and
 * both of its buttons navigate to the mine tab.
 */
package lib.login.pay.loginpaylib.user.deleteaccount

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import com.fenghuajueli.libbasecoreui.ui.PrivacyWebActivity
import com.fenghuajueli.libbasecoreui.utils.PrivacyConstantsUtils

import lib.login.pay.loginpaylib.R
import lib.login.pay.loginpaylib.base.BaseFragment
import lib.login.pay.loginpaylib.dialog.LogoutSuccessDialog
import lib.login.pay.loginpaylib.dp2px
import lib.login.pay.loginpaylib.getResouseId
import lib.login.pay.loginpaylib.hide
import lib.login.pay.loginpaylib.initCustomToolbar

import me.leefeng.promptlibrary.PromptDialog

import org.koin.androidx.viewmodel.ext.android.viewModel

class DeleteAccountFragment: BaseFragment() {
    override fun getLayout(): Int = R.layout.fragment_delete_account
    /**
     * Built lazily on first use, by which point the fragment is attached and activity is available
     * to the dialog.
     */
    private val promptDialog: PromptDialog by lazy { PromptDialog(activity) }
    /**
     * Resolved through Koin's viewModel delegate, which keeps the instance for the fragment's
     * ViewModel scope.
     */
    private val viewModel: DeleteViewModel by viewModel()

    override fun initialView() {
        // The toolbar is set up only while a context is attached. Its back callback pops this
        // destination with navigateUp.
        context?.also { ctx ->
            ctx.initCustomToolbar(
                requireView().findViewById<View>(R.id.my_toolbar),
                getString(R.string.logout),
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
        // Replaces the toolbar's left icon with a 24dp square that has a 24dp start margin.
        // Assigning layoutParams back is what applies the new size to the view.
        requireView().findViewById<AppCompatImageView>(R.id.iv_left).apply {
            setImageResource(R.drawable.ic_arrow_back_black)
            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                width = context.dp2px(24f).toInt()
                height = context.dp2px(24f).toInt()
                marginStart = context.dp2px(24f).toInt()
            }.also { layoutParams = it }
        }
        requireView().findViewById<AppCompatTextView>(R.id.toolbar_title).hide()
        requireView().findViewById<AppCompatTextView>(R.id.appCompatTextView8).setOnClickListener {
            PrivacyWebActivity.start(context, PrivacyConstantsUtils.ProtocolType.USER_PROTOCOL)
        }
        // Sending a code checks only that the phone field is non-empty. The control's enabled
        // state and label come back later through sendBtnLiveData into updateSendCode.
        requireView().findViewById<AppCompatTextView>(R.id.senCodeText).setOnClickListener {
            val phoneNum = requireView().findViewById<AppCompatEditText>(R.id.edt_phone_num)
            if (phoneNum.text.isNullOrEmpty()){
                toast("请输入手机号")
                return@setOnClickListener
            }
            viewModel.sendCode(phoneNum.text.toString())
        }
        requireView().findViewById<AppCompatButton>(R.id.btn_logout).setOnClickListener {
            deleteAccount()
        }
        // One watcher serves all three fields, so any edit in any field re-runs updateButton.
        requireView().findViewById<AppCompatEditText>(R.id.edt_phone_num).addTextChangedListener(textwatcher)
        requireView().findViewById<AppCompatEditText>(R.id.edt_phone_password).addTextChangedListener(textwatcher)
        requireView().findViewById<AppCompatEditText>(R.id.edt_code).addTextChangedListener(textwatcher)
        // Pressing the keyboard's done action in the password field runs the same validation and
        // request as the delete button.
        requireView().findViewById<AppCompatEditText>(R.id.edt_phone_password).setOnEditorActionListener { v, id, event ->
            if (id == EditorInfo.IME_ACTION_DONE) {
                deleteAccount()
                true
            } else false
        }
    }

    /**
     * Checks phone, password and code in that order and stops at the first empty one, so only one
     * toast is shown per attempt. Text is sent as typed, untrimmed, so a field holding only spaces
     * counts as filled.
     */
    private fun deleteAccount() {
        val account = requireView().findViewById<AppCompatEditText>(R.id.edt_phone_num)
        if (account.text.isNullOrEmpty()){
            toast("请输入手机号")
            return
        }
        val password = requireView().findViewById<AppCompatEditText>(R.id.edt_phone_password)
        if (password.text.isNullOrEmpty()){
            toast("请输入密码")
            return
        }
        val code = requireView().findViewById<AppCompatEditText>(R.id.edt_code)
        if (code.text.isNullOrEmpty()){
            toast("请输入验证码")
            return
        }
        viewModel.deleteAccount(account.text.toString(),password.text.toString(),code.text.toString())
    }

    /**
     * Only onTextChanged does any work. The other two callbacks are deliberately empty.
     */
    private val textwatcher = object : TextWatcher{
        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            updateButton()
        }
    }

    /**
     * Changes only the button's colours, never its enabled state, so the button stays clickable
     * and deleteAccount is what blocks incomplete input. For example, with phone and code filled
     * but password empty, allFilled is false and the button shows ABABAB text on an E5E5E5 tint.
     */
    private fun updateButton() {
        requireView().findViewById<AppCompatButton>(R.id.btn_logout)?.apply {
            val num = requireView().findViewById<AppCompatEditText>(R.id.edt_phone_num)
            val code = requireView().findViewById<AppCompatEditText>(R.id.edt_code)
            val password = requireView().findViewById<AppCompatEditText>(R.id.edt_phone_password)
            val allFilled =
                (!num.text.isNullOrEmpty() && !code.text.isNullOrEmpty() && !password.text.isNullOrEmpty())
            val colorText = if (allFilled) R.color.colorFFFFFF else R.color.colorABABAB
            this.setTextColor(resources.getColor(colorText))
            val bgColor =
                if (allFilled) R.color.colorFF2123 else R.color.colorE5E5E5
            this.backgroundTintList = ColorStateList.valueOf(resources.getColor(bgColor))
        }
    }

    override fun initialSubscribe() {
        // Posting null after handling means a re-attached view does not replay the old message.
        // The null itself triggers this observer again, and it?.also skips it.
        viewModel.messageLiveData.observe(viewLifecycleOwner, Observer {
            it?.also {
                viewModel.messageLiveData.postValue(null)
                toast(it)
            }
        })

        viewModel.sendBtnLiveData.observe(viewLifecycleOwner, Observer {
            it?.also {
                viewModel.sendBtnLiveData.postValue(null)
               updateSendCode(it)
            }
        })

        // Both dialog callbacks use the dialog's own nav controller and look up the action id by
        // the name action_to_tab_mine through getResouseId.
        viewModel.resultLiveData.observe(viewLifecycleOwner, Observer {
            it?.also {
                val dialog = LogoutSuccessDialog()
                dialog.mOnClickListener = object : LogoutSuccessDialog.OnClickListener{
                    override fun onCancel(dialog: LogoutSuccessDialog) {
                        dialog.findNavController().navigate(dialog.requireContext().getResouseId("action_to_tab_mine"))
                    }
                    override fun onFinish(dialog: LogoutSuccessDialog) {
                        dialog.findNavController().navigate(dialog.requireContext().getResouseId("action_to_tab_mine"))
                    }

                }
                // Shown with childFragmentManager, so the dialog belongs to this fragment.
                dialog.show(childFragmentManager,"tip_dialog")
            }
        })

        // True shows the loading prompt and false dismisses it. The null posted afterwards is
        // ignored, so neither branch runs twice.
        viewModel.loadingLiveData.observe(viewLifecycleOwner, Observer {
            it?.also {
                viewModel.loadingLiveData.postValue(null)
                if (it){
                    promptDialog.showLoading("正在注销...")
                }else{
                    promptDialog.dismiss()
                }
            }
        })
    }

    /**
     * first is whether the send control is active: white text on the rounded background, or grey
     * text with no background and not clickable. second is the label shown.
     */
    private fun updateSendCode(pair: Pair<Boolean, String>) {
        requireView().findViewById<AppCompatTextView>(R.id.senCodeText).apply {
            this.setTextColor(Color.parseColor(if(pair.first) "#FFFFFF" else "#D0D0D0"))
            this.text = pair.second
            this.isEnabled = pair.first
            if (pair.first){
                requireView().findViewById<AppCompatTextView>(R.id.senCodeText).setBackgroundResource(
                    R.drawable.bg_round20)
            }else{
                requireView().findViewById<AppCompatTextView>(R.id.senCodeText).background = null
            }
        }
    }

    override fun onDestroy() {
        // Dismissed before super.onDestroy so that a loading prompt still on screen does not
        // outlive the fragment.
        promptDialog.dismiss()
        super.onDestroy()
    }
}

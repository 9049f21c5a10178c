/*
 * Runs the account activation screen, where the user enters a phone number and a verification
 * code. Edits to either field re-tint the activate button. The send-code and activate actions go
 * to ActiveViewModel. Its LiveData streams, observed in initialSubscribe, bring back toasts, the
 * send-code label state, the loading dialog and the move back on success. initialView wires the
 * views and initialSubscribe wires the observers, so both must run before the screen reacts.
 */
package lib.login.pay.loginpaylib.user.active

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import androidx.navigation.fragment.findNavController
import com.fenghuajueli.libbasecoreui.ui.PrivacyWebActivity
import com.fenghuajueli.libbasecoreui.utils.PrivacyConstantsUtils
import kotlinx.android.synthetic.main.fragment_active.*
import lib.login.pay.loginpaylib.R
import lib.login.pay.loginpaylib.base.BaseFragment
import lib.login.pay.loginpaylib.initCustomToolbar
import me.leefeng.promptlibrary.PromptDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

class ActiveFragment : BaseFragment() {

    /**
     * Lazy, so the dialog is only built on first use, when the fragment already has an activity.
     */
    private val promptDialog by lazy {
        PromptDialog(activity)
    }
    private val viewModel by viewModel<ActiveViewModel>()

    /**
     * One watcher is shared by both input fields, so any keystroke in either one re-checks the
     * button tint.
     */
    private val textwatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            updateButton()
        }
    }


    override fun getLayout(): Int {
        return R.layout.fragment_active
    }

    override fun initialView() {
        context?.let { ctx ->
            ctx.initCustomToolbar(
                my_toolbar,
                getString(R.string.tv_active),
                "",
                null,
                null,
                null,
                0f,
                { findNavController().navigateUp() }
            )
        }

        //用户协议
        appCompatTextView8.setOnClickListener {
            PrivacyWebActivity.start(
                context,
                PrivacyConstantsUtils.ProtocolType.USER_PROTOCOL
            )
        }

        senCodeText.setOnClickListener {
            // Only emptiness is checked here; any format check is left to the view model.
            if (edt_phone_num.text.isNullOrEmpty()) {
                toast("请输入手机号")
                return@setOnClickListener
            }
            viewModel.sendCode(edt_phone_num.text.toString())
        }
        btn_active.setOnClickListener {
            active()
        }

        edt_phone_num.addTextChangedListener(textwatcher)
        edt_code.addTextChangedListener(textwatcher)
        // Pressing the keyboard's Done key on the code field takes the same path as tapping the
        // button; returning true consumes the action, and false leaves other IME actions to
        // default handling.
        edt_code.setOnEditorActionListener { v, actionId, event ->
            if (EditorInfo.IME_ACTION_DONE == actionId) {
                active()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    /**
     * The phone is checked before the code, so with both fields empty only the phone prompt is
     * shown.
     */
    private fun active() {
        if (edt_phone_num.text.isNullOrEmpty()) {
            toast("请输入手机号")
            return
        }
        if (edt_code.text.isNullOrEmpty()) {
            toast("请输入验证码")
            return
        }
        viewModel.activePhone(edt_phone_num.text.toString(), edt_code.text.toString())
    }

    /**
     * The button is grey unless both fields have text; only the tint changes, and the button stays
     * clickable, with active() doing the real validation.
     */
    private fun updateButton() {
        var bgColor = R.color.color969696
        if (!edt_phone_num.text.isNullOrEmpty()) {
            if (!edt_code.text.isNullOrEmpty()) {
                bgColor = R.color.colorAccent
            }
        }
        btn_active.backgroundTintList = ColorStateList.valueOf(resources.getColor(bgColor))
    }

    override fun initialSubscribe() {
        // Posting null marks the message as consumed; the null then arrives here and is skipped,
        // so re-observing after the view is rebuilt does not repeat the toast.
        viewModel.messageLiveData.observe(viewLifecycleOwner, {
            if (it != null) {
                viewModel.messageLiveData.postValue(null)
                toast(it)
            }
        })
        viewModel.sendBtnLiveData.observe(viewLifecycleOwner, {
            if (it != null) {
                viewModel.sendBtnLiveData.postValue(null)
                updateSendCode(it)
            }
        })
        // Only a true result leaves the screen; false or null keeps the user here.
        viewModel.activePhoneLiveData.observe(viewLifecycleOwner, {
            if (it != null) {
                if (it) {
                    findNavController().navigateUp()
                }
            }
        })
        // The value is reset like the message so a stale loading state is not replayed; true shows
        // the dialog and false hides it.
        viewModel.loadingLiveData.observe(viewLifecycleOwner, {
            if (it != null) {
                viewModel.loadingLiveData.postValue(null)
                if (it) {
                    promptDialog.showLoading("正在激活账号...")
                } else {
                    promptDialog.dismiss()
                }
            }
        })
    }

    /**
     * first picks the highlighted (clickable) or greyed (not clickable) send-code text, second is
     * the label shown on it.
     */
    private fun updateSendCode(pair: Pair<Boolean, String>) {
        // Colour and enabled state follow the same flag, so a pair such as (false, label) shows a
        // grey label that cannot be tapped.
        senCodeText.setTextColor(Color.parseColor(if (pair.first) "#FD886A" else "#cccccc"))
        senCodeText.text = pair.second
        senCodeText.isEnabled = pair.first
    }

    override fun onDestroy() {
        // The dialog is dismissed before the superclass teardown so it does not outlive the
        // fragment.
        promptDialog.dismiss()
        super.onDestroy()
    }
}

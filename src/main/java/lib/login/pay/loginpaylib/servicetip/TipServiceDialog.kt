/*
 * Builds a full-width consent dialog whose message text carries two tappable ranges that open the
 * user protocol and privacy pages through PrivacyWebActivity. onCreateView builds the spanned
 * message and wires the cancel and confirm buttons. onStart runs after the view exists; it sizes
 * the window and installs the back-key handler. The buttons and the back key all report to
 * mOnClickListener, when one is set, before dismissing.
 */
package lib.login.pay.loginpaylib.servicetip

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment

import com.fenghuajueli.libbasecoreui.ui.PrivacyWebActivity
import com.fenghuajueli.libbasecoreui.utils.PrivacyConstantsUtils

import lib.login.pay.loginpaylib.R

/**
 * Consent dialog whose message has two tappable ranges that open the user agreement and privacy
 * pages; the cancel or confirm choice is reported through mOnClickListener.
 */
class TipServiceDialog(private val companyName: String = "", private val appName: String = "") : DialogFragment() {
    companion object {
        const val TIP_DIALOG = "tip_dialog"
    }

    override fun onStart() {
        super.onStart()
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth)
        dialog?.setCanceledOnTouchOutside(false) // 点击外部不消失

        val window = dialog?.window
        if (window != null) {
            // A transparent window background lets the inflated layout's own background show
            // instead of the theme's dialog frame.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val dm = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(dm)
            val params: WindowManager.LayoutParams = window.attributes //获取dialog布局的参数
            // MATCH_PARENT stretches the dialog across the screen width, and WRAP_CONTENT keeps it
            // as tall as its content; only writing params back to window.attributes applies them.
            params.width = WindowManager.LayoutParams.MATCH_PARENT  //宽度
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = params
        }
        // Returning false lets the dialog's default back handling run as well; onCancel fires only
        // when a listener is set.
        dialog?.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK && mOnClickListener != null) {
                mOnClickListener!!.onCancel(this)
                dismiss()
            }
            return@setOnKeyListener false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because DialogFragment places the returned view into the dialog
        // itself.
        val view = inflater.inflate(R.layout.dialog_service_tip, container, false)
        val span =
            SpannableStringBuilder(getString(R.string.service_text))

        // 设置需要点击的文字
        val start1 = 17 // 使用字符串写死的方式计算开始位置
        // These offsets index R.string.service_text and the end is exclusive, so 17..23 marks the
        // six characters at positions 17 to 22. Editing that string or a translation shifts which
        // words are tappable, and an offset past its length makes setSpan throw.
        val end1 = 23

        span.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // 点击事件的处理代码
                PrivacyWebActivity.start(view.context, PrivacyConstantsUtils.ProtocolType.USER_PROTOCOL)
            }
        }, start1, end1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        // 设置另一个文字
        val start2 = 24 // 使用字符串写死的方式计算开始位置
        // The second range covers positions 24 to 29, one past the first range's end, so position
        // 23 between them is not tappable.
        val end2 = 30

        span.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // 点击事件的处理代码
                PrivacyWebActivity.start(view.context, PrivacyConstantsUtils.ProtocolType.PRIVACY)
            }
        }, start2, end2, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        // 设置文本内容到TextView
        val messageTv = view.findViewById<AppCompatTextView>(R.id.tv_messege)
        messageTv.text = span

        // 使用LinkMovementMethod处理点击事件
        // Without LinkMovementMethod the ClickableSpans never receive taps.
        messageTv.setMovementMethod(LinkMovementMethod.getInstance())

        view.findViewById<AppCompatTextView>(R.id.btn_cancel).setOnClickListener {
            // The listener is told before dismiss(); with no listener set, the button only closes
            // the dialog.
            mOnClickListener?.onCancel(this@TipServiceDialog)
            dismiss()
        }

        view.findViewById<AppCompatTextView>(R.id.btn_yes).setOnClickListener {
            // onRight is reached only from btn_yes.
            mOnClickListener?.onRight(this@TipServiceDialog)
            dismiss()
        }
        return view
    }

    /**
     * Assign this before the dialog is shown; it is read on each button tap and on the back key.
     */
    var mOnClickListener: OnClickListener? = null

    /**
     * onRight comes only from the confirm button; onCancel comes from the cancel button or the
     * back key.
     */
    interface OnClickListener {
        fun onRight(dialog: TipServiceDialog)

        fun onCancel(dialog: TipServiceDialog)
    }
}

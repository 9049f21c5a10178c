/*
 * Shows a terms-of-service tip dialog whose message carries two tappable spans that open
 * PrivacyWebActivity on the user agreement or the privacy policy. The cancel button, the yes
 * button and the back key report to mOnClickListener and then dismiss. onStart makes the window
 * full width with a transparent background and stops taps outside from closing it. Assign
 * mOnClickListener before showing, or no choice is reported.
 */
package com.garrarex.lib_servicetip

import android.content.DialogInterface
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
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import com.fenghuajueli.libbasecoreui.ui.PrivacyWebActivity
import com.fenghuajueli.libbasecoreui.utils.PrivacyConstantsUtils

class TipServiceDialog : DialogFragment {

    private val appName: String
    private val companyName: String

    var mOnClickListener: OnClickListener? = null

    /**
     * The framework needs a public no-argument constructor to recreate the fragment after a
     * configuration change.
     */
    constructor() : this("", "")

    constructor(appName: String, companyName: String) {
        this.appName = appName
        this.companyName = companyName
    }

    override fun onStart() {
        super.onStart()
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth)
        if (dialog != null) {
            dialog!!.setCanceledOnTouchOutside(false)
        }

        if (dialog != null) {
            val window = dialog!!.window
            if (window != null) {
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val dm = DisplayMetrics()
                val activity = requireActivity()
                activity.windowManager.defaultDisplay.getMetrics(dm)
                val p = window.attributes
                // With MATCH_PARENT width and WRAP_CONTENT height, the dialog spans the screen
                // width and is only as tall as its layout.
                p.width = ViewGroup.LayoutParams.MATCH_PARENT
                p.height = ViewGroup.LayoutParams.WRAP_CONTENT
                window.attributes = p
            }
        }

        if (dialog != null) {
            // The back key reports onCancel and dismisses only when a listener is set; otherwise
            // it gets the dialog's default handling.
            dialog!!.setOnKeyListener(DialogInterface.OnKeyListener { dialog, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (mOnClickListener != null) {
                        mOnClickListener?.onCancel(this@TipServiceDialog)
                        dismiss()
                    }
                }
                // Returning false leaves the key event unconsumed, so default handling still runs
                // afterwards.
                false
            })
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_service_tip, container, false)
        val tipStr = getString(R.string.service_text)
        val spannableStringBuilder = SpannableStringBuilder(tipStr)
        // Offsets 17–23 and 24–30 are character positions in R.string.service_text and must match
        // where the two document names appear. setSpan throws if service_text is shorter than 30
        // characters.
        spannableStringBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                PrivacyWebActivity.start(view.context, PrivacyConstantsUtils.ProtocolType.USER_PROTOCOL)
            }
        }, 17, 23, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        spannableStringBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                PrivacyWebActivity.start(view.context, PrivacyConstantsUtils.ProtocolType.PRIVACY)
            }
        }, 24, 30, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        view.findViewById<AppCompatTextView>(R.id.tv_messege).apply {
            text = spannableStringBuilder
            // ClickableSpan.onClick fires only when the TextView uses LinkMovementMethod.
            movementMethod = LinkMovementMethod.getInstance()
        }
        view.findViewById<AppCompatTextView>(R.id.btn_cancel).setOnClickListener {
            if (mOnClickListener != null){
                mOnClickListener?.onCancel(this@TipServiceDialog)
            }
            // Dismisses whether or not a listener is set.
            dismiss()
        }

        view.findViewById<AppCompatTextView>(R.id.btn_yes).setOnClickListener {
            if (mOnClickListener != null){
                mOnClickListener?.onRight(this@TipServiceDialog)
            }
            dismiss()
        }
        return view
    }

    /**
     * onCancel is reported for the cancel button and the back key; onRight is reported for the yes
     * button.
     */
    interface OnClickListener {
        fun onCancel(dialog: TipServiceDialog)
        fun onRight(dialog: TipServiceDialog)
    }

    companion object {
        const val TIP_DIALOG = "tip_dialog"
    }
}

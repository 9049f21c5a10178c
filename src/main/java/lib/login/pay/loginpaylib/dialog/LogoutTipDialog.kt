/*
 * Shows a logout tip with a title, a message and two labelled buttons, then reports the user's
 * choice. newInstance packs the four texts into the fragment arguments. onCreateView copies each
 * non-null text onto its view and leaves the layout's own text wherever a value is null. The
 * cancel button reports onCancel, while the confirm button, the close button and Back all report
 * onRight, and every path then dismisses.
 */
package lib.login.pay.loginpaylib.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import lib.login.pay.loginpaylib.R

class LogoutTipDialog : DialogFragment() {
    companion object {
        const val TIP_DIALOG = "tip_dialog"
        const val TIPDIALOG_TITLE = "tipdialog_title"
        const val TIPDIALOG_CONTENT = "tipdialog_content"
        const val TIPDIALOG_LEFT_TITLE = "tipdialog_left_title"
        const val TIPDIALOG_RIGHT_TITLE = "tipdialog_right_title"

        /**
         * Only title is non-null. A null message or button text stays null in the Bundle and is
         * skipped when the view is built. Keeping the texts in arguments lets a re-created
         * fragment show the same texts.
         */
        fun newInstance(
            title: String,
            message: String?,
            cancelText: String?,
            rightText: String?
        ): LogoutTipDialog {
            return LogoutTipDialog().apply {
                arguments = Bundle().apply {
                    putString(TIPDIALOG_TITLE, title)
                    putString(TIPDIALOG_CONTENT, message)
                    putString(TIPDIALOG_LEFT_TITLE, cancelText)
                    putString(TIPDIALOG_RIGHT_TITLE, rightText)
                }
            }
        }
    }

    /**
     * This is not kept in arguments, so after re-creation it is null and the buttons only dismiss.
     */
    var mOnClickListener: OnClickListener? = null


    override fun onStart() {
        super.onStart()
        setStyle(STYLE_NO_TITLE,android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth)
        val dialog = dialog
        if (dialog != null) {
            // Outside taps would dismiss without any listener call, so they are turned off.
            dialog.setCanceledOnTouchOutside(false)
            val dm = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(dm)
            val window = dialog.window
            if (window != null) {
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                window.attributes = window.attributes.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height= ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
            // 设置监听，按Back键取消dialog,按其他键不做响应
            dialog.setOnKeyListener(object : DialogInterface.OnKeyListener {
                // Returning false passes every key on to the dialog's default handling after the
                // listener runs.
                override fun onKey(dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                    // Back reports onRight, as the close button does, and dismisses. Unlike the
                    // countdown dialog, there is nothing to release here.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        mOnClickListener?.onRight(this@LogoutTipDialog)
                        dialog.dismiss()
                    }
                    return false
                }
            })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.logout_tip_dialog, container, false)
        arguments?.also {
            // A Bundle lookup returns null for an absent or null value, so the also block then
            // leaves that view's layout text unchanged.
            it[TIPDIALOG_TITLE]?.also {
                view.findViewById<AppCompatTextView>(R.id.tv_title).text = it.toString()
            }
            it[TIPDIALOG_CONTENT]?.also {
                view.findViewById<AppCompatTextView>(R.id.tv_messege).text = it.toString()
            }
            it[TIPDIALOG_LEFT_TITLE]?.also {
                // btn_cancel and btn_yes are looked up as AppCompatTextView, which also matches an
                // AppCompatButton because it is a subclass.
                view.findViewById<AppCompatTextView>(R.id.btn_cancel).text = it.toString()
            }
            it[TIPDIALOG_RIGHT_TITLE]?.also {
                view.findViewById<AppCompatTextView>(R.id.btn_yes).text = it.toString()
            }
        }
        view.findViewById<AppCompatTextView>(R.id.btn_cancel).setOnClickListener {
            mOnClickListener?.onCancel(this@LogoutTipDialog)
            dismiss()
        }
        view.findViewById<AppCompatTextView>(R.id.btn_yes).setOnClickListener {
            mOnClickListener?.onRight(this@LogoutTipDialog)
            dismiss()
        }
        // The close button counts as a right-button choice, not a cancel.
        view.findViewById<AppCompatButton>(R.id.btn_close).setOnClickListener {
            mOnClickListener?.onRight(this@LogoutTipDialog)
            dismiss()
        }
        return view
    }

    /**
     * onCancel comes only from btn_cancel, and onRight covers every other exit.
     */
    interface OnClickListener {
        fun onRight(dialog: LogoutTipDialog)
        fun onCancel(dialog: LogoutTipDialog)
    }
}

/*
 * Shows a non-cancelable consent dialog whose message text carries two blue, non-underlined,
 * clickable ranges. Each time the dialog starts, onStart sizes the window, builds the text and
 * wires the buttons. Confirm stores "policy_flag" through the injected Quick and then dismisses;
 * cancel only dismisses. Either link dismisses the dialog and navigates with
 * R.id.action_global_policyFragment, passing a "title" argument that PolicyFragment uses to choose
 * its page.
 */
package com.calnobex.dubbing.ui.policy

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import com.calnobex.dubbing.R
import com.calnobex.dubbing.tools.Quick
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(DialogFragment::class)
class PolicyDialog @Inject constructor():Hilt_PolicyDialog() {

    /**
     * Used only by the confirm listener, to store the consent flag.
     */
    @Inject
    lateinit var quick: Quick


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_fragment_policy, container, false)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        dialog?.let {
            // The window fills the width and wraps its content, and the transparent background
            // keeps the default dialog background from being drawn behind the layout.
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Back presses and outside touches do not close the dialog, so only the two buttons
            // and the links dismiss it.
            isCancelable = false
            initialText()
            // The dialog's content is the view returned by onCreateView, so the buttons can be
            // found through the dialog.
            dialog.findViewById<Button>(R.id.cancelButton).setOnClickListener {
                dialog.dismiss()
            }
            dialog.findViewById<Button>(R.id.confirmButton).setOnClickListener {
                quick.encode("policy_flag", false) // 标识已经通过了协议
                dialog.dismiss()
            }
        }
    }

    /**
     * 设置协议提示文字及用户协议、隐私政策的点击跳转
     */
    private fun initialText() {
        // The span indices below are character offsets into R.string.dialog and must change
        // together with that string; otherwise the wrong characters become blue and clickable.
        val spannableString = SpannableString(getString(R.string.dialog))

        val span1 = ForegroundColorSpan(Color.BLUE)
        val span2 = ForegroundColorSpan(Color.BLUE)

        // End indices are exclusive, so 17..23 covers the six characters at offsets 17 to 22.
        // SPAN_EXCLUSIVE_INCLUSIVE only affects how the span grows when text is inserted at its
        // edges.
        spannableString.setSpan(span1, 17, 23, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        spannableString.setSpan(span2, 24, 30, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

        // This uses the same range as span1, so the blue characters are the ones that respond to
        // taps.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                dismiss()
                // The message argument is R.string.fuwu with every "***" replaced by the app name
                // and every "###" replaced by the company name.
                findNavController().navigate(R.id.action_global_policyFragment,
                    bundleOf("title" to "用户协议",
                        "message" to
                            getString(R.string.fuwu)
                                .replace("***",getString(R.string.app_name))
                                .replace("###",getString(R.string.company_name))
                    )
                )
            }

            // Because super is not called, ClickableSpan's default link color is not applied, so
            // the ForegroundColorSpan blue stays visible and no underline is drawn.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, 17, 23, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                dismiss()
                // Only a title is passed here, and it matches the branch PolicyFragment uses for
                // its privacy page.
                findNavController().navigate(R.id.action_global_policyFragment, bundleOf("title" to "隐私政策"))
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, 24, 30, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

        /**
         * 去掉点击链接时的背景高亮
         * */
        requireView().findViewById<TextView>(R.id.messageText).highlightColor = Color.TRANSPARENT

        // 设置后可点击文字才能响应
        requireView().findViewById<TextView>(R.id.messageText).movementMethod = LinkMovementMethod.getInstance()

        requireView().findViewById<TextView>(R.id.messageText).text = spannableString
    }
}

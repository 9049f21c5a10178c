/*
 * Shows a static notice screen. initialView needs the fragment's view to exist, because it calls
 * requireView. It sets up the toolbar so that its back action pops the navigation stack, resizes
 * the toolbar's left icon, and fills the body text from a formatted string resource.
 */
package lib.login.pay.loginpaylib.user.notice

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.navigation.fragment.findNavController
import lib.login.pay.loginpaylib.R
import lib.login.pay.loginpaylib.base.BaseFragment
import lib.login.pay.loginpaylib.dp2px
import lib.login.pay.loginpaylib.initCustomToolbar

class NoticeFragment : BaseFragment() {


    override fun getLayout(): Int {
        return R.layout.fragment_notice
    }

    override fun initialView() {
        // Toolbar setup is skipped when the fragment has no context.
        context?.apply {
            initCustomToolbar(requireView().findViewById<View>(R.id.my_toolbar), "购买须知", "", null, null, null, 0f, {
                findNavController().navigateUp()
            })
        }
        requireView().findViewById<AppCompatImageView>(R.id.iv_left).apply {
            setImageResource(R.drawable.ic_arrow_back_black)
            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                // dp2px yields a float, and toInt truncates it to whole pixels.
                width = context.dp2px(24f).toInt()
                height = context.dp2px(24f).toInt()
                marginStart = context.dp2px(24f).toInt()
            }.also {
                layoutParams = it
            }
        }
        // The notice template gets three arguments in order: the app name, a fixed list of
        // services and the company name.
        requireView().findViewById<AppCompatTextView>(R.id.tvtext).text = getString(R.string.notice,getString(R.string.app_name),"影视配音、动漫配音、视频剪辑",getString(R.string.company_name))
    }
}

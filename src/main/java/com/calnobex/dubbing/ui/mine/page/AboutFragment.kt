/*
 * Shows the about screen, with all wiring done in initialView, which needs the fragment view to
 * exist because it calls requireView. A toolbar back arrow pops the navigation stack. One label
 * shows the app name joined with the installed version name. Another shows a customer-service QQ
 * number read from Paper storage with a fallback. Tapping the privacy text navigates to the
 * privacy page.
 */
package com.calnobex.dubbing.ui.mine.page

import android.widget.TextView

import androidx.navigation.findNavController

import com.calnobex.dubbing.R
import com.calnobex.dubbing.base.BaseFragment

import dagger.hilt.android.AndroidEntryPoint

import io.paperdb.Paper

/**
 * 关于界面
 *
 */

@AndroidEntryPoint(BaseFragment::class)
class AboutFragment : Hilt_AboutFragment() {
    override fun getTitle(): String {
        return getString(R.string.title_about)
    }
     override fun getLayout(): Int = R.layout.fragment_about

    override fun initialView() {
        // 设置返回按钮图标和点击事件
        toolbar?.apply {
            setNavigationIcon(R.drawable.ic_arrow_back)
            setNavigationOnClickListener {
                findNavController().navigateUp()
            }
        }
        // With app name "Dub" and versionName "1.2", the label reads "Dub V1.2". If any safe call
        // yields null, string concatenation writes "null" in place of the version.
        requireView().findViewById<TextView>(R.id.nameTv).text =
            resources.getString(R.string.app_name) + " V" + context?.packageManager?.getPackageInfo(
                context?.packageName, 0
            )?.versionName
        // Reads key "spareqq" from the default Paper book and falls back to the literal default
        // when the key was never written.
        requireView().findViewById<TextView>(R.id.privateText).text =
            "客服QQ:" + Paper.book().read("spareqq", "123456789")
        // The privacy page, through the graph's global action.
        requireView().findViewById<TextView>(R.id.privacyText).setOnClickListener {
            it.findNavController().navigate(AboutFragmentDirections.actionAboutFragmentToPrivacyFragment())
        }
    }
}

/*
 * Displays the privacy policy in a ProgressWebview. initialView first hands any string stored in
 * MMKV under "WEB_PRIVACY_DATA" to the view. It then loads the remote policy URL, built from
 * AppConfigInfo.PRIVACY_URL plus app name, company name and colour query parameters taken from
 * PrivacyConstantsUtils. onDestroyView destroys the web view together with the fragment view.
 */
package com.calnobex.dubbing.ui.mine.page

import android.text.TextUtils

import androidx.navigation.findNavController

import com.blankj.utilcode.util.LogUtils
import com.fenghuajueli.libbasecoreui.constants.AppConfigInfo
import com.fenghuajueli.libbasecoreui.utils.MmkvUtils
import com.fenghuajueli.libbasecoreui.utils.PrivacyConstantsUtils
import com.fenghuajueli.libbasecoreui.widget.ProgressWebview
import com.calnobex.dubbing.R
import com.calnobex.dubbing.base.BaseFragment

import dagger.hilt.android.AndroidEntryPoint

/**
 * 隐私政策页面
 *
 */

@AndroidEntryPoint(BaseFragment::class)
class PrivacyFragment : Hilt_PrivacyFragment() {
    private val TYPE = "type"

    /**
     * The trailing "?" lets initialView append the query string directly with no separator check.
     */
    private val privacyUrl = AppConfigInfo.PRIVACY_URL + "?"

    override fun getTitle(): String {
        return getString(R.string.title_privacy)
    }

    override fun getLayout(): Int = R.layout.fragment_privacy

    override fun initialView() {
        // 设置返回按钮图标和点击事件
        toolbar?.apply {
            setNavigationIcon(R.drawable.ic_arrow_back)
            setNavigationOnClickListener {
                findNavController().navigateUp()
            }
        }
        // Copied into a local var because the field is a val, so each call of initialView builds
        // the URL again from the bare base.
        var privacyUrl = this.privacyUrl

        var webData = MmkvUtils.get("WEB_PRIVACY_DATA", "");
        // TextUtils.isEmpty treats null and "" alike, so only a non-empty stored string reaches
        // setData.
        if (!TextUtils.isEmpty(webData)) {
            LogUtils.d("存储的数据：$webData")
            requireView().findViewById<ProgressWebview>(R.id.webView).setData(webData)
        }

        LogUtils.d("隐私政策链接：$privacyUrl")

        // Appends four parameters in a fixed order. For example, values A, B, C and D give base +
        // "appName=A&corporateName=B&bgColor=C&fontColor=D".
        privacyUrl += String.format(
            "appName=%s&corporateName=%s&bgColor=%s&fontColor=%s",
            PrivacyConstantsUtils.appName,
            PrivacyConstantsUtils.companyName,
            PrivacyConstantsUtils.bgColor,
            PrivacyConstantsUtils.textColor,
        )
        requireView().findViewById<ProgressWebview>(R.id.webView).loadUrl(privacyUrl)

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // the view is still there until onDestroyView returns; a new view loads the page again
        view?.findViewById<ProgressWebview>(R.id.webView)?.destroy()
    }
}

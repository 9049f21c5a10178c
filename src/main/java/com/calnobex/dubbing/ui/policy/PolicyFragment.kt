/*
 * Shows one of three web pages in a ProgressWebview, chosen by the "title" navigation argument:
 * privacy policy, user agreement or purchase notes. initialView builds the page address by
 * appending a query string to a base address that ends in "?". The query holds app name, company
 * name and colors from PrivacyConstantsUtils, and the purchase page adds VIP fields and qq. A
 * non-empty MMKV value under "WEB_PRIVACY_DATA" is passed to the web view with setData before the
 * page loads.
 */
package com.calnobex.dubbing.ui.policy

import android.text.TextUtils
import androidx.navigation.findNavController
import com.blankj.utilcode.util.LogUtils
import com.fenghuajueli.libbasecoreui.constants.AppConfigInfo
import com.fenghuajueli.libbasecoreui.utils.MmkvUtils
import com.fenghuajueli.libbasecoreui.utils.PrivacyConstantsUtils
import com.fenghuajueli.libbasecoreui.widget.ProgressWebview
import com.calnobex.dubbing.R
import com.calnobex.dubbing.base.BaseFragment

/**
 * 隐私政策/用户协议/购买须知
 */
class PolicyFragment : BaseFragment() {

    private val TYPE = "type"

    /**
     * Each base address ends in "?", so the formatted parameters can be appended directly.
     */
    private val privacyUrl:String = AppConfigInfo.PRIVACY_URL +"?"
    private val userProtocolUrl = "https://policy.example/cut-video/app/generalPolicy/userAgreement3.html?"
    private val vipUrl = "https://policy.example/cut-video/app/generalPolicy/purchaseInstructions.html?"

    override fun initialView() {
        toolbar?.apply {
            setNavigationIcon(R.drawable.ic_arrow_back)
            setNavigationOnClickListener {
                findNavController().navigateUp()
            }
        }
        var url = privacyUrl
        var urlParameter = ""
        // The read uses an empty default, so an unset key skips the setData call.
        val dataValue = MmkvUtils.get("WEB_PRIVACY_DATA", "")
        if (!TextUtils.isEmpty(dataValue)){
            url = privacyUrl
            LogUtils.d("存储的数据：$dataValue")
            requireView().findViewById<ProgressWebview>(R.id.policyWebView).setData(dataValue)
        }
        LogUtils.d("隐私政策链接：$url")
        // Titles are compared exactly with the strings PolicyDialog passes. For any other title no
        // branch runs and urlParameter keeps its initial value.
        if (getTitle()=="隐私政策") {
            urlParameter = java.lang.String.format(
                "appName=%s&corporateName=%s&bgColor=%s&fontColor=%s",
                PrivacyConstantsUtils.appName,
                PrivacyConstantsUtils.companyName,
                PrivacyConstantsUtils.bgColor,
                PrivacyConstantsUtils.textColor
            )
            urlParameter = url +urlParameter
        }else if (getTitle()=="用户协议") {
            urlParameter = java.lang.String.format(
                "appName=%s&corporateName=%s&bgColor=%s&fontColor=%s",
                PrivacyConstantsUtils.appName,
                PrivacyConstantsUtils.companyName,
                PrivacyConstantsUtils.bgColor,
                PrivacyConstantsUtils.textColor
            )
            urlParameter = userProtocolUrl+urlParameter
        }else if (getTitle()=="购买须知") {
            // The purchase page adds vipContent, vipDescribe and qq after the four shared
            // parameters.
            urlParameter = java.lang.String.format(
                "appName=%s&corporateName=%s&bgColor=%s&fontColor=%s&vipContent=%s&vipDescribe=%s&qq=%s",
                PrivacyConstantsUtils.appName,
                PrivacyConstantsUtils.companyName,
                PrivacyConstantsUtils.bgColor,
                PrivacyConstantsUtils.textColor,
                PrivacyConstantsUtils.vipContent,
                PrivacyConstantsUtils.vipDesc,
                PrivacyConstantsUtils.qq
            )
            urlParameter = vipUrl + urlParameter
        }

        requireView().findViewById<ProgressWebview>(R.id.policyWebView).loadUrl(urlParameter)
    }

    override fun getTitle(): String {
        // The title defaults to the privacy page when the key is missing. requireArguments throws
        // if the fragment was opened without any arguments.
        return requireArguments().getString("title","隐私政策")!!
    }

    override fun getLayout(): Int {
        return R.layout.fragment_policy
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // the view is still there until onDestroyView returns; a new view loads the page again
        view?.findViewById<ProgressWebview>(R.id.policyWebView)?.destroy()
    }
}

/*
 * Opens the policy page with each title and checks the URL its WebView loaded. The title picks the
 * page, and every URL carries the same app names. The purchase page also adds the stored VIP texts
 * and a qq value.
 */
package com.calnobex.dubbing.ui.policy

import androidx.core.os.bundleOf
import com.calnobex.dubbing.AppTest
import com.calnobex.dubbing.R
import com.calnobex.dubbing.ui.Screens
import com.fenghuajueli.libbasecoreui.constants.AppConfigInfo
import com.fenghuajueli.libbasecoreui.utils.PrivacyConstantsUtils
import com.fenghuajueli.libbasecoreui.widget.ProgressWebview
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class PolicyTest : AppTest() {

    private fun loaded(title: String): String {
        // The title argument also becomes the toolbar title, which is checked for every page.
        val page = Screens.open(R.id.action_global_policyFragment, args = bundleOf("title" to title)) as PolicyFragment
        assertEquals(title, page.toolbar!!.title)
        return shadowOf(page.requireView().findViewById<ProgressWebview>(R.id.policyWebView)).lastLoadedUrl
    }

    @Test
    fun buildsThePageUrlForEachTitle() {
        // These values appear as vipContent and vipDescribe in the purchase page's URL.
        PrivacyConstantsUtils.vipContent = "V"
        PrivacyConstantsUtils.vipDesc = "D"
        // the app's names; the QQ the about page shows while the server's switches are not stored
        val names = "appName=趣配音&corporateName=趣配音工作室&bgColor=ffffff&fontColor=000000"
        val pages = "https://policy.example/cut-video/app/generalPolicy/"

        assertEquals("${AppConfigInfo.PRIVACY_URL}?$names", loaded("隐私政策"))
        assertEquals("${pages}userAgreement3.html?$names", loaded("用户协议"))
        assertEquals("${pages}purchaseInstructions.html?$names&vipContent=V&vipDescribe=D&qq=123456789", loaded("购买须知"))
    }
}

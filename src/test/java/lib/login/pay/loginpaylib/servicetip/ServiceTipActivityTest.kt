/*
 * Builds ServiceTipActivity with Robolectric from an Intent carrying a Policy under
 * ServiceTipActivity.DATA. One test checks that the consent dialog is still in the fragment
 * manager after the activity is recreated; the other checks that the WebView's last loaded URL
 * depends on the Policy's type. loadedUrl gives the same names, VIP texts and qq for every type,
 * so only the type varies between the assertions.
 */
package lib.login.pay.loginpaylib.servicetip

import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import com.calnobex.dubbing.AppTest
import com.calnobex.dubbing.R
import com.garrarex.lib_servicetip.Policy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class ServiceTipActivityTest : AppTest() {

    private fun loadedUrl(type: Int): String {
        // The VIP fields and qq are set for every type; only the membership-terms URL carries
        // them, as the third assertion shows.
        val policy = Policy("趣配音", "趣配音工作室", type, vipContent = "影视配音", vipDescribe = "按月计费", qq = "10001")
        val intent = Intent(RuntimeEnvironment.getApplication(), ServiceTipActivity::class.java)
            .putExtra(ServiceTipActivity.DATA, policy)
        val activity = Robolectric.buildActivity(ServiceTipActivity::class.java, intent).setup().get()
        // The WebView shadow records the requested URL without loading anything.
        return shadowOf(activity.findViewById<WebView>(R.id.webview)).lastLoadedUrl
    }

    @Test
    fun theConsentDialogSurvivesARotation() {
        val controller = Robolectric.buildActivity(ServiceTipActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ServiceTipActivity::class.java)
            .putExtra(ServiceTipActivity.DATA, Policy("趣配音", "趣配音工作室", ServiceTipActivity.ServiceType.PRIVACY_POLICY))).setup()
        TipServiceDialog("趣配音工作室", "趣配音").show(controller.get().supportFragmentManager, TipServiceDialog.TIP_DIALOG)
        // show commits its transaction asynchronously, so the looper must run first or the
        // fragment would not exist to be saved.
        shadowOf(Looper.getMainLooper()).idle()
        controller.recreate()
        // The new activity's manager holds the dialog only if it was restored from the saved
        // state.
        assertTrue(controller.get().supportFragmentManager.findFragmentByTag(TipServiceDialog.TIP_DIALOG) is TipServiceDialog)
    }

    @Test
    fun thePageUrlFollowsThePolicyType() {
        val base = "https://www.policy-host.example/cut-video/app/generalPolicy/"
        val names = "?appName=趣配音&corporateName=趣配音工作室&bgColor=ffffff&fontColor=000000"
        assertEquals("${base}userAgreement1.html$names", loadedUrl(ServiceTipActivity.ServiceType.USER_AGREEMENT))
        assertEquals("${base}currencyPrivacyPolicy1.html$names", loadedUrl(ServiceTipActivity.ServiceType.PRIVACY_POLICY))
        assertEquals(
            "${base}purchaseInstructions.html$names&vipContent=影视配音&vipDescribe=按月计费&qq=10001",
            loadedUrl(ServiceTipActivity.ServiceType.MEMBERSHIP_TERMS)
        )
    }
}

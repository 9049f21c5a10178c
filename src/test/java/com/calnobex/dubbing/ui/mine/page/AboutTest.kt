/*
 * Checks the about page's texts, its link to the privacy page and that page's WebView lifetime,
 * and that the feedback screen's progress dialog closes. Values the pages show are stored through
 * Paper before opening. Screens.idle lets navigation and posted work finish before each assertion.
 */
package com.calnobex.dubbing.ui.mine.page

import android.view.View
import android.widget.TextView
import com.calnobex.dubbing.AppTest
import com.calnobex.dubbing.R
import com.calnobex.dubbing.ui.Screens
import com.fenghuajueli.libbasecoreui.constants.AppConfigInfo
import com.fenghuajueli.libbasecoreui.widget.ProgressWebview
import io.paperdb.Paper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class AboutTest : AppTest() {

    @Test
    fun showsTheVersionAndQqAndLinksToThePrivacyPage() {
        // The QQ text is read from the stored spareqq value.
        Paper.book().write("spareqq", "10086")
        val about = Screens.open(R.id.action_mainFragment_to_aboutFragment).requireView()

        assertEquals("趣配音 V1.1.0", about.findViewById<TextView>(R.id.nameTv).text)
        assertEquals("客服QQ:10086", about.findViewById<TextView>(R.id.privateText).text)

        about.findViewById<TextView>(R.id.privacyText).performClick()
        Screens.idle()
        val page = Screens.current() as PrivacyFragment
        // The privacy page loads the base URL with the app's names and colours as query
        // parameters.
        assertEquals(AppConfigInfo.PRIVACY_URL + "?appName=趣配音&corporateName=趣配音工作室&bgColor=ffffff&fontColor=000000",
            shadowOf(page.requireView().findViewById<ProgressWebview>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun leavingThePrivacyPageDestroysItsWebView() {
        Screens.open(R.id.action_mainFragment_to_aboutFragment).requireView().findViewById<TextView>(R.id.privacyText).performClick()
        Screens.idle()
        val web = (Screens.current() as PrivacyFragment).requireView().findViewById<ProgressWebview>(R.id.webView)

        // Going back removes the page, and its WebView must have been destroyed.
        Screens.activity.onBackPressed()
        Screens.idle()

        assertTrue(shadowOf(web).wasDestroyCalled())
    }

    @Test
    fun theFeedbackProgressDialogIsDismissed() {
        Screens.open(R.id.action_mainFragment_to_opinionFragment).requireView().findViewById<View>(R.id.commitBtn).performClick()
        val progress = ShadowDialog.getLatestDialog()

        // The dismiss is checked only after 2000 ms of looper time.
        Screens.idle(2000)

        assertTrue(shadowOf(progress).hasBeenDismissed())
    }
}

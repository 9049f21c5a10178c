package com.calnobex.dubbing.ui.mine.page

import android.widget.TextView
import com.calnobex.dubbing.AppTest
import com.calnobex.dubbing.R
import com.calnobex.dubbing.ui.Screens
import com.fenghuajueli.libbasecoreui.constants.AppConfigInfo
import com.fenghuajueli.libbasecoreui.widget.ProgressWebview
import io.paperdb.Paper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class AboutTest : AppTest() {

    @Test
    fun showsTheVersionAndQqAndLinksToThePrivacyPage() {
        Paper.book().write("spareqq", "10086")
        val about = Screens.open(R.id.action_mainFragment_to_aboutFragment).requireView()

        assertEquals("趣配音 V1.1.0", about.findViewById<TextView>(R.id.nameTv).text)
        assertEquals("客服QQ:10086", about.findViewById<TextView>(R.id.privateText).text)

        about.findViewById<TextView>(R.id.privacyText).performClick()
        Screens.idle()
        val page = Screens.current() as PrivacyFragment
        assertEquals(AppConfigInfo.PRIVACY_URL + "?appName=趣配音&corporateName=趣配音工作室&bgColor=ffffff&fontColor=000000",
            shadowOf(page.requireView().findViewById<ProgressWebview>(R.id.webView)).lastLoadedUrl)
    }
}

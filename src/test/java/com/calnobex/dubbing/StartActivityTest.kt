/*
 * Checks the first-launch flow: the consent dialog's two answers, its survival across recreation,
 * and the guide pages that lead home, reading the stored flags through UserInfoUtil and MMKV.
 */
package com.calnobex.dubbing

import android.os.Looper
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.calnobex.dubbing.util.UserInfoUtil
import com.garrarex.lib_servicetip.TipServiceDialog
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class StartActivityTest : AppTest() {

    /**
     * Finds a button inside the consent dialog, which StartActivity shows as a fragment under
     * TipServiceDialog.TIP_DIALOG.
     */
    private fun consentButton(activity: StartActivity, id: Int) =
        (activity.supportFragmentManager.findFragmentByTag(TipServiceDialog.TIP_DIALOG) as TipServiceDialog)
            .requireView().findViewById<android.view.View>(id)

    @Test
    fun agreeingStoresTheAgreementAndOpensTheGuideOnFirstLaunch() {
        val activity = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        assertFalse(UserInfoUtil.getAgree(activity))

        consentButton(activity, R.id.btn_yes).performClick()
        // Idling runs what the click posted to the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(UserInfoUtil.getAgree(activity))
        // nextStartedActivity also removes the intent, so each start can be read only once.
        assertEquals(SplashActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)

        // a later launch with the agreement stored goes straight on, to home once the guide was seen
        MMKV.defaultMMKV().encode("start_flag", false)
        // The second activity sees the agreement stored by the first, since the app's storage is
        // kept within one test.
        val again = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }

    @Test
    fun decliningClosesTheApp() {
        val activity = Robolectric.buildActivity(StartActivity::class.java).setup().get()

        consentButton(activity, R.id.btn_cancel).performClick()

        assertTrue(activity.isFinishing)
        assertFalse(UserInfoUtil.getAgree(activity))
    }

    @Test
    fun theConsentDialogSurvivesARotation() {
        val controller = Robolectric.buildActivity(StartActivity::class.java).setup()
        // recreate destroys and rebuilds the activity, so the dialog has to come back by its tag
        // from the restored fragment state.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(controller.get().supportFragmentManager.findFragmentByTag(TipServiceDialog.TIP_DIALOG) is TipServiceDialog)
    }

    @Test
    fun theGuidesLastButtonOpensHome() {
        val guide = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val pager = guide.findViewById<ViewPager2>(R.id.viewPager)
        // Four guide pages, so index 3 is the last.
        assertEquals(4, pager.adapter!!.itemCount)

        pager.setCurrentItem(3, false)
        shadowOf(Looper.getMainLooper()).idle()
        // ViewPager2's only child is its internal RecyclerView, and the page's holder exists only
        // after the idle above has laid it out.
        val lastPage = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(3)!!.itemView
        val button = lastPage.findViewById<Button>(R.id.button)
        assertEquals("立即体验", button.text.toString())
        button.performClick()

        assertEquals(MainActivity::class.java.name, shadowOf(guide).nextStartedActivity.component!!.className)
        // The default of true makes a missing key fail the check, so only a stored false passes.
        assertFalse(MMKV.defaultMMKV().decodeBool("start_flag", true))
    }
}

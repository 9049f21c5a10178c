/*
 * Launches the main activity and checks the home screen: the policy dialog until the user agrees,
 * the zone buttons and banners, the login, VIP and free-use gates run from any view, and clearing
 * the cache. Navigation is read back from the nav host's controller. The main looper is idled
 * after each pop so the back stack settles before the next click. Stored users and free uses are
 * written through Paper before the gated action. The same banner gives different screens as the
 * stored user changes, so the gates read the store at click time.
 */
package com.calnobex.dubbing.ui.home

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.calnobex.dubbing.db.entities.Dubbing
import com.tencent.mmkv.MMKV
import io.paperdb.Paper
import lib.login.pay.loginpaylib.user.checkFreeTimes
import lib.login.pay.loginpaylib.user.checkVip
import lib.login.pay.loginpaylib.user.entity.UserInfo
import lib.login.pay.loginpaylib.user.entity.VipInfo
import androidx.fragment.app.DialogFragment
import com.calnobex.dubbing.AppTest
import com.calnobex.dubbing.MainActivity
import com.calnobex.dubbing.R
import com.calnobex.dubbing.log.VideoUtil
import com.google.android.material.navigation.NavigationView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class HomeTest : AppTest() {

    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Null once the dialog is gone, which is how the last launch proves the agreement was
     * remembered.
     */
    private fun policyDialog(activity: MainActivity) = activity.supportFragmentManager
        .findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.findFragmentByTag("policy") as DialogFragment?

    @Test
    fun thePolicyDialogShowsUntilTheUserAgrees() {
        val first = launch()
        // Cancelling records no agreement: the next launch shows the dialog again.
        policyDialog(first)!!.requireDialog().findViewById<Button>(R.id.cancelButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val second = launch()
        policyDialog(second)!!.requireDialog().findViewById<Button>(R.id.confirmButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(policyDialog(launch()))
    }

    private fun home(): Pair<MainActivity, NavController> {
        // Written before every home launch, so each of these tests starts from the same stored
        // policy_flag.
        MMKV.defaultMMKV().encode("policy_flag", false)
        val activity = launch()
        return activity to Navigation.findNavController(activity, R.id.nav_host_fragment)
    }

    /**
     * The VipInfo's first and third fields are 5 and 1 for a member, and 0 for both otherwise;
     * everything else is fixed.
     */
    private fun user(vip: Boolean) = UserInfo(7, "13800000000", "u", "s7", "nick", 0, "", "", "", true,
        emptyList(), VipInfo(if (vip) 5 else 0, "", if (vip) 1 else 0, 30))

    @Test
    fun zoneButtonsOpenTheAreaAndBannersPassTheVipGate() {
        val (activity, nav) = home()
        activity.findViewById<View>(R.id.movieImage).performClick()
        assertEquals(R.id.areaFragment, nav.currentDestination!!.id)
        // The zone's title travels in the "area" argument.
        assertEquals("电影专区", nav.currentBackStackEntry!!.arguments!!.getString("area"))
        nav.popBackStack()
        activity.findViewById<View>(R.id.animeImage).performClick()
        assertEquals("动漫专区", nav.currentBackStackEntry!!.arguments!!.getString("area"))
        nav.popBackStack()
        shadowOf(Looper.getMainLooper()).idle()

        val banners = activity.findViewById<ViewPager2>(R.id.dubbingViewPager).getChildAt(0) as RecyclerView
        // With no user stored, the banner's gate sends the user to login instead of loading.
        banners.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(R.id.loginFragment, nav.currentDestination!!.id)
        nav.popBackStack()
        shadowOf(Looper.getMainLooper()).idle()

        Paper.book().write("user_info", user(vip = true))
        banners.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(R.id.loadFragment, nav.currentDestination!!.id)
        // With a member stored, the same banner opens the loader with its Dubbing, id 163 for the
        // first page.
        assertEquals(163, nav.currentBackStackEntry!!.arguments!!.getParcelable<Dubbing>("dubbing")!!.id)
    }

    @Test
    fun theGatesLetThroughOnlyWhatTheirRulesAllow() {
        val (activity, nav) = home()
        val view = activity.findViewById<View>(R.id.movieImage)
        var runs = 0
        // Pops back to the main screen, keeping it on the stack, and lets the navigation finish.
        fun back() { nav.popBackStack(R.id.mainFragment, false); shadowOf(Looper.getMainLooper()).idle() }

        // With no user, checkVip goes to login; a non-member goes to the pay centre. One free use
        // lets checkFreeTimes run the block and brings the count to 0, and the next call with 0
        // goes to the pay centre. A member passes both gates, so runs ends at 3 and no screen
        // opens.
        view.checkVip(false) { runs++ }
        assertEquals(R.id.loginFragment, nav.currentDestination!!.id)
        back()
        Paper.book().write("user_info", user(vip = false))
        view.checkVip(false) { runs++ }
        assertEquals(R.id.payCenterFragment, nav.currentDestination!!.id)
        back()
        Paper.book().write("free_time", 1)
        view.checkFreeTimes(true) { runs++ }
        assertEquals(1, runs)
        assertEquals(0, Paper.book().read<Int>("free_time"))
        view.checkFreeTimes(true) { runs++ }
        assertEquals(R.id.payCenterFragment, nav.currentDestination!!.id)
        back()
        Paper.book().write("user_info", user(vip = true))
        view.checkVip(false) { runs++ }
        view.checkFreeTimes(false) { runs++ }
        assertEquals(3, runs)
        assertEquals(R.id.mainFragment, nav.currentDestination!!.id)
    }

    @Test
    fun clearCacheDeletesTheCacheFolderFiles() {
        val activity = launch()
        val cache = File(VideoUtil.getCacheDir(activity), "video/a")
        cache.mkdirs()
        File(cache, "clip.mp4").writeText("x")
        File(VideoUtil.getCacheDir(activity), "take.m4a").writeText("y")

        activity.findViewById<NavigationView>(R.id.navView).menu.performIdentifierAction(R.id.navClear, 0)
        fun shown() = (ShadowDialog.getLatestDialog() as? AlertDialog)?.let { shadowOf(it).message?.toString() }
        // Polls for up to about five seconds, idling the looper each round, until the latest
        // dialog shows the done message.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (shown() == "清理缓存完成") break
            Thread.sleep(50)
        }

        assertEquals("清理缓存完成", shown())
        assertFalse(File(cache, "clip.mp4").exists())
        assertFalse(File(VideoUtil.getCacheDir(activity), "take.m4a").exists())
    }

    @Test
    fun clearCacheFolderCountsWhatItDeletes() {
        val dir = File(System.getProperty("java.io.tmpdir"), "cache-${System.nanoTime()}").apply { mkdirs() }
        File(dir, "sub").mkdirs()
        File(dir, "a").writeText("a")
        File(dir, "sub/b").writeText("b")
        // Dated a minute ahead, so it is newer than the cutoff passed below.
        File(dir, "new").apply { writeText("c"); setLastModified(System.currentTimeMillis() + 60_000) }

        // Files modified before the cutoff, a and sub/b, are deleted and counted: 2.
        assertEquals(2, com.calnobex.dubbing.CacheUtil.clearCacheFolder(dir, System.currentTimeMillis() + 1000))
        assertTrue(File(dir, "new").exists())
    }
}

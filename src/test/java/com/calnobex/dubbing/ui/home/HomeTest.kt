package com.calnobex.dubbing.ui.home

import android.app.AlertDialog
import android.os.Looper
import android.widget.Button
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

    private fun policyDialog(activity: MainActivity) = activity.supportFragmentManager
        .findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.findFragmentByTag("policy") as DialogFragment?

    @Test
    fun thePolicyDialogShowsUntilTheUserAgrees() {
        val first = launch()
        policyDialog(first)!!.requireDialog().findViewById<Button>(R.id.cancelButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val second = launch()
        policyDialog(second)!!.requireDialog().findViewById<Button>(R.id.confirmButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(policyDialog(launch()))
    }

    @Test
    fun clearCacheDeletesTheCacheFolderFiles() {
        val activity = launch()
        val cache = File(VideoUtil.getCachDir(activity), "video/a")
        cache.mkdirs()
        File(cache, "clip.mp4").writeText("x")
        File(VideoUtil.getCachDir(activity), "take.m4a").writeText("y")

        activity.findViewById<NavigationView>(R.id.navView).menu.performIdentifierAction(R.id.navClear, 0)
        fun shown() = (ShadowDialog.getLatestDialog() as? AlertDialog)?.let { shadowOf(it).message?.toString() }
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (shown() == "清理缓存完成") break
            Thread.sleep(50)
        }

        assertEquals("清理缓存完成", shown())
        assertFalse(File(cache, "clip.mp4").exists())
        assertFalse(File(VideoUtil.getCachDir(activity), "take.m4a").exists())
    }

    @Test
    fun clearCacheFolderCountsWhatItDeletes() {
        val dir = File(System.getProperty("java.io.tmpdir"), "cache-${System.nanoTime()}").apply { mkdirs() }
        File(dir, "sub").mkdirs()
        File(dir, "a").writeText("a")
        File(dir, "sub/b").writeText("b")
        File(dir, "new").apply { writeText("c"); setLastModified(System.currentTimeMillis() + 60_000) }

        assertEquals(2, com.calnobex.dubbing.CacheUtil.clearCacheFolder(dir, System.currentTimeMillis() + 1000))
        assertTrue(File(dir, "new").exists())
    }
}

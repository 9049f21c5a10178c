/*
 * Helpers for UI tests that run under Robolectric's paused main looper. open() builds MainActivity
 * and stores its controller, which activity and current() read, so open() must run first. idle()
 * and waitFor() advance the looper, while clip() and seconds() call ffmpeg and ffprobe.
 */
package com.calnobex.dubbing.ui

import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.calnobex.dubbing.MainActivity
import com.calnobex.dubbing.R
import com.tencent.mmkv.MMKV
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The pages' tests: the app opened on a screen, waits that run the main looper, clips made with ffmpeg. */
object Screens {
    lateinit var controller: ActivityController<MainActivity>
    val activity: MainActivity get() = controller.get()

    /** Launches the app (past the policy dialog) and follows the navigation actions, the last with args. */
    fun open(vararg actions: Int, args: Bundle? = null): Fragment {
        MMKV.defaultMMKV().encode("policy_flag", false)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val nav = Navigation.findNavController(activity, R.id.nav_host_fragment)
        // Only the last action gets args: open(a, b, args = x) navigates a without args, then b
        // with x. With no actions, the start screen stays.
        actions.forEachIndexed { i, action -> nav.navigate(action, if (i == actions.lastIndex) args else null) }
        idle()
        return current()
    }

    fun current(): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.last()

    /**
     * Advances the looper clock by ms and runs whatever falls due; 0 runs only what is due now.
     */
    fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Each round advances the looper 50 ms and sleeps 50 ms of real time so background threads can
     * post. It fails with "timed out" once the given seconds of wall-clock time pass.
     */
    fun waitFor(seconds: Int = 60, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!condition()) {
            idle(50)
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(50)
        }
    }

    val works get() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Dubbing")

    /** A test-pattern clip with a tone. */
    fun clip(file: File, seconds: Int): File {
        file.parentFile!!.mkdirs()
        val p = ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "testsrc=duration=$seconds:size=320x240:rate=25",
            "-f", "lavfi", "-i", "sine=duration=$seconds", "-shortest", "-pix_fmt", "yuv420p", file.path)
            .redirectErrorStream(true).start()
        val out = p.inputStream.readBytes()
        // Errors are merged into the output, so a failed run shows ffmpeg's message.
        check(p.waitFor() == 0) { String(out) }
        return file
    }

    fun seconds(file: File): Double {
        val p = ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", file.path).start()
        return String(p.inputStream.readBytes()).trim().toDouble()
    }

    /** A finger put down at x, moved to toX and lifted, at half the view's height. */
    fun drag(view: View, x: Float, toX: Float) {
        val y = view.height / 2f
        val t = SystemClock.uptimeMillis()
        // All four events share one timestamp. With x = 100 and toX = 300: down at 100, moves to
        // 200 and 300, up at 300.
        for ((action, at) in listOf(MotionEvent.ACTION_DOWN to x, MotionEvent.ACTION_MOVE to (x + toX) / 2,
                MotionEvent.ACTION_MOVE to toX, MotionEvent.ACTION_UP to toX)) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, at, y, 0))
        }
    }
}

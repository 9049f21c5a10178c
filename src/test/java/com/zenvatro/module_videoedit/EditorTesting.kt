/*
 * Helpers for the video editor tests. ffmpeg makes the source clips and reads single frames back
 * as grey bytes, so a test can compare pictures by mean difference or by counting changed pixels
 * in a rectangle. Other helpers hand clips to the editors, run the main looper while polling in
 * real time, lay out views, send finger drags, and export from an editor's save button to the DCIM
 * Camera folder.
 */
package com.zenvatro.module_videoedit

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.fenghuajueli.libbasecoreui.utils.SelectMediaDataUtils
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import kotlin.math.abs

/** Media made with the machine's ffmpeg, and waits that run the main looper. */
object EditorTesting {
    /**
     * Overwrites without asking, prints only errors and merges stderr into stdout. The output is
     * read to its end before waiting, and a non-zero exit fails with that output as the message.
     */
    fun ffmpeg(vararg args: String) {
        val p = ProcessBuilder(listOf("ffmpeg", "-y", "-v", "error") + args).redirectErrorStream(true).start()
        val out = p.inputStream.readBytes()
        check(p.waitFor() == 0) { String(out) }
    }

    /** A test-pattern clip with a tone. */
    fun clip(dir: File, seconds: Int = 10, name: String = "clip.mp4"): File {
        val f = File(dir.apply { mkdirs() }, name)
        // A test pattern at 320x240 and 25 fps with a sine tone, cut to the shorter input, in
        // yuv420p.
        ffmpeg("-f", "lavfi", "-i", "testsrc=duration=$seconds:size=320x240:rate=25", "-f", "lavfi", "-i", "sine=duration=$seconds",
            "-shortest", "-pix_fmt", "yuv420p", f.path)
        return f
    }

    /** Hands the clips to the editors as the picker would. */
    fun pick(vararg files: File) {
        com.calnobex.dubbing.host.DeviceMediaStore.install()
        SelectMediaDataUtils.getInstance().clipMediaList = files.map(com.calnobex.dubbing.host.DeviceMediaStore::picked).toMutableList()
    }


    /**
     * Runs what the main looper has due within ms of its clock, advancing the clock; 0 runs only
     * what is due now.
     */
    fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    fun waitFor(seconds: Int = 90, condition: () -> Boolean) {
        // The deadline is in real time, 90 s by default. Each round idles, checks and sleeps 100
        // ms, and check throws "timed out".
        val end = System.currentTimeMillis() + seconds * 1000
        while (!condition()) {
            idle()
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(100)
        }
    }

    /** Exports at 540P from an editor's save button; returns the file put in the public video folder. */
    fun export(editor: android.app.Activity): File {
        val camera = File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM), "Camera")
        // Emptied first so single() finds only the exported file.
        camera.listFiles()?.forEach { it.delete() }
        // ButterKnife takes one click per main-loop turn: each click gets its turn
        idle()
        editor.findViewById<View>(R.id.btnSaveVideo).performClick()
        idle()
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnQuit).performClick()
        val progress = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        // the progress closes once the file is in the public folder
        waitFor { !progress.isShowing }
        return camera.listFiles()!!.single()
    }

    /** A grey 320x240 picture of the frame at the time. */
    fun frame(f: File, seconds: Double): ByteArray {
        // With -ss before -i, ffmpeg seeks in the input. One frame goes to stdout as 320x240 grey
        // bytes, 76800 in all.
        val p = ProcessBuilder("ffmpeg", "-v", "error", "-ss", seconds.toString(), "-i", f.path, "-frames:v", "1",
            "-vf", "scale=320:240", "-f", "rawvideo", "-pix_fmt", "gray", "-").start()
        return p.inputStream.readBytes().also { p.waitFor() }
    }

    /** Mean grey difference of two frames. */
    fun difference(a: ByteArray, b: ByteArray): Double =
        a.indices.sumOf { abs((a[it].toInt() and 0xff) - (b[it].toInt() and 0xff)) }.toDouble() / a.size

    /** How many pixels of two 320-wide frames differ clearly (more than compression does) inside the rectangle. */
    fun changedPixels(a: ByteArray, b: ByteArray, rect: com.lansosdk.box.LSORect): Int =
        a.indices.count {
            // From index to pixel: index 641 is x 1, y 2.
            val x = it % 320
            val y = it / 320
            x >= rect.x && x < rect.x + rect.width && y >= rect.y && y < rect.y + rect.height &&
                abs((a[it].toInt() and 0xff) - (b[it].toInt() and 0xff)) > 40
        }

    /** A finger across the view's middle from x to toX (its own pixels) in ten steps, then up (a tap if they are one). */
    fun finger(view: View, x: Float, toX: Float = x) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val start = SystemClock.uptimeMillis()
        for (step in 0..11) {
            // Twelve events 30 ms apart: a down, ten moves and an up, with coerceAtMost keeping
            // the up at toX. With x 0 and toX 100, step 5 is at 50.
            val action = when (step) { 0 -> MotionEvent.ACTION_DOWN; 11 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            val px = at[0] + x + (toX - x) * step.coerceAtMost(10) / 10
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 30L, action, px, at[1] + view.height / 2f, 0))
        }
        // a display's frames for three seconds: a fling or a smooth scroll runs out
        val frame = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(view.rootView.width, view.rootView.height, android.graphics.Bitmap.Config.ARGB_8888))
        repeat(60) { idle(50); view.rootView.draw(frame) }
    }

    /** Lays out a dialog's or screen's views as a frame would. */
    fun layout(root: View, w: Int = 720, h: Int = 1280) {
        // The width is exact and the height at most h; the layout then uses the measured height.
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST))
        root.layout(0, 0, w, root.measuredHeight)
    }
}

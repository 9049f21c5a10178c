/*
 * Drives the two slider views with raw touch events after drawing them into a bitmap. Each test
 * sets or drags to a value, draws, then checks that a drag starting on the knob moves on from that
 * value, with the number traced from the track's length.
 */
package com.selranor.bottomtrackviewlib.clip

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.calnobex.dubbing.AppTest
import com.selranor.bottomtrackviewlib.interfaces.VolumeProgressListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/** The track library's two sliders: the knob is drawn where the finger takes the value from. */
class ProgressViewsTest : AppTest() {
    private val context get() = RuntimeEnvironment.getApplication()

    private fun View.frame() = draw(Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)))

    /**
     * Gives the view a parent, a w by h box and one drawn frame before any touch.
     */
    private fun <T : View> laidOut(view: T, w: Int, h: Int) = view.also {
        FrameLayout(context).addView(it)
        it.layout(0, 0, w, h)
        it.frame()
    }

    private fun View.touch(action: Int, x: Float, y: Float) = onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))

    @Test
    fun aVolumeSetTo50MovesOnFromThereUnderTheFinger() {
        // radius 20: the knob's centre runs from 20 to 280, 50 is at 150
        val bar = laidOut(VolumeProgressBarView(context), 300, 40)
        var reported = -1
        bar.setVolumeProgressListener(object : VolumeProgressListener {
            override fun progressChange(progress: Int) { reported = progress }
            override fun progressChanged(progress: Int) {}
        })
        bar.currentProgress = 50
        bar.frame()
        bar.touch(MotionEvent.ACTION_DOWN, 150f, 20f)
        bar.touch(MotionEvent.ACTION_MOVE, 153f, 20f)
        // The 260 px track holds 100 steps of 2.6 px each, so 3 px moves 50 to 51.
        assertEquals(51, reported)
    }

    @Test
    fun aColorCorrectionSetAfterADragMovesTheKnob() {
        // radius 20: 0 is at y 200, 50 at 20 and -50 at 380
        val bar = laidOut(ColorCorrectionProgressView(context), 40, 400)
        var reported = 0
        bar.setColorCorrectionProgressListener { _, progress -> reported = progress }
        bar.touch(MotionEvent.ACTION_DOWN, 20f, 200f)
        bar.touch(MotionEvent.ACTION_MOVE, 20f, 110f)
        bar.touch(MotionEvent.ACTION_UP, 20f, 110f)
        // 180 px holds 50 steps of 3.6 px each, so 90 px up gives 25.
        assertEquals(25, reported)
        bar.currentProgress = -50
        bar.frame()
        bar.touch(MotionEvent.ACTION_DOWN, 20f, 380f)
        bar.touch(MotionEvent.ACTION_MOVE, 20f, 370f)
        // Drawn at -50 first, so the knob sits at 380; 10 px up is about 2.8 steps, giving -47.
        assertEquals(-47, reported)
    }
}

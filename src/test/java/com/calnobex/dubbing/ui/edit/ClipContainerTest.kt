/*
 * Checks the clip strip's two handles on a 10-second source. Each drag ends in one finished
 * selection report. A drag that would leave less than three seconds between the handles stops
 * three seconds from the other handle.
 */
package com.calnobex.dubbing.ui.edit

import android.view.View
import com.calnobex.dubbing.AppTest
import com.calnobex.dubbing.ui.Screens
import com.calnobex.tinyview.video.ClipContainer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class ClipContainerTest : AppTest() {

    @Test
    fun reportsTheDraggedSelectionAndRefusesOneUnderThreeSeconds() {
        val container = ClipContainer(RuntimeEnvironment.getApplication())
        container.measure(View.MeasureSpec.makeMeasureSpec(1032, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY))
        container.layout(0, 0, 1032, 60)
        val reported = mutableListOf<List<Long>>()
        container.setCallback(object : ClipContainer.Callback {
            override fun onSelectionChange(totalCount: Int, startMillSec: Long, endMillSec: Long, finished: Boolean) {
                // Only finished reports are kept, so moves in the middle of a drag add no entry.
                if (finished) reported += listOf(startMillSec, endMillSec)
            }

            override fun onPreviewChange(startMillSec: Long, finished: Boolean) {}
        })
        container.updateInfo(10_000)
        // The strip is 1000 px between two 16 px handles: 100 px a second.
        val handle = 16f
        // For example, x(2000) = 16 + 200 = 216. Grabbing at x - 8 or x + 8 hits the middle of the
        // left or the right handle.
        fun x(millis: Long) = handle + millis / 10f

        Screens.drag(container, x(0) - handle / 2, x(2000) - handle / 2)
        Screens.drag(container, x(10_000) + handle / 2, x(7000) + handle / 2)
        // This drag would make 6000..7000, one second, so the start stops at 4000, three seconds
        // before the end.
        Screens.drag(container, x(2000) - handle / 2, x(6000) - handle / 2)

        assertEquals(listOf(2000L, 10_000L), reported[0])
        assertEquals(listOf(2000L, 7000L), reported[1])
        assertEquals(listOf(4000L, 7000L), reported[2])
    }
}

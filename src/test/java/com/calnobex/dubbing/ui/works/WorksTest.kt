/*
 * Checks the works screen over the works folder. Video files become rows of name and mm:ss
 * duration, other files are left out, and an empty folder shows the empty hint. A finished
 * duration lookup leaves a key of "duration-" plus the path in mmkv. The last test proves that a
 * lookup ending after its TextView was bound to another file doesn't overwrite the newer text.
 */
package com.calnobex.dubbing.ui.works

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calnobex.dubbing.AppTest
import com.calnobex.dubbing.R
import com.calnobex.dubbing.ui.Screens
import com.calnobex.dubbing.binding.setUrlDurationTime
import com.calnobex.tinyview.video.getDuration
import com.calnobex.tinyview.video.mmkv
import java.io.File
import java.util.TimeZone
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test

class WorksTest : AppTest() {

    @Test
    fun listsTheVideosOfDcimDubbingOrTheEmptyHint() {
        var screen = Screens.open(R.id.action_mainFragment_to_worksFragment).requireView()
        // Nothing has been made yet, so the hint shows.
        Screens.waitFor { screen.findViewById<View>(R.id.emptyHit).visibility == View.VISIBLE }

        Screens.clip(File(Screens.works, "a.mp4"), 2)
        Screens.clip(File(Screens.works, "b.mp4"), 3)
        // Not a video, so the list stays at two rows.
        File(Screens.works, "notes.txt").writeText("not a video")
        screen = Screens.open(R.id.action_mainFragment_to_worksFragment).requireView()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        Screens.waitFor { list.adapter?.itemCount == 2 }
        Screens.idle()

        val rows = (0..1).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .map { row -> listOf(R.id.nameText, R.id.durationText).map { row.findViewById<TextView>(it).text.toString() } }
        // Compared as sets, so the row order doesn't matter.
        assertEquals(setOf(listOf("a", "00:02"), listOf("b", "00:03")), rows.toSet())
        assertEquals(View.GONE, screen.findViewById<View>(R.id.emptyHit).visibility)
    }

    @Test
    fun aFileThatIsNoVideoShowsNoDurationOfAnother() {
        // Empty files are made first so the folder's listing order is known before choosing which
        // one becomes the clip.
        listOf("a.mp4", "b.mp4").forEach { File(Screens.works.apply { mkdirs() }, it).createNewFile() }
        // in the order the folder lists them: a clip, then a file that is no video
        val (clip, broken) = Screens.works.listFiles()!!.toList()
        Screens.clip(clip, 2)
        broken.writeText("not a video")
        val list = Screens.open(R.id.action_mainFragment_to_worksFragment).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        Screens.waitFor { list.adapter?.itemCount == 2 }
        Screens.idle()

        val rows = (0..1).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .associate { row -> row.findViewById<TextView>(R.id.nameText).text.toString() to row.findViewById<TextView>(R.id.durationText).text.toString() }
        // The broken file shows 00:00, not the 00:02 of the other row.
        assertEquals(mapOf(clip.nameWithoutExtension to "00:02", broken.nameWithoutExtension to "00:00"), rows)
    }

    @Test
    fun aDurationLookupEndingAfterTheViewIsBoundAgainIsDropped() {
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata")) // a half-hour offset
        try {
            val first = Screens.clip(File(Screens.works, "late.mp4"), 2)
            val second = Screens.clip(File(Screens.works, "bound.mp4"), 3)
            getDuration(second.path) // looked up before, so its answer comes at once
            val text = TextView(RuntimeEnvironment.getApplication())

            setUrlDurationTime(text, first.path)
            // The view is bound twice: first to the clip not yet looked up, then to the one whose
            // answer is already at hand.
            setUrlDurationTime(text, second.path)
            Screens.waitFor { text.text.isNotEmpty() }
            // The first lookup has ended once its key is stored; the sleep and idle let any late
            // update reach the view.
            Screens.waitFor { mmkv.containsKey("duration-${first.path}") }
            Thread.sleep(300)
            Screens.idle(50)

            // The text keeps the second file's three seconds.
            assertEquals("00:03", text.text.toString())
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}

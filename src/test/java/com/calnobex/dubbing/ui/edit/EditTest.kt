/*
 * Drives the edit screen end to end on a 10-second clip in the works folder: it drags the strip's
 * handles, sets the speed, saves, and reads the result from the "clip" dialog. The save helper
 * waits until the dialog's done-or-failed mark shows, so each test asserts only after the export
 * has ended. Success must leave one new file, and failure must leave nothing behind.
 */
package com.calnobex.dubbing.ui.edit

import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.calnobex.dubbing.AppTest
import com.calnobex.dubbing.R
import com.calnobex.dubbing.ui.Screens
import com.calnobex.tinyview.video.ClipContainer
import io.paperdb.Paper
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class EditTest : AppTest() {

    private lateinit var source: File

    @Before
    fun work() {
        source = Screens.clip(File(Screens.works, "take.mp4"), 10)
    }

    private fun openEditor() = Screens.open(R.id.action_mainFragment_to_worksFragment,
        R.id.action_worksFragment_to_editFragment, args = bundleOf("path" to source.path)).requireView()

    private fun save(editor: View): TextView {
        // One free use is stored first; free_time is the count the free-use gate reads.
        Paper.book().write("free_time", 1)
        editor.findViewById<TextView>(R.id.saveImage).performClick()
        // The dialog's result: its message beside the done or failed mark.
        val dialog = { (Screens.current().childFragmentManager.findFragmentByTag("clip") as DialogFragment?)?.dialog }
        Screens.waitFor(120) { dialog()?.findViewById<View>(R.id.completeImage)?.visibility == View.VISIBLE }
        return dialog()!!.findViewById(R.id.messageText)
    }

    @Test
    fun trimsThreeToSixSecondsAtTwiceTheSpeedIntoDcimDubbing() {
        val editor = openEditor()
        val container = editor.findViewById<ClipContainer>(R.id.clipContainer)
        val handle = 16 * container.resources.displayMetrics.density
        // Maps milliseconds to pixels as the strip does: 16 dp handles, with the 10 s spread over
        // the width between them.
        fun x(millis: Long) = handle + millis * (container.width - 2 * handle) / 10_000
        Screens.drag(container, x(0) - handle / 2, x(3000) - handle / 2)
        // 3000..6000 is exactly three seconds, the shortest selection the strip accepts.
        Screens.drag(container, x(10_000) + handle / 2, x(6000) + handle / 2)
        editor.findViewById<SeekBar>(R.id.speedSeekBar).progress = 100

        assertEquals("文件已保存至相册..", save(editor).text)
        val saved = Screens.works.listFiles()!!.filter { it.name.startsWith("new_") }
        assertEquals(1, saved.size)
        val seconds = Screens.seconds(saved[0])
        // Three seconds at twice the speed is 1.5 s; the range leaves room around that.
        assertTrue("$seconds s", seconds in 1.3..1.8)

        // A rotation with the result showing: the screen is made again, without the old dialog.
        Screens.controller.recreate()
        Screens.idle()
        assertEquals(null, Screens.current().childFragmentManager.findFragmentByTag("clip"))
    }

    @Test
    fun aFailingStepShowsFailureAndLeavesNoFile() {
        val editor = openEditor()
        // Deleting the source after the screen opened makes the save fail part way through.
        source.delete()

        assertEquals("剪切失败", save(editor).text)
        assertEquals(emptyList<String>(), Screens.works.list()!!.toList())
        assertEquals(emptyList<String>(), RuntimeEnvironment.getApplication().externalCacheDir!!.list()!!.filter { it.endsWith(".mp4") })
    }
}

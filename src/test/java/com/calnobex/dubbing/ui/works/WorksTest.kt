package com.calnobex.dubbing.ui.works

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calnobex.dubbing.AppTest
import com.calnobex.dubbing.R
import com.calnobex.dubbing.ui.Screens
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test

class WorksTest : AppTest() {

    @Test
    fun listsTheVideosOfDcimDubbingOrTheEmptyHint() {
        var screen = Screens.open(R.id.action_mainFragment_to_worksFragment).requireView()
        Screens.waitFor { screen.findViewById<View>(R.id.emptyHit).visibility == View.VISIBLE }

        Screens.clip(File(Screens.works, "a.mp4"), 2)
        Screens.clip(File(Screens.works, "b.mp4"), 3)
        File(Screens.works, "notes.txt").writeText("not a video")
        screen = Screens.open(R.id.action_mainFragment_to_worksFragment).requireView()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        Screens.waitFor { list.adapter?.itemCount == 2 }
        Screens.idle()

        val rows = (0..1).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .map { row -> listOf(R.id.nameText, R.id.durationText).map { row.findViewById<TextView>(it).text.toString() } }
        assertEquals(setOf(listOf("a", "00:02"), listOf("b", "00:03")), rows.toSet())
        assertEquals(View.GONE, screen.findViewById<View>(R.id.emptyHit).visibility)
    }
}

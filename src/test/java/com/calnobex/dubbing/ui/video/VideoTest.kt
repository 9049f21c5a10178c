/*
 * Runs the category and player screens against a local stub server. Each test starts one in a
 * fresh temp folder, points the app at it through the dubbing.server system property, and stops it
 * afterwards. Clips are registered under a category path, and the collect screen lists that
 * category. The category's video list comes from the server, and the player must load the chosen
 * clip from the server's own address and play it to the end. An unknown category must show the
 * server's message as a toast.
 */
package com.calnobex.dubbing.ui.video

import android.net.Uri
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.calnobex.dubbing.AppTest
import com.calnobex.dubbing.R
import com.calnobex.dubbing.host.DeviceCodecs
import com.calnobex.dubbing.ui.Screens
import com.calnobex.stubserver.ClipRoute
import com.calnobex.stubserver.StubServer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class VideoTest : AppTest() {

    private lateinit var server: StubServer
    private val clips = "android_other_res/电影专区/爱情片/"

    @Before
    fun startServer() {
        server = StubServer.startAll(File(System.getProperty("java.io.tmpdir"), "videos-${System.nanoTime()}"))
        System.setProperty("dubbing.server", server.url())
        DeviceCodecs.install()
    }

    @After
    fun stopServer() = server.stop()

    private fun titles(screen: VideoFragment): List<String> {
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Waits until the adapter has rows, then idles so the rows are bound before their text is
        // read.
        Screens.waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        Screens.idle()
        return (0 until list.adapter!!.itemCount).map {
            (list.findViewHolderForAdapterPosition(it)!!.itemView as TextView).text.toString()
        }
    }

    @Test
    fun listsTheServersVideosOfACategoryAndPlaysTheChosenOne() {
        // Two one-second clips under the category path; their titles are the file names without
        // .mp4.
        ClipRoute(server).addClip("https://cdn.example/${clips}a.mp4", 1.0)
        ClipRoute(server).addClip("https://cdn.example/${clips}b.mp4", 1.0)
        val collect = Screens.open(R.id.action_mainFragment_to_collectFragment).requireView()
            .findViewById<RecyclerView>(R.id.recyclerView)
        // The category's label is the path after the root folder, without the trailing slash.
        assertEquals("电影专区/爱情片", (collect.findViewHolderForAdapterPosition(0)!!.itemView as TextView).text)
        collect.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        Screens.idle()

        val category = Screens.current() as VideoFragment
        assertEquals(listOf("a", "b"), titles(category))
        category.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        Screens.idle()

        val video = Screens.current() as VideoFragment
        val player = video.requireView().findViewById<PlayerView>(R.id.playerView).player!!
        Screens.waitFor { player.mediaItemCount > 0 }
        // the server answers where it serves the clip
        assertEquals(server.url() + clips + "b.mp4",
            Uri.decode(player.getMediaItemAt(0).playbackProperties!!.uri.toString()))
        Screens.waitFor { player.playbackState == Player.STATE_ENDED || player.playerError != null }
        assertEquals(null, player.playerError)
        // At least 900 ms of the one-second clip played before the end state was reached.
        assertTrue(player.currentPosition >= 900)
        // The player screen shows the same list of titles.
        assertEquals(listOf("a", "b"), titles(video))
    }

    @Test
    fun aServerErrorShowsItsMessage() {
        // A pid the server doesn't know.
        Screens.open(R.id.action_mainFragment_to_collectFragment, R.id.action_collectFragment_to_videoFragment,
            args = bundleOf("pid" to "android_other_res/none", "title" to "none"))

        Screens.waitFor { ShadowToast.getTextOfLatestToast() == "分类不存在" }
    }
}

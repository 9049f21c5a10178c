/*
 * Tests the dubbing flow against a StubServer started before each test in its own temp folder; the
 * dubbing.server property sends the device retriever's http(s) URLs there. The tests cover the
 * area tabs, downloading and caching a clip, a failed download, DubbingViewModel's merges and the
 * LoadState values they report, the voice list, tab changes while durations load, a take after the
 * subtitle editor, and the score screen. Background work is awaited with settle(), Screens.waitFor
 * or states(), and each of these runs the main looper between checks.
 */
package com.calnobex.dubbing.ui.dubbing

import android.Manifest
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.calnobex.dubbing.AppTest
import com.calnobex.dubbing.MainActivity
import com.calnobex.dubbing.R
import com.calnobex.dubbing.db.entities.Dubbing
import com.calnobex.dubbing.host.DeviceCodecs
import com.calnobex.dubbing.host.DeviceMicrophone
import com.calnobex.dubbing.log.VideoUtil
import com.calnobex.dubbing.ui.Screens
import com.calnobex.stubserver.ClipRoute
import com.calnobex.stubserver.StubServer
import com.calnobex.tinyview.load.LoadState
import com.tencent.mmkv.MMKV
import io.paperdb.Paper
import com.zenvatro.module_videoedit.activity.subtitle.VideoSubtitleEditorActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class ClipFlowTest : AppTest() {

    private lateinit var server: StubServer
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh folder named from
     * nanoTime.
     */
    private val dir = File(System.getProperty("java.io.tmpdir"), "clips-${System.nanoTime()}")
    private val clip = Dubbing(1, "https://cdn.example/android_other_res/电影专区/爱情片/clip1.mp4", "a.mp4", "电影专区", "爱情片")

    @Before
    fun startServer() {
        server = StubServer.startAll(dir)
        // The property stays set for the rest of the JVM; each test sets it anew.
        System.setProperty("dubbing.server", server.url())
    }

    @After
    fun stopServer() {
        server.stop()
    }

    private fun launch(): MainActivity {
        MMKV.defaultMMKV().encode("policy_flag", false)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun settle(until: () -> Boolean) {
        // Runs up to 200 rounds of idling plus a 50 ms sleep, about 10 s in all. It returns
        // quietly on timeout, leaving the failure to the assertions that follow.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun theAreaTabsListTheCataloguesClipsOfThatKind() {
        val activity = launch()
        val nav = Navigation.findNavController(activity, R.id.nav_host_fragment)
        nav.navigate(R.id.action_mainFragment_to_areaFragment, bundleOf("area" to "电影专区"))
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        settle { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(23, list.adapter!!.itemCount)

        activity.findViewById<TextView>(R.id.tv_tab2).performClick()
        assertEquals("科幻片", activity.findViewById<TextView>(R.id.tv_tab2).text.toString())
        // Checked without idling, so the tab click must filter the list at once.
        assertEquals(11, list.adapter!!.itemCount)
    }

    @Test
    fun loadDownloadsTheClipThenUsesTheCache() {
        ClipRoute(server).addClip(clip.oss_file, 2.0)
        val activity = launch()
        val nav = Navigation.findNavController(activity, R.id.nav_host_fragment)
        // The cache mirrors the URL's path under the video folder of VideoUtil's cache dir.
        val cached = File(VideoUtil.getCacheDir(activity), "video/android_other_res/电影专区/爱情片/clip1.mp4")

        nav.navigate(R.id.action_mainFragment_to_loadFragment, bundleOf("dubbing" to clip))
        settle { nav.currentDestination?.id == R.id.dubbingFragment }
        assertEquals(R.id.dubbingFragment, nav.currentDestination?.id)
        // Compares the cached file's length with the server's copy under dir/clips.
        assertEquals(File(dir, "clips/android_other_res/电影专区/爱情片/clip1.mp4").length(), cached.length())

        // With the server stopped, the second load can reach the dubbing screen only from the
        // cache, and its path argument must name the cached file.
        server.stop()
        nav.popBackStack(R.id.mainFragment, false)
        nav.navigate(R.id.action_mainFragment_to_loadFragment, bundleOf("dubbing" to clip))
        settle { nav.currentDestination?.id == R.id.dubbingFragment }
        assertEquals(cached.path, nav.currentBackStackEntry!!.arguments!!.getString("path"))
    }

    @Test
    fun aFailedDownloadShowsItsMessage() {
        // No clip is added, so the download fails.
        val activity = launch()
        val nav = Navigation.findNavController(activity, R.id.nav_host_fragment)
        nav.navigate(R.id.action_mainFragment_to_loadFragment, bundleOf("dubbing" to clip))
        // Null until an AlertDialog with a message is shown.
        fun message() = (ShadowDialog.getLatestDialog() as? android.app.AlertDialog)?.let { shadowOf(it).message?.toString() }
        settle { message() != null }

        assertEquals("视频下载失败，请重试！", message())
        // After the failure, the load screen stays current.
        assertEquals(R.id.loadFragment, nav.currentDestination?.id)
    }

    private fun states(model: DubbingViewModel, run: () -> Unit): List<LoadState> {
        val states = mutableListOf<LoadState>()
        // Every posted state is recorded, including the current one if the LiveData already holds
        // a value.
        model.processState.observeForever { states += it }
        run()
        // Waits for a Complete or Fail and more than one state. It then sleeps and idles once more
        // so a late state still lands and last() is the final one.
        settle { states.any { it is LoadState.Complete || it is LoadState.Fail } && states.size > 1 }
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        return states
    }

    @Test
    fun compositeSavesTheClipWithTheVoiceToDcim() {
        val app = RuntimeEnvironment.getApplication()
        val video = ClipRoute(server).addClip(clip.oss_file, 3.0)
        val voice = File(dir, "voice.m4a")
        // A 1.5 s AAC tone at 1 kHz; inheritIO shows ffmpeg's errors in the test output.
        ProcessBuilder("ffmpeg", "-nostdin", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "sine=frequency=1000:duration=1.5",
            "-c:a", "aac", voice.path).inheritIO().start().waitFor()

        val model = DubbingViewModel(app)
        val states = states(model) { model.composite(video.path, voice.path, 2) }
        val saved = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Dubbing")
            .listFiles()!!.single { it.name.startsWith("new_") }
        val seconds = ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", saved.path)
            .start().inputStream.bufferedReader().readText().trim().toDouble()

        assertTrue(states.last() is LoadState.Complete)
        assertTrue("the voice (1.5 s) sets the length: $seconds", seconds < 2.0)
    }

    @Test
    fun aFailedMergeReportsFailOnly() {
        val app = RuntimeEnvironment.getApplication()
        val video = ClipRoute(server).addClip(clip.oss_file, 2.0)
        // A text file under an audio name.
        val notAudio = File(dir, "voice.m4a").apply { writeText("no audio here") }
        val model = DubbingViewModel(app)

        val states = states(model) { model.composite(video.path, notAudio.path) }

        assertTrue(states.last() is LoadState.Fail)
        assertFalse(states.any { it is LoadState.Complete })
    }

    @Test
    fun aFailedSubtitleMergeReportsFailOnly() {
        val app = RuntimeEnvironment.getApplication()
        // a size the H.264 encoder refuses: ffmpeg ends non-zero after creating its (empty) output
        val video = File(dir, "odd.mp4")
        ProcessBuilder("ffmpeg", "-nostdin", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "testsrc=duration=1:size=321x241:rate=25",
            "-pix_fmt", "yuv444p", video.path).inheritIO().start().waitFor()
        // Laid out at 100 × 40 so the view has a size to draw.
        val subtitle = TextView(app).apply { text = "a"; layout(0, 0, 100, 40) }
        val model = DubbingViewModel(app)

        val states = states(model) { model.addSubtitles(subtitle, video.path, 1000) }

        assertTrue(states.last() is LoadState.Fail)
        assertFalse(states.any { it is LoadState.Complete })
    }

    @Test
    fun aVoiceOtherThanMuteKeepsTheClipsSound() {
        val video = Screens.clip(File(dir, "clip.mp4"), 1)
        val dubbing = Screens.open(R.id.dubbingFragment, args = bundleOf("path" to video.path, "name" to "a")) as DubbingFragment
        dubbing.requireView().findViewById<View>(R.id.soundtrackText).performClick()
        Screens.idle(50)

        // Taps position 2 in the voice list.
        dubbing.requireView().findViewById<RecyclerView>(R.id.rcl_voice_change).findViewHolderForAdapterPosition(2)!!.itemView.performClick()

        assertEquals(1f, dubbing.player.volume)
    }

    @Test
    fun aTabLeftBeforeItsLoadsEndKeepsTheNewTabsDurations() {
        // Rows of dubbing.tsv are split on tabs. Column 4 is the kind, column 1 is passed to
        // addClip, and column 2 is the Paper key.
        val rows = RuntimeEnvironment.getApplication().assets.open("dubbing.tsv").bufferedReader().readLines().map { it.split('\t') }
        // the first tab's clips load their durations; the second tab's are known
        rows.filter { it[4] == "爱情片" }.forEach { ClipRoute(server).addClip(it[1], 1.0) }
        rows.filter { it[4] == "科幻片" }.forEach { Paper.book().write(it[2], "00:09") }
        val activity = launch()
        Navigation.findNavController(activity, R.id.nav_host_fragment)
            .navigate(R.id.action_mainFragment_to_areaFragment, bundleOf("area" to "电影专区"))
        Screens.idle()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        fun texts(id: Int) = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id).text.toString() }
        Screens.waitFor { list.childCount > 0 }
        // The first tab's names, whose duration loads are still running.
        val loading = texts(R.id.tv_name)

        activity.findViewById<TextView>(R.id.tv_tab2).performClick()
        // Waits until the first tab's loads have written their durations to Paper after the
        // switch, then idles so their UI updates run. The rows must still show the second tab's
        // 00:09.
        Screens.waitFor { loading.all { Paper.book().contains(it) } }
        Thread.sleep(300)
        Screens.idle(50)

        assertEquals(List(list.childCount) { "00:09" }, texts(R.id.tv_duration))
    }

    @Test
    fun aTakeAfterTheSubtitleEditorEndsAndIsSaved() {
        val app = RuntimeEnvironment.getApplication()
        // Granted so recording starts without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The player needs the device decoders to run the clip.
        DeviceCodecs.install()
        val video = Screens.clip(File(dir, "clip.mp4"), 1)
        // The take will be this 1-second clip, copied in when the recorder stops.
        System.setProperty(DeviceMicrophone.PROPERTY, Screens.clip(File(dir, "voice.mp4"), 1).path)
        MMKV.defaultMMKV().encode("policy_flag", false)
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        Navigation.findNavController(screen.get(), R.id.nav_host_fragment)
            .navigate(R.id.dubbingFragment, bundleOf("path" to video.path, "name" to "a"))
        Screens.idle()

        screen.get().findViewById<View>(R.id.addSubtitleText).performClick()
        Screens.idle()
        // Robolectric only records the start; the editor never runs.
        assertEquals(VideoSubtitleEditorActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        screen.pause().resume() // back from the subtitle editor
        screen.get().findViewById<View>(R.id.recordingImage).performClick()

        // Passes once a new_ file appears in DCIM/Dubbing, within 60 s.
        Screens.waitFor { Screens.works.listFiles()?.any { it.name.startsWith("new_") } == true }
    }

    @Test
    fun theScoreScreenShowsTheScorePassed() {
        val activity = launch()
        Navigation.findNavController(activity, R.id.nav_host_fragment)
            .navigate(R.id.fractionFragment, bundleOf("path" to "", "fraction" to 88, "range" to 42))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("88", activity.findViewById<TextView>(R.id.fractionText).text.toString())
        assertEquals("超越了全球42%用户", activity.findViewById<TextView>(R.id.positionText).text.toString())
    }
}

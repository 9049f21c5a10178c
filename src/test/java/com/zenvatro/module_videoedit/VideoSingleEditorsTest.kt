/*
 * Opens each single-purpose editor activity on a generated clip and works its own controls: trim
 * sliders, speed bar, sticker and mosaic panels, the dubbing recorder and the local music picker.
 * Most tests read the preview's composition or duration and then export, checking the output's
 * length or its changed pixels. Two tests use a subclass with no bottom panel, or attach a panel
 * before it gets clips, to cover those empty cases.
 */
package com.zenvatro.module_videoedit

import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.calnobex.dubbing.AppTest
import com.calnobex.dubbing.host.DeviceMediaStore
import com.calnobex.dubbing.ui.Screens
import com.jaygoo.widget.RangeSeekBar
import com.lansosdk.box.LSOAudioLayer
import com.lansosdk.box.LSORect
import com.selranor.bottomtrackviewlib.clip.ScrollClipVideoTrackView
import com.zenvatro.module_route.VideoEditRoute
import com.zenvatro.module_videoedit.activity.BaseVideoEditorActivity
import com.zenvatro.module_videoedit.activity.QingJianjiEditorActivity
import com.zenvatro.module_videoedit.activity.SelectMusicActivity
import com.zenvatro.module_videoedit.activity.dubbing.VideoDubbingEditorActivity
import com.zenvatro.module_videoedit.activity.mosaic.VideoMosaicEditorActivity
import com.zenvatro.module_videoedit.activity.speed.VideoSpeedEditorActivity
import com.zenvatro.module_videoedit.activity.sticker.VideoStickerEditorActivity
import com.zenvatro.module_videoedit.fragment.BaseVideoEditorFragment
import com.zenvatro.module_videoedit.fragment.speed.VideoSpeedBottomFragment
import com.zenvatro.module_videoedit.view.MosaicView2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

class VideoSingleEditorsTest : AppTest() {
    private val media get() = File(RuntimeEnvironment.getApplication().cacheDir, "media")

    private fun <T : BaseVideoEditorActivity> open(type: Class<T>): T {
        // The clip's default length is 10 s, as the speed test's halving to 5 s shows. It is
        // picked before the activity is built and idled.
        EditorTesting.pick(EditorTesting.clip(media))
        return Robolectric.buildActivity(type).setup().get().also { EditorTesting.idle(1000) }
    }

    @Test
    fun trimmingTwoToFiveSecondsExportsThreeSeconds() {
        val editor = open(QingJianjiEditorActivity::class.java)
        val track = editor.findViewById<ScrollClipVideoTrackView>(R.id.videoTrackView)
        // Sliders at 2000 and 5000 ms keep 3 s: 3,000,000 µs in the preview and about 3 s in the
        // export.
        track.moveLeftSlider(2000)
        track.moveRightSlider(5000)
        assertEquals(3_000_000L, editor.lsoPreview.durationUs)
        assertEquals(3.0, Screens.seconds(EditorTesting.export(editor)), 0.2)
    }

    @Test
    fun dragingTheSpeedToTwiceHalvesTheExport() {
        val editor = open(VideoSpeedEditorActivity::class.java)
        // Speed 2 halves the 10 s clip to 5 s, that is 5,000,000 µs.
        editor.findViewById<RangeSeekBar>(R.id.speedRangeSeekBar).userSetProgress(2f)
        assertEquals(5_000_000L, editor.lsoPreview.durationUs)
        assertEquals(5.0, Screens.seconds(EditorTesting.export(editor)), 0.2)
    }

    @Test
    fun theSpeedPanelOpensBeforeItsClipsAreHandedIn() {
        val editor = open(VideoSpeedEditorActivity::class.java)
        val panel = ARouter.getInstance().build(VideoEditRoute.VIDEO_FRAGMENT_BIANSU).navigation() as VideoSpeedBottomFragment
        // The panel comes from its route. commitNow attaches it at once, so its view exists for
        // the read below.
        editor.supportFragmentManager.beginTransaction().add(panel, null).commitNow()
        // no clip to show: the labels keep the layout's text
        assertEquals("", panel.requireView().findViewById<TextView>(R.id.tvMax).text.toString())
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi") // the host's screen: the preview's shape stays when the bottom panel comes
    fun aStickerAndAMosaicReachTheCompositionAndTheStickerIsDeleted() {
        val stickers = open(VideoStickerEditorActivity::class.java)
        val list = stickers.findViewById<RecyclerView>(R.id.loveStickerRecyclerView)
        // Lays the list out at 720x200 so view holders exist. Tapping position 0 adds one overlay
        // tagged sticker.
        EditorTesting.layout(list, 720, 200)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.itemContainer).performClick()
        val sticker = stickers.lsoPreview.composition.overlayLayers.single()
        assertEquals("sticker", sticker.tag)
        // Tapping the layer selects it, so the delete button has a target.
        stickers.lsoPreview.tapLayer(sticker)
        stickers.findViewById<View>(R.id.tvDeleteSticker).performClick()
        assertTrue(stickers.lsoPreview.composition.overlayLayers.isEmpty())

        val mosaic = open(VideoMosaicEditorActivity::class.java)
        val clip = mosaic.lsoPreview.composition.concatLayers.single()
        // The mosaic editor turns the first mosaic rect on from the start.
        assertTrue(clip.mosaicRect1.isEnable)
        mosaic.findViewById<RangeSeekBar>(R.id.blurRangeSeekBar).userSetProgress(0.5f)
        assertEquals(0.5f, clip.mosaicRect1.pixelWidth)

        // the export pixelates the area shown over the preview (the 320x240 composition is the frame), nothing else
        val preview = mosaic.lsoPreview
        val view = mosaic.findViewById<MosaicView2>(R.id.mosaicView)
        // The mosaic view covers exactly the preview, so one scale factor maps its rect to the
        // frame.
        assertEquals(listOf(preview.left, preview.top, preview.width, preview.height), listOf(view.left, view.top, view.width, view.height))
        // Maps preview pixels onto the 320 px wide frame: with a 640 px preview, k = 0.5 and a
        // rect left of 100 becomes 50.
        val k = 320f / preview.width
        val shown = view.rect.let { LSORect(it.left * k, it.top * k, it.width() * k, it.height() * k) }
        val source = EditorTesting.frame(File(media, "clip.mp4"), 2.0)
        val exported = EditorTesting.frame(EditorTesting.export(mosaic), 2.0)
        val inside = EditorTesting.changedPixels(source, exported, shown)
        // Changes outside the area are all changed pixels minus those inside. More than 1000 must
        // change inside, and outside must stay under a twentieth of that.
        val outside = EditorTesting.changedPixels(source, exported, LSORect(0f, 0f, 320f, 240f)) - inside
        assertTrue("$inside pixels changed inside the area, $outside outside", inside > 1000 && outside < inside / 20)
    }

    /**
     * Has no bottom fragment and an empty title, to check that the base class still asks before
     * quitting.
     */
    class NoPanelEditor : BaseVideoEditorActivity() {
        override fun initBottomFragment(): BaseVideoEditorFragment? = null
        override fun getTitleName() = ""
    }

    @Test
    fun anEditorWithoutAPanelAsksBeforeQuittingAndCloses() {
        val controller = Robolectric.buildActivity(NoPanelEditor::class.java).setup()
        controller.get().onBackPressed()
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing)
        // Runs the activity to destroy so it is closed after the check.
        controller.pause().stop().destroy()
    }

    @Test
    fun recordingOpensOnlyWithTheMicrophonePermission() {
        val editor = open(VideoDubbingEditorActivity::class.java)
        // The first click, without RECORD_AUDIO, must not show the recorder; the second, after the
        // grant, must.
        editor.findViewById<View>(R.id.llRecordAudio).performClick()
        EditorTesting.idle()
        assertNull(org.robolectric.shadows.ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.ivStartRecord))
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        editor.findViewById<View>(R.id.llRecordAudio).performClick()
        EditorTesting.idle() // ButterKnife takes the next click after this turn, in the next test too
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.ivStartRecord) != null)
    }

    @Test
    fun localMusicIsListedAndInsertedAndOtherTypesRefused() {
        // apply { mkdirs() } creates the folder, since no clip exists yet. Both files hold the
        // same 3 s sine tone; the ogg is encoded with Vorbis, so only container and codec differ.
        val mp3 = File(media.apply { mkdirs() }, "song.mp3").also { EditorTesting.ffmpeg("-f", "lavfi", "-i", "sine=duration=3", it.path) }
        val ogg = File(media, "tone.ogg").also { EditorTesting.ffmpeg("-f", "lavfi", "-i", "sine=duration=3", "-c:a", "libvorbis", it.path) }
        val editor = open(VideoDubbingEditorActivity::class.java)
        // Added after the editor opens; the music list built later must still show both.
        DeviceMediaStore.add(mp3)
        DeviceMediaStore.add(ogg)
        assertEquals(editor.getString(R.string.home_item_dubbing), editor.titleName)

        val music = Robolectric.buildActivity(SelectMusicActivity::class.java).setup().get()
        val list = music.findViewById<ListView>(R.id.musicListView)
        assertEquals(2, list.adapter.count)
        fun use(position: Int) = list.adapter.getView(position, null, list).findViewById<View>(R.id.btnUseMusic).performClick()
        // Using the ogg leaves the picker open and adds no layer. Using the mp3 closes the picker
        // and adds one music layer of about 3 s.
        use(0) // newest first: the ogg
        assertFalse(music.isFinishing)
        assertTrue(editor.lsoPreview.composition.audioLayers.isEmpty())
        use(1)
        assertTrue(music.isFinishing)
        val layer = editor.lsoPreview.composition.audioLayers.single() as LSOAudioLayer
        assertEquals("music", layer.tag)
        assertEquals(3.0, layer.displayDurationUs / 1e6, 0.1)
    }
}

/*
 * Drives the whole video editor under Robolectric with native graphics. Each test picks generated
 * clips and opens the editor. It then works the timeline, the bottom menu or the dialogs, and
 * checks the preview's composition, the saved drafts or an exported file. The helpers build on one
 * another: open creates and idles the activity, menu and click find menu entries by their visible
 * text, x turns a time into a timeline position, and pickAtTheAddMark and pickSticker replay the
 * taps that add a clip or a sticker. Tests that read a draft first close the editor through pause,
 * stop and destroy.
 */
package com.zenvatro.module_videoedit

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calnobex.dubbing.AppTest
import com.calnobex.dubbing.host.DeviceMediaStore
import com.calnobex.dubbing.ui.Screens
import com.fenghuajueli.libbasecoreui.dialog.CommonInputDialog
import com.fenghuajueli.libbasecoreui.utils.RunTimeDataUtils
import com.fenghuajueli.libbasecoreui.widget.CustomMenuView
import com.jaygoo.widget.RangeSeekBar
import com.selranor.bottomtrackviewlib.BottomTrackView
import com.zenvatro.lib_data.database.DaoUtils
import com.zenvatro.lib_data.entity.videomodel.CanvasSelectInfoEntity
import com.zenvatro.lib_data.entity.videomodel.DraftRecordEntity
import com.zenvatro.lib_data.entity.videomodel.MusicMediaInfo
import com.zenvatro.lib_pictureselect.PhotoSelectActivity
import com.zenvatro.module_route.VideoEditRoute
import com.zenvatro.module_videoedit.activity.AddSubtitleActivity
import com.zenvatro.module_videoedit.activity.DraftsLocalActivity
import com.zenvatro.module_videoedit.dialog.CanvasSelectDialog
import com.zenvatro.module_videoedit.interfaces.BaseEditorDialogListener
import com.zenvatro.module_videoedit.utils.OperationManager
import com.zenvatro.module_videoedit.utils.VideoClipDataUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Native graphics draws the frames and bitmaps for real, which the pixel comparisons below rely
 * on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VideoEditActivityTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Read on each access; the generated clips and music files are written into this cache folder.
     */
    private val media get() = File(app.cacheDir, "media")

    /**
     * A null intent gives the default launch. The controller is returned, not the activity, so
     * draft tests can drive pause, stop and destroy.
     */
    private fun open(intent: Intent? = null) =
        Robolectric.buildActivity(VideoEditActivity::class.java, intent).setup().also { EditorTesting.idle(1000) }

    private fun click(root: View, text: String) {
        // Searches depth first, checking a view before its children, and returns the first
        // TextView whose text matches exactly.
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        // The !! makes a missing entry fail the test instead of skipping the click.
        find(root)!!.performClick()
    }

    /** A primary menu entry, then one of its children. */
    private fun menu(editor: VideoEditActivity, primary: Int, child: Int) {
        val view = editor.findViewById<CustomMenuView>(R.id.customMenuView)
        // Shows the primary entries first, so the primary text is found there, and its click then
        // shows the children searched next.
        view.showPrimary()
        click(view, editor.getString(primary))
        click(view, editor.getString(child))
    }

    private val VideoEditActivity.timeline get() = findViewById<BottomTrackView>(R.id.bottomTrackView)

    /** Where the time (ms) is on a track of the editor's timeline, in the track's own pixels. */
    private fun VideoEditActivity.x(ms: Long) = resources.displayMetrics.widthPixels / 2f + ms * timeline.videoTrackView.pxPerMs

    /** An editor on a 2 s clip a.mp4, its add mark tapped and the 3 s b.mp4 ticked in the picker that opens. */
    private fun pickAtTheAddMark(): Pair<VideoEditActivity, PhotoSelectActivity> {
        // a.mp4 is what the editor opens with, and b.mp4 is only added to the device media store
        // so the picker can list it.
        EditorTesting.pick(EditorTesting.clip(media, 2, "a.mp4"))
        DeviceMediaStore.add(EditorTesting.clip(media, 3, "b.mp4"))
        val editor = open().get()
        // Taps 24 dp past the 2 s end of the clip, where the add mark is. Multiplying by density
        // turns dp into pixels, for example 24 * 2.0 = 48 px on xhdpi.
        EditorTesting.finger(editor.timeline.videoTrackView, editor.x(2000) + 24 * editor.resources.displayMetrics.density)
        // The tap only records a started intent; the picker is built from that intent because
        // Robolectric does not launch it.
        val picker = Robolectric.buildActivity(PhotoSelectActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Confirming is left to the caller, so a test can change the picked file before the picker
        // confirms.
        picker.toggle(0)
        return editor to picker
    }

    private fun pickSticker(editor: VideoEditActivity) {
        // Opens Sticker > Add. The dialog's window is laid out first because RecyclerView has no
        // view holders before layout, so findViewHolderForAdapterPosition would return null.
        // Position 2 is what later shows up as stickerPosition 2 in the draft.
        menu(editor, R.string.vtm_editor_sticker, R.string.vtm_editor_add)
        val stickers = ShadowDialog.getLatestDialog()
        EditorTesting.layout(stickers.window!!.decorView)
        stickers.findViewById<RecyclerView>(R.id.loveStickerRecyclerView).findViewHolderForAdapterPosition(2)!!
            .itemView.findViewById<View>(R.id.itemContainer).performClick()
    }

    @Test
    fun theTimelineSeeksAndMovesAStickerIntoTheExport() {
        val clip = EditorTesting.clip(media, 10)
        EditorTesting.pick(clip)
        val editor = open().get()
        val timeline = editor.timeline
        // A gesture from 70 % to 30 % of the timeline's width moves the centre line forward, past
        // 1 s.
        EditorTesting.finger(timeline, timeline.width * 0.7f, timeline.width * 0.3f)
        assertTrue(timeline.centerLineTime > 1000)
        // The preview's clock is in microseconds and the centre line's in milliseconds, hence the
        // factor 1000.
        assertEquals(timeline.centerLineTime * 1000, editor.lsoPreview.currentTimeUs)
        // The label is whole seconds over the 10 s length, so a centre line at 4321 ms gives
        // "00:04/00:10". The single-digit prefix only holds below 10 s.
        assertEquals("00:0${timeline.centerLineTime / 1000}/00:10", editor.findViewById<TextView>(R.id.tvVideoTime).text.toString())

        pickSticker(editor)
        val sticker = timeline.effectTrackView.effectList.single()
        val added = sticker.insertTime
        // The first gesture, 1 s into the sticker, selects it. The second drags it one second
        // left, so its start goes from added to added - 1000 ms, within 2 ms of pixel rounding.
        EditorTesting.finger(timeline.effectTrackView, editor.x(added + 1000))
        EditorTesting.finger(timeline.effectTrackView, editor.x(added + 1000), editor.x(added))
        assertEquals(added - 1000.0, sticker.insertTime.toDouble(), 2.0)

        val exported = EditorTesting.export(editor)
        // The sticker's start in seconds. At 0.3 s after it the export must differ from the
        // source, and at 4.3 s after it the two must match again.
        val start = sticker.insertTime / 1000.0
        assertTrue(EditorTesting.difference(EditorTesting.frame(clip, start + 0.3), EditorTesting.frame(exported, start + 0.3)) > 3)
        assertTrue(EditorTesting.difference(EditorTesting.frame(clip, start + 4.3), EditorTesting.frame(exported, start + 4.3)) < 3)
    }

    @Test
    fun tappedMusicIsDeletedUnderAudio() {
        EditorTesting.pick(EditorTesting.clip(media, 6))
        val editor = open().get()
        // A generated 3 s sine tone becomes the music file.
        val music = File(media, "music.mp3").also { EditorTesting.ffmpeg("-f", "lavfi", "-i", "sine=duration=3", it.path) }
        // Feeds the music straight to the operation listener, without the music picker, and it
        // must yield one audio layer.
        OperationManager.getInstance().operationListener.selectMusic(MusicMediaInfo(music.path, "music", 3000).apply { androidQPath = music.path })
        assertEquals(1, editor.lsoPreview.composition.audioLayers.size)

        // Tapping the audio track at 1 s, inside the 3 s music, selects it. Audio > Delete then
        // has to clear both the composition's layers and the track view's list.
        EditorTesting.finger(editor.timeline.audioTrackContainerView, editor.x(1000))
        menu(editor, R.string.vtm_editor_audio, R.string.vtm_editor_delete)
        assertTrue(editor.lsoPreview.composition.audioLayers.isEmpty())
        assertTrue(editor.timeline.audioTrackContainerView.audioList.isEmpty())
    }

    @Test
    fun theMarkBetweenTwoClipsAddsATransition() {
        EditorTesting.pick(EditorTesting.clip(media, 2, "a.mp4"), EditorTesting.clip(media, 2, "b.mp4"))
        val editor = open().get()
        // The two 2 s clips meet at 2000 ms, where the mark between them is; tapping it opens the
        // transition dialog.
        EditorTesting.finger(editor.timeline.videoTrackView, editor.x(2000))
        val dialog = ShadowDialog.getLatestDialog()
        EditorTesting.layout(dialog.window!!.decorView)
        // Chooses transition 1. After confirm it lands on the first clip's layer as a mask path,
        // while the track item's transition field stays empty.
        dialog.findViewById<RecyclerView>(R.id.transitionRecyclerView).findViewHolderForAdapterPosition(1)!!
            .itemView.findViewById<View>(R.id.ivEffectPreview).performClick()
        dialog.findViewById<View>(R.id.ivConfirm).performClick()
        assertTrue(editor.lsoPreview.composition.concatLayers[0].transitionMaskPath.endsWith("mask_1.json"))
        assertEquals("", editor.timeline.videoTrackView.videoList[0].transition)
    }

    @Test
    fun theAddMarkAppendsAPickedClip() {
        val (editor, picker) = pickAtTheAddMark()
        picker.confirm()
        // Lets the picked clip load before the composition is read.
        EditorTesting.idle()
        val comp = editor.lsoPreview.composition
        assertEquals(2, comp.concatLayers.size)
        // originalDurationUs / 1e6 turns microseconds into seconds, so the appended layer must be
        // the 3 s clip, within 0.1 s.
        assertEquals(3.0, comp.concatLayers[1].originalDurationUs / 1e6, 0.1)
        assertEquals(comp.concatLayers[1].asset.path, editor.timeline.videoTrackView.videoList[1].path)
    }

    @Test
    fun deletingOneOfTwoClipsExportsTheOther() {
        val first = EditorTesting.clip(media, 3, "a.mp4")
        val second = File(media, "b.mp4").also {
            // A 5 s colour-bar video at 320x240 and 25 fps, unlike a.mp4, so a wrong clip would
            // show in the export.
            EditorTesting.ffmpeg("-f", "lavfi", "-i", "smptebars=duration=5:size=320x240:rate=25", "-pix_fmt", "yuv420p", it.path)
        }
        EditorTesting.pick(first, second)
        val editor = open().get()
        val comp = editor.lsoPreview.composition
        assertEquals(2, comp.concatLayers.size)

        // Selecting index 1 makes the delete act on the second clip. comp is the same object read
        // before, so the removal happens in place.
        editor.timeline.videoTrackView.selectVideo(1)
        menu(editor, R.string.vtm_editor_jianji, R.string.vtm_editor_erji_delete)
        assertEquals(1, comp.concatLayers.size)
        assertEquals(first.path, comp.concatLayers[0].asset.path)

        val exported = EditorTesting.export(editor)
        // Only the 3 s first clip is left, within 0.2 s, and the export's frame at 1 s matches
        // that clip's.
        assertEquals(3.0, Screens.seconds(exported), 0.2)
        assertTrue(EditorTesting.difference(EditorTesting.frame(first, 1.0), EditorTesting.frame(exported, 1.0)) < 3)
    }

    @Test
    fun aSubtitleAndAStickerAreSavedInTheDraftAndRestored() {
        EditorTesting.pick(EditorTesting.clip(media, 6))
        val controller = open()
        val editor = controller.get()
        menu(editor, R.string.vtm_editor_text, R.string.vtm_editor_erji_xinjianzimu)
        // The new-subtitle entry starts AddSubtitleActivity, which is built from the started
        // intent. The idle after confirm lets the subtitle layer appear before the sticker is
        // added.
        val input = Robolectric.buildActivity(AddSubtitleActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        input.findViewById<EditText>(R.id.etInputContent).setText("字幕")
        input.findViewById<View>(R.id.ivConfirm).performClick()
        EditorTesting.idle(500)

        pickSticker(editor)
        // Overlays keep the order they were added in.
        assertEquals(listOf("subtitle", "sticker"), editor.lsoPreview.composition.overlayLayers.map { it.tag })

        // Closing the editor leaves exactly one draft. Its JSON holds the subtitle text and the
        // sticker's list position 2.
        controller.pause().stop().destroy()
        val draft = DaoUtils.getDraftsManager().listAll().single()
        assertTrue(draft.subtitleInfo, draft.subtitleInfo.contains("字幕"))
        assertTrue(draft.stickerInfo, draft.stickerInfo.contains("\"stickerPosition\":2"))

        // The draft is handed over through RunTimeDataUtils plus the IS_FROM_DRAFTS extra. After
        // reopening only the set of tags is compared, so restore order is not checked.
        RunTimeDataUtils.currentDraftRecordEntity = draft
        val again = open(Intent(app, VideoEditActivity::class.java).putExtra(VideoEditRoute.IS_FROM_DRAFTS, true)).get()
        assertEquals(setOf("subtitle", "sticker"), again.lsoPreview.composition.overlayLayers.map { it.tag }.toSet())
    }

    @Test
    fun aCanvasColorAfterAStyleShowsAndReachesConfirm() {
        EditorTesting.pick(EditorTesting.clip(media, 2))
        val editor = open().get()
        // The canvas entry is a primary entry with no child, so it is clicked straight after
        // showPrimary.
        click(editor.findViewById<CustomMenuView>(R.id.customMenuView).apply { showPrimary() }, editor.getString(R.string.vtm_editor_huabu))
        val dialog = ShadowDialog.getLatestDialog() as CanvasSelectDialog
        var confirmed: CanvasSelectInfoEntity? = null
        val editors = dialog.baseEditorDialogListener
        // Wraps the listener by delegation, so every call still reaches the original. onConfirm
        // also keeps the entity, so the test can read the colour that confirm received.
        dialog.baseEditorDialogListener = object : BaseEditorDialogListener<CanvasSelectInfoEntity> by editors {
            override fun onConfirm(entity: CanvasSelectInfoEntity?) { confirmed = entity; editors.onConfirm(entity) }
        }
        val root = dialog.window!!.decorView
        EditorTesting.layout(root)
        // Taps the item container at that position of the given list; the window must have been
        // laid out for the view holder to exist.
        fun item(list: Int, position: Int) = dialog.findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(position)!!
            .itemView.findViewById<View>(R.id.itemContainer).performClick()
        // A style at position 2 sets a background on the composition.
        item(R.id.loveStickerRecyclerView, 2)
        assertNotNull(editor.lsoPreview.composition.background)
        // Finds the colour tab by its text. The text view need not be clickable, so the walk up
        // its parents clicks the first clickable one. Layout runs again for the lists under that
        // tab.
        val colorTab = ArrayList<View>().also { root.findViewsWithText(it, "颜色", View.FIND_VIEWS_WITH_TEXT) }.single()
        generateSequence(colorTab) { it.parent as? View }.first { it.isClickable }.performClick()
        EditorTesting.layout(root)
        // A colour at position 3 replaces the style, so the background goes back to null, and
        // confirm passes that colour on.
        item(R.id.emojiStickerRecyclerView, 3)
        assertNull(editor.lsoPreview.composition.background)
        dialog.findViewById<View>(R.id.ivConfirm).performClick()
        assertEquals(Color.parseColor("#c51e39"), confirmed!!.color)
    }

    @Test
    fun theMosaicSlidersFollowTheFinger() {
        EditorTesting.pick(EditorTesting.clip(media, 2))
        val editor = open().get()
        // The mosaic panel works on a selected clip, so clip 0 is selected before its entry is
        // clicked.
        editor.timeline.videoTrackView.selectVideo(0)
        click(editor.findViewById<CustomMenuView>(R.id.customMenuView).apply { showPrimary() }, editor.getString(R.string.vtm_editor_masaike))
        // Read once; both sliders write into this same object.
        val mosaic = editor.lsoPreview.composition.concatLayers.single().mosaicRect1
        editor.findViewById<RangeSeekBar>(R.id.blurRangeSeekBar).userSetProgress(0.5f)
        assertEquals(0.5f, mosaic.pixelWidth)
        // Both sliders set pixelWidth, so the last value, 0.3, stays, and the pix label shows it.
        editor.findViewById<RangeSeekBar>(R.id.pixRangeSeekBar).userSetProgress(0.3f)
        assertEquals(0.3f, mosaic.pixelWidth)
        assertEquals("0.3", editor.findViewById<TextView>(R.id.tvPixValue).text.toString())
    }

    @Test
    fun anEmojiStickerPastTheLoveListIsRestoredFromTheDraft() {
        VideoClipDataUtils.getInstance().clearData() // left by the tests that don't close their editor
        EditorTesting.pick(EditorTesting.clip(media, 6))
        val controller = open()
        pickSticker(controller.get())
        controller.pause().stop().destroy()
        val draft = DaoUtils.getDraftsManager().listAll().single()
        // Edits the saved JSON so the sticker claims type 1 and position 100. Restoring must still
        // give one sticker layer.
        draft.stickerInfo = draft.stickerInfo.replace("\"type\":0", "\"type\":1").replace("\"stickerPosition\":2", "\"stickerPosition\":100")
        RunTimeDataUtils.currentDraftRecordEntity = draft
        val again = open(Intent(app, VideoEditActivity::class.java).putExtra(VideoEditRoute.IS_FROM_DRAFTS, true)).get()
        assertEquals(listOf("sticker"), again.lsoPreview.composition.overlayLayers.map { it.tag })
    }

    @Test
    fun recordingOpensOnlyWithTheMicrophonePermission() {
        EditorTesting.pick(EditorTesting.clip(media, 6))
        val editor = open().get()
        menu(editor, R.string.vtm_editor_audio, R.string.vtm_editor_erji_luyin)
        // Without RECORD_AUDIO no dialog with a start-record button shows; getLatestDialog may be
        // null here, hence the safe call.
        assertNull(ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.ivStartRecord))
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        menu(editor, R.string.vtm_editor_audio, R.string.vtm_editor_erji_luyin)
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.ivStartRecord) != null)
    }

    @Test
    fun aPickedClipThatCannotBeOpenedHidesTheProgress() {
        val (editor, picker) = pickAtTheAddMark()
        // Deletes the b.mp4 the picker offers from the public Movies folder before confirming. The
        // editor must then hide its progress and keep only its first clip.
        File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_MOVIES), "b.mp4").delete()
        picker.confirm()
        EditorTesting.idle()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(1, editor.lsoPreview.composition.concatLayers.size)
    }

    @Test
    fun aDraftIsRenamedAndDeleted() {
        // One VIDEO_EDITOR draft is stored before the list opens, so the list has exactly one row.
        DaoUtils.getDraftsManager().insertData(DraftRecordEntity().apply { draftsName = "draft"; draftType = "VIDEO_EDITOR" })
        val drafts = Robolectric.buildActivity(DraftsLocalActivity::class.java).setup().get()
        val list = drafts.findViewById<ListView>(R.id.draftListView)
        // Rebuilds the row from the adapter on each call, so later reads see the data after a
        // rename.
        fun row() = list.adapter.getView(0, null, list)

        row().findViewById<View>(R.id.ivMoreAction).performClick()
        // The more-actions dialog's entry is clicked by its text and opens a CommonInputDialog.
        // The new name is confirmed with the system OK text and must reach both the database and
        // the row.
        click(ShadowDialog.getLatestDialog().window!!.decorView, "重命名")
        val rename = ShadowDialog.getLatestDialog() as CommonInputDialog
        rename.input.setText("renamed")
        click(rename.window!!.decorView, drafts.getString(android.R.string.ok))
        assertEquals("renamed", DaoUtils.getDraftsManager().listAll().single().draftsName)
        assertEquals("renamed", row().findViewById<TextView>(R.id.tvDraftsName).text.toString())

        row().findViewById<View>(R.id.ivMoreAction).performClick()
        // Delete asks again in another dialog. After OK the table is empty and the no-drafts tip
        // shows.
        click(ShadowDialog.getLatestDialog().window!!.decorView, "删除")
        click(ShadowDialog.getLatestDialog().window!!.decorView, drafts.getString(android.R.string.ok))
        assertTrue(DaoUtils.getDraftsManager().listAll().isEmpty())
        assertEquals(View.VISIBLE, drafts.findViewById<View>(R.id.noDraftTips).visibility)
    }

    @Test
    fun anExportErrorHidesTheProgressAndShowsTheMessage() {
        val clip = EditorTesting.clip(media, 3)
        EditorTesting.pick(clip)
        val editor = open().get()
        // The source is deleted after the editor has loaded it, so the export has nothing to read.
        clip.delete()
        editor.findViewById<View>(R.id.btnSaveVideo).performClick()
        EditorTesting.idle()
        // Leaves the dialog shown after save through btnQuit; the latest dialog is then the
        // progress, which must be showing. waitFor polls until the editor is finishing, and by
        // then the progress must be hidden.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnQuit).performClick()
        val progress = ShadowDialog.getLatestDialog()
        assertTrue(progress.isShowing)
        EditorTesting.waitFor(30) { editor.isFinishing }
        assertFalse(progress.isShowing)
    }
}

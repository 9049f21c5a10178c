package com.zenvatro.module_videoedit

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calnobex.dubbing.AppTest
import com.calnobex.dubbing.ui.Screens
import com.fenghuajueli.libbasecoreui.dialog.CommonInputDialog
import com.fenghuajueli.libbasecoreui.utils.RunTimeDataUtils
import com.fenghuajueli.libbasecoreui.widget.CustomMenuView
import com.selranor.bottomtrackviewlib.BottomTrackView
import com.zenvatro.lib_data.database.DaoUtils
import com.zenvatro.lib_data.entity.videomodel.DraftRecordEntity
import com.zenvatro.module_route.VideoEditRoute
import com.zenvatro.module_videoedit.activity.AddSubtitleActivity
import com.zenvatro.module_videoedit.activity.DraftsLocalActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VideoEditActivityTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    private val media get() = File(app.cacheDir, "media")

    private fun open(intent: Intent? = null) =
        Robolectric.buildActivity(VideoEditActivity::class.java, intent).setup().also { EditorTesting.idle(1000) }

    private fun click(root: View, text: String) {
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        find(root)!!.performClick()
    }

    /** A primary menu entry, then one of its children. */
    private fun menu(editor: VideoEditActivity, primary: Int, child: Int) {
        val view = editor.findViewById<CustomMenuView>(R.id.customMenuView)
        view.showPrimary()
        click(view, editor.getString(primary))
        click(view, editor.getString(child))
    }

    @Test
    fun deletingOneOfTwoClipsExportsTheOther() {
        val first = EditorTesting.clip(media, 3, "a.mp4")
        val second = File(media, "b.mp4").also {
            EditorTesting.ffmpeg("-f", "lavfi", "-i", "smptebars=duration=5:size=320x240:rate=25", "-pix_fmt", "yuv420p", it.path)
        }
        EditorTesting.pick(first, second)
        val editor = open().get()
        val comp = editor.lsoPreview.composition
        assertEquals(2, comp.concatLayers.size)

        editor.findViewById<BottomTrackView>(R.id.bottomTrackView).videoTrackView.selectVideo(1)
        menu(editor, R.string.vtm_editor_jianji, R.string.vtm_editor_erji_delete)
        assertEquals(1, comp.concatLayers.size)
        assertEquals(first.path, comp.concatLayers[0].asset.path)

        val exported = EditorTesting.export(editor)
        assertEquals(3.0, Screens.seconds(exported), 0.2)
        assertTrue(EditorTesting.difference(EditorTesting.frame(first, 1.0), EditorTesting.frame(exported, 1.0)) < 3)
    }

    @Test
    fun aSubtitleAndAStickerAreSavedInTheDraftAndRestored() {
        EditorTesting.pick(EditorTesting.clip(media, 6))
        val controller = open()
        val editor = controller.get()
        menu(editor, R.string.vtm_editor_text, R.string.vtm_editor_erji_xinjianzimu)
        val input = Robolectric.buildActivity(AddSubtitleActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        input.findViewById<EditText>(R.id.etInputContent).setText("字幕")
        input.findViewById<View>(R.id.ivConfirm).performClick()
        EditorTesting.idle(500)

        menu(editor, R.string.vtm_editor_sticker, R.string.vtm_editor_add)
        val stickers = ShadowDialog.getLatestDialog()
        EditorTesting.layout(stickers.window!!.decorView)
        stickers.findViewById<RecyclerView>(R.id.loveStickerRecyclerView).findViewHolderForAdapterPosition(2)!!
            .itemView.findViewById<View>(R.id.itemContainer).performClick()
        assertEquals(listOf("subtitle", "sticker"), editor.lsoPreview.composition.overlayLayers.map { it.tag })

        controller.pause().stop().destroy()
        val draft = DaoUtils.getDraftsManager().listAll().single()
        assertTrue(draft.subtitleInfo, draft.subtitleInfo.contains("字幕"))
        assertTrue(draft.stickerInfo, draft.stickerInfo.contains("\"stickerPosition\":2"))

        RunTimeDataUtils.currentDraftRecordEntity = draft
        val again = open(Intent(app, VideoEditActivity::class.java).putExtra(VideoEditRoute.IS_FROM_DRAFTS, true)).get()
        assertEquals(setOf("subtitle", "sticker"), again.lsoPreview.composition.overlayLayers.map { it.tag }.toSet())
    }

    @Test
    fun aDraftIsRenamedAndDeleted() {
        DaoUtils.getDraftsManager().insertData(DraftRecordEntity().apply { draftsName = "draft"; draftType = "VIDEO_EDITOR" })
        val drafts = Robolectric.buildActivity(DraftsLocalActivity::class.java).setup().get()
        val list = drafts.findViewById<ListView>(R.id.draftListView)
        fun row() = list.adapter.getView(0, null, list)

        row().findViewById<View>(R.id.ivMoreAction).performClick()
        click(ShadowDialog.getLatestDialog().window!!.decorView, "重命名")
        val rename = ShadowDialog.getLatestDialog() as CommonInputDialog
        rename.input.setText("renamed")
        click(rename.window!!.decorView, drafts.getString(android.R.string.ok))
        assertEquals("renamed", DaoUtils.getDraftsManager().listAll().single().draftsName)
        assertEquals("renamed", row().findViewById<TextView>(R.id.tvDraftsName).text.toString())

        row().findViewById<View>(R.id.ivMoreAction).performClick()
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
        clip.delete()
        editor.findViewById<View>(R.id.btnSaveVideo).performClick()
        EditorTesting.idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnQuit).performClick()
        val progress = ShadowDialog.getLatestDialog()
        assertTrue(progress.isShowing)
        EditorTesting.waitFor(30) { editor.isFinishing }
        assertFalse(progress.isShowing)
    }
}

/*
 * Follows one subtitle through the subtitle editor, from creation to quitting. It checks where the
 * text box sits on the preview, the bitmap layer the text becomes, a style colour drawn into that
 * bitmap and, pixel by pixel under the box, the export. It ends by deleting the layer and leaving
 * through the quit dialog. All steps share one editor and one composition object, so each depends
 * on the ones before it.
 */
package com.zenvatro.module_videoedit

import android.graphics.Color
import android.graphics.RectF
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.calnobex.dubbing.AppTest
import com.calnobex.dubbing.ui.Screens
import com.lansosdk.box.LSOBitmapLayer
import com.lansosdk.box.LSORect
import com.zenvatro.module_videoedit.activity.AddHomeSubtitleActivity
import com.zenvatro.module_videoedit.activity.subtitle.VideoSubtitleEditorActivity
import com.zenvatro.module_videoedit.dialog.QuitEditorTipsDialog
import com.zenvatro.module_videoedit.dialog.SubtitleStyleSettingDialog
import com.zenvatro.module_videoedit.lansongcopy.view.ArbitraryTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Native graphics draws bitmaps and frames for real, which the pixel checks rely on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VideoSubtitleEditorTest : AppTest() {

    @Test
    fun aSubtitleIsAddedStyledExportedBurntInAndDeleted() {
        val app = RuntimeEnvironment.getApplication()
        val source = EditorTesting.clip(File(app.cacheDir, "media"))
        EditorTesting.pick(source)
        val editor = Robolectric.buildActivity(VideoSubtitleEditorActivity::class.java).setup().get()
        EditorTesting.idle(1000)
        val comp = editor.lsoPreview.composition
        assertEquals(1, comp.concatLayers.size)

        // new subtitle: the input screen's text becomes a bitmap layer
        editor.findViewById<android.view.View>(R.id.llNewSubtitle).performClick()
        // The click starts AddHomeSubtitleActivity, which is built from the started intent; its
        // confirm must finish it.
        val input = Robolectric.buildActivity(AddHomeSubtitleActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        input.findViewById<EditText>(R.id.etInputContent).setText("你好")
        input.findViewById<android.view.View>(R.id.ivConfirm).performClick()
        assertTrue(input.isFinishing)
        // the box shows at the lower third's centre over the preview, which has the composition's shape: the text is not squashed
        EditorTesting.idle(100)
        val preview = editor.lsoPreview
        val text = editor.findViewById<ArbitraryTextView>(R.id.arbitraryTextView)
        // The preview keeps the composition's aspect ratio within 1 px. For the 320x240
        // composition and a 640 px wide preview, the height is 640 * 240 / 320 = 480.
        assertEquals(preview.width * comp.height / comp.width.toFloat(), preview.height.toFloat(), 1f)
        assertEquals(listOf(preview.left, preview.top, preview.width, preview.height), listOf(text.left, text.top, text.width, text.height))
        // Copies the text box, so later changes to the view's rect leave the recorded position
        // unchanged.
        val shown = RectF(text.textInfo.textRectf)
        assertEquals(preview.width / 2f, shown.centerX(), 1f)
        assertEquals(preview.height * 2 / 3f, shown.centerY(), 1f)
        // The layer appears only after more idling. It starts at 0, lasts 4 s, and its scale keeps
        // the bitmap's width-to-height ratio within 0.01.
        EditorTesting.idle(400)
        val layer = comp.overlayLayers.single() as LSOBitmapLayer
        assertEquals("subtitle", layer.tag)
        assertEquals(0L, layer.startTimeOfComp)
        assertEquals(4_000_000L, layer.displayDurationUs)
        assertEquals(layer.bitmap.width / layer.bitmap.height.toFloat(), layer.scaleWidth / layer.scaleHeight, 0.01f)

        // style: tapping the layer opens the style dialog; the text colour chosen reaches the layer
        editor.lsoPreview.tapLayer(layer)
        val style = ShadowDialog.getLatestDialog() as SubtitleStyleSettingDialog
        EditorTesting.layout(style.window!!.decorView)
        val colours = style.findViewById<RecyclerView>(R.id.subtitleOtherRecyclerView)
        // Taps the colour at position 3. After confirm, at least one pixel of the layer's bitmap
        // must equal that colour exactly.
        colours.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<android.view.View>(R.id.cvColorView).performClick()
        style.findViewById<android.view.View>(R.id.ivConfirm).performClick()
        val red = Color.parseColor("#c51e39")
        val bitmap = layer.bitmap
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        assertTrue(pixels.any { it == red })
        assertTrue(layer.isVisible)

        // export at 540P: the public video folder gets the video with the subtitle on its first 4 s
        val exported = EditorTesting.export(editor)
        // The export keeps the clip's full 10 s, within 0.3 s.
        assertEquals(10.0, Screens.seconds(exported), 0.3)
        // burnt in where the box showed (the composition is the 320x240 frame)
        val k = comp.width / preview.width.toFloat()
        val box = LSORect(shown.left * k, shown.top * k, shown.width() * k, shown.height() * k)
        val during = EditorTesting.changedPixels(EditorTesting.frame(source, 2.0), EditorTesting.frame(exported, 2.0), box)
        val after = EditorTesting.changedPixels(EditorTesting.frame(source, 7.0), EditorTesting.frame(exported, 7.0), box)
        assertTrue("$during pixels changed under the subtitle, $after after it", during > 100 && after < during / 10)

        // delete removes the layer
        editor.findViewById<android.view.View>(R.id.llDelete).performClick()
        assertTrue(comp.overlayLayers.isEmpty())

        // quitting asks first
        editor.onBackPressed()
        val quit = ShadowDialog.getLatestDialog() as QuitEditorTipsDialog
        // The back press only shows the dialog; the editor finishes once btnQuit is clicked.
        assertFalse(editor.isFinishing)
        EditorTesting.idle()
        quit.findViewById<android.view.View>(R.id.btnQuit).performClick()
        assertTrue(editor.isFinishing)
    }
}

/*
 * Checks the module's registration: every route path in VideoEditRoute must resolve through
 * ARouter to its expected class, and the drafts provider must be the module's own. It also checks
 * that draft records round-trip through insert, update, delete and the provider's list.
 */
package com.zenvatro.module_videoedit

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.calnobex.dubbing.AppTest
import com.fenghuajueli.libbasecoreui.provider.ProviderManager
import com.zenvatro.lib_data.database.DaoUtils
import com.zenvatro.lib_data.entity.videomodel.DraftRecordEntity
import com.zenvatro.module_route.VideoEditRoute
import com.zenvatro.module_videoedit.fragment.subtitle.VideoSubtitleBottomFragment
import com.zenvatro.module_videoedit.provider.VideoModelProviderImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class VideoEditModuleTest : AppTest() {

    @Test
    fun eachVideoEditRoutePathResolvesToItsClass() {
        // Keys are what follows "/videoedit/" and values are simple class names. Each of the seven
        // editor keys becomes an activity and a bottom-fragment route, so "BIANSU" yields
        // VIDEO_BIANSU → VideoSpeedEditorActivity and VIDEO_FRAGMENT_BIANSU →
        // VideoSpeedBottomFragment.
        val expected = mapOf(
            "VideoEditActivity" to "VideoEditActivity", "AddSubtitleActivity" to "AddSubtitleActivity",
            "DraftsLocalActivity" to "DraftsLocalActivity", "SelectMusicActivity" to "SelectMusicActivity",
            "AddHomeSubtitleActivity" to "AddHomeSubtitleActivity", "SelectMusicFragment" to "SelectMusicFragment",
            "VIDEO_MODEL_PROVIDER" to "VideoModelProviderImpl", "QINGJIANJI" to "QingJianjiEditorActivity",
            "VIDEO_FRAGMENT_QINGJIANJI" to "QingCropBottomFragment") +
            listOf("BIANSU" to "Speed", "EFFECY" to "Effect", "MOSAIC" to "Mosaic", "STICKER" to "Sticker",
                "SUBTITLE" to "Subtitle", "FILTER" to "Filter", "DUBBING" to "Dubbing").flatMap { (key, name) ->
                listOf("VIDEO_$key" to "Video${name}EditorActivity", "VIDEO_FRAGMENT_$key" to "Video${name}BottomFragment")
            }
        // Reads VideoEditRoute's static fields by reflection and keeps the values starting with
        // "/". Comparing sets catches both a missing and an extra route.
        val paths = VideoEditRoute::class.java.fields.map { it.get(null) as String }.filter { it.startsWith("/") }
        assertEquals(expected.keys.map { "/videoedit/$it" }.toSet(), paths.toSet())
        for (path in paths) {
            // completion fills in the postcard's destination without navigating. The path is the
            // assertion message, so a failure names its route.
            val postcard = ARouter.getInstance().build(path).also { LogisticsCenter.completion(it) }
            assertEquals(path, expected.getValue(path.removePrefix("/videoedit/")), postcard.destination.simpleName)
        }
        assertEquals(VideoSubtitleBottomFragment::class.java,
            ARouter.getInstance().build(VideoEditRoute.VIDEO_FRAGMENT_SUBTITLE).navigation()!!.javaClass)
        assertTrue(ProviderManager.getInstance().draftsProvider is VideoModelProviderImpl)
    }

    @Test
    fun draftsInsertUpdateDeleteAndListRoundTrip() {
        val drafts = DaoUtils.getDraftsManager()
        val first = DraftRecordEntity().apply { draftsName = "one"; draftType = "VIDEO_EDITOR"; clipInfoList = "[{\"path\":\"a.mp4\"}]" }
        // A name holding a quote and SQL text must be stored and listed back unchanged.
        val second = DraftRecordEntity().apply { draftsName = "two'; DROP TABLE drafts; --"; subtitleInfo = "[]" }
        assertTrue(drafts.insertData(first))
        assertTrue(drafts.insertData(second))

        val provider = ProviderManager.getInstance().draftsProvider
        assertEquals(setOf("one", "two'; DROP TABLE drafts; --"), provider.draftsList.map { it.draftsName }.toSet())
        // The lookup relies on insertData having filled in first.id. The JSON in clipInfoList must
        // come back as stored.
        assertEquals("[{\"path\":\"a.mp4\"}]", provider.draftsList.first { it.id == first.id }.clipInfoList)

        first.draftsName = "renamed"
        // Update and delete go through the provider. Afterwards only the renamed record is left,
        // with its type kept.
        assertTrue(provider.updateDrafts(first))
        assertTrue(provider.deleteDrafts(second))
        val left = provider.draftsList
        assertEquals(listOf("renamed"), left.map { it.draftsName })
        assertEquals("VIDEO_EDITOR", left[0].draftType)
    }
}

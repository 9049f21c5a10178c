/*
 * Tests the article list and its row binding. The first test walks every row for its title, taps
 * the seventh and checks the WebView's loaded URL. The second binds an Article that uses a PNG
 * made by ffmpeg, then checks the texts and the image.
 */
package com.calnobex.dubbing.ui.article

import android.view.LayoutInflater
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calnobex.dubbing.AppTest
import com.calnobex.dubbing.R
import com.calnobex.dubbing.databinding.ItemArticleBinding
import com.calnobex.dubbing.ui.Screens
import com.calnobex.dubbing.ui.web.WebFragment
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ArticleTest : AppTest() {

    @Test
    fun listsSevenArticlesAndATapOpensItsWebPage() {
        val list = Screens.open(R.id.action_mainFragment_to_articleFragment).requireView()
            .findViewById<RecyclerView>(R.id.recyclerView)
        val titles = (0 until list.adapter!!.itemCount).map {
            // Rows exist only once they are on screen, so each one is scrolled to and the looper
            // idled before its holder is asked for.
            list.scrollToPosition(it)
            Screens.idle()
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.titleText).text.toString()
        }
        // A set of seven also proves that no title repeats.
        assertEquals(7, titles.toSet().size)
        assertEquals("肖邦还是巴赫，配音员的语言节奏该怎么掌握？", titles[6])

        // Row 6 was the last one scrolled to, so its holder is still attached.
        list.findViewHolderForAdapterPosition(6)!!.itemView.performClick()
        Screens.idle()

        val web = Screens.current() as WebFragment
        assertEquals("https://mp.weixin.qq.com/s/c7Rc5KmhBgONZc1m19Y2ew",
            shadowOf(web.requireView().findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun theBindingSetsTheImageAndTextsItIsGiven() {
        val png = File.createTempFile("cover", ".png")
        ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "color=red:s=16x16", "-frames:v", "1", png.path)
            .start().waitFor()
        val activity = Screens.open().requireActivity()
        val binding = ItemArticleBinding.inflate(LayoutInflater.from(activity), FrameLayout(activity), false)

        binding.article = Article("标题", png.path, "99", "https://example.org/")
        binding.executePendingBindings()
        // The image loads asynchronously, so this waits up to 60 s for a drawable.
        Screens.waitFor { binding.image.drawable != null }

        assertEquals("标题", binding.titleText.text.toString())
        assertEquals("99", binding.eyeText.text.toString())
        assertNotNull(binding.image.drawable)
    }
}

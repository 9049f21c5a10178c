/*
 * Shows a web page in a WebView with a toolbar whose navigation button pops back. The address
 * comes from the fragment's "url" argument. initialView sets the toolbar padding, applies the
 * WebView settings and then loads that address.
 */
package com.calnobex.dubbing.ui.web

import android.webkit.WebSettings
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.findNavController
import com.calnobex.dubbing.R
import com.calnobex.dubbing.base.BaseFragment
import com.calnobex.dubbing.extensions.statusHeight
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragment::class)
class WebFragment : Hilt_WebFragment() {
    /**
     * Read lazily, so the arguments are only touched once initialView runs. A missing key falls
     * back to the default given here.
     */
    private val url = lazy { requireArguments().getString("url","") }
    override fun getLayout() = R.layout.fragment_web

    override fun getTitle(): String = getString(R.string.title_article)

    override fun initialView() {
        requireView().findViewById<Toolbar>(R.id.mineToolbar).apply {
            // Top padding equal to the status bar height keeps the toolbar content below the
            // status bar.
            setPadding(0, statusHeight(),0,0)
            setNavigationOnClickListener {
                findNavController().navigateUp()
            }
        }
        requireView().findViewById<WebView>(R.id.webView).settings.run {
            this.javaScriptEnabled = true
            blockNetworkImage = false
            // An HTTPS page will not load HTTP subresources.
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            setSupportZoom(true)
            // Together with overview mode, the page is scaled out to fit the screen width.
            useWideViewPort = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            loadWithOverviewMode =true
        }
        // The settings are applied first so they hold for this first load.
        requireView().findViewById<WebView>(R.id.webView).loadUrl(url.value)
    }
}

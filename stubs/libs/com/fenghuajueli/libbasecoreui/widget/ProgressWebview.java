// Stand-in for the maker's base library (com.fenghuajueli.libbasecoreui): a WebView with a loading
// bar across its top; setData keeps the policy data that the maker's page reads from it.
package com.fenghuajueli.libbasecoreui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

public class ProgressWebview extends WebView {
    private final ProgressBar progressBar;
    private String data = "";

    public ProgressWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 8));
        addView(progressBar);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient());
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress < 100 ? VISIBLE : GONE);
            }
        });
        addJavascriptInterface(this, "privacy");
    }

    public void setData(String data) {
        this.data = data;
    }

    @JavascriptInterface
    public String getData() {
        return data;
    }
}

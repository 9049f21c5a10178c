// Stand-in for the maker's base library (com.fenghuajueli.libbasecoreui): the user-agreement or
// privacy page, loaded into a WebView.
package com.fenghuajueli.libbasecoreui.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenghuajueli.libbasecoreui.utils.PrivacyConstantsUtils;

public class PrivacyWebActivity extends AppCompatActivity {
    public static final String POLICY_URL = "https://policy.example/cut-video/app/generalPolicy/";

    public static void start(Context context, PrivacyConstantsUtils.ProtocolType type) {
        Intent intent = new Intent(context, PrivacyWebActivity.class).putExtra("type", type);
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrivacyConstantsUtils.ProtocolType type =
                (PrivacyConstantsUtils.ProtocolType) getIntent().getSerializableExtra("type");
        WebView webView = new WebView(this);
        setContentView(webView);
        String page = type == PrivacyConstantsUtils.ProtocolType.PRIVACY
                ? "currencyPrivacyPolicy1.html" : "userAgreement1.html";
        webView.loadUrl(POLICY_URL + page + "?appName=" + PrivacyConstantsUtils.appName
                + "&corporateName=" + PrivacyConstantsUtils.companyName);
    }
}

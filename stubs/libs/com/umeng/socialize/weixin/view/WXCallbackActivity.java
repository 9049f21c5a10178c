// Stand-in for Umeng's WeChat callback activity (com.umeng.socialize.weixin.view): WeChat is not
// installed here, so no callback ever arrives; the activity closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}

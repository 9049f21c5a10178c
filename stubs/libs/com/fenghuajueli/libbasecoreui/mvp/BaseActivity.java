// Stand-in for the maker's base library (com.fenghuajueli.libbasecoreui): the base activity: an AppCompatActivity
// that injects its ARouter extras, as the library does.
package com.fenghuajueli.libbasecoreui.mvp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;

public class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            ARouter.getInstance().inject(this);
        } catch (RuntimeException ignored) {
            // ARouter not set up (a screen started without the app's start): no extras to inject
        }
    }

    public void showShortToast(String text) {
        ToastUtils.showShort(text);
    }
}

/*
 * Hosts a music-picking screen. onCreate sets the layout, gets a SelectMusicFragment from the
 * "/videoedit/SelectMusicFragment" route and places it in the frameLayout container.
 */
package com.zenvatro.module_videoedit.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenghuajueli.libbasecoreui.mvp.BaseActivity;
import com.zenvatro.module_videoedit.R;
import com.zenvatro.module_videoedit.fragment.SelectMusicFragment;

public class SelectMusicActivity extends BaseActivity {

    private SelectMusicFragment selectMusicFragment;
    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_music);
        selectMusicFragment = (SelectMusicFragment) ARouter.getInstance().build("/videoedit/SelectMusicFragment").navigation();
        fragmentManager=getSupportFragmentManager();
        // replace swaps out any fragment already in the container, and commit schedules the
        // transaction rather than running it immediately.
        fragmentManager.beginTransaction().replace(R.id.frameLayout,selectMusicFragment).commit();
    }
}

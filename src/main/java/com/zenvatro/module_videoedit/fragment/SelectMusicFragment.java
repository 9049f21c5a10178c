/*
 * Lists local music and hands a chosen track to the listener registered with OperationManager.
 * initView loads the tracks from MediaUtils into a LocalMusicAdapter. When
 * BuildSdkUtils.isAndroidQ() holds, a click first copies the file into the private music cache. It
 * then checks the track's name against the supported formats, notifies the listener if one is set,
 * and closes the hosting activity.
 */
package com.zenvatro.module_videoedit.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.fenghuajueli.libbasecoreui.listener.OnListClickListener;
import com.fenghuajueli.libbasecoreui.mvp.OtherBaseFragment;
import com.fenghuajueli.libbasecoreui.utils.BuildSdkUtils;
import com.zenvatro.lib_data.entity.videomodel.MusicMediaInfo;
import com.zenvatro.lib_pictureselect.utils.FileQUtils;
import com.zenvatro.module_videoedit.R;
import com.zenvatro.module_videoedit.R2;
import com.zenvatro.module_videoedit.adapter.LocalMusicAdapter;
import com.zenvatro.module_videoedit.utils.CacheUtils;
import com.zenvatro.module_videoedit.utils.CheckSupportUtils;
import com.zenvatro.module_videoedit.utils.MediaUtils;
import com.zenvatro.module_videoedit.utils.OperationManager;

import java.util.List;

public class SelectMusicFragment extends OtherBaseFragment {

    @BindView(R2.id.musicListView)
    ListView musicListView;

    private List<MusicMediaInfo> musicMediaInfoList;
    private LocalMusicAdapter localMusicAdapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Binding must come first, because musicListView is only assigned by ButterKnife and is
        // used at the end of this method.
        ButterKnife.bind(this, getContentView());
        musicMediaInfoList = MediaUtils.getLocalMusic(getActivity());
        localMusicAdapter=new LocalMusicAdapter(getActivity(),musicMediaInfoList);
        localMusicAdapter.setOnListClickListener(new OnListClickListener<MusicMediaInfo>() {
            @Override
            public void itemClick(int position, MusicMediaInfo musicMediaInfo) {
                // The returned path is stored on the item as its Android Q path. An empty result
                // ends the click with an error toast, so neither the format check nor the listener
                // call runs.
                if(BuildSdkUtils.isAndroidQ()){
                    //将文件移动到应用私有目录
                    String result = FileQUtils.moveFileToPrivate(getActivity(), musicMediaInfo.getUri(),
                            CacheUtils.localMusicPath);
                    if(TextUtils.isEmpty(result)){
                        ToastUtils.showShort(getString(R.string.music_copy_error));
                        return;
                    }else {
                        musicMediaInfo.setAndroidQPath(result);
                    }

                }

                // Support is judged by the file name alone. The listener call is skipped when none
                // is registered, but the activity still finishes once the format passes.
                if(CheckSupportUtils.checkMusicIsSupport(musicMediaInfo.getName())){
                    if(OperationManager.getInstance().getOperationListener()!=null){
                        OperationManager.getInstance().getOperationListener().selectMusic(musicMediaInfo);
                    }
                    getActivity().finish();
                }else {
                    ToastUtils.showShort(getString(R.string.music_not_support_tips));
                }
            }
        });

        musicListView.setAdapter(localMusicAdapter);


    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_select_music;
    }

}

/*
 * Hosts a video editor screen built on the LanSong composition view: it loads the clips chosen
 * earlier into a concatenated preview, keeps a scrolling timeline in step with playback, and
 * layers subtitles, stickers, music, recordings and mosaic areas on top before exporting. Startup
 * runs in a fixed order: onCreate wires the listeners, initVideoView sizes the composition, then
 * initVideo adds the clips, and only then is the bottom fragment installed. Two lists,
 * connectLayers for the clip layers and addedLayers for everything added on top, are shared by
 * reference with ComposeLayerManager and the bottom fragment. Edits from the fragment come back
 * through OperationManager, and exports end by copying the file to public storage on a background
 * thread.
 */
package com.zenvatro.module_videoedit.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selranor.bottomtrackviewlib.CustomHorizontalView;
import com.selranor.bottomtrackviewlib.entity.SubtitleEffectEntity;
import com.selranor.bottomtrackviewlib.interfaces.OnCustomScrollChangeListener;
import com.selranor.bottomtrackviewlib.timeline.TimeLineView;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fenghuajueli.libbasecoreui.mvp.BaseActivity;
import com.fenghuajueli.libbasecoreui.utils.BuildSdkUtils;
import com.fenghuajueli.libbasecoreui.utils.MyStatusBarUtils;
import com.fenghuajueli.libbasecoreui.utils.SelectMediaDataUtils;
import com.fenghuajueli.libbasecoreui.utils.TimeUtils;
import com.zenvatro.lib_data.entity.videomodel.MusicMediaInfo;
import com.zenvatro.lib_data.entity.videomodel.RecordAudioEntity;
import com.zenvatro.lib_data.entity.videomodel.SubtitleStyleEntity;
import com.zenvatro.lib_data.entity.videomodel.TextInfo;
import com.zenvatro.lib_pictureselect.PhotoSelectorBuilder;
import com.zenvatro.lib_pictureselect.config.PhotoConfig;
import com.zenvatro.lib_pictureselect.constants.MediaType;
import com.zenvatro.lib_pictureselect.entity.SelectMediaEntity;
import com.zenvatro.lib_pictureselect.interfaces.OnSelectResultListener;
import com.zenvatro.lib_pictureselect.mimetype.MimeUtils;
import com.zenvatro.module_videoedit.R;
import com.zenvatro.module_videoedit.R2;
import com.zenvatro.module_videoedit.fragment.BaseVideoEditorFragment;
import com.zenvatro.module_videoedit.interfaces.BaseEditorDialogListener;
import com.zenvatro.module_videoedit.interfaces.OperationListener;
import com.zenvatro.module_videoedit.lansongcopy.ConnectLayer;
import com.zenvatro.module_videoedit.lansongcopy.view.ArbitraryTextView;
import com.zenvatro.module_videoedit.utils.CacheUtils;
import com.zenvatro.module_videoedit.utils.ComposeLayerManager;
import com.zenvatro.module_videoedit.utils.ConvertSize;
import com.zenvatro.module_videoedit.utils.DemoSize;
import com.zenvatro.module_videoedit.utils.OperationManager;
import com.zenvatro.module_videoedit.utils.TotalLayer;
import com.zenvatro.module_videoedit.utils.VideoEditorDialogUtils;
import com.zenvatro.module_videoedit.view.MosaicView2;
import com.lansosdk.box.LSOAsset;
import com.lansosdk.box.LSOAudioLayer;
import com.lansosdk.box.LSOBitmapAsset;
import com.lansosdk.box.LSOBitmapLayer;
import com.lansosdk.box.LSOLayer;
import com.lansosdk.box.LSORect;
import com.lansosdk.box.LSOVideoAsset;
import com.lansosdk.box.OnLanSongSDKAddVideoProgressListener;
import com.lansosdk.box.OnLanSongSDKCompDurationChangedListener;
import com.lansosdk.box.OnLanSongSDKErrorListener;
import com.lansosdk.box.OnLanSongSDKExportCompletedListener;
import com.lansosdk.box.OnLanSongSDKExportProgressListener;
import com.lansosdk.box.OnLanSongSDKPlayProgressListener;
import com.lansosdk.box.OnLanSongSDKUserSelectedLayerListener;
import com.lansosdk.videoeditor.LSOConcatCompositionView;
import com.lansosdk.videoeditor.OnCompositionSizeReadyListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply only the title text and the bottom tool fragment. Every editing action
 * (subtitles, stickers, audio, mosaic, export) lives here and works on the single preview view.
 */
public abstract class BaseVideoEditorActivity extends BaseActivity {

    /**
     * Composition view that plays, seeks, holds every layer and performs the export; almost every
     * method reads its current time or duration in microseconds.
     */
    @BindView(R2.id.lsoPreview)
    LSOConcatCompositionView lsoPreview;
    @BindView(R2.id.ivPlayVideo)
    ImageView ivPlayVideo;
    @BindView(R2.id.tvVideoTime)
    TextView tvVideoTime;
    @BindView(R2.id.btnSaveVideo)
    Button btnSaveVideo;
    @BindView(R2.id.ivCloseEdit)
    ImageView ivCloseEdit;
    @BindView(R2.id.tvEditName)
    TextView tvEditName;
    /**
     * Off-screen text editor placed over the preview. It renders new subtitle text into a bitmap
     * and is shown again to restyle an existing subtitle layer.
     */
    @BindView(R2.id.arbitraryTextView)
    ArbitraryTextView arbitraryTextView;
    /**
     * Draggable overlay whose moves are written into a layer's first mosaic rectangle by
     * setMosaicViewSize.
     */
    @BindView(R2.id.mosaicView)
    MosaicView2 mosaicView;
    /**
     * Horizontal scroller around the timeline; its scroll offset is converted to a playback time
     * while paused and driven from the play position while playing.
     */
    @BindView(R2.id.customHorizontalView)
    CustomHorizontalView customHorizontalView;
    /**
     * Timeline strip whose pxPerMs and getMaxWidth convert between scroll pixels and milliseconds.
     */
    @BindView(R2.id.timeLine)
    TimeLineView timeLine;

    /**
     * Formatted total duration shown after the slash in tvVideoTime; replaced whenever the
     * composition duration changes.
     */
    private String allVideoTime = "00:00";

    /**
     * One entry per clip layer, in the order the clips were added; the same list object is handed
     * to ComposeLayerManager and the fragment, so they see later additions.
     */
    protected List<ConnectLayer> connectLayers = new ArrayList<>();//连接视频图层
    /**
     * Every overlay layer (subtitle, sticker, audio) is appended here as a TotalLayer;
     * ComposeLayerManager looks layers up and deletes them through this list.
     */
    protected List<TotalLayer> addedLayers = new ArrayList<>();//所有添加的图层


    private BaseVideoEditorFragment baseVideoEditorFragment;
    private FragmentTransaction fragmentTransaction;
    private FragmentManager fragmentManager;

    /**
     * Sticker last picked by tapping the preview; deleteSticker acts on it and clears it
     * afterwards.
     */
    private LSOBitmapLayer currentStickerLayer;
    /**
     * Subtitle last picked by tapping the preview; changeSubtitleStyle and deleteSubtitle act on
     * it, and cancelling the style dialog clears it.
     */
    private LSOBitmapLayer currentSubtitleLayer;

    protected VideoEditorDialogUtils dialogUtils;

    /**
     * Binds the views, shares the layer lists and preview with ComposeLayerManager, and installs
     * the touch, scroll and operation listeners before it starts loading the clips.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyStatusBarUtils.setStatusBarWhite(this,"#000000");
        setContentView(R.layout.activity_base_video_editor);
        ButterKnife.bind(this);
        // The manager receives the list objects themselves, so layers this activity adds later are
        // visible to it without being set again.
        ComposeLayerManager.getInstance().setAddedLayers(addedLayers);
        ComposeLayerManager.getInstance().setConnectLayers(connectLayers);
        ComposeLayerManager.getInstance().setLsoPreview(lsoPreview);

        // If a subclass returns null here, none of the listeners below are installed and no video
        // is loaded.
        baseVideoEditorFragment = initBottomFragment();
        fragmentManager = getSupportFragmentManager();
        dialogUtils = new VideoEditorDialogUtils(BaseVideoEditorActivity.this);
        if (baseVideoEditorFragment != null){
            // Routes music and subtitle picks made in the bottom fragment back to addMusic and
            // addNewSubtitle; onDestroy clears it again.
            OperationManager.getInstance().setOperationListener(new OperationListener() {
                @Override
                public void selectMusic(MusicMediaInfo musicMediaInfo) {
                    addMusic(musicMediaInfo);
                }

                @Override
                public void addSubtitle(String subtitle) {
                    addNewSubtitle(subtitle);
                }
            });

            ComposeLayerManager.getInstance().setLsoPreview(lsoPreview);
            ComposeLayerManager.getInstance().setAddedLayers(addedLayers);
            baseVideoEditorFragment.setLsoConcatCompositionView(lsoPreview);
            baseVideoEditorFragment.setAddedLayers(addedLayers);
            baseVideoEditorFragment.setConnectLayers(connectLayers);
            // Dragging the timeline while it plays pauses playback and swaps in the play icon, so
            // the scroll listeners below, which only act when paused, take over seeking.
            customHorizontalView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (lsoPreview.isPlaying() && event.getAction() == MotionEvent.ACTION_MOVE) {
                        setPlayStatus();
                        lsoPreview.pause();
                    }
                    // Returning false leaves the event to the scroll view, so the drag still
                    // scrolls it.
                    return false;
                }
            });
            customHorizontalView.setOnCustomScrollChangeListener(new OnCustomScrollChangeListener() {
                @Override
                public void onLeftScroll(int newScrollX, int newScrollY) {//当view向左滚动的时候
                    // While playing, scrolling is caused by the play-progress listener moving the
                    // view, so seeking is skipped to avoid fighting playback.
                    if (!lsoPreview.isPlaying()) {
                        scrollX = newScrollX;
                        if (scrollX < 0) {
                            scrollX = 0;
                        }
                        // At or past the end of the strip, the time snaps to the full composition
                        // length in milliseconds instead of being computed from pixels.
                        if (scrollX >= timeLine.getMaxWidth()) {
                            centerLineTime = lsoPreview.getDurationUs() / 1000;
                        } else {
                            // Pixels become milliseconds through the timeline scale; for example
                            // scrollX 300 at pxPerMs 0.1 gives 3000 ms, and the seek below asks
                            // for 3,000,000 µs.
                            centerLineTime = (long) ((double) scrollX / timeLine.pxPerMs);
                        }
                        lsoPreview.seekToTimeUs(centerLineTime * 1000);
                    }
                }

                @Override
                public void onRightScroll(int newScrollX, int newScrollY) {
                    if (!lsoPreview.isPlaying()) {
                        scrollX = newScrollX;
                        if (scrollX < 0) {
                            scrollX = 0;
                        }
                        // This holds for any positive scrollX, so only a scroll back to 0 takes
                        // the else branch and seeks to the start.
                        if ((timeLine.getMaxWidth() - scrollX) < timeLine.getMaxWidth()) {
                            centerLineTime = (long) ((double) scrollX / timeLine.pxPerMs);
                        } else {
                            centerLineTime = 0;
                        }
                        lsoPreview.seekToTimeUs(centerLineTime * 1000);
                    }
                }
            });

            initVideoView();
        }
    }

    /**
     * Adds the chosen track at the playhead as a layer tagged "music", and reports success only
     * when a layer was created.
     */
    private void addMusic(MusicMediaInfo musicMediaInfo){
        // On Android Q and later the track is opened through its Android Q path, on older versions
        // through the plain file path.
        LSOAudioLayer audioLayer = setAudioLayer(BuildSdkUtils.isAndroidQ() ? musicMediaInfo.getAndroidQPath() : musicMediaInfo.getPath(),musicMediaInfo.getDuration(),"music");
        if (audioLayer != null){
            showToast(getString(R.string.add_success));
        }
    }



    /**
     * Called only after the clip layers exist, so the fragment starts with a populated
     * connectLayers list.
     */
    private void initBottom() {
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frameLayout, baseVideoEditorFragment);
        fragmentTransaction.commit();
        tvEditName.setText(getTitleName());
    }
    /**
     * Playback time in milliseconds that matches the centre of the timeline; set from the scroll
     * position while paused.
     */
    public long centerLineTime = 0;
    private int scrollX = 0;
    /**
     * Default on-screen length of new subtitles and stickers: 4,000,000 µs, that is 4 seconds.
     */
    private long DEFAULT_SUBTITLE_DURATION = 4 * 1000000;

    /**
     * 获取视频总时长
     */
    private long getVideoDuration() {
        // Sums the selected clips' durations to size the timeline before the composition exists;
        // with no clips it returns 0.
        long duration = 0;
        for (SelectMediaEntity selectMediaEntity : SelectMediaDataUtils.getInstance().getClipMediaList()) {
            duration += selectMediaEntity.getDuration();
        }
        return duration;
    }

    /**
     * 初始化视频
     */
    private void initVideoView() {
        // The dialog stays up until the clips are added in initVideo or until a failure hides it.
        dialogUtils.showProgressDialog();

        // Fallback composition size used when no video clip reports usable dimensions, for example
        // when every clip is an image.
        int width = 720;
        int height = 1280;

        // Takes the width and height of the first video clip that opens and reports non-zero
        // dimensions, then stops looking.
        for (int i = 0; i < SelectMediaDataUtils.getInstance().getClipMediaList().size(); i++) {
            if (SelectMediaDataUtils.getInstance().getClipMediaList().get(i).getType() == MediaType.Type.VIDEO) {
                try {
                    LSOVideoAsset videoAsset = new LSOVideoAsset(SelectMediaDataUtils.getInstance().getClipMediaList().get(i).getAndroidQPath());
                    if (videoAsset.getWidth() != 0 && videoAsset.getHeight() != 0) {
                        width = videoAsset.getWidth();
                        height = videoAsset.getHeight();
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        initTimeLine(getVideoDuration());
        // The composition size is applied asynchronously; layout of the text overlay and loading
        // of the clips wait for onSizeReady.
        lsoPreview.setCompositionSizeAsync(width, height, new OnCompositionSizeReadyListener() {
            @Override
            public void onSizeReady() {
                try {
                    // The text overlay is sized to the preview and given the composition size, so
                    // text drawn in it can later be mapped onto composition coordinates.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(lsoPreview.getWidth(), lsoPreview.getHeight(), Gravity.CENTER);
                    arbitraryTextView.setLayoutParams(layoutParams);
                    arbitraryTextView.setVisibility(View.GONE);
                    arbitraryTextView.reset();
                    arbitraryTextView.setCompSize(lsoPreview.getCompWidth(), lsoPreview.getCompHeight());

                    // initVideo and startPreview run 500 ms after the size is ready, posted to the
                    // preview's thread.
                    lsoPreview.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            initVideo();
                            startPreview();
                        }
                    }, 500);
                } catch (Exception e) {
                    LogUtils.e("SDK\u9884\u89c8\u5931\u8d25\uff1a" + e.toString());
                }
            }
        });
        // Called when the user taps a layer in the preview; untagged layers, which includes the
        // clip layers unless they are tagged elsewhere, are ignored.
        lsoPreview.setOnLanSongSDKUserSelectedLayerListener(new OnLanSongSDKUserSelectedLayerListener() {
            @Override
            public void onSelected(LSOLayer layer) {
                if (layer != null && layer.getTag() != null) {
                    // Any tap on a tagged layer first deselects everything and pauses playback, so
                    // only the picked layer ends up selected.
                    ComposeLayerManager.getInstance().unselectedAllLayer();
                    lsoPreview.pause();
                    setPlayStatus();

                    // Only layers recorded in addedLayers can be edited; the toast explains why
                    // others are refused.
                    if (ComposeLayerManager.getInstance().findAddedLSOLayer(layer) == null){
                        showToast(getResources().getString(R.string.jianying_VideoOperateActivity_check_no_add));
                        return;
                    }

                    // A position of -1 from the manager means the layer has no place it can use,
                    // and selection stops there.
                    int position = ComposeLayerManager.getInstance().findAddedLSOLayerPosition(layer);
                    if (position == -1){
                        showToast(getResources().getString(R.string.jianying_VideoOperateActivity_check_no_timer_shaft));
                        return;
                    }

                    // Branches on the tag set when the layer was added; stickers only become the
                    // current sticker, while subtitles also open the style editor.
                    if (layer.getTag().equals("sticker")) {
                        currentStickerLayer = (LSOBitmapLayer)layer;
                        currentStickerLayer.setSelected(true);
                    } else if (layer.getTag().equals("water_mark")) {
                    } else if (layer.getTag().equals("subtitle")) {
                        currentSubtitleLayer = (LSOBitmapLayer)layer;
                        selectedSubtitle(layer);
                    } else if (layer.getTag().equals("subtitle_list")) {
                    }

                }
            }

            @Override
            public void onCancel() {
            }
        });
        // Ends the progress dialog and reports an export error when the SDK signals a failure.
        lsoPreview.setOnLanSongSDKErrorListener(new OnLanSongSDKErrorListener() {
            @Override
            public void onLanSongSDKError(int errorCode) {
                dialogUtils.hideProgressDialog();
                showToast(getString(R.string.export_error));
            }
        });
        // Feeds the export percentage into the progress dialog opened by showExportRatioDialog.
        lsoPreview.setOnLanSongSDKExportProgressListener(new OnLanSongSDKExportProgressListener() {
            @Override
            public void onLanSongSDKExportProgress(long timeUs, int percent) {
                dialogUtils.setExportProgress(percent);
            }
        });
        // The exported file is then copied to public storage; the dialog is hidden only once that
        // copy finishes.
        lsoPreview.setOnLanSongSDKExportCompletedListener(new OnLanSongSDKExportCompletedListener() {
            @Override
            public void onLanSongSDKExportCompleted(String dstVideoPath) {

                moveVideoToPublic(dstVideoPath);

            }
        });
    }

    private void initTimeLine(long videoDuration) {
        timeLine.initTimeLine(videoDuration);
    }

    /**
     * 播放、导出、关闭
     *
     * @param view
     */
    @OnClick({R2.id.ivPlayVideo, R2.id.btnSaveVideo, R2.id.ivCloseEdit})
    public void OnClick(View view) {
        // The play button toggles between pause and preview and keeps the icon in step; the close
        // button finishes without the quit dialog that back shows.
        if (view.getId() == R.id.ivPlayVideo) {
            if (lsoPreview.isPlaying()) {
                lsoPreview.pause();
                isPause = true;
                setPlayStatus();
            } else {
                lsoPreview.startPreview();
                isPause = false;
                setPauseStatus();
            }
        } else if (view.getId() == R.id.btnSaveVideo) {
            showExportRatioDialog();
        } else if (view.getId() == R.id.ivCloseEdit) {
            finish();
        }
    }


    /**
     * Shows the play icon; called whenever playback pauses or reaches the end.
     */
    private void setPlayStatus() {
        ivPlayVideo.setImageResource(R.mipmap.aa_spjj_zb_zt);
    }

    /**
     * Shows the pause icon while the preview plays.
     */
    private void setPauseStatus() {
        ivPlayVideo.setImageResource(R.mipmap.icon_video_pause);
    }

    /**
     * Turns each selected image or video into an SDK asset and adds them all as one concatenated
     * track; other media types are skipped.
     */
    private void initVideo() {
        try {
            List<LSOAsset> assetList = new ArrayList<>();
            for (SelectMediaEntity selectMediaEntity : SelectMediaDataUtils.getInstance().getClipMediaList()) {
                // Android Q and later open clips through their Android Q path, earlier versions
                // through the file path.
                String pathOrUri = BuildSdkUtils.isAndroidQ() ? selectMediaEntity.getAndroidQPath() : selectMediaEntity.getPath();
                if (selectMediaEntity.getType() == MediaType.Type.IMAGE) {
                    assetList.add(new LSOBitmapAsset(pathOrUri));
                } else if (selectMediaEntity.getType() == MediaType.Type.VIDEO) {
                    assetList.add(new LSOVideoAsset(pathOrUri));
                }
            }
            // With no image or video clips nothing is added, so the completion callback, and with
            // it initBottom, is never reached from here.
            if (assetList.size() != 0) {
                lsoPreview.addConcatLayerListAsync(assetList, new OnLanSongSDKAddVideoProgressListener() {
                    @Override
                    public void onAddVideoProgress(int index, int count, int videoPercent) {
                        dialogUtils.setProgress(index, count, videoPercent);
                    }

                    @Override
                    public void onAddVideoCompleted(List<LSOLayer> layers, boolean isSuccess) {
                        // The clip layers are recorded first, then the preview restarts and the
                        // bottom fragment is installed, so the fragment sees the full list.
                        addToConnectLayers(layers);
                        dialogUtils.hideProgressDialog();
                        startPreview();
                        initBottom();
                    }
                });
            }
        } catch (Exception e) {
            // An asset that fails to open aborts the whole batch; only the dialog is closed and no
            // layers are added.
            LogUtils.e("SDK\u521d\u59cb\u5316\u9519\u8bef\uff1a" + e.toString());
            dialogUtils.hideProgressDialog();
        }
    }

    /**
     * 将连接图层放入连接图层集合汇总
     */
    private void addToConnectLayers(List<LSOLayer> layers) {
        // Each clip's index continues from the current list size; with 3 clips already present,
        // two new ones get indices 3 and 4.
        for (int i = 0; i < layers.size(); i++) {
            ConnectLayer connectLayer = new ConnectLayer(layers.get(i), connectLayers.size());
            connectLayers.add(connectLayer);
        }
        ComposeLayerManager.getInstance().setConnectLayers(connectLayers);
    }

    public void showToast(String text) {
        ToastUtils.showShort(text);
    }


    /**
     * Installs the playback listeners and starts the preview; the isRunning check makes a second
     * call, such as the one after the clips load, return without doing anything.
     */
    protected void startPreview() {

        if (lsoPreview.isRunning()) {
            return;
        }

        lsoPreview.setOnLanSongSDKErrorListener(new OnLanSongSDKErrorListener() {
            @Override
            public void onLanSongSDKError(int errorCode) {
                // An export that fails also ends its progress dialog.
                dialogUtils.hideProgressDialog();
                ToastUtils.showShort(getString(R.string.sdk_error_tips, errorCode));
            }
        });
        // Runs on every play tick: it updates the time label and scrolls the timeline to match the
        // played fraction.
        lsoPreview.setOnLanSongSDKPlayProgressListener(new OnLanSongSDKPlayProgressListener() {
            @Override
            public void onLanSongSDKPlayProgress(long pts, int percent) {
                // The SDK reports pts in microseconds; the label works in milliseconds.
                long currentTimeMs = pts / 1000;
                setTextTime(currentTimeMs);

                // For example pts 2,500,000 µs of a 10,000,000 µs composition gives 0.25, and with
                // a 4000 px strip the view scrolls to 1000 px.
                float playedFraction = (float) pts / (float) lsoPreview.getDurationUs();

                int targetScrollX = Math.round(playedFraction * timeLine.getMaxWidth());
                customHorizontalView.smoothScrollTo(targetScrollX, 0);
                // At 100 percent the preview rewinds to the start, the timeline scrolls back and
                // the play icon returns.
                if (percent == 100) {
                    lsoPreview.seekToTimeUs(0);
                    customHorizontalView.smoothScrollTo(0, 0);
                    setPlayStatus();
                }
            }
        });
        // Adding or trimming layers can change the total length; the label, the total text and the
        // timeline are rescaled to the new length in milliseconds.
        lsoPreview.setOnLanSongSDKCompDurationChangedListener(new OnLanSongSDKCompDurationChangedListener() {
            @Override
            public void onLanSongSDKDurationChanged(long newDurationUs) {
                LogUtils.d("\u603b\u65f6\u957f\u6539\u53d8\u4e86\uff1a" + newDurationUs);
                allVideoTime = TimeUtils.msecToTime(newDurationUs / 1000);
                setTextTime(newDurationUs / 1000);
                timeLine.changeTimeLine(newDurationUs / 1000);
            }
        });
        lsoPreview.startPreview(true);
        // Resets the label to zero over the current total before any progress callback arrives.
        tvVideoTime.setText("00:00" + "/" + allVideoTime);
    }

    private void setTextTime(long timeMs) {
        // Combines the formatted playback time with the stored total, for example "00:05/00:20".
        tvVideoTime.setText(TimeUtils.msecToTime(timeMs) + "/" + allVideoTime);
    }

    /**
     * Text placed in tvEditName once the bottom fragment is installed.
     */
    abstract public String getTitleName();

    /**
     * Called once in onCreate; returning null leaves the editor without listeners or loaded clips.
     */
    abstract public BaseVideoEditorFragment initBottomFragment();


    public ArbitraryTextView getArbitraryTextView() {
        return arbitraryTextView;
    }

    public LSOConcatCompositionView getLsoPreview() {
        return lsoPreview;
    }

    /**
     * Makes every clip layer untouchable and unselected, then turns off touch for all layers in
     * the preview as well.
     */
    public void setAllLayerNotTouch() {
        for (ConnectLayer layer : connectLayers) {
            layer.getLsoConcatVideoLayer().setTouchEnable(false);
            layer.getLsoConcatVideoLayer().setTouching(false);
            layer.getLsoConcatVideoLayer().setSelected(false);
        }
        lsoPreview.setAllLayerTouchEnable(false);
    }

    /**
     * Same as setAllLayerNotTouch but limited to the clip layers, leaving overlays such as
     * subtitles and stickers touchable.
     */
    public void setAllVideoLayerNotTouch() {
        for (ConnectLayer layer : connectLayers) {
            layer.getLsoConcatVideoLayer().setTouchEnable(false);
            layer.getLsoConcatVideoLayer().setTouching(false);
            layer.getLsoConcatVideoLayer().setSelected(false);
        }
    }

    /**
     * Set by the play button to match the paused or playing state.
     */
    private boolean isPause = true;

    /**
     * Clears the operation listener and releases the manager so neither keeps calling into this
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dialogUtils.hideAllDialog();
        OperationManager.getInstance().setOperationListener(null);
        ComposeLayerManager.getInstance().release();
    }

    /**
     * 添加文字
     */
    public void addNewSubtitle(String content) {
        ComposeLayerManager.getInstance().unselectedAllLayer();
        // Everything is deselected and unlocked so the new subtitle is the only selected layer
        // afterwards.
        ComposeLayerManager.getInstance().unLockAllLayer();
        //创建字幕
        arbitraryTextView.setVisibility(View.VISIBLE);
        arbitraryTextView.setContent(content);
        // The bitmap and TextInfo are read 300 ms later, giving the now-visible overlay time to
        // lay out the new content.
        arbitraryTextView.postDelayed(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = arbitraryTextView.getTextBitmap();
                long time;
                // The length is clipped at the end of the video; for example at 8 s into a 10 s
                // video the 4 s default becomes 10 − 8 = 2 s.
                if (lsoPreview.getCurrentTimeUs() + DEFAULT_SUBTITLE_DURATION >= lsoPreview.getDurationUs()) {
                    time = lsoPreview.getDurationUs() - lsoPreview.getCurrentTimeUs();
                } else {
                    time = DEFAULT_SUBTITLE_DURATION;
                }
                TextInfo textInfo = arbitraryTextView.getTextInfo();
                LSOBitmapLayer bitmapLayer = addTextLayer(bitmap, textInfo, time);
                arbitraryTextView.setVisibility(View.GONE);
                // The overlay is hidden and reset whether or not the layer was added, so it is
                // ready for the next edit.
                arbitraryTextView.reset();
                if (bitmapLayer == null) {
                    showToast(getString(R.string.add_subtitle_error));
                } else {
                    bitmapLayer.setSelected(true);
                    // Times are converted to milliseconds; a start of 3,000,000 µs with a
                    // 4,000,000 µs length gives the range 3000 to 7000.
                    SubtitleEffectEntity subtitleEffectEntity = new SubtitleEffectEntity(bitmapLayer.getStartTimeOfComp() / 1000, bitmapLayer.getStartTimeOfComp() / 1000 + time / 1000);
                    subtitleEffectEntity.setzValue(textInfo.getZValue());
                    LogUtils.d("\u5f53\u524d\u5b57\u5e55\u7684zvalue\uff1a"+subtitleEffectEntity.getzValue());
                }
            }

        }, 300);
    }

    /**
     * Adds the rendered text bitmap at the playhead and applies the TextInfo geometry; returns
     * null when there is no bitmap or the SDK refuses the layer.
     */
    public LSOBitmapLayer addTextLayer(final Bitmap bitmapImage, TextInfo textInfo, long displayDurationUs) {
        if (bitmapImage == null) {
            return null;
        }

        LSOBitmapLayer bitmapLayer = lsoPreview.addBitmapLayer(bitmapImage, lsoPreview.getCurrentTimeUs());
        if (bitmapLayer == null) {
            return null;
        } else {
            // Size and centre are the overlay values multiplied by the TextInfo conversion ratios,
            // and the rotation is copied as is.
            bitmapLayer.setScaledValue(bitmapImage.getWidth() * textInfo.getConversionWidthRatio(), bitmapImage.getHeight() * textInfo.getConversionHeightRatio());
            bitmapLayer.setPosition(textInfo.getTextRectf().centerX() * textInfo.getConversionWidthRatio(), textInfo.getTextRectf().centerY() * textInfo.getConversionHeightRatio());
            bitmapLayer.setRotation(textInfo.getTotalAngle());

            bitmapLayer.setDisplayDurationUs(displayDurationUs);
            // The "subtitle" tag routes later taps on this layer to selectedSubtitle.
            bitmapLayer.setTag("subtitle");
            // Keeping the TextInfo on the layer is what allows selectedSubtitle to reload it into
            // the overlay for restyling.
            bitmapLayer.setUserObject(textInfo);
            // Registering the layer in addedLayers lets the selection listener and deleteSubtitle
            // find it.
            addedLayers.add(new TotalLayer(bitmapLayer));
            return bitmapLayer;
        }
    }

    /**
     * Reopens the style editor for the last tapped subtitle; with none picked it only shows a
     * toast.
     */
    public void changeSubtitleStyle() {
        selectedSubtitle(currentSubtitleLayer);
    }

    /**
     * Removes the last tapped subtitle through the manager. If it is not in addedLayers nothing
     * happens and the reference is kept.
     */
    public void deleteSubtitle() {
        if (currentSubtitleLayer == null) {
            showToast(getString(R.string.xuanzhong_zimu_shanchu_sucai));
            return;
        }
        TotalLayer totalLayer = ComposeLayerManager.getInstance().findAddedLSOLayer(currentSubtitleLayer);
        if (totalLayer != null) {
            boolean success = ComposeLayerManager.getInstance().deleteAddedLayer(totalLayer);
            currentSubtitleLayer = null;
            if (!success) {
                showToast(getString(R.string.delete_error));
            }
        }
    }

    /**
     * Loads the subtitle's TextInfo into the overlay and hides the layer, so the user edits the
     * overlay in its place until the style dialog confirms or cancels.
     */
    public void selectedSubtitle(final LSOLayer layer) {
        if (layer == null) {
            showToast(getString(R.string.xuanzhong_zimu_sucai));
            return;
        }
        LSOBitmapLayer bitmapLayer = (LSOBitmapLayer) layer;
        layer.setSelected(true);
        // Layers without a TextInfo, which covers any not created by addTextLayer, stay selected
        // but cannot be restyled.
        if (layer.getUserObject() == null || !(layer.getUserObject() instanceof TextInfo)) {
            return;
        }
        arbitraryTextView.setVisibility(View.VISIBLE);
        // The layer is hidden only while the overlay stands in for it; both confirm and cancel
        // make it visible again.
        layer.setVisibility(false);
        TextInfo textInfo = (TextInfo) layer.getUserObject();
        arbitraryTextView.loadTextInfo(textInfo);
        dialogUtils.showSubtitleStyleDialog(textInfo.getContent(), new BaseEditorDialogListener<SubtitleStyleEntity>() {
            @Override
            public void onSelected(int pos, SubtitleStyleEntity data) {
                // Each style pick changes only the overlay; the layer bitmap is not touched until
                // confirm.
                changeTextStyle(bitmapLayer, data);
            }

            @Override
            public void onConfirm(SubtitleStyleEntity data) {
                arbitraryTextView.setVisibility(View.GONE);
                // Reads the geometry and style the user ended with in the overlay, then writes
                // them back to the layer.
                TextInfo textInfo = arbitraryTextView.getTextInfo();
                textInfo.setZValue(textInfo.getZValue());
                loadTextInfo(bitmapLayer, textInfo);
                // The layer's image is replaced by a fresh render of the edited overlay.
                bitmapLayer.switchBitmapWithRecycle(arbitraryTextView.getTextBitmap(), true);
                layer.setVisibility(true);
                arbitraryTextView.setVisibility(View.GONE);
                arbitraryTextView.reset();
            }

            // Cancel restores the layer unchanged and drops the current subtitle, so a later
            // delete needs a new tap.
            @Override
            public void onCancel() {
                layer.setVisibility(true);
                arbitraryTextView.setVisibility(View.GONE);
                currentSubtitleLayer = null;
            }
        });
    }

    /**
     * Unlike addTextLayer, the size comes from the text rectangle's width and height rather than
     * the bitmap's, each multiplied by the conversion ratios.
     */
    public void loadTextInfo(LSOBitmapLayer layer, TextInfo textInfo) {
        if (layer == null) {
            return;
        }
        layer.setScaledValue(textInfo.getTextRectf().width() * textInfo.getConversionWidthRatio(), textInfo.getTextRectf().height() * textInfo.getConversionHeightRatio());
        layer.setPosition(textInfo.getTextRectf().centerX() * textInfo.getConversionWidthRatio(), textInfo.getTextRectf().centerY() * textInfo.getConversionHeightRatio());
        layer.setRotation(textInfo.getTotalAngle());
        layer.setUserObject(textInfo);
    }

    /**
     * Copies every style field from the chosen entry onto the overlay, including the content text;
     * the layer is updated later in onConfirm.
     */
    private void changeTextStyle(LSOBitmapLayer layer, SubtitleStyleEntity subtitleStyleEntity) {

        arbitraryTextView.setBackGroundColor(subtitleStyleEntity.getBackgroundColor());
        arbitraryTextView.setBorderColor(subtitleStyleEntity.getBolderColor());
        arbitraryTextView.setShadowColor(subtitleStyleEntity.getShadowColor());
        arbitraryTextView.setTextColor(subtitleStyleEntity.getTextColor());
        arbitraryTextView.setContent(subtitleStyleEntity.getContent());
        arbitraryTextView.setBorderWidth(subtitleStyleEntity.getBolderWidth());
        arbitraryTextView.setTextAlpha(subtitleStyleEntity.getAlphaValue());
    }

    /**
     * Decodes the sticker drawable and asks the manager for a "sticker" layer at the playhead with
     * the 4-second default length.
     */
    public void addSticker(int stickerDrawable) {
        Bitmap stickerBitmap = BitmapFactory.decodeResource(getResources(), stickerDrawable);
        long currentPts = lsoPreview.getCurrentTimeUs();
        long alongDisplayUs = currentPts + DEFAULT_SUBTITLE_DURATION > lsoPreview.getDurationUs() ? lsoPreview.getDurationUs() : DEFAULT_SUBTITLE_DURATION;
        LSOBitmapLayer stickerLayer = ComposeLayerManager.getInstance().addBitmapLayer(stickerBitmap, "sticker", currentPts, DEFAULT_SUBTITLE_DURATION);
        if (stickerLayer == null) {
            showToast(getString(R.string.sticker_add_error));
        }
    }

    /**
     * Removes the last tapped sticker; the reference is cleared only when the manager found the
     * layer.
     */
    public void deleteSticker() {
        if (currentStickerLayer == null) {
            showToast(getString(R.string.xuanzhong_tiezhi_sucai));
            return;
        }
        TotalLayer totalLayer = ComposeLayerManager.getInstance().findAddedLSOLayer(currentStickerLayer);
        if (totalLayer != null) {
            boolean success = ComposeLayerManager.getInstance().deleteAddedLayer(totalLayer);
            currentStickerLayer = null;
            if (!success) {
                showToast(getString(R.string.delete_error));
            }
        }
    }

    /**
     * Turns on the layer's first mosaic area, starts it as the largest centred square of the
     * preview, and keeps it in step with drags on the mosaic overlay.
     */
    public void setMosaicViewSize(LSOLayer layer) {
        if (layer == null) return;

        layer.getMosaicRect1().setEnable(true);

        ViewGroup.LayoutParams params = mosaicView.getLayoutParams();
        params.width = lsoPreview.getWidth();
        params.height = lsoPreview.getHeight();
        mosaicView.setLayoutParams(params);
        mosaicView.setVisibility(View.VISIBLE);

        float mosaicViewWidth = lsoPreview.getWidth();
        float mosaicViewHeight = lsoPreview.getHeight();

        float x = 0f;
        float y = 0f;

        float width = mosaicViewWidth;
        float height = mosaicViewHeight;

        // For example a 1080×1920 preview is taller than wide, so y = (1920 − 1080) / 2 = 420 and
        // the square is 1080×1080 starting at (0, 420).
        if (mosaicViewWidth >= mosaicViewHeight) {
            x = (mosaicViewWidth - mosaicViewHeight) / 2f;
            width = mosaicViewHeight;
        } else {
            y = (mosaicViewHeight - mosaicViewWidth) / 2f;
            height = mosaicViewWidth;
        }
        LSORect rect = new LSORect(
                x,
                y,
                width,
                height);

        layer.getMosaicRect1().setMosaicRect(rect);
        // Each drag hands the overlay's new bounds straight to the same mosaic area of the layer.
        mosaicView.setOnMoveListener(new MosaicView2.onMoveListener() {
            @Override
            public void onMove(float left, float top, float width, float height) {
                LogUtils.d("\u79fb\u52a8\u9a6c\u8d5b\u514b\u5e03\u5c40\uff1a" + left, top, width, height);
                LSORect newRect = new LSORect(
                        left,
                        top,
                        width,
                        height);
                layer.getMosaicRect1().setMosaicRect(newRect);
            }
        });

    }

    /**
     * From Android M on, microphone permission is requested at runtime and the dialog opens only
     * if it is granted; a denial does nothing.
     */
    public void checkRecordPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.request(Manifest.permission.RECORD_AUDIO).subscribe(granted -> {
                if (granted) {
                    showRecordDialog();
                }
            });
        } else {
            showRecordDialog();
        }
    }

    private void showRecordDialog() {
        // Recording needs at least 500 ms left between the playhead and the end of the video.
        if ((lsoPreview.getDurationUs() / 1000 - lsoPreview.getCurrentTimeUs() / 1000) < 500) {
            showToast(getString(R.string.record_time_is_small));
            return;
        }
        // The remaining time in milliseconds is passed to the dialog as the longest recording
        // allowed.
        dialogUtils.showRecordDialog(lsoPreview.getDurationUs() / 1000 - lsoPreview.getCurrentTimeUs() / 1000, new BaseEditorDialogListener<RecordAudioEntity>() {
            @Override
            public void onSelected(int pos, RecordAudioEntity recordAudioEntity) {

            }

            @Override
            public void onConfirm(RecordAudioEntity recordAudioEntity) {
                // The insert time is the playhead in milliseconds, which is also where
                // setAudioLayer places the clip.
                recordAudioEntity.setInsertTime(lsoPreview.getCurrentTimeUs() / 1000);
                String fileName = new File(recordAudioEntity.getPath()).getName();
                String path = recordAudioEntity.getPath();
                // setAudioLayer takes milliseconds, as the recorded duration already is.
                setAudioLayer(path, recordAudioEntity.getDuration(), "audio");
                showToast(getString(R.string.add_success));
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Adds an audio file at the playhead and cuts it so it does not run past the end of the video;
     * addDuration is in milliseconds and label becomes the layer tag.
     */
    public LSOAudioLayer setAudioLayer(String path, long addDuration, String label) {
        LSOAudioLayer lsoAudioLayer = lsoPreview.addAudioLayer(path, lsoPreview.getCurrentTimeUs());
        if (lsoAudioLayer == null) {
            return null;
        }
        //裁剪音频，不超出视频结尾
        long videoDuration = lsoPreview.getDurationUs() / 1000;
        // For example in a 10,000 ms video with the audio starting at 7000 ms, 3000 ms remain, so
        // a 5000 ms track is cut to the time left after the playhead.
        if ((videoDuration - lsoAudioLayer.getStartTimeOfComp() / 1000) >= addDuration) {
            lsoAudioLayer.setCutDurationUs(0, addDuration * 1000);
        } else {
            lsoAudioLayer.setCutDurationUs(0, lsoPreview.getDurationUs() - lsoPreview.getCurrentTimeUs());
        }
        lsoAudioLayer.setTag(label);
        // Recorded in addedLayers so the manager can find and delete it like other overlays.
        addedLayers.add(new TotalLayer(lsoAudioLayer));

        return lsoAudioLayer;
    }

    /**
     * Copies the exported file on an IO thread and reports the result on the main thread, where
     * the progress dialog from the export is finally closed.
     */
    private void moveVideoToPublic(String srcPath) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // The MIME type is looked up from the ".mp4" extension, whatever the exported path
                // ends with.
                boolean isSuccess = CacheUtils.moveVideoToPublic(BaseVideoEditorActivity.this, srcPath, MimeUtils.guessMimeTypeFromExtension(".mp4"));
                emitter.onNext(isSuccess);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Either outcome closes the progress dialog; only the toast differs.
                        if (aBoolean) {
                            dialogUtils.hideProgressDialog();
                            showToast(getString(R.string.export_success));
                        } else {
                            dialogUtils.hideProgressDialog();
                            showToast(getString(R.string.export_error));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("\u79fb\u52a8\u6587\u4ef6\u9519\u8bef:"+e.toString());
                        dialogUtils.hideProgressDialog();
                        showToast(getString(R.string.export_error));
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Lets the user pick exactly one video and adds its sound as an "extract_music" audio layer at
     * the playhead.
     */
    public void goExtractMusic(){
        PhotoSelectorBuilder.builder(BaseVideoEditorActivity.this).mode(PhotoConfig.Mode.VIDEO).minCount(1).maxCount(1).listener(new OnSelectResultListener<List<SelectMediaEntity>>() {
            @Override
            public void onResult(List<SelectMediaEntity> selectMediaEntityList) {
                // A cancelled or empty pick returns without adding anything.
                if (selectMediaEntityList == null || selectMediaEntityList.size() == 0){
                    return;
                }
                SelectMediaEntity selectMediaEntity = selectMediaEntityList.get(0);
                String path = BuildSdkUtils.isAndroidQ() ? selectMediaEntity.getAndroidQPath() : selectMediaEntity.getPath();
                LSOAudioLayer audioLayer = setAudioLayer(path,selectMediaEntity.getDuration(),"extract_music");
                if (audioLayer != null){
                    showToast(getString(R.string.add_success));
                }
            }
        });
    }

    /**
     * Asks for an output resolution, then scales the input composition size to it and starts the
     * export; progress and completion go to the listeners set in initVideoView.
     */
    private void showExportRatioDialog() {
        dialogUtils.showExportRatioDialog(new BaseEditorDialogListener<String>() {

            @Override
            public void onSelected(int pos, String data) {

            }

            @Override
            public void onConfirm(String data) {
                dialogUtils.showProgressDialog();

                int width = lsoPreview.getInputCompWidth();
                int height = lsoPreview.getInputCompHeight();
                DemoSize demoSize = new DemoSize(width, height);
                DemoSize compSize;

                // Matches the labels exactly; any label other than "540P" or "720P" exports at the
                // 1080P size.
                if ("540P".equals(data)) {
                    compSize = ConvertSize.get540PSizeWithCompSize(demoSize);
                } else if ("720P".equals(data)) {
                    compSize = ConvertSize.get720PSizeWithCompSize(demoSize);
                } else {
                    compSize = ConvertSize.get1080PSizeWithCompSize(demoSize);
                }
                lsoPreview.startExport((int) compSize.width, (int) compSize.height);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Back opens the quit dialog instead of finishing at once, unlike the close button.
     */
    @Override
    public void onBackPressed() {
        dialogUtils.showQuitDialog();
    }


}

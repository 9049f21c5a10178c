/*
 * Hosts a video editor: it lays the chosen clips end to end in a LanSong preview composition,
 * mirrors them on the bottom timeline tracks, and routes menu clicks to dialogs that change
 * layers. Clips come either from the media picker or from a saved draft, and the startup order is
 * fixed: onCreate fills the tracks, initLanSongView sizes the preview, and only once the size is
 * ready does initVideo add the concatenated clips. After that, draft overlays and animations are
 * restored. Clip layers live in connectLayers and overlay layers in addedLayers, and both are
 * handed to the ComposeLayerManager singleton. Each edit also records a matching entity in
 * VideoClipDataUtils, and onDestroy saves those entities as a draft before clearing them.
 */
package com.zenvatro.module_videoedit;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selranor.bottomtrackviewlib.BottomTrackView;
import com.selranor.bottomtrackviewlib.TrackModel;
import com.selranor.bottomtrackviewlib.audio.AudioTrackContainerView;
import com.selranor.bottomtrackviewlib.effect.EffectTrackView;
import com.selranor.bottomtrackviewlib.entity.AudioInfoEntity;
import com.selranor.bottomtrackviewlib.entity.DubbingEffectEntity;
import com.selranor.bottomtrackviewlib.entity.EffectTrackInfoEntity;
import com.selranor.bottomtrackviewlib.entity.SpecialEffectEntity;
import com.selranor.bottomtrackviewlib.entity.StickerEffectEntity;
import com.selranor.bottomtrackviewlib.entity.SubtitleEffectEntity;
import com.selranor.bottomtrackviewlib.entity.VideoTrackInfoEntity;
import com.selranor.bottomtrackviewlib.entity.VideoTransitionInfo;
import com.selranor.bottomtrackviewlib.entity.WaterMakerEffectEntity;
import com.selranor.bottomtrackviewlib.video.VideoTrackParentView;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fenghuajueli.libbasecoreui.entity.MenuEntity;
import com.fenghuajueli.libbasecoreui.listener.CustomMenuListener;
import com.fenghuajueli.libbasecoreui.mvp.BaseActivity;
import com.fenghuajueli.libbasecoreui.utils.BuildSdkUtils;
import com.fenghuajueli.libbasecoreui.utils.MyStatusBarUtils;
import com.fenghuajueli.libbasecoreui.utils.RunTimeDataUtils;
import com.fenghuajueli.libbasecoreui.utils.SelectMediaDataUtils;
import com.fenghuajueli.libbasecoreui.utils.TimeUtils;
import com.fenghuajueli.libbasecoreui.widget.CustomMenuView;
import com.zenvatro.lib_data.constants.DraftsConstants;
import com.zenvatro.lib_data.entity.videomodel.AnimationEntity;
import com.zenvatro.lib_data.entity.videomodel.CanvasSelectInfoEntity;
import com.zenvatro.lib_data.entity.videomodel.ClipInfoEntity;
import com.zenvatro.lib_data.entity.videomodel.DraftRecordEntity;
import com.zenvatro.lib_data.entity.videomodel.FilterBean;
import com.zenvatro.lib_data.entity.videomodel.MosaicInfoEntity;
import com.zenvatro.lib_data.entity.videomodel.MusicInfoEntity;
import com.zenvatro.lib_data.entity.videomodel.MusicMediaInfo;
import com.zenvatro.lib_data.entity.videomodel.RecordAudioEntity;
import com.zenvatro.lib_data.entity.videomodel.SpecialEffectsBean;
import com.zenvatro.lib_data.entity.videomodel.SpecialInfoEntity;
import com.zenvatro.lib_data.entity.videomodel.StickerInfoEntity;
import com.zenvatro.lib_data.entity.videomodel.SubtitleInfoEntity;
import com.zenvatro.lib_data.entity.videomodel.SubtitleStyleEntity;
import com.zenvatro.lib_data.entity.videomodel.TextInfo;
import com.zenvatro.lib_data.entity.videomodel.TransitionBean;
import com.zenvatro.lib_data.entity.videomodel.VideoBackGroundEntity;
import com.zenvatro.lib_data.entity.videomodel.WaterMarkerInfoEntity;
import com.zenvatro.lib_pictureselect.PhotoSelectorBuilder;
import com.zenvatro.lib_pictureselect.config.PhotoConfig;
import com.zenvatro.lib_pictureselect.constants.MediaType;
import com.zenvatro.lib_pictureselect.entity.SelectMediaEntity;
import com.zenvatro.lib_pictureselect.interfaces.OnSelectResultListener;
import com.zenvatro.lib_pictureselect.mimetype.MimeUtils;
import com.zenvatro.module_videoedit.config.Constant;
import com.zenvatro.module_videoedit.dialog.AnimationSelectDialog;
import com.zenvatro.module_videoedit.interfaces.BaseEditorDialogListener;
import com.zenvatro.module_videoedit.interfaces.OperationListener;
import com.zenvatro.module_videoedit.lansongcopy.ConnectLayer;
import com.zenvatro.module_videoedit.lansongcopy.view.ArbitraryTextView;
import com.zenvatro.module_videoedit.utils.CacheUtils;
import com.zenvatro.module_videoedit.utils.ComposeLayerManager;
import com.zenvatro.module_videoedit.utils.ConfigDataUtils;
import com.zenvatro.module_videoedit.utils.ConvertSize;
import com.zenvatro.module_videoedit.utils.DemoSize;
import com.zenvatro.module_videoedit.utils.MenuConfigUtils;
import com.zenvatro.module_videoedit.utils.OperationManager;
import com.zenvatro.module_videoedit.utils.TotalLayer;
import com.zenvatro.module_videoedit.utils.VideoClipDataUtils;
import com.zenvatro.module_videoedit.utils.VideoEditorDialogUtils;
import com.zenvatro.module_videoedit.view.MosaicActionView;
import com.zenvatro.module_videoedit.view.MosaicView2;
import com.lansosdk.LanSongFilter.LanSongFilter;
import com.lansosdk.box.LSOAsset;
import com.lansosdk.box.LSOAudioLayer;
import com.lansosdk.box.LSOBitmapAsset;
import com.lansosdk.box.LSOBitmapLayer;
import com.lansosdk.box.LSOEffect;
import com.lansosdk.box.LSOLayer;
import com.lansosdk.box.LSORect;
import com.lansosdk.box.LSOVideoAsset;
import com.lansosdk.box.OnLanSongSDKAddVideoProgressListener;
import com.lansosdk.box.OnLanSongSDKCompDurationChangedListener;
import com.lansosdk.box.OnLanSongSDKErrorListener;
import com.lansosdk.box.OnLanSongSDKExportCompletedListener;
import com.lansosdk.box.OnLanSongSDKExportProgressListener;
import com.lansosdk.box.OnLanSongSDKLayerTouchEventListener;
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
 * The activity keeps two parallel views of one edit: the SDK layers that render it, and the track
 * and data entities that the timeline draws and the draft stores. Each handler updates both views,
 * so a change made in one place only must be copied to the other.
 */
public class VideoEditActivity extends BaseActivity {

    @BindView(R2.id.lsoPreview)
    LSOConcatCompositionView lsoPreview;
    @BindView(R2.id.tvVideoTime)
    TextView tvVideoTime;
    @BindView(R2.id.ivPlayVideo)
    ImageView ivPlayVideo;
    @BindView(R2.id.bottomTrackView)
    BottomTrackView bottomTrackView;
    @BindView(R2.id.customMenuView)
    CustomMenuView customMenuView;

    /**
     * Set when the subtitle style dialog finds its target layer. It is cleared on confirm or
     * cancel, so a null here means no style edit is open.
     */
    LSOBitmapLayer currentEditSubtitleLayer = null;

    /**
     * Track views are fetched from bottomTrackView during track setup, so they are null until
     * initBottomTrack or initDraftsTrack has run.
     */
    private EffectTrackView effectTrackView;
    private AudioTrackContainerView audioTrackView;

    private VideoEditorDialogUtils dialogUtils;

    @BindView(R2.id.arbitraryTextView)
    ArbitraryTextView arbitraryTextView;

    @BindView(R2.id.mosaicView)
    MosaicView2 mosaicView;

    @BindView(R2.id.mosaicActionView)
    MosaicActionView mosaicActionView;

    private VideoTrackParentView videoTrackView;
    /**
     * The special effect currently being previewed by the effect dialog. Each new selection
     * replaces it, confirm records it and then clears it, and cancel removes it from the
     * composition.
     */
    LSOEffect lsoEffect;

    /**
     * The next rotation in degrees for handlerXuanZhuan, which walks 90, 180, 270, 360 and then
     * wraps back to 90.
     */
    int angle = 90;

    /**
     * Text data of the subtitle being restyled. Its zValue is copied onto the new TextInfo on
     * confirm, so the track entry keeps matching the layer.
     */
    TextInfo currentTextInfo = null;

    /**
     * The animation record built by the animation dialog. It is replaced each time the dialog
     * opens, and both the seek bar and the selection write into it.
     */
    AnimationEntity animationEntity;

    /**
     * Snapshot of the adjustment value when the colour dialog opens, so onCancel can put it back.
     */
    float currentTiaoSeValue = 0.0f;

    //是否来源草稿箱
    boolean isFormDrafts = false;
    //播放的状态
    private boolean isPause = true;

    /**
     * Total composition length as "mm:ss" text. It is shown after the slash in tvVideoTime and
     * refreshed when the duration changes.
     */
    private String allVideoTime = "00:00";
    /**
     * Transition length in microseconds: 1000 * 1000 µs is one second.
     */
    private long transitionDuration = 1000 * 1000;
    /**
     * Default display length in microseconds for new subtitles and stickers: 4,000,000 µs is four
     * seconds.
     */
    private long DEFAULT_SUBTITLE_DURATION = 4000 * 1000L;
    /**
     * One ConnectLayer per concatenated clip, in timeline order, so index i matches clip i in
     * VideoClipDataUtils and in the video track.
     */
    private List<ConnectLayer> connectLayers = new ArrayList<>();

    private OperationListener operationListener;

    /**
     * Overlay layers (subtitles, stickers, watermarks, audio and effects) wrapped as TotalLayer.
     * The same list object is handed to ComposeLayerManager in onCreate, so additions here and
     * there land in one list.
     */
    private List<TotalLayer> addedLayers = new ArrayList<>();
    /**
     * Subtitle layer picked on the preview. haveEffectEdit(false) makes it visible again and
     * clears it.
     */
    private LSOLayer currentSubtitleSelectLayer;

    /**
     * Set to false only when draft loading fails, which stops onDestroy from saving a draft.
     */
    private boolean isSaveDrafts = true;

    private DraftRecordEntity draftRecordEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features and flags must be set before super.onCreate and setContentView, or
        // requestWindowFeature fails once content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        MyStatusBarUtils.setStatusBarWhite(this, "#00000000");
        setContentView(R.layout.activity_video_edit);
        // Binds the @BindView fields. Every later step uses them, so this must come before any
        // view access.
        ButterKnife.bind(this);
        dialogUtils = new VideoEditorDialogUtils(this);
        initOperationListener();
        // The manager receives the preview and the overlay list before any clip or layer is added,
        // because its add, find and delete helpers work on these references.
        ComposeLayerManager.getInstance().setLsoPreview(lsoPreview);
        ComposeLayerManager.getInstance().setAddedLayers(addedLayers);
        OperationManager.getInstance().setOperationListener(operationListener);
        // Draft branch: without a draft record it disables saving and closes. Otherwise it loads
        // the draft into VideoClipDataUtils, rebuilds the picked-media list, and then builds the
        // tracks.
        if (isFormDrafts) {
            draftRecordEntity = RunTimeDataUtils.currentDraftRecordEntity;
            if (draftRecordEntity == null) {
                isSaveDrafts = false;
                ToastUtils.showShort(getString(R.string.drafts_data_error));
                finish();
            } else {
                //设置草稿箱中的数据
                VideoClipDataUtils.getInstance().initDraftsData(draftRecordEntity);
                fillSelectMediaFromDrafts();
                initDraftsTrack();
            }

        } else {
            //初始化来自多选页面的数据
            if (SelectMediaDataUtils.getInstance().getClipMediaList() != null) {
                initBottomTrack();
            }
        }

    }

    //TODO 控件监听
    @OnClick({R2.id.ivPlayVideo, R2.id.btnSaveVideo, R2.id.ivCloseEdit})
    public void OnClick(View view) {
        // Toggles playback from the preview's own state, not from isPause. It keeps the timeline's
        // play flag and the button icon in step; the icon shows the action the next tap will take.
        if (view.getId() == R.id.ivPlayVideo) {
            if (lsoPreview.isPlaying()) {
                lsoPreview.pause();
                isPause = true;
                bottomTrackView.setVideoPlay(false);
                setPlayStatus();
            } else {
                lsoPreview.startPreview();
                isPause = false;
                bottomTrackView.setVideoPlay(true);
                setPauseStatus();
            }
        } else if (view.getId() == R.id.btnSaveVideo) {
            showExportRatioDialog();
        } else if (view.getId() == R.id.ivCloseEdit) {
            onBackPressed();
        }
    }

    /**
     * A draft session picks nothing, yet deleting and appending clips work on the picked media:
     * fill it from the draft's clips.
     */
    private void fillSelectMediaFromDrafts() {
        // Builds one SelectMediaEntity per draft clip. A stored uri string is parsed, and
        // otherwise a file uri is made from the path. A positive original duration is preferred
        // over the cut duration, and type 1 becomes IMAGE while anything else becomes VIDEO.
        List<SelectMediaEntity> media = new ArrayList<>();
        for (ClipInfoEntity clip : VideoClipDataUtils.getInstance().getClipInfoEntityList()) {
            File file = new File(clip.getPath());
            SelectMediaEntity entity = new SelectMediaEntity(clip.getUri() != null ? android.net.Uri.parse(clip.getUri()) : android.net.Uri.fromFile(file),
                    clip.getPath(), clip.getPath(), MimeUtils.guessMimeTypeFromExtension(MimeUtils.guessExtensionFromPath(clip.getPath())),
                    clip.getOriginDuration() > 0 ? clip.getOriginDuration() : clip.getDuration(), file.getName(), file.length(), 0, 0);
            entity.setType(clip.getType() == 1 ? MediaType.Type.IMAGE : MediaType.Type.VIDEO);
            media.add(entity);
        }
        // Replacing the picker list here lets handlerDeleteVideo's one-clip guard and
        // insertAddMedia's append work in draft sessions too.
        SelectMediaDataUtils.getInstance().setClipMediaList(media);
    }

    /**
     * Draft version of track setup. Clips are placed with their saved cut start and end rather
     * than the full length, and the speed passed is always 1.0.
     */
    private void initDraftsTrack() {
        bottomTrackView.setVideoTrackModel(TrackModel.VideoTrackModel.NORMAL);
        setBottomTrackViewListener();
        dialogUtils.showProgressDialog();
        videoTrackView = bottomTrackView.getVideoTrackView();
        audioTrackView = bottomTrackView.getAudioTrackContainerView();
        effectTrackView = bottomTrackView.getEffectTrackView();
        customMenuView.setMenuData(MenuConfigUtils.getEditorMenu(this));
        customMenuView.setCustomMenuListener(new CustomMenuListener() {
            @Override
            public void primaryMenuClick(int position, MenuEntity menuEntity) {
                //一级菜单
                handlerFirstMenuClick(position, menuEntity);
            }

            @Override
            public void childMenuClick(int position, MenuEntity menuEntity, String oneMenuName) {
                //二级菜单
                handlerSecondMenuClick(position, menuEntity, oneMenuName);
            }
        });

        // Adds each draft clip to the video track in list order, which keeps track index i equal
        // to clip index i.
        for (ClipInfoEntity clipInfoEntity : VideoClipDataUtils.getInstance().getClipInfoEntityList()) {
            LogUtils.d("当前视频的速度：" + clipInfoEntity.getSpeed());
            bottomTrackView.addVideoToTrack(clipInfoEntity.getPath(), clipInfoEntity.getDuration(), clipInfoEntity.getCutStartTime(),
                    clipInfoEntity.getCutEndTime(), 1.0f, clipInfoEntity.getType() == 1);
        }

        // Composition size defaults to 720x1280 and is replaced by the first video clip that
        // reports a non-zero width and height. Images are skipped, and a clip that throws just
        // moves the loop on. For example, clips [image, 1920x1080 video] give 1920x1080.
        int compWidth = 720;
        int compHeight = 1280;
        for (int i = 0; i < VideoClipDataUtils.getInstance().getClipInfoEntityList().size(); i++) {
            ClipInfoEntity clipInfoEntity = VideoClipDataUtils.getInstance().getClipInfoEntityList().get(i);
            if (clipInfoEntity.getType() == 0) {
                //是视频
                try {
                    LSOVideoAsset lsoVideoAsset = new LSOVideoAsset(clipInfoEntity.getPath());
                    if (lsoVideoAsset.getWidth() != 0 && lsoVideoAsset.getHeight() != 0) {
                        compWidth = lsoVideoAsset.getWidth();
                        compHeight = lsoVideoAsset.getHeight();
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        initLanSongView(compWidth, compHeight);
    }

    /**
     * Sizes the preview asynchronously and registers the SDK callbacks for selection, touch,
     * export progress, export completion and errors. Clip loading waits for onSizeReady.
     */
    private void initLanSongView(int compWidth, int compHeight) {
        lsoPreview.setCompositionSizeAsync(compWidth, compHeight, new OnCompositionSizeReadyListener() {
            @Override
            public void onSizeReady() {
                try {
                    // Matches the subtitle editor overlay to the preview's on-screen size and
                    // tells it the composition size, so text drawn there can be converted to
                    // composition coordinates.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(lsoPreview.getWidth(),
                            lsoPreview.getHeight(),
                            Gravity.CENTER);
                    arbitraryTextView.setLayoutParams(params);
                    arbitraryTextView.setVisibility(View.GONE);
                    arbitraryTextView.reset();
                    arbitraryTextView.setCompSize(lsoPreview.getCompWidth(), lsoPreview.getCompHeight());
                    // After 500 ms the clips are added and preview starts. The delay comes after
                    // size setup on the preview's message queue.
                    lsoPreview.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            initVideo();
                            startPreview();
                        }
                    }, 500);
                } catch (Exception e) {
                    LogUtils.e("SDK预览失败：" + e.toString());
                    //出现问题
                }
            }
        });


        lsoPreview.setOnLanSongSDKUserSelectedLayerListener(new OnLanSongSDKUserSelectedLayerListener() {
            @Override
            public void onSelected(LSOLayer lsoLayer) {
                // Layers without a tag are ignored. Only tagged overlay layers (sticker,
                // water_mark, subtitle) lead to track edits.
                if (lsoLayer == null || lsoLayer.getTag() == null) {
                    return;
                }
                // Clears every selection first, then checks that the layer is known to the manager
                // and has a position. Either failure shows a toast and stops.
                ComposeLayerManager.getInstance().unselectedAllLayer();
                TotalLayer layerContainer = ComposeLayerManager.getInstance().findAddedLSOLayer(lsoLayer);
                if (layerContainer == null) {
                    VideoEditActivity.this.showToast(VideoEditActivity.this.getResources()
                            .getString(R.string.jianying_VideoOperateActivity_check_no_add));
                    return;
                }
                int currentLayerPosition = ComposeLayerManager.getInstance().findAddedLSOLayerPosition(lsoLayer);
                if (currentLayerPosition == -1) {
                    VideoEditActivity.this.showToast(VideoEditActivity.this.getResources()
                            .getString(R.string.jianying_VideoOperateActivity_check_no_timer_shaft));
                    return;
                }
                // Routes by tag to the matching track edit. A subtitle is found on the track by
                // the zValue stored in its TextInfo user object, and the overlay editor is loaded
                // with that text.
                if (lsoLayer.getTag().equals("sticker")) {
                    effectTrackView.setStickerEdit(lsoLayer);
                } else if (lsoLayer.getTag().equals("water_mark")) {
                    effectTrackView.setWaterMakerEdit(lsoLayer);
                } else if (lsoLayer.getTag().equals("subtitle")) {
                    currentSubtitleSelectLayer = lsoLayer;
                    lsoLayer.setVisibility(true);
                    if (lsoLayer.getUserObject() != null && lsoLayer.getUserObject() instanceof TextInfo) {
                        TextInfo editTextInfo = (TextInfo) lsoLayer.getUserObject();
                        arbitraryTextView.loadTextInfo(editTextInfo);
                        effectTrackView.setSubtitleEdit(editTextInfo.getZValue());
                    }
                } else if (lsoLayer.getTag().equals("subtitle_list")) {
                    //字幕列表
                }
            }

            @Override
            public void onCancel() {

            }

        });

        // Touch callbacks only log. Layer geometry is read back from the layer when drafts are
        // saved, not kept here.
        lsoPreview.setOnLanSongSDKLayerTouchEventListener(new OnLanSongSDKLayerTouchEventListener() {
            @Override
            public void onLayerTouchRotate(LSOLayer lsoLayer, float rotation) {
                LogUtils.d("图层旋转：" + lsoLayer.getRotation(), rotation);
            }

            @Override
            public void onLayerTouchScale(LSOLayer lsoLayer, float scaleX, float scaleY) {
                LogUtils.d("图层缩放：" + lsoLayer.getScaleWidth(), lsoLayer.getScaleHeight(), scaleX, scaleY);
            }

            @Override
            public void onLayerTouchMove(LSOLayer lsoLayer, float moveX, float moveY) {
                LogUtils.d("图层移动：" + lsoLayer.getCurrentRectInComp(), lsoLayer.getCurrentRectInView(), moveX, moveY);
            }

            @Override
            public void onLayerTouchDown(LSOLayer lsoLayer) {

            }

            @Override
            public void onLayerTouchUp() {

            }

            @Override
            public void onLayerTouchRotate3D(LSOLayer lsoLayer, float px, float py, float pz) {

            }
        });

        // Export progress is a percent pushed into the progress dialog. The completed callback
        // then copies the file out and closes the dialog.
        lsoPreview.setOnLanSongSDKExportProgressListener(new OnLanSongSDKExportProgressListener() {
            @Override
            public void onLanSongSDKExportProgress(long timeUs, int percent) {
                dialogUtils.setExportProgress(percent);
            }
        });

        lsoPreview.setOnLanSongSDKExportCompletedListener(new OnLanSongSDKExportCompletedListener() {
            @Override
            public void onLanSongSDKExportCompleted(String videoPath) {
                moveVideoToPublic(videoPath);
            }
        });

        // Any SDK error shows its code and closes the editor. onDestroy still runs, so the draft
        // is still saved when isSaveDrafts is true.
        lsoPreview.setOnLanSongSDKErrorListener(new OnLanSongSDKErrorListener() {
            @Override
            public void onLanSongSDKError(int errorCode) {
                dialogUtils.hideProgressDialog();
                ToastUtils.showShort(getString(R.string.sdk_error_tips, errorCode));
                //出现问题
                VideoEditActivity.this.finish();
            }
        });
    }

    /**
     * Copies the exported mp4 to public storage on an io thread and reports on the main thread.
     * The progress dialog closes on success, failure or exception.
     */
    private void moveVideoToPublic(String videoPath) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                boolean isSuccess = CacheUtils.moveVideoToPublic(VideoEditActivity.this, videoPath, MimeUtils.guessMimeTypeFromExtension(".mp4"));
                emitter.onNext(isSuccess);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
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
                LogUtils.e("移动文件错误:" + e.toString());
                dialogUtils.hideProgressDialog();
                showToast(getString(R.string.export_error));
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Fresh-session track setup. Each picked item goes onto the video track and gets a
     * ClipInfoEntity in the same order, so track, clip data and later connectLayers line up by
     * index.
     */
    private void initBottomTrack() {
        bottomTrackView.setVideoTrackModel(TrackModel.VideoTrackModel.NORMAL);
        setBottomTrackViewListener();

        for (SelectMediaEntity selectMediaEntity : SelectMediaDataUtils.getInstance().getClipMediaList()) {
            boolean isPhoto = selectMediaEntity.getType() == MediaType.Type.IMAGE;
            // Photos get a fixed 3000 ms on the track; videos use their full picked duration, with
            // a cut from 0 to that duration.
            long duration = isPhoto ? 3000 : selectMediaEntity.getDuration();
            //如果是Android Q,需要选择拷贝路径，否者无法读取视频信息。
            String videoPath = BuildSdkUtils.isAndroidQ() ? selectMediaEntity.getAndroidQPath() : selectMediaEntity.getPath();
            //添加视频到轨道
            bottomTrackView.addVideoToTrack(videoPath, duration, 0, duration, 1.0f, isPhoto);

            // Type 1 marks a photo and 0 a video, the same coding that initVideo and
            // initDraftsTrack read back from drafts.
            ClipInfoEntity clipInfoEntity = new ClipInfoEntity(selectMediaEntity.getUri().toString(), videoPath, isPhoto ? 1 : 0);
            VideoClipDataUtils.getInstance().addClipToList(clipInfoEntity);
        }


        videoTrackView = bottomTrackView.getVideoTrackView();
        audioTrackView = bottomTrackView.getAudioTrackContainerView();
        effectTrackView = bottomTrackView.getEffectTrackView();
        customMenuView.setMenuData(MenuConfigUtils.getEditorMenu(this));
        customMenuView.setCustomMenuListener(new CustomMenuListener() {
            @Override
            public void primaryMenuClick(int position, MenuEntity menuEntity) {
                //一级菜单
                handlerFirstMenuClick(position, menuEntity);
            }

            @Override
            public void childMenuClick(int position, MenuEntity menuEntity, String oneMenuName) {
                //二级菜单
                handlerSecondMenuClick(position, menuEntity, oneMenuName);
            }
        });
        // Shows progress before the size probe. initVideo hides it once the clips are added, or on
        // failure.
        dialogUtils.showProgressDialog();
        int compWidth = 720;
        int compHeight = 1280;
        // Same composition size probe as the draft path, reading the Android Q copy path when
        // needed. The first video with a usable size wins, and otherwise it stays 720x1280.
        for (int i = 0; i < SelectMediaDataUtils.getInstance().getClipMediaList().size(); i++) {
            if (SelectMediaDataUtils.getInstance().getClipMediaList().get(i).getType() == MediaType.Type.VIDEO) {
                //是视频
                try {
                    String path = BuildSdkUtils.isAndroidQ() ? SelectMediaDataUtils.getInstance().getClipMediaList().get(i).getAndroidQPath() : SelectMediaDataUtils.getInstance().getClipMediaList().get(i).getPath();
                    LSOVideoAsset lsoVideoAsset = new LSOVideoAsset(path);
                    if (lsoVideoAsset.getWidth() != 0 && lsoVideoAsset.getHeight() != 0) {
                        compWidth = lsoVideoAsset.getWidth();
                        compHeight = lsoVideoAsset.getHeight();
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        initLanSongView(compWidth, compHeight);

    }

    /**
     * Turns each clip into a bitmap or video asset, from the draft clips or from the picked media,
     * and concatenates them into the preview. Items of any other type are skipped. With no assets
     * it returns and the progress dialog stays open.
     */
    private void initVideo() {
        try {
            List<LSOAsset> lsoAssets = new ArrayList<>();
            if (isFormDrafts) {
                for (ClipInfoEntity clipInfoEntity : VideoClipDataUtils.getInstance().getClipInfoEntityList()) {
                    if (clipInfoEntity.getType() == 1) {
                        lsoAssets.add(new LSOBitmapAsset(clipInfoEntity.getPath()));
                    } else if (clipInfoEntity.getType() == 0) {
                        lsoAssets.add(new LSOVideoAsset(clipInfoEntity.getPath()));
                    }
                }
            } else {
                for (SelectMediaEntity selectMediaEntity : SelectMediaDataUtils.getInstance().getClipMediaList()) {
                    String videoPath = BuildSdkUtils.isAndroidQ() ? selectMediaEntity.getAndroidQPath() : selectMediaEntity.getPath();
                    if (selectMediaEntity.getType() == MediaType.Type.IMAGE) {
                        lsoAssets.add(new LSOBitmapAsset(videoPath));
                    } else if (selectMediaEntity.getType() == MediaType.Type.VIDEO) {
                        lsoAssets.add(new LSOVideoAsset(videoPath));
                    }
                }
            }
            if (lsoAssets.size() == 0) {
                return;
            }
            // Completion order matters here. connectLayers are built first, so initOtherData and
            // addAnimation can index them, and preview starts before the draft overlays are added.
            lsoPreview.addConcatLayerListAsync(lsoAssets, new OnLanSongSDKAddVideoProgressListener() {
                @Override
                public void onAddVideoProgress(int currentLayerIndex, int totalLayerCount, int percent) {
                    dialogUtils.setProgress(currentLayerIndex, totalLayerCount, percent);
                }

                @Override
                public void onAddVideoCompleted(List<LSOLayer> layers, boolean isSuccess) {
                    addToConnectLayers(layers);
                    startPreview();
                    if (isFormDrafts) {
                        //设置所有草稿箱中的数据
                        try {
                            initOtherData();
                        } catch (Exception e) {
                            // If a restored draft overlay throws, the editor closes with a toast
                            // instead of showing a half-built draft.
                            dialogUtils.hideProgressDialog();
                            showToast(getString(R.string.drafts_data_error));
                            VideoEditActivity.this.finish();
                        }
                    }
                    dialogUtils.hideProgressDialog();
                }
            });
        } catch (Exception e) {
            LogUtils.e("SDK初始化错误：" + e.toString());
            dialogUtils.hideProgressDialog();
        }

    }

    //插入后添加到图层数组
    private void addToConnectLayersByAfter(List<LSOLayer> layers) {
        // Appends layers after the existing clips. Each ConnectLayer index is the list size at
        // insertion, so indices continue from the last clip; for example, two layers added after
        // three clips get 3 and 4.
        for (int i = 0; i < layers.size(); i++) {
            LSOLayer lsoConcatVideoLayer = layers.get(i);
            ConnectLayer connectLayer = new ConnectLayer(lsoConcatVideoLayer, connectLayers.size());
            connectLayers.add(connectLayer);
        }

        ComposeLayerManager.getInstance().setConnectLayers(connectLayers);
    }

    //添加视频到图层数组
    private void addToConnectLayers(List<LSOLayer> layers) {
        // Wraps each new concat layer in a ConnectLayer and, for drafts, first restores that
        // clip's saved settings, matching layer i to clip entity i.
        for (int i = 0; i < layers.size(); i++) {
            LSOLayer lsoConcatVideoLayer = layers.get(i);
            //草稿箱中恢复图层参数
            if (isFormDrafts) {
                ClipInfoEntity clipInfoEntity = VideoClipDataUtils.getInstance().getClipInfoEntity(i);
                lsoConcatVideoLayer.setRotation(clipInfoEntity.getRotation());
                lsoConcatVideoLayer.setOpacityPercent(clipInfoEntity.getAlphaValue());
                lsoConcatVideoLayer.setBeautyLevel(clipInfoEntity.getMeiYanValue());
                lsoConcatVideoLayer.setScaledValue(clipInfoEntity.getScaleWidth(), clipInfoEntity.getScaleHeight());
                lsoConcatVideoLayer.setPosition(clipInfoEntity.getX(), clipInfoEntity.getY());
                lsoConcatVideoLayer.setBrightnessPercent2X(clipInfoEntity.getLight());
                lsoConcatVideoLayer.setContrastFilterPercent2X(clipInfoEntity.getDuibidu());
                lsoConcatVideoLayer.setSaturationFilterPercent2X(clipInfoEntity.getBaohedu());
                lsoConcatVideoLayer.setSharpFilterPercent2X(clipInfoEntity.getRuihua());
                lsoConcatVideoLayer.setWhiteBalanceFilterPercent2X(clipInfoEntity.getBaipingheng());
                lsoConcatVideoLayer.setHueFilterPercent2X(clipInfoEntity.getSedu());
                lsoConcatVideoLayer.setExposurePercent2X(clipInfoEntity.getBaoguangdu());
                // A filter is restored only when a name is stored and it is not the "none" label.
                // The name is looked up as an index into the same filter list the filter dialog
                // uses.
                if (!TextUtils.isEmpty(clipInfoEntity.getFilterName()) && !clipInfoEntity.getFilterName().equals(getString(R.string.none_status))) {
                    int position = CacheUtils.findFilterPosition(this, clipInfoEntity.getFilterName());
                    lsoConcatVideoLayer.setFilter(ConfigDataUtils.getFilters(this).get(position));
                    videoTrackView.setVideoFilter(i);
                }

                // Cut times are stored in milliseconds and the SDK takes microseconds. A cut of
                // 500–2500 ms becomes 500,000–2,500,000 µs. Speed is always restored as 1.0.
                if (lsoConcatVideoLayer.isVideoLayer()) {
                    //设置裁剪
                    lsoConcatVideoLayer.setCutDurationUs(clipInfoEntity.getCutStartTime() * 1000, clipInfoEntity.getCutEndTime() * 1000);
                    //设置倒序
                    lsoConcatVideoLayer.setVideoReverse(clipInfoEntity.isReverse());
                    lsoConcatVideoLayer.setVideoSpeed(1.0f);
                }

                // Horizontal flip is checked first, so a clip saved with both flags gets only the
                // horizontal mirror.
                if (clipInfoEntity.isHorizontalFlip()) {
                    //水平翻转
                    lsoConcatVideoLayer.setLayerMirror(true, false);
                } else if (clipInfoEntity.isVerticalFlip()) {
                    //垂直翻转
                    lsoConcatVideoLayer.setLayerMirror(false, true);
                }

                // A saved mosaic turns on the layer's first mosaic rectangle with its stored pixel
                // size and rectangle.
                if (clipInfoEntity.getMosaicInfoEntity() != null) {
                    //有马赛克数据
                    lsoConcatVideoLayer.getMosaicRect1().setEnable(true);
                    lsoConcatVideoLayer.getMosaicRect1().setPixelWidth(clipInfoEntity.getMosaicInfoEntity().getMosaicRadios());
                    LSORect lsoRect = new LSORect(clipInfoEntity.getMosaicInfoEntity().getX(), clipInfoEntity.getMosaicInfoEntity().getY(), clipInfoEntity.getMosaicInfoEntity().getWidth(), clipInfoEntity.getMosaicInfoEntity().getHeight());
                    lsoConcatVideoLayer.getMosaicRect1().setMosaicRect(lsoRect);

                }
            }
            ConnectLayer connectLayer = new ConnectLayer(lsoConcatVideoLayer, connectLayers.size());
            connectLayers.add(connectLayer);
        }
        ComposeLayerManager.getInstance().setConnectLayers(connectLayers);

    }

    /**
     * Restores draft animations and special effects per clip. It runs after initOtherData's
     * overlays because it needs connectLayers and effectTrackView, and a failing clip shows a
     * toast while the loop goes on to the next clip.
     */
    private void addAnimation() {
        for (int i = 0; i < connectLayers.size(); i++) {
            if (isFormDrafts) {
                //初始化草稿箱的动画
                ConnectLayer connectLayer = connectLayers.get(i);
                LSOLayer lsoLayer = connectLayer.getLsoConcatVideoLayer();
                try {
                    ClipInfoEntity clipInfoEntity = VideoClipDataUtils.getInstance().getClipInfoEntity(i);
                    if (clipInfoEntity.getAnimationIn() != null) {
                        // Animation files are found from the stored type and name. Durations are
                        // set on the ConnectLayer so the layer plays the saved length.
                        connectLayer.setDraftLsoAnimationIn(CacheUtils.findAnimationPath(this, clipInfoEntity.getAnimationIn().getAnimationType(), clipInfoEntity.getAnimationIn().getAnimationName()));
                        connectLayer.setDraftAnimationInDuration(clipInfoEntity.getAnimationIn().getAnimationDuration());

                    }

                    if (clipInfoEntity.getAnimationOut() != null) {
                        connectLayer.setDraftLsoAnimationOut(CacheUtils.findAnimationPath(this, clipInfoEntity.getAnimationOut().getAnimationType(), clipInfoEntity.getAnimationOut().getAnimationName()));
                        connectLayer.setDraftAnimationOutDuration(clipInfoEntity.getAnimationOut().getAnimationDuration());
                    }

                    List<AnimationEntity> pointList = clipInfoEntity.getPointAnimationData();
                    for (AnimationEntity animationEntity : pointList) {
                        // Point animations are placed at their saved time converted from ms to µs.
                        // A duration is applied only when the placement reports success.
                        boolean isSuccess = connectLayer.setDraftLsoAnimationGroup(CacheUtils.findAnimationPath(this, animationEntity.getAnimationType(), animationEntity.getAnimationName()), animationEntity.getAnimationTime() * 1000);
                        if (isSuccess) {
                            connectLayer.setDraftAnimationGroupDuration(animationEntity.getAnimationDuration());
                        }
                    }
                    //设置特效
                    List<SpecialInfoEntity> specialInfoEntityList = clipInfoEntity.getSpecialEffectEntityList();
                    for (SpecialInfoEntity infoEntity : specialInfoEntityList) {
                        //根据type和名称找到具体路径
                        String lsoEffectPath = CacheUtils.findEffectPath(this, infoEntity.getType(), infoEntity.getName());
                        LogUtils.d("特效的参数：" + GsonUtils.toJson(infoEntity));
                        LogUtils.d("特效的路径：" + lsoEffectPath);
                        // Effects are attached without starting playback, at insertTime converted
                        // to µs. Only effects that were created get a track entry, spanning
                        // insertTime to insertTime plus duration in ms and tied to clip index i.
                        LSOEffect lsoEffect = ComposeLayerManager.getInstance().setLSOEffectNoPlay(lsoEffectPath, lsoLayer, infoEntity.getInsertTime() * 1000);
                        if (lsoEffect != null) {
                            SpecialEffectEntity specialEffectEntity = new SpecialEffectEntity(infoEntity.getInsertTime(),
                                    infoEntity.getInsertTime() + infoEntity.getDuration(),
                                    i);
                            specialEffectEntity.setTag(lsoEffect);
                            effectTrackView.addEffectTrack(specialEffectEntity);
                        }
                    }

                } catch (Exception e) {
                    showToast(getString(R.string.drafts_init_data_error));
                }
            }
        }

    }

    /**
     * Registers the progress and duration listeners once and starts the preview. The isRunning
     * guard makes a second call from onAddVideoCompleted a no-op.
     */
    private void startPreview() {
        if (lsoPreview.isRunning()) return;
        lsoPreview.setOnLanSongSDKPlayProgressListener(new OnLanSongSDKPlayProgressListener() {
            @Override
            public void onLanSongSDKPlayProgress(long timeUs, int percent) {
                // 这时间是微秒
                setTextTime(timeUs / 1000);
                // Maps play time to a track scroll offset. At 5,000,000 µs of 20,000,000 µs with a
                // maximum track width of 2000 px, the offset is 0.25 × 2000 = 500 px.
                int lastPosition = Math.round(timeUs / (float) (lsoPreview.getDurationUs()) * bottomTrackView.getVideoTrackView().getMaxVideoEditWidth());
                bottomTrackView.smoothScrollTo(lastPosition, 0);
                // At 100 percent the preview seeks to 0 and the track scrolls back, so the next
                // play starts from the beginning.
                if (percent == 100) {
                    lsoPreview.seekToTimeUs(0);
                    bottomTrackView.smoothScrollTo(0, 0);
                    setPlayStatus();
                }

            }
        });

        lsoPreview.setOnLanSongSDKCompDurationChangedListener(new OnLanSongSDKCompDurationChangedListener() {
            @Override
            public void onLanSongSDKDurationChanged(long durationUs) {
                LogUtils.d("总时长改变了：" + durationUs);
                // SDK durations are in µs. Dividing by 1000 gives the milliseconds that TimeUtils
                // formats.
                allVideoTime = TimeUtils.msecToTime(durationUs / 1000);
                setTextTime(durationUs / 1000);
            }
        });
        // tvVideoTime is reset to 00:00 against the known total, until progress callbacks take
        // over.
        lsoPreview.startPreview(true);
        tvVideoTime.setText("00:00/" + allVideoTime);
    }

    /**
     * Rebuilds draft overlays in a fixed order: music, dubbing, stickers, watermarks, background,
     * subtitles, then animations and effects. Each restored SDK layer is stored as the tag of its
     * data entity, so later deletes can find the entity by layer.
     */
    private void initOtherData() {
        dialogUtils.showProgressDialog();
        for (MusicInfoEntity musicInfoEntity : VideoClipDataUtils.getInstance().getMusicInfoEntities()) {
            LogUtils.d("音乐数据：" + GsonUtils.toJson(musicInfoEntity));
            LSOAudioLayer audioLayer = setDraftsAudioLayer(musicInfoEntity.getPath(), musicInfoEntity.getInsertTime(),
                    musicInfoEntity.getDuration(), musicInfoEntity.getCutStartTime(), musicInfoEntity.getCutEndTime(), "music");
            if (audioLayer == null) {
                continue;
            }

            // Takes the file name after the last slash as the track label. Without a slash the
            // index is 0 and the whole path is used.
            int startNameIndex = musicInfoEntity.getPath().lastIndexOf("/") + 1;
            String musicName = "草稿箱音乐";
            if (startNameIndex != -1) {
                musicName = musicInfoEntity.getPath().substring(startNameIndex);
            }
            // Track times are in ms. Start, length, trim in and trim out are read back from the
            // created layer rather than the draft, so the track shows what the SDK accepted.
            audioTrackView.addOneAudioTrack(musicInfoEntity.getPath(), musicName, audioLayer.getStartTimeOfComp() / 1000,
                    (audioLayer.getCutEndTimeUs() / 1000) - (audioLayer.getCutStartTimeUs() / 1000),
                    audioLayer.getCutStartTimeUs() / 1000, audioLayer.getCutEndTimeUs() / 1000, audioLayer);
            musicInfoEntity.setTag(audioLayer);
        }

        for (RecordAudioEntity recordAudioEntity : VideoClipDataUtils.getInstance().getRecordAudioEntities()) {
            LogUtils.json(recordAudioEntity);
            LSOAudioLayer audioLayer = setDraftsAudioLayer(recordAudioEntity.getPath(), recordAudioEntity.getInsertTime(),
                    recordAudioEntity.getDuration(), recordAudioEntity.getCutStartTime(), recordAudioEntity.getCutEndTime(), "audio");
            if (audioLayer == null) {
                continue;
            }
            // Dubbing goes on the effect track, not the audio track, spanning insertTime to
            // insertTime plus duration in ms.
            DubbingEffectEntity dubbingEffectEntity = new DubbingEffectEntity(recordAudioEntity.getInsertTime(), recordAudioEntity.getInsertTime() +
                    recordAudioEntity.getDuration());
            dubbingEffectEntity.setTag(audioLayer);
            effectTrackView.addEffectTrack(dubbingEffectEntity);
            recordAudioEntity.setTag(audioLayer);
        }


        for (StickerInfoEntity stickerInfoEntity : VideoClipDataUtils.getInstance().getStickerInfoEntities()) {
            Bitmap bitmap = null;
            // Type 0 stickers index the love sticker list and others the emoji list. An
            // out-of-range position leaves the bitmap null and the sticker is skipped.
            if (stickerInfoEntity.getType() == 0) {
                //爱心贴纸
                if (stickerInfoEntity.getStickerPosition() >= 0 && stickerInfoEntity.getStickerPosition() < ConfigDataUtils.getLoveStickerList(this).size()) {
                    bitmap = BitmapFactory.decodeResource(getResources(), ConfigDataUtils.getLoveStickerList(this).get(stickerInfoEntity.getStickerPosition()));
                }

            } else {
                //emoji贴纸;
                if (stickerInfoEntity.getStickerPosition() >= 0 && stickerInfoEntity.getStickerPosition() < ConfigDataUtils.getEmojiStickerList(this).size()) {
                    bitmap = BitmapFactory.decodeResource(getResources(), ConfigDataUtils.getEmojiStickerList(this).get(stickerInfoEntity.getStickerPosition()));
                }
            }

            if (bitmap != null) {
                LSOBitmapLayer lsoBitmapLayer = ComposeLayerManager.getInstance().addBitmapLayer(bitmap, "sticker", stickerInfoEntity.getInsertTime() * 1000,
                        stickerInfoEntity.getDuration() * 1000);
                if (lsoBitmapLayer != null) {
                    lsoBitmapLayer.setPosition(stickerInfoEntity.getX(), stickerInfoEntity.getY());
                    lsoBitmapLayer.setScaledValue(stickerInfoEntity.getWidth(), stickerInfoEntity.getHeight());
                    //添加到编辑轨道中
                    StickerEffectEntity stickerEffectEntity = new StickerEffectEntity(stickerInfoEntity.getInsertTime(), stickerInfoEntity.getInsertTime() +
                            stickerInfoEntity.getDuration());
                    stickerEffectEntity.setTag(lsoBitmapLayer);
                    effectTrackView.addEffectTrack(stickerEffectEntity);
                    stickerInfoEntity.setTag(lsoBitmapLayer);
                }

            }

        }

        // Each watermark image is decoded twice: first bounds only, then with the sample size from
        // computeScale. This keeps the bitmap near 300 px on its larger side ratio.
        for (WaterMarkerInfoEntity waterMarkerInfoEntity : VideoClipDataUtils.getInstance().getWaterMarkerInfoEntities()) {
            //添加水印

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(waterMarkerInfoEntity.getPath(), options);
            int scale = computeScale(options, 300, 300);
            options.inSampleSize = scale;
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(waterMarkerInfoEntity.getPath(), options);
            LSOBitmapLayer waterMarkLayer = ComposeLayerManager.getInstance().addWaterMakerBitmapLayer(bitmap, "water_mark", waterMarkerInfoEntity.getInsertTime() * 1000);
            if (waterMarkLayer != null) {
                waterMarkLayer.setPosition(waterMarkerInfoEntity.getX(), waterMarkerInfoEntity.getY());
                waterMarkLayer.setScaledValue(waterMarkerInfoEntity.getWidth(), waterMarkerInfoEntity.getHeight());
                waterMarkLayer.setRotation(waterMarkerInfoEntity.getRotation());
                //添加水印图层
                WaterMakerEffectEntity waterMakerEffectEntity = new WaterMakerEffectEntity(waterMarkerInfoEntity.getInsertTime(),
                        waterMarkerInfoEntity.getEndTime());
                waterMakerEffectEntity.setTag(waterMarkLayer);
                effectTrackView.addEffectTrack(waterMakerEffectEntity);
                waterMarkerInfoEntity.setTag(waterMarkLayer);
            }
        }


        // Background type 0 is an image path, 1 a drawable resource and 2 a solid colour. Any
        // other type leaves the background unchanged.
        if (VideoClipDataUtils.getInstance().getVideoBackGroundEntity() != null) {
            VideoBackGroundEntity videoBackGroundEntity = VideoClipDataUtils.getInstance().getVideoBackGroundEntity();
            switch (videoBackGroundEntity.getBgType()) {
                case 0:
                    //设置背景图片路径
                    ComposeLayerManager.getInstance().getLsoPreview().setBackGroundBitmapPath(videoBackGroundEntity.getBgPath());
                    break;
                case 1:
                    //设置背景图片的res
                    ComposeLayerManager.getInstance().getLsoPreview().setBackGroundBitmap(BitmapFactory.decodeResource(getResources(),
                            videoBackGroundEntity.getBgResId()));
                    break;
                case 2:
                    //设置纯色背景
                    ComposeLayerManager.getInstance().getLsoPreview().setBackgroundColor(videoBackGroundEntity.getBgColor());
                    break;
            }
        }

        // Each subtitle is drawn by loading its TextInfo into the overlay editor and taking its
        // bitmap. The layer is moved from the current time to its saved inPoint, and the editor is
        // reset and hidden after each one.
        for (SubtitleInfoEntity subtitleInfoEntity : VideoClipDataUtils.getInstance().getSubtitleInfoEntities()) {
            arbitraryTextView.setVisibility(View.VISIBLE);
            arbitraryTextView.loadTextInfo(subtitleInfoEntity.getTextInfo());
            Bitmap bitmap = arbitraryTextView.getTextBitmap();
            TextInfo textInfo = subtitleInfoEntity.getTextInfo();
            LSOBitmapLayer textLayer = lsoPreview.addBitmapLayer(bitmap, lsoPreview.getCurrentTimeUs());
            if (textLayer != null) {
                textLayer.setScaledValue(subtitleInfoEntity.getWidth(), subtitleInfoEntity.getHeight());
                textLayer.setPosition(subtitleInfoEntity.getX(), subtitleInfoEntity.getY());
                textLayer.setRotation(textInfo.getTotalAngle());
                textLayer.setDisplayDurationUs(subtitleInfoEntity.getDuration() * 1000);
                textLayer.setStartTimeOfComp(subtitleInfoEntity.getInPoint() * 1000);
                textLayer.setTag("subtitle");
                textLayer.setUserObject(textInfo);
                addedLayers.add(new TotalLayer(textLayer));
                arbitraryTextView.setVisibility(View.GONE);
                arbitraryTextView.reset();

                // The track entry carries the TextInfo zValue, which is how subtitle track items
                // are matched to layers later.
                SubtitleEffectEntity subtitleEffectEntity = new SubtitleEffectEntity(textLayer.getStartTimeOfComp() / 1000,
                        textLayer.getStartTimeOfComp() / 1000 + subtitleInfoEntity.getDuration());
                subtitleEffectEntity.setzValue(textInfo.getZValue());
                effectTrackView.addEffectTrack(subtitleEffectEntity);
                subtitleInfoEntity.setTag(textLayer);
            }

        }

        // Runs last, after overlays, because it fills effect track entries on the already-built
        // clips.
        addAnimation();
        dialogUtils.hideProgressDialog();
    }


    /**
     * Takes milliseconds and writes "current/total".
     */
    private void setTextTime(long currentTimeMS) {
        tvVideoTime.setText(TimeUtils.msecToTime(currentTimeMS) + "/" + allVideoTime);
    }

    /**
     * 显示切换播放按钮
     */
    private void setPlayStatus() {
        ivPlayVideo.setImageResource(R.mipmap.aa_spjj_zb_zt);
    }

    /**
     * 显示切换暂停按钮
     */
    private void setPauseStatus() {
        ivPlayVideo.setImageResource(R.mipmap.icon_video_pause);
    }

    /**
     * Lets the user pick 1 to 8 photos or videos. A non-empty result is appended after the
     * existing clips.
     */
    private void goSelectPhoto() {
        PhotoSelectorBuilder.builder(VideoEditActivity.this)
                .mode(PhotoConfig.Mode.ALL)
                .minCount(1)
                .maxCount(8).listener(new OnSelectResultListener<List<SelectMediaEntity>>() {
            @Override
            public void onResult(List<SelectMediaEntity> data) {
                if (data != null && data.size() > 0) {
                    insertAddMedia(data);
                }
            }
        });
    }

    //选择多选页面时插入媒体
    private void insertAddMedia(final List<SelectMediaEntity> data) {
        // Appends picked media to the end of the composition. Track entries, clip data and the
        // picked list are only updated once the SDK finishes, so they stay in order with
        // connectLayers.
        try {
            dialogUtils.showProgressDialog();
            List<LSOAsset> lsoAssets = new ArrayList<>();
            for (SelectMediaEntity selectMediaEntity : data) {
                String videoPath = BuildSdkUtils.isAndroidQ() ? selectMediaEntity.getAndroidQPath() : selectMediaEntity.getPath();
                if (selectMediaEntity.getType() == MediaType.Type.IMAGE) {
                    lsoAssets.add(new LSOBitmapAsset(videoPath));
                } else if (selectMediaEntity.getType() == MediaType.Type.VIDEO) {
                    lsoAssets.add(new LSOVideoAsset(videoPath));
                }
            }
            // An empty asset list is turned into an exception so the catch below closes the
            // progress dialog.
            if (lsoAssets.size() == 0) {
                throw new Exception("resource error");
            }

            lsoPreview.addConcatLayerListAsync(lsoAssets, new OnLanSongSDKAddVideoProgressListener() {
                @Override
                public void onAddVideoProgress(int currentLayerIndex, int totalLayerCount, int percent) {
                    dialogUtils.setProgress(currentLayerIndex, totalLayerCount, percent);
                }

                @Override
                public void onAddVideoCompleted(List<LSOLayer> layers, boolean isSuccess) {
                    addToConnectLayersByAfter(layers);
                    dialogUtils.hideProgressDialog();
                    // The total time text is recomputed from the new composition length after the
                    // append.
                    allVideoTime = TimeUtils.msecToTime(lsoPreview.getDurationUs() / 1000);
                    tvVideoTime.setText("00:00/" + allVideoTime);
                    SelectMediaDataUtils.getInstance().getClipMediaList().addAll(data);
                    for (SelectMediaEntity selectMediaEntity : data) {
                        boolean isPhoto = selectMediaEntity.getType() == MediaType.Type.IMAGE;
                        long duration = isPhoto ? 3000 : selectMediaEntity.getDuration();
                        //如果是Android Q,需要选择拷贝路径，否者无法读取视频信息。
                        String videoPath = BuildSdkUtils.isAndroidQ() ? selectMediaEntity.getAndroidQPath() : selectMediaEntity.getPath();
                        //添加视频到轨道
                        bottomTrackView.getVideoTrackView().addVideoToTrack(videoPath, duration, 0, duration, 1.0f, isPhoto);

                        ClipInfoEntity clipInfoEntity = new ClipInfoEntity(selectMediaEntity.getUri().toString(), videoPath, isPhoto ? 1 : 0);
                        VideoClipDataUtils.getInstance().addClipToList(clipInfoEntity);
                    }

                }
            });
        } catch (Exception e) {
            LogUtils.e("插入素材失败：" + e.toString());
            dialogUtils.hideProgressDialog();
        }


    }

    //设置时间主线中各轨道监听
    private void setBottomTrackViewListener() {
        // Timeline callbacks give times in ms. The handlers below convert them to µs for the SDK
        // by multiplying by 1000.
        bottomTrackView.setBottomTrackListener(new BottomTrackView.BottomTrackListener() {
            @Override
            public void onAddVideoClick() {
                //添加视频片段
                goSelectPhoto();
            }

            @Override
            public void onVideoClick(int position, VideoTrackInfoEntity videoTrackInfoEntity) {

            }


            // Dragging the timeline updates the time text and the play flag. It seeks only while
            // paused, so a playing preview is not pulled back by its own scroll.
            @Override
            public void onCurrentCenterTimePosition(long currentTime) {
                //时间轴播放作用在中间进度线上
                setTextTime(currentTime);
                if (lsoPreview.isPlaying()) {
                    isPause = false;
                    bottomTrackView.setVideoPlay(true);
                } else {
                    isPause = true;
                    bottomTrackView.setVideoPlay(false);
                }
                if (!lsoPreview.isPlaying()) {
                    lsoPreview.seekToTimeUs(currentTime * 1000);
                }


            }

            @Override
            public void addTransition(int position, VideoTransitionInfo transitionInfo) {
                showTransitionDialog(position);
            }

            @Override
            public void addCover() {
                //是否添加封面
            }


            @Override
            public void clickAddMusic() {
                //添加音乐
                ARouter.getInstance().build("/videoedit/SelectMusicActivity").navigation();
            }

            @Override
            public void moveVideoCallBack(int seq, int targetSeq) {

            }

            // A trimmed audio item is reapplied to its layer using the entity's insert time and
            // cut length with the new trim in and out. All values are converted to µs, and looping
            // is off.
            @Override
            public void audioDurationChanged(AudioInfoEntity audioInfoEntity, long trimIn, long trimOut, long oldTrimIn, long oldTrimOut) {
                //音频时间改变
                LSOAudioLayer lsoAudioLayer = (LSOAudioLayer) audioInfoEntity.getTag();
                if (lsoAudioLayer != null) {
                    TotalLayer layerContainer = ComposeLayerManager.getInstance().findAddedLSOAudio(lsoAudioLayer);
                    if (layerContainer != null) {
                        setDuration(layerContainer, audioInfoEntity.getInsertTime() * 1000,
                                audioInfoEntity.getCutDuration() * 1000, trimIn * 1000, trimOut * 1000, false);
                    }

                }
            }


            // A moved audio item keeps its trim and cut length and only gets a new start time in
            // µs.
            @Override
            public void onInsertTimeChanged(AudioInfoEntity audioInfoEntity, long insertTime, long oldInsertTime) {
                //音频插入的时间改变
                LSOAudioLayer lsoAudioLayer = (LSOAudioLayer) audioInfoEntity.getTag();
                if (lsoAudioLayer != null) {
                    TotalLayer layerContainer = ComposeLayerManager.getInstance().findAddedLSOAudio(lsoAudioLayer);
                    if (layerContainer != null) {
                        setDuration(layerContainer, insertTime * 1000, audioInfoEntity.getCutDuration() * 1000
                                , audioInfoEntity.getTrimIn() * 1000, audioInfoEntity.getTrimOut() * 1000, false);
                    }
                }
            }

            // Leaving effect edit shows the selected subtitle layer again, hides the text editor
            // and clears selection. Entering edit selects the effect's layer and seeks to it.
            @Override
            public void haveEffectEdit(boolean isEdit) {
                //特效是否处于编辑状态
                if (!isEdit) {
                    if (currentSubtitleSelectLayer != null) {
                        currentSubtitleSelectLayer.setVisibility(View.VISIBLE);
                        currentSubtitleSelectLayer = null;
                    }
                    arbitraryTextView.setVisibility(View.GONE);
                    ComposeLayerManager.getInstance().unselectedAllLayer();
                } else {
                    //选中特效跳转到当前位置
                    handlerSelectEffect();

                }
            }

            // Applies the clip's new cut range, converted to µs, to the concat layer at the same
            // index.
            @Override
            public void videoDurationChanged(int position, long insertTime, int type, VideoTrackInfoEntity videoTrackInfoEntity) {
                //视频时长改变了，同步修改合成组件长度
                LSOLayer lsoLayer = ComposeLayerManager.getInstance().getCurrentLayer(position);
                lsoLayer.setCutDurationUs(videoTrackInfoEntity.getCutStartTime() * 1000,
                        videoTrackInfoEntity.getCutEndTime() * 1000);

            }

            @Override
            public void durationChanged(int position, EffectTrackInfoEntity effectTrackInfoEntity, long insertTime,
                                        long oldInsertTime, long trimIn, long trimOut, long duration) {
                //特效时长改变了
                handlerEffectDurationChange(effectTrackInfoEntity);
            }


            @Override
            public void effectTrimInChanged(int id, long insertTime, long trimIn, EffectTrackInfoEntity effectTrackInfoEntity) {
                //特效插入时间改变

                handlerEffectDurationChange(effectTrackInfoEntity);
            }

            // Touching the track while playing pauses the preview, so scrolling can seek freely.
            @Override
            public void onPlayingTouchTrack() {
                //停止播放
                isPause = true;
                lsoPreview.pause();
                setPlayStatus();

            }

            @Override
            public void clickEditEffect(EffectTrackInfoEntity effectTrackInfoEntity) {
                //编辑特效文件
                handlerSelectEffect();
            }

            @Override
            public void haveAudioEdit(boolean isEdit) {

            }

            @Override
            public void haveVideoEdit(boolean isEdit) {

            }


        });
    }

    //特效的插入时间改变了
    private void handlerEffectDurationChange(EffectTrackInfoEntity effectTrackInfoEntity) {
        // Reapplies an effect track item's new timing to its SDK layer. The branch follows the
        // type of the effect currently being edited. Subtitles are found by zValue among the
        // overlay layers, and the other types by the layer or effect stored as the entity's tag.
        if (effectTrackView.isEdit()) {
            if (effectTrackView.getCurrentEffectTrackInfoEntity().getEffectType() == EffectTrackView.EffectType.SUBTITLE) {
                //字幕编辑
                int zValue = (int) effectTrackView.getEditSubtitleEntity().getzValue();

                LSOBitmapLayer find = null;
                for (TotalLayer totalLayer : addedLayers) {
                    if (totalLayer.getType() == Constant.LAYER_TYPE_BITMAP_AND_TEXT) {
                        if ("subtitle".equals(totalLayer.getLsoLayer().getTag())) {
                            TextInfo editTextInfo = (TextInfo) totalLayer.getLsoLayer().getUserObject();
                            if (editTextInfo.getZValue() == zValue) {
                                find = (LSOBitmapLayer) totalLayer.getLsoLayer();
                                break;
                            }
                        }
                    }
                }

                if (find != null) {
                    TotalLayer layerContainer = ComposeLayerManager.getInstance().findAddedLSOLayer(find);
                    if (layerContainer != null) {
                        //设置新字幕插入时间
                        setDuration(layerContainer, effectTrackInfoEntity.getInsertTime() * 1000,
                                effectTrackInfoEntity.getCutDuration() * 1000,
                                0, 0, false);
                    }
                }
            } else if (effectTrackView.getCurrentEffectTrackInfoEntity().getEffectType() == EffectTrackView.EffectType.STICKER) {
                //sticker编辑
                StickerEffectEntity stickerEffectEntity = (StickerEffectEntity) effectTrackInfoEntity;
                LSOLayer find = (LSOLayer) stickerEffectEntity.getTag();
                TotalLayer layerContainer = ComposeLayerManager.getInstance().findAddedLSOLayer(find);
                if (layerContainer != null) {
                    //设置新贴纸插入时间
                    setDuration(layerContainer, effectTrackInfoEntity.getInsertTime() * 1000,
                            effectTrackInfoEntity.getCutDuration() * 1000,
                            0, 0, false);
                }
            } else if (effectTrackView.getCurrentEffectTrackInfoEntity().getEffectType() == EffectTrackView.EffectType.SPECIAL_EFFECT) {
                //特效
                SpecialEffectEntity effectEntity = (SpecialEffectEntity) effectTrackInfoEntity;
                TotalLayer layerContainer = ComposeLayerManager.getInstance().findAddedLSOEffect((LSOEffect) effectEntity.getTag());
                if (layerContainer != null) {
                    //设置新特效插入时间
                    setDuration(layerContainer, effectTrackInfoEntity.getInsertTime() * 1000,
                            effectTrackInfoEntity.getCutDuration() * 1000,
                            0, 0, false);
                }
            } else if (effectTrackView.getCurrentEffectTrackInfoEntity().getEffectType() == EffectTrackView.EffectType.WATER_MAKER) {
                //水印
                WaterMakerEffectEntity effectEntity = (WaterMakerEffectEntity) effectTrackInfoEntity;
                TotalLayer layerContainer = ComposeLayerManager.getInstance().findAddedLSOLayer((LSOLayer) effectEntity.getTag());
                if (layerContainer != null) {
                    //设置新水印插入时间
                    setDuration(layerContainer, effectTrackInfoEntity.getInsertTime() * 1000,
                            effectTrackInfoEntity.getCutDuration() * 1000,
                            0, 0, false);
                }
            } else if (effectTrackView.getCurrentEffectTrackInfoEntity().getEffectType() == EffectTrackView.EffectType.DUBBING) {
                //配音
                DubbingEffectEntity effectEntity = (DubbingEffectEntity) effectTrackInfoEntity;
                TotalLayer layerContainer = ComposeLayerManager.getInstance().findAddedLSOAudio((LSOAudioLayer) effectEntity.getTag());
                if (layerContainer != null) {
                    //设置新配音插入时间
                    setDuration(layerContainer, effectTrackInfoEntity.getInsertTime() * 1000,
                            effectTrackInfoEntity.getCutDuration() * 1000,
                            effectTrackInfoEntity.getCutStartTime() * 1000, effectTrackInfoEntity.getCutEndTime() * 1000, false);
                }
            }
        }
    }


    /**
     * 设置各个图层插入时间
     *
     * @param lsoContainer     图层container
     * @param startTimeUs      插入时间
     * @param displayDurationUs 图层显示时长
     * @param trimInUs         音频时 音频起始
     * @param trimOutUs        音频时 音频结束
     * @param loop             是否循环
     */
    public void setDuration(TotalLayer lsoContainer, long startTimeUs, long displayDurationUs, long trimInUs, long trimOutUs, boolean loop) {
        // Applies timing by container type. Bitmap layers take start, display length and loop.
        // Audio layers take start, a trim range and loop, and ignore displayDurationUs. Effects
        // take only start and display length. Other types are left unchanged.
        switch (lsoContainer.getType()) {
            case Constant.LAYER_TYPE_BITMAP_AND_TEXT: //图层
                lsoContainer.getLsoLayer().setStartTimeOfComp(startTimeUs);
                lsoContainer.getLsoLayer().setDisplayDurationUs(displayDurationUs);
                lsoContainer.getLsoLayer().setLooping(loop);
                break;
            case Constant.LAYER_TYPE_AUDIO: //音频图层
                lsoContainer.getLsoAudioLayer().setStartTimeOfComp(startTimeUs);
                lsoContainer.getLsoAudioLayer().setCutDurationUs(trimInUs, trimOutUs);
                lsoContainer.getLsoAudioLayer().setLooping(loop);
                break;
            case Constant.LAYER_TYPE_EFFECT: //特效图层
                lsoContainer.getLsoEffect().setStartTimeOfComp(startTimeUs);
                lsoContainer.getLsoEffect().setDisplayDurationUs(displayDurationUs);
                break;
        }

    }

    /**
     * 选择特效的位置时 预览 对应时间
     */
    private void handlerSelectEffect() {
        // Selects the edited effect's layer on the preview (subtitle, sticker or watermark), then
        // scrolls the track and seeks the preview to its insertion time. The scroll uses the same
        // ratio as startPreview.
        if (effectTrackView.isEdit()) {
            if (effectTrackView.getCurrentEffectTrackInfoEntity().getEffectType() == EffectTrackView.EffectType.SUBTITLE) {
                //字幕编辑
                int zValue = (int) effectTrackView.getEditSubtitleEntity().getzValue();
                LSOLayer find = null;
                for (TotalLayer totalLayer : addedLayers) {
                    if (totalLayer.getType() == Constant.LAYER_TYPE_BITMAP_AND_TEXT) {
                        if ("subtitle".equals(totalLayer.getLsoLayer().getTag())) {
                            TextInfo editTextInfo = (TextInfo) totalLayer.getLsoLayer().getUserObject();
                            if (editTextInfo.getZValue() == zValue) {
                                find = totalLayer.getLsoLayer();
                                break;
                            }
                        }
                    }
                }
                if (find != null) {
                    lsoPreview.setSelectLayer(find);
                }
            } else if (effectTrackView.getCurrentEffectTrackInfoEntity().getEffectType() == EffectTrackView.EffectType.STICKER) {
                //sticker编辑
                StickerEffectEntity effectEntity = (StickerEffectEntity) effectTrackView.getCurrentEffectTrackInfoEntity();
                LSOLayer find = (LSOLayer) effectEntity.getTag();
                if (find != null) {
                    lsoPreview.setSelectLayer(find);
                }
            } else if (effectTrackView.getCurrentEffectTrackInfoEntity().getEffectType() == EffectTrackView.EffectType.WATER_MAKER) {
                //水印编辑
                WaterMakerEffectEntity effectEntity = (WaterMakerEffectEntity) effectTrackView.getCurrentEffectTrackInfoEntity();
                LSOLayer find = (LSOLayer) effectEntity.getTag();
                if (find != null) {
                    lsoPreview.setSelectLayer(find);
                }
            }

            //设置当前编辑的位置为特效插入的位置
            long currentLayerInsertTimeUs = effectTrackView.getCurrentEffectTrackInfoEntity().getInsertTime() * 1000;
            int targetPosition = Math.round(currentLayerInsertTimeUs / (float) (lsoPreview.getDurationUs()) * bottomTrackView.getVideoTrackView().getMaxVideoEditWidth());
            bottomTrackView.smoothScrollTo(targetPosition, 0);
            lsoPreview.seekToTimeUs(currentLayerInsertTimeUs);

        }
    }

    /**
     * 更新字幕样式
     *
     * @param lsoBitmapLayer
     * @param subtitleStyleEntity
     */
    private void changeTextStyle(LSOBitmapLayer lsoBitmapLayer, SubtitleStyleEntity subtitleStyleEntity) {
        // Pushes the dialog's style choices into the overlay editor only. The layer bitmap is
        // replaced later, in showSubtitleStyleDialog's onConfirm.
        arbitraryTextView.setBackGroundColor(subtitleStyleEntity.getBackgroundColor());
        arbitraryTextView.setBorderColor(subtitleStyleEntity.getBolderColor());
        arbitraryTextView.setShadowColor(subtitleStyleEntity.getShadowColor());
        arbitraryTextView.setTextColor(subtitleStyleEntity.getTextColor());
        arbitraryTextView.setContent(subtitleStyleEntity.getContent());
        arbitraryTextView.setBorderWidth(subtitleStyleEntity.getBolderWidth());
        arbitraryTextView.setTextAlpha(subtitleStyleEntity.getAlphaValue());
    }


    /**
     * 之前修改过的字幕，设置文本信息到图层中
     */
    public void loadTextInfo(LSOBitmapLayer lsoBitmapLayer, TextInfo textInfo) {
        // Converts the text box from editor view coordinates to composition coordinates with the
        // stored ratios. A box 200 px wide at a ratio of 1.5 becomes 300 in the composition, and
        // its centre is scaled the same way.
        if (lsoBitmapLayer == null) {
            return;
        }
        lsoBitmapLayer.setScaledValue(textInfo.getTextRectf().width() * textInfo.getConversionWidthRatio(),
                textInfo.getTextRectf().height() * textInfo.getConversionHeightRatio());

        lsoBitmapLayer.setPosition(textInfo.getTextRectf().centerX() * textInfo.getConversionWidthRatio(),
                textInfo.getTextRectf().centerY() * textInfo.getConversionHeightRatio());

        lsoBitmapLayer.setRotation(textInfo.getTotalAngle());

        lsoBitmapLayer.setUserObject(textInfo);
    }

    /**
     * Top-level menu items are matched by their localized label text. Only filter, mosaic and
     * canvas act here; the rest act through submenus.
     */
    private void handlerFirstMenuClick(int position, MenuEntity oneEntity) {
        if (getString(R.string.vtm_editor_filter).equals(oneEntity.getName())) {
            //视频轨道
            if (videoTrackView != null) {
                if (videoTrackView.isEdit()) {
                    showFilterDialog(videoTrackView.getEditVideoPosition());
                } else {
                    showToast("请先选中需要设置滤镜的素材！");
                }
            }

        } else if (getString(R.string.vtm_editor_masaike).equals(oneEntity.getName())) {
            //马赛克
            showMosaicDialog();
        } else if (getString(R.string.vtm_editor_huabu).equals(oneEntity.getName())) {
            //画布
            showCanvasBgSelectDialog();
        }
    }

    private void handlerSecondMenuClick(int position, MenuEntity childEntity, String oneMenuName) {
        // Dispatches submenu clicks by comparing the parent's label and then the child's label
        // with string resources. A label that matches nothing does nothing.
        if (oneMenuName.equals(getString(R.string.vtm_editor_jianji))) {
            //剪辑
            if (childEntity.getName().equals(getString(R.string.vtm_editor_erji_lvjing))) {
                //滤镜
                if (videoTrackView.isEdit()) {
                    showFilterDialog(videoTrackView.getEditVideoPosition());
                } else {
                    showToast("请先选中需要设置滤镜的素材！");
                }

            } else if (childEntity.getName().equals(getString(R.string.vtm_editor_erji_yinliang))) {
                //音量
                showVolumeChangeDialog();
            } else if (childEntity.getName().equals(getString(R.string.vtm_editor_erji_meiyan))) {
                //美颜
                showMeiYanChangeDialog();
            } else if (childEntity.getName().equals(getString(R.string.vtm_editor_erji_toumingdu))) {
                //透明度
                showAlphaChangeDialog();

            } else if (childEntity.getName().equals(getString(R.string.vtm_editor_erji_delete))) {
                //删除视频
                handlerDeleteVideo();

            } else if (childEntity.getName().equals(getString(R.string.vtm_editor_erji_daoxu))) {
                //倒序
                handlerDaoXu();

            } else if (childEntity.getName().equals(getString(R.string.vtm_editor_erji_xuanzhuan))) {
                //旋转
                handlerXuanZhuan();

            } else if (childEntity.getName().equals(getString(R.string.vtm_editor_erji_zuoyoufanzhuan))) {
                //水平翻转
                handlerShuiPinFanZhuan();

            } else if (childEntity.getName().equals(getString(R.string.vtm_editor_erji_chuizhifanzhuan))) {
                //垂直翻转
                handlerChuiZhiFanZhuan();
            }
        } else if (oneMenuName.equals(getString(R.string.vtm_editor_audio))) {
            //音频
            if (childEntity.getName().equals(getString(R.string.vtm_editor_erji_bendiyinyue))) {
                //本地音乐
                ARouter.getInstance().build("/videoedit/SelectMusicActivity").navigation();
            } else if (childEntity.getName().equals(getString(R.string.vtm_editor_erji_luyin))) {
                //录音
                checkRecordPermission();

            } else if (childEntity.getName().equals(getString(R.string.vtm_editor_erji_tiqu))) {
                //提取
                goExtractMusic();

            } else if (childEntity.getName().equals(getString(R.string.vtm_editor_erji_yineyu_yinliang))) {
                //音乐音量
                showMusicVolume();

            } else if (childEntity.getName().equals(getString(R.string.vtm_editor_delete))) {
                //音乐删除
                deleteMusicOrRecordAudio();
            }
        } else if (oneMenuName.equals(getString(R.string.vtm_editor_text))) {
            //字幕
            if (getString(R.string.vtm_editor_erji_xinjianzimu).equals(childEntity.getName())) {
                //新建字幕
                ARouter.getInstance().build("/videoedit/AddSubtitleActivity").navigation();
            } else if (getString(R.string.vtm_editor_erji_shezhi).equals(childEntity.getName())) {
                //字幕设置
                if (effectTrackView.isEdit()) {
                    // Subtitle style needs an edited subtitle on the effect track. A position of
                    // -1 means the current edit is not a subtitle.
                    if (effectTrackView.getSubtitleEditPosition() != -1) {
                        showSubtitleStyleDialog();
                    } else {
                        showToast(getString(R.string.xuanzhong_zimu_sucai));
                    }
                } else {
                    showToast(getString(R.string.xuanzhong_zimu_sucai));
                }

            } else if (getString(R.string.vtm_editor_erji_wenzi_delete).equals(childEntity.getName())) {
                //删除字幕
                deleteSubtitle();
            }
        } else if (oneMenuName.equals(getString(R.string.vtm_editor_sticker))) {
            //贴纸
            if (getString(R.string.vtm_editor_add).equals(childEntity.getName())) {
                showStickerDialog();
            } else if (getString(R.string.vtm_editor_erji_tiezhi_delete).equals(childEntity.getName())) {

                deleteEditSticker();
            }
        } else if (oneMenuName.equals(getString(R.string.vtm_editor_filter))) {
            //滤镜
            if (videoTrackView != null) {
                if (videoTrackView.isEdit()) {
                    showFilterDialog(videoTrackView.getEditVideoPosition());
                } else {
                    showToast(getString(R.string.xuanzhong_lvjing_sucai));
                }
            }
        } else if (oneMenuName.equals(getString(R.string.vtm_editor_erji_animation))) {
            //动画
            if (videoTrackView.isEdit()) {
                // Animations need a selected clip. Out, in and point-in-time animations all target
                // the clip index being edited.
                int videoPosition = videoTrackView.getEditVideoPosition();
                if (getString(R.string.vtm_editor_erji_chuchangdonghua).equals(childEntity.getName())) {
                    showAnimationDialog(videoPosition, AnimationSelectDialog.ANIMATION_OUT);
                } else if (getString(R.string.vtm_editor_erji_ruchangdonghua).equals(childEntity.getName())) {
                    showAnimationDialog(videoPosition, AnimationSelectDialog.ANIMATION_IN);
                } else if (getString(R.string.vtm_editor_erji_zhidingshijiandian).equals(childEntity.getName())) {
                    showAnimationDialog(videoPosition, AnimationSelectDialog.ANIMATION_GROUP);
                }
            } else {
                showToast(getString(R.string.xuanzhong_donghua_sucai));
            }
        } else if (oneMenuName.equals(getString(R.string.vtm_editor_tiaojie))) {
            //调色
            showTiaoSeDialog(childEntity);
        } else if (oneMenuName.equals(getString(R.string.vtm_editor_watermark))) {
            //水印
            if (getString(R.string.vtm_editor_add).equals(childEntity.getName())) {
                //添加指定水印
                addWaterMaker();


            } else if (getString(R.string.vtm_editor_delete).equals(childEntity.getName())) {
                //删除水印
                deleteEditWaterMaker();
            }
        } else if (oneMenuName.equals(getString(R.string.vtm_editor_effect))) {
            //特效
            if (getString(R.string.vtm_editor_add).equals(childEntity.getName())) {
                //添加指定特效
                if (videoTrackView.isEdit()) {
                    showSpecialDialog();
                } else {
                    showToast(getString(R.string.xuanzhong_video_sucai));
                }


            } else if (getString(R.string.vtm_editor_delete).equals(childEntity.getName())) {
                //删除特效
                deleteEditSpecial();
            }
        } else if (oneMenuName.equals(getString(R.string.vtm_editor_erji_biansu))) {
            if (getString(R.string.changgui_biansu).equals(childEntity.getName())) {
                //恒速变速
                showSpeedDialog();
            } else if (getString(R.string.reset_video_speed).equals(childEntity.getName())) {
                //重置速度
                resetVideoDuration();
            }
        }
    }

    private void initOperationListener() {
        // OperationManager holds this listener from onCreate until onDestroy. Results from the
        // music and subtitle screens arrive through it.
        operationListener = new OperationListener() {
            @Override
            public void selectMusic(MusicMediaInfo musicMediaInfo) {
                //选择音乐回调
                if (audioTrackView.checkCanInsertAudio(bottomTrackView.centerLineTime)) {
                    String path = BuildSdkUtils.isAndroidQ() ? musicMediaInfo.getAndroidQPath() : musicMediaInfo.getPath();
                    LSOAudioLayer lsoAudioLayer = setAudioLayer(path, musicMediaInfo.getDuration(), "music");
                    if (lsoAudioLayer != null) {
                        audioTrackView.addOneAudioTrack(path, musicMediaInfo.getName(),
                                lsoAudioLayer.getStartTimeOfComp() / 1000, (lsoAudioLayer.getCutEndTimeUs() / 1000 - lsoAudioLayer.getCutStartTimeUs() / 1000),
                                lsoAudioLayer.getCutStartTimeUs() / 1000, lsoAudioLayer.getCutEndTimeUs() / 1000, lsoAudioLayer);
                    }

                } else {
                    //插入失败
                    showToast(getString(R.string.music_insert_error));
                }

            }

            @Override
            public void addSubtitle(String text) {
                //添加字幕回调
                ComposeLayerManager.getInstance().unselectedAllLayer();
                ComposeLayerManager.getInstance().unLockAllLayer();
                arbitraryTextView.setVisibility(View.VISIBLE);
                arbitraryTextView.setContent(text);
                // The 300 ms delay lets the overlay editor lay out the new text before its bitmap
                // is read.
                arbitraryTextView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = arbitraryTextView.getTextBitmap();
                        long duration = DEFAULT_SUBTITLE_DURATION;
                        // Subtitles are cut short so they do not run past the end of the
                        // composition. At 18 s of 20 s, 18 + 4 ≥ 20, so the duration is 20,000,000
                        // − 18,000,000 = 2,000,000 µs.
                        if (lsoPreview.getCurrentTimeUs() + DEFAULT_SUBTITLE_DURATION >= lsoPreview.getDurationUs()) {
                            duration = lsoPreview.getDurationUs() - lsoPreview.getCurrentTimeUs();
                        }
                        TextInfo textInfo = arbitraryTextView.getTextInfo();
                        LSOBitmapLayer lsoBitmapLayer = addTextLayer(bitmap, textInfo, duration);
                        arbitraryTextView.setVisibility(View.GONE);
                        arbitraryTextView.reset();
                        if (lsoBitmapLayer == null) {
                            showToast(getString(R.string.add_subtitle_error));
                        } else {
                            lsoBitmapLayer.setSelected(true);
                            // The track entry spans from the layer's start in ms to that start
                            // plus the duration in ms, and carries the zValue that links it to the
                            // layer.
                            SubtitleEffectEntity subtitleEffectEntity = new SubtitleEffectEntity(lsoBitmapLayer.getStartTimeOfComp() / 1000,
                                    lsoBitmapLayer.getStartTimeOfComp() / 1000 + duration / 1000);
                            subtitleEffectEntity.setzValue(textInfo.getZValue());
                            effectTrackView.addEffectTrack(subtitleEffectEntity);
                        }
                    }
                }, 300);
            }

        };
    }


    /**
     * Deletes the edited subtitle in three places: the draft data, the SDK layer and the track
     * item. The track item is removed only if the layer delete succeeds, and it is matched by
     * zValue.
     */
    private void deleteSubtitle() {
        if (effectTrackView.isEdit()) {
            if (effectTrackView.getCurrentEffectTrackInfoEntity().getEffectType() == EffectTrackView.EffectType.SUBTITLE) {
                //字幕删除
                int zValue = (int) effectTrackView.getEditSubtitleEntity().getzValue();
                LSOBitmapLayer find = null;
                TextInfo editTextInfo = null;
                for (TotalLayer totalLayer : addedLayers) {
                    if (totalLayer.getType() == Constant.LAYER_TYPE_BITMAP_AND_TEXT) {
                        if ("subtitle".equals(totalLayer.getLsoLayer().getTag())) {
                            editTextInfo = (TextInfo) totalLayer.getLsoLayer().getUserObject();
                            if (editTextInfo.getZValue() == zValue) {
                                find = (LSOBitmapLayer) totalLayer.getLsoLayer();
                                break;
                            }
                        }
                    }
                }

                if (find != null) {
                    VideoClipDataUtils.getInstance().deleteSubtitle(find);
                    TotalLayer layerContainer = ComposeLayerManager.getInstance().findAddedLSOLayer(find);
                    if (layerContainer != null) {
                        boolean isSuccess = ComposeLayerManager.getInstance().deleteAddedLayer(layerContainer);
                        if (isSuccess) {
                            effectTrackView.deleteSubtitleByZValue(editTextInfo.getZValue());
                        } else {
                            showToast(getString(R.string.delete_error));
                        }
                    }
                }
            } else {
                showToast(getString(R.string.xuanzhong_zimu_shanchu_sucai));
            }
        } else {
            showToast(getString(R.string.xuanzhong_zimu_shanchu_sucai));
        }
    }


    /**
     * Deletes the edited sticker by the layer stored as its track entity's tag. The data entry
     * goes first, then the layer, and the track item only if the layer delete succeeds.
     */
    private void deleteEditSticker() {
        if (effectTrackView.isEdit()) {
            if (effectTrackView.getCurrentEffectTrackInfoEntity().getEffectType() == EffectTrackView.EffectType.STICKER) {

                StickerEffectEntity effectEntity = (StickerEffectEntity) effectTrackView.getCurrentEffectTrackInfoEntity();

                LSOLayer find = (LSOLayer) effectEntity.getTag();
                VideoClipDataUtils.getInstance().deleteSticker(find);
                TotalLayer layerContainer = ComposeLayerManager.getInstance().findAddedLSOLayer(find);
                if (layerContainer != null) {
                    boolean isSuccess = ComposeLayerManager.getInstance().deleteAddedLayer(layerContainer);
                    if (isSuccess) {
                        effectTrackView.deleteEffect();
                    } else {
                        showToast(getString(R.string.delete_error));
                    }
                }
            } else {
                showToast(getString(R.string.xuanzhong_tiezhi_sucai));
            }

        } else {
            showToast(getString(R.string.xuanzhong_tiezhi_sucai));
        }
    }

    private void deleteEditSpecial() {
        //删除编辑特效
        if (effectTrackView.isEdit()) {
            if (effectTrackView.getCurrentEffectTrackInfoEntity().getEffectType() == EffectTrackView.EffectType.SPECIAL_EFFECT) {
                //删除特效
                SpecialEffectEntity effectEntity = (SpecialEffectEntity) effectTrackView.getCurrentEffectTrackInfoEntity();
                LSOEffect find = (LSOEffect) effectEntity.getTag();
                // The special effect is removed from the clip's data by clip index and effect
                // position. A position of -1 skips the data step but still removes the effect and
                // the track item.
                int effectPosition = effectTrackView.getEffectEditPosition();
                if (effectPosition != -1) {
                    VideoClipDataUtils.getInstance().removeSpecial(effectEntity.getVideoPosition(), effectPosition);
                }
                if (find != null) {
                    ComposeLayerManager.getInstance().removeLSOEffect(find);
                    effectTrackView.deleteEffect();
                }


            } else {
                showToast(getString(R.string.shanchu_texiao_sucai));
            }
        } else {
            showToast(getString(R.string.shanchu_texiao_sucai));
        }
    }

    /**
     * Same order as the sticker delete, for the watermark layer tagged on its track entity.
     */
    private void deleteEditWaterMaker() {
        //删除编辑水印
        if (effectTrackView.isEdit()) {
            if (effectTrackView.getCurrentEffectTrackInfoEntity().getEffectType() == EffectTrackView.EffectType.WATER_MAKER) {
                //删除水印
                WaterMakerEffectEntity effectEntity = (WaterMakerEffectEntity) effectTrackView.getCurrentEffectTrackInfoEntity();
                LSOLayer find = (LSOLayer) effectEntity.getTag();
                VideoClipDataUtils.getInstance().deleteWaterMarker(find);
                TotalLayer layerContainer = ComposeLayerManager.getInstance().findAddedLSOLayer(find);
                if (layerContainer != null) {
                    boolean isSuccess = ComposeLayerManager.getInstance().deleteAddedLayer(layerContainer);
                    if (isSuccess) {
                        effectTrackView.deleteEffect();
                    } else {
                        showToast(getString(R.string.delete_error));
                    }
                }
            } else {
                showToast(getString(R.string.shanchu_shuiyin_sucai));
            }
        } else {
            showToast(getString(R.string.shanchu_shuiyin_sucai));
        }
    }


    /**
     * 草稿箱中音频数据的图层设置
     *
     * @param path        音频路径
     * @param insertTime  开始时间
     * @param duration    时长
     * @param trimIn      在音频中起始时间
     * @param trimOut     在音频中结束时间
     * @param layerType   图层类型
     */
    public LSOAudioLayer setDraftsAudioLayer(String path, long insertTime, long duration, long trimIn, long trimOut, String layerType) {
        // Draft audio is placed at its saved insert time and trim, both converted from ms to µs. A
        // null layer is returned as is, and callers skip that entry.
        LSOAudioLayer lsoAudioLayer = lsoPreview.addAudioLayer(path, insertTime * 1000);
        LogUtils.d("设置草稿音频数据：" + (lsoAudioLayer == null ? "空" : "不为空"));
        if (lsoAudioLayer == null) {
            return null;
        }
        lsoAudioLayer.setCutDurationUs(trimIn * 1000, trimOut * 1000);
        lsoAudioLayer.setTag(layerType);
        addedLayers.add(new TotalLayer(lsoAudioLayer));
        return lsoAudioLayer;
    }

    /**
     * 设置音频图层
     *
     * @param path      路径
     * @param duration  时长
     * @param audioType 音频类型
     * @return
     */
    public LSOAudioLayer setAudioLayer(String path, long duration, String audioType) {
        // New audio starts at the centre line, converted to µs, and is trimmed from 0 so it cannot
        // run past the end of the composition.
        long startTime = bottomTrackView.centerLineTime * 1000;
        LSOAudioLayer lsoAudioLayer = lsoPreview.addAudioLayer(path, startTime);
        if (lsoAudioLayer == null) {
            return null;
        }
        long endTime;
        // Worked case: for a 20,000 ms composition, a start of 15,000 ms and 8,000 ms of audio,
        // 20,000 < 23,000, so endTime = 5,000,000 µs and duration becomes 5,000 ms. Audio that
        // fits keeps its own length in µs.
        if (lsoPreview.getDurationUs() / 1000 < (lsoAudioLayer.getStartTimeOfComp() / 1000) + duration) {
            //超出主轨道
            endTime = lsoPreview.getDurationUs() - bottomTrackView.centerLineTime * 1000;
            duration = endTime / 1000;
        } else {
            endTime = duration * 1000;
        }
        lsoAudioLayer.setCutDurationUs(0, endTime);
        lsoAudioLayer.setTag(audioType);
        addedLayers.add(new TotalLayer(lsoAudioLayer));
        MusicInfoEntity musicInfoEntity = null;
        RecordAudioEntity recordAudioEntity = null;
        // "music" and "extract_music" are both stored as music data, and "audio" is stored as a
        // recording. The entity keeps the layer as its tag so later deletes can find it.
        if ("music".equals(audioType)) {
            //音乐
            musicInfoEntity = new MusicInfoEntity(path, duration);
        } else if ("audio".equals(audioType)) {
            recordAudioEntity = new RecordAudioEntity(path, duration);
        } else if ("extract_music".equals(audioType)) {
            musicInfoEntity = new MusicInfoEntity(path, duration);
        }
        if (musicInfoEntity != null) {
            musicInfoEntity.setTag(lsoAudioLayer);
            musicInfoEntity.setInsertTime(startTime / 1000);
            musicInfoEntity.setCutStartTime(0);
            musicInfoEntity.setCutEndTime(endTime / 1000);
            VideoClipDataUtils.getInstance().addMusic(musicInfoEntity);
        }

        if (recordAudioEntity != null) {
            recordAudioEntity.setTag(lsoAudioLayer);
            recordAudioEntity.setInsertTime(startTime / 1000);
            recordAudioEntity.setCutStartTime(0);
            recordAudioEntity.setCutEndTime(endTime / 1000);
            VideoClipDataUtils.getInstance().addRecord(recordAudioEntity);
        }

        return lsoAudioLayer;
    }

    /**
     * 静态文字对应的Bitmap
     *
     * @param bitmap  图片
     * @param textInfo 文本
     */
    public LSOBitmapLayer addTextLayer(Bitmap bitmap, TextInfo textInfo, long duration) {
        // Returns null when there is no bitmap or the SDK rejects the layer. On success it also
        // records a SubtitleInfoEntity starting at the current time in ms.
        if (bitmap == null) {
            return null;
        }
        LSOBitmapLayer lsoBitmapLayer = lsoPreview.addBitmapLayer(bitmap, lsoPreview.getCurrentTimeUs());
        if (lsoBitmapLayer == null) {
            return null;
        }
        // Layer size is the bitmap size scaled by the editor-to-composition ratios, and its
        // position is the scaled text box centre.
        lsoBitmapLayer.setScaledValue(bitmap.getWidth() * textInfo.getConversionWidthRatio(),
                bitmap.getHeight() * textInfo.getConversionHeightRatio());

        lsoBitmapLayer.setPosition(textInfo.getTextRectf().centerX() * textInfo.getConversionWidthRatio(),
                textInfo.getTextRectf().centerY() * textInfo.getConversionHeightRatio());

        lsoBitmapLayer.setRotation(textInfo.getTotalAngle());

        lsoBitmapLayer.setDisplayDurationUs(duration);
        lsoBitmapLayer.setTag("subtitle");
        lsoBitmapLayer.setUserObject(textInfo);
        addedLayers.add(new TotalLayer(lsoBitmapLayer));
        SubtitleInfoEntity subtitleInfoEntity = new SubtitleInfoEntity(textInfo.getContent(), lsoPreview.getCurrentTimeUs() / 1000,
                (lsoPreview.getCurrentTimeUs() / 1000) + (duration / 1000),
                duration / 1000);
        subtitleInfoEntity.setTag(lsoBitmapLayer);
        subtitleInfoEntity.setTextInfo(textInfo);
        VideoClipDataUtils.getInstance().addSubtitle(subtitleInfoEntity);
        return lsoBitmapLayer;
    }

    @Override
    protected void onDestroy() {
        // Releases the preview and dialogs, and unregisters the listener. The draft is saved
        // before the manager is released and the clip data cleared, so the save sees the session's
        // data.
        super.onDestroy();
        lsoPreview.release();
        dialogUtils.hideAllDialog();
        OperationManager.getInstance().setOperationListener(null);
        if (isSaveDrafts) {
            ComposeLayerManager.getInstance().saveToDrafts(DraftsConstants.DraftsType.VIDEO_EDITOR,
                    isFormDrafts, draftRecordEntity);
        }

        ComposeLayerManager.getInstance().release();
        RunTimeDataUtils.currentDraftRecordEntity = null;
        VideoClipDataUtils.getInstance().clearData();


    }

    @Override
    public void onBackPressed() {
        // Back shows the quit dialog only while the mosaic panel is hidden. super is not called,
        // so back alone never closes the editor.
        if (mosaicActionView.getVisibility() == View.GONE) {
            dialogUtils.showQuitDialog();
        }

    }

    private void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    //TODO 对话框监听
    //导出选择分辨率对话框
    private void showExportRatioDialog() {
        // On confirm the composition size is scaled to the chosen height. "540P" and "720P" are
        // matched exactly and anything else exports at 1080P. Progress and completion arrive
        // through the listeners set in initLanSongView.
        dialogUtils.showExportRatioDialog(new BaseEditorDialogListener<String>() {
            @Override
            public void onSelected(int position, String entity) {

            }

            @Override
            public void onConfirm(String entity) {
                dialogUtils.showProgressDialog();
                DemoSize demoSize = new DemoSize(lsoPreview.getInputCompWidth(), lsoPreview.getInputCompHeight());
                DemoSize finalSize;

                if ("540P".equals(entity)) {
                    finalSize = ConvertSize.get540PSizeWithCompSize(demoSize);
                } else if ("720P".equals(entity)) {
                    finalSize = ConvertSize.get720PSizeWithCompSize(demoSize);
                } else {
                    finalSize = ConvertSize.get1080PSizeWithCompSize(demoSize);
                }
                lsoPreview.startExport((int) finalSize.width, (int) finalSize.height);
            }

            @Override
            public void onCancel() {

            }
        });
    }


    //过渡选择对话框
    private void showTransitionDialog(final int playPosition) {
        // Transitions belong to the clip at playPosition. Each selection first cancels the
        // previous preview so only one mask plays.
        final LSOLayer currentTransitionLayer = connectLayers.get(playPosition).getLsoConcatVideoLayer();
        dialogUtils.showTransitionDialog(new BaseEditorDialogListener<TransitionBean>() {
            @Override
            public void onSelected(final int position, TransitionBean entity) {
                ToastUtils.showShort(entity.name);
                if (currentTransitionLayer != null) {
                    currentTransitionLayer.cancelTransition();
                }


                try {
                    if (currentTransitionLayer != null) {
                        // Mask files are named by list position, so position 3 loads mask_3.json,
                        // and play for transitionDuration (1 s).
                        currentTransitionLayer.setTransitionMaskPath(CacheUtils.getResPathWithName("json",
                                "mask_" + position + ".json"));
                        currentTransitionLayer.setTransitionDurationUs(transitionDuration);
                        currentTransitionLayer.playTransition();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onConfirm(TransitionBean entity) {
                // On confirm the track shows or clears the transition marker. A choice labelled
                // with the "none" text clears it.
                if (getString(R.string.none_status).equals(entity.name)) {
                    videoTrackView.cleanTransitionStatus(playPosition);
                } else {
                    videoTrackView.addTransition(playPosition, "");
                }
            }

            @Override
            public void onCancel() {

                currentTransitionLayer.cancelTransition();

            }
        });
    }

    //滤镜选择对话框
    private void showFilterDialog(final int videoPosition) {
        // Ignores positions outside connectLayers. Filters apply live as they are picked, and the
        // name is saved on the clip.
        if (videoPosition < 0 || videoPosition >= connectLayers.size()) return;
        final LSOLayer currentFilterLayer = connectLayers.get(videoPosition).getLsoConcatVideoLayer();
        dialogUtils.showFilterDialog(new BaseEditorDialogListener<FilterBean>() {
            @Override
            public void onSelected(int position, FilterBean entity) {
                LanSongFilter lanSongFilter = ConfigDataUtils.getFilters(VideoEditActivity.this).get(position);
                currentFilterLayer.setFilter(lanSongFilter);
                VideoClipDataUtils.getInstance().getClipInfoEntity(videoPosition).setFilterName(lanSongFilter.getFilterName());
            }

            @Override
            public void onConfirm(FilterBean entity) {
                if (getString(R.string.none_status).equals(entity.getTitleName())) {
                    videoTrackView.deleteVideoFilter(videoPosition);
                } else {
                    videoTrackView.setVideoFilter(videoPosition);
                }

            }

            @Override
            public void onCancel() {
                //取消设置滤镜
                currentFilterLayer.setFilter(ConfigDataUtils.getFilters(VideoEditActivity.this).get(0));
                VideoClipDataUtils.getInstance().getClipInfoEntity(videoPosition)
                        .setFilterName(getString(R.string.none_status));

            }
        });
    }


    /**
     * Clears point animations on every clip, not just the edited one.
     */
    public void removeAllLayerAnimationGroup() {
        for (int i = 0; i < connectLayers.size(); i++) {

            connectLayers.get(i).getLsoConcatVideoLayer().removeAllAnimationList();
            if (connectLayers.get(i).getLsoAnimationGroup() != null) {
                connectLayers.get(i).getLsoAnimationGroup().clear();
            }
        }
    }

    //动画选择对话框，type：5000入场，5001出场，5002指定时间点
    private void showAnimationDialog(final int playPosition, final int type) {
        // Ignores positions outside connectLayers. The type constants follow the comment above:
        // in, out or group.
        if (playPosition < 0 || playPosition >= connectLayers.size()) return;
        animationEntity = new AnimationEntity(type);
        final ConnectLayer connectLayer = connectLayers.get(playPosition);
        final ClipInfoEntity clipInfoEntity = VideoClipDataUtils.getInstance().getClipInfoEntity(playPosition);
        dialogUtils.showAnimationDialog(type, new BaseEditorDialogListener<TransitionBean>() {
            @Override
            public void onSelected(final int position, TransitionBean entity) {
                ToastUtils.showShort(entity.name);
                // Picking list position 0 first removes that clip's existing animation of the
                // chosen type. For the group type this clears group animations on all clips.
                if (position == 0) {
                    if (type == AnimationSelectDialog.ANIMATION_IN) {
                        connectLayer.removeAnimationIn();
                    } else if (type == AnimationSelectDialog.ANIMATION_OUT) {
                        connectLayer.removeAnimationOut();
                    } else if (type == AnimationSelectDialog.ANIMATION_GROUP) {
                        removeAllLayerAnimationGroup();

                    }

                }

                if (type == AnimationSelectDialog.ANIMATION_IN) {
                    long animationInDuration = connectLayer.getAnimationInDuration();
                    // A ConnectLayer with no duration yet gets 1000 * 1000 µs, which is one
                    // second.
                    if (animationInDuration == 0) {
                        animationInDuration = 1000 * 1000;
                    }
                    connectLayer.setLsoAnimationIn(CacheUtils.getResPathWithName("json",
                            "animation_in_" + position + ".json"));
                    connectLayer.setAnimationInDuration(animationInDuration);
                    connectLayer.setAnimationInIndex(position);
                    animationEntity.setAnimationDuration(animationInDuration);
                    animationEntity.setAnimationName(entity.name);
                    clipInfoEntity.setAnimationIn(animationEntity);
                } else if (type == AnimationSelectDialog.ANIMATION_OUT) {
                    long animationOutDuration = connectLayer.getAnimationOutDuration();
                    if (animationOutDuration == 0) {
                        animationOutDuration = 1000 * 1000;
                    }
                    connectLayer.setLsoAnimationOut(CacheUtils.getResPathWithName("json",
                            "animation_out_" + position + ".json"));
                    connectLayer.setAnimationOutDuration(animationOutDuration);
                    connectLayer.setAnimationOutIndex(position);
                    animationEntity.setAnimationDuration(animationOutDuration);
                    animationEntity.setAnimationName(entity.name);
                    clipInfoEntity.setAnimationOut(animationEntity);
                } else if (type == AnimationSelectDialog.ANIMATION_GROUP) {
                    //动画组合
                    int playPosition = videoTrackView.getByCenterLineTimeVideoIndex(bottomTrackView.centerLineTime);
                    ConnectLayer connectLayer = connectLayers.get(playPosition);
                    if (getConnectLayerAnimationCount() < 20) {
                        connectLayer.setLsoAnimationGroup(CacheUtils.getResPathWithName("json",
                                "combination_" + position + ".json"), lsoPreview.getCurrentTimeUs());
                        long durationGroup = connectLayer.getAnimationGroupDuration();
                        if (durationGroup == 0) {
                            durationGroup = 1000 * 1000;
                        }
                        animationEntity.setAnimationDuration(durationGroup);
                        animationEntity.setAnimationName(entity.name);
                        animationEntity.setAnimationTime(lsoPreview.getCurrentTimeUs() / 1000);
                        clipInfoEntity.addPointAnimationData(animationEntity);

                        connectLayer.setAnimationGroupDuration(durationGroup);
                    } else {

                        showToast(getResources().getString(R.string.jianying_VideoOperateActivity_animation_group_max));
                    }

                }

            }

            @Override
            public void onConfirm(TransitionBean entity) {

            }

            @Override
            public void onCancel() {
                //取消后移除对应的动画
                if (type == AnimationSelectDialog.ANIMATION_IN) {
                    connectLayer.removeAnimationIn();
                    clipInfoEntity.setAnimationIn(null);
                } else if (type == AnimationSelectDialog.ANIMATION_OUT) {
                    connectLayer.removeAnimationOut();
                    clipInfoEntity.setAnimationOut(null);
                } else if (type == AnimationSelectDialog.ANIMATION_GROUP) {
                    removeAllLayerAnimationGroup();
                    clipInfoEntity.removeAllPointAnimation();
                }
            }
        }, new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The seek bar counts whole seconds, with 0 raised to 1. A progress of 3 becomes
                // 3,000,000 µs.
                progress = progress == 0 ? 1 : progress;
                progress = progress * 1000 * 1000;
                animationEntity.setAnimationDuration(progress);
                if (playPosition != 0) {
                    if (type == AnimationSelectDialog.ANIMATION_IN) {
                        connectLayer.setAnimationInDuration(progress);
                    } else if (type == AnimationSelectDialog.ANIMATION_OUT) {
                        connectLayer.setAnimationOutDuration(progress);
                    } else if (type == AnimationSelectDialog.ANIMATION_GROUP) {
                        connectLayer.setAnimationGroupDuration(progress);
                    }

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    //查看当前添加的组合动画数目
    public int getConnectLayerAnimationCount() {
        // Sums the group animation entries over all clips for the 20-animation limit.
        if (connectLayers == null) return 0;
        int animationCount = 0;
        for (int i = 0; i < connectLayers.size(); i++) {

            animationCount += connectLayers.get(i).getLsoAnimationGroup().size();
        }
        return animationCount;
    }

    //字幕设置对话框
    private void showSubtitleStyleDialog() {
        // Finds the edited subtitle's layer by zValue, hides it, and locks all layers while the
        // overlay editor shows the text for restyling.
        if (effectTrackView.isEdit() && effectTrackView.getCurrentEffectTrackInfoEntity().getEffectType() == EffectTrackView.EffectType.SUBTITLE) {
            int zValue = (int) effectTrackView.getEditSubtitleEntity().getzValue();
            for (TotalLayer totalLayer : addedLayers) {
                if (totalLayer.getType() == Constant.LAYER_TYPE_BITMAP_AND_TEXT) {
                    if ("subtitle".equals(totalLayer.getLsoLayer().getTag())) {
                        if (((TextInfo) totalLayer.getLsoLayer().getUserObject()).getZValue() == zValue) {
                            currentEditSubtitleLayer = (LSOBitmapLayer) totalLayer.getLsoLayer();
                            currentTextInfo = (TextInfo) totalLayer.getLsoLayer().getUserObject();
                            break;
                        }
                    }
                }
            }
        }

        if (currentEditSubtitleLayer != null) {
            currentEditSubtitleLayer.setVisibility(false);

            arbitraryTextView.setVisibility(View.VISIBLE);
            ComposeLayerManager.getInstance().unselectedAllLayer();
            ComposeLayerManager.getInstance().lockAllLayer();
            dialogUtils.showSubtitleStyleDialog(currentTextInfo.getContent(), new BaseEditorDialogListener<SubtitleStyleEntity>() {
                @Override
                public void onSelected(int position, SubtitleStyleEntity entity) {
                    changeTextStyle(currentEditSubtitleLayer, entity);
                }

                @Override
                public void onConfirm(SubtitleStyleEntity entity) {
                    // The new TextInfo keeps the old zValue so the track entry still matches. The
                    // layer's geometry, stored data and bitmap are then swapped before the layer
                    // is shown again.
                    TextInfo textInfo = arbitraryTextView.getTextInfo();
                    textInfo.setZValue(currentTextInfo.getZValue());
                    loadTextInfo(currentEditSubtitleLayer, textInfo);
                    VideoClipDataUtils.getInstance().changeSubTitleStyle(currentEditSubtitleLayer,textInfo);
                    currentEditSubtitleLayer.switchBitmapWithRecycle(arbitraryTextView.getTextBitmap(), true);
                    currentEditSubtitleLayer.setVisibility(true);
                    arbitraryTextView.setVisibility(View.GONE);
                    arbitraryTextView.reset();
                    currentEditSubtitleLayer = null;
                }

                @Override
                public void onCancel() {
                    // Cancel shows the untouched layer again and discards the editor's changes.
                    currentEditSubtitleLayer.setVisibility(true);
                    arbitraryTextView.setVisibility(View.GONE);
                    arbitraryTextView.reset();
                    currentEditSubtitleLayer = null;
                }
            });
        }
    }

    //贴纸选择对话框

    private void showStickerDialog() {
        dialogUtils.showStickerDialog(new BaseEditorDialogListener<Integer>() {
            @Override
            public void onSelected(int position, Integer entity) {
                Bitmap bitmap;
                // Dialog position 0 means the love sticker list and anything else the emoji list.
                // entity is the index in that list.
                if (position == 0) {
                    bitmap = BitmapFactory.decodeResource(getResources(), ConfigDataUtils.getLoveStickerList(VideoEditActivity.this).get(entity));
                } else {
                    bitmap = BitmapFactory.decodeResource(getResources(), ConfigDataUtils.getEmojiStickerList(VideoEditActivity.this).get(entity));
                }

                // The sticker starts at the centre line. Its end is capped at the composition
                // length for the track entry and the stored end time, while the layer itself gets
                // the full four seconds.
                long startTime = bottomTrackView.centerLineTime * 1000;
                long endTime = startTime + DEFAULT_SUBTITLE_DURATION;
                if (endTime > lsoPreview.getDurationUs()) {
                    endTime = lsoPreview.getDurationUs();
                }
                LSOBitmapLayer lsoBitmapLayer = ComposeLayerManager.getInstance().addBitmapLayer(bitmap, "sticker",
                        startTime, DEFAULT_SUBTITLE_DURATION);
                if (lsoBitmapLayer == null) {
                    showToast(getString(R.string.sticker_add_error));
                } else {
                    //添加到编辑轨道中
                    StickerEffectEntity stickerEffectEntity = new StickerEffectEntity(bottomTrackView.centerLineTime, endTime / 1000);
                    stickerEffectEntity.setTag(lsoBitmapLayer);
                    StickerInfoEntity stickerInfoEntity = new StickerInfoEntity(position, entity);
                    stickerInfoEntity.setTag(lsoBitmapLayer);
                    stickerInfoEntity.setInsertTime(startTime / 1000);
                    stickerInfoEntity.setDuration(DEFAULT_SUBTITLE_DURATION / 1000);
                    stickerInfoEntity.setEndTime(endTime / 1000);
                    LogUtils.d("贴纸位置参数：" + lsoBitmapLayer.getCurrentRectInView(), lsoBitmapLayer.getCurrentRectInComp());
                    VideoClipDataUtils.getInstance().addSticker(stickerInfoEntity);
                    effectTrackView.addEffectTrack(stickerEffectEntity);
                }
            }

            @Override
            public void onConfirm(Integer entity) {

            }

            @Override
            public void onCancel() {

            }
        });
    }


    //特效选择对话框
    private void showSpecialDialog() {
        // The insertion time and target clip are fixed when the dialog opens, so moving the
        // timeline while it is open does not change them.
        long insertTime = bottomTrackView.centerLineTime;
        ClipInfoEntity clipInfoEntity = VideoClipDataUtils.getInstance().getClipInfoEntity(videoTrackView.getEditVideoPosition());
        dialogUtils.showSpecialEffectDialog(new BaseEditorDialogListener<SpecialEffectsBean>() {
            @Override
            public void onSelected(int position, SpecialEffectsBean entity) {

                String lsoEffectPath;
                // Type 0 takes the file name from baseSpecialPath by position. Other types use
                // film_<position+1>.json, so position 0 loads film_1.json.
                if (entity.getType() == 0) {
                    //基础特效
                    lsoEffectPath = CacheUtils.getResPathWithName("json",
                            ConfigDataUtils.baseSpecialPath[position]);
                } else {
                    lsoEffectPath = CacheUtils.getResPathWithName("json",
                            "film_" + (position + 1) + ".json");
                }
                if (lsoEffect != null) {
                    ComposeLayerManager.getInstance().removeLSOEffect(lsoEffect);
                }
                lsoEffect = ComposeLayerManager.getInstance().setLSOEffect(lsoEffectPath, videoTrackView.getEditVideoPosition(), insertTime * 1000);
                if (lsoEffect == null) {
                    //添加特效失败
                    showToast(getString(R.string.jianying_VideoOperateActivity_add_effect_fail));
                }

            }

            @Override
            public void onConfirm(SpecialEffectsBean entity) {
                if (lsoEffect == null) {
                    return;
                }
                // The track entry and the stored record use the effect's own display length
                // converted to ms. For example, insertTime 2000 with 1,500,000 µs ends at 3500.
                long duration = lsoEffect.getDisplayDurationUs();
                long endTime = insertTime + (duration / 1000);
                SpecialEffectEntity specialEffectEntity = new SpecialEffectEntity(insertTime, endTime, videoTrackView.getEditVideoPosition());
                specialEffectEntity.setTag(lsoEffect);
                effectTrackView.addEffectTrack(specialEffectEntity);
                SpecialInfoEntity specialInfoEntity = new SpecialInfoEntity(entity.getType(), entity.getTitleName());
                specialInfoEntity.setDuration(duration / 1000);
                specialInfoEntity.setInsertTime(insertTime);
                specialInfoEntity.setEndTime(insertTime + duration / 1000);
                clipInfoEntity.addEffect(specialInfoEntity);
                lsoEffect = null;

            }

            @Override
            public void onCancel() {
                if (lsoEffect == null) {
                    return;
                }
                ComposeLayerManager.getInstance().removeLSOEffect(lsoEffect);
                lsoEffect = null;
            }
        });
    }

    //画布背景选择对话框
    private void showCanvasBgSelectDialog() {
        dialogUtils.showCanvasDialog(new BaseEditorDialogListener<CanvasSelectInfoEntity>() {
            @Override
            public void onSelected(int position, CanvasSelectInfoEntity entity) {

            }

            @Override
            public void onConfirm(CanvasSelectInfoEntity entity) {

            }

            @Override
            public void onCancel() {

            }
        });
    }


    //马赛克对话框
    private void showMosaicDialog() {
        // Mosaic needs a selected clip. The mosaic panel's confirm and cancel both just hide the
        // editing views.
        if (!videoTrackView.isEdit()) {
            showToast(getString(R.string.xuanzhong_video_sucai));
            return;
        }
        mosaicActionView.setBaseEditorDialogListener(new BaseEditorDialogListener<MosaicInfoEntity>() {
            @Override
            public void onSelected(int position, MosaicInfoEntity entity) {

            }

            @Override
            public void onConfirm(MosaicInfoEntity entity) {
                mosaicView.setVisibility(View.GONE);
                mosaicActionView.hide();

            }

            @Override
            public void onCancel() {
                mosaicView.setVisibility(View.GONE);
                mosaicActionView.hide();

            }
        });
        int position = videoTrackView.getEditVideoPosition();
        //得到是该素材的位置
        setMosaicViewSize(position);
        mosaicActionView.show(position);
    }

    private void setMosaicViewSize(int position) {
        // Enables the clip's first mosaic rectangle, sizes the drag view to the preview, and
        // starts with a centred square whose side is the shorter edge.
        final LSOLayer lsoLayer = ComposeLayerManager.getInstance().getCurrentLayer(position);
        lsoLayer.getMosaicRect1().setEnable(true);
        ViewGroup.LayoutParams layoutParams = mosaicView.getLayoutParams();
        layoutParams.width = lsoPreview.getWidth();
        layoutParams.height = lsoPreview.getHeight();
        mosaicView.setLayoutParams(layoutParams);
        mosaicView.setVisibility(View.VISIBLE);
        float w = lsoPreview.getWidth();
        float h = lsoPreview.getHeight();
        float x = 0;
        float y = 0;
        // On a 1080x1920 preview, w < h, so y = (1920 − 1080) / 2 = 420 and the square is (0, 420,
        // 1080, 1080).
        if (w >= h) {
            x = (w - h) / 2;
            w = h;
        } else {
            y = (h - w) / 2;
            h = w;
        }
        LSORect lsoRect = new LSORect(x, y, w, h);
        lsoLayer.getMosaicRect1().setMosaicRect(lsoRect);
        // Each drag of the mosaic view moves the layer's mosaic rectangle to the new bounds.
        mosaicView.setOnMoveListener(new MosaicView2.onMoveListener() {
            @Override
            public void onMove(float x, float y, float width, float height) {
                LSORect lsoRect = new LSORect(x, y, width, height);
                lsoLayer.getMosaicRect1().setMosaicRect(lsoRect);
            }
        });
    }


    //添加水印
    private void addWaterMaker() {
        // Lets the user pick exactly one photo as a watermark. The Android Q copy path is used
        // when needed.
        PhotoSelectorBuilder.builder(VideoEditActivity.this)
                .mode(PhotoConfig.Mode.PHOTO)
                .maxCount(1)
                .minCount(1)
                .listener(new OnSelectResultListener<List<SelectMediaEntity>>() {
                    @Override
                    public void onResult(List<SelectMediaEntity> data) {
                        if (data != null && data.size() > 0) {
                            //选择成功
                            String imagePath = BuildSdkUtils.isAndroidQ() ? data.get(0).getAndroidQPath() : data.get(0).getPath();
                            handlerWaterMaker(imagePath);
                        }
                    }
                });
    }

    //处理水印
    private void handlerWaterMaker(String imagePath) {

        // Two-pass decode: read the bounds, compute a sample size for about 300x300, then decode
        // the reduced bitmap.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        int scale = computeScale(options, 300, 300);
        options.inSampleSize = scale;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        // The watermark runs from the centre line to the end of the composition, in ms, for both
        // the track and the stored data.
        LSOBitmapLayer waterMakerLayer = ComposeLayerManager.getInstance().addWaterMakerBitmapLayer(bitmap, "water_mark",
                bottomTrackView.centerLineTime * 1000);
        WaterMakerEffectEntity waterMakerEffectEntity = new WaterMakerEffectEntity(bottomTrackView.centerLineTime,
                lsoPreview.getDurationUs() / 1000);
        waterMakerEffectEntity.setTag(waterMakerLayer);
        WaterMarkerInfoEntity waterMarkerInfoEntity = new WaterMarkerInfoEntity(imagePath,
                bottomTrackView.centerLineTime,
                lsoPreview.getDurationUs() / 1000);
        waterMarkerInfoEntity.setTag(waterMakerLayer);
        VideoClipDataUtils.getInstance().addWaterMarker(waterMarkerInfoEntity);
        //添加轨道数据
        effectTrackView.addEffectTrack(waterMakerEffectEntity);
    }

    /**
     * Returns the larger of the rounded width and height ratios, or 1 if the image already fits. A
     * 1200x900 image against 300x300 gives round(4.0) = 4 and round(3.0) = 3, so 4; a 400x200
     * image gives round(1.33) = 1 and round(0.67) = 1, so 1.
     */
    private int computeScale(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int size = 1;
        //获取到图片原本的大小
        int picWidth = options.outWidth;
        int picHeight = options.outHeight;
        //如果图片宽度大于我们限定的宽度的时候，用实际的宽度除以我们限定的宽度
        if (picWidth > reqWidth || picHeight > reqHeight) {
            int widthRatio = Math.round(picWidth / (float) reqWidth);
            int heightRatio = Math.round(picHeight / (float) reqHeight);
            //这里是以最大值为准，按照程度最大的那个参数进行压缩
            size = Math.max(widthRatio, heightRatio);
        }
        return size;
    }

    //视频速度选择对话框
    private void showSpeedDialog() {
        if (!videoTrackView.isEdit()) {
            showToast(getString(R.string.xuanzhong_video_sucai));
            return;
        }
        final int videoPosition = videoTrackView.getEditVideoPosition();
        VideoTrackInfoEntity currentEditVideoInfo = videoTrackView.getEditVideoTrackInfoEntity();
        // Photos are refused, as they have no speed. Confirm redraws the clip on the track using
        // the layer's current speed.
        if (currentEditVideoInfo.isImage()) {
            showToast(getString(R.string.photo_not_change_speed));
            return;
        }

        final LSOLayer currentEditLayer = ComposeLayerManager.getInstance().getCurrentLayer(videoPosition);
        dialogUtils.showSpeedDialog(videoPosition, new BaseEditorDialogListener<Float>() {
            @Override
            public void onSelected(int position, Float entity) {

            }

            @Override
            public void onConfirm(Float entity) {
                ToastUtils.showShort("变速的速度：" + entity);
                long duration = currentEditVideoInfo.getCutDuration();
                long cutStartTime = currentEditVideoInfo.getCutStartTime();
                long cutEndTime = currentEditVideoInfo.getCutEndTime();
                float speed = currentEditLayer.getVideoSpeed();
                videoTrackView.refreshVideoListInfo(videoPosition, duration, cutStartTime, cutEndTime, speed,
                        false);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    //重置视频速度
    private void resetVideoDuration() {
        if (!videoTrackView.isEdit()) {
            showToast(getString(R.string.xuanzhong_video_sucai));
            return;
        }
        int videoPosition = videoTrackView.getEditVideoPosition();
        VideoTrackInfoEntity currentEditVideoInfo = videoTrackView.getEditVideoTrackInfoEntity();
        if (currentEditVideoInfo.isImage()) {
            showToast(getString(R.string.photo_not_change_speed));
            return;
        }
        final LSOLayer currentEditLayer = ComposeLayerManager.getInstance().getCurrentLayer(videoPosition);

        // Already at speed 1.0 shows a toast and stops. Otherwise it sets 1.0 and redraws the clip
        // with its full video duration and current cut.
        if (currentEditLayer.getVideoSpeed() == 1.0f) {
            showToast(getString(R.string.not_reset_speed));
            return;
        }
        currentEditLayer.setVideoSpeed(1.0f);
        long duration = currentEditVideoInfo.getVideoDuration();
        long cutStartTime = currentEditVideoInfo.getCutStartTime();
        long cutEndTime = currentEditVideoInfo.getCutEndTime();
        videoTrackView.refreshVideoListInfo(videoPosition, duration, cutStartTime, cutEndTime, 1.0f,
                false);
    }

    //视频音量 选择对话框
    private void showVolumeChangeDialog() {
        if (!videoTrackView.isEdit()) {
            showToast(getString(R.string.xuanzhong_video_sucai));
            return;
        }
        VideoTrackInfoEntity currentEditVideoInfo = videoTrackView.getEditVideoTrackInfoEntity();
        if (currentEditVideoInfo.isImage()) {
            showToast(getString(R.string.photo_is_not_volume));
            return;
        }
        int videoPosition = videoTrackView.getEditVideoPosition();
        final LSOLayer currentEditLayer = ComposeLayerManager.getInstance().getCurrentLayer(videoPosition);
        // The volume dialog spans 0 to 5 in steps of 0.1 and applies live. Cancel restores the
        // value read when it opened.
        if (currentEditLayer == null) return;
        final float oldValue = currentEditLayer.getAudioVolume();
        dialogUtils.showCommonSeekBarDialog(getString(R.string.vtm_editor_erji_yineyu_yinliang), 0, 5, 0.1f,
                currentEditLayer.getAudioVolume(), new BaseEditorDialogListener<Float>() {
                    @Override
                    public void onSelected(int position, Float entity) {

                        currentEditLayer.setAudioVolume(entity);
                    }

                    @Override
                    public void onConfirm(Float entity) {
                    }

                    @Override
                    public void onCancel() {
                        currentEditLayer.setAudioVolume(oldValue);
                    }
                });
    }

    //美颜选择对话框
    private void showMeiYanChangeDialog() {
        if (!videoTrackView.isEdit()) {
            showToast(getString(R.string.xuanzhong_video_sucai));
            return;
        }
        int videoPosition = videoTrackView.getEditVideoPosition();
        final LSOLayer currentEditLayer = ComposeLayerManager.getInstance().getCurrentLayer(videoPosition);
        if (currentEditLayer == null) return;
        // Beauty level spans 0 to 1 in steps of 0.1, applied live and restored on cancel.
        final float oldValue = currentEditLayer.getBeautyLevel();
        dialogUtils.showCommonSeekBarDialog(getString(R.string.vtm_editor_erji_meiyan), 0, 1, 0.1f,
                currentEditLayer.getBeautyLevel(), new BaseEditorDialogListener<Float>() {
                    @Override
                    public void onSelected(int position, Float entity) {

                        currentEditLayer.setBeautyLevel(entity);
                    }

                    @Override
                    public void onConfirm(Float entity) {
                    }

                    @Override
                    public void onCancel() {
                        currentEditLayer.setBeautyLevel(oldValue);
                    }
                });
    }

    //透明度选择对话框
    private void showAlphaChangeDialog() {
        if (!videoTrackView.isEdit()) {
            showToast(getString(R.string.xuanzhong_video_sucai));
            return;
        }
        int videoPosition = videoTrackView.getEditVideoPosition();
        final LSOLayer currentEditLayer = ComposeLayerManager.getInstance().getCurrentLayer(videoPosition);
        if (currentEditLayer == null) return;
        // Opacity spans 0 to 1 in steps of 0.1, applied live and restored on cancel.
        final float oldValue = currentEditLayer.getOpacityPercent();
        dialogUtils.showCommonSeekBarDialog(
                getString(R.string.vtm_editor_erji_toumingdu), 0, 1, 0.1f,
                currentEditLayer.getOpacityPercent(), new BaseEditorDialogListener<Float>() {
                    @Override
                    public void onSelected(int position, Float entity) {

                        currentEditLayer.setOpacityPercent(entity);
                    }

                    @Override
                    public void onConfirm(Float entity) {
                    }

                    @Override
                    public void onCancel() {
                        currentEditLayer.setOpacityPercent(oldValue);
                    }
                });
    }

    //TODO 视频各类处理
    //处理视频旋转
    private void handlerXuanZhuan() {
        if (!videoTrackView.isEdit()) {
            showToast(getString(R.string.xuanzhong_video_sucai));
            return;
        }
        int videoPosition = videoTrackView.getEditVideoPosition();
        final LSOLayer currentEditLayer = ComposeLayerManager.getInstance().getCurrentLayer(videoPosition);
        if (currentEditLayer == null) return;
        // Applies the current angle, then advances it. After 360 it wraps to 0 before adding 90,
        // so successive taps give 90, 180, 270, 360, 90.
        currentEditLayer.setRotation(angle);
        if (angle == 360) {
            angle = 0;
        }
        angle = angle + 90;
    }

    //处理垂直翻转
    private void handlerChuiZhiFanZhuan() {
        if (!videoTrackView.isEdit()) {
            showToast(getString(R.string.xuanzhong_video_sucai));
            return;
        }
        int videoPosition = videoTrackView.getEditVideoPosition();
        final LSOLayer currentEditLayer = ComposeLayerManager.getInstance().getCurrentLayer(videoPosition);
        if (currentEditLayer == null) return;
        // Toggles the vertical mirror. cancelLayerMirror clears any mirror, and otherwise only the
        // Y mirror is set.
        if (currentEditLayer.isMirrorY()) {
            //Y轴翻转则取消
            currentEditLayer.cancelLayerMirror();
        } else {
            currentEditLayer.setLayerMirror(false, true);
        }

    }

    //处理水平翻转
    private void handlerShuiPinFanZhuan() {
        if (!videoTrackView.isEdit()) {
            showToast(getString(R.string.xuanzhong_video_sucai));
            return;
        }
        int videoPosition = videoTrackView.getEditVideoPosition();
        final LSOLayer currentEditLayer = ComposeLayerManager.getInstance().getCurrentLayer(videoPosition);
        if (currentEditLayer == null) return;
        // Toggles the horizontal mirror the same way, on the X axis.
        if (currentEditLayer.isMirrorX()) {
            //X轴翻转则取消
            currentEditLayer.cancelLayerMirror();
        } else {
            currentEditLayer.setLayerMirror(true, false);
        }
    }

    //处理倒序
    private void handlerDaoXu() {
        //图片不支持倒序
        if (!videoTrackView.isEdit()) {
            showToast(getString(R.string.xuanzhong_video_sucai));
            return;
        }
        if (videoTrackView.getEditVideoTrackInfoEntity().isImage()) {
            showToast(getString(R.string.photo_is_not_reverse));
            return;
        }
        int videoPosition = videoTrackView.getEditVideoPosition();
        final LSOLayer currentEditLayer = ComposeLayerManager.getInstance().getCurrentLayer(videoPosition);
        if (currentEditLayer == null) return;

        // Reverse is toggled on the layer and the track together, so the track marker matches
        // playback.
        if (currentEditLayer.isVideoReverse()) {
            //已经是true
            currentEditLayer.setVideoReverse(false);
            videoTrackView.setVideoReverse(false);
        } else {
            currentEditLayer.setVideoReverse(true);
            videoTrackView.setVideoReverse(true);
        }

    }

    //处理删除素材
    private void handlerDeleteVideo() {
        // At least one clip must remain. The clip is removed from the composition, the track and
        // the clip data at the same index.
        if (SelectMediaDataUtils.getInstance().getClipMediaList().size() == 1) {
            showToast(getString(R.string.zhishao_baoliu_yiduansucai));
            return;
        }
        if (!videoTrackView.isEdit()) {
            showToast(getString(R.string.xuanzhong_video_sucai));
            return;
        }

        int deletePosition = videoTrackView.getEditVideoPosition();
        ComposeLayerManager.getInstance().deleteCurrentLayer(deletePosition);
        videoTrackView.deleteVideoByPosition(deletePosition);
        VideoClipDataUtils.getInstance().removeClip(deletePosition);
    }

    //处理调色
    private void showTiaoSeDialog(final MenuEntity childEntity) {
        if (!videoTrackView.isEdit()) {
            showToast(getString(R.string.xuanzhong_video_sucai));
            return;
        }

        final LSOLayer lsoLayer = ComposeLayerManager.getInstance()
                .getCurrentLayer(videoTrackView.getEditVideoPosition());
        // Reads the current value for the chosen adjustment by matching the label. An unmatched
        // label keeps the previous snapshot.
        if (childEntity.getName().equals(getString(R.string.vtm_tiaose_liangdu))) {
            currentTiaoSeValue = lsoLayer.getBrightnessPercent2X();
        } else if (childEntity.getName().equals(getString(R.string.vtm_tiaose_duibidu))) {
            currentTiaoSeValue = lsoLayer.getContrastFilterPercent2X();
        } else if (childEntity.getName().equals(getString(R.string.vtm_tiaose_baohedu))) {
            currentTiaoSeValue = lsoLayer.getSaturationFilterPercent2X();
        } else if (childEntity.getName().equals(getString(R.string.vtm_tiaose_ruihua))) {
            currentTiaoSeValue = lsoLayer.getSharpFilterPercent2X();
        } else if (childEntity.getName().equals(getString(R.string.vtm_tiaose_baipingheng))) {
            currentTiaoSeValue = lsoLayer.getWhiteBalanceFilterPercent2X();
        } else if (childEntity.getName().equals(getString(R.string.vtm_tiaose_sedu))) {
            currentTiaoSeValue = lsoLayer.getHueFilterPercent2X();
        } else if (childEntity.getName().equals(getString(R.string.vtm_editor_baoguangdu))) {
            currentTiaoSeValue = lsoLayer.getExposurePercent2X();
        }
        // Adjustments span 0 to 2 in steps of 0.1. They apply live to the selected clip layer, and
        // cancel writes the snapshot back.
        dialogUtils.showCommonSeekBarDialog(childEntity.getName(), 0, 2, 0.1f, currentTiaoSeValue, new BaseEditorDialogListener<Float>() {
            @Override
            public void onSelected(int position, Float entity) {
                //设置对应的数值
                if (childEntity.getName().equals(getString(R.string.vtm_tiaose_liangdu))) {
                    lsoLayer.setBrightnessPercent2X(entity);
                } else if (childEntity.getName().equals(getString(R.string.vtm_tiaose_duibidu))) {
                    lsoLayer.setContrastFilterPercent2X(entity);
                } else if (childEntity.getName().equals(getString(R.string.vtm_tiaose_baohedu))) {
                    lsoLayer.setSaturationFilterPercent2X(entity);
                } else if (childEntity.getName().equals(getString(R.string.vtm_tiaose_ruihua))) {
                    lsoLayer.setSharpFilterPercent2X(entity);
                } else if (childEntity.getName().equals(getString(R.string.vtm_tiaose_baipingheng))) {
                    lsoLayer.setWhiteBalanceFilterPercent2X(entity);
                } else if (childEntity.getName().equals(getString(R.string.vtm_tiaose_sedu))) {
                    lsoLayer.setHueFilterPercent2X(entity);
                } else if (childEntity.getName().equals(getString(R.string.vtm_editor_baoguangdu))) {
                    lsoLayer.setExposurePercent2X(entity);
                }
            }

            @Override
            public void onConfirm(Float entity) {

            }

            @Override
            public void onCancel() {
                //取消后设置到最初的数值
                if (childEntity.getName().equals(getString(R.string.vtm_tiaose_liangdu))) {
                    lsoLayer.setBrightnessPercent2X(currentTiaoSeValue);
                } else if (childEntity.getName().equals(getString(R.string.vtm_tiaose_duibidu))) {
                    lsoLayer.setContrastFilterPercent2X(currentTiaoSeValue);
                } else if (childEntity.getName().equals(getString(R.string.vtm_tiaose_baohedu))) {
                    lsoLayer.setSaturationFilterPercent2X(currentTiaoSeValue);
                } else if (childEntity.getName().equals(getString(R.string.vtm_tiaose_ruihua))) {
                    lsoLayer.setSharpFilterPercent2X(currentTiaoSeValue);
                } else if (childEntity.getName().equals(getString(R.string.vtm_tiaose_baipingheng))) {
                    lsoLayer.setWhiteBalanceFilterPercent2X(currentTiaoSeValue);
                } else if (childEntity.getName().equals(getString(R.string.vtm_tiaose_sedu))) {
                    lsoLayer.setHueFilterPercent2X(currentTiaoSeValue);
                } else if (childEntity.getName().equals(getString(R.string.vtm_editor_baoguangdu))) {
                    lsoLayer.setExposurePercent2X(currentTiaoSeValue);
                }
            }
        });
    }

    //TODO 音乐处理
    private boolean checkIsSelectMusicOrRecord() {
        // True when a music item is being edited on the audio track, or a dubbing item on the
        // effect track.
        return audioTrackView.isEdit() || (effectTrackView.isEdit() && effectTrackView.getCurrentEffectTrackInfoEntity().getEffectType() == EffectTrackView.EffectType.DUBBING);
    }

    //本地音乐音量调整
    private void showMusicVolume() {
        if (!checkIsSelectMusicOrRecord()) {
            showToast(getString(R.string.delete_music_not_pass_tips));
            return;
        }
        LSOAudioLayer lsoAudioLayer = null;
        // The audio track is checked first, so music wins over dubbing. A missing layer tag ends
        // the call quietly.
        if (audioTrackView.isEdit()) {
            lsoAudioLayer = (LSOAudioLayer) audioTrackView.getCurrentEditAudioInfoEntity().getTag();
        } else if (effectTrackView.isEdit()) {
            lsoAudioLayer = (LSOAudioLayer) ((DubbingEffectEntity) effectTrackView.getCurrentEffectTrackInfoEntity()).getTag();
        }
        if (lsoAudioLayer == null) {
            return;
        }
        final float oldValue = lsoAudioLayer.getAudioVolume();
        final LSOAudioLayer finalLsoAudioLayer = lsoAudioLayer;
        // Music volume spans 0.1 to 5 in steps of 0.1, applied live and restored on cancel.
        dialogUtils.showCommonSeekBarDialog(getString(R.string.vtm_editor_erji_yineyu_yinliang), 0.1f, 5, 0.1f,
                lsoAudioLayer.getAudioVolume(), new BaseEditorDialogListener<Float>() {
                    @Override
                    public void onSelected(int position, Float entity) {

                        finalLsoAudioLayer.setAudioVolume(entity);
                    }

                    @Override
                    public void onConfirm(Float entity) {
                    }

                    @Override
                    public void onCancel() {
                        finalLsoAudioLayer.setAudioVolume(oldValue);
                    }
                });
    }

    //删除音乐或者配音
    private void deleteMusicOrRecordAudio() {
        if (!checkIsSelectMusicOrRecord()) {
            showToast(getString(R.string.delete_music_not_pass_tips));
            return;
        }
        LSOAudioLayer lsoAudioLayer = null;
        if (audioTrackView.isEdit()) {
            lsoAudioLayer = (LSOAudioLayer) audioTrackView.getCurrentEditAudioInfoEntity().getTag();
        } else if (effectTrackView.isEdit() && effectTrackView.getCurrentEffectTrackInfoEntity().getEffectType() == EffectTrackView.EffectType.DUBBING) {
            lsoAudioLayer = (LSOAudioLayer) ((DubbingEffectEntity) effectTrackView.getCurrentEffectTrackInfoEntity()).getTag();
        }

        if (lsoAudioLayer == null) {
            showToast(getString(R.string.delete_music_not_pass_tips));
            return;
        }
        // Music and dubbing are removed from their own data lists and track views. In both cases
        // the layer is looked up in the overlay list and deleted.
        if (audioTrackView.isEdit()) {
            TotalLayer totalLayer = ComposeLayerManager.getInstance().findAddedLSOAudio(lsoAudioLayer);
            VideoClipDataUtils.getInstance().deleteMusic(lsoAudioLayer);
            ComposeLayerManager.getInstance().deleteAddedLayer(totalLayer);
            audioTrackView.deleteEditAudio();
        } else if (effectTrackView.isEdit()) {
            TotalLayer totalLayer = ComposeLayerManager.getInstance().findAddedLSOAudio(lsoAudioLayer);
            VideoClipDataUtils.getInstance().deleteRecord(lsoAudioLayer);
            ComposeLayerManager.getInstance().deleteAddedLayer(totalLayer);
            effectTrackView.deleteEffect();
        }
    }

    //提取音乐
    private void goExtractMusic() {
        // Picks one video and adds it as "extract_music" audio at the centre line, if the audio
        // track has room there.
        PhotoSelectorBuilder.builder(this)
                .mode(PhotoConfig.Mode.VIDEO)
                .minCount(1)
                .maxCount(1)
                .listener(new OnSelectResultListener<List<SelectMediaEntity>>() {
                    @Override
                    public void onResult(List<SelectMediaEntity> data) {
                        if (data == null || data.size() == 0) {

                        } else {
                            SelectMediaEntity selectMediaEntity = data.get(0);
                            if (audioTrackView.checkCanInsertAudio(bottomTrackView.centerLineTime)) {
                                String path = BuildSdkUtils.isAndroidQ() ? selectMediaEntity.getAndroidQPath() : selectMediaEntity.getPath();
                                LSOAudioLayer lsoAudioLayer = setAudioLayer(path, selectMediaEntity.getDuration(), "extract_music");

                                if (lsoAudioLayer != null) {
                                    audioTrackView.addOneAudioTrack(path, selectMediaEntity.getMediaName(),
                                            lsoAudioLayer.getStartTimeOfComp() / 1000, (lsoAudioLayer.getCutEndTimeUs() / 1000 - lsoAudioLayer.getCutStartTimeUs() / 1000),
                                            lsoAudioLayer.getCutStartTimeUs() / 1000, lsoAudioLayer.getCutEndTimeUs() / 1000, lsoAudioLayer);

                                }

                            } else {
                                //插入失败
                                showToast(getString(R.string.music_insert_error));
                            }
                        }
                    }
                });
    }

    //录音
    private void checkRecordPermission() {
        // On API 23 and above, recording asks for the microphone at runtime, and a denial does
        // nothing. Older versions open the dialog directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.request(Manifest.permission.RECORD_AUDIO)
                    .subscribe(granted -> {
                        if (granted) {
                            showRecordDialog();
                        }
                    });
        } else {
            showRecordDialog();
        }


    }

    /**
     * Limits a new recording to the gap before the first dubbing item that starts at or after the
     * centre line, or to the end of the composition. With the centre at 3000 ms and dubbing at
     * 5000 ms, the limit is 2000 ms.
     */
    private long getMaxDuration() {
        long duration = 0;
        if (effectTrackView.getAudioList().size() > 0) {
            //已有配音，以下一段配音的插入时间为准
            boolean isFind = false;
            EffectTrackInfoEntity currentTrackInfoEntity = null;
            for (EffectTrackInfoEntity trackInfoEntity : effectTrackView.getAudioList()) {
                if (bottomTrackView.centerLineTime <= trackInfoEntity.getInsertTime()) {
                    isFind = true;
                    currentTrackInfoEntity = trackInfoEntity;
                    break;
                }

            }
            if (isFind) {
                duration = currentTrackInfoEntity.getInsertTime() - bottomTrackView.centerLineTime;
            } else {
                duration = (lsoPreview.getDurationUs() / 1000) - bottomTrackView.centerLineTime;
            }
        } else {
            //没有配音，以视频主轨道为主
            duration = (lsoPreview.getDurationUs() / 1000) - bottomTrackView.centerLineTime;
        }
        return duration;
    }

    //TODO 显示录音对话框
    private void showRecordDialog() {
        try {
            // Refuses when dubbing already covers the centre line, or when less than 500 ms is
            // free.
            if (!effectTrackView.checkCanInsertSound(bottomTrackView.centerLineTime)) {
                showToast(getString(R.string.music_insert_error));
                return;
            }
            long duration = getMaxDuration();
            if (duration < 500) {
                showToast(getString(R.string.record_time_is_small));
                return;
            }
            dialogUtils.showRecordDialog(duration, new BaseEditorDialogListener<RecordAudioEntity>() {
                @Override
                public void onSelected(int position, RecordAudioEntity entity) {

                }

                @Override
                public void onConfirm(RecordAudioEntity entity) {
                    // The recording is placed at the centre line and becomes an "audio" layer,
                    // trimmed by setAudioLayer. Its effect track entry spans insertTime to
                    // insertTime plus duration in ms.
                    entity.setInsertTime(bottomTrackView.centerLineTime);
                    File file = new File(entity.getPath());
                    String name = file.getName();
                    String path = entity.getPath();
                    LSOAudioLayer lsoAudioLayer = setAudioLayer(path, entity.getDuration(), "audio");
                    if (lsoAudioLayer != null) {
                        DubbingEffectEntity dubbingEffectEntity = new DubbingEffectEntity(entity.getInsertTime(), entity.getInsertTime() +
                                entity.getDuration());
                        dubbingEffectEntity.setTag(lsoAudioLayer);
                        effectTrackView.addEffectTrack(dubbingEffectEntity);
                    }

                }

                @Override
                public void onCancel() {

                }
            });
        } catch (Exception e) {
            // Any failure while opening closes the record dialog and shows a toast.
            dialogUtils.hideRecordDialog();
            showToast(getString(R.string.record_error));
        }

    }


}

/*
 * Lazily created singleton that tracks the clips and overlays of one editing session and writes
 * them out as drafts. It holds the preview composition view, the ordered list of joined video
 * clips, and a mixed list of added items wrapped as TotalLayer: bitmap or text layers, effects,
 * and audio layers, told apart by getType. Add methods create the item in the SDK, then record its
 * wrapper. Lookups, selection, touch locking, muting and deletion all walk these two lists.
 * saveToDrafts reads each live layer back into the entity objects held by VideoClipDataUtils,
 * turns them into JSON and inserts or updates a draft row. setLsoPreview and setConnectLayers must
 * run before methods that use the preview or the clip list.
 */
package com.zenvatro.module_videoedit.utils;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fenghuajueli.libbasecoreui.utils.EventBusManager;
import com.fenghuajueli.libbasecoreui.utils.SelectMediaDataUtils;
import com.zenvatro.lib_data.constants.DraftsConstants;
import com.zenvatro.lib_data.database.DaoUtils;
import com.zenvatro.lib_data.entity.videomodel.ClipInfoEntity;
import com.zenvatro.lib_data.entity.videomodel.DraftRecordEntity;
import com.zenvatro.lib_data.entity.videomodel.MosaicInfoEntity;
import com.zenvatro.lib_data.entity.videomodel.MusicInfoEntity;
import com.zenvatro.lib_data.entity.videomodel.RecordAudioEntity;
import com.zenvatro.lib_data.entity.videomodel.StickerInfoEntity;
import com.zenvatro.lib_data.entity.videomodel.SubtitleInfoEntity;
import com.zenvatro.lib_data.entity.videomodel.WaterMarkerInfoEntity;
import com.zenvatro.module_videoedit.config.Constant;
import com.zenvatro.module_videoedit.lansongcopy.ConnectLayer;
import com.lansosdk.box.LSOAudioLayer;
import com.lansosdk.box.LSOBitmapLayer;
import com.lansosdk.box.LSOEffect;
import com.lansosdk.box.LSOLayer;
import com.lansosdk.videoeditor.LSOConcatCompositionView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The view and both lists are set from outside through the setters, so this object acts as a
 * shared registry rather than the owner of the SDK objects.
 */
public class ComposeLayerManager {
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * reference to a half-built object.
     */
    private static volatile ComposeLayerManager instance;
    private LSOConcatCompositionView lsoPreview;
    /**
     * Joined video clips in playback order; index i here is meant to line up with entry i in the
     * clip media list and in VideoClipDataUtils' clip info list, as deleteCurrentLayer and
     * saveToDrafts both rely on.
     */
    private List<ConnectLayer> connectLayers = new ArrayList<>();
    /**
     * Holds bitmap/text layers, effects and audio layers together; each method filters by getType
     * before touching the handle that type carries.
     */
    private List<TotalLayer> addedLayers = new ArrayList<>();
    private List<SubtitleInfoEntity> subtitleInfoEntities = new ArrayList<>();
    /**
     * Per-clip audio volumes captured by setMute, indexed like connectLayers.
     */
    float volume[];
    /**
     * Indexed like addedLayers; setMute fills only the slots of audio entries, so other slots stay
     * 0.
     */
    float layerVolume[];

    private ComposeLayerManager() {
    }

    private int subtitleZValue = 0;


    /**
     * Stores the caller's list itself rather than a copy, so later adds and removes here are seen
     * by the caller and the other way round.
     */
    public void setAddedLayers(List<TotalLayer> layers) {
        this.addedLayers = layers;
    }

    public void setConnectLayers(List<ConnectLayer> connectLayers) {
        this.connectLayers = connectLayers;
    }

    public void setLsoPreview(LSOConcatCompositionView lsoPreview) {
        this.lsoPreview = lsoPreview;
    }

    /**
     * Only bitmap/text entries carry an LSOLayer, so effects and audio are skipped; every clip is
     * also deselected.
     */
    public void unselectedAllLayer() {
        for (int i = 0; i < addedLayers.size(); i++) {
            if (addedLayers.get(i).getType() == Constant.LAYER_TYPE_BITMAP_AND_TEXT) {
                addedLayers.get(i).getLsoLayer().setSelected(false);
            }
        }
        for (int i = 0; i < connectLayers.size(); i++) {
            getCurrentLayerByIndex(i).setSelected(false);
        }
    }

    /**
     * Clips and bitmap/text overlays stop taking touches; effects and audio have no touch state.
     */
    public void lockAllLayer() {
        for (int i = 0; i < connectLayers.size(); i++) {
            getCurrentLayerByIndex(i).setTouchEnable(false);
        }
        for (int i = 0; i < addedLayers.size(); i++) {
            if (addedLayers.get(i).getType() == Constant.LAYER_TYPE_BITMAP_AND_TEXT) {
                addedLayers.get(i).getLsoLayer().setTouchEnable(false);
            }
        }
    }

    /**
     * Clips are always re-enabled, but overlays whose isLayerLock flag is set keep touch disabled,
     * so a lock the user placed survives lockAllLayer followed by unLockAllLayer.
     */
    public void unLockAllLayer() {
        for (int i = 0; i < connectLayers.size(); i++) {
            getCurrentLayerByIndex(i).setTouchEnable(true);
        }
        for (int i = 0; i < addedLayers.size(); i++) {
            if (addedLayers.get(i).getType() == Constant.LAYER_TYPE_BITMAP_AND_TEXT) {
                if (addedLayers.get(i).isLayerLock()) {
                    continue;
                }
                addedLayers.get(i).getLsoLayer().setTouchEnable(true);
            }
        }
    }

    /**
     * First check skips the lock once the instance exists; the second check inside the lock stops
     * two threads that both saw null from creating two instances.
     */
    public static ComposeLayerManager getInstance() {
        if (instance == null) {
            synchronized (ComposeLayerManager.class) {
                if (instance == null) {
                    instance = new ComposeLayerManager();
                }
            }
        }
        return instance;
    }

    /**
     * List.get throws IndexOutOfBoundsException for an index outside the clip list;
     * getCurrentLayer below returns the same value.
     */
    public LSOLayer getCurrentLayerByIndex(int index) {
        return connectLayers.get(index).getLsoConcatVideoLayer();

    }

    /**
     * Matches by reference (==), not equals, and only among bitmap/text entries; returns null when
     * the layer was not added through this class.
     */
    public TotalLayer findAddedLSOLayer(LSOLayer layer) {
        for (int i = 0; i < addedLayers.size(); i++) {
            if (addedLayers.get(i).getType() == Constant.LAYER_TYPE_BITMAP_AND_TEXT && addedLayers.get(i).getLsoLayer() == layer) {
                return addedLayers.get(i);
            }
        }
        return null;

    }

    /**
     * Same reference match for effects; this is what lets removeLSOEffect find the clip an effect
     * was attached to.
     */
    public TotalLayer findAddedLSOEffect(LSOEffect effect) {
        for (int i = 0; i < addedLayers.size(); i++) {
            if (addedLayers.get(i).getType() == Constant.LAYER_TYPE_EFFECT && addedLayers.get(i).getLsoEffect() == effect) {
                return addedLayers.get(i);
            }
        }
        return null;

    }

    public TotalLayer findAddedLSOAudio(LSOAudioLayer audioLayer) {
        for (int i = 0; i < addedLayers.size(); i++) {
            if (addedLayers.get(i).getType() == Constant.LAYER_TYPE_AUDIO && addedLayers.get(i).getLsoAudioLayer() == audioLayer) {
                return addedLayers.get(i);
            }
        }
        return null;
    }

    /**
     * Resolves the wrapper with findAddedLSOLayer, then scans again for that wrapper's slot, so
     * the cost is quadratic in the list size; -1 means the layer is not registered.
     */
    public int findAddedLSOLayerPosition(LSOLayer layer) {
        for (int i = 0; i < addedLayers.size(); i++) {
            if (addedLayers.get(i) == findAddedLSOLayer(layer)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Reference comparison, so a different TotalLayer wrapping the same SDK object is not found.
     */
    public int findTotalLayerPosition(TotalLayer layer) {
        for (int i = 0; i < addedLayers.size(); i++) {
            if (addedLayers.get(i) == layer) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Post-increment: the first call returns 0, the next 1, and so on, so each subtitle gets a z
     * value above those handed out before it.
     */
    public int getSubtitleZValue() {
        return subtitleZValue++;
    }


    /**
     * An entry matches when it has the same type and the same SDK handle for that type. Returns
     * false for null input, or for an unknown type once an entry of that type is reached;
     * otherwise true, even when nothing matched.
     */
    public boolean deleteAddedLayer(TotalLayer layer) {
        if (layer == null) {
            return false;
        }
        for (int i = 0; i < addedLayers.size(); i++) {
            if (addedLayers.get(i).getType() ==layer.getType()) {
                // Each case removes the item from where it lives in the SDK before dropping the
                // wrapper; remove(i) shifts the later entries down one slot.
                switch (layer.getType()) {
                    case Constant.LAYER_TYPE_BITMAP_AND_TEXT:
                        if (addedLayers.get(i).getLsoLayer() == layer.getLsoLayer()) {
                            lsoPreview.removeLayerAsync(addedLayers.get(i).getLsoLayer());
                            addedLayers.remove(i);
                        }
                        break;
                    case Constant.LAYER_TYPE_EFFECT:
                        if (addedLayers.get(i).getLsoEffect() == layer.getLsoEffect()) {
                            // Effects are not in the preview directly; they are detached from the
                            // clip layer stored in the wrapper when the effect was added.
                            addedLayers.get(i).getInfluenceLayer().removeEffect(addedLayers.get(i).getLsoEffect());
                            addedLayers.remove(i);
                        }
                        break;
                    case Constant.LAYER_TYPE_AUDIO:
                        if (addedLayers.get(i).getLsoAudioLayer() == layer.getLsoAudioLayer()) {
                            lsoPreview.removeAudioLayerAsync(addedLayers.get(i).getLsoAudioLayer());
                            addedLayers.remove(i);
                        }
                        break;
                    default:
                        return false;
                }

            }
        }
        return true;
    }


    /**
     * insertTime and duration are in microseconds, as the Us setters show. Returns null and
     * records nothing when the bitmap is null or the preview refuses the layer.
     */
    public LSOBitmapLayer addBitmapLayer(Bitmap bitmap, String tag, long insertTime, long duration) {
        if (bitmap == null) {
            return null;
        }
        LSOBitmapLayer bitmapLayer = lsoPreview.addBitmapLayer(bitmap, insertTime);
        if (bitmapLayer == null) {
            return null;
        }
        bitmapLayer.setDisplayDurationUs(duration);
        bitmapLayer.setTag(tag);
        // Tags "subtitle" and "subtitle_list" keep the size the preview gave them; any other
        // bitmap is fitted into a 300×300 box by aspect ratio.
        if ("subtitle".equals(tag) || "subtitle_list".equals(tag)) {

        } else {
            LSOSize referenceSize = new LSOSize(300, 300);
            LSOSize scale = scaleSizeToReferenceSize(new LSOSize(bitmap.getWidth(), bitmap.getHeight()), referenceSize);
            bitmapLayer.setScaledValue(scale.width, scale.height);
        }
        addedLayers.add(new TotalLayer(bitmapLayer));
        return bitmapLayer;
    }


    /**
     * Same as addBitmapLayer except the layer lasts until the end of the composition: with a
     * 10,000,000 µs composition and insertTime 2,000,000 the display duration is 8,000,000 µs.
     */
    public LSOBitmapLayer addWaterMakerBitmapLayer(Bitmap bitmap, String tag, long insertTime) {
        if (bitmap == null) {
            return null;
        }
        LSOBitmapLayer bitmapLayer = lsoPreview.addBitmapLayer(bitmap, insertTime);
        if (bitmapLayer == null) {
            return null;
        }
        bitmapLayer.setDisplayDurationUs(lsoPreview.getDurationUs() - insertTime);
        bitmapLayer.setTag(tag);
        if ("subtitle".equals(tag) || "subtitle_list".equals(tag)) {

        } else {
            LSOSize referenceSize = new LSOSize(300, 300);
            LSOSize scale = scaleSizeToReferenceSize(new LSOSize(bitmap.getWidth(), bitmap.getHeight()), referenceSize);
            bitmapLayer.setScaledValue(scale.width, scale.height);
        }
        addedLayers.add(new TotalLayer(bitmapLayer));
        return bitmapLayer;
    }


    /**
     * Fits the source into the reference box while keeping its aspect ratio. For 600×400 into
     * 300×300, wScale 1.5 is landscape, so height becomes 400·300/600 = 200 and width 300. For
     * 400×800, wScale 0.5 is portrait, so width becomes 150 and height 300. Ratios within 0.01 of
     * the box's ratio return the box size unchanged.
     */
    public LSOSize scaleSizeToReferenceSize(LSOSize sourceSize, LSOSize referenceSize) {
        int width = (int) sourceSize.width; // 图片宽
        int height = (int) sourceSize.height;// 图片高
        final int destWidth = (int) referenceSize.width;
        final int destHeight = (int) referenceSize.height;
        float wScale = width / (height * 1.f);
        float whScale = destWidth / (destHeight * 1.f);
        float diff = 0.01f;
        if (Math.abs(wScale - whScale) > diff) {
            if (wScale < 1.0f) { //竖向
                // width·destHeight is multiplied as int before the float division, and the cast
                // truncates, so 401×800 into 300 high gives 150, not 150.375.
                width = (int) (width * destHeight / (1.f * height));
                height = destHeight;
            } else if (wScale == 1.0f) { // 正方形
                if (destWidth > destHeight) {
                    width = destHeight;
                    height = destHeight;
                } else {
                    width = destWidth;
                    height = destWidth;
                }
            } else { //横向
                height = (int) (height * destWidth / (1.0f * width));
                width = destWidth;
            }
        } else {
            height = destHeight;
            width = destWidth;
        }
        return new LSOSize(width, height);
    }


    /**
     * Plain mutable width/height pair used by the fitting above; the values are floats but the fit
     * truncates them to ints.
     */
    public static class LSOSize {
        public float width;
        public float height;

        public LSOSize(float width, float height) {
            this.width = width;
            this.height = height;
        }
    }


    public void addSubtitle(String tag, long insertTime, long itemDuration, long totalDuration) {

    }

    /**
     * Expects an effect registered by setLSOEffect or setLSOEffectNoPlay; it is detached from its
     * clip when one was stored, then its wrapper is dropped from addedLayers.
     */
    public void removeLSOEffect(LSOEffect effect) {
        TotalLayer totalLayer = findAddedLSOEffect(effect);
        if (totalLayer.getInfluenceLayer() != null) {
            totalLayer.getInfluenceLayer().removeEffect(effect);
        }
        addedLayers.remove(totalLayer);
    }

    public LSOLayer getCurrentLayer(int index) {
        return connectLayers.get(index).getLsoConcatVideoLayer();
    }

    /**
     * Puts the named effect on the clip at the given index, starting at composition time playTime
     * (µs), and plays it at once. The clip is stored in the wrapper so deletion can detach the
     * effect later. Returns null without recording anything when the SDK gives no effect.
     */
    public LSOEffect setLSOEffect(String effectName, int index, long playTime) {
        LSOLayer influenceLayer = getCurrentLayer(index);
        LSOEffect effect = influenceLayer.addEffectAtCompTimeUs(effectName, playTime);
        if (effect == null) {
            return null;
        }
        influenceLayer.playEffect(effect);
        effect.setTag("effect");
        addedLayers.add(new TotalLayer(effect, influenceLayer));
        return effect;
    }

    /**
     * Same recording as setLSOEffect, but on a layer passed in and without starting playback.
     */
    public LSOEffect setLSOEffectNoPlay(String effectName, LSOLayer layer, long playTime) {
        LSOEffect effect = layer.addEffectAtCompTimeUs(effectName, playTime);
        if (effect == null) {
            return null;
        }
        effect.setTag("effect");
        addedLayers.add(new TotalLayer(effect, layer));
        return effect;
    }

    public LSOConcatCompositionView getLsoPreview() {
        return lsoPreview;
    }

    /**
     * Clears the lists before dropping them, which also empties any caller list shared through the
     * setters. Both setters must be called again before any method that iterates them.
     */
    public void release() {
        lsoPreview = null;
        addedLayers.clear();
        connectLayers.clear();
        addedLayers = null;
        connectLayers = null;
    }

    /**
     * Cancels the transition on the clip before the removed one, or on the removed clip itself
     * when it is first, then removes that index from the preview, connectLayers and the shared
     * clip media list so the three stay aligned. Returns the index it was given.
     */
    public int deleteCurrentLayer(int index) {
        if (index - 1 >= 0) {
            getCurrentLayerByIndex(index - 1).cancelTransition();
        } else {
            getCurrentLayerByIndex(index).cancelTransition();
        }
        lsoPreview.removeLayerAsync(getCurrentLayer(index));
        connectLayers.remove(index);
        SelectMediaDataUtils.getInstance().getClipMediaList().remove(index);
        return index;
    }

    /**
     * Takes a snapshot of every clip and audio volume, then sets each to 0. Calling it again
     * before cancelMute records the zeros, so cancelMute would then restore 0.
     */
    public void setMute() {
        volume =new float[connectLayers.size()];
        for (int i=0;i<connectLayers.size();i++){
            volume[i] =connectLayers.get(i).getLsoConcatVideoLayer().getAudioVolume();
            connectLayers.get(i).getLsoConcatVideoLayer().setAudioVolume(0.0f);
        }
        layerVolume =new float[addedLayers.size()];
        for (int i=0;i<addedLayers.size();i++){
            if (addedLayers.get(i).getType()==Constant.LAYER_TYPE_AUDIO){
                layerVolume[i] =addedLayers.get(i).getLsoAudioLayer().getAudioVolume();
                addedLayers.get(i).getLsoAudioLayer().setAudioVolume(0.0f);
            }
        }
    }

    /**
     * Does nothing if setMute never ran. Restores by position, so the lists must keep the same
     * size and order as at setMute time. The snapshot is kept, so a repeat call applies the same
     * volumes again.
     */
    public void cancelMute(){
        if (volume==null||layerVolume==null){
            return ;
        }

        for (int i=0;i<connectLayers.size();i++){
            connectLayers.get(i).getLsoConcatVideoLayer().setAudioVolume(volume[i]);
        }
        for (int i=0;i<addedLayers.size();i++){
            if (addedLayers.get(i).getType()==Constant.LAYER_TYPE_AUDIO){
                addedLayers.get(i).getLsoAudioLayer().setAudioVolume(layerVolume[i]);
            }
        }
    }

    public List<ConnectLayer> getConnectLayers() {
        return connectLayers;
    }

    /*****
     * 保存草稿
     *
     * @param type 草稿类型
     */
    public void saveToDrafts(DraftsConstants.DraftsType type, boolean isUpdate, DraftRecordEntity recordEntity) {
        // Fills the clip entities from the live layers and stores the transforms of stickers,
        // subtitles, watermarks, music and recordings. It then serializes everything into one
        // DraftRecordEntity and writes it to the database, inserting or updating as isUpdate says.
        LogUtils.d("视频素材数据个数：" + VideoClipDataUtils.getInstance().getClipInfoEntityList().size());
        try {
            // Entity i is paired with clip i, so the entity list must hold at least as many
            // entries as connectLayers. Microsecond times become milliseconds: a cut from
            // 2,500,000 to 7,500,000 µs stores a duration of 5000.
            for (int i = 0; i < connectLayers.size(); i++) {
                ClipInfoEntity clipInfoEntity = VideoClipDataUtils.getInstance().getClipInfoEntity(i);
                LSOLayer currentLayerByIndex = getCurrentLayerByIndex(i);
                clipInfoEntity.setDuration((currentLayerByIndex.getCutEndTimeUs() - currentLayerByIndex.getCutStartTimeUs()) / 1000);  //视频时长
                clipInfoEntity.setCutStartTime(currentLayerByIndex.getCutStartTimeUs() / 1000);
                clipInfoEntity.setCutEndTime(currentLayerByIndex.getCutEndTimeUs() / 1000);
                clipInfoEntity.setInsertTime(currentLayerByIndex.getStartTimeOfComp() / 1000);
                clipInfoEntity.setOriginDuration(currentLayerByIndex.getOriginalDurationUs() / 1000);
                clipInfoEntity.setAlphaValue(currentLayerByIndex.getOpacityPercent());
                clipInfoEntity.setLight(currentLayerByIndex.getBrightnessPercent2X());
                clipInfoEntity.setDuibidu(currentLayerByIndex.getContrastFilterPercent2X());
                clipInfoEntity.setBaohedu(currentLayerByIndex.getSaturationFilterPercent2X());
                clipInfoEntity.setRuihua(currentLayerByIndex.getSharpFilterPercent2X());
                clipInfoEntity.setBaipingheng(currentLayerByIndex.getWhiteBalanceFilterPercent2X());
                clipInfoEntity.setSedu(currentLayerByIndex.getHueFilterPercent2X());
                clipInfoEntity.setBaoguangdu(currentLayerByIndex.getExposurePercent2X());
                clipInfoEntity.setVolume(currentLayerByIndex.getAudioVolume());
                clipInfoEntity.setMeiYanValue(currentLayerByIndex.getBeautyLevel());
                clipInfoEntity.setReverse(currentLayerByIndex.isVideoReverse());
                clipInfoEntity.setHorizontalFlip(currentLayerByIndex.isMirrorX());
                clipInfoEntity.setVerticalFlip(currentLayerByIndex.isMirrorY());
                clipInfoEntity.setSpeed(currentLayerByIndex.getVideoSpeed());
                clipInfoEntity.setRotation(currentLayerByIndex.getRotation());
                clipInfoEntity.setX(currentLayerByIndex.getPositionX());
                clipInfoEntity.setY(currentLayerByIndex.getPositionY());
                clipInfoEntity.setWidth(currentLayerByIndex.getCurrentRectInComp().width);
                clipInfoEntity.setHeight(currentLayerByIndex.getCurrentRectInComp().height);
                clipInfoEntity.setScaleWidth(currentLayerByIndex.getScaleWidth());
                clipInfoEntity.setScaleHeight(currentLayerByIndex.getScaleHeight());
                // Only the first mosaic rectangle is saved, and only while it is enabled; a clip
                // with it disabled keeps whatever mosaic entity it already had.
                if (currentLayerByIndex.getMosaicRect1().isEnable()) {
                    MosaicInfoEntity mosaicInfoEntity = new MosaicInfoEntity(1);

                    mosaicInfoEntity.setMosaicRadios(currentLayerByIndex.getMosaicRect1().getPixelWidth());
                    mosaicInfoEntity.setX(currentLayerByIndex.getMosaicRect1().getMosaicRect().x);
                    mosaicInfoEntity.setY(currentLayerByIndex.getMosaicRect1().getMosaicRect().y);
                    mosaicInfoEntity.setHeight(currentLayerByIndex.getMosaicRect1().getMosaicRect().height);
                    mosaicInfoEntity.setWidth(currentLayerByIndex.getMosaicRect1().getMosaicRect().width);
                    clipInfoEntity.setMosaicInfoEntity(mosaicInfoEntity);
                }
            }
            // Serialized after the loop so the JSON carries the values just copied from the
            // layers.
            String videoClipJson = GsonUtils.toJson(VideoClipDataUtils.getInstance().getClipInfoEntityList());    //转成json
            String backGroundJson = GsonUtils.toJson(VideoClipDataUtils.getInstance().getVideoBackGroundEntity());    //转成json
            long time = System.currentTimeMillis();     //修改时间
            // Minute precision; the formatted string only feeds the draft name, while
            // setModifyTime keeps the full millisecond timestamp.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String date = format.format(time);
            // When updating, the given record is reused so the database update targets its
            // existing row; it must then be non-null.
            DraftRecordEntity videoRecordEntity = isUpdate ? recordEntity : new DraftRecordEntity();
            videoRecordEntity.setDraftType(type.name());
            videoRecordEntity.setDraftsName(getName(type, date));
            videoRecordEntity.setModifyTime(time);
            // The cover is the path of the first clip entity, so at least one clip must exist.
            videoRecordEntity.setCoverPath(VideoClipDataUtils.getInstance().getClipInfoEntity(0).getPath());
            videoRecordEntity.setClipInfoList(videoClipJson);
            videoRecordEntity.setBackGroundInfo(backGroundJson);
            List<StickerInfoEntity> stickerInfoEntities = VideoClipDataUtils.getInstance().getStickerInfoEntities();
            // Entities whose tag holds a live layer get its rotation, position and scale copied.
            // The tag is then set to null before serialization, so the JSON holds no layer object,
            // and later saves leave this entity as it is unless the tag is set again.
            for (StickerInfoEntity stickerInfoEntity : stickerInfoEntities) {
                if (stickerInfoEntity.getTag() != null) {
                    LSOLayer lsoLayer = (LSOLayer) stickerInfoEntity.getTag();
                    stickerInfoEntity.setRotation(lsoLayer.getRotation());
                    stickerInfoEntity.setX(lsoLayer.getPositionX());
                    stickerInfoEntity.setY(lsoLayer.getPositionY());
                    stickerInfoEntity.setWidth(lsoLayer.getScaleWidth());
                    stickerInfoEntity.setHeight(lsoLayer.getScaleHeight());
                    stickerInfoEntity.setTag(null);
                }
            }
            List<SubtitleInfoEntity> subtitleInfoEntities = VideoClipDataUtils.getInstance().getSubtitleInfoEntities();
            for (SubtitleInfoEntity subtitleInfoEntity : subtitleInfoEntities) {
                if (subtitleInfoEntity.getTag() != null) {
                    LSOLayer lsoLayer = (LSOLayer) subtitleInfoEntity.getTag();
                    subtitleInfoEntity.setRotation(lsoLayer.getRotation());
                    subtitleInfoEntity.setX(lsoLayer.getPositionX());
                    subtitleInfoEntity.setY(lsoLayer.getPositionY());
                    subtitleInfoEntity.setWidth(lsoLayer.getScaleWidth());
                    subtitleInfoEntity.setHeight(lsoLayer.getScaleHeight());
                    subtitleInfoEntity.setTag(null);
                }
            }
            List<WaterMarkerInfoEntity> waterMarkerInfoEntities = VideoClipDataUtils.getInstance().getWaterMarkerInfoEntities();
            for (WaterMarkerInfoEntity waterMarkerInfoEntity : waterMarkerInfoEntities) {
                if (waterMarkerInfoEntity.getTag() != null) {
                    LSOLayer lsoLayer = (LSOLayer) waterMarkerInfoEntity.getTag();
                    waterMarkerInfoEntity.setRotation(lsoLayer.getRotation());
                    waterMarkerInfoEntity.setX(lsoLayer.getPositionX());
                    waterMarkerInfoEntity.setY(lsoLayer.getPositionY());
                    waterMarkerInfoEntity.setWidth(lsoLayer.getScaleWidth());
                    waterMarkerInfoEntity.setHeight(lsoLayer.getScaleHeight());
                    waterMarkerInfoEntity.setTag(null);
                }
            }
            // Audio keeps cut points and volume instead of a transform; microseconds are divided
            // by 1000 as for clips.
            List<MusicInfoEntity> musicInfoEntities = VideoClipDataUtils.getInstance().getMusicInfoEntities();
            for (MusicInfoEntity musicInfoEntity : musicInfoEntities) {
                if (musicInfoEntity.getTag() != null) {
                    LSOAudioLayer lsoLayer = (LSOAudioLayer) musicInfoEntity.getTag();
                    long cutStartTime = lsoLayer.getCutStartTimeUs();
                    long duration = lsoLayer.getCutEndTimeUs() - lsoLayer.getCutStartTimeUs();
                    long cutEndTime = lsoLayer.getCutEndTimeUs();
                    musicInfoEntity.setCutStartTime(cutStartTime / 1000);
                    musicInfoEntity.setDuration(duration / 1000);
                    musicInfoEntity.setCutEndTime(cutEndTime / 1000);
                    musicInfoEntity.setVolume(lsoLayer.getAudioVolume());
                    musicInfoEntity.setTag(null);
                }
            }

            List<RecordAudioEntity> recordAudioEntities = VideoClipDataUtils.getInstance().getRecordAudioEntities();
            for (RecordAudioEntity recordAudioEntity : recordAudioEntities) {
                if (recordAudioEntity.getTag() != null) {
                    LSOAudioLayer lsoLayer = (LSOAudioLayer) recordAudioEntity.getTag();
                    long cutStartTime = lsoLayer.getCutStartTimeUs();
                    long duration = lsoLayer.getCutEndTimeUs() - lsoLayer.getCutStartTimeUs();
                    long cutEndTime = lsoLayer.getCutEndTimeUs();
                    recordAudioEntity.setCutStartTime(cutStartTime / 1000);
                    recordAudioEntity.setDuration(duration / 1000);
                    recordAudioEntity.setCutEndTime(cutEndTime / 1000);
                    recordAudioEntity.setVolume(lsoLayer.getAudioVolume());
                    recordAudioEntity.setTag(null);
                }

            }
            // Serialized only after all loops above, so each list carries updated values with no
            // tags left.
            videoRecordEntity.setMusicInfo(GsonUtils.toJson(VideoClipDataUtils.getInstance().getMusicInfoEntities()));
            videoRecordEntity.setRecordInfo(GsonUtils.toJson(VideoClipDataUtils.getInstance().getRecordAudioEntities()));
            videoRecordEntity.setWaterMarkerInfo(GsonUtils.toJson(VideoClipDataUtils.getInstance().getWaterMarkerInfoEntities()));
            videoRecordEntity.setStickerInfo(GsonUtils.toJson(VideoClipDataUtils.getInstance().getStickerInfoEntities()));
            videoRecordEntity.setSubtitleInfo(GsonUtils.toJson(VideoClipDataUtils.getInstance().getSubtitleInfoEntities()));
            // The boolean from the database call is only logged; either way the flow carries on to
            // the refresh event.
            if (isUpdate) {
                boolean isSuccess = DaoUtils.getDraftsManager().updateData(videoRecordEntity);
                LogUtils.d("草稿是否更新成功：" + isSuccess);
            } else {
                boolean isSuccess = DaoUtils.getDraftsManager().insertData(videoRecordEntity);
                LogUtils.d("草稿是否保存成功：" + isSuccess);
            }
            // Sent after both insert and update, whether or not the database reported success.
            EventBusManager.sendRefreshDrafts();
        } catch (Exception e) {
            LogUtils.e("草稿保存失败:" + e.toString());
            ToastUtils.showShort("草稿保存失败！");
        }

    }

    /**
     * Builds the draft name from a prefix for the draft type plus the date; types not listed keep
     * the generic prefix, so VIDEO_SPEED_DRAFTS with date d gives 变速-d.
     */
    public String getName(DraftsConstants.DraftsType type, String date) {
        String name = "草稿-" + date;
        switch (type) {
            case VIDEO_EDITOR:
                name = "视频剪辑" + "-" + date;
                break;
            case VIDEO_QING_CLIP_DRAFTS:
                name = "轻剪辑" + "-" + date;
                break;
            case VIDEO_SPEED_DRAFTS:
                name = "变速" + "-" + date;
                break;
            case VIDEO_FILTER_DRAFTS:
                name = "滤镜" + "-" + date;
                break;
            case VIDEO_SUBTITLE_DRAFTS:
                name = "字幕" + "-" + date;
                break;
            case VIDEO_DUBBING_DRAFTS:
                name = "配音" + "-" + date;
                break;
            case VIDEO_EFFECT_DRAFTS:
                name = "特效" + "-" + date;
                break;
            case VIDEO_STICKER_DRAFTS:
                name = "贴纸" + "-" + date;
                break;
            case VIDEO_MOSAIC_DRAFTS:
                name = "马赛克" + "-" + date;
                break;
        }
        return name;
    }

}

/*
 * Mutable per-clip record that gathers source, timing, picture adjustments, transform, filter,
 * mosaic, animations and effects in one object. Scalar state goes through plain getters and
 * setters with no validation. The two lists are owned here, start empty and grow through the add
 * helpers. Nested objects (mosaic, in and out animations) start null and are attached by setters,
 * so readers must null-check them.
 */
package com.zenvatro.lib_data.entity.videomodel;

import java.util.ArrayList;
import java.util.List;

/**
 * One clip of a draft (type 0 video, 1 photo): its cut (ms), look, transform, filter, mosaic, animations and effects.
 */
public class ClipInfoEntity {
    /**
     * uri and path both name the source but are kept independent, so setting one never updates the
     * other.
     */
    private String uri;
    private String path;
    /**
     * Only 0 and 1 are named in the class comment; any other int is stored as is.
     */
    private int type;
    /**
     * All long times start at 0; nothing here keeps cutStartTime below cutEndTime or ties duration
     * to the cut, so callers must keep them consistent.
     */
    private long duration;
    private long cutStartTime;
    private long cutEndTime;
    private long insertTime;
    /**
     * Stored separately from duration; no method here derives one from the other.
     */
    private long originDuration;
    /**
     * alphaValue and the adjustment fields below start at 1f, unlike most float fields here which
     * start at 0, so a newly built clip already holds 1f in each.
     */
    private float alphaValue = 1f;
    private float light = 1f;
    private float duibidu = 1f;
    private float baohedu = 1f;
    private float ruihua = 1f;
    private float baipingheng = 1f;
    private float sedu = 1f;
    private float baoguangdu = 1f;
    /**
     * volume and speed also start at 1f; nothing limits their range, so 0 or negative values are
     * stored unchanged.
     */
    private float volume = 1f;
    /**
     * Starts at 0, unlike the neighbouring fields that start at 1f.
     */
    private float meiYanValue;
    private float speed = 1f;
    /**
     * Transform fields all start at 0 and are not checked; a clip whose width and height were
     * never set reports 0 for both.
     */
    private float rotation;
    private float x;
    private float y;
    private float width;
    private float height;
    private float scaleWidth;
    private float scaleHeight;
    private boolean reverse;
    private boolean horizontalFlip;
    private boolean verticalFlip;
    /**
     * null until set; the filter is referred to by name only.
     */
    private String filterName;
    /**
     * null until set; getMosaicInfoEntity returns the same instance, so edits through it change
     * this clip.
     */
    private MosaicInfoEntity mosaicInfoEntity;
    /**
     * Both animations start null and stay so until their setters run.
     */
    private AnimationEntity animationIn;
    private AnimationEntity animationOut;
    /**
     * Both lists are created at construction so the add helpers work on a fresh object without a
     * setter call first.
     */
    private List<AnimationEntity> pointAnimationData = new ArrayList<>();
    private List<SpecialInfoEntity> specialEffectEntityList = new ArrayList<>();

    public ClipInfoEntity() {
    }

    /**
     * Sets only source and type; every other field keeps its default (times 0, most adjustments
     * 1f, lists empty).
     */
    public ClipInfoEntity(String uri, String path, int type) {
        this.uri = uri;
        this.path = path;
        this.type = type;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getCutStartTime() {
        return cutStartTime;
    }

    public void setCutStartTime(long cutStartTime) {
        this.cutStartTime = cutStartTime;
    }

    public long getCutEndTime() {
        return cutEndTime;
    }

    public void setCutEndTime(long cutEndTime) {
        this.cutEndTime = cutEndTime;
    }

    public long getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(long insertTime) {
        this.insertTime = insertTime;
    }

    public long getOriginDuration() {
        return originDuration;
    }

    public void setOriginDuration(long originDuration) {
        this.originDuration = originDuration;
    }

    public float getAlphaValue() {
        return alphaValue;
    }

    public void setAlphaValue(float alphaValue) {
        this.alphaValue = alphaValue;
    }

    public float getLight() {
        return light;
    }

    public void setLight(float light) {
        this.light = light;
    }

    public float getDuibidu() {
        return duibidu;
    }

    public void setDuibidu(float duibidu) {
        this.duibidu = duibidu;
    }

    public float getBaohedu() {
        return baohedu;
    }

    public void setBaohedu(float baohedu) {
        this.baohedu = baohedu;
    }

    public float getRuihua() {
        return ruihua;
    }

    public void setRuihua(float ruihua) {
        this.ruihua = ruihua;
    }

    public float getBaipingheng() {
        return baipingheng;
    }

    public void setBaipingheng(float baipingheng) {
        this.baipingheng = baipingheng;
    }

    public float getSedu() {
        return sedu;
    }

    public void setSedu(float sedu) {
        this.sedu = sedu;
    }

    public float getBaoguangdu() {
        return baoguangdu;
    }

    public void setBaoguangdu(float baoguangdu) {
        this.baoguangdu = baoguangdu;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public float getMeiYanValue() {
        return meiYanValue;
    }

    public void setMeiYanValue(float meiYanValue) {
        this.meiYanValue = meiYanValue;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getScaleWidth() {
        return scaleWidth;
    }

    public void setScaleWidth(float scaleWidth) {
        this.scaleWidth = scaleWidth;
    }

    public float getScaleHeight() {
        return scaleHeight;
    }

    public void setScaleHeight(float scaleHeight) {
        this.scaleHeight = scaleHeight;
    }

    public boolean isReverse() {
        return reverse;
    }

    public void setReverse(boolean reverse) {
        this.reverse = reverse;
    }

    public boolean isHorizontalFlip() {
        return horizontalFlip;
    }

    public void setHorizontalFlip(boolean horizontalFlip) {
        this.horizontalFlip = horizontalFlip;
    }

    public boolean isVerticalFlip() {
        return verticalFlip;
    }

    public void setVerticalFlip(boolean verticalFlip) {
        this.verticalFlip = verticalFlip;
    }

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public MosaicInfoEntity getMosaicInfoEntity() {
        return mosaicInfoEntity;
    }

    public void setMosaicInfoEntity(MosaicInfoEntity mosaicInfoEntity) {
        this.mosaicInfoEntity = mosaicInfoEntity;
    }

    public AnimationEntity getAnimationIn() {
        return animationIn;
    }

    public void setAnimationIn(AnimationEntity animationIn) {
        this.animationIn = animationIn;
    }

    public AnimationEntity getAnimationOut() {
        return animationOut;
    }

    public void setAnimationOut(AnimationEntity animationOut) {
        this.animationOut = animationOut;
    }

    /**
     * Returns the live list, not a copy, so adding or removing through it changes this clip
     * directly.
     */
    public List<AnimationEntity> getPointAnimationData() {
        return pointAnimationData;
    }

    /**
     * Replaces the list reference, so the caller's list is then shared; passing null makes
     * addPointAnimationData and removeAllPointAnimation throw NullPointerException.
     */
    public void setPointAnimationData(List<AnimationEntity> pointAnimationData) {
        this.pointAnimationData = pointAnimationData;
    }

    public List<SpecialInfoEntity> getSpecialEffectEntityList() {
        return specialEffectEntityList;
    }

    /**
     * Same sharing and null rule as setPointAnimationData, here affecting addEffect.
     */
    public void setSpecialEffectEntityList(List<SpecialInfoEntity> specialEffectEntityList) {
        this.specialEffectEntityList = specialEffectEntityList;
    }

    /**
     * Appends without checking for duplicates or null, so the same entry can be added twice.
     */
    public void addPointAnimationData(AnimationEntity animationEntity) {
        pointAnimationData.add(animationEntity);
    }

    /**
     * Empties the list in place; a list handed in earlier through the setter is cleared for its
     * other holders too.
     */
    public void removeAllPointAnimation() {
        pointAnimationData.clear();
    }

    /**
     * Appends in call order; effects are not sorted by time here.
     */
    public void addEffect(SpecialInfoEntity specialInfoEntity) {
        specialEffectEntityList.add(specialInfoEntity);
    }

}

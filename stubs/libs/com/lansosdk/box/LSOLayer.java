// Stand-in for LanSong's SDK (com.lansosdk.box): a layer of the composition. It keeps what the app
// sets (timing, transform, picture settings, filter, mosaic, animations, effects, transition);
// LSOConcatCompositionView's export renders the timing and transform through ffmpeg.
package com.lansosdk.box;

import com.lansosdk.LanSongFilter.LanSongFilter;

import java.util.ArrayList;
import java.util.List;

public class LSOLayer {
    // what the layer shows: a video or picture clip of the concatenation, or a bitmap overlay
    final LSOAsset asset;
    // a clip's composition, told when the clip's length changes
    LSOComposition composition;
    long startTimeOfComp;
    long displayDurationUs;
    long cutStartUs;
    long cutEndUs;
    float speed = 1f;
    boolean reverse;
    boolean looping;

    private Object tag;
    private Object userObject;
    private boolean selected;
    private boolean touchEnable = true;
    private boolean touching;
    private boolean visible = true;

    float positionX;
    float positionY;
    float scaleWidth;
    float scaleHeight;
    float rotation;
    float opacity = 1f;
    private float beauty;
    private float brightness = 1f, exposure = 1f, contrast = 1f, saturation = 1f, sharp = 1f,
            whiteBalance = 1f, hue = 1f;
    private float audioVolume = 1f;
    private LanSongFilter filter;
    boolean mirrorX;
    boolean mirrorY;
    private final LSOMosaicRect mosaicRect1 = new LSOMosaicRect();
    private String transitionMaskPath;
    private long transitionDurationUs;
    private boolean transitionPlaying;
    private String animationHead;
    private String animationEnd;
    private final List<LSOAnimation> animations = new ArrayList<>();
    private final List<LSOEffect> effects = new ArrayList<>();
    int compWidth;
    int compHeight;

    LSOLayer(LSOAsset asset, int compWidth, int compHeight) {
        this.asset = asset;
        this.compWidth = compWidth;
        this.compHeight = compHeight;
        positionX = compWidth / 2f;
        positionY = compHeight / 2f;
        scaleWidth = compWidth;
        scaleHeight = compHeight;
        if (asset != null) {
            cutEndUs = asset.getDurationUs();
            displayDurationUs = cutEndUs;
        }
    }

    public LSOAsset getAsset() {
        return asset;
    }

    public boolean isVideoLayer() {
        return asset != null && asset.isVideo();
    }

    // --- tags, selection, touch
    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getUserObject() {
        return userObject;
    }

    public void setUserObject(Object userObject) {
        this.userObject = userObject;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setTouchEnable(boolean enable) {
        touchEnable = enable;
    }

    public boolean isTouchEnable() {
        return touchEnable;
    }

    public void setTouching(boolean touching) {
        this.touching = touching;
    }

    public void setVisibility(boolean visible) {
        this.visible = visible;
    }

    /** View.VISIBLE (0) shows the layer, any other value hides it. */
    public void setVisibility(int visibility) {
        this.visible = visibility == 0;
    }

    public boolean isVisible() {
        return visible;
    }

    // --- transform (composition pixels; the position is the layer's centre)
    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setTouchRotateAngle(float angle) {
        this.rotation = angle;
    }

    public void setScaledValue(float width, float height) {
        scaleWidth = width;
        scaleHeight = height;
    }

    public float getScaleWidth() {
        return scaleWidth;
    }

    public float getScaleHeight() {
        return scaleHeight;
    }

    public void setScaleFactor(float factor) {
        scaleWidth = getLayerWidth() * factor;
        scaleHeight = getLayerHeight() * factor;
    }

    public void setPosition(float x, float y) {
        positionX = x;
        positionY = y;
    }

    public void setPosition(LSOLayerPosition position) {
        positionX = compWidth / 2f;
        positionY = compHeight / 2f;
    }

    public float getPositionX() {
        return positionX;
    }

    public float getPositionY() {
        return positionY;
    }

    public int getLayerWidth() {
        return asset != null ? asset.getWidth() : (int) scaleWidth;
    }

    public int getLayerHeight() {
        return asset != null ? asset.getHeight() : (int) scaleHeight;
    }

    public LSORect getCurrentRectInComp() {
        return new LSORect(positionX - scaleWidth / 2, positionY - scaleHeight / 2, scaleWidth, scaleHeight);
    }

    public LSORect getCurrentRectInView() {
        return getCurrentRectInComp();
    }

    // --- picture settings
    public void setOpacityPercent(float percent) {
        opacity = percent;
    }

    public float getOpacityPercent() {
        return opacity;
    }

    public void setBeautyLevel(float level) {
        beauty = level;
    }

    public float getBeautyLevel() {
        return beauty;
    }

    public void setBrightnessPercent2X(float v) {
        brightness = v;
    }

    public float getBrightnessPercent2X() {
        return brightness;
    }

    public void setExposurePercent2X(float v) {
        exposure = v;
    }

    public float getExposurePercent2X() {
        return exposure;
    }

    public void setContrastFilterPercent2X(float v) {
        contrast = v;
    }

    public float getContrastFilterPercent2X() {
        return contrast;
    }

    public void setSaturationFilterPercent2X(float v) {
        saturation = v;
    }

    public float getSaturationFilterPercent2X() {
        return saturation;
    }

    public void setSharpFilterPercent2X(float v) {
        sharp = v;
    }

    public float getSharpFilterPercent2X() {
        return sharp;
    }

    public void setWhiteBalanceFilterPercent2X(float v) {
        whiteBalance = v;
    }

    public float getWhiteBalanceFilterPercent2X() {
        return whiteBalance;
    }

    public void setHueFilterPercent2X(float v) {
        hue = v;
    }

    public float getHueFilterPercent2X() {
        return hue;
    }

    public void setFilter(LanSongFilter filter) {
        this.filter = filter;
    }

    public LanSongFilter getFilter() {
        return filter;
    }

    public void setAudioVolume(float volume) {
        audioVolume = volume;
    }

    public float getAudioVolume() {
        return audioVolume;
    }

    // --- timing (microseconds)
    public long getStartTimeOfComp() {
        return startTimeOfComp;
    }

    public void setStartTimeOfComp(long us) {
        startTimeOfComp = us;
    }

    public long getDisplayDurationUs() {
        return displayDurationUs;
    }

    public void setDisplayDurationUs(long us) {
        displayDurationUs = us;
    }

    public long getOriginalDurationUs() {
        return asset != null ? asset.getDurationUs() : displayDurationUs;
    }

    public void setCutDurationUs(long startUs, long endUs) {
        long original = getOriginalDurationUs();
        cutStartUs = Math.max(0, Math.min(startUs, original));
        cutEndUs = Math.max(cutStartUs, Math.min(endUs, original));
        if (asset != null) {
            displayDurationUs = (long) ((cutEndUs - cutStartUs) / speed);
        }
        if (composition != null) composition.onDurationChanged.run();
    }

    public long getCutStartTimeUs() {
        return cutStartUs;
    }

    public long getCutEndTimeUs() {
        return cutEndUs;
    }

    public void setVideoSpeed(float speed) {
        if (speed <= 0) return;
        this.speed = speed;
        if (asset != null) {
            displayDurationUs = (long) ((cutEndUs - cutStartUs) / speed);
        }
        if (composition != null) composition.onDurationChanged.run();
    }

    public float getVideoSpeed() {
        return speed;
    }

    public void setVideoReverse(boolean reverse) {
        this.reverse = reverse;
    }

    public boolean isVideoReverse() {
        return reverse;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    // --- mirror
    public void setLayerMirror(boolean x, boolean y) {
        mirrorX = x;
        mirrorY = y;
    }

    public void cancelLayerMirror() {
        mirrorX = false;
        mirrorY = false;
    }

    public boolean isMirrorX() {
        return mirrorX;
    }

    public boolean isMirrorY() {
        return mirrorY;
    }

    // --- mosaic
    public LSOMosaicRect getMosaicRect1() {
        return mosaicRect1;
    }

    // --- transition
    public void setTransitionMaskPath(String path) {
        transitionMaskPath = path;
    }

    public String getTransitionMaskPath() {
        return transitionMaskPath;
    }

    public void setTransitionDurationUs(long us) {
        transitionDurationUs = us;
    }

    public long getTransitionDurationUs() {
        return transitionDurationUs;
    }

    public void playTransition() {
        transitionPlaying = true;
    }

    public void cancelTransition() {
        transitionMaskPath = null;
        transitionPlaying = false;
    }

    // --- animations and effects (json files; kept)
    public LSOAnimation setAnimationAtLayerHead(String jsonPath) {
        animationHead = jsonPath;
        return jsonPath == null ? null : new LSOAnimation(jsonPath, startTimeOfComp, 1_000_000L);
    }

    public LSOAnimation setAnimationAtLayerEnd(String jsonPath) {
        animationEnd = jsonPath;
        return jsonPath == null ? null : new LSOAnimation(jsonPath, startTimeOfComp + displayDurationUs - 1_000_000L, 1_000_000L);
    }

    public String getAnimationAtLayerHead() {
        return animationHead;
    }

    public String getAnimationAtLayerEnd() {
        return animationEnd;
    }

    public LSOAnimation addAnimationAtCompTimeUs(String jsonPath, long compTimeUs) {
        if (jsonPath == null || !new java.io.File(jsonPath).isFile()) return null;
        LSOAnimation animation = new LSOAnimation(jsonPath, compTimeUs, 1_000_000L);
        animations.add(animation);
        return animation;
    }

    public void playAnimation(LSOAnimation animation) {
    }

    public void removeAnimation(LSOAnimation animation) {
        animations.remove(animation);
    }

    public void removeAllAnimationList() {
        animations.clear();
        animationHead = null;
        animationEnd = null;
    }

    public List<LSOAnimation> getAnimationList() {
        return animations;
    }

    public LSOEffect addEffectAtCompTimeUs(String jsonPath, long compTimeUs) {
        if (jsonPath == null || !new java.io.File(jsonPath).isFile()) return null;
        LSOEffect effect = new LSOEffect(jsonPath, compTimeUs);
        effects.add(effect);
        return effect;
    }

    public void playEffect(LSOEffect effect) {
    }

    public void removeEffect(LSOEffect effect) {
        effects.remove(effect);
    }

    public List<LSOEffect> getEffectList() {
        return effects;
    }
}

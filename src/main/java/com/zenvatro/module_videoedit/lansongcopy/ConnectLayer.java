/*
 * Wraps one video layer with four keyframe curves (position, opacity, rotation, scale) and its
 * entry, exit and group animations. setKeyFrame reads the layer's current transform into all four
 * curves at one time, and getValueAtTimeUs reads them back and applies them to the layer.
 * findKeyFrame reports entering and leaving a keyframe through OnPassKeyFrameListener. The
 * coordinate curve is the reference: keyframe presence, indices and times come from it, and
 * removal by index hits all four curves at that same index, so they must stay aligned. Non-draft
 * animation setters also call playAnimation, while the draft variants only attach animations and
 * set their durations.
 */
package com.zenvatro.module_videoedit.lansongcopy;

import com.blankj.utilcode.util.LogUtils;
import com.zenvatro.module_videoedit.lansongcopy.utils.LSCoordinatePointLine;
import com.zenvatro.module_videoedit.lansongcopy.utils.LSOpacityLine;
import com.zenvatro.module_videoedit.lansongcopy.utils.LSRotationLine;
import com.zenvatro.module_videoedit.lansongcopy.utils.LSScaleValueLine;
import com.lansosdk.box.LSOAnimation;
import com.lansosdk.box.LSOLayer;
import com.lansosdk.box.LSOLayerPosition;

import java.util.ArrayList;
import java.util.List;

public class ConnectLayer {

    /**
     * 要添加动画的图层
     */
    private LSOLayer lsoConcatVideoLayer;

    /**
     * 入场动画
     */
    private LSOAnimation lsoAnimationIn;
    /**
     * 出场动画
     */
    private LSOAnimation lsoAnimationOut;
    /**
     * 动画组
     */
    private List<LSOAnimation> lsoAnimationGroup = new ArrayList<>();

    /**
     * 入场动画结果片段的时长
     */
    private long animationInDuration;
    /**
     * 出场动画结果片段的时长
     */
    private long animationOutDuration;
    /**
     * 动画组时长
     */
    private long animationGroupDuration;

    /**
     * 入场动画索引
     */
    private int animationInIndex;

    /**
     * 出场动画索引
     */
    private int animationOutIndex;

    public LSCoordinatePointLine lsCoordinatePointLine = new LSCoordinatePointLine();
    public LSOpacityLine lsOpacityLine = new LSOpacityLine();
    public LSRotationLine lsRotationLine = new LSRotationLine();
    public LSScaleValueLine lsScaleValueLine = new LSScaleValueLine();

    private int thumbnailsWidth = 0;
    private long duration = 0;

    private int position;

    /**
     * All four curves get the layer's display duration, and the scale curve also gets the layer's
     * size. duration starts at the same value and can later be changed through setDuration, which
     * only affects updateKeyFrame.
     */
    public ConnectLayer(LSOLayer lsoConcatVideoLayer, int position) {

        this.lsoConcatVideoLayer = lsoConcatVideoLayer;

        lsCoordinatePointLine.setVideoDuration(lsoConcatVideoLayer.getDisplayDurationUs());
        lsOpacityLine.setVideoDuration(lsoConcatVideoLayer.getDisplayDurationUs());
        lsRotationLine.setVideoDuration(lsoConcatVideoLayer.getDisplayDurationUs());
        lsScaleValueLine.setVideoDuration(lsoConcatVideoLayer.getDisplayDurationUs());
        lsScaleValueLine.setWidth(lsoConcatVideoLayer.getLayerWidth());
        lsScaleValueLine.setHeight(lsoConcatVideoLayer.getLayerHeight());

        this.position = position;
        duration = lsoConcatVideoLayer.getDisplayDurationUs();
    }

    public int getPosition() {
        return position;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getThumbnailsWidth() {
        return thumbnailsWidth;
    }

    public void setThumbnailsWidth(int thumbnailsWidth) {
        this.thumbnailsWidth = thumbnailsWidth;
    }

    /**
     * Keyframe times come from the coordinate curve alone, in its list order.
     */
    public List<Long> getKeyFrameTimePoints() {
        List<Long> keyFrameTimePoints = new ArrayList<>();
        for (int i = 0; i < lsCoordinatePointLine.getCoordinatePointList().size(); i++) {
            keyFrameTimePoints.add(((LSCoordinatePointLine.CoordinatePoint) lsCoordinatePointLine.getCoordinatePointList().get(i)).atTimeUs);
        }
        return keyFrameTimePoints;
    }

    public boolean first = true;


    /**
     * Expects onKeyFrameListener to be set when a point is added. Only the coordinate curve's
     * result decides isSet. The other three curves receive a value at the same time whatever that
     * result is.
     */
    public void setKeyFrame(long atTimeUs) {
        boolean isSet = lsCoordinatePointLine.addCoordinatePointAtTime(lsoConcatVideoLayer.getPositionX(),
                lsoConcatVideoLayer.getPositionY(), atTimeUs);

        lsOpacityLine.addOpacityValueAtTimeUs(lsoConcatVideoLayer.getOpacityPercent(), atTimeUs);
        lsRotationLine.addRotationValueAtTime(lsoConcatVideoLayer.getRotation(), atTimeUs);
        lsScaleValueLine.addScaleValuePointAtTime(lsoConcatVideoLayer.getScaleWidth(),
                lsoConcatVideoLayer.getScaleHeight(), atTimeUs);

        // Once true, hasKeyFrame is cleared only by removeKeyFrame or deleteAllKeyFrame.
        if (lsCoordinatePointLine.getCoordinatePointList().size() != 0) {
            hasKeyFrame = true;
        }

        if (isSet) {
            onKeyFrameListener.OnKeyFrameAdd(lsCoordinatePointLine.findCoordinatePoint(atTimeUs),
                    position, atTimeUs);
            // Calling findKeyFrame here makes the pass listener report entering the new keyframe
            // right away.
            findKeyFrame(atTimeUs);
        }
    }

    /**
     * Returns nothing; it applies the curve values at atTimeUs to the layer. A null coordinate
     * array or a -1 opacity or rotation means no value is available, and that property is left
     * unchanged.
     */
    public void getValueAtTimeUs(long atTimeUs) {

        float[] coordinatePoint = lsCoordinatePointLine.getCoordinatePointAtTimeUs(atTimeUs);
        float opacityAlphaValue = lsOpacityLine.getOpacityValueAtTimeUs(atTimeUs);
        float rotationAngle = lsRotationLine.getRotationValueAtTimeUs(atTimeUs);
        float scaleWidth = lsScaleValueLine.getScaleWidth(atTimeUs);
        float scaleHeight = lsScaleValueLine.getScaleHeight(atTimeUs);

        if (coordinatePoint != null) {
            lsoConcatVideoLayer.setPosition(coordinatePoint[0], coordinatePoint[1]);
        }
        if (opacityAlphaValue != -1) {
            lsoConcatVideoLayer.setOpacityPercent(opacityAlphaValue);
        }
        if (rotationAngle != -1) {
            // Rotation is written both as the touch rotate angle and as the layer rotation, so
            // later touch gestures start from the keyframed angle.
            lsoConcatVideoLayer.setTouchRotateAngle(rotationAngle);
            lsoConcatVideoLayer.setRotation(rotationAngle);
        }
        // Scale is applied if either axis is positive; for example, width 0 and height 1.2 still
        // calls setScaledValue.
        if (scaleWidth > 0 || scaleHeight > 0) {
            lsoConcatVideoLayer.setScaledValue(scaleWidth, scaleHeight);
        }

    }


    boolean hasKeyFrame = false;

    public boolean isHasKeyFrame() {
        return hasKeyFrame;
    }

    boolean inKeyFrame = false;
    private long lastTimeUs = 0;

    /**
     * Returns the index of the coordinate point that findCoordinatePoint matches for atTimeUs, or
     * -1. Callbacks fire only on a change of state. For example, with a keyframe at 1s, a call at
     * 1s fires (true, index, 1s), a second call at 1s fires nothing, and a call at 1.1s fires
     * (false, -1, 1s).
     */
    public int findKeyFrame(long atTimeUs) {
        if (!hasKeyFrame) {
            inKeyFrame = false;
            return -1;
        }
        int index = lsCoordinatePointLine.findCoordinatePoint(atTimeUs);
        long keyFrameTimeUs = -1;
        boolean isInKeyFrame = false;
        if (index != -1) {
            keyFrameTimeUs = ((LSCoordinatePointLine.CoordinatePoint) lsCoordinatePointLine.getCoordinatePointList().get(index)).atTimeUs;
            isInKeyFrame = true;
            // Kept so that the later exit callback can report which keyframe time was left.
            lastTimeUs = keyFrameTimeUs;
        }
        if (isInKeyFrame && !inKeyFrame) {
            inKeyFrame = true;
            if (onPassKeyFrameListener != null) {
                onPassKeyFrameListener.OnPassKeyFrame(true, index, keyFrameTimeUs);
            }
        }

        if (!isInKeyFrame && inKeyFrame) {
            inKeyFrame = false;
            if (onPassKeyFrameListener != null) {
                onPassKeyFrameListener.OnPassKeyFrame(false, index, lastTimeUs);
            }
        }

        return index;
    }

    private OnPassKeyFrameListener onPassKeyFrameListener;

    public void setOnPassKeyFrameListener(OnPassKeyFrameListener onPassKeyFrameListener) {
        this.onPassKeyFrameListener = onPassKeyFrameListener;
    }

    /**
     * isIn true carries the matched index and its time. isIn false carries index -1 and the last
     * matched time, or -1 for both when sent from removeKeyFrame.
     */
    public interface OnPassKeyFrameListener {
        void OnPassKeyFrame(boolean isIn, int index, long timeUs);
    }

    /**
     * currentIndex indexes the coordinate list, and the same index is removed from the other three
     * curves. The delete callback runs before removal so that the point's time can still be read.
     * Both listeners must be set when a point is removed.
     */
    public void removeKeyFrame(int currentIndex) {

        if (hasKeyFrame && (currentIndex != -1) && lsCoordinatePointLine.getCoordinatePointList().size() > currentIndex) {
            onKeyFrameListener.OnKeyFrameDelete(currentIndex, position,
                    ((LSCoordinatePointLine.CoordinatePoint) lsCoordinatePointLine.getCoordinatePointList().get(currentIndex)).atTimeUs);

            lsCoordinatePointLine.removePointAtTime(currentIndex);

            lsOpacityLine.removePointAtTime(currentIndex);
            lsRotationLine.removePointAtTime(currentIndex);
            lsScaleValueLine.removePointAtTime(currentIndex);

            onPassKeyFrameListener.OnPassKeyFrame(false, -1, -1);
            inKeyFrame = false;
        }

        // Runs even when nothing was removed. With no keyframes left, the layer returns to
        // rotation 0, full opacity, scale 1 and centred.
        if (lsCoordinatePointLine.getCoordinatePointList().size() == 0) {
            hasKeyFrame = false;
            lsoConcatVideoLayer.setRotation(0);
            lsoConcatVideoLayer.setOpacityPercent(1.0f);
            lsoConcatVideoLayer.setScaleFactor(1.0f);
            lsoConcatVideoLayer.setTouchRotateAngle(0);
            lsoConcatVideoLayer.setPosition(LSOLayerPosition.CENTER);
        }
    }

    //按当前时长更新各条关键帧曲线
    public void updateKeyFrame() {
        // Uses the duration field, which may differ from the layer's display duration read in the
        // constructor if setDuration was called.
        lsCoordinatePointLine.update(duration);
        lsOpacityLine.update(duration);
        lsRotationLine.update(duration);
        lsScaleValueLine.update(duration);
    }

    /**
     * Clears every curve without calling either listener, unlike removeKeyFrame, then applies the
     * same default transform.
     */
    public void deleteAllKeyFrame() {

        lsCoordinatePointLine.removeAllPoint();
        lsScaleValueLine.removeAllPoint();
        lsRotationLine.removeAllPoint();
        lsOpacityLine.removeAllPoint();

        hasKeyFrame = false;
        inKeyFrame = false;
        lastTimeUs = 0;

        lsoConcatVideoLayer.setRotation(0);
        lsoConcatVideoLayer.setOpacityPercent(1.0f);
        lsoConcatVideoLayer.setScaleFactor(1.0f);
        lsoConcatVideoLayer.setPosition(LSOLayerPosition.CENTER);
        lsoConcatVideoLayer.setTouchRotateAngle(0);
    }

    /**
     * The stored animationInDuration is not reapplied to the new animation; it changes only
     * through setAnimationInDuration.
     */
    public void setLsoAnimationIn(String path) {
        //首先清除动画
        if (lsoAnimationIn != null) {
            removeAnimationIn();
        }

        lsoAnimationIn = lsoConcatVideoLayer.setAnimationAtLayerHead(path);
        lsoConcatVideoLayer.playAnimation(lsoAnimationIn);
    }

    public void setLsoAnimationOut(String path) {
        if (lsoAnimationOut != null) {
            removeAnimationOut();
        }
        lsoAnimationOut = lsoConcatVideoLayer.setAnimationAtLayerEnd(path);
        lsoConcatVideoLayer.playAnimation(lsoAnimationOut);
    }

    /**
     * 添加动画组动画
     */
    public void setLsoAnimationGroup(String path, long atLSoUseTimeUs) {
        if (lsoAnimationGroup == null) {
            lsoAnimationGroup = new ArrayList<>();
        }
        LSOAnimation animation = lsoConcatVideoLayer.addAnimationAtCompTimeUs(path, atLSoUseTimeUs);
        lsoConcatVideoLayer.playAnimation(animation);
        lsoAnimationGroup.add(animation);
    }

    /**
     * 设置动画效果片段的播放时长
     *
     * @param displayDurationUs 微秒
     */
    public void setAnimationInDuration(long displayDurationUs) {
        // The value is stored even when no animation is attached, and getAnimationInDuration
        // returns this stored value.
        this.animationInDuration = displayDurationUs;
        if (lsoAnimationIn != null) {
            lsoAnimationIn.setDisplayDurationUs(displayDurationUs);
            lsoConcatVideoLayer.playAnimation(lsoAnimationIn);
        }
    }

    public void setAnimationOutDuration(long displayDurationUs) {
        this.animationOutDuration = displayDurationUs;
        if (lsoAnimationOut != null) {
            lsoAnimationOut.setDisplayDurationUs(displayDurationUs);
            lsoConcatVideoLayer.playAnimation(lsoAnimationOut);

        }
    }

    /**
     * Only the most recently added group animation receives the duration, so this must follow the
     * setLsoAnimationGroup call it is meant for.
     */
    public void setAnimationGroupDuration(long displayDurationUs) {
        this.animationGroupDuration = displayDurationUs;
        if (lsoAnimationGroup != null && lsoAnimationGroup.size() != 0) {
            lsoAnimationGroup.get(lsoAnimationGroup.size() - 1).setDisplayDurationUs(animationGroupDuration);
            lsoConcatVideoLayer.playAnimation(lsoAnimationGroup.get(lsoAnimationGroup.size() - 1));
        }
    }


    /**
     * 设置草稿动画
     */
    public void setDraftLsoAnimationIn(String path) {
        if (lsoAnimationIn != null) {
            removeAnimationIn();
        }
        lsoAnimationIn = lsoConcatVideoLayer.setAnimationAtLayerHead(path);
    }

    public void setDraftLsoAnimationOut(String path) {
        if (lsoAnimationOut != null) {
            removeAnimationOut();
        }
        lsoAnimationOut = lsoConcatVideoLayer.setAnimationAtLayerEnd(path);
    }

    /**
     * Returns whether the layer produced an animation. Only successes join the group, so
     * setDraftAnimationGroupDuration targets the last successful one.
     */
    public boolean setDraftLsoAnimationGroup(String path, long atLSoUseTimeUs) {
        if (lsoAnimationGroup == null) {
            lsoAnimationGroup = new ArrayList<>();
        }
        LSOAnimation animation = lsoConcatVideoLayer.addAnimationAtCompTimeUs(path, atLSoUseTimeUs);
        if (animation != null) {
            LogUtils.d("动画添加成功：" + atLSoUseTimeUs);
            lsoAnimationGroup.add(animation);
            return true;
        } else {
            LogUtils.d("动画添加失败：" + atLSoUseTimeUs);
            return false;
        }

    }

    /**
     * Like setAnimationInDuration but without replaying the animation.
     */
    public void setDraftAnimationInDuration(long displayDurationUs) {
        this.animationInDuration = displayDurationUs;
        if (lsoAnimationIn != null) {
            LogUtils.d("设置入场动画的时长：" + displayDurationUs);
            lsoAnimationIn.setDisplayDurationUs(animationInDuration);
        }
    }

    public void setDraftAnimationOutDuration(long displayDurationUs) {
        this.animationOutDuration = displayDurationUs;
        if (lsoAnimationOut != null) {
            lsoAnimationOut.setDisplayDurationUs(animationOutDuration);
        }
    }

    public void setDraftAnimationGroupDuration(long displayDurationUs) {
        this.animationGroupDuration = displayDurationUs;
        if (lsoAnimationGroup != null && lsoAnimationGroup.size() != 0) {
            lsoAnimationGroup.get(lsoAnimationGroup.size() - 1).setDisplayDurationUs(animationGroupDuration);
        }
    }


    public long getAnimationInDuration() {
        return animationInDuration;
    }

    public long getAnimationOutDuration() {
        return animationOutDuration;
    }

    public long getAnimationGroupDuration() {
        return animationGroupDuration;
    }

    public int getAnimationInIndex() {
        return animationInIndex;
    }

    public void setAnimationInIndex(int animationInIndex) {
        this.animationInIndex = animationInIndex;
    }

    public int getAnimationOutIndex() {
        return animationOutIndex;
    }

    public void setAnimationOutIndex(int animationOutIndex) {
        this.animationOutIndex = animationOutIndex;
    }

    /**
     * Passes the current field to removeAnimation even if it is null, then clears it so the next
     * set starts fresh.
     */
    public void removeAnimationIn() {
        lsoConcatVideoLayer.removeAnimation(lsoAnimationIn);
        lsoAnimationIn = null;
    }

    public void removeAnimationOut() {
        lsoConcatVideoLayer.removeAnimation(lsoAnimationOut);
        lsoAnimationOut = null;
    }

    public LSOLayer getLsoConcatVideoLayer() {
        return lsoConcatVideoLayer;
    }

    public LSOAnimation getLsoAnimationIn() {
        return lsoAnimationIn;
    }

    public LSOAnimation getLsoAnimationOut() {
        return lsoAnimationOut;
    }

    public List<LSOAnimation> getLsoAnimationGroup() {
        return lsoAnimationGroup;
    }

    /**
     * Used without a null check by setKeyFrame and removeKeyFrame.
     */
    private OnKeyFrameListener onKeyFrameListener;

    public void setOnKeyFrameListener(OnKeyFrameListener onKeyFrameListener) {
        this.onKeyFrameListener = onKeyFrameListener;
    }

    /**
     * keyFrameIndex is the coordinate-list index, and position is the layer's position given at
     * construction.
     */
    public interface OnKeyFrameListener {
        void OnKeyFrameAdd(int keyFrameIndex, int position, long timeUs);

        void OnKeyFrameDelete(int keyFrameIndex, int position, long timeUs);
    }
}

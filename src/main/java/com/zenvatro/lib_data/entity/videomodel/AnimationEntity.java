/*
 * Plain holder for one clip animation's kind, name, length and time in ms, with getters, setters
 * and no checks between the fields.
 */
package com.zenvatro.lib_data.entity.videomodel;

/**
 * An animation on a clip (type 5000 in, 5001 out, 5002 at a time): name, length and time (ms).
 */
public class AnimationEntity {
    private int animationType;
    private String animationName;
    private long animationDuration;
    private long animationTime;

    /**
     * Leaves animationType at 0, which matches none of 5000, 5001 or 5002 until it is set.
     */
    public AnimationEntity() {
    }

    /**
     * Sets only the type; the name stays null and both times stay 0.
     */
    public AnimationEntity(int animationType) {
        this.animationType = animationType;
    }

    public int getAnimationType() {
        return animationType;
    }

    public void setAnimationType(int animationType) {
        this.animationType = animationType;
    }

    public String getAnimationName() {
        return animationName;
    }

    public void setAnimationName(String animationName) {
        this.animationName = animationName;
    }

    public long getAnimationDuration() {
        return animationDuration;
    }

    public void setAnimationDuration(long animationDuration) {
        this.animationDuration = animationDuration;
    }

    public long getAnimationTime() {
        return animationTime;
    }

    public void setAnimationTime(long animationTime) {
        this.animationTime = animationTime;
    }

}

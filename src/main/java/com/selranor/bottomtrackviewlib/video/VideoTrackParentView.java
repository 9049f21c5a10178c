/*
 * Draws the video track and turns touches on it into edits. Clips sit end to end from the left
 * padding, each as wide as its speed-adjusted kept length times pxPerMs, so x = padding + ms ×
 * pxPerMs. editPosition holds the clip in edit. Every change to the list or to a clip's cut goes
 * through changed(), so the width and the picture follow. Taps, drags and drag ends come in
 * through the BaseView hooks overridden at the bottom.
 */
package com.selranor.bottomtrackviewlib.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.selranor.bottomtrackviewlib.base.BaseView;
import com.selranor.bottomtrackviewlib.entity.VideoTrackInfoEntity;
import com.selranor.bottomtrackviewlib.entity.VideoTransitionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The video track: the clips one after another at pxPerMs, each as wide as its kept length, a
 * transition mark between two clips and an add mark after the last. A tap on a clip selects it for
 * editing (a second tap leaves edit), on a mark asks for a transition or more clips; a drag on the
 * selected clip's ends trims it. BottomTrackView hears them.
 */
public class VideoTrackParentView extends BaseView {
    /**
     * onVideoClick comes only from selectVideo, after editPosition is already set, and never when
     * an edit is cleared.
     */
    public interface Listener {
        void onVideoClick(int position, VideoTrackInfoEntity entity);

        void onTransitionClick(int position, VideoTransitionInfo info);

        void onAddVideoClick();

        /** The clip's ends were dragged to its new cut (left: its start). */
        void onVideoTrimmed(int position, VideoTrackInfoEntity entity, boolean left);
    }

    /**
     * This is the live clip list, in track order. getVideoList hands out this same list, so
     * changes made through it skip changed().
     */
    private final List<VideoTrackInfoEntity> videos = new ArrayList<>();
    /**
     * Index of the clip in edit, or -1. isEdit re-checks it against the list size because the list
     * can shrink through getVideoList.
     */
    private int editPosition = -1;
    private float pxPerMs;
    private int padding;
    private Listener listener;

    public VideoTrackParentView(Context context) {
        super(context);
    }

    public VideoTrackParentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(AttributeSet attrs, int defStyleAttr) {
        pxPerMs = dp(60) / 1000f;
        padding = getResources().getDisplayMetrics().widthPixels / 2;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public float getPxPerMs() {
        return pxPerMs;
    }

    public List<VideoTrackInfoEntity> getVideoList() {
        return videos;
    }

    public void addVideoToTrack(String path, long duration, long cutStart, long cutEnd, float speed, boolean isImage) {
        videos.add(new VideoTrackInfoEntity(path, duration, cutStart, cutEnd, speed, isImage));
        changed();
    }

    private void changed() {
        requestLayout();
        invalidate();
    }

    public long getTotalDuration() {
        long t = 0;
        // Lengths are speed-adjusted: a clip of 6000 ms at speed 2 and one of 2000 ms at speed 1
        // give 5000.
        for (VideoTrackInfoEntity v : videos) t += v.getCutDuration();
        return t;
    }

    /** The track's length in pixels. */
    public int getMaxVideoEditWidth() {
        return Math.round(getTotalDuration() * pxPerMs);
    }

    /** The clip under the time (ms); the last clip past the end. */
    public int getByCenterLineTimeVideoIndex(long timeMs) {
        // Running ends: clips of 3000 and 2000 ms put 2999 in clip 0, and both 3000 and 5000 in
        // clip 1. A negative time gives 0, and an empty list gives -1.
        long t = 0;
        for (int i = 0; i < videos.size(); i++) {
            t += videos.get(i).getCutDuration();
            if (timeMs < t) return i;
        }
        return videos.size() - 1;
    }

    public long getStartTimeOf(int position) {
        long t = 0;
        // Sums the clips before position; a position past the end gives the total length.
        for (int i = 0; i < position && i < videos.size(); i++) t += videos.get(i).getCutDuration();
        return t;
    }

    public boolean isEdit() {
        return editPosition >= 0 && editPosition < videos.size();
    }

    public int getEditVideoPosition() {
        return isEdit() ? editPosition : -1;
    }

    public VideoTrackInfoEntity getEditVideoTrackInfoEntity() {
        return isEdit() ? videos.get(editPosition) : null;
    }

    /** Selects the clip at position for editing (-1: none) and tells the listener. */
    public void selectVideo(int position) {
        // An out-of-range position clears the edit and calls no listener.
        editPosition = position >= 0 && position < videos.size() ? position : -1;
        invalidate();
        if (editPosition >= 0 && listener != null) listener.onVideoClick(editPosition, videos.get(editPosition));
    }

    public void cancelEdit() {
        editPosition = -1;
        invalidate();
    }

    public void setVideoFilter(int position) {
        if (position >= 0 && position < videos.size()) videos.get(position).setFilterPosition(position);
        invalidate();
    }

    public void deleteVideoFilter(int position) {
        if (position >= 0 && position < videos.size()) videos.get(position).setFilterPosition(-1);
        invalidate();
    }

    public void addTransition(int position, String name) {
        if (position >= 0 && position < videos.size()) videos.get(position).setTransition(name);
        invalidate();
    }

    public void cleanTransitionStatus(int position) {
        if (position >= 0 && position < videos.size()) videos.get(position).setTransition(null);
        invalidate();
    }

    public void refreshVideoListInfo(int position, long duration, long cutStart, long cutEnd, float speed, boolean isImage) {
        // An out-of-range position is ignored. Because the clip's width may change, this calls
        // changed() rather than only redrawing.
        if (position < 0 || position >= videos.size()) return;
        videos.get(position).refresh(cutStart, cutEnd, speed);
        changed();
    }

    public void setVideoReverse(boolean reverse) {
        if (isEdit()) videos.get(editPosition).setReverse(reverse);
        invalidate();
    }

    public void deleteVideoByPosition(int position) {
        if (position < 0 || position >= videos.size()) return;
        videos.remove(position);
        // Indices shift after a removal, so the edit is cleared rather than left pointing at
        // another clip.
        editPosition = -1;
        changed();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getMaxVideoEditWidth() + 2 * padding, resolveSize((int) dp(50), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = padding;
        for (int i = 0; i < videos.size(); i++) {
            // Drawing each clip 1 px short on both sides leaves a 2 px gap between neighbours.
            float w = videos.get(i).getCutDuration() * pxPerMs;
            mPaint.setColor(i == editPosition ? Color.parseColor("#FEB600") : Color.parseColor("#3D7BF7"));
            canvas.drawRect(x + 1, 0, x + w - 1, getHeight(), mPaint);
            // The mark centred on the boundary with the previous clip shows that clip's
            // transition: coloured when set, white when null.
            if (i > 0) {
                mPaint.setColor(videos.get(i - 1).getTransition() != null ? Color.parseColor("#FEB600") : Color.WHITE);
                canvas.drawRect(x - dp(8), getHeight() / 2f - dp(8), x + dp(8), getHeight() / 2f + dp(8), mPaint);
            }
            x += w;
        }
        drawAddMark(canvas, addMark());
    }

    private RectF addMark() {
        // The mark sits just past the right end of the track, vertically centred, and tapped
        // hit-tests against this same rectangle.
        float x = padding + getMaxVideoEditWidth() + dp(8);
        return new RectF(x, getHeight() / 2f - dp(16), x + dp(32), getHeight() / 2f + dp(16));
    }

    /** The clip whose end, at the next clip's start, is within a finger of x (-1: none). */
    private int transitionAt(float x) {
        // Only inner boundaries count, so there is no slot before the first clip or after the
        // last. The first boundary within reach wins.
        for (int i = 0; i < videos.size() - 1; i++) {
            if (Math.abs(x - padding - getStartTimeOf(i + 1) * pxPerMs) <= dp(12)) return i;
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return entryTouch(event);
    }

    @Override
    protected void takeEntry(float x) {
        // A drag is set up only while a clip is in edit. The pixel bounds passed are that clip's
        // left and right edges on the track.
        VideoTrackInfoEntity e = getEditVideoTrackInfoEntity();
        if (e != null) {
            float left = padding + getStartTimeOf(editPosition) * pxPerMs;
            down(x, left, left + e.getCutDuration() * pxPerMs, false, e.getCutStartTime(), e.getCutStartTime(), e.getCutEndTime());
        }
    }

    @Override
    protected void dragBy(float dx) {
        VideoTrackInfoEntity e = getEditVideoTrackInfoEntity();
        // the finger's way in the clip's own time (the track shows it sped up); its place stays
        long[] cut = dragTo((long) (dx / pxPerMs * e.getSpeed()), Long.MAX_VALUE / 2, e.getVideoDuration());
        // The speed is passed back unchanged, so refresh alters only the cut. changed() then
        // re-measures, because the clip's width follows its cut.
        e.refresh(cut[1], cut[2], e.getSpeed());
        changed();
    }

    @Override
    protected void dragEnded() {
        // left is true when the dragged part was BaseView's LEFT. The clip and its index are read
        // after the last refresh.
        if (listener != null) listener.onVideoTrimmed(editPosition, getEditVideoTrackInfoEntity(), dragPart == LEFT);
    }

    @Override
    protected void tapped(float x, float y) {
        // Turns pixel x back into track time; an x left of the padding gives a negative time,
        // which selects nothing.
        long t = (long) ((x - padding) / pxPerMs);
        int p = transitionAt(x);
        // Transition slots are checked first, so a tap near a clip boundary never selects a clip.
        if (p >= 0) {
            if (listener != null) listener.onTransitionClick(p, new VideoTransitionInfo(p, videos.get(p).getTransition()));
        } else if (addMark().contains(x, y)) {
            if (listener != null) listener.onAddVideoClick();
        } else if (t >= 0 && t < getTotalDuration()) {
            p = getByCenterLineTimeVideoIndex(t);
            // Tapping the clip already in edit clears it without calling onVideoClick; a tap on
            // any other clip goes through selectVideo.
            if (p == editPosition) cancelEdit();
            else selectVideo(p);
        }
    }
}

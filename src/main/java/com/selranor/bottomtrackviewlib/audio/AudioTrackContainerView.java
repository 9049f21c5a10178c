/*
 * Keeps the audio entries in a list and draws each one as a bar, offset by half the screen width.
 * Touches become selection, trimming and moving through BaseView's entryTouch. The owner moves the
 * add mark with setCenterX on every scroll and hears about edits through the Listener. The public
 * methods select, delete and add entries, and each one redraws the track.
 */
package com.selranor.bottomtrackviewlib.audio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.selranor.bottomtrackviewlib.base.BaseView;
import com.selranor.bottomtrackviewlib.entity.AudioInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The music tracks: audio entries at their insert times (ms), and an add-music mark at the
 * timeline's centre line. At most maxTracks may overlap at one time. A tap on an entry puts it in
 * edit; a drag on the selected entry's ends trims it, on its body moves it.
 */
public class AudioTrackContainerView extends BaseView {
    public interface Listener {
        /** A tap on the entry, or on none (null). */
        void onAudioSelected(AudioInfoEntity entity);

        void onAddMusicClick();

        /** The entry's ends were dragged to its new kept part. */
        void onAudioTrimmed(AudioInfoEntity entity, long oldTrimIn, long oldTrimOut);

        /** The entry's body was dragged to its new insert time. */
        void onAudioMoved(AudioInfoEntity entity, long oldInsertTime);
    }

    private final List<AudioInfoEntity> audios = new ArrayList<>();
    private int maxTracks = 3;
    private AudioInfoEntity editEntity;
    private float pxPerMs;
    private int padding;
    private float centerX;
    private Listener listener;

    public AudioTrackContainerView(Context context) {
        super(context);
    }

    public AudioTrackContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(AttributeSet attrs, int defStyleAttr) {
        // Each second gets 60 dp of track, so at density 3 that is 180 px per 1000 ms, or 0.18
        // px/ms.
        pxPerMs = dp(60) / 1000f;
        // Half the screen width of blank track sits at each end, so the first and last times can
        // be scrolled under the centre line.
        padding = getResources().getDisplayMetrics().widthPixels / 2;
        centerX = padding;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Where the timeline's centre line is on the track (px): the add-music mark is beside it. */
    public void setCenterX(float centerX) {
        this.centerX = centerX;
        invalidate();
    }

    public List<AudioInfoEntity> getAudioList() {
        return audios;
    }

    /** Whether another track can start at the time (ms). */
    public boolean checkCanInsertAudio(long timeMs) {
        int overlapping = 0;
        for (AudioInfoEntity a : audios) {
            // The test is half-open, so an entry ending exactly at timeMs doesn't count; if three
            // entries cover 1000 and maxTracks is 3, a track can't start at 1000.
            if (timeMs >= a.getInsertTime() && timeMs < a.getEndTime()) overlapping++;
        }
        return overlapping < maxTracks;
    }

    public AudioInfoEntity addOneAudioTrack(String path, String name, long insertTime, long duration, long trimIn, long trimOut, Object tag) {
        AudioInfoEntity e = new AudioInfoEntity(path, name, insertTime, duration, trimIn, trimOut, tag);
        audios.add(e);
        invalidate();
        return e;
    }

    public void selectAudio(AudioInfoEntity entity) {
        // An entity not in the list clears the selection, and the listener is then given null.
        editEntity = audios.contains(entity) ? entity : null;
        invalidate();
        if (listener != null) listener.onAudioSelected(editEntity);
    }

    public boolean isEdit() {
        return editEntity != null;
    }

    public AudioInfoEntity getCurrentEditAudioInfoEntity() {
        return editEntity;
    }

    public void cancelEdit() {
        editEntity = null;
        invalidate();
    }

    public void deleteEditAudio() {
        if (editEntity != null) audios.remove(editEntity);
        editEntity = null;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(2 * padding, widthMeasureSpec), resolveSize((int) dp(30), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (AudioInfoEntity a : audios) {
            // Entries are drawn in list order, so a later entry covers an earlier one where they
            // overlap.
            mPaint.setColor(a == editEntity ? Color.parseColor("#FEB600") : Color.parseColor("#33CC99"));
            canvas.drawRect(padding + a.getInsertTime() * pxPerMs, 0, padding + a.getEndTime() * pxPerMs, getHeight(), mPaint);
        }
        drawAddMark(canvas, addMark());
    }

    private RectF addMark() {
        // A 24 dp square starting 4 dp right of the centre line; it is rebuilt on each call, so
        // drawing and tapping always use the current centerX.
        return new RectF(centerX + dp(4), dp(3), centerX + dp(28), dp(27));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return entryTouch(event);
    }

    @Override
    protected void takeEntry(float x) {
        AudioInfoEntity e = editEntity;
        if (e != null) {
            // Only the selected entry can be taken; with none, dragPart stays NONE and the up
            // becomes a tap.
            down(x, padding + e.getInsertTime() * pxPerMs, padding + e.getEndTime() * pxPerMs, true, e.getInsertTime(), e.getTrimIn(), e.getTrimOut());
        }
    }

    @Override
    protected void dragBy(float dx) {
        // dx is the finger's whole way since its down, converted to ms, and the entity's
        // getMaxTrimOut bounds how far the right end can go.
        long[] v = dragTo((long) (dx / pxPerMs), (long) ((getWidth() - 2 * padding) / pxPerMs), editEntity.getMaxTrimOut());
        editEntity.setInsertTime(v[0]);
        editEntity.setTrim(v[1], v[2]);
        invalidate();
    }

    @Override
    protected void dragEnded() {
        if (listener == null) return;
        if (dragPart == BODY) listener.onAudioMoved(editEntity, oldInsertTime);
        else listener.onAudioTrimmed(editEntity, oldTrimIn, oldTrimOut);
    }

    @Override
    protected void tapped(float x, float y) {
        // The add mark is checked first, so a tap on it never selects the entry underneath.
        if (addMark().contains(x, y)) {
            if (listener != null) listener.onAddMusicClick();
            return;
        }
        // Subtracting the padding gives track time: with padding 540 and 0.18 px/ms, x = 720 gives
        // 1000 ms.
        long t = (long) ((x - padding) / pxPerMs);
        AudioInfoEntity hit = null;
        // The last matching entry in the list wins, which is the one drawn on top.
        for (AudioInfoEntity a : audios) if (t >= a.getInsertTime() && t < a.getEndTime()) hit = a;
        selectAudio(hit);
    }
}

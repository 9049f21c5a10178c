package com.selranor.bottomtrackviewlib.audio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import com.selranor.bottomtrackviewlib.base.BaseView;
import com.selranor.bottomtrackviewlib.entity.AudioInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The music tracks: audio entries at their insert times (ms). At most maxTracks may overlap at
 * one time. Selecting one puts it in edit.
 */
public class AudioTrackContainerView extends BaseView {
    public interface Listener {
        void onAudioSelected(AudioInfoEntity entity);
    }

    private final List<AudioInfoEntity> audios = new ArrayList<>();
    private int maxTracks = 3;
    private AudioInfoEntity editEntity;
    private float pxPerMs;
    private int padding;
    private Listener listener;

    public AudioTrackContainerView(Context context) {
        super(context);
    }

    public AudioTrackContainerView(Context context, AttributeSet attrs) {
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

    public List<AudioInfoEntity> getAudioList() {
        return audios;
    }

    /** Whether another track can start at the time (ms). */
    public boolean checkCanInsertAudio(long timeMs) {
        int overlapping = 0;
        for (AudioInfoEntity a : audios) {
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
        editEntity = audios.contains(entity) ? entity : null;
        invalidate();
        if (editEntity != null && listener != null) listener.onAudioSelected(editEntity);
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
        setMeasuredDimension(getSuggestedMinimumWidth() + 2 * padding, resolveSize((int) dp(30), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (AudioInfoEntity a : audios) {
            mPaint.setColor(a == editEntity ? Color.parseColor("#FEB600") : Color.parseColor("#33CC99"));
            canvas.drawRect(padding + a.getInsertTime() * pxPerMs, 0, padding + a.getEndTime() * pxPerMs, getHeight(), mPaint);
        }
    }
}

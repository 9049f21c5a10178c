/*
 * Holds the effect entries in one list and keeps the selection as an index into it, so every
 * lookup checks the index against the current size. Taps change the selection and tell the
 * listener; setStickerEdit, setWaterMakerEdit and setSubtitleEdit change it without telling. Both
 * delete methods always clear the selection. BaseView's drag trims and moves the selected entry,
 * using cut start and end where the audio track uses trim in and out. Recordings are the DUBBING
 * entries, and at most maxSounds of them may overlap.
 */
package com.selranor.bottomtrackviewlib.effect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.selranor.bottomtrackviewlib.base.BaseView;
import com.selranor.bottomtrackviewlib.entity.EffectTrackInfoEntity;
import com.selranor.bottomtrackviewlib.entity.SubtitleEffectEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The effect track: subtitles, stickers, effects, watermarks and recordings at their times (ms).
 * An entry is put in edit by a tap, its tag (the SDK layer) or a subtitle's z value; a drag on the
 * selected entry's ends trims it (within the part it was added with), on its body moves it.
 */
public class EffectTrackView extends BaseView {
    public enum EffectType {SUBTITLE, STICKER, SPECIAL_EFFECT, WATER_MAKER, DUBBING}

    public interface Listener {
        /** A tap on the entry, or on none (null). */
        void onEffectSelected(EffectTrackInfoEntity entity);

        /** The entry's ends (left: its start) or body were dragged to its new time. */
        void onEffectChanged(int position, EffectTrackInfoEntity entity, boolean left, long oldInsertTime);
    }

    private final List<EffectTrackInfoEntity> effects = new ArrayList<>();
    /**
     * -1 means none; isEdit also treats an index past the end as none, since getEffectList hands
     * out the list itself.
     */
    private int editPosition = -1;
    private int maxSounds = 3;
    private float pxPerMs;
    private int padding;
    private Listener listener;

    public EffectTrackView(Context context) {
        super(context);
    }

    public EffectTrackView(Context context, AttributeSet attrs) {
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

    public List<EffectTrackInfoEntity> getEffectList() {
        return effects;
    }

    public void addEffectTrack(EffectTrackInfoEntity entity) {
        effects.add(entity);
        invalidate();
    }

    public boolean isEdit() {
        return editPosition >= 0 && editPosition < effects.size();
    }

    public int getEffectEditPosition() {
        return isEdit() ? editPosition : -1;
    }

    public EffectTrackInfoEntity getCurrentEffectTrackInfoEntity() {
        return isEdit() ? effects.get(editPosition) : null;
    }

    public SubtitleEffectEntity getEditSubtitleEntity() {
        EffectTrackInfoEntity e = getCurrentEffectTrackInfoEntity();
        return e instanceof SubtitleEffectEntity ? (SubtitleEffectEntity) e : null;
    }

    public int getSubtitleEditPosition() {
        return getEditSubtitleEntity() != null ? editPosition : -1;
    }

    public void selectEffect(int position) {
        // A position out of range clears the selection, and the listener is told null.
        editPosition = position >= 0 && position < effects.size() ? position : -1;
        invalidate();
        if (listener != null) listener.onEffectSelected(getCurrentEffectTrackInfoEntity());
    }

    public void cancelEdit() {
        editPosition = -1;
        invalidate();
    }

    private void editByTag(Object tag) {
        editPosition = -1;
        for (int i = 0; i < effects.size(); i++) {
            // Matching is by identity (==), not equals; the last match wins, and no match leaves
            // nothing selected.
            if (effects.get(i).getTag() == tag) editPosition = i;
        }
        invalidate();
    }

    public void setStickerEdit(Object layer) {
        editByTag(layer);
    }

    public void setWaterMakerEdit(Object layer) {
        editByTag(layer);
    }

    public void setSubtitleEdit(float zValue) {
        editPosition = -1;
        for (int i = 0; i < effects.size(); i++) {
            EffectTrackInfoEntity e = effects.get(i);
            // The float comparison is exact, and the last subtitle with this z value is selected.
            if (e instanceof SubtitleEffectEntity && ((SubtitleEffectEntity) e).getzValue() == zValue) editPosition = i;
        }
        invalidate();
    }

    public void deleteEffect() {
        if (isEdit()) effects.remove(editPosition);
        editPosition = -1;
        invalidate();
    }

    public void deleteSubtitleByZValue(float zValue) {
        // The loop runs backwards, so removing index i leaves the indices still to visit
        // unchanged; every subtitle with that z value is removed.
        for (int i = effects.size() - 1; i >= 0; i--) {
            EffectTrackInfoEntity e = effects.get(i);
            if (e instanceof SubtitleEffectEntity && ((SubtitleEffectEntity) e).getzValue() == zValue) effects.remove(i);
        }
        // The selection is cleared even if the removed subtitle wasn't selected, since removals
        // can shift indices.
        editPosition = -1;
        invalidate();
    }

    /** The recordings. */
    public List<EffectTrackInfoEntity> getAudioList() {
        List<EffectTrackInfoEntity> list = new ArrayList<>();
        // Builds a new list on each call, so changes to it don't reach the track.
        for (EffectTrackInfoEntity e : effects) if (e.getEffectType() == EffectType.DUBBING) list.add(e);
        return list;
    }

    /** Whether a recording can start at the time (ms). */
    public boolean checkCanInsertSound(long timeMs) {
        int overlapping = 0;
        for (EffectTrackInfoEntity e : getAudioList()) {
            // Uses the same half-open test as the audio track, over recordings only, so other
            // effect types never block a recording.
            if (timeMs >= e.getInsertTime() && timeMs < e.getEndTime()) overlapping++;
        }
        return overlapping < maxSounds;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(2 * padding, widthMeasureSpec), resolveSize((int) dp(30), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < effects.size(); i++) {
            EffectTrackInfoEntity e = effects.get(i);
            mPaint.setColor(i == editPosition ? Color.parseColor("#FEB600") : Color.parseColor("#CC66FF"));
            canvas.drawRect(padding + e.getInsertTime() * pxPerMs, 0, padding + e.getEndTime() * pxPerMs, getHeight(), mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return entryTouch(event);
    }

    @Override
    protected void takeEntry(float x) {
        EffectTrackInfoEntity e = getCurrentEffectTrackInfoEntity();
        if (e != null) {
            // The cut start and end take the place of trim in and out, so dragTo's snapshot fields
            // hold cut times here.
            down(x, padding + e.getInsertTime() * pxPerMs, padding + e.getEndTime() * pxPerMs, true, e.getInsertTime(), e.getCutStartTime(), e.getCutEndTime());
        }
    }

    @Override
    protected void dragBy(float dx) {
        EffectTrackInfoEntity e = getCurrentEffectTrackInfoEntity();
        // getLength bounds the right end, so an entry can't be stretched past its length; the span
        // is the track's width between the paddings, in ms.
        long[] v = dragTo((long) (dx / pxPerMs), (long) ((getWidth() - 2 * padding) / pxPerMs), e.getLength());
        e.setInsertTime(v[0]);
        e.setCut(v[1], v[2]);
        invalidate();
    }

    @Override
    protected void dragEnded() {
        // Reports the index and entry at the moment of the up, and only a drag of the left end is
        // sent as left.
        if (listener != null) listener.onEffectChanged(editPosition, getCurrentEffectTrackInfoEntity(), dragPart == LEFT, oldInsertTime);
    }

    @Override
    protected void tapped(float x, float y) {
        // With padding 540 and 0.18 px/ms, x = 900 gives 2000 ms.
        long t = (long) ((x - padding) / pxPerMs);
        int hit = -1;
        // The last hit in list order, the one drawn on top, is selected; a miss passes -1, which
        // clears the selection and tells the listener null.
        for (int i = 0; i < effects.size(); i++) if (t >= effects.get(i).getInsertTime() && t < effects.get(i).getEndTime()) hit = i;
        selectEffect(hit);
    }
}

/*
 * Hosts the three track views in one vertical column inside a horizontal scroll view and turns
 * each track's own listener calls into BottomTrackListener calls. Every selection or add tap first
 * goes through editOn, so after a tap at most one track is in edit. Each scroll change turns the
 * offset into centerLineTime and moves the audio track's add mark. The time is reported only while
 * userScroll is set: a touch sets it and setVideoPlay(true) clears it, so scrolling driven by
 * playback stays silent. With no listener set, every event is dropped.
 */
package com.selranor.bottomtrackviewlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.selranor.bottomtrackviewlib.audio.AudioTrackContainerView;
import com.selranor.bottomtrackviewlib.effect.EffectTrackView;
import com.selranor.bottomtrackviewlib.entity.AudioInfoEntity;
import com.selranor.bottomtrackviewlib.entity.EffectTrackInfoEntity;
import com.selranor.bottomtrackviewlib.entity.VideoTrackInfoEntity;
import com.selranor.bottomtrackviewlib.entity.VideoTransitionInfo;
import com.selranor.bottomtrackviewlib.video.VideoTrackParentView;

/**
 * The full editor's timeline: the video, music and effect tracks scrolling together under a centre
 * line; centerLineTime (ms) is the time under it. The user's scrolls, taps and drags on the tracks go
 * to the listener; a tap on one track ends the edit on the others.
 */
public class BottomTrackView extends HorizontalScrollView {
    /**
     * The editor implements this, and every call comes from this view's touch or scroll handling.
     */
    public interface BottomTrackListener {
        void onAddVideoClick();

        void onVideoClick(int position, VideoTrackInfoEntity entity);

        void onCurrentCenterTimePosition(long timeMs);

        void addTransition(int position, VideoTransitionInfo info);

        void addCover();

        void clickAddMusic();

        void moveVideoCallBack(int from, int to);

        void audioDurationChanged(AudioInfoEntity entity, long trimIn, long trimOut, long oldTrimIn, long oldTrimOut);

        void onInsertTimeChanged(AudioInfoEntity entity, long insertTime, long oldInsertTime);

        void haveEffectEdit(boolean edit);

        /** type: 0 the clip's start was trimmed, 1 its end. */
        void videoDurationChanged(int position, long insertTime, int type, VideoTrackInfoEntity entity);

        void durationChanged(int position, EffectTrackInfoEntity entity, long insertTime, long oldInsertTime, long trimIn, long trimOut, long duration);

        void effectTrimInChanged(int position, long insertTime, long trimIn, EffectTrackInfoEntity entity);

        void onPlayingTouchTrack();

        void clickEditEffect(EffectTrackInfoEntity entity);

        void haveAudioEdit(boolean edit);

        void haveVideoEdit(boolean edit);
    }

    /**
     * Public and rewritten on every scroll change, this value always lies between 0 and the video
     * track's total duration.
     */
    public long centerLineTime;
    private final VideoTrackParentView videoTrackView;
    private final AudioTrackContainerView audioTrackContainerView;
    private final EffectTrackView effectTrackView;
    private BottomTrackListener listener;
    private TrackModel.VideoTrackModel videoTrackModel = TrackModel.VideoTrackModel.NORMAL;
    /**
     * Set by setVideoPlay, it only decides whether a down touch calls onPlayingTouchTrack.
     */
    private boolean videoPlay;
    /** Whether the scrolls are the user's: from a touch on the timeline until playback scrolls it. */
    private boolean userScroll;

    public BottomTrackView(Context context) {
        this(context, null);
    }

    public BottomTrackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        videoTrackView = new VideoTrackParentView(context);
        audioTrackContainerView = new AudioTrackContainerView(context);
        effectTrackView = new EffectTrackView(context);
        column.addView(videoTrackView);
        // The audio and effect tracks stretch to the column's width, and their drag span is
        // computed from that width.
        column.addView(audioTrackContainerView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        column.addView(effectTrackView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // A HorizontalScrollView holds a single child, so the tracks share this column and scroll
        // as one.
        addView(column);
        videoTrackView.setListener(new VideoTrackParentView.Listener() {
            @Override
            public void onVideoClick(int position, VideoTrackInfoEntity entity) {
                // editOn runs before the listener, so any haveEffectEdit(false) caused by leaving
                // an effect arrives before haveVideoEdit(true).
                editOn(videoTrackView);
                if (listener != null) {
                    listener.haveVideoEdit(true);
                    listener.onVideoClick(position, entity);
                }
            }

            @Override
            public void onTransitionClick(int position, VideoTransitionInfo info) {
                // A transition or add tap ends the edit on every track, this one included.
                editOn(null);
                if (listener != null) listener.addTransition(position, info);
            }

            @Override
            public void onAddVideoClick() {
                editOn(null);
                if (listener != null) listener.onAddVideoClick();
            }

            @Override
            public void onVideoTrimmed(int position, VideoTrackInfoEntity entity, boolean left) {
                // A trim of the left end maps to type 0 and the right end to 1, and the start time
                // is read back from the video track when the callback arrives.
                if (listener != null) listener.videoDurationChanged(position, videoTrackView.getStartTimeOf(position), left ? 0 : 1, entity);
            }
        });
        audioTrackContainerView.setListener(new AudioTrackContainerView.Listener() {
            @Override
            public void onAudioSelected(AudioInfoEntity entity) {
                // A null entry ends the edit on every track and sends only haveEffectEdit(false),
                // if an effect was in edit; haveAudioEdit(false) is never sent here.
                editOn(entity == null ? null : audioTrackContainerView);
                if (entity != null && listener != null) listener.haveAudioEdit(true);
            }

            @Override
            public void onAddMusicClick() {
                editOn(null);
                if (listener != null) listener.clickAddMusic();
            }

            @Override
            public void onAudioTrimmed(AudioInfoEntity entity, long oldTrimIn, long oldTrimOut) {
                // The new trim values come from the entity, which the drag has already changed,
                // and the old ones from the snapshot taken at the finger's down.
                if (listener != null) listener.audioDurationChanged(entity, entity.getTrimIn(), entity.getTrimOut(), oldTrimIn, oldTrimOut);
            }

            @Override
            public void onAudioMoved(AudioInfoEntity entity, long oldInsertTime) {
                if (listener != null) listener.onInsertTimeChanged(entity, entity.getInsertTime(), oldInsertTime);
            }
        });
        effectTrackView.setListener(new EffectTrackView.Listener() {
            @Override
            public void onEffectSelected(EffectTrackInfoEntity entity) {
                // Same order as the video tap: the other tracks leave edit first, and then the
                // effect's edit is reported and opened.
                editOn(entity == null ? null : effectTrackView);
                if (entity != null && listener != null) {
                    listener.haveEffectEdit(true);
                    listener.clickEditEffect(entity);
                }
            }

            @Override
            public void onEffectChanged(int position, EffectTrackInfoEntity e, boolean left, long oldInsertTime) {
                if (listener == null) return;
                // Only a drag of the left end counts as a trim-in change; a drag of the right end
                // or the body goes to durationChanged with the old insert time.
                if (left) listener.effectTrimInChanged(position, e.getInsertTime(), e.getCutStartTime(), e);
                else listener.durationChanged(position, e, e.getInsertTime(), oldInsertTime, e.getCutStartTime(), e.getCutEndTime(), e.getCutDuration());
            }
        });
    }

    /** Ends the edit on the tracks other than the one tapped (null: all); leaving an effect's edit is told. */
    private void editOn(View track) {
        // The video and audio edits end without any listener call, and the isEdit check stops
        // haveEffectEdit(false) from being sent when no effect was selected.
        if (track != videoTrackView) videoTrackView.cancelEdit();
        if (track != audioTrackContainerView) audioTrackContainerView.cancelEdit();
        if (track != effectTrackView && effectTrackView.isEdit()) {
            effectTrackView.cancelEdit();
            if (listener != null) listener.haveEffectEdit(false);
        }
    }

    public void setVideoTrackModel(TrackModel.VideoTrackModel model) {
        videoTrackModel = model;
    }

    public void setBottomTrackListener(BottomTrackListener listener) {
        this.listener = listener;
    }

    public VideoTrackParentView getVideoTrackView() {
        return videoTrackView;
    }

    public AudioTrackContainerView getAudioTrackContainerView() {
        return audioTrackContainerView;
    }

    public EffectTrackView getEffectTrackView() {
        return effectTrackView;
    }

    public void addVideoToTrack(String path, long duration, long cutStart, long cutEnd, float speed, boolean isImage) {
        videoTrackView.addVideoToTrack(path, duration, cutStart, cutEnd, speed, isImage);
    }

    /** Playing: playback scrolls the timeline (not the user) until the next touch. */
    public void setVideoPlay(boolean play) {
        videoPlay = play;
        // Stopping playback leaves userScroll as it was; only starting playback clears it, so a
        // fling still running when play starts goes silent.
        if (play) userScroll = false;
    }

    public boolean isVideoPlay() {
        return videoPlay;
    }

    /** A touch on the timeline while playing is told; the scrolls after it are the user's. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // dispatchTouchEvent sees the down even when a child track consumes it, so a touch on an
        // entry also counts as the user's.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            userScroll = true;
            if (videoPlay && listener != null) listener.onPlayingTouchTrack();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // l is the scroll offset in px: at 0.12 px/ms, l = 600 gives 5000 ms, and the result is
        // clamped between 0 and the video track's total duration.
        centerLineTime = Math.max(0, Math.min((long) (l / videoTrackView.getPxPerMs()), videoTrackView.getTotalDuration()));
        // This is the view's centre in the column's coordinates, which are also the audio track's,
        // since that track starts at the column's left edge.
        audioTrackContainerView.setCenterX(l + getWidth() / 2f);
        // It is reported after centerLineTime is updated, so a listener reading the field sees the
        // new value.
        if (userScroll && listener != null) listener.onCurrentCenterTimePosition(centerLineTime);
    }
}

package com.selranor.bottomtrackviewlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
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
 * line; centerLineTime (ms) is the time under it. Selections and the user's scrolls go to the listener.
 */
public class BottomTrackView extends HorizontalScrollView {
    public interface BottomTrackListener {
        void onAddVideoClick();

        void onVideoClick(int position, VideoTrackInfoEntity entity);

        void onCurrentCenterTimePosition(long timeMs);

        void addTransition(int position, VideoTransitionInfo info);

        void addCover();

        void clickAddMusic();

        void moveVideoCallBack(int from, int to);

        void audioDurationChanged(AudioInfoEntity entity, long insertTime, long duration, long trimIn, long trimOut);

        void onInsertTimeChanged(AudioInfoEntity entity, long oldInsertTime, long newInsertTime);

        void haveEffectEdit(boolean edit);

        void videoDurationChanged(int position, long duration, int type, VideoTrackInfoEntity entity);

        void durationChanged(int position, EffectTrackInfoEntity entity, long insertTime, long duration, long cutStart, long cutEnd, long endTime);

        void effectTrimInChanged(int position, long insertTime, long duration, EffectTrackInfoEntity entity);

        void onPlayingTouchTrack();

        void clickEditEffect(EffectTrackInfoEntity entity);

        void haveAudioEdit(boolean edit);

        void haveVideoEdit(boolean edit);
    }

    public long centerLineTime;
    private final VideoTrackParentView videoTrackView;
    private final AudioTrackContainerView audioTrackContainerView;
    private final EffectTrackView effectTrackView;
    private BottomTrackListener listener;
    private TrackModel.VideoTrackModel videoTrackModel = TrackModel.VideoTrackModel.NORMAL;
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
        column.addView(audioTrackContainerView);
        column.addView(effectTrackView);
        addView(column);
        videoTrackView.setListener(new VideoTrackParentView.Listener() {
            @Override
            public void onVideoClick(int position, VideoTrackInfoEntity entity) {
                audioTrackContainerView.cancelEdit();
                effectTrackView.cancelEdit();
                if (listener != null) {
                    listener.haveVideoEdit(true);
                    listener.onVideoClick(position, entity);
                }
            }

            @Override
            public void onTransitionClick(int position, VideoTransitionInfo info) {
                if (listener != null) listener.addTransition(position, info);
            }
        });
        audioTrackContainerView.setListener(entity -> {
            videoTrackView.cancelEdit();
            effectTrackView.cancelEdit();
            if (listener != null) listener.haveAudioEdit(true);
        });
        effectTrackView.setListener(entity -> {
            videoTrackView.cancelEdit();
            audioTrackContainerView.cancelEdit();
            if (listener != null) {
                listener.haveEffectEdit(true);
                listener.clickEditEffect(entity);
            }
        });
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
        if (play) userScroll = false;
    }

    public boolean isVideoPlay() {
        return videoPlay;
    }

    /** A touch on the timeline while playing is told; the scrolls after it are the user's. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            userScroll = true;
            if (videoPlay && listener != null) listener.onPlayingTouchTrack();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        centerLineTime = Math.max(0, Math.min((long) (l / videoTrackView.getPxPerMs()), videoTrackView.getTotalDuration()));
        if (userScroll && listener != null) listener.onCurrentCenterTimePosition(centerLineTime);
    }
}

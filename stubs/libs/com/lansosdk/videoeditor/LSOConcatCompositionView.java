// Stand-in for LanSong's SDK preview and renderer (com.lansosdk.videoeditor): it keeps the
// composition (the concatenated clips, bitmap overlays, audio layers, background and every layer's
// settings), runs a preview clock that draws nothing, and exports by handing the concatenation of
// the clips (as cut, reversed and sped) with the bitmap overlays at their times and positions and
// the audio layers to the machine's ffmpeg, reporting progress, completion or error through the
// listeners on the main thread.
package com.lansosdk.videoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.lansosdk.box.LSOAsset;
import com.lansosdk.box.LSOAudioLayer;
import com.lansosdk.box.LSOBitmapLayer;
import com.lansosdk.box.LSOLayer;
import com.lansosdk.box.FfmpegExport;
import com.lansosdk.box.LSOComposition;
import com.lansosdk.box.MediaProbe;
import com.lansosdk.box.OnLanSongSDKAddVideoProgressListener;
import com.lansosdk.box.OnLanSongSDKCompDurationChangedListener;
import com.lansosdk.box.OnLanSongSDKErrorListener;
import com.lansosdk.box.OnLanSongSDKExportCompletedListener;
import com.lansosdk.box.OnLanSongSDKExportProgressListener;
import com.lansosdk.box.OnLanSongSDKLayerTouchEventListener;
import com.lansosdk.box.OnLanSongSDKPlayProgressListener;
import com.lansosdk.box.OnLanSongSDKUserSelectedLayerListener;

import java.util.ArrayList;
import java.util.List;

public class LSOConcatCompositionView extends FrameLayout {
    private static final long TICK_MS = 100;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final LSOComposition comp = new LSOComposition();

    {
        // a clip's new speed or cut is reported as an added clip is
        comp.onDurationChanged = () -> main.post(this::durationChanged);
    }

    private boolean running;
    private boolean playing;
    private long currentTimeUs;
    private LSOLayer selectedLayer;
    private boolean allLayerTouchEnable = true;
    private Thread exportThread;
    private OnCompositionSizeReadyListener sizeReady;

    private OnLanSongSDKPlayProgressListener playProgressListener;
    private OnLanSongSDKCompDurationChangedListener durationChangedListener;
    private OnLanSongSDKErrorListener errorListener;
    private OnLanSongSDKExportProgressListener exportProgressListener;
    private OnLanSongSDKExportCompletedListener exportCompletedListener;
    private OnLanSongSDKUserSelectedLayerListener userSelectedLayerListener;
    private OnLanSongSDKLayerTouchEventListener layerTouchEventListener;

    public LSOConcatCompositionView(Context context) {
        super(context);
    }

    public LSOConcatCompositionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LSOConcatCompositionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The composition this view keeps (its layers and settings). */
    public LSOComposition getComposition() {
        return comp;
    }

    // --- size
    /** The view takes the composition's shape and is ready once laid out so (as the SDK's view). */
    public void setCompositionSizeAsync(int width, int height, OnCompositionSizeReadyListener listener) {
        comp.width = even(width);
        comp.height = even(height);
        sizeReady = listener;
        requestLayout();
    }

    /** The preview keeps the composition's aspect inside the room it is given. */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        int w = getMeasuredWidth(), h = getMeasuredHeight();
        if (w * comp.height > h * comp.width) w = h * comp.width / comp.height;
        else h = w * comp.height / comp.width;
        super.onMeasure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        comp.viewWidth = getWidth();
        comp.viewHeight = getHeight();
        if (sizeReady != null) main.post(sizeReady::onSizeReady);
        sizeReady = null;
    }

    private static int even(int v) {
        return Math.max(2, v - (v % 2));
    }

    public int getCompWidth() {
        return comp.width;
    }

    public int getCompHeight() {
        return comp.height;
    }

    public int getInputCompWidth() {
        return comp.width;
    }

    public int getInputCompHeight() {
        return comp.height;
    }

    // --- layers
    public void addConcatLayerListAsync(List<LSOAsset> assets, OnLanSongSDKAddVideoProgressListener listener) {
        List<LSOLayer> added = new ArrayList<>();
        for (LSOAsset asset : assets) {
            added.add(comp.newConcatLayer(asset));
        }
        comp.concatLayers.addAll(added);
        comp.relayout();
        // Clips are built and added on the calling thread before this returns; the listener then
        // hears 100 percent for each clip and success, never the partial progress or failure the
        // SDK's asynchronous add can report.
        main.post(() -> {
            for (int i = 0; i < added.size(); i++) {
                listener.onAddVideoProgress(i + 1, added.size(), 100);
            }
            listener.onAddVideoCompleted(added, true);
            durationChanged();
        });
    }

    public LSOBitmapLayer addBitmapLayer(Bitmap bitmap, long startTimeUs) {
        if (bitmap == null) return null;
        LSOBitmapLayer layer = new LSOBitmapLayer(bitmap, startTimeUs, comp.width, comp.height);
        layer.setDisplayDurationUs(Math.max(0, getDurationUs() - startTimeUs));
        comp.overlayLayers.add(layer);
        return layer;
    }

    public LSOAudioLayer addAudioLayer(String path, long startTimeUs) {
        if (path == null || !new java.io.File(path).isFile()) return null;
        MediaProbe.Info info = MediaProbe.probe(path);
        if (!info.hasAudio || info.durationUs <= 0) return null;
        LSOAudioLayer layer = new LSOAudioLayer(path, startTimeUs, info.durationUs);
        comp.audioLayers.add(layer);
        return layer;
    }

    public void removeLayerAsync(LSOLayer layer) {
        if (comp.concatLayers.remove(layer)) {
            comp.relayout();
            main.post(this::durationChanged);
        } else if (layer != null && layer == comp.background) {
            comp.background = null;
            comp.backgroundPath = null;
        } else {
            comp.overlayLayers.remove(layer);
        }
        if (selectedLayer == layer) selectedLayer = null;
    }

    public void removeAudioLayerAsync(LSOAudioLayer layer) {
        comp.audioLayers.remove(layer);
    }

    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        comp.backgroundColor = color;
        comp.backgroundPath = null;
    }

    public LSOLayer setBackGroundBitmap(Bitmap bitmap) {
        if (bitmap == null) return null;
        LSOBitmapLayer layer = new LSOBitmapLayer(bitmap, 0, comp.width, comp.height);
        comp.background = layer;
        return layer;
    }

    public LSOLayer setBackGroundBitmapPath(String path) {
        Bitmap bitmap = android.graphics.BitmapFactory.decodeFile(path);
        comp.backgroundPath = path;
        return bitmap == null ? null : setBackGroundBitmap(bitmap);
    }

    /** A tap selects the topmost overlay showing at that point now (the composition spans the view). */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (comp.width <= 0 || comp.height <= 0 || getWidth() == 0 || getHeight() == 0) return false;
        // Only a finger lifting selects a layer; no drag, scale or rotate gesture is tracked here,
        // unlike the SDK view.
        if (event.getAction() != MotionEvent.ACTION_UP) return true;
        float x = event.getX() * comp.width / getWidth();
        float y = event.getY() * comp.height / getHeight();
        for (int i = comp.overlayLayers.size() - 1; i >= 0; i--) {
            LSOLayer l = comp.overlayLayers.get(i);
            boolean now = currentTimeUs >= l.getStartTimeOfComp() && currentTimeUs < l.getStartTimeOfComp() + l.getDisplayDurationUs();
            if (l.isVisible() && l.isTouchEnable() && now && Math.abs(x - l.getPositionX()) <= l.getScaleWidth() / 2
                    && Math.abs(y - l.getPositionY()) <= l.getScaleHeight() / 2) {
                setSelectLayer(l);
                return true;
            }
        }
        setSelectLayer(null);
        return true;
    }

    public void setSelectLayer(LSOLayer layer) {
        if (selectedLayer != null) selectedLayer.setSelected(false);
        selectedLayer = layer;
        if (layer != null) {
            layer.setSelected(true);
            if (userSelectedLayerListener != null) userSelectedLayerListener.onSelected(layer);
        } else if (userSelectedLayerListener != null) {
            userSelectedLayerListener.onCancel();
        }
    }

    /** What a tap on the preview at that layer does: the app's selection listener hears it. */
    public void tapLayer(LSOLayer layer) {
        if (layer == null || (!layer.isTouchEnable() && !allLayerTouchEnable)) return;
        setSelectLayer(layer);
    }

    public void setAllLayerTouchEnable(boolean enable) {
        allLayerTouchEnable = enable;
        for (LSOLayer l : comp.overlayLayers) l.setTouchEnable(enable);
    }

    // --- preview clock
    public void startPreview() {
        startPreview(false);
    }

    /** pauseAfterFirstFrame: the preview is set up and shows the current frame without playing. */
    public void startPreview(boolean pauseAfterFirstFrame) {
        running = true;
        if (!pauseAfterFirstFrame && !playing) {
            playing = true;
            main.postDelayed(tick, TICK_MS);
        }
    }

    /**
     * The clock only advances 100 ms per tick; no frame is decoded or drawn for that time, unlike
     * the SDK's preview.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing) return;
            long duration = getDurationUs();
            currentTimeUs = Math.min(duration, currentTimeUs + TICK_MS * 1000);
            int percent = duration <= 0 ? 100 : (int) (currentTimeUs * 100 / duration);
            if (currentTimeUs >= duration) {
                playing = false;
                percent = 100;
            }
            if (playProgressListener != null) playProgressListener.onLanSongSDKPlayProgress(currentTimeUs, percent);
            if (playing) main.postDelayed(this, TICK_MS);
        }
    };

    public void pause() {
        playing = false;
        main.removeCallbacks(tick);
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isRunning() {
        return running;
    }

    public void seekToTimeUs(long timeUs) {
        currentTimeUs = Math.max(0, Math.min(timeUs, getDurationUs()));
    }

    public long getCurrentTimeUs() {
        return currentTimeUs;
    }

    public long getDurationUs() {
        return comp.getDurationUs();
    }

    private void durationChanged() {
        if (durationChangedListener != null) durationChangedListener.onLanSongSDKDurationChanged(getDurationUs());
    }

    public void release() {
        pause();
        running = false;
        if (exportThread != null) exportThread.interrupt();
    }

    // --- export
    public void startExport(int width, int height) {
        pause();
        String dir = LanSoEditor.getTempFileDir();
        if (dir == null) {
            dir = getContext().getCacheDir().getPath() + "/lansongBox";
        }
        new java.io.File(dir).mkdirs();
        String out = dir + "/export_" + System.currentTimeMillis() + ".mp4";
        final String workDir = dir;
        exportThread = new Thread(() -> {
            int code;
            try {
                // The machine's ffmpeg does the export in place of the SDK's own encoder; any
                // exception from the run is reported as error code -1.
                code = new FfmpegExport(comp, even(width), even(height), workDir, out).run((us, percent) ->
                        main.post(() -> {
                            if (exportProgressListener != null) exportProgressListener.onLanSongSDKExportProgress(us, percent);
                        }));
            } catch (Exception e) {
                code = -1;
            }
            final int result = code;
            main.post(() -> {
                if (result == 0) {
                    if (exportProgressListener != null) exportProgressListener.onLanSongSDKExportProgress(getDurationUs(), 100);
                    if (exportCompletedListener != null) exportCompletedListener.onLanSongSDKExportCompleted(out);
                } else if (errorListener != null) {
                    errorListener.onLanSongSDKError(result);
                }
            });
        }, "lansong-export");
        exportThread.start();
    }

    // --- listeners
    public void setOnLanSongSDKPlayProgressListener(OnLanSongSDKPlayProgressListener l) {
        playProgressListener = l;
    }

    public void setOnLanSongSDKCompDurationChangedListener(OnLanSongSDKCompDurationChangedListener l) {
        durationChangedListener = l;
    }

    public void setOnLanSongSDKErrorListener(OnLanSongSDKErrorListener l) {
        errorListener = l;
    }

    public void setOnLanSongSDKExportProgressListener(OnLanSongSDKExportProgressListener l) {
        exportProgressListener = l;
    }

    public void setOnLanSongSDKExportCompletedListener(OnLanSongSDKExportCompletedListener l) {
        exportCompletedListener = l;
    }

    public void setOnLanSongSDKUserSelectedLayerListener(OnLanSongSDKUserSelectedLayerListener l) {
        userSelectedLayerListener = l;
    }

    public void setOnLanSongSDKLayerTouchEventListener(OnLanSongSDKLayerTouchEventListener l) {
        // Stored only: nothing in this stub calls it, unlike the SDK, which reports layer gestures
        // through it.
        layerTouchEventListener = l;
    }
}

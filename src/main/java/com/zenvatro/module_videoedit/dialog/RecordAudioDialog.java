/*
 * Records a voice clip up to a caller-given length and returns it as a RecordAudioEntity when the
 * user confirms. The start button mutes the composition through ComposeLayerManager, starts the
 * recorder, and starts a 100 ms ticker that updates the time label. A stop, either from the button
 * or when the ticker reaches maxDuration, stops the recorder, moves the file into the app's
 * external "record" folder and builds the entity. The recording flag gates cancel, confirm and
 * stop, and dismiss releases the recorder, the ticker and the mute.
 */
package com.zenvatro.module_videoedit.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selranor.bottomtrackviewlib.utils.TimeUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zenvatro.lib_data.entity.videomodel.RecordAudioEntity;
import com.zenvatro.module_videoedit.R;
import com.zenvatro.module_videoedit.R2;
import com.zenvatro.module_videoedit.utils.ComposeLayerManager;
import com.lansosdk.box.LSOAudioRecorder;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class RecordAudioDialog extends BaseVideoEditorDialog<RecordAudioEntity> {

    @BindView(R2.id.ivStartRecord)
    ImageView ivStartRecord;
    @BindView(R2.id.ivStopRecord)
    ImageView ivStopRecord;
    @BindView(R2.id.tvCurrentTime)
    TextView tvCurrentTime;
    /**
     * Created once in the constructor, then released and nulled in dismiss; after that, a start
     * click takes the error branch.
     */
    LSOAudioRecorder lsoAudioRecorder;
    /**
     * True from a successful start until the first stop; it lets the manual and automatic stop
     * paths each run only once, and it blocks cancel and confirm in between.
     */
    boolean recording = false;
    /**
     * Empty until a recording stops; it then holds the path the recorder returned, not the moved
     * file's path, and clickConfirm uses it only as the "something was recorded" check.
     */
    private String audioPath = "";
    /**
     * Elapsed milliseconds counted by the ticker at 100 per tick, not read from the recorder; this
     * value goes into the entity.
     */
    private long currentDuration;
    /**
     * Subscription of the running ticker, replaced on each start; cancelDownTime disposes it but
     * keeps the reference.
     */
    private Disposable disposable;
    private RecordAudioEntity recordAudioEntity;
    /**
     * Limit in the same milliseconds as currentDuration; reaching it stops the recording
     * automatically.
     */
    private long maxDuration;

    public RecordAudioDialog(Context context, long maxDuration) {
        super(context);
        this.maxDuration = maxDuration;
        lsoAudioRecorder = new LSOAudioRecorder();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_record_audio_layout;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void clickCancel() {
        // Leaving during a recording is refused with a toast, so the user has to stop first.
        if (recording) {
            ToastUtils.showShort(mContext.getString(R.string.current_is_record));
            return;
        }
        super.clickCancel();
    }

    @Override
    public void clickConfirm() {
        if (recording) {
            ToastUtils.showShort(mContext.getString(R.string.current_is_record));
            return;
        }
        // Both checks are needed: audioPath shows that the recorder was stopped, and the entity
        // carries the moved file and its duration, which become selectData.
        if (TextUtils.isEmpty(audioPath)) {
            ToastUtils.showShort(mContext.getString(R.string.please_record_audio));
            return;
        }
        if (recordAudioEntity == null) {
            ToastUtils.showShort(mContext.getString(R.string.please_record_audio));
            return;
        }
        selectData = recordAudioEntity;
        super.clickConfirm();
    }

    @Override
    public String getTitle() {
        return mContext.getString(R.string.vtm_editor_erji_luyin);
    }

    @OnClick({R2.id.ivStartRecord, R2.id.ivStopRecord})
    public void OnClick(View view) {
        if (view.getId() == R.id.ivStartRecord) {
            // Composition playback stays muted from here until stop, a failed start or dismiss.
            ComposeLayerManager.getInstance().setMute();
            // Null only after dismiss has released it.
            if (lsoAudioRecorder != null) {
                try {
                    // Reset the label before the ticker starts so a previous clip's time is not
                    // left showing.
                    tvCurrentTime.setText("00:00");
                    lsoAudioRecorder.start();
                    startCountDownTime();
                    setPauseStatus();
                    // Set last: the first tick is posted to the main thread and runs only after
                    // this handler returns, so it already sees true. If start throws, this line is
                    // skipped and the flag stays false.
                    recording = true;
                } catch (Exception e) {
                    // Undo the mute and show the start button again, so a failed start leaves the
                    // dialog as it was.
                    ComposeLayerManager.getInstance().cancelMute();
                    ToastUtils.showShort(mContext.getString(R.string.record_error));
                    setPlayStatus();
                }
            } else {
                ToastUtils.showShort(mContext.getString(R.string.record_error));
                setPlayStatus();
            }
        } else if (view.getId() == R.id.ivStopRecord) {
            ComposeLayerManager.getInstance().cancelMute();
            // A stop click with no active recording only unmutes.
            if (recording) {
                recording = false;
                audioPath = lsoAudioRecorder.stop();
                // Keep only the file name; for example, a recorder path ending in /abc moves to
                // the "record" folder as abc.
                String fileName = audioPath.substring(audioPath.lastIndexOf("/") + 1);
                String saveFilePath = mContext.getExternalFilesDir("record").getPath() + File.separator + fileName;
                FileUtils.moveFile(FileUtils.getFileByPath(audioPath), FileUtils.getFileByPath(saveFilePath), null);
                // The duration comes from the ticker count, so it is always a multiple of 100 ms.
                recordAudioEntity = new RecordAudioEntity(saveFilePath, currentDuration);
                ToastUtils.showShort(mContext.getString(R.string.record_complete));
                setPlayStatus();
                // Stopping the ticker ends the label updates and the limit checks for this clip.
                cancelDownTime();
            }
        }
    }

    /**
     * 开始计时，达到最大时长时自动停止录音
     */
    private void startCountDownTime() {
        // Dispose any earlier ticker first so two tickers never add to currentDuration at once.
        cancelDownTime();
        currentDuration = 0;
        // interval(0, 100 ms) emits at once and then every 100 ms; observeOn delivers each value
        // on the main thread, where the label can be updated.
        Observable.interval(0, 100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        // Worked example: with maxDuration 15000, the 150th tick brings
                        // currentDuration to 15000, and since the first tick fires at once, the
                        // limit branch runs about 14.9 s after start.
                        currentDuration += 100;
                        tvCurrentTime.setText(TimeUtils.msecToTime(currentDuration));
                        if (currentDuration >= maxDuration) {
                            ComposeLayerManager.getInstance().cancelMute();
                            // Same steps as the stop button; the flag check keeps a stop click and
                            // this path from both running.
                            if (recording) {
                                recording = false;
                                audioPath = lsoAudioRecorder.stop();
                                String fileName = audioPath.substring(audioPath.lastIndexOf("/") + 1);
                                String saveFilePath = mContext.getExternalFilesDir("record").getPath() + File.separator + fileName;
                                FileUtils.moveFile(FileUtils.getFileByPath(audioPath), FileUtils.getFileByPath(saveFilePath), null);
                                recordAudioEntity = new RecordAudioEntity(saveFilePath, currentDuration);
                                ToastUtils.showShort(mContext.getString(R.string.record_complete));
                                setPlayStatus();
                                cancelDownTime();
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 取消计时
     */
    private void cancelDownTime() {
        // Does nothing before the first start.
        if (disposable != null) {
            disposable.dispose();
        }
    }


    /**
     * Idle state: only the start button is visible.
     */
    private void setPlayStatus() {
        ivStartRecord.setVisibility(View.VISIBLE);
        ivStopRecord.setVisibility(View.GONE);
    }

    /**
     * Recording state: only the stop button is visible.
     */
    private void setPauseStatus() {
        ivStartRecord.setVisibility(View.GONE);
        ivStopRecord.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Nulling the recorder after release means a later start click reports an error instead of
        // reusing it.
        if (lsoAudioRecorder != null) {
            lsoAudioRecorder.release();
            lsoAudioRecorder = null;
        }
        cancelDownTime();
        // Unmute here as well, because dismissing during a recording skips the stop path.
        ComposeLayerManager.getInstance().cancelMute();
    }
}

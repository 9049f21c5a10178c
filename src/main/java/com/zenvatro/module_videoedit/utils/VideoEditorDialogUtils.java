/*
 * Manages the editor screen's pop-up dialogs, keeping at most one live instance of each kind in
 * its own field. Every show method first dismisses and drops any instance already held, builds a
 * fresh dialog on the stored activity, turns cancelling off and shows it; the matching hide method
 * dismisses it and clears the field, so a second hide call does nothing. Selection dialogs get a
 * wrapper listener: onSelected goes straight to the caller while the dialog stays open, and
 * onCancel or onConfirm first close the dialog through its hide method and then forward to the
 * caller. The progress dialog is fed separately by setProgress and setExportProgress, which act
 * only while it is showing.
 */
package com.zenvatro.module_videoedit.utils;

import android.app.Activity;
import android.view.View;
import android.widget.SeekBar;

import com.zenvatro.lib_data.entity.videomodel.CanvasSelectInfoEntity;
import com.zenvatro.lib_data.entity.videomodel.FilterBean;
import com.zenvatro.lib_data.entity.videomodel.MosaicInfoEntity;
import com.zenvatro.lib_data.entity.videomodel.RecordAudioEntity;
import com.zenvatro.lib_data.entity.videomodel.SpecialEffectsBean;
import com.zenvatro.lib_data.entity.videomodel.SubtitleStyleEntity;
import com.zenvatro.lib_data.entity.videomodel.TransitionBean;
import com.zenvatro.lib_pictureselect.dialog.ProgressDialog;
import com.zenvatro.module_videoedit.dialog.AnimationSelectDialog;
import com.zenvatro.module_videoedit.dialog.CanvasSelectDialog;
import com.zenvatro.module_videoedit.dialog.ChangeSpeedDialog;
import com.zenvatro.module_videoedit.dialog.CommonSeekBarDialog;
import com.zenvatro.module_videoedit.dialog.ExportRatioSelectDialog;
import com.zenvatro.module_videoedit.dialog.FilterSelectDialog;
import com.zenvatro.module_videoedit.dialog.MosaicSettingDialog;
import com.zenvatro.module_videoedit.dialog.QuitEditorTipsDialog;
import com.zenvatro.module_videoedit.dialog.RecordAudioDialog;
import com.zenvatro.module_videoedit.dialog.SpecialEffectDialog;
import com.zenvatro.module_videoedit.dialog.StickerDialog;
import com.zenvatro.module_videoedit.dialog.SubtitleStyleSettingDialog;
import com.zenvatro.module_videoedit.dialog.TransitionSelectDialog;
import com.zenvatro.module_videoedit.interfaces.BaseEditorDialogListener;

/**
 * Holds no static state: each helper tracks only the dialogs it opened itself, so two helpers on
 * the same activity do not see or close each other's dialogs.
 */
public class VideoEditorDialogUtils {
    /**
     * Used as the context of every dialog built here and finished when the quit prompt is
     * confirmed.
     */
    private Activity activity;
    /**
     * Like every dialog field below, it is null except between its show call and the next hide,
     * cancel or confirm, which is what lets each hide method rely on a plain null check.
     */
    private QuitEditorTipsDialog quitEditorTipsDialog;
    private ExportRatioSelectDialog exportRatioSelectDialog;
    private TransitionSelectDialog transitionSelectDialog;
    private AnimationSelectDialog animationSelectDialog;
    private FilterSelectDialog filterSelectDialog;
    private SubtitleStyleSettingDialog subtitleStyleSettingDialog;
    /**
     * Gets no user callbacks here; it is removed only by hideProgressDialog or replaced by a later
     * showProgressDialog.
     */
    private ProgressDialog progressDialog;
    private StickerDialog stickerDialog;
    //特效
    private SpecialEffectDialog specialEffectDialog;
    //画布比例
    private CanvasSelectDialog canvasSelectDialog;
    //马赛克
    private MosaicSettingDialog mosaicSettingDialog;
    //变速
    private ChangeSpeedDialog changeSpeedDialog;
    /**
     * One field serves every showCommonSeekBarDialog call whatever its title, so opening one
     * titled slider replaces any other that is still open.
     */
    private CommonSeekBarDialog commonSeekBarDialog;
    //录音
    private RecordAudioDialog recordAudioDialog;

    /**
     * Only stores the activity; no dialog is built until a show method runs.
     */
    public VideoEditorDialogUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * Replaces rather than reuses an open progress dialog: the old one is dismissed before the new
     * one is built, so repeated calls never stack two on screen and each new one starts from its
     * initial state.
     */
    public void showProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Clearing the field after dismissing makes later setProgress and setExportProgress calls fall
     * into their null guard.
     */
    public void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Forwards all three values unchanged; calls made before showProgressDialog, after
     * hideProgressDialog or while the dialog is not showing are dropped rather than queued, so a
     * late update from a finished job never touches a closed dialog.
     */
    public void setProgress(int position, int total, int percentage) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setProgress(position, total, percentage);
        }
    }

    /**
     * Same guard as setProgress: for example a value of 50 sent after hideProgressDialog finds a
     * null field and is ignored.
     */
    public void setExportProgress(int progress) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setExportProgress(progress);
        }
    }

    /**
     * The quit prompt uses two plain click listeners instead of the wrapper pattern; its cancel
     * button only closes the prompt and reports nothing to the caller.
     */
    public void showQuitDialog() {
        if (quitEditorTipsDialog != null) {
            quitEditorTipsDialog.dismiss();
            quitEditorTipsDialog = null;
        }
        quitEditorTipsDialog = new QuitEditorTipsDialog(activity);
        quitEditorTipsDialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideQuitDialog();
            }
        });
        quitEditorTipsDialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The prompt is dismissed and its field cleared before the activity finishes, so
                // it is not left attached to a window that is being torn down.
                hideQuitDialog();
                activity.finish();
            }
        });
        quitEditorTipsDialog.setCancelable(false);
        quitEditorTipsDialog.show();
    }

    public void hideQuitDialog() {
        if (quitEditorTipsDialog != null) {
            quitEditorTipsDialog.dismiss();
            quitEditorTipsDialog = null;
        }
    }

    /**
     * baseEditorDialogListener must be non-null: every wrapped callback calls it directly, and a
     * null one would fail only later, when the user acts in the dialog.
     */
    public void showExportRatioDialog(final BaseEditorDialogListener<String> baseEditorDialogListener) {
        if (exportRatioSelectDialog != null) {
            exportRatioSelectDialog.dismiss();
            exportRatioSelectDialog = null;
        }
        exportRatioSelectDialog = new ExportRatioSelectDialog(activity);
        exportRatioSelectDialog.setBaseEditorDialogListener(new BaseEditorDialogListener<String>() {
            @Override
            public void onCancel() {
                // Hiding before forwarding matters: if the caller reopens this dialog from its own
                // onCancel, the new instance is already in the field and no hide runs afterwards
                // to dismiss it.
                hideExportRatioDialog();
                baseEditorDialogListener.onCancel();
            }

            @Override
            public void onSelected(int currentIndex, String model) {
                // Intermediate picks pass through without closing the dialog, so the caller can
                // preview each choice while it stays open.
                baseEditorDialogListener.onSelected(currentIndex, model);
            }

            @Override
            public void onConfirm(String model) {
                hideExportRatioDialog();
                baseEditorDialogListener.onConfirm(model);
            }
        });
        // With cancelling off, the shown ways for this dialog to leave the screen are the wrapped
        // onCancel or onConfirm, a hide call, or a later show call that replaces it.
        exportRatioSelectDialog.setCancelable(false);
        exportRatioSelectDialog.show();
    }

    /**
     * Does nothing when the field is null, so it may be called repeatedly, from hideAllDialog, or
     * by the caller after the wrapper has already closed the dialog.
     */
    public void hideExportRatioDialog() {
        if (exportRatioSelectDialog != null) {
            exportRatioSelectDialog.dismiss();
            exportRatioSelectDialog = null;
        }
    }

    /**
     * Same wrapper and close order as the export ratio dialog, carrying TransitionBean values.
     */
    public void showTransitionDialog(final BaseEditorDialogListener<TransitionBean> baseEditorDialogListener) {
        if (transitionSelectDialog != null) {
            transitionSelectDialog.dismiss();
            transitionSelectDialog = null;
        }
        transitionSelectDialog = new TransitionSelectDialog(activity);
        transitionSelectDialog.setBaseEditorDialogListener(new BaseEditorDialogListener<TransitionBean>() {
            @Override
            public void onCancel() {
                hideTransitionDialog();
                baseEditorDialogListener.onCancel();
            }

            @Override
            public void onSelected(int currentIndex, TransitionBean model) {
                baseEditorDialogListener.onSelected(currentIndex, model);
            }

            @Override
            public void onConfirm(TransitionBean model) {
                hideTransitionDialog();
                baseEditorDialogListener.onConfirm(model);
            }
        });
        transitionSelectDialog.setCancelable(false);
        transitionSelectDialog.show();
    }

    public void hideTransitionDialog() {
        if (transitionSelectDialog != null) {
            transitionSelectDialog.dismiss();
            transitionSelectDialog = null;
        }
    }

    /**
     * Same wrapper and close order again; each FilterBean picked reaches the caller through
     * onSelected before any confirm.
     */
    public void showFilterDialog(final BaseEditorDialogListener<FilterBean> baseEditorDialogListener) {
        if (filterSelectDialog != null) {
            filterSelectDialog.dismiss();
            filterSelectDialog = null;
        }
        filterSelectDialog = new FilterSelectDialog(activity);
        filterSelectDialog.setBaseEditorDialogListener(new BaseEditorDialogListener<FilterBean>() {
            @Override
            public void onCancel() {
                hideFilterDialog();
                baseEditorDialogListener.onCancel();
            }

            @Override
            public void onSelected(int currentIndex, FilterBean model) {
                baseEditorDialogListener.onSelected(currentIndex, model);
            }

            @Override
            public void onConfirm(FilterBean model) {
                hideFilterDialog();
                baseEditorDialogListener.onConfirm(model);
            }
        });
        filterSelectDialog.setCancelable(false);
        filterSelectDialog.show();
    }

    public void hideFilterDialog() {
        if (filterSelectDialog != null) {
            filterSelectDialog.dismiss();
            filterSelectDialog = null;
        }
    }

    /**
     * type goes to the dialog's constructor unchanged. The seek bar listener is attached as given,
     * not wrapped, so slider movement reaches the caller directly and never closes the dialog;
     * only the wrapped cancel and confirm do.
     */
    public void showAnimationDialog(int type, final BaseEditorDialogListener<TransitionBean> baseEditorDialogListener, SeekBar.OnSeekBarChangeListener onSeekBarChangeListener) {
        if (animationSelectDialog != null) {
            animationSelectDialog.dismiss();
            animationSelectDialog = null;
        }
        animationSelectDialog = new AnimationSelectDialog(activity, type);
        animationSelectDialog.setOnSeekBarChangeListener(onSeekBarChangeListener);
        // The listener is set after the seek bar listener; both are in place before show, so no
        // early event can arrive with either one missing.
        animationSelectDialog.setBaseEditorDialogListener(new BaseEditorDialogListener<TransitionBean>() {
            @Override
            public void onCancel() {
                hideAnimationDialog();
                baseEditorDialogListener.onCancel();
            }

            @Override
            public void onSelected(int currentIndex, TransitionBean model) {
                baseEditorDialogListener.onSelected(currentIndex, model);
            }

            @Override
            public void onConfirm(TransitionBean model) {
                hideAnimationDialog();
                baseEditorDialogListener.onConfirm(model);
            }
        });
        animationSelectDialog.setCancelable(false);
        animationSelectDialog.show();
    }

    public void hideAnimationDialog() {
        if (animationSelectDialog != null) {
            animationSelectDialog.dismiss();
            animationSelectDialog = null;
        }
    }

    /**
     * Each hide call below checks its own field, so this runs correctly with any mix of the listed
     * dialogs open or none; every dialog it reaches ends with its field cleared.
     */
    public void hideAllDialog() {
        hideQuitDialog();
        hideExportRatioDialog();
        hideTransitionDialog();
        hideAnimationDialog();
        hideFilterDialog();
        hideSubtitleStyleDialog();
        hideSpecialEffectDialog();
        hideCanvasDialog();
        hideMosaicDialog();
        hideSpeedDialog();
    }

    /**
     * originText goes to the dialog's constructor unchanged; on confirm the SubtitleStyleEntity is
     * handed over only after the dialog has been dismissed and its field cleared.
     */
    public void showSubtitleStyleDialog(String originText, final BaseEditorDialogListener<SubtitleStyleEntity> baseEditorDialogListener) {
        if (subtitleStyleSettingDialog != null) {
            subtitleStyleSettingDialog.dismiss();
            subtitleStyleSettingDialog = null;
        }
        subtitleStyleSettingDialog = new SubtitleStyleSettingDialog(activity, originText);
        subtitleStyleSettingDialog.setBaseEditorDialogListener(new BaseEditorDialogListener<SubtitleStyleEntity>() {
            @Override
            public void onCancel() {
                hideSubtitleStyleDialog();
                baseEditorDialogListener.onCancel();
            }

            @Override
            public void onSelected(int currentIndex, SubtitleStyleEntity model) {
                baseEditorDialogListener.onSelected(currentIndex, model);
            }

            @Override
            public void onConfirm(SubtitleStyleEntity model) {
                hideSubtitleStyleDialog();
                baseEditorDialogListener.onConfirm(model);
            }
        });
        subtitleStyleSettingDialog.setCancelable(false);
        subtitleStyleSettingDialog.show();
    }

    public void hideSubtitleStyleDialog() {
        if (subtitleStyleSettingDialog != null) {
            subtitleStyleSettingDialog.dismiss();
            subtitleStyleSettingDialog = null;
        }
    }

    /**
     * The sticker dialog reports an Integer, which the wrapper forwards as received in both
     * onSelected and onConfirm.
     */
    public void showStickerDialog(final BaseEditorDialogListener<Integer> baseEditorDialogListener) {
        if (stickerDialog != null) {
            stickerDialog.dismiss();
            stickerDialog = null;
        }
        stickerDialog = new StickerDialog(activity);
        stickerDialog.setBaseEditorDialogListener(new BaseEditorDialogListener<Integer>() {
            @Override
            public void onCancel() {
                hideStickerDialog();
                baseEditorDialogListener.onCancel();
            }

            @Override
            public void onSelected(int currentIndex, Integer model) {
                baseEditorDialogListener.onSelected(currentIndex, model);
            }

            @Override
            public void onConfirm(Integer model) {
                hideStickerDialog();
                baseEditorDialogListener.onConfirm(model);
            }
        });
        stickerDialog.setCancelable(false);
        stickerDialog.show();
    }

    public void hideStickerDialog() {
        if (stickerDialog != null) {
            stickerDialog.dismiss();
            stickerDialog = null;
        }
    }

    /**
     * Effects follow the same pattern: a SpecialEffectsBean reaches the caller on each pick, and
     * confirm closes the dialog before forwarding the final one.
     */
    public void showSpecialEffectDialog(final BaseEditorDialogListener<SpecialEffectsBean> baseEditorDialogListener) {
        if (specialEffectDialog != null) {
            specialEffectDialog.dismiss();
            specialEffectDialog = null;
        }
        specialEffectDialog = new SpecialEffectDialog(activity);
        specialEffectDialog.setBaseEditorDialogListener(new BaseEditorDialogListener<SpecialEffectsBean>() {
            @Override
            public void onCancel() {
                hideSpecialEffectDialog();
                baseEditorDialogListener.onCancel();
            }

            @Override
            public void onSelected(int currentIndex, SpecialEffectsBean model) {
                baseEditorDialogListener.onSelected(currentIndex, model);
            }

            @Override
            public void onConfirm(SpecialEffectsBean model) {
                hideSpecialEffectDialog();
                baseEditorDialogListener.onConfirm(model);
            }
        });
        specialEffectDialog.setCancelable(false);
        specialEffectDialog.show();
    }

    public void hideSpecialEffectDialog() {
        if (specialEffectDialog != null) {
            specialEffectDialog.dismiss();
            specialEffectDialog = null;
        }
    }

    /**
     * Canvas picks arrive as CanvasSelectInfoEntity values through the same wrapper, with cancel
     * and confirm closing the dialog first.
     */
    public void showCanvasDialog(final BaseEditorDialogListener<CanvasSelectInfoEntity> baseEditorDialogListener) {
        if (canvasSelectDialog != null) {
            canvasSelectDialog.dismiss();
            canvasSelectDialog = null;
        }
        canvasSelectDialog = new CanvasSelectDialog(activity);
        canvasSelectDialog.setBaseEditorDialogListener(new BaseEditorDialogListener<CanvasSelectInfoEntity>() {
            @Override
            public void onCancel() {
                hideCanvasDialog();
                baseEditorDialogListener.onCancel();
            }

            @Override
            public void onSelected(int currentIndex, CanvasSelectInfoEntity model) {
                baseEditorDialogListener.onSelected(currentIndex, model);
            }

            @Override
            public void onConfirm(CanvasSelectInfoEntity model) {
                hideCanvasDialog();
                baseEditorDialogListener.onConfirm(model);
            }
        });
        canvasSelectDialog.setCancelable(false);
        canvasSelectDialog.show();
    }

    public void hideCanvasDialog() {
        if (canvasSelectDialog != null) {
            canvasSelectDialog.dismiss();
            canvasSelectDialog = null;
        }
    }

    /**
     * currentIndex goes to the constructor; inside the wrapper the onSelected parameter of the
     * same name shadows it, so there currentIndex is the index the dialog reports, not this
     * argument.
     */
    public void showMosaicDialog(int currentIndex, final BaseEditorDialogListener<MosaicInfoEntity> baseEditorDialogListener) {
        if (mosaicSettingDialog != null) {
            mosaicSettingDialog.dismiss();
            mosaicSettingDialog = null;
        }
        mosaicSettingDialog = new MosaicSettingDialog(activity, currentIndex);
        mosaicSettingDialog.setBaseEditorDialogListener(new BaseEditorDialogListener<MosaicInfoEntity>() {
            @Override
            public void onCancel() {
                hideMosaicDialog();
                baseEditorDialogListener.onCancel();
            }

            @Override
            public void onSelected(int currentIndex, MosaicInfoEntity model) {
                baseEditorDialogListener.onSelected(currentIndex, model);
            }

            @Override
            public void onConfirm(MosaicInfoEntity model) {
                hideMosaicDialog();
                baseEditorDialogListener.onConfirm(model);
            }
        });
        // Outside-touch cancelling is switched off explicitly here in addition to
        // setCancelable(false); the other dialogs in this class make only the second call.
        mosaicSettingDialog.setCanceledOnTouchOutside(false);
        mosaicSettingDialog.setCancelable(false);
        mosaicSettingDialog.show();
    }

    public void hideMosaicDialog() {
        if (mosaicSettingDialog != null) {
            mosaicSettingDialog.dismiss();
            mosaicSettingDialog = null;
        }
    }

    /**
     * Same shadowing of currentIndex as in showMosaicDialog; the speed value is passed back as a
     * boxed Float.
     */
    public void showSpeedDialog(int currentIndex, final BaseEditorDialogListener<Float> baseEditorDialogListener) {
        if (changeSpeedDialog != null) {
            changeSpeedDialog.dismiss();
            changeSpeedDialog = null;
        }
        changeSpeedDialog = new ChangeSpeedDialog(activity, currentIndex);
        changeSpeedDialog.setBaseEditorDialogListener(new BaseEditorDialogListener<Float>() {
            @Override
            public void onCancel() {
                hideSpeedDialog();
                baseEditorDialogListener.onCancel();
            }

            @Override
            public void onSelected(int currentIndex, Float model) {
                baseEditorDialogListener.onSelected(currentIndex, model);
            }

            @Override
            public void onConfirm(Float model) {
                hideSpeedDialog();
                baseEditorDialogListener.onConfirm(model);
            }
        });
        changeSpeedDialog.setCancelable(false);
        changeSpeedDialog.show();

    }

    /**
     * Clearing the field lets a following showSpeedDialog skip its dismiss step.
     */
    public void hideSpeedDialog() {
        if (changeSpeedDialog != null) {
            changeSpeedDialog.dismiss();
            changeSpeedDialog = null;
        }
    }

    /**
     * min, max, interValue and currentValue are passed to the dialog unchanged. No range check
     * is made here.
     */
    public void showCommonSeekBarDialog(String title, float min, float max, float interValue, float currentValue, final BaseEditorDialogListener<Float> baseEditorDialogListener) {
        // Whatever seek bar dialog this field holds is dismissed first, even one opened with a
        // different title or range.
        if (commonSeekBarDialog != null) {
            commonSeekBarDialog.dismiss();
            commonSeekBarDialog = null;
        }
        // All six values are captured at construction; changing the range later means calling this
        // method again, which replaces the dialog.
        commonSeekBarDialog = new CommonSeekBarDialog(activity, title, min, max, interValue, currentValue);
        commonSeekBarDialog.setBaseEditorDialogListener(new BaseEditorDialogListener<Float>() {
            @Override
            public void onCancel() {
                hideCommonSeekBarDialog();
                baseEditorDialogListener.onCancel();
            }

            @Override
            public void onSelected(int currentIndex, Float model) {
                baseEditorDialogListener.onSelected(currentIndex, model);
            }

            @Override
            public void onConfirm(Float model) {
                // Hides before forwarding, as the other wrappers do, so a caller that opens
                // another seek bar from its onConfirm keeps the new dialog.
                hideCommonSeekBarDialog();
                baseEditorDialogListener.onConfirm(model);
            }
        });
        commonSeekBarDialog.setCancelable(false);
        commonSeekBarDialog.show();

    }

    /**
     * Null check plus clearing keeps this idempotent, matching the other hide methods.
     */
    public void hideCommonSeekBarDialog() {
        if (commonSeekBarDialog != null) {
            commonSeekBarDialog.dismiss();
            commonSeekBarDialog = null;
        }
    }

    /**
     * maxDuration is passed unchanged to the dialog's constructor.
     */
    public void showRecordDialog(long maxDuration, final BaseEditorDialogListener<RecordAudioEntity> baseEditorDialogListener) {
        // Any recording dialog still held is dismissed before the new one is built, so only one
        // recording session dialog exists at a time from this helper.
        if (recordAudioDialog != null) {
            recordAudioDialog.dismiss();
            recordAudioDialog = null;
        }
        recordAudioDialog = new RecordAudioDialog(activity, maxDuration);
        recordAudioDialog.setBaseEditorDialogListener(new BaseEditorDialogListener<RecordAudioEntity>() {
            @Override
            public void onCancel() {
                hideRecordDialog();
                baseEditorDialogListener.onCancel();
            }

            @Override
            public void onSelected(int currentIndex, RecordAudioEntity model) {
                baseEditorDialogListener.onSelected(currentIndex, model);
            }

            @Override
            public void onConfirm(RecordAudioEntity model) {
                // The recorded result is forwarded only after the dialog is dismissed and its
                // field cleared, so a hideRecordDialog call from the caller's onConfirm finds null
                // and does nothing.
                hideRecordDialog();
                baseEditorDialogListener.onConfirm(model);
            }
        });
        recordAudioDialog.setCancelable(false);
        recordAudioDialog.show();
    }

    /**
     * Same null-guarded dismiss and clear as the other hide methods.
     */
    public void hideRecordDialog() {
        if (recordAudioDialog != null) {
            recordAudioDialog.dismiss();
            recordAudioDialog = null;
        }
    }
}

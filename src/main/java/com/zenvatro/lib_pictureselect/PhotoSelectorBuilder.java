package com.zenvatro.lib_pictureselect;

import android.app.Activity;
import android.content.Intent;

import com.zenvatro.lib_pictureselect.config.PhotoConfig;
import com.zenvatro.lib_pictureselect.entity.SelectMediaEntity;
import com.zenvatro.lib_pictureselect.interfaces.OnSelectResultListener;

import java.util.List;

/**
 * Opens the media picker: builder(activity).mode(..).minCount(..).maxCount(..).listener(..) starts
 * PhotoSelectActivity, which hands the chosen items to the listener.
 */
public class PhotoSelectorBuilder {
    static PhotoSelectorBuilder current;

    private final Activity activity;
    PhotoConfig.Mode mode = PhotoConfig.Mode.ALL;
    int minCount = 1;
    int maxCount = 1;
    OnSelectResultListener<List<SelectMediaEntity>> listener;

    private PhotoSelectorBuilder(Activity activity) {
        this.activity = activity;
    }

    public static PhotoSelectorBuilder builder(Activity activity) {
        return new PhotoSelectorBuilder(activity);
    }

    public PhotoSelectorBuilder mode(PhotoConfig.Mode mode) {
        this.mode = mode;
        return this;
    }

    public PhotoSelectorBuilder minCount(int minCount) {
        this.minCount = minCount;
        return this;
    }

    public PhotoSelectorBuilder maxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    /** Sets the listener and opens the picker. */
    public void listener(OnSelectResultListener<List<SelectMediaEntity>> listener) {
        this.listener = listener;
        current = this;
        activity.startActivity(new Intent(activity, PhotoSelectActivity.class));
    }
}

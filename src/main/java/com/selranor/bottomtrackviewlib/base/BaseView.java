package com.selranor.bottomtrackviewlib.base;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Base of the track library's views: one anti-aliased paint and an init hook run by every
 * constructor.
 */
public abstract class BaseView extends View {
    protected final String TAG = getClass().getSimpleName();
    protected Paint mPaint;

    public BaseView(Context context) {
        this(context, null);
    }

    public BaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        init(attrs, defStyleAttr);
    }

    public abstract void init(AttributeSet attrs, int defStyleAttr);

    protected float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }
}

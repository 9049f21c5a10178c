/*
 * Custom View that reads its range bounds, current value, thumb width, track height and three
 * colors from the CustomSeekBar styleable attributes into fields when it is built; the one- and
 * two-argument constructors chain into the three-argument one, so every creation path performs
 * that read.
 */
package com.zenvatro.module_videoedit.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.zenvatro.module_videoedit.R;

public class CustomSeekBar extends View {

    private float max;
    private float min;
    private float progress;
    private float thumbWidth;
    private float progressBgHeight;
    private int thumbColor;
    private int progressBgColor;
    private int progressBgDefaultColor;


    public CustomSeekBar(Context context) {
        this(context,null);
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each lookup below falls back to the default passed with it unless the XML or the theme
        // supplies the attribute; with a null attrs, as from the one-argument constructor, no XML
        // values exist.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.CustomSeekBar);
        // max, min and progress all default to 0, so an unconfigured bar has an empty range.
        max = typedArray.getFloat(R.styleable.CustomSeekBar_sb_max,0);
        min = typedArray.getFloat(R.styleable.CustomSeekBar_sb_min,0);
        progress = typedArray.getFloat(R.styleable.CustomSeekBar_sb_progress,0);
        // getDimension converts XML dimensions to pixels, but the fallbacks 5f and 1f are used as
        // raw pixel values.
        thumbWidth = typedArray.getDimension(R.styleable.CustomSeekBar_sb_thumb_width,5f);
        progressBgHeight = typedArray.getDimension(R.styleable.CustomSeekBar_sb_progress_bg_height,1f);
        thumbColor = typedArray.getColor(R.styleable.CustomSeekBar_sb_thumb_color, Color.parseColor("#FEB600"));
        progressBgColor = typedArray.getColor(R.styleable.CustomSeekBar_sb_progress_bg_color, Color.parseColor("#FEB600"));
        progressBgDefaultColor = typedArray.getColor(R.styleable.CustomSeekBar_sb_progress_bg_default_color, Color.parseColor("#50000000"));
        // The TypedArray must not be read after recycle, so every value is copied into fields
        // first.
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

    }
}

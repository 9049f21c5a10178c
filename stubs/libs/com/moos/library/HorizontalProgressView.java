// Stand-in for Material-ProgressView's HorizontalProgressView (com.moos:Material-ProgressView, not
// served): a horizontal progress bar from 0 to 100.
package com.moos.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class HorizontalProgressView extends ProgressBar {
    public HorizontalProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, android.R.style.Widget_Material_ProgressBar_Horizontal);
        setMax(100);
    }
}

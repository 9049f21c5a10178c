/*
 * Fills the speed fragment's three view fields from its inflated layout and clears them again on
 * unbind. ButterKnife's findRequiredViewAsType throws if an id is missing or the view has another
 * type, so the layout must contain all three views.
 */
package com.zenvatro.module_videoedit.fragment.speed;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatro.module_videoedit.R;
import com.jaygoo.widget.RangeSeekBar;

public class VideoSpeedBottomFragment_ViewBinding implements Unbinder {
    private VideoSpeedBottomFragment target;

    public VideoSpeedBottomFragment_ViewBinding(VideoSpeedBottomFragment target, View source) {
        this.target = target;

        target.speedRangeSeekBar = Utils.findRequiredViewAsType(source, R.id.speedRangeSeekBar, "field 'speedRangeSeekBar'", RangeSeekBar.class);
        target.tvCurrentSpeed = Utils.findRequiredViewAsType(source, R.id.tvCurrentSpeed, "field 'tvCurrentSpeed'", TextView.class);
        target.tvMax = Utils.findRequiredViewAsType(source, R.id.tvMax, "field 'tvMax'", TextView.class);
    }

    @Override
    public void unbind() {
        VideoSpeedBottomFragment target = this.target;
        // Unbind may run only once: a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from holding views after unbind.
        target.speedRangeSeekBar = null;
        target.tvCurrentSpeed = null;
        target.tvMax = null;
    }
}

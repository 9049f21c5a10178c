/*
 * Connects VideoMosaicBottomFragment to its layout: the constructor finds each of the seven views
 * by id, checks its type and assigns it to the matching fragment field. unbind nulls the same
 * fields so the fragment no longer holds the view tree.
 */
package com.zenvatro.module_videoedit.fragment.mosaic;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatro.module_videoedit.R;
import com.jaygoo.widget.RangeSeekBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class VideoMosaicBottomFragment_ViewBinding implements Unbinder {
  private VideoMosaicBottomFragment target;

  public VideoMosaicBottomFragment_ViewBinding(VideoMosaicBottomFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view id is missing or has another type, so the layout
    // must contain all seven views.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.blurContainer = Utils.findRequiredViewAsType(source, R.id.blurContainer, "field 'blurContainer'", LinearLayout.class);
    target.pixContainer = Utils.findRequiredViewAsType(source, R.id.pixContainer, "field 'pixContainer'", LinearLayout.class);
    target.blurRangeSeekBar = Utils.findRequiredViewAsType(source, R.id.blurRangeSeekBar, "field 'blurRangeSeekBar'", RangeSeekBar.class);
    target.pixRangeSeekBar = Utils.findRequiredViewAsType(source, R.id.pixRangeSeekBar, "field 'pixRangeSeekBar'", RangeSeekBar.class);
    target.tvBlurValue = Utils.findRequiredViewAsType(source, R.id.tvBlurValue, "field 'tvBlurValue'", TextView.class);
    target.tvPixValue = Utils.findRequiredViewAsType(source, R.id.tvPixValue, "field 'tvPixValue'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoMosaicBottomFragment target = this.target;
    // The null check on target makes a repeated unbind fail loudly, because the first call has
    // already cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.blurContainer = null;
    target.pixContainer = null;
    target.blurRangeSeekBar = null;
    target.pixRangeSeekBar = null;
    target.tvBlurValue = null;
    target.tvPixValue = null;
  }
}

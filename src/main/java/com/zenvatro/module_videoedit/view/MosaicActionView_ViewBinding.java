/*
 * Fills each @BindView field of a MosaicActionView by looking up its id under a source view, and
 * clears the fields again on unbind. ButterKnife.bind(target, source), as called in
 * MosaicActionView, finds this class by the target's class name and calls the two-argument
 * constructor. Utils.findRequiredViewAsType throws an exception naming the field when a view is
 * missing or has another type, so the layout must contain all nine ids.
 */
package com.zenvatro.module_videoedit.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatro.module_videoedit.R;
import com.jaygoo.widget.RangeSeekBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MosaicActionView_ViewBinding implements Unbinder {
  private MosaicActionView target;

  public MosaicActionView_ViewBinding(MosaicActionView target) {
    // Uses the target as its own lookup root, so the ids are searched among the view's own
    // children.
    this(target, target);
  }

  public MosaicActionView_ViewBinding(MosaicActionView target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.blurContainer = Utils.findRequiredViewAsType(source, R.id.blurContainer, "field 'blurContainer'", LinearLayout.class);
    target.pixContainer = Utils.findRequiredViewAsType(source, R.id.pixContainer, "field 'pixContainer'", LinearLayout.class);
    target.blurRangeSeekBar = Utils.findRequiredViewAsType(source, R.id.blurRangeSeekBar, "field 'blurRangeSeekBar'", RangeSeekBar.class);
    target.pixRangeSeekBar = Utils.findRequiredViewAsType(source, R.id.pixRangeSeekBar, "field 'pixRangeSeekBar'", RangeSeekBar.class);
    target.tvBlurValue = Utils.findRequiredViewAsType(source, R.id.tvBlurValue, "field 'tvBlurValue'", TextView.class);
    target.tvPixValue = Utils.findRequiredViewAsType(source, R.id.tvPixValue, "field 'tvPixValue'", TextView.class);
    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.ivMosaicCancel, "field 'ivCancel'", ImageView.class);
    target.ivConfirm = Utils.findRequiredViewAsType(source, R.id.ivMosaicConfirm, "field 'ivConfirm'", ImageView.class);
  }

  @Override
  public void unbind() {
    MosaicActionView target = this.target;
    // target is set to null before the fields are cleared, so a second unbind finds null and
    // throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.blurContainer = null;
    target.pixContainer = null;
    target.blurRangeSeekBar = null;
    target.pixRangeSeekBar = null;
    target.tvBlurValue = null;
    target.tvPixValue = null;
    target.ivCancel = null;
    target.ivConfirm = null;
  }
}

/*
 * Binds MosaicSettingDialog's tab indicator, two panel containers, two seek bars and two value
 * labels from the root view, after the base binding has bound the shared dialog views. unbind
 * nulls these seven fields, then lets the base binding release its own.
 */
package com.zenvatro.module_videoedit.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zenvatro.module_videoedit.R;
import com.jaygoo.widget.RangeSeekBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MosaicSettingDialog_ViewBinding extends BaseVideoEditorDialog_ViewBinding {
  private MosaicSettingDialog target;

  public MosaicSettingDialog_ViewBinding(MosaicSettingDialog target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public MosaicSettingDialog_ViewBinding(MosaicSettingDialog target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if its id is missing or the view is not of the given type, so a layout
    // without these views fails at bind time rather than at first use.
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
    MosaicSettingDialog target = this.target;
    // Guards against unbinding twice. The fields are cleared before super.unbind, so the base
    // class's own check runs last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.blurContainer = null;
    target.pixContainer = null;
    target.blurRangeSeekBar = null;
    target.pixRangeSeekBar = null;
    target.tvBlurValue = null;
    target.tvPixValue = null;

    super.unbind();
  }
}

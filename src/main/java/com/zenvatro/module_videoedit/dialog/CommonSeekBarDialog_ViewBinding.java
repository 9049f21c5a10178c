/*
 * Binds the slider, the value label and the max label into CommonSeekBarDialog on top of the base
 * binding. The ids are the same as in ChangeSpeedDialog's binding because both dialogs inflate the
 * same layout, which must also hold tvMax.
 */
package com.zenvatro.module_videoedit.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zenvatro.module_videoedit.R;
import com.jaygoo.widget.RangeSeekBar;

public class CommonSeekBarDialog_ViewBinding extends BaseVideoEditorDialog_ViewBinding {
  private CommonSeekBarDialog target;

  public CommonSeekBarDialog_ViewBinding(CommonSeekBarDialog target) {
    // Without a root view, the lookups run in the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CommonSeekBarDialog_ViewBinding(CommonSeekBarDialog target, View source) {
    super(target, source);

    this.target = target;

    target.speedRangeSeekBar = Utils.findRequiredViewAsType(source, R.id.speedRangeSeekBar, "field 'speedRangeSeekBar'", RangeSeekBar.class);
    target.tvCurrentSpeed = Utils.findRequiredViewAsType(source, R.id.tvCurrentSpeed, "field 'tvCurrentSpeed'", TextView.class);
    // Required lookup: it throws if the shared layout has no TextView with this id.
    target.tvMax = Utils.findRequiredViewAsType(source, R.id.tvMax, "field 'tvMax'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonSeekBarDialog target = this.target;
    // target is nulled below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.speedRangeSeekBar = null;
    target.tvCurrentSpeed = null;
    target.tvMax = null;

    super.unbind();
  }
}

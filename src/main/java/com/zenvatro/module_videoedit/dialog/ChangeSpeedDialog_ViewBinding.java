/*
 * Binds the speed seek bar and its value label into ChangeSpeedDialog after the base class binds
 * its own views, and clears both fields on unbind.
 */
package com.zenvatro.module_videoedit.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zenvatro.module_videoedit.R;
import com.jaygoo.widget.RangeSeekBar;

public class ChangeSpeedDialog_ViewBinding extends BaseVideoEditorDialog_ViewBinding {
  private ChangeSpeedDialog target;

  public ChangeSpeedDialog_ViewBinding(ChangeSpeedDialog target) {
    // Without a root view, the lookups run in the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeSpeedDialog_ViewBinding(ChangeSpeedDialog target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no view with this id or the view is not a RangeSeekBar.
    target.speedRangeSeekBar = Utils.findRequiredViewAsType(source, R.id.speedRangeSeekBar, "field 'speedRangeSeekBar'", RangeSeekBar.class);
    target.tvCurrentSpeed = Utils.findRequiredViewAsType(source, R.id.tvCurrentSpeed, "field 'tvCurrentSpeed'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangeSpeedDialog target = this.target;
    // target is nulled below, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.speedRangeSeekBar = null;
    target.tvCurrentSpeed = null;

    super.unbind();
  }
}

/*
 * Connects QingCropBottomFragment to its layout: the constructor finds the track view and both
 * time labels by id and assigns them to the fragment's fields. unbind clears those three fields.
 */
package com.zenvatro.module_videoedit.fragment.qingjianji;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selranor.bottomtrackviewlib.clip.ScrollClipVideoTrackView;
import com.zenvatro.module_videoedit.R;

public class QingCropBottomFragment_ViewBinding implements Unbinder {
  private QingCropBottomFragment target;

  public QingCropBottomFragment_ViewBinding(QingCropBottomFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so the layout must
    // provide all three.
    target.videoTrackView = Utils.findRequiredViewAsType(source, R.id.videoTrackView, "field 'videoTrackView'", ScrollClipVideoTrackView.class);
    target.tvCutStartTime = Utils.findRequiredViewAsType(source, R.id.tvCutStartTime, "field 'tvCutStartTime'", TextView.class);
    target.tvCutEnnTime = Utils.findRequiredViewAsType(source, R.id.tvCutEnnTime, "field 'tvCutEnnTime'", TextView.class);
  }

  @Override
  public void unbind() {
    QingCropBottomFragment target = this.target;
    // A second unbind throws because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoTrackView = null;
    target.tvCutStartTime = null;
    target.tvCutEnnTime = null;
  }
}

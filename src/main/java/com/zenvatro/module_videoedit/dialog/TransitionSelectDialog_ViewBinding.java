/*
 * Fills transitionRecyclerView for TransitionSelectDialog by resource id after the parent binding
 * is built, and clears it on unbind. The lookup throws if the view is missing or has the wrong
 * type, and calling unbind twice throws.
 */
package com.zenvatro.module_videoedit.dialog;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zenvatro.module_videoedit.R;

public class TransitionSelectDialog_ViewBinding extends BaseVideoEditorDialog_ViewBinding {
  private TransitionSelectDialog target;

  @UiThread
  public TransitionSelectDialog_ViewBinding(TransitionSelectDialog target) {
    // Views are looked up in the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransitionSelectDialog_ViewBinding(TransitionSelectDialog target, View source) {
    super(target, source);

    this.target = target;

    target.transitionRecyclerView = Utils.findRequiredViewAsType(source, R.id.transitionRecyclerView, "field 'transitionRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TransitionSelectDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This field is cleared before the parent unbinds its own fields.
    target.transitionRecyclerView = null;

    super.unbind();
  }
}

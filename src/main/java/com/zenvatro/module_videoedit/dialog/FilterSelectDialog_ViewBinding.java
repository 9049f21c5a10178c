/*
 * Extends the base dialog binding with FilterSelectDialog's recycler view. The super constructor
 * binds the inherited views first, and unbind clears this class's field before handing over to the
 * base unbind.
 */
package com.zenvatro.module_videoedit.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zenvatro.module_videoedit.R;

public class FilterSelectDialog_ViewBinding extends BaseVideoEditorDialog_ViewBinding {
  private FilterSelectDialog target;

  public FilterSelectDialog_ViewBinding(FilterSelectDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public FilterSelectDialog_ViewBinding(FilterSelectDialog target, View source) {
    super(target, source);

    this.target = target;

    target.transitionRecyclerView = Utils.findRequiredViewAsType(source, R.id.transitionRecyclerView, "field 'transitionRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FilterSelectDialog target = this.target;
    // Throws on a repeated unbind before the base class is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.transitionRecyclerView = null;

    super.unbind();
  }
}

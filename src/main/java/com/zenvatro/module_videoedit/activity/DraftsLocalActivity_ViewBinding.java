/*
 * Binds DraftsLocalActivity's list view and empty-state layout into its fields by ID, and unbind
 * sets both back to null. The one-argument constructor searches the window's decor view. unbind
 * throws if it is called a second time on the same binding.
 */
package com.zenvatro.module_videoedit.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatro.module_videoedit.R;

public class DraftsLocalActivity_ViewBinding implements Unbinder {
  private DraftsLocalActivity target;

  @UiThread
  public DraftsLocalActivity_ViewBinding(DraftsLocalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DraftsLocalActivity_ViewBinding(DraftsLocalActivity target, View source) {
    this.target = target;

    // A missing ID, or a view of another class, fails here with an exception that names the field.
    target.draftListView = Utils.findRequiredViewAsType(source, R.id.draftListView, "field 'draftListView'", ListView.class);
    target.noDraftTips = Utils.findRequiredViewAsType(source, R.id.noDraftTips, "field 'noDraftTips'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DraftsLocalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.draftListView = null;
    target.noDraftTips = null;
  }
}

/*
 * Connects ExportRatioSelectDialog's fields to views under a root view and routes both buttons to
 * the dialog's OnClick method. unbind undoes this, and only once. The constructor looks up each
 * required view by id, casts it, stores it on the dialog, and keeps the two clickable views so
 * their listeners can be removed later.
 */
package com.zenvatro.module_videoedit.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvatro.module_videoedit.R;

public class ExportRatioSelectDialog_ViewBinding implements Unbinder {
  private ExportRatioSelectDialog target;

  private View btnQuitView;

  private View btnCancelView;

  /**
   * Uses the dialog window's decor view as the root, so the window must exist when the binding is
   * built.
   */
  public ExportRatioSelectDialog_ViewBinding(ExportRatioSelectDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExportRatioSelectDialog_ViewBinding(final ExportRatioSelectDialog target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming the field if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.btnQuit, "field 'btnQuit' and method 'OnClick'");
    target.btnQuit = Utils.castView(view, R.id.btnQuit, "field 'btnQuit'", Button.class);
    btnQuitView = view;
    // Debouncing drops further clicks until the main thread has run the posted re-enable. The
    // clicked view is handed to OnClick so the dialog can tell the two buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'OnClick'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // The list is bound as a field only; no listener is attached here.
    target.ratioListView = Utils.findRequiredViewAsType(source, R.id.ratioListView, "field 'ratioListView'", ListView.class);
  }

  @Override
  public void unbind() {
    ExportRatioSelectDialog target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnQuit = null;
    target.btnCancel = null;
    target.ratioListView = null;

    // Listeners are removed so the views no longer hold the dialog through the anonymous click
    // handlers that capture it.
    btnQuitView.setOnClickListener(null);
    btnQuitView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}

/*
 * Binds QuitEditorTipsDialog's two buttons to its fields and routes their clicks to its OnClick,
 * keeping the button views so unbind can detach the listeners. It has no base binding, so unbind
 * clears everything itself.
 */
package com.zenvatro.module_videoedit.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvatro.module_videoedit.R;

public class QuitEditorTipsDialog_ViewBinding implements Unbinder {
  private QuitEditorTipsDialog target;

  private View btnQuitView;

  private View btnCancelView;

  public QuitEditorTipsDialog_ViewBinding(QuitEditorTipsDialog target) {
    // The decor view is the root for the button lookups.
    this(target, target.getWindow().getDecorView());
  }

  public QuitEditorTipsDialog_ViewBinding(final QuitEditorTipsDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnQuit, "field 'btnQuit' and method 'OnClick'");
    target.btnQuit = Utils.castView(view, R.id.btnQuit, "field 'btnQuit'", Button.class);
    btnQuitView = view;
    // Both buttons share one handler; the dialog separates them by the clicked view's id.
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
  }

  @Override
  public void unbind() {
    QuitEditorTipsDialog target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnQuit = null;
    target.btnCancel = null;

    // Removing the listeners drops their reference to the dialog.
    btnQuitView.setOnClickListener(null);
    btnQuitView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}

/*
 * Binds AddSubtitleActivity's four view fields from a layout tree and routes cancel and confirm
 * clicks to its onClick. The constructor must run first, and unbind can undo the binding only
 * once.
 */
package com.zenvatro.module_videoedit.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvatro.module_videoedit.R;

public class AddSubtitleActivity_ViewBinding implements Unbinder {
  private AddSubtitleActivity target;

  /**
   * Keeps the cancel button so unbind can detach its listener.
   */
  private View view2131296508;

  /**
   * Keeps the confirm button so unbind can detach its listener.
   */
  private View view2131296511;

  @UiThread
  public AddSubtitleActivity_ViewBinding(AddSubtitleActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSubtitleActivity_ViewBinding(final AddSubtitleActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has a different type.
    target.bottomContainer = Utils.findRequiredViewAsType(source, R.id.bottomContainer, "field 'bottomContainer'", LinearLayout.class);
    target.etInputContent = Utils.findRequiredViewAsType(source, R.id.etInputContent, "field 'etInputContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivCancel, "field 'ivCancel' and method 'onClick'");
    target.ivCancel = Utils.castView(view, R.id.ivCancel, "field 'ivCancel'", ImageView.class);
    view2131296508 = view;
    // The debouncing listener ignores clicks until the main thread re-enables it, which limits
    // repeated onClick calls from fast taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivConfirm, "field 'ivConfirm' and method 'onClick'");
    target.ivConfirm = Utils.castView(view, R.id.ivConfirm, "field 'ivConfirm'", ImageView.class);
    view2131296511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddSubtitleActivity target = this.target;
    // Because target is cleared on the first call, a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomContainer = null;
    target.etInputContent = null;
    target.ivCancel = null;
    target.ivConfirm = null;

    // Removing the listeners drops the buttons' references back to the activity.
    view2131296508.setOnClickListener(null);
    view2131296508 = null;
    view2131296511.setOnClickListener(null);
    view2131296511 = null;
  }
}

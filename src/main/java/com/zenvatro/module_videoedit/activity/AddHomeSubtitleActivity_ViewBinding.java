/*
 * Binds AddHomeSubtitleActivity's four view fields from a layout tree and sends cancel and confirm
 * clicks to its onClick. The constructor runs first, and unbind reverses the binding once.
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

public class AddHomeSubtitleActivity_ViewBinding implements Unbinder {
  private AddHomeSubtitleActivity target;

  /**
   * Keeps the cancel button so unbind can remove its listener.
   */
  private View view2131296508;

  /**
   * Keeps the confirm button so unbind can remove its listener.
   */
  private View view2131296511;

  @UiThread
  public AddHomeSubtitleActivity_ViewBinding(AddHomeSubtitleActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddHomeSubtitleActivity_ViewBinding(final AddHomeSubtitleActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the view is missing or of another type.
    target.bottomContainer = Utils.findRequiredViewAsType(source, R.id.bottomContainer, "field 'bottomContainer'", LinearLayout.class);
    target.etInputContent = Utils.findRequiredViewAsType(source, R.id.etInputContent, "field 'etInputContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivCancel, "field 'ivCancel' and method 'onClick'");
    target.ivCancel = Utils.castView(view, R.id.ivCancel, "field 'ivCancel'", ImageView.class);
    view2131296508 = view;
    // Debouncing ignores clicks until the main thread re-enables it, which cuts repeated onClick
    // calls from quick taps on cancel or confirm.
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
    AddHomeSubtitleActivity target = this.target;
    // target is cleared on the first call, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomContainer = null;
    target.etInputContent = null;
    target.ivCancel = null;
    target.ivConfirm = null;

    // Clearing the listeners drops the buttons' references back to the activity.
    view2131296508.setOnClickListener(null);
    view2131296508 = null;
    view2131296511.setOnClickListener(null);
    view2131296511 = null;
  }
}

/*
 * Connects VideoEditActivity's view fields to views found in a layout tree and routes three
 * buttons' clicks to the activity's OnClick. The constructor finds each required view by id and
 * assigns it to the activity. It also keeps the clickable views in private fields. Later, unbind
 * clears the activity's fields and removes those listeners. The constructor must run first, and
 * unbind can run only once.
 */
package com.zenvatro.module_videoedit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selranor.bottomtrackviewlib.BottomTrackView;
import com.fenghuajueli.libbasecoreui.widget.CustomMenuView;
import com.zenvatro.module_videoedit.R;
import com.zenvatro.module_videoedit.lansongcopy.view.ArbitraryTextView;
import com.zenvatro.module_videoedit.view.MosaicActionView;
import com.zenvatro.module_videoedit.view.MosaicView2;
import com.lansosdk.videoeditor.LSOConcatCompositionView;

public class VideoEditActivity_ViewBinding implements Unbinder {
  private VideoEditActivity target;

  /**
   * Keeps the play button so unbind can remove its click listener.
   */
  private View view2131296397;

  /**
   * Keeps the save button so unbind can remove its listener.
   */
  private View view2131296351;

  /**
   * Keeps the close button so unbind can remove its listener.
   */
  private View view2131296539;

  @UiThread
  public VideoEditActivity_ViewBinding(VideoEditActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoEditActivity_ViewBinding(final VideoEditActivity target, View source) {
    this.target = target;

    View view;
    target.bottomTrackView = Utils.findRequiredViewAsType(source, R.id.bottomTrackView, "field 'bottomTrackView'", BottomTrackView.class);
    target.lsoPreview = Utils.findRequiredViewAsType(source, R.id.lsoPreview, "field 'lsoPreview'", LSOConcatCompositionView.class);
    target.customMenuView = Utils.findRequiredViewAsType(source, R.id.customMenuView, "field 'customMenuView'", CustomMenuView.class);
    // One lookup serves both the field and the click binding. Utils.findRequiredView throws if the
    // id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.ivPlayVideo, "field 'ivPlayVideo' and method 'OnClick'");
    target.ivPlayVideo = Utils.castView(view, R.id.ivPlayVideo, "field 'ivPlayVideo'", ImageView.class);
    view2131296397 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, which
    // cuts repeated OnClick calls from quick taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    target.tvVideoTime = Utils.findRequiredViewAsType(source, R.id.tvVideoTime, "field 'tvVideoTime'", TextView.class);
    target.arbitraryTextView = Utils.findRequiredViewAsType(source, R.id.arbitraryTextView, "field 'arbitraryTextView'", ArbitraryTextView.class);
    target.mosaicView = Utils.findRequiredViewAsType(source, R.id.mosaicView, "field 'mosaicView'", MosaicView2.class);
    target.mosaicActionView = Utils.findRequiredViewAsType(source, R.id.mosaicActionView, "field 'mosaicActionView'", MosaicActionView.class);
    // The save and close buttons get no field, only a listener. All three buttons share one
    // OnClick, which must tell them apart by the view's id.
    view = Utils.findRequiredView(source, R.id.btnSaveVideo, "method 'OnClick'");
    view2131296351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCloseEdit, "method 'OnClick'");
    view2131296539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoEditActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomTrackView = null;
    target.lsoPreview = null;
    target.customMenuView = null;
    target.ivPlayVideo = null;
    target.tvVideoTime = null;
    target.arbitraryTextView = null;
    target.mosaicView = null;
    target.mosaicActionView = null;

    // Removing the listeners drops the views' references back to the activity.
    view2131296397.setOnClickListener(null);
    view2131296397 = null;
    view2131296351.setOnClickListener(null);
    view2131296351 = null;
    view2131296539.setOnClickListener(null);
    view2131296539 = null;
  }
}

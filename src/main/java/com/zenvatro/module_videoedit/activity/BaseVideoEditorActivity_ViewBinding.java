/*
 * Binds the views of BaseVideoEditorActivity's layout into the activity's fields, and sends clicks
 * on the close, save and play views to the activity's OnClick method. The constructor looks up
 * each view by ID in the source view and casts it to its field type. It also keeps the three
 * clickable views in its own fields so that unbind can detach their listeners. unbind clears every
 * bound field and listener, and it may run only once per binding: a second call throws.
 */
package com.zenvatro.module_videoedit.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selranor.bottomtrackviewlib.CustomHorizontalView;
import com.selranor.bottomtrackviewlib.timeline.TimeLineView;
import com.zenvatro.module_videoedit.R;
import com.zenvatro.module_videoedit.lansongcopy.view.ArbitraryTextView;
import com.zenvatro.module_videoedit.view.MosaicView2;
import com.lansosdk.videoeditor.LSOConcatCompositionView;

public class BaseVideoEditorActivity_ViewBinding implements Unbinder {
  private BaseVideoEditorActivity target;

  private View view7f0803f0;

  private View view7f080354;

  private View view7f08036f;

  @UiThread
  public BaseVideoEditorActivity_ViewBinding(BaseVideoEditorActivity target) {
    // With no explicit root, the window's decor view is searched, so this constructor must run
    // after the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseVideoEditorActivity_ViewBinding(final BaseVideoEditorActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming this field and method if the layout lacks the
    // ID, rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.ivCloseEdit, "field 'ivCloseEdit' and method 'OnClick'");
    target.ivCloseEdit = Utils.castView(view, R.id.ivCloseEdit, "field 'ivCloseEdit'", ImageView.class);
    // Kept so that unbind can remove the click listener from this exact view.
    view7f0803f0 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so one tap
    // does not run OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    target.tvEditName = Utils.findRequiredViewAsType(source, R.id.tvEditName, "field 'tvEditName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSaveVideo, "field 'btnSaveVideo' and method 'OnClick'");
    target.btnSaveVideo = Utils.castView(view, R.id.btnSaveVideo, "field 'btnSaveVideo'", Button.class);
    view7f08036f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step, so a view of a different
    // class fails here instead of later inside the activity.
    target.lsoPreview = Utils.findRequiredViewAsType(source, R.id.lsoPreview, "field 'lsoPreview'", LSOConcatCompositionView.class);
    target.arbitraryTextView = Utils.findRequiredViewAsType(source, R.id.arbitraryTextView, "field 'arbitraryTextView'", ArbitraryTextView.class);
    target.mosaicView = Utils.findRequiredViewAsType(source, R.id.mosaicView, "field 'mosaicView'", MosaicView2.class);
    target.tvVideoTime = Utils.findRequiredViewAsType(source, R.id.tvVideoTime, "field 'tvVideoTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivPlayVideo, "field 'ivPlayVideo' and method 'OnClick'");
    target.ivPlayVideo = Utils.castView(view, R.id.ivPlayVideo, "field 'ivPlayVideo'", ImageView.class);
    view7f080354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    target.customHorizontalView = Utils.findRequiredViewAsType(source, R.id.customHorizontalView, "field 'customHorizontalView'", CustomHorizontalView.class);
    target.timeLine = Utils.findRequiredViewAsType(source, R.id.timeLine, "field 'timeLine'", TimeLineView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseVideoEditorActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of silently repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCloseEdit = null;
    target.tvEditName = null;
    target.btnSaveVideo = null;
    target.lsoPreview = null;
    target.arbitraryTextView = null;
    target.mosaicView = null;
    target.tvVideoTime = null;
    target.ivPlayVideo = null;
    target.customHorizontalView = null;
    target.timeLine = null;

    // Each anonymous listener captured target, so removing them means these views no longer reach
    // the activity.
    view7f0803f0.setOnClickListener(null);
    view7f0803f0 = null;
    view7f08036f.setOnClickListener(null);
    view7f08036f = null;
    view7f080354.setOnClickListener(null);
    view7f080354 = null;
  }
}

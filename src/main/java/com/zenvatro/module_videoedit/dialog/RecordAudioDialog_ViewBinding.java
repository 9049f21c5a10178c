/*
 * Connects RecordAudioDialog's two buttons and its time label to views in the dialog's layout, and
 * routes clicks on both buttons to its OnClick method; unbind undoes all of this.
 */
package com.zenvatro.module_videoedit.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvatro.module_videoedit.R;

public class RecordAudioDialog_ViewBinding extends BaseVideoEditorDialog_ViewBinding {
  private RecordAudioDialog target;

  private View ivStartRecordView;

  private View ivStopRecordView;

  @UiThread
  public RecordAudioDialog_ViewBinding(RecordAudioDialog target) {
    // The default source is the window's decor view, so the dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordAudioDialog_ViewBinding(RecordAudioDialog target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.ivStartRecord, "field 'ivStartRecord' and method 'OnClick'");
    target.ivStartRecord = Utils.castView(view, R.id.ivStartRecord, "field 'ivStartRecord'", ImageView.class);
    ivStartRecordView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap is handled
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivStopRecord, "field 'ivStopRecord' and method 'OnClick'");
    target.ivStopRecord = Utils.castView(view, R.id.ivStopRecord, "field 'ivStopRecord'", ImageView.class);
    ivStopRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tvCurrentTime, "field 'tvCurrentTime'", TextView.class);
  }

  @Override
  public void unbind() {
    RecordAudioDialog target = this.target;
    // A second unbind throws; target is cleared right away so that this check works.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStartRecord = null;
    target.ivStopRecord = null;
    target.tvCurrentTime = null;

    // Removing the listeners stops the views from keeping a reference to the dialog.
    ivStartRecordView.setOnClickListener(null);
    ivStartRecordView = null;
    ivStopRecordView.setOnClickListener(null);
    ivStopRecordView = null;

    super.unbind();
  }
}

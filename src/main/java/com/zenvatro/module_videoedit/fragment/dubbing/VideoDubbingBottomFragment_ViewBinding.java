/*
 * Binding class for VideoDubbingBottomFragment. The constructor finds each of the three required
 * layouts, casts them into the fragment's fields and attaches a debouncing click listener that
 * forwards to the fragment's onClick. unbind reverses every step.
 */
package com.zenvatro.module_videoedit.fragment.dubbing;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvatro.module_videoedit.R;

public class VideoDubbingBottomFragment_ViewBinding implements Unbinder {
  private VideoDubbingBottomFragment target;

  /**
   * The bound views are also kept here, so unbind can still detach their listeners after the
   * fragment's fields are cleared.
   */
  private View llRecordAudioView;

  private View llExtractMusicView;

  private View llLocalMusicView;

  public VideoDubbingBottomFragment_ViewBinding(final VideoDubbingBottomFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.llRecordAudio, "field 'llRecordAudio' and method 'onClick'");
    target.llRecordAudio = Utils.castView(view, R.id.llRecordAudio, "field 'llRecordAudio'", LinearLayout.class);
    llRecordAudioView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a quick
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llExtractMusic, "field 'llExtractMusic' and method 'onClick'");
    target.llExtractMusic = Utils.castView(view, R.id.llExtractMusic, "field 'llExtractMusic'", LinearLayout.class);
    llExtractMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llLocalMusic, "field 'llLocalMusic' and method 'onClick'");
    target.llLocalMusic = Utils.castView(view, R.id.llLocalMusic, "field 'llLocalMusic'", LinearLayout.class);
    llLocalMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoDubbingBottomFragment target = this.target;
    // Nulling the target first makes a second unbind fail fast with IllegalStateException instead
    // of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRecordAudio = null;
    target.llExtractMusic = null;
    target.llLocalMusic = null;

    // Listeners are removed before the references are dropped. Each anonymous listener holds the
    // fragment, so leaving it attached would keep the fragment reachable from its view.
    llRecordAudioView.setOnClickListener(null);
    llRecordAudioView = null;
    llExtractMusicView.setOnClickListener(null);
    llExtractMusicView = null;
    llLocalMusicView.setOnClickListener(null);
    llLocalMusicView = null;
  }
}

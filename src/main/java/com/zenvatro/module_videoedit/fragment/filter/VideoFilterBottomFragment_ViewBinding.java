/*
 * Connects VideoFilterBottomFragment to its layout: the constructor finds the required
 * RecyclerView by id and assigns it to the fragment's field, and unbind clears that field again.
 */
package com.zenvatro.module_videoedit.fragment.filter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatro.module_videoedit.R;

public class VideoFilterBottomFragment_ViewBinding implements Unbinder {
  private VideoFilterBottomFragment target;

  public VideoFilterBottomFragment_ViewBinding(VideoFilterBottomFragment target, View source) {
    this.target = target;

    target.transitionRecyclerView = Utils.findRequiredViewAsType(source, R.id.transitionRecyclerView, "field 'transitionRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VideoFilterBottomFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.transitionRecyclerView = null;
  }
}

/*
 * ButterKnife binding for SelectMusicFragment. The constructor looks up the required ListView and
 * assigns it to the fragment, and unbind clears it. A second unbind throws IllegalStateException,
 * because the first call nulls the target.
 */
package com.zenvatro.module_videoedit.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatro.module_videoedit.R;

public class SelectMusicFragment_ViewBinding implements Unbinder {
  private SelectMusicFragment target;

  public SelectMusicFragment_ViewBinding(SelectMusicFragment target, View source) {
    this.target = target;

    target.musicListView = Utils.findRequiredViewAsType(source, R.id.musicListView, "field 'musicListView'", ListView.class);
  }

  @Override
  public void unbind() {
    SelectMusicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.musicListView = null;
  }
}

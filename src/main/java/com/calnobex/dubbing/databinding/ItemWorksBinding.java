/*
 * Declares the views and the worksInfo variable of a works row; ItemWorksBindingImpl supplies the
 * setter and the binding logic, while callers hold this abstract type.
 */
package com.calnobex.dubbing.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.calnobex.dubbing.ui.works.WorksInfo;

/**
 * View binding for R.layout.item_works: a work's cover, name and duration, bound to worksInfo.
 */
public abstract class ItemWorksBinding extends ViewDataBinding {
  public final ImageView coverImage;

  public final TextView durationText;

  public final TextView nameText;

  /**
   * Written only through setWorksInfo; getWorksInfo returns it as is and triggers no rebind.
   */
  @Bindable
  protected WorksInfo mWorksInfo;

  /**
   * The three views arrive from the subclass, already cast out of the bindings array.
   */
  protected ItemWorksBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImage, TextView durationText, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.durationText = durationText;
    this.nameText = nameText;
  }

  public abstract void setWorksInfo(WorksInfo worksInfo);

  public WorksInfo getWorksInfo() {
    return mWorksInfo;
  }
}

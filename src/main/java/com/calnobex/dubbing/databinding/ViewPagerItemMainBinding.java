/*
 * Abstract binding for a banner page whose only variable is imageRes; the subclass implements
 * setImageRes and applies the value to the root image view.
 */
package com.calnobex.dubbing.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * View binding for R.layout.view_pager_item_main: one banner image, bound to imageRes.
 */
public abstract class ViewPagerItemMainBinding extends ViewDataBinding {
  @Bindable
  protected Integer mImageRes;

  protected ViewPagerItemMainBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setImageRes(Integer imageRes);

  public Integer getImageRes() {
    return mImageRes;
  }
}

package com.calnobex.dubbing;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calnobex.dubbing.databinding.ItemSplashBindingImpl;
import com.calnobex.dubbing.databinding.ItemWorksBindingImpl;
import com.calnobex.dubbing.databinding.ViewPagerItemMainBindingImpl;

/**
 * Maps each data-binding layout to its binding class, as the data-binding build would write it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == R.layout.item_splash) {
      return new ItemSplashBindingImpl(component, view);
    }
    if (layoutId == R.layout.view_pager_item_main) {
      return new ViewPagerItemMainBindingImpl(component, view);
    }
    if (layoutId == R.layout.item_works) {
      return new ItemWorksBindingImpl(component, view);
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/item_splash_0".equals(tag)) {
      return R.layout.item_splash;
    }
    if ("layout/view_pager_item_main_0".equals(tag)) {
      return R.layout.view_pager_item_main;
    }
    if ("layout/item_works_0".equals(tag)) {
      return R.layout.item_works;
    }
    return 0;
  }
}

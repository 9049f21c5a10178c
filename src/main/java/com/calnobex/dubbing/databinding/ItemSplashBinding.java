/*
 * Exposes the views of the item_splash layout as fields: a button, four dot images inside
 * pointLayout and a subtitle text. It also holds the SplashData shown in them, which a subclass
 * applies in setSplash. The static inflate methods create a new tree from that layout, and bind
 * wraps one that is already inflated. Overloads that take no component use DataBindingUtil's
 * default.
 */
package com.calnobex.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calnobex.dubbing.R;
import com.calnobex.dubbing.entities.SplashData;

public abstract class ItemSplashBinding extends ViewDataBinding {
  public final Button button;

  public final ImageView point0;

  public final ImageView point1;

  public final ImageView point2;

  public final ImageView point3;

  public final LinearLayout pointLayout;

  public final TextView subTitleTextView;

  /**
   * Last SplashData passed to setSplash, null before the first call; getSplash hands back the same
   * reference.
   */
  @Bindable
  protected SplashData mSplash;

  /**
   * Only stores the views. The subclass must pass them in this exact parameter order, since the
   * four ImageView parameters share a type and could be swapped without a compile error.
   */
  protected ItemSplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, ImageView point0, ImageView point1, ImageView point2, ImageView point3,
      LinearLayout pointLayout, TextView subTitleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.point0 = point0;
    this.point1 = point1;
    this.point2 = point2;
    this.point3 = point3;
    this.pointLayout = pointLayout;
    this.subTitleTextView = subTitleTextView;
  }

  public abstract void setSplash(SplashData splash);

  public SplashData getSplash() {
    return mSplash;
  }

  public static ItemSplashBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSplashBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemSplashBinding>inflateInternal(inflater, R.layout.item_splash, root, attachToRoot, component);
  }

  /**
   * One-argument form: inflates with no parent and does not attach, leaving placement to the
   * caller.
   */
  public static ItemSplashBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSplashBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ItemSplashBinding>inflateInternal(inflater, R.layout.item_splash, null, false, component);
  }

  public static ItemSplashBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSplashBinding bind(View view, Object component) {
    return (ItemSplashBinding)bind(component, view, R.layout.item_splash);
  }
}

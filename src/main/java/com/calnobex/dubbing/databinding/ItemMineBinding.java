/*
 * Exposes the hitImageView and hitTextView of the item_mine layout and holds the String shown by
 * the text view; the subclass implements setContent. inflate builds a new view tree from that
 * layout and bind attaches to an existing one. The shorter overloads supply DataBindingUtil's
 * default component.
 */
package com.calnobex.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calnobex.dubbing.R;

public abstract class ItemMineBinding extends ViewDataBinding {
  public final ImageView hitImageView;

  public final TextView hitTextView;

  /**
   * Last value passed to setContent, null until the first call; getContent returns it as is.
   */
  @Bindable
  protected String mContent;

  protected ItemMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView hitImageView, TextView hitTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hitImageView = hitImageView;
    this.hitTextView = hitTextView;
  }

  public abstract void setContent(String content);

  public String getContent() {
    return mContent;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the new view is not added to
   * it.
   */
  public static ItemMineBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMineBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemMineBinding>inflateInternal(inflater, R.layout.item_mine, root, attachToRoot, component);
  }

  public static ItemMineBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMineBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ItemMineBinding>inflateInternal(inflater, R.layout.item_mine, null, false, component);
  }

  public static ItemMineBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMineBinding bind(View view, Object component) {
    return (ItemMineBinding)bind(component, view, R.layout.item_mine);
  }
}

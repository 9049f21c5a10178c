/*
 * Exposes the views of the item_article layout as public final fields and holds the Article they
 * show; a subclass implements setArticle to push that article's values into the views. The static
 * inflate methods build a new view tree from the layout, while bind attaches to a tree that is
 * already inflated. Overloads without a component argument pass DataBindingUtil's default.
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
import com.calnobex.dubbing.ui.article.Article;

public abstract class ItemArticleBinding extends ViewDataBinding {
  public final TextView eyeText;

  public final ImageView image;

  public final TextView subtitleText;

  public final TextView titleText;

  /**
   * Last article given to setArticle, or null before the first call; getArticle returns this same
   * reference.
   */
  @Bindable
  protected Article mArticle;

  protected ItemArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView eyeText, ImageView image, TextView subtitleText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eyeText = eyeText;
    this.image = image;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  public abstract void setArticle(Article article);

  public Article getArticle() {
    return mArticle;
  }

  public static ItemArticleBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemArticleBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemArticleBinding>inflateInternal(inflater, R.layout.item_article, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a container
   * itself.
   */
  public static ItemArticleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemArticleBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ItemArticleBinding>inflateInternal(inflater, R.layout.item_article, null, false, component);
  }

  public static ItemArticleBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemArticleBinding bind(View view, Object component) {
    return (ItemArticleBinding)bind(component, view, R.layout.item_article);
  }
}

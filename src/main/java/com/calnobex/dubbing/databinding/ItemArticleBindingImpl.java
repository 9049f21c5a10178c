/*
 * Fills the item_article views from one Article using dirty flags. setArticle and invalidateAll
 * set bits in mDirtyFlags and ask for a rebind. executeBindings later takes the bits, reads the
 * article's suTitle, imageRes and title, and writes them to eyeText, image and titleText. The
 * views are located once in the constructor; subtitleText is kept as a field but never written
 * here.
 */
package com.calnobex.dubbing.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calnobex.dubbing.BR;
import com.calnobex.dubbing.R;
import com.calnobex.dubbing.ui.article.Article;

public class ItemArticleBindingImpl extends ItemArticleBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * subtitleText, which has no expression, is found by its id and put into slot 4 of the
     * five-slot bindings array. The root fills slot 0, and the tagged views fill slots 1 to 3.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subtitleText, 4);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemArticleBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * Argument order maps slots to fields: 3 eyeText, 1 image, 4 subtitleText, 2 titleText.
     * Binding tags are cleared once the views are found, and the closing invalidateAll schedules
     * the first fill.
     */
    private ItemArticleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.eyeText.setTag(null);
        this.image.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; assigning it replaces the all-ones starting value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.article == variableId) {
            setArticle((Article) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the article, sets bit 0 and notifies listeners of BR.article before scheduling a
     * rebind, so the views change on a later pass rather than during this call.
     */
    @Override
    public void setArticle(Article Article) {
        this.mArticle = Article;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.article);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a setArticle that lands during the
        // view updates sets a new bit and gets its own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String articleImageRes = null;
        java.lang.String articleTitle = null;
        com.calnobex.dubbing.ui.article.Article article = mArticle;
        java.lang.String articleSuTitle = null;

        // Example: after setArticle the flags are 0x1, and 0x1 & 0x3 is 1; after invalidateAll
        // they are 0x2, and 0x2 & 0x3 is 2. Either change refreshes all three views. With a null
        // article the three strings stay null and are passed on as null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (article != null) {
                    // read article.suTitle
                    articleSuTitle = article.getSuTitle();
                    // read article.imageRes
                    articleImageRes = article.getImageRes();
                    // read article.title
                    articleTitle = article.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eyeText, articleSuTitle);
            com.calnobex.dubbing.binding.BindingKt.setImageSrcString(this.image, articleImageRes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, articleTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): article
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Fills the item_splash views from one SplashData using dirty flags. setSplash and invalidateAll
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes the bits, reads the
 * background resource, title, subtitle and button text, and writes them to the views. pointLayout
 * and the dots are found by id but never written here; the background image and title text have no
 * public field.
 */
package com.calnobex.dubbing.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calnobex.dubbing.BR;
import com.calnobex.dubbing.R;
import com.calnobex.dubbing.entities.SplashData;

public class ItemSplashBindingImpl extends ItemSplashBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views without expressions are found by id: pointLayout into slot 5 and the dots into
        // slots 6 to 9 of the ten-slot array. The root, background image, title, subtitle and
        // button take slots 0 to 4.
        sViewsWithIds.put(R.id.pointLayout, 5);
        sViewsWithIds.put(R.id.point0, 6);
        sViewsWithIds.put(R.id.point1, 7);
        sViewsWithIds.put(R.id.point2, 8);
        sViewsWithIds.put(R.id.point3, 9);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The background image and title view are kept only in these private fields, for
     * executeBindings to write to.
     */
    private final android.widget.ImageView mboundView1;
    private final android.widget.TextView mboundView2;

    public ItemSplashBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * Slots follow the parent's parameter order: 4 button, 6 to 9 the dots, 5 pointLayout, 3
     * subTitleTextView. Tags of bound views are cleared after lookup, and invalidateAll schedules
     * the first fill.
     */
    private ItemSplashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.button.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.subTitleTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full refresh and replaces the all-ones starting value before the
                // first pass.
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
        if (BR.splash == variableId) {
            setSplash((SplashData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the splash, sets bit 0, tells listeners about BR.splash and schedules the rebind; the
     * views change on a later pass, not during this call.
     */
    @Override
    public void setSplash(SplashData Splash) {
        this.mSplash = Splash;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.splash);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults kept when splash is null: 0 for the background resource and null for the three
        // strings.
        int splashBgRes = 0;
        java.lang.String splashSubTitle = null;
        java.lang.String splashButtonText = null;
        java.lang.String splashTitle = null;
        com.calnobex.dubbing.entities.SplashData splash = mSplash;

        if ((dirtyFlags & 0x3L) != 0) {



                if (splash != null) {
                    // read splash.bgRes
                    splashBgRes = splash.getBgRes();
                    // read splash.subTitle
                    splashSubTitle = splash.getSubTitle();
                    // read splash.buttonText
                    splashButtonText = splash.getButtonText();
                    // read splash.title
                    splashTitle = splash.getTitle();
                }
        }
        // Example: a setSplash gives flags 0x1, and 0x1 & 0x3 = 1. So the button, background,
        // title and subtitle are all rewritten, even if only one value changed.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button, splashButtonText);
            com.calnobex.dubbing.binding.BindingKt.setImageSrc(this.mboundView1, splashBgRes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, splashTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subTitleTextView, splashSubTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): splash
        flag 1 (0x2L): null
    flag mapping end*/
}

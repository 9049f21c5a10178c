/*
 * Follows the same pattern as the works-row binding, with one input: setImageRes sets dirty bit
 * 0x1, invalidateAll sets 0x2, and executeBindings clears the flags under the lock and applies the
 * resource to the root image.
 */
package com.calnobex.dubbing.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.calnobex.dubbing.BR;

/**
 * Binds imageRes to the banner image through the image_src adapter.
 */
public class ViewPagerItemMainBindingImpl extends ViewPagerItemMainBinding {
    private final android.widget.ImageView mboundView0;

    public ViewPagerItemMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The layout has one bound view, its root, which sits at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ViewPagerItemMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.ImageView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        if (BR.imageRes == variableId) {
            // The value must be an Integer or null; any other type throws ClassCastException here.
            setImageRes((Integer) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setImageRes(Integer ImageRes) {
        this.mImageRes = ImageRes;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.imageRes);
        super.requestRebind();
    }

    /**
     * There are no observable fields to track, so field changes never cause a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step lets a set made during the pass
        // schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer imageRes = mImageRes;
        // A null imageRes skips the adapter, so the view keeps whatever image it already showed.
        if ((dirtyFlags & 0x3L) != 0 && imageRes != null) {
            com.calnobex.dubbing.binding.BindingKt.setImageSrc(this.mboundView0, imageRes);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

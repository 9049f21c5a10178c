/*
 * Keeps one dirty bit per input: setWorksInfo sets 0x1 and invalidateAll sets 0x2. requestRebind
 * schedules executeBindings, which takes and clears the flags under the lock and, when either bit
 * is set, pushes the work's path, name and duration into the row through binding adapters.
 */
package com.calnobex.dubbing.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.calnobex.dubbing.BR;
import com.calnobex.dubbing.ui.works.WorksInfo;

/**
 * Binds worksInfo to item_works: the cover through cover_bitmap (its path), the name, and the
 * duration through duration_text.
 */
public class ItemWorksBindingImpl extends ItemWorksBinding {
    private final android.widget.LinearLayout mboundView0;

    public ItemWorksBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ItemWorksBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indexes follow the layout tags, not this argument order: 1 is the cover, 3 the
        // duration and 2 the name.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // The binding tags were needed only for the lookup, so they are cleared; setRootTag then
        // ties the root view to this binding.
        this.coverImage.setTag(null);
        this.durationText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with only the invalidate-all bit, so the next pass rebinds
                // everything.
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
        if (BR.worksInfo == variableId) {
            setWorksInfo((WorksInfo) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setWorksInfo(WorksInfo WorksInfo) {
        this.mWorksInfo = WorksInfo;
        synchronized(this) {
            // ORs in the worksInfo bit, keeping any invalidate-all bit that is still pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.worksInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing in one locked step means a change that arrives mid-pass sets fresh
        // flags for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WorksInfo worksInfo = mWorksInfo;
        // The adapters take non-null values, so an unset work binds nothing.
        if ((dirtyFlags & 0x3L) != 0 && worksInfo != null) {
            com.calnobex.dubbing.binding.BindingKt.setCoverImage(this.coverImage, worksInfo.getPath());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, worksInfo.getName());
            com.calnobex.dubbing.binding.BindingKt.setDurationTime(this.durationText, worksInfo.getDuration());
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

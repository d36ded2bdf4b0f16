/*
 * Concrete binding that, when constructed, runs mapBindings over the root to collect three views.
 * The root RelativeLayout lands in slot 0, and, through sViewsWithIds, viewPager lands in slot 1
 * and guide in slot 2. The layout has no variables and no observed fields. Its dirty flag
 * therefore only records that a first pass is pending, and executeBindings just clears it.
 */
package com.jalvolin.myapplication.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalvolin.myapplication.R;

/**
 * Nothing is bound here: the binding only finds viewPager and guide by their ids.
 */
public class ActivityAnchorIntroduceListBindingImpl extends ActivityAnchorIntroduceListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The values are indexes into the array built by mapBindings and must match the casts in
        // the private constructor: bindings[1] becomes the pager and bindings[2] the image.
        sViewsWithIds.put(R.id.viewPager, 1);
        sViewsWithIds.put(R.id.guide, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    // General
    private long mDirtyFlags = -1L;

    public ActivityAnchorIntroduceListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the bindings array, covering slots 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityAnchorIntroduceListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.jalvolin.myapplication.view.VerticalViewPager) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Drops the tag that mapBindings used to find this view; setRootTag then links the root to
        // this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit used: a pass is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidateAll until executeBindings has run and reset the
            // flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables, so every id is refused.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reset under the same lock that invalidateAll and hasPendingBindings take, so a
            // concurrent invalidate is not lost halfway.
            mDirtyFlags = 0;
        }
        // batch finished
    }
}

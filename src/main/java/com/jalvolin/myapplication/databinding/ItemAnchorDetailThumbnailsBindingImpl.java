/*
 * Binds one thumbnail item to an ItemAnchorDetailThumbnailViewModel: the model's imageUrl
 * observable feeds the image view, and a click on the root layout calls the model's onClick. Bit
 * 0x1 marks an imageUrl change (local field 0), 0x2 a new model and 0x4 a full refresh.
 * setViewModel and the observable's callback set their bit and request a rebind, and
 * executeBindings snapshots the bits and applies them. The click listener is attached only on the
 * full-refresh pass that the constructor queues.
 */
package com.jalvolin.myapplication.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalvolin.myapplication.BR;
import com.jalvolin.myapplication.anchorhome.viewmodel.ItemAnchorDetailThumbnailViewModel;

public class ItemAnchorDetailThumbnailsBindingImpl extends ItemAnchorDetailThumbnailsBinding implements com.jalvolin.myapplication.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No ids are mapped, so the 2-slot array holds only the tagged views: the root at 0 and
        // image at 1.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback77;

    // General
    private long mDirtyFlags = -1L;

    public ItemAnchorDetailThumbnailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemAnchorDetailThumbnailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, for the imageUrl observable registered under id 0.
        super(bindingComponent, root, 1
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            );
        this.image.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback77 = new com.jalvolin.myapplication.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x4. The 0x7 check in executeBindings includes it, so both the image
                // and the click listener are refreshed.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ItemAnchorDetailThumbnailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ItemAnchorDetailThumbnailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 falls inside the 0x7 mask, so a new model, or null, makes the next pass re-read
            // imageUrl and move the registration to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelImageUrl((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelImageUrl(android.databinding.ObservableField<java.lang.String> ViewModelImageUrl, int fieldId) {
        // Only a whole-value change (fieldId 0) sets 0x1 and returns true, which lets a rebind
        // follow.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock; a change arriving during the pass sets a new
        // bit for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelImageUrlGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelImageUrl = null;
        com.jalvolin.myapplication.anchorhome.viewmodel.ItemAnchorDetailThumbnailViewModel viewModel = mViewModel;

        // When the model or its imageUrl is null, null is sent to setImageUrl and
        // updateRegistration drops any earlier imageUrl from id 0.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel.imageUrl;
                }
                updateRegistration(0, viewModelImageUrl);


                if (viewModelImageUrl != null) {
                    // read viewModel.imageUrl.get()
                    viewModelImageUrlGet = viewModelImageUrl.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            ViewAdapter.setImageUrl(this.image, viewModelImageUrlGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback77);
        }
    }
    /**
     * Only mCallback77 (source id 1) reaches here, so sourceId is not checked; with no model set,
     * the click does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.jalvolin.myapplication.anchorhome.viewmodel.ItemAnchorDetailThumbnailViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onClick();
        }
    }
}

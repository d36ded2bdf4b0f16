/*
 * Concrete binding for the about screen. It keeps a dirty-flag bitmask: 0x1 means the version
 * field changed, 0x2 the title binding changed, 0x4 a new view model was set, and 0x8 a full
 * invalidate was requested. executeBindings reads and clears the mask, then copies
 * viewModel.version into mboundView1 and hands viewModel.titleViewModel to the included title bar.
 * Edits to mboundView1 flow back into version through an inverse listener, and a click on it calls
 * viewModel.onVersionClick.
 */
package com.jalvolin.myapplication.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalvolin.myapplication.BR;
import com.jalvolin.myapplication.R;

public class ActivityAboutBindingImpl extends ActivityAboutBinding implements com.jalvolin.myapplication.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There are five binding slots: slot 0 is the root, slot 1 is mboundView1, slot 2 is the
        // included new_title_bar, and slots 3 and 4 are the views with ids listed below.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] { "new_title_bar" }, new int[] { 2 }, new int[] {
                        R.layout.new_title_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView1, 3);
        sViewsWithIds.put(R.id.copyright, 4);
    }

    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Wraps this object as a listener with source id 1, so clicks reach _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback62;
    @NonNull
    private final android.widget.TextView mboundView1;
    // Writes the text typed into mboundView1 back to viewModel.version
    private android.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // If the view model or its version field is null, the typed text is not stored
            // anywhere.
            java.lang.String textString = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            com.jalvolin.myapplication.mine.viewmodel.AboutViewModel viewModel = mViewModel;
            if (viewModel != null) {
                android.databinding.ObservableField<java.lang.String> viewModelVersion = viewModel.version;
                if (viewModelVersion != null) {
                    viewModelVersion.set(textString);
                }
            }
        }
    };

    /**
     * Starts with all bits set, but the constructor's call to invalidateAll replaces this with
     * 0x8.
     */
    private long mDirtyFlags = -1L;

    public ActivityAboutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityAboutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed: 0 is viewModel.version and 1 is title, matching the cases
        // in onFieldChange.
        super(bindingComponent, root, 2
                , (android.widget.TextView) bindings[4]
                , (android.widget.ImageView) bindings[3]
                , (com.jalvolin.myapplication.databinding.NewTitleBarBinding) bindings[2]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tags removes the layout tags that were used to locate these views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback62 = new com.jalvolin.myapplication.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing, so any earlier partial flags are replaced by a single
            // full-rebind bit.
            mDirtyFlags = 0x8L;
        }
        // The included title bar is invalidated as well, so both bindings redraw on the next pass.
        title.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending for this binding.
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((com.jalvolin.myapplication.mine.viewmodel.AboutViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.jalvolin.myapplication.mine.viewmodel.AboutViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is part of both 0xd and 0xc, so a new model refreshes the version text and
            // the title view model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner to the included binding lets its LiveData-based bindings follow the
        // same lifecycle.
        title.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVersion((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeTitle((com.jalvolin.myapplication.databinding.NewTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVersion(android.databinding.ObservableField<java.lang.String> ViewModelVersion, int fieldId) {
        // Field id 0 is BR._all, which signals a whole-object change; other property ids are
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(com.jalvolin.myapplication.databinding.NewTitleBarBinding Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits and is handled in a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelVersionGet = null;
        com.jalvolin.myapplication.toolbar.TitleViewModel viewModelTitleViewModel = null;
        android.databinding.ObservableField<java.lang.String> viewModelVersion = null;
        com.jalvolin.myapplication.mine.viewmodel.AboutViewModel viewModel = mViewModel;

        // 0xd is 0x1, 0x4 and 0x8 combined: a version change, a new model or a full invalidate.
        // For example, a version change alone gives 0x1, and 0x1 & 0xd is not 0, so the version is
        // re-read.
        if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.titleViewModel
                    viewModelTitleViewModel = viewModel.titleViewModel;
                    // read viewModel.version
                    viewModelVersion = viewModel.version;
                }
                // Moves the observer to the current version field; with null, the old field is
                // simply unregistered.
                updateRegistration(0, viewModelVersion);

                if (viewModelVersion != null) {
                    // read viewModel.version.get()
                    viewModelVersionGet = viewModelVersion.get();
                }
        }
        // Bit 0x8 is set only by invalidateAll, so the click listener and text watcher are
        // installed once per full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView1.setOnClickListener(mCallback62);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // A null text value is passed through when there is no model or no version field.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelVersionGet);
        }
        // 0xc is 0x4 and 0x8 combined, so a version-only change (0x1) does not push the title view
        // model again.
        if ((dirtyFlags & 0xcL) != 0) {
                // pass viewModel.titleViewModel to the included title bar
                title.setViewModel(viewModelTitleViewModel);
        }
        // Runs the included title bar's pending bindings right after this binding's own.
        executeBindingsOn(title);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.jalvolin.myapplication.mine.viewmodel.AboutViewModel viewModel = mViewModel;
        // A null view model means the click does nothing. sourceId is not checked because only
        // callback id 1 exists.
        boolean viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {
            viewModel.onVersionClick();
        }
    }

}

/*
 * Keeps the four title-bar views in step with a TitleViewModel through a bitmask of pending
 * changes. A change to one of the four observable fields arrives through onFieldChange and sets
 * one bit, setViewModel sets a model bit, and invalidateAll sets a full-bind bit; each then asks
 * for a rebind. executeBindings takes and clears the mask under the lock, re-reads only the fields
 * whose bits (or the model or full-bind bit) are set, re-registers for those observables, and
 * writes visibility or text to the views. Clicks come back through two OnClickListener wrappers
 * with source ids 1 and 2 and are routed to the model in _internalCallbackOnClick.
 */
package com.jalvolin.myapplication.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalvolin.myapplication.BR;
import com.jalvolin.myapplication.toolbar.TitleViewModel;

/**
 * Binds the title bar: back button (backVisible, click onBackClick), title text and the right
 * text (rightText, rightTextVisible, click onRightClick).
 */
public class NewTitleBarBindingImpl extends NewTitleBarBinding implements com.jalvolin.myapplication.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback38;
    @Nullable
    private final android.view.View.OnClickListener mCallback39;

    // General
    private long mDirtyFlags = -1L;

    public NewTitleBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers 4 views of root into the array the next constructor reads: 0 the
        // RelativeLayout root, 1 the back ImageView, 2 the title TextView, 3 the right TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NewTitleBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local ids: 0 backVisible, 1 title, 2 rightTextVisible, 3 rightText.
        super(bindingComponent, root, 4
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Links root to this binding so a later lookup from the root view returns this object.
        setRootTag(root);
        // listeners
        mCallback38 = new com.jalvolin.myapplication.generated.callback.OnClickListener(this, 1);
        mCallback39 = new com.jalvolin.myapplication.generated.callback.OnClickListener(this, 2);
        // Marks a full bind, so the first executeBindings reads every field and attaches both
        // listeners.
        invalidateAll();
    }

    /**
     * Bits: 0x1 to 0x8 are the four fields, 0x10 a replaced view model, 0x20 a full bind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed: 0x20 is in every mask executeBindings tests, so any
                // bits already pending are covered.
                mDirtyFlags = 0x20L;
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
        // Only BR.viewModel is handled; other ids leave the binding unchanged and return false,
        // and a value that is not a TitleViewModel fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((TitleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable TitleViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in all four field masks (0x31, 0x32, 0x34, 0x38) but not in 0x20, so a new
            // model re-reads and re-registers every field without re-attaching the click
            // listeners.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match the slots passed to updateRegistration; the result is true only when a bit
        // was set, and false for any unknown id.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBackVisible((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelRightTextVisible((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelRightText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBackVisible(android.databinding.ObservableBoolean ViewModelBackVisible, int fieldId) {
        // The observables report a change of their value with field id 0; any other id is ignored
        // and false returned.
        if (fieldId == 0) {
            synchronized(this) {
                    // Only bit 0x1: of the masks below only 0x3f and 0x31 match it, so just the
                    // back button's visibility is re-read and rewritten.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(android.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRightTextVisible(android.databinding.ObservableBoolean ViewModelRightTextVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRightText(android.databinding.ObservableField<java.lang.String> ViewModelRightText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock; a change arriving during the binding sets
        // bits in the fresh mask and is bound in a later pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are read only by the write blocks below, each guarded by the same mask as
        // the block that computes its value.
        int viewModelBackVisibleViewVISIBLEViewGONE = 0;
        java.lang.String viewModelTitleGet = null;
        int viewModelRightTextVisibleViewVISIBLEViewGONE = 0;
        java.lang.String viewModelRightTextGet = null;
        TitleViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x31 covers backVisible, a new model or a full bind. Example: a title change alone
            // gives 0x2, and 0x2 & 0x31 is 0, so this block is skipped.
            if ((dirtyFlags & 0x31L) != 0) {
                android.databinding.ObservableBoolean viewModelBackVisible = null;
                if (viewModel != null) {
                    // read viewModel.backVisible
                    viewModelBackVisible = viewModel.backVisible;
                }
                // Moves observation of slot 0 to the current observable; with a null model or
                // field the slot ends up unregistered.
                updateRegistration(0, viewModelBackVisible);
                // A null model or field counts as false, so the back button is GONE.
                boolean viewModelBackVisibleGet = false;
                if (viewModelBackVisible != null) {
                    viewModelBackVisibleGet = viewModelBackVisible.get();
                }
                // read viewModel.backVisible.get() ? View.VISIBLE : View.GONE
                viewModelBackVisibleViewVISIBLEViewGONE = ((viewModelBackVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x32L) != 0) {
                android.databinding.ObservableField<java.lang.String> viewModelTitle = null;
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                updateRegistration(1, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                android.databinding.ObservableBoolean viewModelRightTextVisible = null;
                if (viewModel != null) {
                    // read viewModel.rightTextVisible
                    viewModelRightTextVisible = viewModel.rightTextVisible;
                }
                updateRegistration(2, viewModelRightTextVisible);
                boolean viewModelRightTextVisibleGet = false;
                if (viewModelRightTextVisible != null) {
                    viewModelRightTextVisibleGet = viewModelRightTextVisible.get();
                }
                // read viewModel.rightTextVisible.get() ? View.VISIBLE : View.GONE
                viewModelRightTextVisibleViewVISIBLEViewGONE = ((viewModelRightTextVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x38L) != 0) {
                android.databinding.ObservableField<java.lang.String> viewModelRightText = null;
                if (viewModel != null) {
                    // read viewModel.rightText
                    viewModelRightText = viewModel.rightText;
                }
                updateRegistration(3, viewModelRightText);
                if (viewModelRightText != null) {
                    viewModelRightTextGet = viewModelRightText.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {
            this.mboundView1.setVisibility(viewModelBackVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Only a full bind attaches listeners; a model change need not, because the callbacks
            // read mViewModel when clicked.
            this.mboundView1.setOnClickListener(mCallback38);
            this.mboundView3.setOnClickListener(mCallback39);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // TextViewBindingAdapter.setText skips the call when the text's contents are
            // unchanged.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.mboundView3.setVisibility(viewModelRightTextVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelRightTextGet);
        }
    }

    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel, read at click time; the click is dropped while it is null
        TitleViewModel viewModel = mViewModel;
        // Ids 1 and 2 are those given to the listeners in the constructor; any other id does
        // nothing.
        switch(sourceId) {
            case 1:
                if (viewModel != null) {
                    viewModel.onBackClick();
                }
                break;
            case 2:
                if (viewModel != null) {
                    viewModel.onRightClick(callbackArg_0);
                }
                break;
        }
    }
}

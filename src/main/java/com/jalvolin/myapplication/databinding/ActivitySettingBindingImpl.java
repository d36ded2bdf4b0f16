/*
 * Concrete binding for the settings screen. The constructor maps eleven slots from the root, wraps
 * seven click callbacks numbered 1 to 7, and calls invalidateAll. Dirty bits in mDirtyFlags record
 * what changed: observable field updates arrive through onFieldChange, and setViewModel sets its
 * own bit. executeBindings reads and clears the bits under the lock, then touches only the views
 * whose bits are set. Clicks reach _internalCallbackOnClick, which forwards each source id to one
 * SettingViewModel method. The included title bar is invalidated, rebound and given the lifecycle
 * owner along with this binding.
 */
package com.jalvolin.myapplication.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalvolin.myapplication.BR;
import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.mine.viewmodel.SettingViewModel;

/**
 * Binds the settings rows to a SettingViewModel: the title bar, the contact text (row shown by
 * channelVisible) and seven clickable rows.
 */
public class ActivitySettingBindingImpl extends ActivitySettingBinding implements com.jalvolin.myapplication.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The title bar is included inside the root view (slot 0) and is stored at slot 10.
        sIncludes.setIncludes(0, new String[] { "new_title_bar" }, new int[] { 10 }, new int[] {
                        R.layout.new_title_bar});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback40;
    @Nullable
    private final android.view.View.OnClickListener mCallback41;
    @Nullable
    private final android.view.View.OnClickListener mCallback42;
    @Nullable
    private final android.view.View.OnClickListener mCallback43;
    @Nullable
    private final android.view.View.OnClickListener mCallback44;
    @Nullable
    private final android.view.View.OnClickListener mCallback45;
    @Nullable
    private final android.view.View.OnClickListener mCallback46;

    // General
    private long mDirtyFlags = -1L;

    public ActivitySettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: 0 to 9 for this layout's own views and 10 for the included title bar binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local ids: 0 viewModel.contact, 1 viewModel.channelVisible, 2 title.
        super(bindingComponent, root, 3
            , (com.jalvolin.myapplication.databinding.NewTitleBarBinding) bindings[10]
            );
        // Each setTag(null) removes the tag mapBindings used to locate that view, before
        // setRootTag links the root to this binding.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback40 = new com.jalvolin.myapplication.generated.callback.OnClickListener(this, 1);
        mCallback41 = new com.jalvolin.myapplication.generated.callback.OnClickListener(this, 2);
        mCallback42 = new com.jalvolin.myapplication.generated.callback.OnClickListener(this, 3);
        mCallback43 = new com.jalvolin.myapplication.generated.callback.OnClickListener(this, 4);
        mCallback44 = new com.jalvolin.myapplication.generated.callback.OnClickListener(this, 5);
        mCallback45 = new com.jalvolin.myapplication.generated.callback.OnClickListener(this, 6);
        mCallback46 = new com.jalvolin.myapplication.generated.callback.OnClickListener(this, 7);
        // Starts the first full pass, which sets the click listeners and reads every view model
        // field; invalidateAll also invalidates the title bar.
        invalidateAll();
    }

    /**
     * Bits: 0x1 contact, 0x2 channelVisible, 0x4 title, 0x8 a replaced view model, 0x10 a full
     * bind that also sets the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone is enough for a full pass, because every mask tested in
                // executeBindings includes it; assigning rather than OR-ing also drops any partial
                // bits already set.
                mDirtyFlags = 0x10L;
        }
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
        // Still pending while the title bar has unbound changes of its own, even if this binding's
        // flags are clear.
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, telling the caller this layout has no such variable; a
        // viewModel of another type fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((SettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR-ing 0x8 keeps bits from changes not yet bound. A new model makes contact,
            // visibility and title be reread, but not the listeners, since the listeners read
            // mViewModel at click time.
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers of this binding that its viewModel property changed, then schedules
        // executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the title bar binding observes with the same lifecycle as this
        // one.
        title.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the library to request a rebind; an unknown local id returns false
        // and changes nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelContact((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelChannelVisible((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeTitle((com.jalvolin.myapplication.databinding.NewTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelContact(android.databinding.ObservableField<java.lang.String> ViewModelContact, int fieldId) {
        // fieldId 0 is the whole-value change that an ObservableField sends on set; any other id
        // is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChannelVisible(android.databinding.ObservableBoolean ViewModelChannelVisible, int fieldId) {
        // Same rule as contact: only the whole-value change (fieldId 0) of the ObservableBoolean
        // sets bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(com.jalvolin.myapplication.databinding.NewTitleBarBinding Title, int fieldId) {
        // Only fieldId 0 marks the title bit 0x4; other property ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelContactGet = null;
        int viewModelChannelVisibleViewVISIBLEViewGONE = 0;
        com.jalvolin.myapplication.toolbar.TitleViewModel viewModelTitleViewModel = null;
        SettingViewModel viewModel = mViewModel;

        // Example: a contact change sets only 0x1. 0x1 & 0x1b is nonzero and 0x19 matches, so the
        // contact is reread. 0x1a and 0x18 give zero, so the row visibility and the title are left
        // as they were.
        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                android.databinding.ObservableField<java.lang.String> viewModelContact = null;
                if (viewModel != null) {
                    // read viewModel.contact
                    viewModelContact = viewModel.contact;
                }
                // Re-registers local id 0 on the current model's contact field, so an old model's
                // field is no longer heard; a null model or field just unregisters.
                updateRegistration(0, viewModelContact);
                if (viewModelContact != null) {
                    viewModelContactGet = viewModelContact.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                android.databinding.ObservableBoolean viewModelChannelVisible = null;
                if (viewModel != null) {
                    // read viewModel.channelVisible
                    viewModelChannelVisible = viewModel.channelVisible;
                }
                // Same re-registration for local id 1, keeping bit 0x2 tied to the channelVisible
                // of the model currently set.
                updateRegistration(1, viewModelChannelVisible);
                // Starts false, so a missing view model or field hides the row with GONE, which
                // also frees its space, rather than INVISIBLE.
                boolean viewModelChannelVisibleGet = false;
                if (viewModelChannelVisible != null) {
                    viewModelChannelVisibleGet = viewModelChannelVisible.get();
                }
                // read viewModel.channelVisible.get() ? View.VISIBLE : View.GONE
                viewModelChannelVisibleViewVISIBLEViewGONE = ((viewModelChannelVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Only a new view model or a full pass rereads titleViewModel. It is a plain field,
            // not observed here, so replacing it later on the same model does not reach the title
            // bar.
            if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {
                    // read viewModel.titleViewModel
                    viewModelTitleViewModel = viewModel.titleViewModel;
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {
            // Pairing of views to handlers: view1 to onChangePwd, view2 to onAccountBinding, view5
            // to onAboutClick, view6 to onMarkClick, view7 to onWeb1Click, view8 to onWeb2Click,
            // view9 to onLogoutClick. Changing a callback's id changes which method a row calls.
            // Listeners are set only on a full pass (0x10), since they never depend on which model
            // is set.
            this.mboundView1.setOnClickListener(mCallback40);
            this.mboundView2.setOnClickListener(mCallback41);
            this.mboundView5.setOnClickListener(mCallback42);
            this.mboundView6.setOnClickListener(mCallback43);
            this.mboundView7.setOnClickListener(mCallback44);
            this.mboundView8.setOnClickListener(mCallback45);
            this.mboundView9.setOnClickListener(mCallback46);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // mboundView3 is the row container, so the whole contact row shows or hides, not just
            // the text in mboundView4.
            this.mboundView3.setVisibility(viewModelChannelVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // TextViewBindingAdapter.setText skips the call when the text is unchanged; a null
            // contact leaves the view empty.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelContactGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // pass viewModel.titleViewModel to the included title bar
            title.setViewModel(viewModelTitleViewModel);
        }
        // Runs the title bar's pending bindings now, in this same pass, after its view model may
        // have been replaced above.
        executeBindingsOn(title);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel, read at click time; the click is dropped while it is null
        SettingViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        // sourceId is the number given to each OnClickListener in the constructor; an id outside 1
        // to 7 matches no case and does nothing.
        switch(sourceId) {
            case 1:
                viewModel.onChangePwd();
                break;
            case 2:
                viewModel.onAccountBinding();
                break;
            case 3:
                viewModel.onAboutClick();
                break;
            case 4:
                viewModel.onMarkClick();
                break;
            case 5:
                viewModel.onWeb1Click();
                break;
            case 6:
                viewModel.onWeb2Click();
                break;
            case 7:
                viewModel.onLogoutClick();
                break;
        }
    }
}

/*
 * Keeps the views of a profile layout in step with a MineViewModel: observable strings become
 * texts, booleans become visibilities, a drawable and a switch state, and eighteen clickable views
 * forward to view-model methods. Change tracking lives in one long of dirty bits. The sixteen
 * observable handlers, setMineViewModel and invalidateAll set those bits, and executeBindings
 * takes them, clears them and uses them to re-read and push only the affected values. The local
 * ids given to updateRegistration in that pass are the ids onFieldChange switches on, so both must
 * stay aligned. Clicks go through one dispatcher that reads the current view model at click time.
 */
package com.jalvolin.myapplication.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalvolin.myapplication.BR;
import com.jalvolin.myapplication.R;

/**
 * Implements the click callback interface so that each of the eighteen listener objects built in
 * the constructor calls back into _internalCallbackOnClick with its own source id, which that
 * method turns into one view-model call.
 */
public class FragmentMineBindingImpl extends FragmentMineBinding implements com.jalvolin.myapplication.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included sub-layouts, so mapBindings receives no include
     * table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Sends view ids to binding-array slots for views found by id. The one entry puts R.id.ll_mine
     * in slot 37, the last of the 38 slots, and the private constructor passes that slot to the
     * base class as a LinearLayout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_mine, 37);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    /**
     * Clicks reach onMomentClick through source id 4, and momentVisible shows or hides it together
     * with mboundView12.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    /**
     * A plain View whose only binding is momentVisible, so it appears and disappears with
     * mboundView10.
     */
    @NonNull
    private final android.view.View mboundView12;
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.LinearLayout mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final android.widget.TextView mboundView18;
    /**
     * Clicks reach onMyOverallRatingClick through source id 7, and ratingVisible drives it
     * together with mboundView26 and mboundView27.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView19;
    @NonNull
    private final android.widget.LinearLayout mboundView20;
    @NonNull
    private final android.widget.LinearLayout mboundView21;
    /**
     * Clicks reach onMyGradeClick through source id 10, and it is one of seven views whose
     * visibility follows channelVisible.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView22;
    @NonNull
    private final android.widget.LinearLayout mboundView23;
    @NonNull
    private final android.widget.LinearLayout mboundView24;
    /**
     * A plain View with no click target whose visibility channelVisible sets.
     */
    @NonNull
    private final android.view.View mboundView25;
    @NonNull
    private final android.widget.LinearLayout mboundView26;
    @NonNull
    private final android.view.View mboundView27;
    @NonNull
    private final android.widget.LinearLayout mboundView28;
    /**
     * Shows the union string, and gets null text when the view model or its union field is null.
     */
    @NonNull
    private final android.widget.TextView mboundView29;
    @NonNull
    private final android.view.View mboundView30;
    @NonNull
    private final android.widget.LinearLayout mboundView31;
    @NonNull
    private final android.view.View mboundView32;
    @NonNull
    private final android.widget.LinearLayout mboundView33;
    @NonNull
    private final android.widget.LinearLayout mboundView35;
    @NonNull
    private final android.widget.LinearLayout mboundView36;
    /**
     * Its visibility is the inverse of rechargeVisible, so after each pass that handles bit 0x1000
     * exactly one of this view and mboundView7 is VISIBLE.
     */
    @NonNull
    private final android.widget.ImageView mboundView6;
    /**
     * Clicks reach onRechargeClick through source id 2, and it is shown only while rechargeVisible
     * is true.
     */
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * Clicks reach onAttentionClick through source id 3, and no value is bound to it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    /**
     * Shows attentionNum, the only value bound to this text view.
     */
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback27;
    /**
     * Each listener is final, built once and holds only a source id and this binding. Because the
     * dispatcher reads mMineViewModel at click time, a new view model needs no new listeners.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    @Nullable
    private final android.view.View.OnClickListener mCallback31;
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    @Nullable
    private final android.view.View.OnClickListener mCallback37;
    @Nullable
    private final android.view.View.OnClickListener mCallback26;
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback35;
    @Nullable
    private final android.view.View.OnClickListener mCallback36;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    @Nullable
    private final android.view.View.OnClickListener mCallback29;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    @Nullable
    private final android.view.View.OnClickListener mCallback34;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;

    /**
     * mapBindings walks the root and fills a 38-slot array with one slot per view it tracks, and
     * the private constructor then takes the views from it. The slot numbers and casts below must
     * match the layout, or the casts fail.
     */
    public FragmentMineBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 16 tells the base class how many observable local ids this binding may register,
        // matching ids 0 to 15 in onFieldChange and executeBindings. The listed slots become the
        // base class's named views, and slot 37 is the one found by id.
        super(bindingComponent, root, 16
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (android.widget.LinearLayout) bindings[37]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (com.suke.widget.SwitchButton) bindings[34]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // Once each view is captured its tag is cleared, since the tag only served mapBindings in
        // locating the view. The named base-class views are cleared the same way further down.
        this.ivAvatar.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.view.View) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.LinearLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (android.widget.LinearLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.LinearLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.LinearLayout) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.LinearLayout) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.LinearLayout) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.view.View) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (android.widget.LinearLayout) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.view.View) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (android.widget.LinearLayout) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (android.widget.TextView) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView30 = (android.view.View) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (android.widget.LinearLayout) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView32 = (android.view.View) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView33 = (android.widget.LinearLayout) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView35 = (android.widget.LinearLayout) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView36 = (android.widget.LinearLayout) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.refreshLayout.setTag(null);
        this.sexType.setTag(null);
        this.switchButton.setTag(null);
        this.userName.setTag(null);
        this.userSubtitle.setTag(null);
        // Marks the root as belonging to this binding, after all child views are captured and
        // before any listener or binding pass.
        setRootTag(root);
        // listeners
        mCallback27 = new com.jalvolin.myapplication.generated.callback.OnClickListener(this, 8);
        // Source ids run from 1 to 18 and equal the field's suffix minus 19. For example,
        // mCallback30 gets 11 and is attached to mboundView23 in the full pass, so a click on that
        // view ends in onMyWalletClick.
        mCallback30 = new com.jalvolin.myapplication.generated.callback.OnClickListener(this, 11);
        mCallback28 = new com.jalvolin.myapplication.generated.callback.OnClickListener(this, 9);
        mCallback32 = new com.jalvolin.myapplication.generated.callback.OnClickListener(this, 13);
        mCallback31 = new com.jalvolin.myapplication.generated.callback.OnClickListener(this, 12);
        mCallback25 = new com.jalvolin.myapplication.generated.callback.OnClickListener(this, 6);
        mCallback37 = new com.jalvolin.myapplication.generated.callback.OnClickListener(this, 18);
        mCallback26 = new com.jalvolin.myapplication.generated.callback.OnClickListener(this, 7);
        mCallback23 = new com.jalvolin.myapplication.generated.callback.OnClickListener(this, 4);
        mCallback35 = new com.jalvolin.myapplication.generated.callback.OnClickListener(this, 16);
        mCallback36 = new com.jalvolin.myapplication.generated.callback.OnClickListener(this, 17);
        mCallback24 = new com.jalvolin.myapplication.generated.callback.OnClickListener(this, 5);
        mCallback21 = new com.jalvolin.myapplication.generated.callback.OnClickListener(this, 2);
        mCallback33 = new com.jalvolin.myapplication.generated.callback.OnClickListener(this, 14);
        mCallback29 = new com.jalvolin.myapplication.generated.callback.OnClickListener(this, 10);
        mCallback20 = new com.jalvolin.myapplication.generated.callback.OnClickListener(this, 1);
        mCallback34 = new com.jalvolin.myapplication.generated.callback.OnClickListener(this, 15);
        mCallback22 = new com.jalvolin.myapplication.generated.callback.OnClickListener(this, 3);
        // Schedules the first pass with only bit 0x20000 set, which binds every value and attaches
        // all eighteen listeners. Until this call, mDirtyFlags holds every bit set.
        invalidateAll();
    }

    /**
     * Replaces the pending bits with 0x20000 alone rather than ORing it in. That is enough because
     * every mask tested in executeBindings contains 0x20000, and the listener block tests nothing
     * else. Bits 0x1 to 0x8000 belong to the sixteen observables and 0x10000 to the view model
     * variable.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    /**
     * Reports true whenever any dirty bit is set, including between invalidateAll and the pass it
     * requested. executeBindings clears the bits at its start.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only BR.mineViewModel and returns false for any other id without changing state. A
     * value of another type fails the cast with ClassCastException, while null passes and clears
     * the view model.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.mineViewModel == variableId) {
            setMineViewModel((com.jalvolin.myapplication.mine.viewmodel.MineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new view model, which may be null, and then asks for a pass. The next pass
     * re-reads all sixteen observables and the switch listener and moves every registration to the
     * new objects.
     */
    @Override
    public void setMineViewModel(@Nullable com.jalvolin.myapplication.mine.viewmodel.MineViewModel mineViewModel) {
        this.mMineViewModel = mineViewModel;
        synchronized(this) {
            // Bit 0x10000 is in every value mask but not in the listener mask 0x20000, so a new
            // view model refreshes all values without re-attaching listeners.
            mDirtyFlags |= 0x10000L;
        }
        // Lets observers of this binding know the variable changed before the rebind request. The
        // views themselves change only when the pass runs.
        notifyPropertyChanged(BR.mineViewModel);
        super.requestRebind();
    }

    /**
     * Called when a registered observable reports a change. localFieldId is the id that observable
     * got in updateRegistration, and the return value says whether a rebind is needed. The casts
     * rely on that pairing, so reusing an id for another observable type would fail here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMineViewModelSelected((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeMineViewModelNickName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeMineViewModelIsFemale((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeMineViewModelMediaText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeMineViewModelChannelVisible((android.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeMineViewModelMomentVisible((android.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeMineViewModelAttentionNum((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeMineViewModelUnion((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeMineViewModelPhotoNum((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeMineViewModelMediaNum((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeMineViewModelMomentNum((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeMineViewModelAvatar((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeMineViewModelRechargeVisible((android.databinding.ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeMineViewModelRatingVisible((android.databinding.ObservableBoolean) object, fieldId);
            case 14 :
                return onChangeMineViewModelUuid((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeMineViewModelPhotoText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // Ids outside 0 to 15 are ignored and request no rebind.
        return false;
    }
    /**
     * Each handler sets only its own bit (0x1 here for selected) and returns true when fieldId is
     * 0, the id an observable sends when its whole value changes. Any other fieldId is ignored and
     * returns false.
     */
    private boolean onChangeMineViewModelSelected(android.databinding.ObservableBoolean MineViewModelSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMineViewModelNickName(android.databinding.ObservableField<java.lang.String> MineViewModelNickName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 makes the next pass re-read isFemale, pick the pink or blue drawable again and set
     * it on sexType, touching nothing else.
     */
    private boolean onChangeMineViewModelIsFemale(android.databinding.ObservableBoolean MineViewModelIsFemale, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMineViewModelMediaText(android.databinding.ObservableField<java.lang.String> MineViewModelMediaText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMineViewModelChannelVisible(android.databinding.ObservableBoolean MineViewModelChannelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMineViewModelMomentVisible(android.databinding.ObservableBoolean MineViewModelMomentVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMineViewModelAttentionNum(android.databinding.ObservableField<java.lang.String> MineViewModelAttentionNum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMineViewModelUnion(android.databinding.ObservableField<java.lang.String> MineViewModelUnion, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMineViewModelPhotoNum(android.databinding.ObservableField<java.lang.String> MineViewModelPhotoNum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMineViewModelMediaNum(android.databinding.ObservableField<java.lang.String> MineViewModelMediaNum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMineViewModelMomentNum(android.databinding.ObservableField<java.lang.String> MineViewModelMomentNum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 alone re-reads avatar and passes it to ViewAdapter.setImageUrl for ivAvatar. Mask
     * 0x30800 also runs that step on a view model change or a full pass.
     */
    private boolean onChangeMineViewModelAvatar(android.databinding.ObservableField<java.lang.String> MineViewModelAvatar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMineViewModelRechargeVisible(android.databinding.ObservableBoolean MineViewModelRechargeVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMineViewModelRatingVisible(android.databinding.ObservableBoolean MineViewModelRatingVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMineViewModelUuid(android.databinding.ObservableField<java.lang.String> MineViewModelUuid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMineViewModelPhotoText(android.databinding.ObservableField<java.lang.String> MineViewModelPhotoText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one binding pass. It takes the pending bits, and for each value whose mask (its own bit
     * plus 0x10000 and 0x20000) matches, it reads the value and re-registers its observable. It
     * then writes each matched value to its views. Example: a nickName change sets 0x2, so only
     * the 0x30002 blocks run and only userName gets new text.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock. A change that arrives while the views are
        // being written then sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the view model or an observable is null.
        // Texts become null and booleans false, so flag-driven views turn GONE, mboundView6 turns
        // VISIBLE and sexType gets the blue_male drawable.
        int mineViewModelChannelVisibleViewVISIBLEViewGONE = 0;
        boolean mineViewModelChannelVisible = false;
        java.lang.String mineViewModelNickName = null;
        boolean mineViewModelSelected = false;
        java.lang.String mineViewModelMomentNum = null;
        java.lang.String mineViewModelAttentionNum = null;
        com.suke.widget.SwitchButton.OnCheckedChangeListener mineViewModelOnWitchButtonChanged = null;
        java.lang.String mineViewModelUuid = null;
        int mineViewModelRatingVisibleViewVISIBLEViewGONE = 0;
        boolean mineViewModelRatingVisible = false;
        android.graphics.drawable.Drawable mineViewModelIsFemaleDrawable = null;
        int mineViewModelRechargeVisibleViewGONEViewVISIBLE = 0;
        java.lang.String mineViewModelMediaText = null;
        int mineViewModelRechargeVisibleViewVISIBLEViewGONE = 0;
        boolean mineViewModelRechargeVisible = false;
        // Reads the field once so the whole pass works on one view model, even if setMineViewModel
        // runs meanwhile.
        com.jalvolin.myapplication.mine.viewmodel.MineViewModel mineViewModel = mMineViewModel;
        java.lang.String mineViewModelUnion = null;
        boolean mineViewModelIsFemale = false;
        int mineViewModelMomentVisibleViewVISIBLEViewGONE = 0;
        boolean mineViewModelMomentVisible = false;
        java.lang.String mineViewModelPhotoText = null;
        java.lang.String mineViewModelPhotoNum = null;
        java.lang.String mineViewModelAvatar = null;
        java.lang.String mineViewModelMediaNum = null;

        // Mask 0x30001 runs this block when selected changed (0x1), the view model changed
        // (0x10000) or a full pass was asked for (0x20000).
        if ((dirtyFlags & 0x30001L) != 0) {
            android.databinding.ObservableBoolean mineViewModelSelectedObservable = null;

            if (mineViewModel != null) {
                // read mineViewModel.selected
                mineViewModelSelectedObservable = mineViewModel.selected;
            }
            // Points local id 0 at the current observable, or at null when there is no view model,
            // so later changes reported under id 0 come from the current view model's selected
            // field.
            updateRegistration(0, mineViewModelSelectedObservable);

            if (mineViewModelSelectedObservable != null) {
                mineViewModelSelected = mineViewModelSelectedObservable.get();
            }
        }
        if ((dirtyFlags & 0x30002L) != 0) {
            android.databinding.ObservableField<java.lang.String> mineViewModelNickNameObservable = null;

            if (mineViewModel != null) {
                // read mineViewModel.nickName
                mineViewModelNickNameObservable = mineViewModel.nickName;
            }
            updateRegistration(1, mineViewModelNickNameObservable);

            if (mineViewModelNickNameObservable != null) {
                mineViewModelNickName = mineViewModelNickNameObservable.get();
            }
        }
        // A true isFemale gives R.drawable.pink_female and anything else gives
        // R.drawable.blue_male, both loaded through sexType. A null view model therefore yields
        // blue_male.
        if ((dirtyFlags & 0x30004L) != 0) {
            android.databinding.ObservableBoolean mineViewModelIsFemaleObservable = null;

            if (mineViewModel != null) {
                // read mineViewModel.isFemale
                mineViewModelIsFemaleObservable = mineViewModel.isFemale;
            }
            updateRegistration(2, mineViewModelIsFemaleObservable);

            if (mineViewModelIsFemaleObservable != null) {
                mineViewModelIsFemale = mineViewModelIsFemaleObservable.get();
            }
            // The branch bits are ORed into the local copy only, so they end with this pass and
            // never reach mDirtyFlags.
            if((dirtyFlags & 0x30004L) != 0) {
                if(mineViewModelIsFemale) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }


                // read mineViewModel.isFemale ? R.drawable.pink_female : R.drawable.blue_male
                mineViewModelIsFemaleDrawable = mineViewModelIsFemale ? getDrawableFromResource(sexType, R.drawable.pink_female) : getDrawableFromResource(sexType, R.drawable.blue_male);
        }
        if ((dirtyFlags & 0x30008L) != 0) {
            android.databinding.ObservableField<java.lang.String> mineViewModelMediaTextObservable = null;

            if (mineViewModel != null) {
                // read mineViewModel.mediaText
                mineViewModelMediaTextObservable = mineViewModel.mediaText;
            }
            updateRegistration(3, mineViewModelMediaTextObservable);

            if (mineViewModelMediaTextObservable != null) {
                mineViewModelMediaText = mineViewModelMediaTextObservable.get();
            }
        }
        // channelVisible has local id 4 and bit 0x10. A false value or a missing view model gives
        // View.GONE, and true gives View.VISIBLE.
        if ((dirtyFlags & 0x30010L) != 0) {
            android.databinding.ObservableBoolean mineViewModelChannelVisibleObservable = null;

            if (mineViewModel != null) {
                // read mineViewModel.channelVisible
                mineViewModelChannelVisibleObservable = mineViewModel.channelVisible;
            }
            updateRegistration(4, mineViewModelChannelVisibleObservable);

            if (mineViewModelChannelVisibleObservable != null) {
                mineViewModelChannelVisible = mineViewModelChannelVisibleObservable.get();
            }

            if((dirtyFlags & 0x30010L) != 0) {
                if(mineViewModelChannelVisible) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }


                // read mineViewModel.channelVisible ? View.VISIBLE : View.GONE
                mineViewModelChannelVisibleViewVISIBLEViewGONE = ((mineViewModelChannelVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // momentVisible has local id 5 and bit 0x20, and its one visibility value is applied to
        // both mboundView10 and mboundView12.
        if ((dirtyFlags & 0x30020L) != 0) {
            android.databinding.ObservableBoolean mineViewModelMomentVisibleObservable = null;

            if (mineViewModel != null) {
                // read mineViewModel.momentVisible
                mineViewModelMomentVisibleObservable = mineViewModel.momentVisible;
            }
            updateRegistration(5, mineViewModelMomentVisibleObservable);

            if (mineViewModelMomentVisibleObservable != null) {
                mineViewModelMomentVisible = mineViewModelMomentVisibleObservable.get();
            }

            if((dirtyFlags & 0x30020L) != 0) {
                if(mineViewModelMomentVisible) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
            }


                // read mineViewModel.momentVisible ? View.VISIBLE : View.GONE
                mineViewModelMomentVisibleViewVISIBLEViewGONE = ((mineViewModelMomentVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x30040L) != 0) {
            android.databinding.ObservableField<java.lang.String> mineViewModelAttentionNumObservable = null;

            if (mineViewModel != null) {
                // read mineViewModel.attentionNum
                mineViewModelAttentionNumObservable = mineViewModel.attentionNum;
            }
            updateRegistration(6, mineViewModelAttentionNumObservable);

            if (mineViewModelAttentionNumObservable != null) {
                mineViewModelAttentionNum = mineViewModelAttentionNumObservable.get();
            }
        }
        if ((dirtyFlags & 0x30080L) != 0) {
            android.databinding.ObservableField<java.lang.String> mineViewModelUnionObservable = null;

            if (mineViewModel != null) {
                // read mineViewModel.union
                mineViewModelUnionObservable = mineViewModel.union;
            }
            updateRegistration(7, mineViewModelUnionObservable);

            if (mineViewModelUnionObservable != null) {
                mineViewModelUnion = mineViewModelUnionObservable.get();
            }
        }
        if ((dirtyFlags & 0x30100L) != 0) {
            android.databinding.ObservableField<java.lang.String> mineViewModelPhotoNumObservable = null;

            if (mineViewModel != null) {
                // read mineViewModel.photoNum
                mineViewModelPhotoNumObservable = mineViewModel.photoNum;
            }
            updateRegistration(8, mineViewModelPhotoNumObservable);

            if (mineViewModelPhotoNumObservable != null) {
                mineViewModelPhotoNum = mineViewModelPhotoNumObservable.get();
            }
        }
        if ((dirtyFlags & 0x30200L) != 0) {
            android.databinding.ObservableField<java.lang.String> mineViewModelMediaNumObservable = null;

            if (mineViewModel != null) {
                // read mineViewModel.mediaNum
                mineViewModelMediaNumObservable = mineViewModel.mediaNum;
            }
            updateRegistration(9, mineViewModelMediaNumObservable);

            if (mineViewModelMediaNumObservable != null) {
                mineViewModelMediaNum = mineViewModelMediaNumObservable.get();
            }
        }
        if ((dirtyFlags & 0x30400L) != 0) {
            android.databinding.ObservableField<java.lang.String> mineViewModelMomentNumObservable = null;

            if (mineViewModel != null) {
                // read mineViewModel.momentNum
                mineViewModelMomentNumObservable = mineViewModel.momentNum;
            }
            updateRegistration(10, mineViewModelMomentNumObservable);

            if (mineViewModelMomentNumObservable != null) {
                mineViewModelMomentNum = mineViewModelMomentNumObservable.get();
            }
        }
        if ((dirtyFlags & 0x30800L) != 0) {
            android.databinding.ObservableField<java.lang.String> mineViewModelAvatarObservable = null;

            if (mineViewModel != null) {
                // read mineViewModel.avatar
                mineViewModelAvatarObservable = mineViewModel.avatar;
            }
            updateRegistration(11, mineViewModelAvatarObservable);

            if (mineViewModelAvatarObservable != null) {
                mineViewModelAvatar = mineViewModelAvatarObservable.get();
            }
        }
        // onWitchButtonChanged is a plain field, not an observable, so it is read only when the
        // view model is set or on a full pass. Reassigning it on the same view model reaches the
        // switch only after one of those.
        if ((dirtyFlags & 0x30000L) != 0) {


            if (mineViewModel != null) {
                // read mineViewModel.onWitchButtonChanged
                mineViewModelOnWitchButtonChanged = mineViewModel.onWitchButtonChanged;
            }
        }
        // rechargeVisible has local id 12 and bit 0x1000, and it is the one flag turned into two
        // visibility values.
        if ((dirtyFlags & 0x31000L) != 0) {
            android.databinding.ObservableBoolean mineViewModelRechargeVisibleObservable = null;

            if (mineViewModel != null) {
                // read mineViewModel.rechargeVisible
                mineViewModelRechargeVisibleObservable = mineViewModel.rechargeVisible;
            }
            updateRegistration(12, mineViewModelRechargeVisibleObservable);

            if (mineViewModelRechargeVisibleObservable != null) {
                mineViewModelRechargeVisible = mineViewModelRechargeVisibleObservable.get();
            }

            // One rechargeVisible value yields a direct and an inverted visibility: true shows
            // mboundView7 and hides mboundView6, and false does the reverse.
            if((dirtyFlags & 0x31000L) != 0) {
                if(mineViewModelRechargeVisible) {
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                }
            }


                // read mineViewModel.rechargeVisible ? View.VISIBLE : View.GONE
                mineViewModelRechargeVisibleViewVISIBLEViewGONE = ((mineViewModelRechargeVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read mineViewModel.rechargeVisible ? View.GONE : View.VISIBLE
            mineViewModelRechargeVisibleViewGONEViewVISIBLE = ((mineViewModelRechargeVisible) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // ratingVisible has local id 13 and bit 0x2000, and its single visibility value is shared
        // by three views.
        if ((dirtyFlags & 0x32000L) != 0) {
            android.databinding.ObservableBoolean mineViewModelRatingVisibleObservable = null;

            if (mineViewModel != null) {
                // read mineViewModel.ratingVisible
                mineViewModelRatingVisibleObservable = mineViewModel.ratingVisible;
            }
            updateRegistration(13, mineViewModelRatingVisibleObservable);

            if (mineViewModelRatingVisibleObservable != null) {
                mineViewModelRatingVisible = mineViewModelRatingVisibleObservable.get();
            }

            if((dirtyFlags & 0x32000L) != 0) {
                if(mineViewModelRatingVisible) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }


                // read mineViewModel.ratingVisible ? View.VISIBLE : View.GONE
                mineViewModelRatingVisibleViewVISIBLEViewGONE = ((mineViewModelRatingVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // uuid has local id 14 and bit 0x4000, and it ends up as userSubtitle's text.
        if ((dirtyFlags & 0x34000L) != 0) {
            android.databinding.ObservableField<java.lang.String> mineViewModelUuidObservable = null;

            if (mineViewModel != null) {
                // read mineViewModel.uuid
                mineViewModelUuidObservable = mineViewModel.uuid;
            }
            updateRegistration(14, mineViewModelUuidObservable);

            if (mineViewModelUuidObservable != null) {
                mineViewModelUuid = mineViewModelUuidObservable.get();
            }
        }
        if ((dirtyFlags & 0x38000L) != 0) {
            android.databinding.ObservableField<java.lang.String> mineViewModelPhotoTextObservable = null;

            if (mineViewModel != null) {
                // read mineViewModel.photoText
                mineViewModelPhotoTextObservable = mineViewModel.photoText;
            }
            updateRegistration(15, mineViewModelPhotoTextObservable);

            if (mineViewModelPhotoTextObservable != null) {
                mineViewModelPhotoText = mineViewModelPhotoTextObservable.get();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x30800L) != 0) {

            // ViewAdapter.setImageUrl receives the avatar string as read, which is null when the
            // view model or its avatar field is missing.
            ViewAdapter.setImageUrl(this.ivAvatar, mineViewModelAvatar);
        }
        // Listeners are attached only on a full pass (bit 0x20000), which means the first pass
        // after construction or any later invalidateAll. For example, mboundView1 gets
        // mCallback20, source id 1, which leads to onHeaderClick.
        if ((dirtyFlags & 0x20000L) != 0) {

            this.mboundView1.setOnClickListener(mCallback20);
            this.mboundView10.setOnClickListener(mCallback23);
            this.mboundView13.setOnClickListener(mCallback24);
            this.mboundView16.setOnClickListener(mCallback25);
            this.mboundView19.setOnClickListener(mCallback26);
            this.mboundView20.setOnClickListener(mCallback27);
            this.mboundView21.setOnClickListener(mCallback28);
            this.mboundView22.setOnClickListener(mCallback29);
            this.mboundView23.setOnClickListener(mCallback30);
            this.mboundView24.setOnClickListener(mCallback31);
            this.mboundView26.setOnClickListener(mCallback32);
            this.mboundView28.setOnClickListener(mCallback33);
            this.mboundView31.setOnClickListener(mCallback34);
            this.mboundView33.setOnClickListener(mCallback35);
            this.mboundView35.setOnClickListener(mCallback36);
            this.mboundView36.setOnClickListener(mCallback37);
            this.mboundView7.setOnClickListener(mCallback21);
            this.mboundView8.setOnClickListener(mCallback22);
        }
        // Both views take the same value computed from momentVisible.
        if ((dirtyFlags & 0x30020L) != 0) {

            this.mboundView10.setVisibility(mineViewModelMomentVisibleViewVISIBLEViewGONE);
            this.mboundView12.setVisibility(mineViewModelMomentVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x30400L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, mineViewModelMomentNum);
        }
        // mediaNum and mediaText are separate observables with separate bits (0x200 and 0x8), so a
        // change to one leaves the other text view untouched.
        if ((dirtyFlags & 0x30200L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, mineViewModelMediaNum);
        }
        if ((dirtyFlags & 0x30008L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, mineViewModelMediaText);
        }
        if ((dirtyFlags & 0x30100L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, mineViewModelPhotoNum);
        }
        // photoText uses mask 0x38000: its own bit 0x8000 plus the view model and full-pass bits.
        if ((dirtyFlags & 0x38000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView18, mineViewModelPhotoText);
        }
        // ratingVisible shows or hides mboundView19, mboundView26 and mboundView27 together.
        if ((dirtyFlags & 0x32000L) != 0) {

            this.mboundView19.setVisibility(mineViewModelRatingVisibleViewVISIBLEViewGONE);
            this.mboundView26.setVisibility(mineViewModelRatingVisibleViewVISIBLEViewGONE);
            this.mboundView27.setVisibility(mineViewModelRatingVisibleViewVISIBLEViewGONE);
        }
        // Seven views share the channelVisible value: mboundView22, 24, 25, 28, 30, 31 and 32.
        if ((dirtyFlags & 0x30010L) != 0) {

            this.mboundView22.setVisibility(mineViewModelChannelVisibleViewVISIBLEViewGONE);
            this.mboundView24.setVisibility(mineViewModelChannelVisibleViewVISIBLEViewGONE);
            this.mboundView25.setVisibility(mineViewModelChannelVisibleViewVISIBLEViewGONE);
            this.mboundView28.setVisibility(mineViewModelChannelVisibleViewVISIBLEViewGONE);
            this.mboundView30.setVisibility(mineViewModelChannelVisibleViewVISIBLEViewGONE);
            this.mboundView31.setVisibility(mineViewModelChannelVisibleViewVISIBLEViewGONE);
            this.mboundView32.setVisibility(mineViewModelChannelVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x30080L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView29, mineViewModelUnion);
        }
        // Both visibilities are set in the same step from one boolean, so after it exactly one of
        // mboundView6 and mboundView7 is VISIBLE.
        if ((dirtyFlags & 0x31000L) != 0) {

            this.mboundView6.setVisibility(mineViewModelRechargeVisibleViewGONEViewVISIBLE);
            this.mboundView7.setVisibility(mineViewModelRechargeVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x30040L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, mineViewModelAttentionNum);
        }
        if ((dirtyFlags & 0x30004L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.sexType, mineViewModelIsFemaleDrawable);
        }
        // Within a pass that runs both steps, the switch gets its selected state first and its
        // change listener second.
        if ((dirtyFlags & 0x30001L) != 0) {

            ViewAdapter.setSelected(this.switchButton, mineViewModelSelected);
        }
        // Runs on no observable bit. The switch listener changes only with the view model or on a
        // full pass, matching how onWitchButtonChanged is read above.
        if ((dirtyFlags & 0x30000L) != 0) {

            ViewAdapter.setSwitchButtonChange(this.switchButton, mineViewModelOnWitchButtonChanged);
        }
        if ((dirtyFlags & 0x30002L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.userName, mineViewModelNickName);
        }
        if ((dirtyFlags & 0x34000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.userSubtitle, mineViewModelUuid);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.jalvolin.myapplication.mine.viewmodel.MineViewModel mineViewModel = mMineViewModel;
        // sourceId is the number each listener got in the constructor, from 1 to 18. Example: a
        // click on mboundView20 fires mCallback27, built with id 8, so case 8 runs and onGiftClick
        // is called.
        switch (sourceId) {
            case 1:
                // Every case calls the view model only when it is non-null, so clicks made before
                // setMineViewModel, or after it is set to null, do nothing.
                if (mineViewModel != null) {
                    mineViewModel.onHeaderClick();
                }
                break;
            case 2:
                if (mineViewModel != null) {
                    mineViewModel.onRechargeClick();
                }
                break;
            case 3:
                if (mineViewModel != null) {
                    mineViewModel.onAttentionClick();
                }
                break;
            case 4:
                if (mineViewModel != null) {
                    mineViewModel.onMomentClick();
                }
                break;
            case 5:
                if (mineViewModel != null) {
                    mineViewModel.onMyVideoClick();
                }
                break;
            case 6:
                if (mineViewModel != null) {
                    mineViewModel.onMyImageClick();
                }
                break;
            case 7:
                if (mineViewModel != null) {
                    mineViewModel.onMyOverallRatingClick();
                }
                break;
            case 8:
                if (mineViewModel != null) {
                    mineViewModel.onGiftClick();
                }
                break;
            case 9:
                if (mineViewModel != null) {
                    mineViewModel.onRechargeMemberClick();
                }
                break;
            case 10:
                if (mineViewModel != null) {
                    mineViewModel.onMyGradeClick();
                }
                break;
            case 11:
                if (mineViewModel != null) {
                    mineViewModel.onMyWalletClick();
                }
                break;
            case 12:
                if (mineViewModel != null) {
                    mineViewModel.onMyAuthClick();
                }
                break;
            case 13:
                if (mineViewModel != null) {
                    mineViewModel.onFaceClick();
                }
                break;
            case 14:
                if (mineViewModel != null) {
                    mineViewModel.onUnionClick();
                }
                break;
            case 15:
                if (mineViewModel != null) {
                    mineViewModel.onShareClick();
                }
                break;
            case 16:
                if (mineViewModel != null) {
                    mineViewModel.onMyAnswerStatusClick();
                }
                break;
            case 17:
                if (mineViewModel != null) {
                    mineViewModel.onSettingClick();
                }
                break;
            case 18:
                if (mineViewModel != null) {
                    mineViewModel.onFeedbackClick();
                }
                break;
            // Ids outside 1 to 18 fall through to here and do nothing.
            default:
                break;
        }
    }
}

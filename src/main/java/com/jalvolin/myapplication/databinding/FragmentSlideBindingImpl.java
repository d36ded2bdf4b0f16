/*
 * Keeps the fragment_slide views in step with a SlideViewModel. Each observable on the model is
 * registered under a local id from 0 to 8, and a change to one sets its bit in mDirtyFlags and
 * requests a rebind. executeBindings then snapshots the bits and refreshes only the views whose
 * inputs changed. Bit 0x200 (a new model) and bit 0x400 (a full refresh) are part of every mask,
 * so either one refreshes everything. The video button also writes its state back into the model,
 * audio always shows the opposite value, and four click listeners are routed through
 * _internalCallbackOnClick to model methods.
 */
package com.jalvolin.myapplication.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalvolin.myapplication.BR;
import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.anchorintroduce.viewmodel.SlideViewModel;

/**
 * Acts as the target of its own click listeners through OnClickListener.Listener, so all four
 * clicks arrive in _internalCallbackOnClick, each with its own source id.
 */
public class FragmentSlideBindingImpl extends FragmentSlideBinding implements com.jalvolin.myapplication.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but are never touched in executeBindings take slots 12–15 of the
        // 16-slot bindings array. For example, R.id.videoPlayer lands at bindings[12], which the
        // constructor casts to TouchJzvdStd.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.videoPlayer, 12);
        sViewsWithIds.put(R.id.rl_name, 13);
        sViewsWithIds.put(R.id.switch_ll, 14);
        sViewsWithIds.put(R.id.tags_list, 15);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * These views have no public field: mboundView5 shows the city, mboundView6 has its visibility
     * tied to isLetterVisible and calls onLetterClick, and mboundView7 calls onCloseClick.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView7;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback70;
    /**
     * Callbacks 69–72 carry source ids 1–4: 69 goes to head, 70 to mboundView6, 71 to mboundView7
     * and 72 to chat.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback71;
    @Nullable
    private final android.view.View.OnClickListener mCallback69;
    @Nullable
    private final android.view.View.OnClickListener mCallback72;
    // Inverse Binding Event Handlers
    private InverseBindingListener videoandroidCheckedAttrChanged = new InverseBindingListener() {
        // Runs when the video button's checked state changes, after executeBindings attaches it on
        // the 0x400 pass, and copies the new state into viewModel.videoChecked. That set notifies
        // the observable registered as local id 0, which sets bit 0x1 and leads to a rebind that
        // turns audio to the opposite value.
        @Override
        public void onChange() {
            // Inverse of viewModel.videoChecked
            boolean videoandroidCheckedViewModelVideoCheckedGet = video.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            SlideViewModel viewModel = mViewModel;
            // viewModel.videoChecked != null
            boolean viewModelVideoCheckedJavaLangObjectNull = false;
            // viewModel.videoChecked
            android.databinding.ObservableBoolean viewModelVideoChecked = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            // If no model is set, or its videoChecked is null, the toggle is stored nowhere. A
            // later rebind of the 0x601 group then sets the button back from the model, to false
            // when there is no model.
            if (viewModelJavaLangObjectNull) {




                viewModelVideoChecked = viewModel.videoChecked;

                viewModelVideoCheckedJavaLangObjectNull = (viewModelVideoChecked) != (null);
                if (viewModelVideoCheckedJavaLangObjectNull) {




                    // ObservableBoolean.set only notifies when the value actually differs, and
                    // setChecked leaves a button alone if it is already in the requested state, so
                    // this write-back does not loop.
                    viewModelVideoChecked.set(((videoandroidCheckedViewModelVideoCheckedGet)));
                }
            }
        }
    };

    // General
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and fills a 16-slot array: slots 0–11 hold views found by their
     * binding tags, and slots 12–15 hold the ids listed in sViewsWithIds.
     */
    public FragmentSlideBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * The count of 9 gives one slot per observable that executeBindings registers, ids 0–8, which
     * match the cases in onFieldChange.
     */
    private FragmentSlideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 9
            , (com.jalvolin.myapplication.view.RadioButtonCenter) bindings[9]
            , (android.widget.Button) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RadioGroup) bindings[14]
            , (android.support.v7.widget.RecyclerView) bindings[15]
            , (com.jalvolin.myapplication.view.RadioButtonCenter) bindings[8]
            , (com.jalvolin.myapplication.anchorintroduce.TouchJzvdStd) bindings[12]
            );
        // Clears the tag that mapBindings used to place each view in the bindings array.
        this.audio.setTag(null);
        this.chat.setTag(null);
        this.des.setTag(null);
        this.head.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.name.setTag(null);
        this.status.setTag(null);
        this.statusImg.setTag(null);
        this.video.setTag(null);
        // Stores this binding on the root view, which is how DataBindingUtil.getBinding finds it
        // again from the view.
        setRootTag(root);
        // listeners
        mCallback70 = new com.jalvolin.myapplication.generated.callback.OnClickListener(this, 2);
        mCallback71 = new com.jalvolin.myapplication.generated.callback.OnClickListener(this, 3);
        mCallback69 = new com.jalvolin.myapplication.generated.callback.OnClickListener(this, 1);
        mCallback72 = new com.jalvolin.myapplication.generated.callback.OnClickListener(this, 4);
        // Queues a full refresh, so the first executeBindings sets every view and attaches the
        // click and checked listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the bit instead of OR-ing it in, because 0x400 alone is enough: every
                // mask in executeBindings includes it. For example, 0x400 & 0x608 is nonzero, so
                // status is refreshed.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a refresh is still due, including the 0x400 that the constructor
            // leaves until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.viewModel is the only variable this layout accepts; any other id returns false so a
        // generic caller can tell nothing was applied. A value of the wrong type fails the cast
        // with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((SlideViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x200, which is in every group's mask, so a new model, or null, makes the next pass
     * re-read all nine observables and re-register on the new instances. The model is stored
     * before the lock is taken.
     */
    public void setViewModel(@Nullable SlideViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called for the observables registered in executeBindings. localFieldId is the id passed
        // to updateRegistration and picks the bit to set, from 0 → 0x1 up to 8 → 0x100. A true
        // result makes the base class request a rebind; an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVideoChecked((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelCallHintText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelStatusText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelStatusDrawable((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 5 :
                return onChangeViewModelIsLetterVisible((android.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelDescription((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelCity((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelAvatar((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVideoChecked(android.databinding.ObservableBoolean ViewModelVideoChecked, int fieldId) {
        // Only a whole-value change (fieldId 0) sets the bit; any other property id returns false,
        // so no rebind follows. Every handler below keeps the same rule with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCallHintText(android.databinding.ObservableField<java.lang.String> ViewModelCallHintText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(android.databinding.ObservableField<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatusText(android.databinding.ObservableField<java.lang.String> ViewModelStatusText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatusDrawable(android.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelStatusDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLetterVisible(android.databinding.ObservableBoolean ViewModelIsLetterVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x20 drives both the read of isLetterVisible and the visibility of
                    // mboundView6.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescription(android.databinding.ObservableField<java.lang.String> ViewModelDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCity(android.databinding.ObservableField<java.lang.String> ViewModelCity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAvatar(android.databinding.ObservableField<java.lang.String> ViewModelAvatar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock, then works on the copy outside it. A change
        // that arrives during this pass sets a fresh bit and triggers another pass instead of
        // being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when the model or an observable is null: texts and images get null,
        // video is unchecked, audio is checked, and the letter view is GONE.
        boolean viewModelVideoCheckedGet = false;
        java.lang.String viewModelCallHintTextGet = null;
        int viewModelIsLetterVisibleViewVISIBLEViewGONE = 0;
        boolean audioAndroidCheckedViewModelVideoCheckedGet = false;
        java.lang.String viewModelNameGet = null;
        android.graphics.drawable.Drawable viewModelStatusDrawableGet = null;
        java.lang.String viewModelDescriptionGet = null;
        java.lang.String viewModelCityGet = null;
        com.jalvolin.myapplication.anchorintroduce.viewmodel.SlideViewModel viewModel = mViewModel;
        android.databinding.ObservableBoolean viewModelVideoChecked = null;
        java.lang.String viewModelAvatarGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelAvatar = null;
        java.lang.String viewModelStatusTextGet = null;
        android.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelStatusDrawable = null;
        android.databinding.ObservableField<java.lang.String> viewModelName = null;
        android.databinding.ObservableField<java.lang.String> viewModelDescription = null;
        android.databinding.ObservableField<java.lang.String> viewModelCity = null;
        android.databinding.ObservableBoolean viewModelIsLetterVisible = null;
        android.databinding.ObservableField<java.lang.String> viewModelCallHintText = null;
        android.databinding.ObservableField<java.lang.String> viewModelStatusText = null;
        boolean viewModelIsLetterVisibleGet = false;


        // 0x7ff covers every bit from 0x1 through 0x400, meaning any observable, the model or a
        // full refresh.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Each group's mask is its own bit plus 0x200 and 0x400. For example, 0x601 runs this
            // block when videoChecked changed, when the model was replaced, or on a full refresh.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.videoChecked
                        viewModelVideoChecked = viewModel.videoChecked;
                    }
                    // Called even when the value is null. After a model swap, the old observable
                    // stops driving this binding and the new one, if any, is watched under id 0.
                    updateRegistration(0, viewModelVideoChecked);


                    // With a null observable the value stays false, so the negation below leaves
                    // audio checked.
                    if (viewModelVideoChecked != null) {
                        // read viewModel.videoChecked.get()
                        viewModelVideoCheckedGet = viewModelVideoChecked.get();
                    }


                    // read !viewModel.videoChecked.get()
                    audioAndroidCheckedViewModelVideoCheckedGet = !viewModelVideoCheckedGet;
            }
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.callHintText
                        viewModelCallHintText = viewModel.callHintText;
                    }
                    updateRegistration(1, viewModelCallHintText);


                    if (viewModelCallHintText != null) {
                        // read viewModel.callHintText.get()
                        viewModelCallHintTextGet = viewModelCallHintText.get();
                    }
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.name;
                    }
                    updateRegistration(2, viewModelName);


                    if (viewModelName != null) {
                        // read viewModel.name.get()
                        viewModelNameGet = viewModelName.get();
                    }
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.statusText
                        viewModelStatusText = viewModel.statusText;
                    }
                    updateRegistration(3, viewModelStatusText);


                    if (viewModelStatusText != null) {
                        // read viewModel.statusText.get()
                        viewModelStatusTextGet = viewModelStatusText.get();
                    }
            }
            if ((dirtyFlags & 0x610L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.statusDrawable
                        viewModelStatusDrawable = viewModel.statusDrawable;
                    }
                    updateRegistration(4, viewModelStatusDrawable);


                    if (viewModelStatusDrawable != null) {
                        // read viewModel.statusDrawable.get()
                        viewModelStatusDrawableGet = viewModelStatusDrawable.get();
                    }
            }
            // A null model or observable leaves viewModelIsLetterVisibleGet false, so mboundView6
            // becomes GONE and takes no space, instead of becoming INVISIBLE.
            if ((dirtyFlags & 0x620L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLetterVisible
                        viewModelIsLetterVisible = viewModel.isLetterVisible;
                    }
                    updateRegistration(5, viewModelIsLetterVisible);


                    if (viewModelIsLetterVisible != null) {
                        // read viewModel.isLetterVisible.get()
                        viewModelIsLetterVisibleGet = viewModelIsLetterVisible.get();
                    }
                if((dirtyFlags & 0x620L) != 0) {
                    if(viewModelIsLetterVisibleGet) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read viewModel.isLetterVisible.get() ? View.VISIBLE : View.GONE
                    viewModelIsLetterVisibleViewVISIBLEViewGONE = ((viewModelIsLetterVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.description
                        viewModelDescription = viewModel.description;
                    }
                    updateRegistration(6, viewModelDescription);


                    if (viewModelDescription != null) {
                        // read viewModel.description.get()
                        viewModelDescriptionGet = viewModelDescription.get();
                    }
            }
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.city
                        viewModelCity = viewModel.city;
                    }
                    updateRegistration(7, viewModelCity);


                    if (viewModelCity != null) {
                        // read viewModel.city.get()
                        viewModelCityGet = viewModelCity.get();
                    }
            }
            if ((dirtyFlags & 0x700L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.avatar
                        viewModelAvatar = viewModel.avatar;
                    }
                    updateRegistration(8, viewModelAvatar);


                    if (viewModelAvatar != null) {
                        // read viewModel.avatar.get()
                        viewModelAvatarGet = viewModelAvatar.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x601L) != 0) {

            // audio and video are written as opposites in the same pass, so after a rebind exactly
            // one of the two is checked.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.audio, audioAndroidCheckedViewModelVideoCheckedGet);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.video, viewModelVideoCheckedGet);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.chat, viewModelCallHintTextGet);
        }
        // Listeners are attached only on the full-refresh bit, once after construction or after
        // invalidateAll, and not on each model swap.
        if ((dirtyFlags & 0x400L) != 0) {

            this.chat.setOnClickListener(mCallback72);
            this.head.setOnClickListener(mCallback69);
            this.mboundView6.setOnClickListener(mCallback70);
            this.mboundView7.setOnClickListener(mCallback71);
            // Passes the inverse listener with no plain change listener. audio gets no inverse
            // listener, so only video's state ever reaches the model.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.video, (android.widget.CompoundButton.OnCheckedChangeListener)null, videoandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.des, viewModelDescriptionGet);
        }
        // The avatar string, which may be null, is handed to ViewAdapter.setImageUrl for head
        // whenever avatar, the model or a full refresh is dirty.
        if ((dirtyFlags & 0x700L) != 0) {

            ViewAdapter.setImageUrl(this.head, viewModelAvatarGet);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelCityGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            this.mboundView6.setVisibility(viewModelIsLetterVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.name, viewModelNameGet);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.status, viewModelStatusTextGet);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.statusImg, viewModelStatusDrawableGet);
        }
    }
    /**
     * sourceId is the number given to each OnClickListener in the constructor: 1 head →
     * onAvatarClick, 2 mboundView6 → onLetterClick, 3 mboundView7 → onCloseClick, 4 chat →
     * onCallClick. mViewModel is read at click time, so a click while no model is set does
     * nothing, and the clicked view is not passed on.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {


        switch(sourceId) {
            case 1: {
                // viewModel
                com.jalvolin.myapplication.anchorintroduce.viewmodel.SlideViewModel viewModel = mViewModel;


                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onAvatarClick();
                }
                break;
            }
            case 2: {
                // viewModel
                com.jalvolin.myapplication.anchorintroduce.viewmodel.SlideViewModel viewModel = mViewModel;


                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onLetterClick();
                }
                break;
            }
            case 3: {
                // viewModel
                com.jalvolin.myapplication.anchorintroduce.viewmodel.SlideViewModel viewModel = mViewModel;


                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onCloseClick();
                }
                break;
            }
            case 4: {
                // viewModel
                com.jalvolin.myapplication.anchorintroduce.viewmodel.SlideViewModel viewModel = mViewModel;


                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onCallClick();
                }
                break;
            }
        }
    }
}

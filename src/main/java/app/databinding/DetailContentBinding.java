/*
 * Binds a show-profile view model to a detail screen. Seven LiveData values from the view model
 * are observed, each owning one dirty bit, and executeBindings pushes their current values into
 * text views, two image views and the item list. A LiveData change reaches onFieldChange, which
 * routes by local id to the matching onChange method that sets a bit; executeBindings then reads
 * only the sources whose mask overlaps the snapshot of bits. Setting the view model or
 * invalidating sets a bit shared by every mask, so all sources are re-read and re-registered.
 * mDirtyFlags is the state these methods share, and it is changed only under the object lock.
 */
package app.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.BR;
import app.R;
import app.podcast.showprofile.AbstractPodcastV2ShowProfileViewModel;
import app.ui3.BindingComponentMarker;
import recycler.ListItem;

public class DetailContentBinding extends DetailLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Only views without binding expressions are listed here, in slots 10 to 21. Slots 0 to 9
        // hold the ten bound views, which is why exactly those ten have their tags cleared in the
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.motion_root, 10);
        sViewsWithIds.put(R.id.right_container, 11);
        sViewsWithIds.put(R.id.left_container, 12);
        sViewsWithIds.put(R.id.action_button, 13);
        sViewsWithIds.put(R.id.label_text, 14);
        sViewsWithIds.put(R.id.footer_container, 15);
        sViewsWithIds.put(R.id.frame_container, 16);
        sViewsWithIds.put(R.id.primary_button, 17);
        sViewsWithIds.put(R.id.title_text, 18);
        sViewsWithIds.put(R.id.divider_view, 19);
        sViewsWithIds.put(R.id.content_view, 20);
        sViewsWithIds.put(R.id.badge_image, 21);
    }

    // dirty bits: 0x1..0x40 observed fields 0..6, 0x80 view model, 0x100 invalidate all
    public long mDirtyFlags = -1;
    public DetailContentBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        // 22 slots cover indices 0 to 21: the ten bound views plus the twelve views listed by id.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 22, sIncludes, sViewsWithIds));
    }
    @SuppressLint("RestrictedApi")
    public DetailContentBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Seven is the number of observed LiveData fields, matching local ids 0 to 6 in
        // updateLiveDataRegistration and onFieldChange. The casts hand slots to the base fields in
        // its parameter order; for example slot 0 is the MotionLayout root and slot 8 is the
        // RecyclerView.
        super(bindingComponent, view, 7
            , (View) bindings[20]
            , (FrameLayout) bindings[16]
            , (Button) bindings[17]
            , (TextView) bindings[18]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[11]
            , (Button) bindings[13]
            , (TextView) bindings[14]
            , (ConstraintLayout) bindings[10]
            , (LinearLayout) bindings[15]
            , (ImageView) bindings[21]
            , (View) bindings[19]
            , (ImageView) bindings[1]
            , (MotionLayout) bindings[0]
            , (RecyclerView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        // executeBindings calls mBindingComponent.getBindingComponentMarker() for images and list
        // items, so a component of that type is required before any pass runs.
        this.ensureBindingComponentIsNotNull(BindingComponentMarker.class);
        this.subtitleText.setTag(null);
        this.detailText.setTag(null);
        this.iconImage.setTag(null);
        this.chevronImage.setTag(null);
        this.motionLayout.setTag(null);
        this.itemList.setTag(null);
        this.valueText.setTag(null);
        this.statusText.setTag(null);
        this.amountText.setTag(null);
        this.dateText.setTag(null);
        setRootTag(view);
        // Sets only the invalidate-all bit 0x100. Every mask in executeBindings includes that bit,
        // so the first pass reads all seven sources.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration, not a view-model property
        // id. An id outside 0 to 6 returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                // Case numbers must match the first argument to updateLiveDataRegistration for the
                // same getter; local id 1 is getShowImageUrl() despite the Title names.
                return onChangeViewModelItems((MutableLiveData<List<ListItem>>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelDate((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelSubtitle((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onChangeViewModelLabel((LiveData<String>) object, fieldId);
            case 5 :
                return onChangeViewModelAmount((MutableLiveData<String>) object, fieldId);
            case 6 :
                return onChangeViewModelStatus((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-value notification (BR._all) sets items bit 0x1. Any other field id leaves the
     * flags unchanged and returns false, so no rebind follows.
     */
    public final boolean onChangeViewModelItems(MutableLiveData<List<ListItem>> viewModelItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 makes the next pass re-read getShowImageUrl() and reload chevronImage.
     */
    public final boolean onChangeViewModelTitle(MutableLiveData<String> viewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 makes the next pass re-read getTitle() and rewrite subtitleText and amountText.
     */
    public final boolean onChangeViewModelDate(MutableLiveData<String> viewModelDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 makes the next pass re-read getImageUrl() and reload iconImage.
     */
    public final boolean onChangeViewModelSubtitle(MutableLiveData<String> viewModelSubtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 re-reads getPageTitle() into valueText. This slot is typed as LiveData rather than
     * MutableLiveData, matching the cast in onFieldChange.
     */
    public final boolean onChangeViewModelLabel(LiveData<String> viewModelLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 re-reads getDescription() into both detailText and dateText.
     */
    public final boolean onChangeViewModelAmount(MutableLiveData<String> viewModelAmount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 re-reads getDateText() into statusText.
     */
    public final boolean onChangeViewModelStatus(MutableLiveData<String> viewModelStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other variable id returns false. A value of the wrong type fails the cast with
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((AbstractPodcastV2ShowProfileViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable AbstractPodcastV2ShowProfileViewModel viewModel) {
        // Bit 0x80 is in all seven masks. A new view model, or null, therefore makes the next pass
        // re-read every source and re-register each slot against the new object's LiveData.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        // Notifies observers of this binding's own viewModel property before asking for a rebind.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void executeBindings() {
        // The flags are copied and cleared in one locked step. A change that arrives during the
        // pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null, so a source that its mask skips, or that is absent because
        // viewModel is null, stays null. The write blocks below use the same masks as the reads,
        // so a skipped value is never written.
        MutableLiveData<List<ListItem>> viewModelItems = null;
        List<ListItem> viewModelItemsGet = null;
        AbstractPodcastV2ShowProfileViewModel viewModel = this.viewModel;
        String viewModelTitleGet = null;
        MutableLiveData<String> viewModelTitle = null;
        String viewModelDateGet = null;
        MutableLiveData<String> viewModelDate = null;
        String viewModelSubtitleGet = null;
        MutableLiveData<String> viewModelSubtitle = null;
        String viewModelLabelGet = null;
        LiveData<String> viewModelLabel = null;
        String viewModelAmountGet = null;
        MutableLiveData<String> viewModelAmount = null;
        String viewModelStatusGet = null;
        MutableLiveData<String> viewModelStatus = null;

        // Mask 0x181 is the items bit plus the view-model and invalidate-all bits. If only
        // getDescription() changed, the snapshot is 0x20, and 0x20 & 0x181 is 0, so this block is
        // skipped; only the two 0x1a0 blocks run.
        if ((dirtyFlags & 0x181L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getEpisodes()
                    viewModelItems = (MutableLiveData) viewModel.getEpisodes();
                }
            // Runs even when viewModel is null; passing null unregisters slot 0 from its earlier
            // LiveData.
            updateLiveDataRegistration(0, viewModelItems);


            // getValue() returns null until the LiveData is first set, and that null is passed on
            // to setItems.
            if (viewModelItems != null) {
                viewModelItemsGet = viewModelItems.getValue();
            }
        }
        if ((dirtyFlags & 0x182L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getShowImageUrl()
                    viewModelTitle = viewModel.getShowImageUrl();
                }
            // Slot 1 must stay paired with case 1 in onFieldChange and with bit 0x2.
            updateLiveDataRegistration(1, viewModelTitle);


            if (viewModelTitle != null) {
                viewModelTitleGet = viewModelTitle.getValue();
            }
        }
        if ((dirtyFlags & 0x184L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getTitle()
                    viewModelDate = viewModel.getTitle();
                }
            updateLiveDataRegistration(2, viewModelDate);


            if (viewModelDate != null) {
                viewModelDateGet = viewModelDate.getValue();
            }
        }
        if ((dirtyFlags & 0x188L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getImageUrl()
                    viewModelSubtitle = viewModel.getImageUrl();
                }
            updateLiveDataRegistration(3, viewModelSubtitle);


            if (viewModelSubtitle != null) {
                viewModelSubtitleGet = viewModelSubtitle.getValue();
            }
        }
        if ((dirtyFlags & 0x190L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getPageTitle()
                    viewModelLabel = viewModel.getPageTitle();
                }
            updateLiveDataRegistration(4, viewModelLabel);


            if (viewModelLabel != null) {
                viewModelLabelGet = viewModelLabel.getValue();
            }
        }
        if ((dirtyFlags & 0x1a0L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getDescription()
                    viewModelAmount = viewModel.getDescription();
                }
            updateLiveDataRegistration(5, viewModelAmount);


            if (viewModelAmount != null) {
                viewModelAmountGet = viewModelAmount.getValue();
            }
        }
        if ((dirtyFlags & 0x1c0L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getDateText()
                    viewModelStatus = viewModel.getDateText();
                }
            updateLiveDataRegistration(6, viewModelStatus);


            if (viewModelStatus != null) {
                viewModelStatusGet = viewModelStatus.getValue();
            }
        }
        // Writes start only after every read, and each uses the same mask as its read, so a value
        // is written only in a pass that fetched it. The description fills both detailText and
        // dateText.
        if ((dirtyFlags & 0x1a0L) != 0) {

            TextViewBindingAdapter.setText(this.detailText, viewModelAmountGet);
            TextViewBindingAdapter.setText(this.dateText, viewModelAmountGet);
        }
        // getTitle() feeds both subtitleText and amountText.
        if ((dirtyFlags & 0x184L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleText, viewModelDateGet);
            TextViewBindingAdapter.setText(this.amountText, viewModelDateGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // Images and list items go through the component's adapter methods rather than direct
            // view calls.
            this.mBindingComponent.getBindingComponentMarker().loadImage(this.iconImage, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            this.mBindingComponent.getBindingComponentMarker().loadImage(this.chevronImage, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            this.mBindingComponent.getBindingComponentMarker().setItems(this.itemList, viewModelItemsGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            TextViewBindingAdapter.setText(this.valueText, viewModelLabelGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            TextViewBindingAdapter.setText(this.statusText, viewModelStatusGet);
        }
    }
}

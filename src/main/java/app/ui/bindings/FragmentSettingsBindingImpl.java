/*
 * Binds the settings layout and keeps the profile view in step with the view model's profile
 * LiveData. mapBindings fills a 33-slot array: slots 0 to 2 are the root, the content layout and
 * the profile view, found by tag, and slots 3 to 32 come from the id table. setViewModel and
 * LiveData changes each set a bit in dirtyFlags and lead to a rebind. executeBindings takes a
 * snapshot of the flags, re-reads the LiveData and pushes its current value into the profile view.
 * All changes to the mask happen while synchronized on this.
 */
package app.ui.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.profile.UserProfileModel;
import app.profile.UserProfileViewModel;
import com.evlario.sen.R;

public class FragmentSettingsBindingImpl extends FragmentSettingsBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot. Slots 0, 1 and 2 are absent because mapBindings finds
        // those views by tag, not by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.settings_login, 3);
        sViewsWithIds.put(R.id.settings_logout, 4);
        sViewsWithIds.put(R.id.subscription_item, 5);
        sViewsWithIds.put(R.id.settings_push_notifications, 6);
        sViewsWithIds.put(R.id.settings_domain, 7);
        sViewsWithIds.put(R.id.settings_top_news, 8);
        sViewsWithIds.put(R.id.settings_auto_play_audio, 9);
        sViewsWithIds.put(R.id.settings_delete_podcasts, 10);
        sViewsWithIds.put(R.id.settings_review, 11);
        sViewsWithIds.put(R.id.settings_feedback, 12);
        sViewsWithIds.put(R.id.settings_terms, 13);
        sViewsWithIds.put(R.id.settings_privacy, 14);
        sViewsWithIds.put(R.id.crashlytics_id, 15);
        sViewsWithIds.put(R.id.crashlytics_reset, 16);
        sViewsWithIds.put(R.id.settings_version_makers_mark, 17);
        sViewsWithIds.put(R.id.scroll_view_settings, 18);
        sViewsWithIds.put(R.id.text_header_settings, 19);
        sViewsWithIds.put(R.id.header_expat, 20);
        sViewsWithIds.put(R.id.header_preferences, 21);
        sViewsWithIds.put(R.id.settings_debug_section_container, 22);
        sViewsWithIds.put(R.id.header_debug_section, 23);
        sViewsWithIds.put(R.id.debug_environment_container, 24);
        sViewsWithIds.put(R.id.text_debug_environment, 25);
        sViewsWithIds.put(R.id.debug_messaging_token_container, 26);
        sViewsWithIds.put(R.id.debug_onboarding_container, 27);
        sViewsWithIds.put(R.id.debug_timble_container, 28);
        sViewsWithIds.put(R.id.switch_timble, 29);
        sViewsWithIds.put(R.id.debug_video_pre_roll_container, 30);
        sViewsWithIds.put(R.id.switch_video_pre_roll, 31);
        sViewsWithIds.put(R.id.composeViewDebugModeConfig, 32);
    }

    // views
    public final android.widget.FrameLayout rootLayout;
    public final android.widget.LinearLayout contentLayout;

    public FragmentSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 33 slots, indexed 0 to 32 as in the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }

    public FragmentSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the one observed local field: the profile LiveData, which executeBindings
        // registers as field 0.
        super(bindingComponent, root, 1
                , (androidx.compose.ui.platform.ComposeView) bindings[32]
                , (android.view.View) bindings[15]
                , (android.view.View) bindings[16]
                , (android.widget.LinearLayout) bindings[24]
                , (android.widget.LinearLayout) bindings[26]
                , (android.widget.LinearLayout) bindings[27]
                , (android.widget.LinearLayout) bindings[28]
                , (android.widget.LinearLayout) bindings[30]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[21]
                , (com.lormeria.shamir.feature.auth.ui.settings.UserSenProfileView) bindings[2]
                , (androidx.core.widget.NestedScrollView) bindings[18]
                , (android.view.View) bindings[9]
                , (android.widget.LinearLayout) bindings[22]
                , (android.view.View) bindings[10]
                , (android.view.View) bindings[7]
                , (android.view.View) bindings[12]
                , (android.view.View) bindings[3]
                , (android.view.View) bindings[4]
                , (android.view.View) bindings[14]
                , (android.view.View) bindings[6]
                , (android.view.View) bindings[11]
                , (android.view.View) bindings[13]
                , (android.view.View) bindings[8]
                , (android.view.View) bindings[17]
                , (android.view.View) bindings[5]
                , (androidx.appcompat.widget.SwitchCompat) bindings[29]
                , (androidx.appcompat.widget.SwitchCompat) bindings[31]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[19]
        );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        // The profile view is tag-mapped in slot 2, so its tag is cleared here just like the
        // root's and the content layout's.
        this.userProfile.setTag(null);
        setRootTag(root);
        // Sets the initial dirty bit and schedules the first bind, which registers the LiveData.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 (0x4) is set, which falls inside the 0x7 test in executeBindings, so the first
            // bind reads the profile even before any view model is set.
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldID, Object observable, int fieldID) {
        switch (localFieldID) {
            case 0:
                // Local field 0 is whatever LiveData executeBindings last registered.
                return onChangeUserProfile((androidx.lifecycle.MutableLiveData<UserProfileModel>) observable, fieldID);
        }
        return false;
    }

    public final boolean onChangeUserProfile(androidx.lifecycle.MutableLiveData<UserProfileModel> UserProfile, int fieldID) {
        // A field id of 0 sets bit 0, named viewModel.profileLiveData in the mapping, and returns
        // true to request a rebind. Example: the LiveData emits, this sets 0x1, and the next
        // executeBindings sees 0x1 & 0x7 = 1 and pushes the new value to the profile view.
        if (fieldID == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable is handled; other ids return false.
        if (generated.BR.viewModel == variableId) {
            setViewModel((UserProfileViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(UserProfileViewModel Model) {
        this.mViewModel = Model;
        synchronized (this) {
            // Bit 1 (0x2) marks a new view model, so the next bind reads the LiveData again from
            // it.
            dirtyFlags |= 0x2L;
        }
        // Tells registered property listeners that property id 16 changed, then asks for a rebind.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // bind sets a new bit and causes another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LiveData profileLiveData = null;
        UserProfileModel userProfileProfile = null;
        UserProfileViewModel viewModel = mViewModel;

        // Any of bits 0 to 2 means the LiveData source or its value may have changed. Example:
        // after setViewModel alone the flags are 0x2, and 0x2 & 0x7 = 2, so the block runs.
        if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {
                // read viewModel.profileLiveData
                profileLiveData = viewModel.getProfileLiveData();
            }
            // Observes the LiveData just read as local field 0. When the view model is null, null
            // is passed here, so no LiveData is observed from this call.
            updateLiveDataRegistration(0, profileLiveData);

            // Reads the current value without waiting for an emission; a null LiveData leaves the
            // model null.
            if (profileLiveData != null) {
                // read the current profile
                userProfileProfile = (UserProfileModel) profileLiveData.getValue();
            }
        }
        // Uses the same mask as the read block, so the profile view gets a model exactly when the
        // profile was re-read, including null when no view model is set.
        if ((dirtyFlags & 0x7L) != 0) {

            this.userProfile.setModel(userProfileProfile);
        }
    }

    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): viewModel.profileLiveData
        flag 1 (0x2L): viewModel
    flag mapping end*/
}

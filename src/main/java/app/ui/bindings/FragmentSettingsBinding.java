/*
 * Exposes typed references to the views of the settings layout that code needs: account,
 * preference and legal rows, two switches, headers, a profile view, the scroll container and a
 * group of debug rows. A subclass finds these in the inflated tree and passes them to the
 * constructor in one fixed order, and the constructor stores each in a final field. The view model
 * is kept in mViewModel and set through an abstract setter, so the subclass can mark its bindings
 * dirty when it changes. The inflate methods load R.layout.fragment_settings, using the default
 * binding component unless one is given.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.profile.UserProfileViewModel;
import com.lormeria.shamir.feature.auth.ui.settings.UserSenProfileView;
import com.evlario.sen.R;

public abstract class FragmentSettingsBinding extends ViewDataBinding {
  /**
   * 31 views are passed by position. Many share the type View or LinearLayout, so an argument out
   * of order compiles but binds the wrong view; the subclass call must follow exactly this order.
   */
  public FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView debugModeConfigView, View crashlyticsId, View crashlyticsReset,
      LinearLayout debugEnvironmentContainer, LinearLayout debugMessagingTokenContainer,
      LinearLayout debugOnboardingContainer, LinearLayout debugTimbleContainer,
      LinearLayout debugVideoPreRollContainer, TextView headerDebugSection,
      TextView headerExpat, TextView headerPreferences, UserSenProfileView userProfile,
      NestedScrollView scrollViewSettings,
      View autoPlayAudio, LinearLayout debugSectionContainer, View deletePodcasts, View domain,
      View feedback, View login, View logout, View privacy, View pushNotifications, View review,
      View terms, View topNews, View versionMakersMark, View subscriptionItem,
      SwitchCompat timbleSwitch, SwitchCompat videoPreRollSwitch, TextView debugEnvironmentText,
      TextView headerSettingsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.debugModeConfigView = debugModeConfigView;
    this.crashlyticsId = crashlyticsId;
    this.crashlyticsReset = crashlyticsReset;
    this.debugEnvironmentContainer = debugEnvironmentContainer;
    this.debugMessagingTokenContainer = debugMessagingTokenContainer;
    this.debugOnboardingContainer = debugOnboardingContainer;
    this.debugTimbleContainer = debugTimbleContainer;
    this.debugVideoPreRollContainer = debugVideoPreRollContainer;
    this.headerDebugSection = headerDebugSection;
    this.headerExpat = headerExpat;
    this.headerPreferences = headerPreferences;
    this.userProfile = userProfile;
    this.scrollViewSettings = scrollViewSettings;
    this.autoPlayAudio = autoPlayAudio;
    this.debugSectionContainer = debugSectionContainer;
    this.deletePodcasts = deletePodcasts;
    this.domain = domain;
    this.feedback = feedback;
    this.login = login;
    this.logout = logout;
    this.privacy = privacy;
    this.pushNotifications = pushNotifications;
    this.review = review;
    this.terms = terms;
    this.topNews = topNews;
    this.versionMakersMark = versionMakersMark;
    this.subscriptionItem = subscriptionItem;
    this.timbleSwitch = timbleSwitch;
    this.videoPreRollSwitch = videoPreRollSwitch;
    this.debugEnvironmentText = debugEnvironmentText;
    this.headerSettingsText = headerSettingsText;
  }

  /**
   * A Compose host placed among the debug rows, exposed so code can set its content.
   */
  public final ComposeView debugModeConfigView;

  public final View crashlyticsId;

  public final View crashlyticsReset;

  public final LinearLayout debugEnvironmentContainer;

  public final LinearLayout debugMessagingTokenContainer;

  public final LinearLayout debugOnboardingContainer;

  public final LinearLayout debugTimbleContainer;

  public final LinearLayout debugVideoPreRollContainer;

  public final TextView headerDebugSection;

  public final TextView headerExpat;

  public final TextView headerPreferences;

  /**
   * The only view the subclass writes to: executeBindings sets its model from the view model's
   * profile LiveData.
   */
  public final UserSenProfileView userProfile;

  /**
   * The scroll container, exposed for code that scrolls the settings list.
   */
  public final NestedScrollView scrollViewSettings;

  public final View autoPlayAudio;

  public final LinearLayout debugSectionContainer;

  public final View deletePodcasts;

  public final View domain;

  public final View feedback;

  public final View login;

  public final View logout;

  public final View privacy;

  public final View pushNotifications;

  public final View review;

  public final View terms;

  public final View topNews;

  public final View versionMakersMark;

  public final View subscriptionItem;

  /**
   * These two switches sit in the debug containers listed above; this class only holds them, and
   * their state is handled elsewhere.
   */
  public final SwitchCompat timbleSwitch;

  public final SwitchCompat videoPreRollSwitch;

  public final TextView debugEnvironmentText;

  public final TextView headerSettingsText;

  /**
   * Read by the subclass's executeBindings to find the profile LiveData; null leaves the profile
   * view with a null model.
   */
  public UserProfileViewModel mViewModel;

  /**
   * The subclass sets a dirty bit and requests a rebind here, so a new view model refreshes the
   * profile view.
   */
  public abstract void setViewModel(UserProfileViewModel viewModel);

  public static FragmentSettingsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component picks the binding component; root and attachToRoot control the parent and whether
   * the view is added to it.
   */
  @Deprecated
  public static FragmentSettingsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, component);
  }
}

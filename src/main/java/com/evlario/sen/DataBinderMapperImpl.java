/*
 * Maps layout resource ids to binding classes for this module's data-binding layouts, and lists
 * other mappers to consult as well. The static layoutIds table turns a resource id into a local
 * index from 1 to 13. getDataBinder switches on that index, checks the root view's tag against the
 * expected "layout/<name>_0" string and constructs the matching binding. getLayoutId goes the
 * other way, from a tag string to a resource id, and convertBrIdToString turns a binding-variable
 * id into its name. All three tables are filled once in static initializers and only read
 * afterwards.
 */
package com.evlario.sen;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.ui.bindings.ActivityLandingBindingImpl;
import app.ui.bindings.AdBannerBindingImpl;
import app.ui.bindings.GeoLocationSheetBindingImpl;
import app.ui.bindings.OnboardingBindingImpl;
import app.ui.bindings.ActiveAudioSheetBinding;
import app.ui.bindings.FragmentFeaturedBindingImpl;
import app.ui.bindings.FragmentFeedbackBindingImpl;
import app.ui.bindings.FragmentSenSyncInstructionsBindingImpl;
import app.ui.bindings.FragmentSenTalkBindingImpl;
import app.ui.bindings.FragmentSettingsBindingImpl;
import app.ui.bindings.FragmentTopNewsOnBoardingBindingImpl;
import app.ui.bindings.LayoutListenLiveMiniPlayerImageBinding;
import app.ui.bindings.ToolbarCustomBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a resource id to a local index, 1 through 13 in the order below. SparseIntArray.get
   * returns 0 for an id that was never put, and both getDataBinder methods treat 0 as a layout
   * this mapper does not handle.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(13);

  static {
    layoutIds.put(R.layout.activity_landing, 1);
    layoutIds.put(R.layout.banner, 2);
    layoutIds.put(R.layout.bottom_sheet_by_geolocation, 3);
    layoutIds.put(R.layout.bottom_sheet_domains_start, 4);
    layoutIds.put(R.layout.fragment_active_audio, 5);
    layoutIds.put(R.layout.fragment_featured, 6);
    layoutIds.put(R.layout.fragment_feedback, 7);
    layoutIds.put(R.layout.fragment_sen_sync_instructions, 8);
    layoutIds.put(R.layout.fragment_sen_talk, 9);
    layoutIds.put(R.layout.fragment_settings, 10);
    layoutIds.put(R.layout.fragment_top_news_on_boarding, 11);
    layoutIds.put(R.layout.layout_listen_live_mini_player_image, 12);
    layoutIds.put(R.layout.toolbar_custom, 13);
  }

  /**
   * Returns a new list of 17 other mappers, with new instances on each call. The capacity of 17
   * equals the number of add calls, so the list never has to grow.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(17);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lormeria.bardeen.core.DataBinderMapperImpl());
    result.add(new com.lormeria.bardeen.feature.audio.DataBinderMapperImpl());
    result.add(new com.lormeria.bardeen.feature.fixture.DataBinderMapperImpl());
    result.add(new com.lormeria.bardeen.feature.media.download.DataBinderMapperImpl());
    result.add(new com.lormeria.bardeen.feature.telvilia.DataBinderMapperImpl());
    result.add(new com.lormeria.bardeen.feature.today.DataBinderMapperImpl());
    result.add(new com.lormeria.eratosthenes.feature.geolocation.DataBinderMapperImpl());
    result.add(new com.lormeria.faraday.view.DataBinderMapperImpl());
    result.add(new com.lormeria.fourier.DataBinderMapperImpl());
    result.add(new com.lormeria.fourier.chromecast.DataBinderMapperImpl());
    result.add(new com.lormeria.maxwell.core.DataBinderMapperImpl());
    result.add(new com.lormeria.sen.base.ui.DataBinderMapperImpl());
    result.add(new com.lormeria.sen.feature.promo.DataBinderMapperImpl());
    result.add(new com.lormeria.shamir.feature.auth.DataBinderMapperImpl());
    result.add(new com.zeerak.riotlivekit.DataBinderMapperImpl());
    result.add(new xyz.bellalor.fourier.stadium.v2.DataBinderMapperImpl());
    return result;
  }

  /**
   * Example: R.layout.banner gives index 2, so the view's tag must equal "layout/banner_0" and an
   * AdBannerBindingImpl is returned. An unknown layout id gives index 0 and returns null without
   * reading the tag. A known id with a null tag throws RuntimeException, and any other tag throws
   * IllegalArgumentException naming the layout and the tag received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is found in layoutIds, so views of layouts outside this
      // table are never checked here.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string. Because equals is used, the whole string,
      // including the _0 suffix, must match.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_landing_0".equals(tag)) {
            return new ActivityLandingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_landing is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/banner_0".equals(tag)) {
            return new AdBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for banner is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/bottom_sheet_by_geolocation_0".equals(tag)) {
            return new GeoLocationSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_by_geolocation is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/bottom_sheet_domains_start_0".equals(tag)) {
            return new OnboardingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_domains_start is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/fragment_active_audio_0".equals(tag)) {
            return new ActiveAudioSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_active_audio is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/fragment_featured_0".equals(tag)) {
            return new FragmentFeaturedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_featured is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/fragment_feedback_0".equals(tag)) {
            return new FragmentFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/fragment_sen_sync_instructions_0".equals(tag)) {
            return new FragmentSenSyncInstructionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sen_sync_instructions is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/fragment_sen_talk_0".equals(tag)) {
            return new FragmentSenTalkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sen_talk is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/fragment_top_news_on_boarding_0".equals(tag)) {
            return new FragmentTopNewsOnBoardingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_top_news_on_boarding is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/layout_listen_live_mini_player_image_0".equals(tag)) {
            return new LayoutListenLiveMiniPlayerImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_listen_live_mini_player_image is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/toolbar_custom_0".equals(tag)) {
            return new ToolbarCustomBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_custom is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in layoutIds, because every matched index either
    // returns a binding or throws.
    return null;
  }

  /**
   * A null or empty array yields null. For a known layout, the first view must carry a tag or
   * RuntimeException is thrown. No case builds a binding here, so every path that does not throw
   * returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * SparseArray.get returns null for an id not in InnerBrLookup, and id 0 maps to "_all".
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Example: "layout/toolbar_custom_0" returns R.layout.toolbar_custom. A null tag, or any tag not
   * among the 13 keys, returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives a null Integer, so the explicit check avoids a NullPointerException from
    // unboxing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holds 17 entries, matching its capacity, keyed by ids from generated.BR. As a nested class, it
   * is initialized on its first use by convertBrIdToString.
   */
  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(17);

    static {
      sKeys.put(0, "_all");
      sKeys.put(generated.BR.audioViewModel, "audioViewModel");
      sKeys.put(generated.BR.betsViewModel, "betsViewModel");
      sKeys.put(generated.BR.data, "data");
      sKeys.put(generated.BR.marketViewModel, "marketViewModel");
      sKeys.put(generated.BR.matchItemViewModel, "matchItemViewModel");
      sKeys.put(generated.BR.matchViewModel, "matchViewModel");
      sKeys.put(generated.BR.oddsViewModel, "oddsViewModel");
      sKeys.put(generated.BR.onboardingViewModel, "onboardingViewModel");
      sKeys.put(generated.BR.playbackState, "playbackState");
      sKeys.put(generated.BR.pollViewModel, "pollViewModel");
      sKeys.put(generated.BR.promoViewModel, "promoViewModel");
      sKeys.put(generated.BR.searchViewModel, "searchViewModel");
      sKeys.put(generated.BR.tabsViewModel, "tabsViewModel");
      sKeys.put(generated.BR.title, "title");
      sKeys.put(generated.BR.upNextViewModel, "upNextViewModel");
      sKeys.put(generated.BR.viewModel, "viewModel");
    }
  }

  /**
   * The 13 keys must stay in step with layoutIds and with the cases in getDataBinder. Otherwise a
   * tag could resolve here to an id that getDataBinder rejects or does not know.
   */
  private static class InnerLayoutIdLookup {
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(13);

    static {
      sKeys.put("layout/activity_landing_0", R.layout.activity_landing);
      sKeys.put("layout/banner_0", R.layout.banner);
      sKeys.put("layout/bottom_sheet_by_geolocation_0", R.layout.bottom_sheet_by_geolocation);
      sKeys.put("layout/bottom_sheet_domains_start_0", R.layout.bottom_sheet_domains_start);
      sKeys.put("layout/fragment_active_audio_0", R.layout.fragment_active_audio);
      sKeys.put("layout/fragment_featured_0", R.layout.fragment_featured);
      sKeys.put("layout/fragment_feedback_0", R.layout.fragment_feedback);
      sKeys.put("layout/fragment_sen_sync_instructions_0", R.layout.fragment_sen_sync_instructions);
      sKeys.put("layout/fragment_sen_talk_0", R.layout.fragment_sen_talk);
      sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout/fragment_top_news_on_boarding_0", R.layout.fragment_top_news_on_boarding);
      sKeys.put("layout/layout_listen_live_mini_player_image_0", R.layout.layout_listen_live_mini_player_image);
      sKeys.put("layout/toolbar_custom_0", R.layout.toolbar_custom);
    }
  }
}

/*
 * Holds typed references to the views of the featured-screen layout, so callers can reach each one
 * without looking it up by id. A concrete subclass finds each view in the inflated tree and passes
 * it to the constructor, which stores it in a final field. The view model field is filled only
 * through the abstract setter. The two static inflate methods are the entry points: the
 * one-argument form calls the two-argument form with the default binding component, which inflates
 * the layout without a parent and without attaching it.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.nextmatch.NextMatchBroadcastUseCase;
import com.lormeria.bardeen.core.ui.ads.BaseAdView;
import com.lormeria.maxwell.feature.news.v2.ui.today.NewsV2TodayView;
import com.lormeria.maxwell.feature.video.ui.compose.today.TodayVideosComposedView;
import com.evlario.sen.R;
import com.evlario.sen.ui.NestedRecyclerView;
import databinding.CardButtonBinding;

public abstract class FragmentFeaturedBinding extends ViewDataBinding {
  /**
   * Arguments are matched by position, not by name. headerGuide, headerMedia and headerVideo all
   * have the type View, so swapping them here or in the subclass call still compiles but binds the
   * wrong views to the fields.
   */
  public FragmentFeaturedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View cardLiveVideo, TextView gamblingHelp, View headerGuide, View headerMedia,
      View headerVideo, NewsV2TodayView newsV2List,
      BaseAdView olympicsAd, RecyclerView recyclerViewNextMatch1,
      RecyclerView recyclerViewNextMatch2, NestedRecyclerView rvMedia,
      BaseAdView streamsAd, TodayVideosComposedView todayFeaturedVideos,
      CardButtonBinding locationWarning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardLiveVideo = cardLiveVideo;
    this.gamblingHelp = gamblingHelp;
    this.headerGuide = headerGuide;
    this.headerVideo = headerVideo;
    this.headerMedia = headerMedia;
    this.newsV2List = newsV2List;
    this.olympicsAd = olympicsAd;
    this.recyclerViewNextMatch1 = recyclerViewNextMatch1;
    this.recyclerViewNextMatch2 = recyclerViewNextMatch2;
    this.rvMedia = rvMedia;
    this.streamsAd = streamsAd;
    this.todayFeaturedVideos = todayFeaturedVideos;
    this.locationWarning = locationWarning;
  }

  public final View cardLiveVideo;

  public final TextView gamblingHelp;

  public final View headerGuide;

  public final View headerVideo;

  public final View headerMedia;

  public final NewsV2TodayView newsV2List;

  public final BaseAdView olympicsAd;

  public final RecyclerView recyclerViewNextMatch1;

  public final RecyclerView recyclerViewNextMatch2;

  public final NestedRecyclerView rvMedia;

  public final BaseAdView streamsAd;

  public final TodayVideosComposedView todayFeaturedVideos;

  /**
   * A nested binding for an included layout, not a plain view; the subclass forwards lifecycle,
   * invalidation and rebinding to it.
   */
  public final CardButtonBinding locationWarning;

  /**
   * Holds whatever was last passed to setViewModel and is null until then.
   */
  public NextMatchBroadcastUseCase mViewModel;

  public abstract void setViewModel(NextMatchBroadcastUseCase viewModel);

  /**
   * Passes a null parent and attachToRoot false, so the caller must add the returned binding's
   * root view to a container itself.
   */
  public static FragmentFeaturedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFeaturedBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates R.layout.fragment_featured and returns the binding created for that layout;
    // component selects the binding component that bound views are given.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_featured, null, false, component);
  }
}

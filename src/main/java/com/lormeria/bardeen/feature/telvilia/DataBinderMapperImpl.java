package com.lormeria.bardeen.feature.telvilia;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Binding mapper of the com.lormeria.bardeen.feature.telvilia module, in the form the data-binding compiler writes
 * for a module none of whose data-binding layouts is in the build: it binds nothing itself and only
 * lists the base adapters' mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The podcast V2 layouts that are in the build.
    if (layoutId == com.evlario.sen.R.layout.fragment_show_list && "layout/fragment_show_list_0".equals(view.getTag())) {
      return new app.databinding.RecyclerBinding(component, view);
    }
    if (layoutId == com.evlario.sen.R.layout.fragment_podcast_v2_onboarding && "layout/fragment_podcast_v2_onboarding_0".equals(view.getTag())) {
      return new app.databinding.FragmentPodcastV2OnboardingBinding(component, view);
    }
    if (layoutId == com.evlario.sen.R.layout.fragment_podcast_v2_search && "layout/fragment_podcast_v2_search_0".equals(view.getTag())) {
      return new app.databinding.FragmentPodcastV2SearchBinding(component, view);
    }
    if (layoutId == com.evlario.sen.R.layout.detail_layout && "layout/detail_layout_0".equals(view.getTag())) {
      return new app.databinding.DetailContentBinding(component, view);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return localId == 0 ? "_all" : null;
  }
}

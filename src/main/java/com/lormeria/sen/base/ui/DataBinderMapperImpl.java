/*
 * Turns layout ids into view bindings for two layouts, checking the root view's tag before
 * building a binding. The layoutIds table maps a layout id to a small internal number that
 * getDataBinder switches on. An id missing from the table gives 0, and the method then returns
 * null. getLayoutId goes the other way, from a tag string to a layout id through
 * InnerLayoutIdLookup. collectDependencies returns the other mapper instances this one depends on.
 */
package com.lormeria.sen.base.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.ComposeLayoutIds;

import databinding.ComposeViewBindingImpl;
import databinding.CardButtonBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps layout resource ids to the internal ids handled below.
  public static final SparseIntArray layoutIds = new SparseIntArray(2);

  static {
    // Internal ids start at 1 because SparseIntArray.get returns 0 for a missing key, and the
    // checks below treat 0 as unknown.
    layoutIds.put(ComposeLayoutIds.BASE_COMPOSE_FRAGMENT, 1);
    layoutIds.put(ComposeLayoutIds.VIEW_LOCATION_WARNING_ACTIVE_AUDIO, 2);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list is built on each call; its capacity of 5 matches the five mappers added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lormeria.bardeen.core.DataBinderMapperImpl());
    result.add(new com.lormeria.bardeen.feature.telvilia.DataBinderMapperImpl());
    result.add(new com.lormeria.eratosthenes.feature.geolocation.DataBinderMapperImpl());
    result.add(new com.lormeria.faraday.view.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, an unmapped layoutId gives 0 here, so the switch is skipped and null is
    // returned.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // A mapped layout whose root view has no tag throws rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case 1: {
          // The tag must equal this exact string; any other value throws just below.
          if("layout/layout_base_compose_fragment_0".equals(tag)) {
            return new ComposeViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_base_compose_fragment is invalid. Received: " + tag);
        }
        case 2: {
          if("layout/view_location_warning_active_audio_0".equals(tag)) {
            return new CardButtonBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_location_warning_active_audio is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Only views[0]'s tag is checked, and no multi-view binding exists for either mapped layout,
    // so a tagged first view still leads to null.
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

  @Override
  public String convertBrIdToString(int localId) {
    // InnerBrLookup holds only key 0, so any other localId gives null from SparseArray.get.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both return 0, the same not-found value layoutIds uses.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(2);

    static {
      // These keys must equal the tag strings compared in getDataBinder, or the tag lookup and
      // binding creation would disagree.
      sKeys.put("layout/layout_base_compose_fragment_0", ComposeLayoutIds.BASE_COMPOSE_FRAGMENT);
      sKeys.put("layout/view_location_warning_active_audio_0", ComposeLayoutIds.VIEW_LOCATION_WARNING_ACTIVE_AUDIO);
    }
  }
}

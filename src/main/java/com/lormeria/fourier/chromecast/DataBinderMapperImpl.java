/*
 * Routes data-binding requests for the cast video controller layout to its binding class, and
 * lists two other mappers as dependencies. getLayoutId turns a root view tag into a layout id
 * through InnerLayoutIdLookup; getDataBinder turns that layout id into a case number through
 * layoutIds, checks the view tag, then builds the binding. convertBrIdToString reads binding
 * variable names from InnerBrLookup.
 */
package com.lormeria.fourier.chromecast;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding2.ActiveCastVideoBindingImpl;
import layouts.LayoutIds;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * SparseIntArray.get returns 0 for unregistered ids, so case numbers start at 1 and 0 means this
   * mapper does not handle the layout.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(LayoutIds.ACTIVITY_CAST_VIDEO_CONTROLLER, 1);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lormeria.fourier.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int id = layoutIds.get(layoutId);
    if(id > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(id) {
        case  1: {
          // Only the exact tag is accepted; a tagged view with any other tag throws rather than
          // returning null.
          if ("layout/activity_cast_video_controller_0".equals(tag)) {
            return new ActiveCastVideoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_cast_video_controller is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int id = layoutIds.get(layoutId);
    if(id > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No cases exist here, so a registered layout id with a tagged first view still returns
      // null.
      switch(id) {
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Unregistered ids give null; id 0 gives "_all".
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unknown tags map to 0, the same "not handled" value used by layoutIds.
    return tmpVal == null ? 0 : tmpVal;
  }

  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(generated.BR.viewModel, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/activity_cast_video_controller_0", LayoutIds.ACTIVITY_CAST_VIDEO_CONTROLLER);
    }
  }
}

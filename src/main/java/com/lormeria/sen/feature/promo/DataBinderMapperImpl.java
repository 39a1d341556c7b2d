/*
 * Maps this module's data-binding layout ids and view tags to binding classes, and lists the other
 * binding mapper modules it depends on. The static layoutIds table turns a layout id into a local
 * index. getDataBinder checks the root view's tag against the expected tag string before it
 * creates a CardFrameItemBinding, and getLayoutId looks up the other way, from tag to layout id.
 */
package com.lormeria.sen.feature.promo;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.resources.misc.MainLayoutIds;

import app.ui.binding.CardFrameItemBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Only MainLayoutIds.layoutMainActivity is registered, under local index 1. SparseIntArray.get
     * returns 0 for an id that is not present, so 0 means this mapper does not handle the layout.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(1);

    static {
        layoutIds.put(MainLayoutIds.layoutMainActivity, 1);
    }

    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        ArrayList arrayList = new ArrayList(3);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.lormeria.faraday.view.DataBinderMapperImpl());
        arrayList.add(new com.lormeria.sen.base.ui.DataBinderMapperImpl());
        return arrayList;
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int i) {
        int localizedLayoutId = layoutIds.get(i);
        // An id that is not in layoutIds yields 0, so execution skips to return null.
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (localizedLayoutId == 1) {
                // The tag must match exactly. A view whose tag names another layout or variant is
                // rejected with its actual tag in the message.
                if (!"layout/view_promo_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_promo is invalid. Received: " + tag);
                }
                return new CardFrameItemBinding(component, view);
            }
        }
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int i) {
        // This mapper never builds a multi-root binding. It returns null for no views, an unknown
        // id or a tagged first view, and throws only when the id is known and the first view has
        // no tag.
        if (views == null || views.length == 0 || layoutIds.get(i) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public String convertBrIdToString(int localId) {
      return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public int getLayoutId(String tag) {
      // A null or unknown tag gives 0, the same not-found value that layoutIds uses.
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
      static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(1);

      static {
        sKeys.put("layout/view_promo_0", MainLayoutIds.layoutMainActivity);
      }
    }
}

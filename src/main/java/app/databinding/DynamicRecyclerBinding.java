/*
 * Abstract data-binding base for a layout whose BardeenDynamicRecyclerView is filled from a
 * PodcastV2HomeViewModel; the constructor only stores the recycler view, which a subclass passes
 * in after view mapping.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lormeria.bardeen.core.ui.recyclerview.dynamic.BardeenDynamicRecyclerView;

import app.home.PodcastV2HomeViewModel;

public abstract class DynamicRecyclerBinding extends ViewDataBinding {
    public final BardeenDynamicRecyclerView recyclerView;
    public PodcastV2HomeViewModel viewModel;

    public DynamicRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount, BardeenDynamicRecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}

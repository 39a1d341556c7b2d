/*
 * Abstract data-binding base for a layout holding one RecyclerView and a ShowListViewModel;
 * subclasses supply setViewModel and the binding pass. Both inflate overloads end in
 * ViewDataBinding.inflateInternal with the layout id BardeenPodcastV2BindingVariables.showList,
 * and the three-argument one passes DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import generated.BardeenPodcastV2BindingVariables;

import podcast.showlist.ShowListViewModel;

public abstract class BaseBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public ShowListViewModel viewModel;

    public BaseBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public static BaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast throws ClassCastException if the binding created for this layout is not a
        // BaseBinding subclass.
        return (BaseBinding) ViewDataBinding.inflateInternal(inflater, BardeenPodcastV2BindingVariables.showList, root, attachToRoot, component);
    }

    public abstract void setViewModel(ShowListViewModel viewModel);
}

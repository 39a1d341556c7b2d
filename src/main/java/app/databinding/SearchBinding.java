/*
 * Abstract data-binding base for the search layout, holding the root view, results RecyclerView,
 * FaradaySearchView and PodcastSearchViewModel for subclasses to bind. The three-argument inflate
 * delegates with DataBindingUtil's default component, and the four-argument one inflates the
 * fragmentPodcastV2Search layout through ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import generated.BardeenPodcastV2BindingVariables;

import app.podcast.ui3.PodcastSearchViewModel;

import com.lormeria.faraday.view.search.FaradaySearchView;

public abstract class SearchBinding extends ViewDataBinding {
    public final View rootView;
    public final RecyclerView resultsList;
    public final FaradaySearchView searchView;
    public PodcastSearchViewModel viewModel;

    public SearchBinding(Object _bindingComponent, View _root, int _localFieldCount, View rootView, RecyclerView resultsList, FaradaySearchView searchView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootView = rootView;
        this.resultsList = resultsList;
        this.searchView = searchView;
    }

    public static SearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast throws ClassCastException if the binding created for that layout is not a
        // SearchBinding subclass.
        return (SearchBinding) ViewDataBinding.inflateInternal(inflater, BardeenPodcastV2BindingVariables.fragmentPodcastV2Search, root, attachToRoot, component);
    }

    public abstract void setViewModel(PodcastSearchViewModel viewModel);
}

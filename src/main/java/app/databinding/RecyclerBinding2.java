/*
 * Abstract data-binding base for a layout with one RecyclerView and a PlaylistSeeAllViewModel
 * field; the constructor only stores the recycler view supplied by the subclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import podcast.playlist.PlaylistSeeAllViewModel;

public abstract class RecyclerBinding2 extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public PlaylistSeeAllViewModel viewModel;

    public RecyclerBinding2(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

}

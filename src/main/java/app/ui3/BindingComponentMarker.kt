/*
 * Data-binding adapters that push ListItem lists into RecyclerView and ViewPager2 adapters, and
 * set ImageView content from a resource id or a URL. Both list paths go through submitItems. It
 * acts only when the view's adapter is a BaseListAdapter, and it logs failures instead of throwing
 * them.
 */
package app.ui3

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ui4.loadImageCropped
import app.ui4.loadImageFitView
import timber.log.Timber
import recycler.BaseListAdapter
import recycler.ListItem

open class BindingComponentMarker {

    companion object {
        const val defaultPosition = 0
    }

    /**
     * Because of requireAll = true, the binding applies only when submitItems is set in the
     * layout. A null view reaches submitItems with a null adapter, so nothing happens.
     */
    @BindingAdapter(value = ["submitItems"], requireAll = true)
    fun RecyclerView?.setRecyclerItems(list: List<ListItem>?) {
        submitItems(this?.adapter, list)
    }

    @BindingAdapter(value = ["items", "initPosition"], requireAll = false)
    fun ViewPager2?.setPagerItems(list: List<ListItem>?, position: Int?) {
        submitItems(this?.adapter, list) {
            // Jumps to position without a scroll animation once the list is committed (a list that
            // replaces another is diffed off the main thread; an empty pager ignores the jump).
            if (position != null) this?.setCurrentItem(position, false)
        }
    }

    @BindingAdapter(value = ["imageRes"], requireAll = true)
    fun ImageView.setImageResId(resId: Int?) {
        // A null id becomes 0, which setImageResource treats as no drawable, so the image is
        // cleared.
        setImageResource(resId ?: 0)
    }

    @BindingAdapter(value = ["imageLink"], requireAll = true)
    fun ImageView.setImageUrl(imageUrl: String?) {
        // A non-null URL is loaded cropped. A null URL clears the current drawable so the view
        // does not keep showing an earlier image.
        imageUrl?.let {
            loadImageCropped(imageUrl)
        } ?: run {
            setImageDrawable(null)
        }
    }

    @BindingAdapter(value = ["imageLinkScaled"], requireAll = true)
    fun ImageView.setImageUrlScaled(imageUrl: String?) {
        imageUrl?.let {
            // This is the same null handling as setImageUrl, but the image is scaled to fit the
            // view instead of cropped.
            loadImageFitView(imageUrl)
        } ?: run {
            setImageDrawable(null)
        }
    }

    // The generated bindings call the adapters above under these names.
    fun setItems(view: RecyclerView?, list: List<ListItem>?) = view.setRecyclerItems(list)

    fun setPages(view: ViewPager2?, list: List<ListItem>?, position: Int?) = view.setPagerItems(list, position)

    fun setImage(view: ImageView, resId: Int?) = view.setImageResId(resId)

    fun loadImage(view: ImageView, imageUrl: String?) = view.setImageUrl(imageUrl)

    /**
     * The as? cast turns a null adapter, or an adapter of another type, into a silent no-op. In
     * that case the committed callback never runs, so the pager position is not applied.
     */
    private fun submitItems(adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>?, list: List<ListItem>?, committed: Runnable? = null) {
        try {
            (adapter as? BaseListAdapter<ListItem, *>)?.submitList(list, committed)
        } catch (e: Exception) {
            // The adapter is logged with the exception rather than rethrown, so a failing submit
            // does not break the rest of the binding pass.
            Timber.e(e, "While using binding adapter for %s", adapter)
        }
    }
}

package recycler

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui4.DimensionUtils

abstract class BaseViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {

    open fun bind2(item: T?) = bind(item)

    /** The older holders bind here; [bind2] hands each item on to it. */
    open fun bind(item: T?) {}

    fun bindText(view: TextView?, text: CharSequence?) {
        // Null or blank text hides the view, so empty labels take no space.
        view?.visibility = DimensionUtils.visibilityOf(text?.isNotBlank() ?: false)
        view?.text = text
    }

    @JvmName("bindTextOf")
    fun TextView?.bindText(text: CharSequence?) = bindText(this, text)
}

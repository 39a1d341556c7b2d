/*
 * Base for recycler items that build and bind their own views. createAndBindView creates a view,
 * stores it in view and binds it, while bindSharedView reuses the view stored by another model of
 * the same class. Item id and type both default to hashCode, so equal models share them.
 */
package ui.dynamic

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import recycler.ListItem

/**
 * Base model for an item of a dynamic recycler view that creates and binds its own view.
 */
abstract class DynamicRecyclerModel<out V: View>: ListItem() {

    internal var view: @UnsafeVariance V? = null
    fun asModel(): DynamicRecyclerModel<View> = this

    fun createAndBindView(context: Context): V {
        return createView(context).also {
            view = it
            bindView(it)
        }
    }

    open fun inflateLayout(context: Context, layoutRes: Int): View {
        return LayoutInflater.from(context).inflate(layoutRes, null, false)
    }

    open fun layoutParams(): FrameLayout.LayoutParams {
        return FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
    }

    abstract fun createView(context: Context): V
    abstract fun bindView(view: @UnsafeVariance V?)
    open fun isRecyclable() = false
    open fun getItemId() = hashCode().toLong()
    open fun getItemType() = hashCode()
    /**
     * Reuses the other model's view only when both have the same class; otherwise view becomes
     * null and bindView receives null, so implementations must tolerate it.
     */
    open fun bindSharedView(model: DynamicRecyclerModel<*>?): View? {
        @Suppress("UNCHECKED_CAST")
        val view = if (model?.javaClass == javaClass) model?.view as? V else null
        this.view = view
        bindView(view)
        return this.view
    }

}

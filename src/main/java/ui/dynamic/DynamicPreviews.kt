/*
 * Fills a BardeenDynamicRecyclerView with three TextView placeholder items; preview only delegates
 * to populatePreview.
 */
package ui.dynamic

import android.content.Context
import android.widget.TextView
import com.lormeria.bardeen.core.ui.recyclerview.dynamic.BardeenDynamicRecyclerView

fun BardeenDynamicRecyclerView.preview() = populatePreview()

fun BardeenDynamicRecyclerView.populatePreview() {

    data class Preview(
            val index: Int = 0
    ): DynamicRecyclerModel<TextView>() {
        override fun bindView(view: TextView?) {
            view?.text = "Hello $index"
        }

        override fun createView(context: Context): TextView {
            return TextView(context)
        }
    }

    val items = listOf (
            Preview(),
            Preview(),
            Preview()
    )

    // copy gives each item its list position, so the texts read Hello 0, 1 and 2, and the
    // otherwise equal data-class items get distinct hashCodes, which the base uses as item id and
    // type.
    setUiModel(items.mapIndexed { i, it -> it.copy(index = i).asModel() })
}

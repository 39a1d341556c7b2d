/*
 * Shows a titled carousel of TodayItem cards with a see-all button. Construction inflates the
 * layout named by BardeenTodayBindingVariables and connects the RecyclerView to a CarouselAdapter,
 * an edge spacing decoration and a recycled-view pool that all instances share. The view starts
 * hidden. Callers then use setList to fill the list and set visibility, bindHeader to set the
 * title and button, and setLambdas to attach click handling. applyListLayout turns the list
 * vertical. One LazyClickConfig is given to the adapter and also used by the see-all button, so
 * binding it once serves both.
 */
package com.lormeria.bardeen.feature.today.ui.carousel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.audio2.BardeenTodayBindingVariables
import audio2.R
import app.carousel2.CarouselAdapter
import app.carousel2.bindCarousel
import app.click.ClickConfig
import app.click.ClickPayload
import app.click.LazyClickConfig
import app.ui.decoration.EdgeSpacingDecoration
import com.lormeria.bardeen.feature.today.ui.today.TodayItem
import app.ui4.dp
import app.extensions.hide as hideView
import app.extensions.show as showView
import app.ui4.visibilityOf
import java.lang.ref.WeakReference

class CarouselView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(
    context, attrs, defStyleAttr
) {
    /**
     * Built before any ClickConfig exists; setLambdas binds it later.
     */
    private val logger = LazyClickConfig(CarouselView::class.java)
    private val adapter = CarouselAdapter(logger)
    /**
     * Kept as a field so applyListLayout can remove this exact instance.
     */
    private val itemDecoration = EdgeSpacingDecoration(6)

    private val recyclerView: RecyclerView
    private val titleView: TextView
    private val actionButton: Button
    private val footerView: View

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            BardeenTodayBindingVariables.carouselLayout, this
        )
        footerView = findViewById(R.id.footer)
        recyclerView = findViewById(R.id.recycler)
        titleView = findViewById(R.id.title)
        actionButton = findViewById(R.id.action_button)

        // Turned off so the inner list does not join nested scrolling with a scrolling parent.
        recyclerView.isNestedScrollingEnabled = false

        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(itemDecoration)
        // Lets view holders scrolled out of one carousel be reused by another.
        recyclerView.setRecycledViewPool(sharedPool)
        // Stays hidden until setList receives a non-empty list.
        visibility = visibilityOf(false)

        if (isInEditMode) {
            bindCarousel(this, context)
        }
    }

    fun clearLayoutAnimation() {
        recyclerView?.layoutAnimation = null
    }

    /**
     * The orientation only changes if the inflated layout manager is a LinearLayoutManager. The
     * call also removes the edge spacing and list padding, and puts a 7dp bottom gap on the footer
     * instead.
     */
    fun applyListLayout() {
        // Vertical list...
        (recyclerView?.layoutManager as? LinearLayoutManager)?.orientation =
            LinearLayoutManager.VERTICAL
        recyclerView?.removeItemDecoration(itemDecoration)

        // Footer spacing...
        recyclerView?.setPadding(0, 0, 0, 0)
        footerView?.updatePadding(bottom = 7.dp)
    }

    fun bindHeader(
        @StringRes titleRes: Int?,
        titleText: String? = null,
        @StringRes buttonTextRes: Int?,
        onSeeAllClickedPayload: ClickPayload?,
    ) {
        // A title resource takes priority over titleText, and 0 counts as no resource. For
        // example, (0, "News") shows "News", while (null, "") hides the title.
        if (titleRes != null && titleRes != 0) {
            titleView?.showView()
            titleView?.setText(titleRes)
        } else if (titleText != null && titleText.isNotEmpty()) {
            titleView?.showView()
            titleView?.setText(titleText)
        } else {
            titleView?.hideView()
        }

        actionButton?.visibility = if (buttonTextRes != null) {
            visibilityOf(true)
        } else {
            // INVISIBLE keeps the button's space in the header, so the title layout does not shift
            // when the button is absent.
            View.INVISIBLE
        }
        buttonTextRes?.let {
            actionButton?.setText(it)
        }
        // The listener is set on every call; with a null payload a click does nothing.
        actionButton?.setOnClickListener {
            onSeeAllClickedPayload?.let {
                logger.onSeeAllClick.onClick(it)
            }
        }
    }

    fun setLambdas(carouselClickHelper: ClickConfig) {
        logger.bind(carouselClickHelper)
    }

    fun setList(list: List<TodayItem>?) {
        // The list is passed to the adapter even when it is null.
        adapter.submitList(list)
        // A null list hides the view as GONE, and an empty list goes through visibilityOf(false).
        visibility = if (list != null) visibilityOf(list.isNotEmpty()) else GONE
    }

    /**
     * Lets a function-typed handler be called with onClick syntax.
     */
    private fun ((ClickPayload) -> Unit).onClick(payload: ClickPayload) = invoke(payload)

    companion object {
        private var sharedPoolRef = WeakReference<RecyclerView.RecycledViewPool>(null)

        // One pool for all carousels, held weakly so it can be collected
        private val sharedPool: RecyclerView.RecycledViewPool
            get() {
                // Holding the pool in a local strong reference keeps it from being collected
                // between the check and the return.
                var pool = sharedPoolRef.get()
                if (pool == null) {
                    pool = RecyclerView.RecycledViewPool()
                    sharedPoolRef = WeakReference(pool)
                }
                return pool
            }
    }
}

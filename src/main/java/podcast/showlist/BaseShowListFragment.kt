/*
 * Shows a grid of shows for a subclass that supplies the view model, category id and name, click
 * config and analytics. createView inflates the binding and hands it the lifecycle owner and view
 * model. setupRecycler then attaches the adapter, lays out the grid and asks the view model to
 * start loading.
 */
package podcast.showlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsManager
import app.click.ClickConfig
import app.databinding.BaseBinding
import app.ui.decoration.GridSpacingDecoration
import app.view2.ViewCachingFragment
import app.ui4.dp
import ext.setupGridLayout
import res.R

abstract class BaseShowListFragment : ViewCachingFragment() {

    abstract val viewModel: ShowListViewModel
    abstract val categoryId: Long?
    abstract val categoryName: String?
    abstract val carouselClickHelper: ClickConfig
    abstract val analyticsManager: AnalyticsManager

    /**
     * The adapter is built on first access of showAdapter, so carouselClickHelper is read only
     * then. Reading an abstract property in the base initializer would run before the subclass has
     * set it.
     */
    private val adapterLazy: Lazy<ShowListAdapter> = lazy {
        ShowListAdapter(carouselClickHelper)
    }

    val showAdapter: ShowListAdapter
        get() = adapterLazy.value

    /**
     * This is assigned in createView. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: BaseBinding

    private fun setupRecycler() {
        binding.recyclerView.apply {
            adapter = showAdapter
            setupRecyclerView(this)
        }

        // categoryName goes in as the view model's query, so it only selects shows when categoryId
        // is null.
        viewModel.setParameters(categoryId, categoryName)
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false for attach lets the container supply layout params without adding the view
        // twice.
        binding = BaseBinding.inflate(inflater, container, false)
            .apply {
                lifecycleOwner = this@BaseShowListFragment
                this.viewModel = this@BaseShowListFragment.viewModel
            }
        val view = binding.root

        // This must follow the binding assignment, because setupRecycler reads binding.
        setupRecycler()

        return view
    }

    fun setupRecyclerView(recyclerView: RecyclerView) {
        // Items are at least 180dp wide. The setup callback receives a value that the spacing
        // decoration uses as its span count.
        recyclerView.setupGridLayout(
            minItemWidth = 180.dp,
            setup = {
                recyclerView.addItemDecoration(
                    GridSpacingDecoration(
                        spacing = 13.dp,
                        topSpacing = 18.dp,
                        bottomSpacing = 18.dp,
                        spanCount = it
                    )
                )
            },
            getSpanSize = { false }
        )
        // The bottom padding is 24dp plus the bottom navigation height, so the last row can scroll
        // clear of that bar.
        val extraPadding = resources.getDimensionPixelSize(R.dimen.bottom_nav_size)
        recyclerView.setPadding(16.dp, 0, 16.dp, 24.dp + extraPadding)
    }
}

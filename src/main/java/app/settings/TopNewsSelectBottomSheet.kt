/*
 * Shows a bottom sheet dialog that lists every NewsSource value and marks the one currently stored
 * as the top news. Tapping an item saves it, sends it to the update use case on an IO coroutine,
 * posts a TopNewsHolder event and closes the sheet. Subclasses supply the layout resource and the
 * RecyclerView inside it. onCreateDialog inflates and binds the layout and sets behavior, which
 * onStart and onItemClick both rely on.
 */
package app.settings

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsManager
import app.network.UpdateAttributeServiceUseCase
import app.session.TopNewsHolder
import butterknife.ButterKnife
import com.evlario.sen.R
import com.evlario.sen.ui.RecyclerItemClickListener
import com.evlario.sen.ui.settings.TopNewsRecyclerAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import geo.FerdinandPreferences as TopNewsPreferences
import geo.NewsSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

abstract class TopNewsSelectBottomSheet (private val layoutResId: Int) : BottomSheetDialogFragment(),
    RecyclerItemClickListener.OnItemClickListener {

    lateinit var behavior: BottomSheetBehavior<*>

    lateinit var topNewsAdapter: TopNewsRecyclerAdapter

    private var updateJob : Job? = null

    private val sportRepo: TopNewsPreferences by inject()

    private val analyticsManager: AnalyticsManager by inject()

    private val viewModel: UpdateAttributeServiceUseCase by inject()

    private fun updateSportAttribute(newsSource: NewsSource) {

        // Cancels any update still running from an earlier tap before a new one starts.
        updateJob?.cancel()

        // This scope is not tied to the fragment, so the update is not cancelled when dismiss()
        // runs at the end of onItemClick.
        updateJob = CoroutineScope(Dispatchers.IO).launch {
            viewModel.updateSportAttribute(newsSource)
        }

    }

    abstract fun hasMultipleSelection() : Boolean

    abstract fun getRecyclerView(): RecyclerView?

    private fun setupViews(it: RecyclerView) {
        // topNewsAdapter is assigned inside this coroutine, and onItemClick reads it.
        lifecycleScope.launch {
            topNewsAdapter = TopNewsRecyclerAdapter(this@TopNewsSelectBottomSheet,
                NewsSource.values()
            )
            topNewsAdapter.setSelectedItem(
                sportRepo.getTopNews()
            )
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = topNewsAdapter
            it.addOnItemTouchListener(
                RecyclerItemClickListener(it, this@TopNewsSelectBottomSheet)
            )
            it.isNestedScrollingEnabled = false
        }
    }

    override fun onStart() {
        super.onStart()
        // Opens the sheet fully each time the dialog starts.
        behavior.setState( BottomSheetBehavior.STATE_EXPANDED)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setStyle(STYLE_NORMAL, R.style.AppTheme_RoundedBottomSheet)

        // build view
        val dialog = super.onCreateDialog(savedInstanceState)
        val contentView: View = View.inflate(requireContext(), layoutResId, null)
        // Binds before getRecyclerView is called below, so fields bound from the layout are
        // already set.
        ButterKnife.bind(this, contentView);
        dialog.setContentView(contentView)


        // The parent exists only after setContentView, so this must follow it.
        behavior = BottomSheetBehavior.from((contentView.parent as View))

        // If no RecyclerView is returned, list setup is skipped.
        getRecyclerView()?.let { setupViews(it) }

        return dialog
    }

    override fun onItemClick(parent: RecyclerView, view: View, position: Int) {
        lifecycleScope.launch {
            // When the adapter is not selectable, taps are ignored and the sheet stays open.
            if (!topNewsAdapter.selectable)
                return@launch
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
            val topNews = topNewsAdapter.getItem(position)
            sportRepo.setTopNews(
                topNews
            )
            updateSportAttribute(topNews)
            org.greenrobot.eventbus.EventBus.getDefault().post(TopNewsHolder(topNews))
            dismiss()

        }
    }

}

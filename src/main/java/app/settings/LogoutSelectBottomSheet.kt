/*
 * Shows a bottom sheet dialog whose list offers logout, account deletion and cancel, and reports
 * the tapped row's position over the default EventBus. onCreateDialog inflates the subclass layout
 * and stores the sheet behavior. When the subclass supplies a RecyclerView, onCreateDialog passes
 * it to setupViews. onStart then expands the sheet, and onItemClick collapses, posts and dismisses
 * it.
 */
package app.settings

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsManager
import geo.FerdinandPreferences as AppPreferences
import app.session.ItemCount
import butterknife.ButterKnife
import com.evlario.sen.R
import com.evlario.sen.ui.RecyclerItemClickListener
import com.evlario.sen.ui.settings.LogoutRecyclerAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject

abstract class LogoutSelectBottomSheet(@LayoutRes private val layoutResId: Int)
    : BottomSheetDialogFragment(), RecyclerItemClickListener.OnItemClickListener
{

    private val primaryService: AppPreferences by inject()


    private val secondaryService: AnalyticsManager by inject()

    abstract fun getRecyclerView(): RecyclerView?
    abstract fun isDismissOnItemClick(): Boolean
    // Assigned in onCreateDialog, which the dialog fragment runs before onStart reads it.
    private lateinit var behavior: BottomSheetBehavior<*>
    lateinit var logoutAdapter: LogoutRecyclerAdapter
        private set

    fun setupViews(recyclerView: RecyclerView) {
        lifecycleScope.launch {
            // Row order fixes the posted position: 0 is logout, 1 is delete account and 2 is
            // cancel.
            val items = arrayOf(
                requireContext().getString(R.string.logout),
                requireContext().getString(R.string.delete_my_account),
                requireContext().getString(R.string.cancel)
            )
            logoutAdapter = LogoutRecyclerAdapter(this@LogoutSelectBottomSheet, items)
            recyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = logoutAdapter
                addOnItemTouchListener(RecyclerItemClickListener(this, this@LogoutSelectBottomSheet))
                isNestedScrollingEnabled = false
            }
        }
    }

    override fun onStart() {
        super.onStart()
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Set before super.onCreateDialog so the rounded theme applies to the dialog it builds.
        setStyle(STYLE_NORMAL, R.style.AppTheme_RoundedBottomSheet)
        val dialog = super.onCreateDialog(savedInstanceState)
        val view = View.inflate(context, this.layoutResId, null)
        ButterKnife.bind(this, view)
        dialog.setContentView(view)
        // Must follow setContentView, because before that the inflated view has no parent to read
        // the behavior from.
        behavior = BottomSheetBehavior.from(view.parent as View)
        getRecyclerView()?.also {
            setupViews(it)
        }
        return dialog
    }

    override fun onItemClick(parent: RecyclerView, view: View, position: Int) {
        lifecycleScope.launch {
            // Clicks are ignored while the adapter reports it is disabled. Otherwise the sheet
            // collapses, the row position is broadcast as an ItemCount and the dialog closes.
            if(logoutAdapter.isEnabled()) {
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                EventBus.getDefault().post(ItemCount(position))
                dismiss()
            }
        }
    }
}

/*
 * A bottom sheet lists the environment names from a string array resource and marks the one stored
 * in the user repository as selected. A tap saves the new choice, resets session and cached data,
 * and relaunches the app. onCreateDialog inflates and binds the layout, takes the sheet behavior
 * from the content's parent, and starts the list setup in a coroutine. onStart then expands the
 * sheet. The behavior field must be set in onCreateDialog before onStart or onItemClick reads it.
 */
package com.evlario.sen.ui.settings

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.persistence.unstructured.UnstructuredRepository
import app.user.repository.UserProfileRepository
import app.user.repository.UserRepository
import butterknife.BindView
import butterknife.ButterKnife
import com.lormeria.sen.data.model.server.EntitlementsResponse
import com.lormeria.sen.data.model.server.NewsForYouResponse
import com.lormeria.sen.data.model.server.TeamsListResponse
import com.evlario.sen.R
import com.evlario.sen.ui.RecyclerItemClickListener
import com.evlario.sen.ui.landing.LandingActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch
import timber.log.Timber
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

class SettingsEnvironmentSelectBottomSheet : BottomSheetDialogFragment(), RecyclerItemClickListener.OnItemClickListener {
    @JvmField @BindView(R.id.recycler_view_settings_environment)
    var rv: RecyclerView? = null
    @JvmField @BindView(R.id.scroll_settings_environment)
    var scroll: NestedScrollView? = null
    private lateinit var behavior: BottomSheetBehavior<*>
    private lateinit var environmentAdapter: EnvironmentRecyclerAdapter

    private val environmentStore: UserProfileRepository by inject()

    private val debugSettings: UserRepository by inject()

    private val entitlementsRepository: UnstructuredRepository<EntitlementsResponse> by inject(named("BEAN_ENTITLEMENTS_REPOSITORY"))
    private val teamsListRepository: UnstructuredRepository<TeamsListResponse> by inject(named("BEAN_NFY_TEAMSLIST_REPOSITORY"))
    private val newsListRepository: UnstructuredRepository<NewsForYouResponse> by inject(named("BEAN_NFY_NEWSLIST_REPOSITORY"))

    /**
     * Writes null into the entitlements repository. Purchases are restored only when the host is
     * LandingActivity; under any other host only the clearing happens.
     */
    private suspend fun clearEntitlementsAndSyncPaywallPurchases() {
        entitlementsRepository.put(null)
        val activity = activity
        if (activity != null && activity is LandingActivity) {
            activity.getPaywallManager().restorePurchases(activity, false)
        }
    }

    /**
     * Writes null into both News For You repositories, the news list first, then the teams list.
     */
    private suspend fun clearNewsForYouDataFromLocal() {
        newsListRepository.put(null)
        teamsListRepository.put(null)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs after onCreateDialog, so behavior is already initialized here.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style must be set before super.onCreateDialog builds the dialog, or this instance
        // would not use the rounded theme.
        setStyle(STYLE_NORMAL, R.style.AppTheme_RoundedBottomSheet)
        val dialog = super.onCreateDialog(savedInstanceState)
        val contentView = View.inflate(context, R.layout.bottom_sheet_settings_environment, null)
        // Binding fills rv and scroll from the inflated view. If a view is missing, its field
        // stays null and the matching step below is skipped.
        ButterKnife.bind(this, contentView)
        dialog.setContentView(contentView)
        // contentView only gets a parent from setContentView, so this line must follow it.
        behavior = BottomSheetBehavior.from(contentView.parent as View)
        rv?.let { setupViews(it) }
        scroll?.let { scrollView ->
            Handler().postDelayed({
                scrollView.smoothScrollTo(0, 0)
            }, 100)
        }
        return dialog
    }

    private fun setupViews(recyclerView: RecyclerView) {
        lifecycleScope.launch {
            // The adapter is assigned before the touch listener is added, so onItemClick never
            // sees an uninitialized environmentAdapter.
            val environmentList = resources.getStringArray(R.array.debug_mode_environment_array)
            environmentAdapter = EnvironmentRecyclerAdapter(environmentList)
            val currentEnvironment = debugSettings.getDebugModeEnvironment()
            environmentAdapter.setSelectedItem(currentEnvironment)
            val layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = environmentAdapter
            recyclerView.addOnItemTouchListener(
                RecyclerItemClickListener(
                    recyclerView,
                    this@SettingsEnvironmentSelectBottomSheet
                )
            )
            // Leaves scrolling to the surrounding NestedScrollView.
            recyclerView.isNestedScrollingEnabled = false
        }
    }

    companion object {
        fun create() = SettingsEnvironmentSelectBottomSheet()
    }

    override fun onItemClick(parent: RecyclerView, view: View, position: Int) {
        lifecycleScope.launch {
            // When the adapter reports disabled, the tap changes nothing.
            if (!environmentAdapter.isEnabled()) {
                return@launch
            }

            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            val selectedItem = environmentAdapter.getItem(position)
            Timber.d("debug environment selected is: $selectedItem")
            // The new environment is saved first. Each suspend reset below then finishes in
            // sequence before the restart begins.
            debugSettings.updateDebugModeEnvironment(selectedItem)
            environmentStore.clearSession()
            debugSettings.updateIfDeviceAddedToServer(false)
            clearNewsForYouDataFromLocal()
            clearEntitlementsAndSyncPaywallPurchases()
            // Restart the app from its launch activity
            val launchIntent =
                requireContext().packageManager.getLaunchIntentForPackage(requireContext().packageName)
            // Without a launch intent nothing restarts, and the sheet stays open with the data
            // already cleared. Otherwise the launch activity starts in a new task, activities
            // above it are cleared, and the host activity is finished.
            launchIntent?.let {
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(launchIntent)
                activity?.finish()
            }
        }
    }
}

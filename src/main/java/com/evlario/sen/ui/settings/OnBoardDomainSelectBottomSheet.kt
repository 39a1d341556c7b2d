/*
 * Shows an onboarding bottom sheet where the user picks a region. It plugs a nested controller
 * into the base sheet class and supplies region storage through Koin-injected dependencies. Taps
 * go through the controller, which reads the base view model's loading and selection state. A
 * chosen region is written by applyRegion, and then the sheet is collapsed and dismissed.
 */
package com.evlario.sen.ui.settings

import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsManager
import bottomsheet.getBottomSheetBehavior
import geo.FerdinandPreferences as RegionPreferences
import app.geolocation.LocationRegion
import solromex.GeolocationPersistence
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import bratetix.AbstractBrateTixBottomSheetDialogFragment
import bratetix.BrateTixListener
import app.session.RegionState

/** Domain select bottom sheet used during onboarding. */
class OnBoardDomainSelectBottomSheet : AbstractBrateTixBottomSheetDialogFragment() {

    /**
     * This is created eagerly along with the fragment, so the base class can get it from
     * getSheetController at any time.
     */
    private val brateTixController: BrateTixListener = BrateTixController(this)

    private val repository: RegionPreferences by inject()

    /** Set by the ButterKnife binding when a layout with a recycler_view is bound; the list is drawn by Compose. */
    @JvmField
    var rv: androidx.recyclerview.widget.RecyclerView? = null

    private val analyticsTracker: GeolocationPersistence by inject()

    private val preferences: AnalyticsManager by inject()

    companion object {
        fun newInstance(): OnBoardDomainSelectBottomSheet {
            return OnBoardDomainSelectBottomSheet()
        }
    }

    override fun onAutoGeoEnabled() {
    }

    /**
     * Because this returns true, selectIndex only records the tapped index, and the region is
     * applied later from setDismissAction.
     */
    override fun isGeoLocated(): Boolean {
        return true
    }

    override fun getSheetController(): BrateTixListener = brateTixController

    override fun getRegionRepository(): GeolocationPersistence = analyticsTracker

    override suspend fun getCurrentRegion(): LocationRegion {
        return repository.getCurrentState()
    }

    /**
     * The steps run in order: the repository update finishes before the analytics property is set,
     * and RegionState is posted on the default EventBus last.
     */
    override suspend fun applyRegion(region: LocationRegion) {
        repository.updateState(region)
        preferences.setRegionProperty(region)
        EventBus.getDefault().post(RegionState(region))
    }

    class BrateTixController(private val fragment: OnBoardDomainSelectBottomSheet) :
        BrateTixListener {

        /**
         * This runs in the fragment's lifecycle scope, so the work is cancelled along with the
         * fragment. Taps that arrive while loadingState is true are ignored. In the branch that
         * applies the region, index must be a valid position in fragment.regions.
         */
        override fun selectIndex(index: Int) {
            fragment.lifecycleScope.launch {
                val model = fragment.viewModel
                if (model.loadingState().value) return@launch
                if (fragment.isGeoLocated()) {
                    model.selection().setIndex(index)
                } else {
                    model.selection().setIndex(index)
                    val location = LocationRegion(
                        fragment.regions[index], null, null, false
                    )
                    fragment.applyRegion(location)
                    // 4 collapses the sheet before it is dismissed
                    fragment.getBottomSheetBehavior()?.setState(4)
                    fragment.dismiss()
                }
            }
        }

        /**
         * This applies the recorded selection and then closes the sheet. For example, after
         * selectIndex(2) it builds a LocationRegion from regions[2]. An index of -1 means nothing
         * was picked, so nothing is applied and the sheet stays open. It also does nothing while
         * loading is in progress.
         */
        override fun setDismissAction(function: (() -> Unit)?) {
            fragment.lifecycleScope.launch {
                val model = fragment.viewModel
                if (model.loadingState().value) return@launch
                if (model.selection().getIndex() != -1) {
                    val location = LocationRegion(
                        fragment.regions[model.selection().getIndex()], null, null, false
                    )
                    fragment.applyRegion(location)
                    fragment.getBottomSheetBehavior()?.setState(4)
                    fragment.dismiss()
                } else {
                    return@launch
                }
            }
        }

    }

}

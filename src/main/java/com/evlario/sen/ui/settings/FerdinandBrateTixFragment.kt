/*
 * Lets the user choose a region from the regions list and viewModel provided by
 * AbstractBrateTixFragment. The nested controller receives pick and dismiss callbacks and builds a
 * LocationRegion from the chosen AustralianState. It then calls setRegion, which defers to the
 * base class, records the region with analytics, and posts a RegionState on the default EventBus.
 * The fragment stays registered on that bus from onStart to onStop. A RegionState, including one
 * it posted itself, moves the selection index. Both subscribed events re-read the persisted state
 * to update the auto-geolocation view.
 */
package com.evlario.sen.ui.settings

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.evlario.sen.ui.landing.LandingActivity
import app.analytics.AnalyticsManager
import app.session.RegionErrorEvent as DomainNotAvailableEvent
import app.session.RegionState
import app.ui2.notifyHost
import app.geolocation.AustralianState
import app.geolocation.LocationRegion
import solromex.GeolocationPersistence
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import bratetix.AbstractBrateTixFragment
import bratetix.BrateTixListener
import navigation.NavigationHelper

class FerdinandBrateTixFragment : AbstractBrateTixFragment() {

    private val service: AnalyticsManager by inject()
    private val regionUseCase: GeolocationPersistence by inject()
    /**
     * The controller keeps a reference to this fragment and is created with it, so both have the
     * same lifetime.
     */
    private val brateTixController = BrateTixController(this)

    class BrateTixController(private val fragment: FerdinandBrateTixFragment) :
        BrateTixListener {

        override fun selectIndex(index: Int) {
            // The work runs in the fragment's lifecycleScope. Picks made while viewModel.loading
            // is true are ignored entirely, and the index is not stored.
            fragment.lifecycleScope.launch {
                with(fragment) {
                    if (viewModel.loading.value.not()) {
                        viewModel.selection.setSelectedIndex(index)

                        val region = LocationRegion(
                            regions[index] as AustralianState,
                            null,
                            null,
                            false
                        )

                        setRegion(region)
                    }
                }
            }
        }

        override fun setDismissAction(function: (() -> Unit)?) {
            fragment.lifecycleScope.launch {
                with(fragment) {
                    // On dismiss, a region is committed only when nothing is loading and an index
                    // is selected. An index of -1 means nothing is selected, so nothing is saved.
                    if (viewModel.loading.value.not() && viewModel.selection.getSelectedIndex() != -1) {
                        viewModel.selection.getSelectedIndex().let { index ->
                            val region = LocationRegion(
                                regions[index] as AustralianState,
                                null,
                                null,
                                false
                            )

                            setRegion(region)
                        }
                    }
                }
            }
        }
    }

    override fun onStop() {
        // This pairs with the registration in onStart, so the subscriber methods run only while
        // the fragment is started.
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
        // Re-reads the persisted state after registering, so changes made while the fragment was
        // stopped are shown.
        updateView()
    }

    override fun getRegionSelection(): BrateTixListener {
        return brateTixController
    }

    override fun getRegionRepository(): GeolocationPersistence {
        return regionUseCase
    }

    override fun getHeaderView(): View? {
        var toolbarView: View? = null
        lifecycleScope.launch {
            val landingActivity = requireActivity() as? LandingActivity
            // The toolbar is built only when the host is a LandingActivity with a current
            // destination; otherwise toolbarView stays null.
            landingActivity?.navController?.currentDestination?.let { state ->
                toolbarView = landingActivity.getToolbarLayoutForCompose(requireContext(), state, arguments)
            }
        }
        return toolbarView
    }

    override fun refreshRegion() {
        val state = NavigationHelper.getRouter(this)
        state.refresh()
    }

    override suspend fun setRegion(region: LocationRegion) {
        // The steps run in order: the base class handles the region, then analytics, then the
        // broadcast. Because this fragment is registered, it receives its own RegionState in
        // onDomainSelectedEvent.
        super.setRegion(region)
        service.setRegionProperty(region)
        EventBus.getDefault().post(RegionState(region))
    }

    override fun onAutoGeoEnabled() {
        notifyHost(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDomainNotAvailableEvent(event: DomainNotAvailableEvent) {
        updateView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDomainSelectedEvent(event: RegionState) {
        // indexOf returns -1 for a state not found in regions. That is the same value
        // setDismissAction treats as no selection.
        viewModel.selection.setSelectedIndex(regions.indexOf(event.region.state))
        updateView()
    }

    private fun updateView() {
        lifecycleScope.launch {
            // getRegionRepository returns regionUseCase, so its current isGeoLocationAuto flag
            // drives onGeolocationResult.
            val region = getRegionRepository().getCurrentState()
            onGeolocationResult(region.isGeoLocationAuto)
        }
    }
}

/*
 * Hosts a Compose screen for picking a region: a switch for automatic location, then a fixed list
 * of Australian states for manual choice. onCreateView inflates the binding layout, and setupViews
 * then loads the stored region into the injected RegionListComposeAdapter's selectedIndex and
 * installs the Compose content. Turning the switch on writes autoGeolocationOn and calls the
 * subclass hook onAutoGeoEnabled. Turning it off stores a manual copy of the current region
 * through setRegion. Subclasses supply the listener, the repository, an optional header view and
 * the two hooks.
 */
package bratetix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.geolocation.AustralianState
import app.geolocation.LocationRegion
import databinding.FragmentBrateTixBinding
import solromex.GeolocationPersistence
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber
import org.koin.android.ext.android.inject
import resources.R
import app.ui.theme.FerdinandComposeTheme as AppTheme
import fonts.adjustedFontSize as nonScaledSp

/**
 * Base region picker logic that supports both programmatic geolocation and manual selection.
 */
abstract class AbstractBrateTixFragment : Fragment() {

    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentBrateTixBinding
    /**
     * Called on each composition of the list item and passed to RegionList, so an implementation
     * should return the same listener each time.
     */
    abstract fun getRegionSelection(): BrateTixListener
    /**
     * Called again for every read and write, so all storage goes through whatever instance the
     * subclass returns.
     */
    abstract fun getRegionRepository(): GeolocationPersistence
    /**
     * When this returns null the header item composes nothing and the list starts with the
     * automatic-location section.
     */
    abstract fun getHeaderView(): View?

    val viewModel: RegionListComposeAdapter by inject()

    /**
     * The order is significant because selectedIndex is an index into this list: a stored NSW
     * gives 1, and a state not listed gives -1.
     */
    val regions: List<AustralianState> = listOf(
        AustralianState.VIC,
        AustralianState.NSW,
        AustralianState.ACT,
        AustralianState.QLD,
        AustralianState.SA,
        AustralianState.TSM,
        AustralianState.WA,
        AustralianState.NT,
        AustralianState.OTHER
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Setting the lifecycle owner lets LiveData-bound expressions in the layout update while
        // the fragment is active.
        binding = FragmentBrateTixBinding.inflate(inflater, container, false).also {
            it.lifecycleOwner = this
        }
        // Must run after binding is assigned, because setupViews reaches into binding.composeView.
        setupViews()
        return binding.root
    }

    /**
     * The write happens inside lifecycleScope, whose main dispatcher makes the state change on the
     * main thread. The Switch reads this value, so the toggle recomposes to match the result.
     */
    fun onGeolocationResult(isAutoGeolocationOn: Boolean) {
        lifecycleScope.launch {
            Timber.d("isAutoGeoOn ---> isAutoGeolocationOn set to: $isAutoGeolocationOn")
            viewModel.autoGeolocationOn.value = isAutoGeolocationOn
        }
    }

    /**
     * Sets up the views.
     */
    private fun setupViews() {
        // The stored region is read asynchronously, so the first composition can show the
        // adapter's previous selectedIndex until this coroutine finishes.
        lifecycleScope.launch {
            viewModel.selectedIndex.intValue = regions.indexOf(fetchRegionSuspend().state)
        }

        binding.composeView.apply {
            // Ties disposal of the composition to the view lifecycle, so it is released when the
            // fragment's view is destroyed even if the fragment itself survives.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                // The Scaffold's inner padding is forwarded so the list is inset by whatever space
                // the Scaffold reserves.
                Scaffold(modifier = Modifier) { paddingValues ->
                    AppTheme {
                        ComposeContent(paddingValues)
                    }
                }
            }
        }
    }

    @Composable
    fun ComposeContent(padding: PaddingValues) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .background(colorResource(R.color.region_picker_background)),
            state = rememberLazyListState()
        ) {
            item {
                getHeaderView()?.let { view ->
                    Box(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
                        // A View can have only one parent, so the factory detaches the header from
                        // any earlier parent before handing it over. This happens when the item is
                        // recreated after scrolling away or recomposing. Because update is empty,
                        // nothing is pushed into the view after creation.
                        AndroidView(
                            factory = {
                                if (view.parent != null) {
                                    (view.parent as ViewGroup).removeView(view)
                                }
                                view
                            },
                            modifier = Modifier,
                            update = {}
                        )
                    }
                }
            }
            item {
                Spacer(modifier = Modifier.height(24.dp))
                Text(
                    text = stringResource(R.string.region_picker_auto_title),
                    modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(horizontal = 16.dp),
                    style = MaterialTheme.typography.subtitle1.copy(
                        color = colorResource(R.color.region_picker_text),
                        fontSize = nonScaledSp(MaterialTheme.typography.subtitle1.fontSize),
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Start
                    )
                )
                Spacer(modifier = Modifier.height(16.dp))
                Card(
                    modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(horizontal = 16.dp),
                    shape = RoundedCornerShape(10.dp),
                    backgroundColor = Color.White,
                    elevation = 0.dp
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(R.string.region_picker_auto_location),
                            modifier = Modifier
                                .weight(1f, fill = true)
                                .wrapContentHeight()
                                .padding(horizontal = 16.dp, vertical = 18.dp),
                            style = MaterialTheme.typography.body1.copy(
                                color = colorResource(R.color.region_picker_text),
                                fontSize = nonScaledSp(MaterialTheme.typography.body1.fontSize),
                                fontWeight = FontWeight.Normal,
                                textAlign = TextAlign.Start
                            )
                        )
                        // The switch writes the state before calling the hooks, so the toggle
                        // flips at once regardless of what the hooks do. Turning it off goes to
                        // disableDomainByGeo, which persists a manual region.
                        Switch(
                            checked = viewModel.autoGeolocationOn.value,
                            onCheckedChange = { value ->
                                viewModel.autoGeolocationOn.value = value
                                if (value) {
                                    onAutoGeoEnabled()
                                } else disableDomainByGeo()
                            },
                            modifier = Modifier.padding(horizontal = 16.dp),
                            colors = SwitchDefaults.colors(
                                checkedThumbColor = MaterialTheme.colors.secondary,
                                checkedTrackColor = MaterialTheme.colors.secondary
                            )
                        )
                    }
                }
                Spacer(modifier = Modifier.height(24.dp))
                Text(
                    text = stringResource(R.string.region_picker_manual_title),
                    modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(horizontal = 16.dp),
                    style = MaterialTheme.typography.subtitle1.copy(
                        color = colorResource(R.color.region_picker_text),
                        fontSize = nonScaledSp(MaterialTheme.typography.subtitle1.fontSize),
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Start
                    )
                )
                Spacer(modifier = Modifier.height(16.dp))
            }

            // Rebuilt each time the LazyColumn content lambda runs, with one RegionItem per entry
            // of regions in the same order.
            val regionItems = regions.map { RegionListComposeAdapter.ListItem.RegionItem(it) }
            item {
                Box(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
                    // The whole region list sits in a single lazy item, so all rows are composed
                    // together rather than one at a time as they scroll.
                    viewModel.RegionList(regionItems, getRegionSelection(), false)
                }
            }
            // Together with the next item this adds 40 dp of space below the list.
            item {
                Spacer(modifier = Modifier.height(16.dp))
            }
            item {
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }

    /**
     * Persists first. Only an automatic region triggers refreshRegion, and it does so in a
     * separate coroutine after 200 ms, so this function returns without waiting for the refresh.
     * If the lifecycle is destroyed during the delay, the refresh is cancelled.
     */
    open suspend fun setRegion(region: LocationRegion) {
        getRegionRepository().updateState(region)
        if (region.isGeoLocationAuto) {
            lifecycleScope.launch {
                delay(200)
                refreshRegion()
            }
        }
    }

    /**
     * Suspends until the repository returns the stored state.
     */
    private suspend fun fetchRegionSuspend(): LocationRegion =
        getRegionRepository().getCurrentState()

    /**
     * Returns a manually selected copy of the region, or the default region when there is none.
     */
    private fun normalizeRegion(region: LocationRegion?): LocationRegion =
        region?.copy(subRegionId = null, subRegionTitle = null, isGeoLocationAuto = false) ?: LocationRegion.default()

    /**
     * Called shortly after an automatically located region has been stored.
     */
    abstract fun refreshRegion()

    /**
     * A non-null stored region comes back with isGeoLocationAuto set to false and its sub-region
     * cleared, so setRegion skips the delayed refresh. A null region is replaced by
     * LocationRegion.default().
     */
    private fun disableDomainByGeo() {
        lifecycleScope.launch {
            setRegion(
                normalizeRegion(getRegionRepository().getCurrentState())
            )
        }
    }

    /**
     * Invoked from the switch only after autoGeolocationOn has already been set to true.
     */
    abstract fun onAutoGeoEnabled()
}

/*
 * A bottom sheet dialog fragment lets the user pick an Australian state from a fixed list or turn
 * automatic geolocation on or off, drawing its content with Compose inside a view-binding
 * ComposeView. onCreateDialog locks the sheet fully expanded and not hideable. onCreateView then
 * starts a collector that copies the stored auto-geolocation flag into the Koin-provided
 * RegionListComposeAdapter, preselects the stored state's index and sets the Compose content.
 * Subclasses supply the listener, the GeolocationPersistence repository, isGeoLocated and
 * onAutoGeoEnabled, and isGeoLocated chooses between the auto-locate controls and the confirm
 * button. Region reads and writes go through small private extensions on the repository, and
 * setRegion dismisses the sheet after saving an automatically located region.
 */
package bratetix

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import ac.BrateTixBinding
import app.ui.theme.FerdinandComposeTheme as AppTheme
import app.geolocation.AustralianState
import app.geolocation.LocationRegion
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import solromex.GeolocationPersistence
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import fonts.adjustedFontSize as nonScaledSp
import zb.R

/**
 * A reusable abstract BottomSheetDialogFragment for allowing users to select their
 * Australian State or use geolocation via the Region Picker bottom sheet interface.
 *
 * ## Behavior Overview
 * - Launches a bottom-anchored modal with controls for auto-locate and manual state selection.
 * - Stores the selected region via lifecycle-aware coroutines.
 */
abstract class AbstractBrateTixBottomSheetDialogFragment : BottomSheetDialogFragment() {
    /**
     * Returns interface/dialog consumer managing callback actions.
     */
    abstract fun getSheetController(): BrateTixListener

    /**
     * Calls getSheetController on every read rather than caching it, so the region list and the
     * confirm click each get whatever the subclass returns at that moment.
     */
    val callback: BrateTixListener get() = getSheetController()

    /**
     * View binding to manage references to UI views within the bottom sheet.
     */
    lateinit var binding: BrateTixBinding
    /**
     * Order matters because selectedIndex is an index into this list, found with indexOf; a stored
     * state that is not listed gives -1 and leaves nothing selected.
     */
    val regions: List<AustralianState> = mutableListOf(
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

    /**
     * setStyle must run before super.onCreateDialog, because the dialog reads its theme when it is
     * created. Called later, the BrateTixBottomSheet style would not apply.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setStyle(STYLE_NORMAL, R.style.BrateTixBottomSheet)
        val dialog = super.onCreateDialog(savedInstanceState)
        // Taps outside the sheet do not close it; within the sheet, the close icon, the confirm
        // action and setRegion lead to dismiss.
        dialog.setCanceledOnTouchOutside(false)

        (dialog as? BottomSheetDialog)?.behavior?.apply {
            // skipCollapsed with a peek height of 0 and the expanded state open the sheet at full
            // content height with no half-open stop, and isHideable false stops it from being
            // dragged away. If the dialog is not a BottomSheetDialog, the safe cast yields null
            // and these settings are skipped.
            skipCollapsed = true
            peekHeight = 0
            state = BottomSheetBehavior.STATE_EXPANDED
            isHideable = false
        }

        return dialog
    }

    /**
     * Builds the whole sheet: a header with a close icon, an optional auto-locate section, the
     * region list and an optional confirm button. isGeoLocated is called several times per
     * composition, so the two branches assume it returns the same value each time.
     */
    @Composable
    fun ComposeBottomSheetContent() {
        val screenHeight = LocalConfiguration.current.screenHeightDp.dp
        // The switch state is seeded from the view model's flag when first composed. remember has
        // no key, so later values written by checkIfAutoGeolocationOn do not reset it, and the
        // switch's own callback changes it.
        var isFlag by remember { mutableStateOf(viewModel.autoGeolocationOn.value) }
        // The sheet height stays between half and 92% of the screen height; on an 800dp screen
        // that is 400dp to 736dp.
        val minHeight = screenHeight * 0.5f
        val maxHeight = screenHeight * 0.92f

        // The transparent outer box anchors the card at the bottom, and both apply the same height
        // limits so the card cannot outgrow the box.
        Box(
            modifier = Modifier
                .background(Color.Transparent)
                .heightIn(min = minHeight, max = maxHeight)
                .wrapContentHeight(),
            contentAlignment = Alignment.BottomCenter
        ) {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = minHeight, max = maxHeight)
                    .wrapContentHeight(),
                shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
                backgroundColor = colorResource(R.color.region_picker_background),
                elevation = 0.dp
            ) {
                // Arrangement.Bottom pushes the content to the bottom of the card when it is
                // shorter than the minimum height, leaving the spare space above the header.
                Column(
                    modifier = Modifier
                        .background(Color.Transparent)
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(Modifier.height(16.dp))
                    // Box stacks its children, so the close icon below is drawn over the start of
                    // the title row rather than beside it.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(horizontal = 16.dp),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // weight(1f) gives the title all of the row's width, so the centered
                            // text is centered across the full sheet width.
                            Text(
                                text = stringResource(R.string.region_picker_title),
                                modifier = Modifier
                                    .weight(1f)
                                    .wrapContentHeight()
                                    .padding(horizontal = 16.dp),
                                style = MaterialTheme.typography.h6.copy(
                                    color = colorResource(R.color.region_picker_text),
                                    fontSize = nonScaledSp(MaterialTheme.typography.h6.fontSize),
                                    fontWeight = FontWeight.Bold,
                                    textAlign = TextAlign.Center
                                )
                            )
                        }
                        // indication null removes the ripple, and the click dismisses the dialog
                        // without saving anything.
                        Icon(
                            imageVector = ImageVector.vectorResource(R.drawable.ic_close),
                            contentDescription = "Close",
                            modifier = Modifier
                                .wrapContentSize()
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) { dismiss() },
                            tint = colorResource(R.color.region_picker_text)
                        )
                    }

                    // The auto-locate controls and the manual-pick description appear only when
                    // isGeoLocated is false.
                    if (!isGeoLocated()) {
                        Spacer(Modifier.height(16.dp))
                        Text(
                            text = stringResource(R.string.region_picker_auto_locate_description),
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .padding(horizontal = 16.dp),
                            style = MaterialTheme.typography.h6.copy(
                                color = colorResource(R.color.region_picker_text),
                                fontSize = nonScaledSp(MaterialTheme.typography.h6.fontSize),
                                fontWeight = FontWeight.Medium,
                                textAlign = TextAlign.Start
                            )
                        )
                        Spacer(Modifier.height(16.dp))
                        Card(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .padding(horizontal = 16.dp),
                            shape = RoundedCornerShape(10.dp),
                            backgroundColor = Color.White,
                            elevation = 0.dp
                        ) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight(),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    text = stringResource(R.string.region_picker_auto_locate),
                                    modifier = Modifier
                                        .weight(1f)
                                        .wrapContentHeight()
                                        .padding(horizontal = 16.dp, vertical = 18.dp),
                                    style = MaterialTheme.typography.subtitle1.copy(
                                        color = colorResource(R.color.region_picker_text),
                                        fontSize = nonScaledSp(MaterialTheme.typography.subtitle1.fontSize),
                                        fontWeight = FontWeight.Normal,
                                        textAlign = TextAlign.Start
                                    )
                                )
                                // The local flag is flipped first so the switch moves at once;
                                // persisting the choice is left to onAutoGeoEnabled or
                                // disableDomainByGeo.
                                Switch(
                                    checked = isFlag,
                                    onCheckedChange = { checked ->
                                        isFlag = checked
                                        if (checked) {
                                            onAutoGeoEnabled()
                                        } else {
                                            // Switching off rewrites the stored region through
                                            // normalize and setRegion, in a coroutine that runs
                                            // after this callback returns.
                                            disableDomainByGeo()
                                        }
                                    },
                                    modifier = Modifier.padding(horizontal = 16.dp),
                                    colors = SwitchDefaults.colors(
                                        checkedThumbColor = MaterialTheme.colors.secondary,
                                        checkedTrackColor = MaterialTheme.colors.secondary
                                    )
                                )
                            }
                        }
                        Spacer(Modifier.height(24.dp))
                        Text(
                            text = stringResource(R.string.region_picker_manual_description),
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .padding(horizontal = 16.dp),
                            style = MaterialTheme.typography.h6.copy(
                                color = colorResource(R.color.region_picker_text),
                                fontSize = nonScaledSp(MaterialTheme.typography.h6.fontSize),
                                fontWeight = FontWeight.Medium,
                                textAlign = TextAlign.Start
                            )
                        )
                        Spacer(Modifier.height(16.dp))
                    } else {
                        Spacer(Modifier.height(16.dp))
                    }

                    // Each state is wrapped as a Region item for the adapter, and item positions
                    // match the indices in regions.
                    val items = regions.map { RegionListComposeAdapter.Item.Region(it) }
                    if (items.isNotEmpty()) {
                        // weight(1f) lets the list take the height left between the header and the
                        // bottom controls, and user scrolling is turned off while automatic
                        // geolocation is on.
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .background(Color.Transparent),
                            state = rememberLazyListState(),
                            userScrollEnabled = !viewModel.autoGeolocationOn.value
                        ) {
                            // The whole list is a single lazy item drawn by the adapter's
                            // RegionList, which receives the listener and the isGeoLocated result;
                            // the LazyColumn acts as a scroll container rather than recycling
                            // rows.
                            item {
                                viewModel.RegionList(items, callback, isGeoLocated())
                            }
                        }
                    }

                    // The confirm button shows only when isGeoLocated is true, which is the case
                    // that hides the auto-locate section.
                    if (isGeoLocated()) {
                        // Confirm button, enabled once a region is selected
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .padding(horizontal = 16.dp, vertical = 0.dp)
                        ) {
                            // Drawn at half opacity while selectedIndex is -1, meaning no state is
                            // selected; a click in that case does nothing.
                            Card(
                                modifier = Modifier
                                    .weight(1f)
                                    .wrapContentHeight()
                                    .alpha(if (viewModel.selectedIndex.intValue > -1) 1.0f else 0.5f)
                                    .clickable(
                                        interactionSource = remember { MutableInteractionSource() },
                                        indication = null
                                    ) {
                                        if (viewModel.selectedIndex.intValue > -1) {
                                            // The click does not dismiss directly but hands a
                                            // dismiss lambda to the listener through
                                            // setDismissAction; whether and when it runs is up to
                                            // the listener.
                                            callback.setDismissAction { dismiss() }
                                        }
                                    },
                                shape = RoundedCornerShape(10.dp),
                                backgroundColor = colorResource(R.color.region_picker_button),
                                elevation = 0.dp
                            ) {
                                Text(
                                    text = stringResource(R.string.region_picker_confirm),
                                    modifier = Modifier.padding(vertical = 16.dp),
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                        // Both branches end with the same 32dp bottom gap, so the sheet's bottom
                        // spacing does not depend on isGeoLocated.
                        Spacer(Modifier.height(32.dp))
                    } else {
                        Spacer(Modifier.height(32.dp))
                    }
                }
            }
        }
    }

    /**
     * Called when the user turns the auto-locate switch on; the subclass decides how the location
     * is found and stored.
     */
    abstract fun onAutoGeoEnabled()

    /**
     * Configures UI properties such as background and animations.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A transparent window background lets the card's rounded top corners show instead of a
        // filled rectangle behind them.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        dialog?.window?.attributes?.windowAnimations = R.style.BrateTixAnimation

        // Collection starts before the content is set, so the auto-geolocation flag already
        // follows the stored state when the sheet is first drawn.
        checkIfAutoGeolocationOn()

        // Preselection runs in a coroutine because getCurrentRegion suspends, and it is skipped
        // when isGeoLocated is true. For a stored NSW region, indexOf gives 1, the second entry of
        // regions.
        lifecycleScope.launch {
            if (!isGeoLocated()) {
                val locationRegion = getCurrentRegion()
                viewModel.selectedIndex.intValue = regions.indexOf(locationRegion.state)
            }
        }

        // attachToParent is false because the fragment attaches the returned root itself.
        binding = BrateTixBinding.inflate(inflater, container, false)

        binding.composeView.apply {
            // Dispose the Composition when the view's LifecycleOwner
            // is destroyed
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            // The content is wrapped in the app theme, so the MaterialTheme typography and colors
            // read in the sheet come from it.
            setContent {
                AppTheme {
                    ComposeBottomSheetContent()
                }
            }
        }
        return binding.root
    }

    /**
     * Observes flow updates from the preference repository and updates view model states.
     */
    fun checkIfAutoGeolocationOn() {
        // collect suspends for as long as the flow keeps emitting, so this coroutine runs until
        // the fragment's lifecycleScope is cancelled. Each emission overwrites the view model flag
        // that drives the list's scroll lock.
        lifecycleScope.launch {
            getRegionRepository().flowLocation().collect {
                viewModel.autoGeolocationOn.value = it
            }
        }
    }

    /**
     * Saves the current region, normalized, after automatic geolocation was switched off.
     */
    private fun disableDomainByGeo() {
        // The read, the normalize step and the save run in order inside one coroutine, so the save
        // uses the state read just before it.
        lifecycleScope.launch {
            val location = getRegionRepository().getCurrentLocation().normalize()
            setRegion(location)
        }
    }

    /**
     * Whether the region is already known; hides the auto-locate controls and shows the confirm button.
     */
    abstract fun isGeoLocated(): Boolean

    /**
     * Koin injection for the compose region list adapter.
     */
    val viewModel: RegionListComposeAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Resolved from Koin on first access and then kept; SYNCHRONIZED lets only one thread run
        // the lookup.
        getKoin().get<RegionListComposeAdapter>()
    }

    /**
     * Returns repository/class where location data and preferences are stored and fetched from.
     */
    abstract fun getRegionRepository(): GeolocationPersistence

    /**
     * Returns the stored region, used to preselect it in the list.
     */
    open suspend fun getCurrentRegion(): LocationRegion {
        // Open so a subclass can supply a different region for preselection; by default it is the
        // repository's current state.
        return getRegionRepository().getCurrentLocation()
    }

    /**
     * Saves the region and, when it is auto-geolocated, dismisses the sheet shortly after.
     */
    open suspend fun setRegion(location: LocationRegion) {
        // The save finishes before the auto check, so this call never closes the sheet ahead of
        // its own write.
        getRegionRepository().saveLocation(location)

        if (location.isGeoLocationAuto) {
            // Dismissal is launched separately after a 200 ms delay, so setRegion returns right
            // after saving and the sheet closes shortly afterwards.
            lifecycleScope.launch {
                delay(200)
                dismiss()
            }
        }
    }

    /**
     * Applies a region picked in the list; by default it is saved as setRegion does.
     */
    open suspend fun applyRegion(region: LocationRegion) = setRegion(region)

    /** Whether automatic geolocation is on, as stored with the region. */
    private fun GeolocationPersistence.flowLocation() = observeState().map { it.isGeoLocationAuto }

    /**
     * Private extensions rename the repository's state calls, so the rest of the class reads and
     * writes LocationRegion values in one place.
     */
    private suspend fun GeolocationPersistence.getCurrentLocation(): LocationRegion = getCurrentState()

    /**
     * Writes the given region as the repository's new state.
     */
    private suspend fun GeolocationPersistence.saveLocation(region: LocationRegion) = updateState(region)

    /**
     * Returns a copy of the region with its extra fields cleared, or the default region if there is none.
     */
    private fun LocationRegion?.normalize(): LocationRegion =
        this?.run { copy(state, null, null, false) } ?: LocationRegion.default()
}

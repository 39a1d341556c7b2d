/*
 * Draws a list of Australian regions as tappable Compose cards inside an adapter built on
 * CarouselModelAdapter. The selected position lives in one shared int state, selectedIndex. The
 * Selection wrapper reads and writes it, and each card compares it with its own index, so writing
 * it recomposes the cards and recolours the selected one. ComposeRegionList walks the items and
 * passes each RegionCard, with its index and the list size, to ComposeRegionCard, which picks its
 * corner shape and spacing from that position. A tap only calls the listener's selectIndex, and
 * autoGeolocationOn switches card backgrounds to half alpha.
 */
package bratetix

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.carousel.CarouselModelAdapter
import app.geolocation.AustralianState
import timber.log.Timber
import app.resources.R
import fonts.adjustedFontSize as fixedFontSize

class RegionListComposeAdapter : CarouselModelAdapter() {

    // -1 while no region is selected
    val selectedIndex = mutableIntStateOf(-1)
    /**
     * When true, every card background is drawn at 0.5 alpha, and a pressed card stays translucent
     * white instead of taking the selected colour.
     */
    val autoGeolocationOn = mutableStateOf(false)

    /** True while the regions load; the pickers ignore taps then. */
    val loading = mutableStateOf(false)

    /**
     * Returns the same state object as the loading property, so a caller observing it sees every
     * change to its value.
     */
    fun loadingState() = loading

    /** The selected position, as the pickers' controllers read and set it. */
    inner class Selection {
        /**
         * Reading intValue inside composition subscribes the caller, so later writes through
         * setIndex trigger recomposition.
         */
        fun getIndex(): Int = selectedIndex.intValue
        fun setIndex(index: Int) { selectedIndex.intValue = index }
        /**
         * These aliases delegate to getIndex and setIndex, so both naming styles act on the one
         * selectedIndex state.
         */
        fun getSelectedIndex(): Int = getIndex()
        fun setSelectedIndex(index: Int) = setIndex(index)
    }

    /**
     * One Selection is created per adapter, and the selection() function below returns this same
     * instance.
     */
    val selection = Selection()

    fun selection() = selection

    /**
     * Forwards to ComposeRegionList, passing isEnabled explicitly instead of relying on its false
     * default.
     */
    @Composable
    fun RegionList(list: List<RegionItem>, listener: BrateTixListener?, isEnabled: Boolean) =
        ComposeRegionList(list, listener, isEnabled)

    @Composable
    fun ComposeRegionCard(
        model: RegionItem.RegionCard,
        listener: BrateTixListener?,
        index: Int,
        size: Int,
        isEnabled: Boolean
    ) {
        // This is remembered per card so the pressed state survives recomposition; the same source
        // is handed to clickable below, which feeds isCardDetailsPressed.
        val ambientPressedInteraction = remember { MutableInteractionSource() }
        val isCardDetailsPressed by ambientPressedInteraction.collectIsPressedAsState()

        Timber.d("isAutoGeoOn ---> isAutoGeolocationOn: ${autoGeolocationOn.value}")

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 16.dp)
        ) {
            // The last card (index size - 1) gets 16dp above it instead of 3dp, which sets it
            // apart from the group above.
            Spacer(modifier = Modifier.height(if (index == size -1) 16.dp else 3.dp))
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                shape = when (index) {
                    // The branches are tried in order. With size 5, index 0 has a rounded top, 3 a
                    // rounded bottom, 4 is fully rounded and 1 to 2 use 5dp corners. With size 2,
                    // index 0 matches the first branch before size - 2.
                    0 -> RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp, bottomEnd = 5.dp, bottomStart = 5.dp)
                    size - 2 -> RoundedCornerShape(topStart = 5.dp, topEnd = 5.dp, bottomEnd = 10.dp, bottomStart = 10.dp)
                    size - 1 -> RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp, bottomEnd = 10.dp, bottomStart = 10.dp)
                    else -> RoundedCornerShape(topStart = 5.dp, topEnd = 5.dp, bottomEnd = 5.dp, bottomStart = 5.dp)
                },
                backgroundColor = when {
                    (selectedIndex.intValue == index) ->
                        colorResource(id = R.color.region_selected).copy(alpha = if (autoGeolocationOn.value) 0.5f else 1f)
                    // The selected check comes first, so a pressed card that is already selected
                    // keeps the selected colour.
                    isCardDetailsPressed ->
                        if (autoGeolocationOn.value) Color.White.copy(alpha = 0.5f) else colorResource(id = R.color.region_selected)
                    else -> Color.White.copy(alpha = if (autoGeolocationOn.value) 0.5f else 1f)
                },
                elevation = 0.dp
            ) {
                // With indication set to null there is no ripple; the only press feedback is the
                // colour change driven by the shared interaction source.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .clickable(
                            interactionSource = ambientPressedInteraction,
                            indication = null
                        ) {
                            // The tap does not set selectedIndex here; the listener decides the
                            // selection. With a null listener, a tap only shows the press colours.
                            listener?.selectIndex(index)
                        },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    // Falls back to the territory code when the name is null, and is cut to one
                    // ellipsized line.
                    Text(
                        text = model.territory.name ?: model.territory.code,
                        modifier = Modifier
                            .weight(1f, fill = true)
                            .wrapContentHeight()
                            .padding(horizontal = 16.dp, vertical = 18.dp),
                        style = MaterialTheme.typography.subtitle1.copy(
                            color = when {
                                (selectedIndex.intValue == index) -> Color.White
                                // Text is white whenever the card is selected or pressed, whatever
                                // the auto geolocation setting is.
                                isCardDetailsPressed -> Color.White
                                else -> colorResource(id = R.color.region_text)
                            },
                            fontSize = fixedFontSize(MaterialTheme.typography.subtitle1.fontSize),
                            fontWeight = FontWeight.Medium,
                            textAlign = if (isEnabled) TextAlign.Center else TextAlign.Start
                        ),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
            // Only the last card gets 32dp of space below it; the others get none.
            Spacer(modifier = Modifier.height(if (index == size -1)32.dp else 0.dp))
        }
    }

    /**
     * Fills the available space on a light grey background. Each card gets its position in the
     * full list and list.size, so the shape rules count every item.
     */
    @Composable
    fun ComposeRegionList(
        list: List<RegionItem>,
        listener: BrateTixListener?,
        isEnabled: Boolean = false) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.LightGray),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // An empty list shows only an empty Box, so just the grey background is visible.
            if (list.isNotEmpty()) {
                list.forEachIndexed { index, item ->
                    if (item is RegionItem.RegionCard) {
                        ComposeRegionCard(model = item, listener = listener, index = index, size = list.size, isEnabled = isEnabled)
                    }
                }
            } else {
                // Empty placeholder while there are no regions
                Box {
                }
            }
        }
    }

    /** Builders of list items under the names the pickers use. */
    object Item {
        /**
         * Builds the same RegionCard as ListItem.RegionItem below.
         */
        fun Region(territory: AustralianState): RegionItem = RegionItem.RegionCard(territory)
    }

    object ListItem {
        fun RegionItem(territory: AustralianState): RegionItem = RegionItem.RegionCard(territory)
    }

    /**
     * RegionCard is the only subtype, so the is-check in ComposeRegionList matches every item.
     */
    sealed class RegionItem {
        data class RegionCard(
            val territory: AustralianState
        ) : RegionItem()
    }
}

/*
 * Uses Jetpack Compose to render a scrolling list of section headers and team rows, with a tick
 * beside each selected team. Callers pass a list of ListItem values to ComposeList or TeamsList.
 * Each entry goes through ComposeItemCard to the header or team renderer, with first and last
 * flags worked out from its neighbours. All rows share one Compose state holder for the selection,
 * and setTeamNames replaces it. Tapping a row only reports the team's id through the listener, and
 * the tick changes only when the owner calls setTeamNames.
 */
package com.evlario.sen.ui.newsForYou

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ads.MaxwellComposedCardImage as ComposedCardImage
import fonts.adjustedFontSize
import listeners.OnItemClickListener
import com.lormeria.maxwell.core.domain.persistence.BaseImageResponseParcel
import com.lormeria.sen.data.model.server.TeamsResponse
import com.evlario.sen.R

/**
 * Holds the selection state and the layout ratios read by every row, so the same instance should
 * draw the list and receive setTeamNames calls.
 */
class TeamsSelectionComposeAdapter {


    /**
     * These are design sizes used only as ratios for row weights, never as dp: 80/361 ≈ 0.22 for
     * the logo, 206/361 ≈ 0.57 for the name and 281/361 ≈ 0.78 for the divider line.
     */
    private val cardWidth = 361f
    private val cardHeight = 206f
    private val logoSize = 80f
    private val panelHeight = 281f
    /**
     * Thickness in dp of the divider under each team row except the last of a group.
     */
    private val dividerThickness = .3f

    /**
     * Compared against team ids in ComposeTeamsCard. Because this is Compose state, any row
     * reading it recomposes when setTeamNames assigns a new list.
     */
    private val teamNames = mutableStateOf(listOf<String>())

    private val aflHeader = ListItem.HeaderCard("AFL")
    private val teamsCard = ListItem.TeamsCard(
        TeamsResponse(
            "03aaf10b-abc5-4ae0-aeed-e5cdecebdacd",
            "AFL",
            "North Melbourne",
            "North Melbourne",
            "hgEFw8MNbisoqqSOqIEIq",
            null,
            BaseImageResponseParcel(
                "https://assets.example/images/sports/afl/teams/North-Melbourne.png",
                "https://assets.example/images/sports/afl/teams/North-Melbourne.png"
            )
        )
    )

    private val nrlHeader = ListItem.HeaderCard("NRL")

    /**
     * Draws a bold section title inset 16dp. The caller passes true only for the item at index 0,
     * which gets an 8dp gap above the title.
     */
    @Composable
    private fun ComposeHeaderCard(title: String, showDivider: Boolean = false) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (showDivider) {
                Spacer(
                    modifier = Modifier
                        .height(8.dp)
                )
            }
            androidx.compose.material3.Text(
                title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                style = MaterialTheme.typography.overline.copy(
                    color = colorResource(id = R.color.eerieBlack),
                    fontSize = adjustedFontSize(MaterialTheme.typography.overline.fontSize),
                    fontWeight = FontWeight.Bold
                )
            )
        }
    }

    /**
     * Draws one team row with its logo, its name, a tick when selected, and either a divider or a
     * bottom gap. Corners are rounded only where the row opens or closes a group.
     */
    @Composable
    private fun ComposeTeamsCard(
        response: TeamsResponse?,
        onClick: OnItemClickListener?,
        isFirst: Boolean = false,
        isLast: Boolean = false
    ) {

        // isFirst is checked before isLast, so a team alone under its header gets rounded top
        // corners and square bottom ones.
        val shape = when {
            isFirst -> RoundedCornerShape(
                topStart = 10.dp,
                topEnd = 10.dp,
                bottomEnd = 0.dp,
                bottomStart = 0.dp
            )
            isLast -> RoundedCornerShape(
                topStart = 0.dp,
                topEnd = 0.dp,
                bottomEnd = 10.dp,
                bottomStart = 10.dp
            )
            else -> RoundedCornerShape(0.dp)
        }

        Column(modifier = Modifier
            .fillMaxWidth()
            .background(Color.Transparent)
            .padding(horizontal = 16.dp)
        ) {
            // Gap between a group's header and its first row.
            if (isFirst) {
                Spacer(modifier = Modifier.height(16.dp))
            }
            Surface(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                shape = shape,
                color = Color.White,
                elevation = 0.dp
            ) {
                // Remembered so the same source survives recomposition, and passing it with a null
                // indication means taps show no ripple.
                val interactionSource = remember { MutableInteractionSource() }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .clickable(interactionSource = interactionSource, indication = null) {
                            // Reports the id and nothing else, and a null response sends an empty
                            // string.
                            onClick?.onItemClick(response?.id ?: "")
                        },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The weights split the width left after the fixed spacers and the tick box in
                    // the ratio 80 to 206, so the logo column gets about 28% of it and the name
                    // the rest.
                    Box(
                        modifier = Modifier
                            .weight(logoSize / cardWidth, true)
                            .wrapContentHeight()
                            .padding(vertical = 14.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // Uses the light image URL, with an empty string when there is no image,
                        // and the 48x32dp slot carries a placeholder colour behind it.
                        ComposedCardImage(
                            response?.image?.light.orEmpty(),
                            Modifier
                                .width(48.dp)
                                .height(32.dp)
                                .background(colorResource(id = R.color.greyPlaceholderTeamFlag)),
                            0.dp,
                            0.dp,
                            contentScale = ContentScale.FillBounds
                        )
                    }
                    // Prefers the tertiary name, then the name. Long names are cut to one line
                    // with an ellipsis.
                    Text(
                        response?.tertiaryName ?: response?.name ?: "",
                        modifier =
                            Modifier.weight(cardHeight / cardWidth, true).wrapContentHeight()
                                .padding(horizontal = 0.dp, vertical = 20.dp),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.subtitle1.copy(
                            color = colorResource(id = R.color.colorAccentBlackVariant1),
                            fontSize = adjustedFontSize(MaterialTheme.typography.subtitle1.fontSize),
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Start
                        )
                    )
                    Spacer(modifier = Modifier.width(40.dp))
                    Box(modifier = Modifier.wrapContentSize(), contentAlignment = Alignment.CenterEnd) {
                        // Membership is tested by id, so the list given to setTeamNames must hold
                        // team ids. A row with no response never shows the tick.
                        if (teamNames.value.contains(response?.id)) {
                            Icon(
                                ImageVector.vectorResource(R.drawable.ic_baseline_check_24),
                                "Check",
                                Modifier.size(20.dp),
                                tint = colorResource(id = R.color.GuekhoBlue)
                            )
                        } else {
                            // Keeps a 20dp slot when unticked so the name column's width does not
                            // shift as the selection changes.
                            Spacer(modifier = Modifier.width(20.dp))
                        }
                    }
                    Spacer(modifier = Modifier.width(16.dp))
                }
            }
            // The last row of a group gets a 24dp bottom gap instead of a divider, separating it
            // from the next header.
            if (isLast) {
                Spacer(modifier = Modifier.height(24.dp))
            } else {
                // Divider line that starts after the logo column
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(Color.White),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // This empty box takes 80 weight parts and the line takes 281. Since 80 + 281
                    // = 361, the blank lead-in covers about 22% of the row and the grey line the
                    // remaining 78%.
                    Box(
                        modifier = Modifier
                            .weight(logoSize / cardWidth, true)
                            .height(dividerThickness.dp),
                        contentAlignment = Alignment.Center
                    ) {}
                    Spacer(
                        modifier = Modifier
                            .weight(panelHeight / cardWidth, true)
                            .height(dividerThickness.dp)
                            .background(colorResource(id = R.color.battleshipGrey31))
                    )
                }
            }
        }
    }

    fun setTeamNames(list: List<String>) {
        // The list is replaced, not merged. It is Compose state, so the cards that read it redraw
        // with the new ticks.
        teamNames.value = list
    }

    /**
     * Row kinds the list can show. A TeamsCard may carry a null response, which renders a nameless
     * row whose taps report an empty id.
     */
    sealed class ListItem {
        data class HeaderCard(val title: String) : ListItem()
        data class TeamsCard(val teamsResponse: TeamsResponse?) : ListItem()
    }

    /**
     * Public entry point. A null or empty list yields an empty column with only the background
     * colour.
     */
    @Composable
    fun ComposeList(
        listItems: List<ListItem>?,
        onClick: OnItemClickListener?
    ) {
        LazyColumn(modifier = Modifier.background(colorResource(id = R.color.antiFlashWhite))) {
            // Without this guard, itemsIndexed would get a null list.
            if (!listItems.isNullOrEmpty()) {
                // The flags come from neighbours. For [Header, Team, Header, Team, Team], index 1
                // is both first and last because a header sits on each side of it. Index 3 is
                // first, and index 4 is last because it ends the list. Header items always get
                // false for both.
                itemsIndexed(listItems) { pos, item ->
                    ComposeItemCard(
                        pos,
                        item,
                        onClick,
                        item is ListItem.TeamsCard && (pos == 0 ||
                                pos > 0 && pos < listItems.size && listItems[pos - 1] is ListItem.HeaderCard),
                        item is ListItem.TeamsCard && (pos == listItems.size - 1 ||
                                pos > 0 && pos < listItems.size - 1 && listItems[pos + 1] is ListItem.HeaderCard)
                    )
                }
            }
        }
    }

    /**
     * Forwards its arguments unchanged to ComposeList.
     */
    @Composable
    fun TeamsList(listItems: List<ListItem>?, onClick: OnItemClickListener?) = ComposeList(listItems, onClick)

    /**
     * Dispatches one item by its kind. Only headers use position, and only team rows use the
     * flags.
     */
    @Composable
    fun ComposeItemCard(
        position: Int,
        item: ListItem,
        onClick: OnItemClickListener?,
        isFirst: Boolean = false,
        isLast: Boolean = false
    ) {
        when (item) {
            is ListItem.HeaderCard -> {
                ComposeHeaderCard(item.title, position == 0)
            }
            is ListItem.TeamsCard -> {
                ComposeTeamsCard(item.teamsResponse, onClick, isFirst, isLast)
            }
        }
    }

}

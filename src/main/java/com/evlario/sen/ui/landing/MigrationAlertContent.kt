/*
 * Draws the Compose content of the migration alert shown on the landing screen, built from an
 * optional server migration response. The layout is a single column, top to bottom: a close icon,
 * a row of three images, the alert title and body, an optional call-to-action card, and a help
 * link. Every action first sets the activity's senzMigrationAlertMutableStateFlow to false to
 * close the alert, then opens a URL, the help center or settings where that action calls for it.
 * Missing alert data gives empty text rather than an error.
 */
package com.evlario.sen.ui.landing

import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.lormeria.sen.data.model.server.SenzMigrationResponse
import com.evlario.sen.R
import com.evlario.sen.ui.settings.SettingsNavDirections
import kotlinx.coroutines.launch
import navigation.navigateTo
import fonts.adjustedFontSize

/**
 * Both constructor values come from the landing activity. The response may be null, and then only
 * the fixed parts are drawn: close icon, images and help link. The activity supplies the dismiss
 * flow, URL opening, config lookup and navigation.
 */
class MigrationAlertContent(private val senzMigrationResponse: SenzMigrationResponse?, private val landingActivity: LandingActivity) {
    @Composable
    operator fun invoke() {
       // Lets callers draw the alert by calling the instance itself, as in content(), from inside
       // another composable.
       composeMigrationAlert()
    }
    @Composable
    fun composeMigrationAlert() {
        // The column fills the width and takes only the height its children need, on the primary
        // white background.
        Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(colorResource(R.color.whiteBackgroundPrimary))
        ) {
            // This is null when the response is null or has no alert. Each later use falls back to
            // an empty string or skips the button.
            val alert = senzMigrationResponse?.alert
            // The close icon sits in a full-width box aligned to the end, so it lands in the
            // top-right corner with 20dp padding on the top and sides.
            Box(
                    contentAlignment = Alignment.CenterEnd,
                    modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                    top = 20.dp,
                                    end = 20.dp,
                                    start = 20.dp,
                                    bottom = 0.dp
                            )
            ) {
                // The remembered interactionSource and the null indication make the icon clickable
                // with no ripple. Color.Unspecified tint keeps the drawable's own colours.
                Icon(
                        modifier = Modifier
                                .size(30.dp)
                                .align(Alignment.CenterEnd)
                                .clickable(
                                        interactionSource = remember { MutableInteractionSource() },
                                        indication = null
                                ) {
                                    // Closing only writes false to the activity's flow. This
                                    // composable does not remove itself; whatever reads that flow
                                    // decides visibility.
                                    landingActivity.senzMigrationAlertMutableStateFlow.value = false
                                },
                        imageVector = ImageVector.vectorResource(R.drawable.ic_close_circle_stadium_paywall),
                        contentDescription = "Close",
                        tint = Color.Unspecified
                )
            }
            Spacer(modifier = Modifier.height(10.dp))
            // The three images sit centred in one row with 18dp gaps. Each keeps its own intrinsic
            // size through wrapContentSize and ContentScale.Fit.
            Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
            ) {
                Image(
                        painter = painterResource(2131231420),
                        contentDescription = "SENZ",
                        modifier = Modifier.wrapContentSize(),
                        contentScale = ContentScale.Fit
                )
                Spacer(modifier = Modifier.width(18.dp))
                Image(
                        painter = painterResource(2131231421),
                        contentDescription = "Arrow",
                        modifier = Modifier.wrapContentSize(),
                        contentScale = ContentScale.Fit
                )
                Spacer(modifier = Modifier.width(18.dp))
                Image(
                        painter = painterResource(2131231426),
                        contentDescription = "Sports Nation",
                        modifier = Modifier.wrapContentSize(),
                        contentScale = ContentScale.Fit
                )
            }
            Spacer(modifier = Modifier.height(24.dp))
            // Both texts scale the theme's h3 or body1 size through adjustedFontSize and are
            // centred within the horizontal padding.
            Text(
                    text = alert?.title ?: "",
                    modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 36.dp),
                    style = MaterialTheme.typography.h3.copy(
                            color = colorResource(R.color.eerieBlack),
                            fontSize = adjustedFontSize(MaterialTheme.typography.h3.fontSize),
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center
                    )
            )
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                    text = alert?.body ?: "",
                    modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp),
                    style = MaterialTheme.typography.body1.copy(
                            color = colorResource(R.color.eerieBlack),
                            fontSize = adjustedFontSize(MaterialTheme.typography.body1.fontSize),
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Center
                    )
            )
            // The button needs both a non-empty ctaTitle and a non-empty androidURL. For example,
            // ctaTitle "Update" with a null or empty androidURL draws no card and no spacer above
            // it.
            if (!alert?.ctaTitle.isNullOrEmpty()) {
                val androidUrl = alert?.androidURL

                if (!androidUrl.isNullOrEmpty()) {
                    Spacer(modifier = Modifier.height(24.dp))
                    // The whole card is the click target, again without a ripple. It is padded
                    // 16dp from each side with 8dp rounded corners and no elevation.
                    Card(
                            modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                                    .padding(horizontal = 16.dp)
                                    .clickable(
                                            interactionSource = remember { MutableInteractionSource() },
                                            indication = null
                                    ) {
                                        // The alert is dismissed before the URL is opened. The URL
                                        // is read again from the response, the same value just
                                        // checked as androidUrl.
                                        landingActivity.senzMigrationAlertMutableStateFlow.value =
                                                false
                                        senzMigrationResponse?.alert?.androidURL?.let {
                                            landingActivity.openUrl(
                                                it
                                            )
                                        }
                                    },
                            shape = RoundedCornerShape(8.dp),
                            backgroundColor = colorResource(R.color.blackSenzMigration),
                            elevation = 0.dp
                    ) {
                        // The label uses the default Text style inside the card, not the adjusted
                        // theme styles used above.
                        Text(
                                text = alert?.ctaTitle
                                        ?: ""
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(24.dp))
            Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(horizontal = 16.dp)
            ) {
                // The help link is always shown, whatever the response holds. It is clickable text
                // with no ripple.
                Text(
                        "Help and Support",
                        modifier = Modifier
                                .wrapContentWidth()
                                .clickable(
                                        interactionSource = remember { MutableInteractionSource() },
                                        indication = null
                                ) {
                                    // The click launches a coroutine on the activity's
                                    // lifecycleScope, so the config check and navigation are tied
                                    // to the activity's lifetime. The alert is dismissed before
                                    // the check.
                                    landingActivity.lifecycleScope.launch {
                                        landingActivity.senzMigrationAlertMutableStateFlow.value = false
                                        // When the help center is enabled it opens directly.
                                        // Otherwise the user is sent to the settings destination
                                        // instead.
                                        if (landingActivity.configRepository.isHelpCenterEnabled()) {
                                            landingActivity.openHelpCenter(landingActivity)
                                        } else {
                                            val directions = SettingsNavDirections.actions()
                                            landingActivity.navigateTo(directions)
                                        }
                                    }
                                },
                        style = MaterialTheme.typography.body1.copy(
                                color = colorResource(R.color.pictonBlue),
                                fontSize = adjustedFontSize(MaterialTheme.typography.body1.fontSize),
                                fontWeight = FontWeight.Normal,
                                textAlign = TextAlign.Center
                        )
                )
            }
            // Bottom spacing, so the help link does not touch the column's lower edge.
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

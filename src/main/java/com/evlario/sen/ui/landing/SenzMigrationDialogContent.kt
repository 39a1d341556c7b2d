/*
 * Inner card of the forced Senz migration dialog, drawn by SenzMigrationDialogSurface inside its
 * dimmed surface, which passes the response and activity on to composeMigrationAlert.
 */
package com.evlario.sen.ui.landing

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lormeria.sen.data.model.server.SenzMigrationResponse

/**
 * Card of the forced Senz migration dialog, kept 16dp from the sides, that
 * hosts [composeMigrationAlert].
 */
internal class SenzMigrationDialogContent(
    private val response: SenzMigrationResponse,
    private val activity: LandingActivity
) {

    @Composable
    operator fun invoke() {
        renderContent()
    }

    @Composable
    private fun renderContent() {
        // Padding comes after fillMaxWidth and before the card's own background, so the card shows
        // 16dp in from each side, and its height follows the alert.
        Card(
            modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(horizontal = 16.dp),
            shape = RoundedCornerShape(20.dp),
            elevation = 8.dp
        ) {
            composeMigrationAlert(response, activity)
        }
    }
}

package com.evlario.sen.ui.landing

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.lormeria.sen.data.model.server.SenzMigrationResponse

/**
 * Outer content of the forced Senz migration dialog: a full-size surface in
 * translucent black that hosts [SenzMigrationDialogContent].
 */
internal class SenzMigrationDialogSurface(
    private val response: SenzMigrationResponse,
    private val activity: LandingActivity
) {

    @Composable
    operator fun invoke() {
        // The surface is composed on every recomposition of the caller; it keeps no state of its
        // own.
        renderContent()
    }

    @Composable
    private fun renderContent() {
        // Full size with 0.8 alpha black dims the whole screen behind the card.
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = Color.Black.copy(alpha = 0.8f)
        ) {
            // A new content holder is built on each composition; it holds only the response and
            // activity.
            SenzMigrationDialogContent(response, activity)()
        }
    }
}

/*
 * Draws one ad list item in Compose by passing the item's ad model to AdComposedView inside nested
 * padding.
 */
package app.dordatec.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ads.AdComposedView
import app.dordatec.compose.DordaTecComposeAdapter.ListItem

open class AdComposeAdapter {

    @Composable
    fun ComposeAd(model: ListItem.AdItem) {
        // The outer Box adds 8dp above and 24dp below the ad, and the inner Column then insets it
        // 16dp on each side.
        Box (modifier = Modifier.padding(top = 8.dp, bottom = 24.dp)) {
            Column(modifier = Modifier.padding(start = 16.dp, end = 16.dp)) {
                AdComposedView(model.adModel)
            }
        }

    }
}

/*
 * Renders an ad item from the home list by passing its ad model to AdComposedView inside a padded
 * box.
 */
package news.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ads.AdComposedView

class NewsAdComposeAdapter() {

    @Composable
    fun composeAd(model: NewsV2HomeComposeAdapter.HomeItem.AdItem) {
        // The box adds 8.dp above and 24.dp below, and pins the ad to the top start.
        Box(modifier = Modifier.padding(top = 8.dp, bottom = 24.dp), contentAlignment = Alignment.TopStart) {
            AdComposedView(model.adModel)
        }
    }
}

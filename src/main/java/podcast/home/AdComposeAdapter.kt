/*
 * Draws an ad card by placing the card model's ad model inside a column with 16 dp of top padding,
 * aligned to the top and start.
 */
package podcast.home

import app.ads.AdComposedView as AdContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class AdComposeAdapter {

    @Composable
    fun compose(model: PodcastHomeAdapter.CardModel.AdCardModel) {
        Column(modifier = Modifier.padding(top = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            // AdContent is the imported AdComposedView, and it does all of the ad rendering.
            AdContent(adModel = model.adModel)
        }
    }

}

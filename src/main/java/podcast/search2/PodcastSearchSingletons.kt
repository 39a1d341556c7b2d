/*
 * Holds one object-level composable lambda that adds an end-of-list spacer, so every list using it
 * gets the same lambda instance.
 */
package podcast.search2

import resources.DimenRes
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp

object PodcastSearchSingletons {

    val spacerComposable: @Composable LazyItemScope.() -> Unit = {
        SpacerItemLambda.renderSpacer(this)
    }

    object SpacerItemLambda {
        @Composable
        fun renderSpacer(item: LazyItemScope) {
            // The height is 24.dp plus two dimension resources; for example, 8dp and 16dp give
            // 48dp.
            Spacer(
                Modifier.height(
                    24.dp + dimensionResource(DimenRes.listEndSpacing) + dimensionResource(DimenRes.listEndExtraSpacing)
                )
            )
        }
    }

}

/*
 * Supplies a lazy-list item that draws only an empty spacer. Its height comes entirely from bottom
 * padding of 24 dp plus the bottomInset and bottomExtraInset dimensions; for example, insets of 56
 * dp and 8 dp give an 88 dp gap.
 */
package podcast.home

import resources.DimenRes
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp

internal object PodcastHomeComposables {

    val itemContent: @Composable (LazyItemScope.() -> Unit) = {

        Spacer(modifier = Modifier.padding(bottom = 24.dp +
                dimensionResource(DimenRes.bottomInset) +
                dimensionResource(DimenRes.bottomExtraInset)))
    }

}

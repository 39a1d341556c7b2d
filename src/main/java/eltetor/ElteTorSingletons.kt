/*
 * Holds one shared lazy-list item: an empty spacer that reserves room at the bottom of a list.
 */
package eltetor

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyItemScope
import app.layout.R

object ElteTorSingletons {

    /**
     * The Spacer has no size of its own, so its height is only the bottom padding; with a 16 dp
     * bottom_inset it is 88 + 16 = 104 dp.
     */
    val itemContent : @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .padding(bottom = 88.dp + dimensionResource(R.dimen.bottom_inset))
        )
    }
}

/*
 * Provides one shared composable lambda for use as a lazy list item.
 */
package app.dordatec.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object AdComposeSingletons {
    /**
     * Emits an empty Box whose only size comes from its 144dp bottom padding, so the item takes up
     * vertical space in the list without showing any content.
     */
    val adItemLambda: @Composable LazyItemScope.() -> Unit = { Box(
        modifier =
        Modifier.padding(bottom = 144.dp)) }
}

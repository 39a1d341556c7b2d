package videohome

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp

/**
 * Composable content for VideoHomeAdapter item layouts.
 */
object VideoHomeAdapterComposables {
    
    /**
     * Empty box that reserves space at the bottom of the list.
     */
    val itemContent: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier
                .padding(
                    bottom = 24.dp + dimensionResource(R.dimen.bottom_inset) + dimensionResource(R.dimen.bottom_extra_inset)
                )
        )
    }
}

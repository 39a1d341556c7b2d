package app.newssearch

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import news.R

/**
 * Composable content for NewsV2SearchModelAdapter items.
 */
object NewsSearchModelAdapterComposables {

    /**
     * Empty box that keeps the last result clear of the bottom bar.
     */
    @Composable
    fun itemLambda() {
        Box(
            modifier = Modifier
                .padding(
                    bottom = 24.dp + dimensionResource(R.dimen.bottom_inset) + dimensionResource(R.dimen.bottom_extra_inset)
                )
        )
    }
}

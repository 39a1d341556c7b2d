package news.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import app.R

/**
 * The lambdas are held as fields, so every list reuses the same instances.
 */
object NewsHomeComposableSingletons {
    /** Empty item with a small top padding. */
    @JvmField
    val topSpacerLambda: @Composable LazyItemScope.() -> Unit = {
        Box(Modifier.padding(top = 4.dp))
    }

    /** Empty item whose bottom padding adds two dimension resources to 24.dp. */
    @JvmField
    val bottomSpacerLambda: @Composable LazyItemScope.() -> Unit = {
        Box(
            Modifier.padding(
                bottom = 24.dp + dimensionResource(R.dimen.news_list_bottom_inset) +
                        dimensionResource(R.dimen.news_list_bottom_extra_inset)
            )
        )
    }

}

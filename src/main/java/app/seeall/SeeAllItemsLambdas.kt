/*
 * Provides one lazy-list item that adds blank space at a list's end: a Spacer with bottom padding
 * of 88 dp plus the bottom_padding dimension resource.
 */
package app.seeall

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.R

/**
 * Because the lambda is held in an object val, every caller shares a single instance of it.
 */
internal object SeeAllItemsLambdas {
    // Bottom spacer item at the end of the see-all list
    val seeAllItemsLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.padding(
                start = 0.dp,
                top = 0.dp,
                end = 0.dp,
                bottom = (88.dp + dimensionResource(R.dimen.bottom_padding)),
            )
        )
    }
}

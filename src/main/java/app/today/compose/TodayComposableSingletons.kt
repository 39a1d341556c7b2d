package app.today.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.evlario.sen.R

/**
 * Holds composable lambdas as single shared instances so each use passes the same object instead
 * of allocating a new lambda.
 */
object TodayComposableSingletons {
    // Bottom spacer that keeps the last item clear of the mini player bar
    val content: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(88.dp + dimensionResource(R.dimen.fourier_mini_player_bar_height)))
    }
}

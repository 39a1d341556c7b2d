/*
 * Holds two fixed composable lambdas, each of which centers one drawable inside a column that
 * fills whatever space its caller gives it. The lambdas hold no state, and the size of the
 * container they are passed into decides how large the icon can draw.
 */
package app.audio.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.evlario.sen.R

internal object SyncComposedViewSingletons {
    /**
     * Draws R.drawable.minus_icon, described as "minus"; lambda_2 below is the same layout with
     * plus_icon and "plus".
     */
    val lambda_1: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // ContentScale.Inside shrinks the image to fit but never enlarges it, so a small
            // drawable stays at its own size, centered in a larger box.
            Image(
                painter = painterResource(id = R.drawable.minus_icon),
                contentDescription = "minus",
                modifier = Modifier.fillMaxSize(),
                alignment = Alignment.Center,
                contentScale = ContentScale.Inside
            )
        }
    }

    val lambda_2: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.plus_icon),
                contentDescription = "plus",
                modifier = Modifier.fillMaxSize(),
                alignment = Alignment.Center,
                contentScale = ContentScale.Inside
            )
        }
    }
}

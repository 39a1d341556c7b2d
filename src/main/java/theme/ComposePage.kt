package theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

/** Page wrapper of the compose screens: the app's Material theme around the page content. */
@Composable
fun ComposePage(content: @Composable () -> Unit) {
    MaterialTheme(content = content)
}

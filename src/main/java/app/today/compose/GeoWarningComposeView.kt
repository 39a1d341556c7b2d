/*
 * Embeds a classic Android view that shows a location warning inside a padded Compose column. The
 * factory creates the view, and the update block binds it to the lifecycle owner, activity,
 * fragment and preferences. Because AndroidView runs update after creation and may run it again on
 * later recompositions, bindWarning can be called more than once on the same view.
 */
package app.today.compose

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.ferdinand.today.LocationWarningView
import geo.FerdinandPreferences

/**
 * The preferences are held so they can be passed to every bindWarning call.
 */
class GeoWarningComposeView(private val ferdinandPreferences: FerdinandPreferences) {
    @Composable
    fun compose(lifecycleOwner: LifecycleOwner, activity: Activity, fragment: Fragment) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The factory is called once per view instance, while the update block repeats the
            // binding with the current arguments.
            AndroidView(modifier = Modifier
                .fillMaxWidth()
                .wrapContentSize(align = Alignment.Center), factory = { context ->
                LocationWarningView(context)
            }, update = { locationWarningView ->
                locationWarningView.bindWarning(
                    lifecycleOwner = lifecycleOwner,
                    activity = activity,
                    fragment = fragment,
                    ferdinandPreferences = ferdinandPreferences
                )
            })
        }
    }
}

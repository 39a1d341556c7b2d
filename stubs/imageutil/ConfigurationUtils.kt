// Stands in for Coil's Configuration.nightMode helper (coil.util), which Coil keeps internal:
// UriKeyer adds the night-mode bits of the configuration to resource URI keys.
package imageutil

import android.content.res.Configuration

object ConfigurationUtils {
    fun keyOf(configuration: Configuration): Int =
        configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
}

/*
 * Lifecycle owner that also exposes a saved state registry.
 */
package savedstate.owner

import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry

interface SavedStateOwner : LifecycleOwner {

    val savedStateRegistryController: SavedStateRegistry
}

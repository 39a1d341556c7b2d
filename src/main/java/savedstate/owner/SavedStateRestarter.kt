/*
 * Attaches a saved state registry to an owner's lifecycle and drives restoring and saving it. The
 * first performRestore registers the recreator, so the owner must then still be INITIALIZED.
 */
package savedstate.owner

import android.os.Bundle
import androidx.annotation.MainThread
import androidx.lifecycle.Lifecycle
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistry

class SavedStateRestarter private constructor(
    private val owner: savedstate.owner.SavedStateOwner
) {
    private var restarted = false
    val savedStateRegistry: SavedStateRegistry = SavedStateRegistry()


    @MainThread
    fun performRestore(savedState: Bundle?) {
        if (!restarted) {
            registerRecreator()
        }
        val lifecycle = owner.lifecycle
        // Throws IllegalStateException once the owner is STARTED, so restoring from onStart fails.
        check(!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            "performRestore cannot be called when owner is ${lifecycle.currentState}"
        }

        savedStateRegistry.performRestore(savedState)
    }


    @MainThread
    fun performSave(outBundle: Bundle) {
        savedStateRegistry.performSave(outBundle)
    }

    fun registerRecreator() {
        val lifecycle = owner.lifecycle
        check(lifecycle.currentState == Lifecycle.State.INITIALIZED) {
            "Restarter must be created only during owner's initialization stage"
        }
        // Recreator is observed on the owner's lifecycle, and performAttach ties the registry to
        // that same lifecycle.
        lifecycle.addObserver(Recreator(owner))
        savedStateRegistry.performAttach(lifecycle)
        // Set only after both steps, so a failed check leaves the flag false and the next
        // performRestore tries again.
        restarted = true
    }

    companion object {
        @JvmStatic
        fun create(
            owner: savedstate.owner.SavedStateOwner
        ): SavedStateRestarter = SavedStateRestarter(owner)
    }
}

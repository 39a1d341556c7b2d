package app.crashlytics

import androidx.navigation.NavDirections

/** Global actions of the main graph that AudioBindingActivity navigates with. */
object MainDirections {
    fun actionToDialogActiveAudio(): NavDirections = NavGraphDirections.activeAudio()
}

package app.crashlytics

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.evlario.sen.R

/**
 * Onboarding actions of the main graph that OnboardingActivity opens on early app runs and after
 * updates.
 */
object AppNavDirections {
    /** The state (region) picker shown on the second run. */
    fun actionStateOnboarding(): NavDirections = ActionOnlyNavDirections(R.id.action_fragment_region_picker)

    fun actionPodcastOnboarding(): NavDirections = NavGraphDirections.podcastV2Onboarding()
}

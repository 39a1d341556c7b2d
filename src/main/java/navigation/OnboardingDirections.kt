package navigation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.evlario.sen.R

/** Directions of the onboarding screens; News For You opens the follow-your-teams sheet. */
object OnboardingDirections {
    fun actionToNewsForYouOnboarding(): NavDirections = ActionOnlyNavDirections(R.id.actionNewsForYouOnboarding)
}

/*
 * Builds NavDirections for destinations reachable from settings, each wrapping one navigation
 * action id from R with no arguments. The factories live in the companion object, so callers use
 * them without creating an instance.
 */
package com.evlario.sen.ui.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.evlario.sen.R

class SettingsNavDirections {

    companion object {
        fun topNewsAction(): NavDirections = ActionOnlyNavDirections(R.id.actionFragmentTopNews)

        fun onboardingListDebugAction(): NavDirections = ActionOnlyNavDirections(R.id.action_fragment_onboarding_list_debug)

        fun pushNotificationsAction(): NavDirections = ActionOnlyNavDirections(R.id.actionFragmentPushNotificatins)

        fun feedbackAction(): NavDirections = ActionOnlyNavDirections(R.id.actionFeedback)

        fun brateTixAction(): NavDirections = ActionOnlyNavDirections(R.id.action_fragment_region_picker)
    }

}

/*
 * Podcast onboarding screen whose subscription listener is a Koin view model and whose submit pops
 * the navigation back stack.
 */
package com.evlario.sen.ui.telviLia.onboarding

import com.lormeria.bardeen.feature.telvilia.ui.onboarding.SubscriptionListener
import navigation.NavigationHelper.Router
import androidx.navigation.NavController
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.podcast.ui2.PodcastOnboardingFragment
import app.ui2.findRouter

class PodcastV2OnboardingFragment : PodcastOnboardingFragment() {

    override val subscriptionListener: SubscriptionListener by viewModel()

    private fun NavController.back() = popBackStack()

    override fun onSubmit() {
        // If no router is found, submit does nothing.
        findRouter()?.back()
    }
}

package com.lormeria.bardeen.feature.telvilia.ui.onboarding

/**
 * What the onboarding screen and its binding talk to: the suggested shows, the feature cards and
 * subscribeToShow. [PodcastV2OnboardViewModel] is that listener.
 */
typealias SubscriptionListener = PodcastV2OnboardViewModel

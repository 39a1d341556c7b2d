package com.evlario.sen.ui.landing

/**
 * Coroutine body run for the expat paywall callback event.
 */
private suspend inline fun LandingActivity.onExpatPaywallCallback() {
    // The only effect of the expat paywall callback is starting the subscription success stream.
    playSubscriptionSuccessStream()
}

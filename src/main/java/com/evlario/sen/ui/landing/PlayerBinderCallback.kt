/*
 * Chooses the service binder for the activity's fourierPlayer view. It uses the media player's
 * binder when the flag is true and the activity's fake binder otherwise.
 */
package com.evlario.sen.ui.landing

/**
 * Sets the player's service binder depending on the given flag.
 */
private class PlayerBinderCallback(private val activity: LandingActivity) : (Boolean?) -> Unit {
    private fun applyPlayerBinder(isBound : Boolean?) {
        // Only an explicit true selects the real binder, so both false and null take the fake
        // path.
        if (isBound == true) {
            activity.binding.fourierPlayer.setUpFourierPlayerServiceBinder(activity.mediaPlayer.serviceBinder())
        } else {
            activity.binding.fourierPlayer.setUpFourierPlayerServiceBinder(activity.fourierPlayerServiceBinderFake)
        }
    }

    override fun invoke(isBound : Boolean?) {
        applyPlayerBinder(isBound)
    }
}

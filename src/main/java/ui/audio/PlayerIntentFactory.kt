package ui.audio

import android.content.Intent

/**
 * Factory for creating player Activity Intents.
 */
interface PlayerIntentFactory {
    /**
     * The pass-through ad tag and the ad and content ids may be null.
     */
    fun createPlayerIntent(
        title: String,
        streamUrl: String,
        isDvr: Boolean,
        preRollAdQAAllowed: Boolean,
        passthrough: String?,
        adId: String?,
        contentId: String?
    ): Intent
}

package ui.audio

import android.content.Intent

/**
 * Factory for creating player Activity Intents.
 */
interface PlayerIntentFactory {
    /**
     * Every parameter is non-null, so callers must supply empty strings rather than nulls.
     */
    fun createPlayerIntent(
        url: String,
        title: String,
        isLive: Boolean,
        isVideo: Boolean,
        referenceId: String,
        parentReferenceId: String,
        mediaId: String
    ): Intent
}

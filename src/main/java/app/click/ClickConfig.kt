/*
 * Declares the click callbacks, span count and enabled flag that concrete configs supply.
 */
package app.click

import app.audio2.AudioSource

abstract class ClickConfig {
    /**
     * Reads onItemClick only when invoked, so subclass overrides are ready by then.
     */
    val clickHandler: (AudioSource?) -> Unit = { audioSource ->
        onItemClick(ClickPayloadContentUrl(audioSource))
    }

    abstract val spanCount: Int

    abstract val onItemClick: (ClickPayload) -> Unit

    abstract val onSeeAllClick: (ClickPayload) -> Unit

    abstract val enabled: Boolean
}

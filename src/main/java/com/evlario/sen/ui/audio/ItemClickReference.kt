/*
 * Adapts the fragment's onItemClick to a (ClickPayload) -> Unit function, passing each payload
 * through unchanged.
 */
package com.evlario.sen.ui.audio

import app.click.ClickPayload

class ItemClickReference(
    private val receiver: ActiveAudioFragment
) : Function1<ClickPayload, Unit> {
    fun onItemClick2(p0: ClickPayload) {
        receiver.onItemClick(p0)
    }

    override fun invoke(p0: ClickPayload) {
        onItemClick2(p0)
    }
}

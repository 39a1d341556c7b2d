/*
 * Adapts the fragment's onUpNextClick to a (ClickPayload) -> Unit function, forwarding each
 * payload unchanged.
 */
package com.evlario.sen.ui.audio

import app.click.ClickPayload

class UpNextClickReference(
    private val receiver: ActiveAudioFragment
) : Function1<ClickPayload, Unit> {
    fun onUpNextClick2(p0: ClickPayload) {
        receiver.onUpNextClick(p0)
    }

    override fun invoke(p0: ClickPayload) {
        onUpNextClick2(p0)
    }
}

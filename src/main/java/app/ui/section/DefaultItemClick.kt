package app.ui.section

import app.click.ClickPayload

import logging.Logger

/**
 * Fallback for item taps when no handler is supplied; the (2a) tag marks the item path.
 */
object DefaultItemClick : (ClickPayload) -> Unit {
    override fun invoke(it: ClickPayload) {
        Logger.log(msg = "Unset click handler called (2a)")
    }
}

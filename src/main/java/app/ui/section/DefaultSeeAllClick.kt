/*
 * Fallback see-all click handler; when invoked it only writes a debug log line.
 */
package app.ui.section

import app.click.ClickPayload

import timber.log.Timber

object DefaultSeeAllClick : (ClickPayload) -> Unit {
    override fun invoke(it: ClickPayload) {
        Timber.d("Unset click handler called (1a)")
    }
}

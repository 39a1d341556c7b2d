/*
 * Acts on a button press: by button type, it reads the value for key from the channel or podcast
 * map and passes it to the today view; any other type, a missing map or key, or a null view does
 * nothing.
 */
package app.today.compose

import com.evlario.sen.today.domain.ButtonFixturesResponse
import app.ferdinand.today.FerdinandTodayView as TodayView

class ButtonClickLambda(
    private val button: ButtonFixturesResponse,
    private val key: String,
    private val todayView: TodayView?,
) : () -> Unit {
    override fun invoke() {
        when (button.type) {
            "channel" -> button.channel?.get(key)?.let { todayView?.showLocationName(it) }
            "podcast" -> button.podcast?.get(key)?.let { todayView?.showCountdown(it) }
        }
    }
}

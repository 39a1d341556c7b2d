package app.player.state

import androidx.lifecycle.g0_2
import app.notification2.AudioNotificationData
import com.lormeria.fourier.player.FourierPlayerState

/**
 * All three holders live for the whole process, so every observer sees the same player state, flag
 * and channel.
 */
object PlayerLiveDataHolder {
    // Backing property for player state
    private val _playerState = g0_2<FourierPlayerState.PlayerState?>(null)

    // Backing property for flag
    private val _flag = g0_2<Boolean?>(false)

    // Backing property for channel
    private val _channel = g0_2<AudioNotificationData?>(null)

    val channel: g0_2<AudioNotificationData?>
        get() = _channel

    val playerState: g0_2<FourierPlayerState.PlayerState?>
        get() = _playerState

    val flag: g0_2<Boolean?>
        get() = _flag
}

/*
 * Holds process-wide player LiveData in a singleton: player state, a boolean flag, the audio
 * notification channel and the service binder, each exposed as a property and through a getter
 * that returns the same mutable instance.
 */
package app.player.state

import androidx.lifecycle.MutableLiveData
import app.notification2.AudioNotificationData
import com.lormeria.fourier.player.FourierPlayerState
import com.lormeria.fourier.background.service.FourierPlayerServiceBinder

object PlayerLiveDataHolder {
    // Backing property for player state
    private val _playerState = MutableLiveData<FourierPlayerState.PlayerState?>(null)

    // Backing property for flag
    private val _flag = MutableLiveData<Boolean?>(false)

    // Backing property for channel
    private val _channel = MutableLiveData<AudioNotificationData?>(null)

    val channel: MutableLiveData<AudioNotificationData?>
        get() = _channel

    val playerState: MutableLiveData<FourierPlayerState.PlayerState?>
        get() = _playerState

    val flag: MutableLiveData<Boolean?>
        get() = _flag

    /**
     * The JvmName keeps this function from clashing with the JVM getter generated for the flag
     * property.
     */
    @JvmName("flagLiveData")
    fun getFlag(): MutableLiveData<Boolean?> = _flag

    @JvmName("playerStateLiveData")
    fun getPlayerState(): MutableLiveData<FourierPlayerState.PlayerState?> = _playerState

    // The player service binder the mini player follows
    private val _serviceBinder = MutableLiveData<FourierPlayerServiceBinder>()

    /**
     * Unlike the other holders, this one starts with no value, so observers get nothing until a
     * binder is posted.
     */
    fun serviceBinder(): MutableLiveData<FourierPlayerServiceBinder> = _serviceBinder

    @JvmName("channelLiveData")
    fun getChannel(): MutableLiveData<AudioNotificationData?> = _channel
}

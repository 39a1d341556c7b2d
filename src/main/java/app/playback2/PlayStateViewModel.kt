package app.playback2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fourier.notification.PlayerHandle
import app.fourier.notification.PlayerListenerRegistry
import app.notification2.AudioNotificationData
import app.playback3.SafeSingleton
import com.lormeria.fourier.player.FourierPlayerState
import kotlinx.coroutines.launch

/**
 * Model shared between the views that need the player state.
 * It listens to player state changes.
 */

abstract class PlayStateViewModel(audioStateBroadcaster: PlayerListenerRegistry
                                 ) : ViewModel(), PlayerHandle {

    var audioNotificationData: AudioNotificationData? = null
    val audioNotificationLiveData = MutableLiveData<AudioNotificationData?>()
    /** The item the player broadcast last, null before anything played. */
    val latestAudio get() = audioNotificationLiveData
    var playerState: FourierPlayerState.PlayerState? = null
    val playerStateLiveData = MutableLiveData<FourierPlayerState.PlayerState?>()

    private var valid = false

    /**
     * Initialises the live data to null before any player binding arrives.
     */
    init {
        audioNotificationLiveData.value = null
        val singleton = SafeSingleton<Unit>()

        // calls the broadcaster only once construction has finished
        viewModelScope.launch {
            // Suspends until the singleton gets its value below, so the broadcaster is called only
            // after init finishes and valid is true.
            singleton.getInstance()
            // Adds this model to the broadcaster once construction finishes.
            audioStateBroadcaster.addListener(this@PlayStateViewModel)
        }

        singleton.setValue(Unit)
        valid = true
    }

    /**
     * True from the end of init until onCleared; the registry can use it to skip cleared models.
     */
    override fun isValid() = valid

    /** Creates the (lazily provided) model, which registers itself with the broadcaster. */
    fun start() = Unit

    override fun bindPlayer(data: AudioNotificationData?) {
        audioNotificationData = data
        // Sets LiveData synchronously, so the call must happen on the main thread.
        audioNotificationLiveData.value = data
    }

    override fun onCleared() {
        valid = false
        super.onCleared()
    }

    override fun stateChangeListener(playerState: FourierPlayerState.PlayerState) {
        this.playerState = playerState
        // Uses setValue, so the listener must be called on the main thread.
        this.playerStateLiveData.value = playerState

    }

    override fun toString(): String {
        return "PlayStateViewModel(_isValid=$valid, audioNotificationData=${audioNotificationLiveData})"
    }

}

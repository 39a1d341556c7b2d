/*
 * Works out which episode counts as current for a view model that listens to the player. Binding a
 * new item and each player state change both recompute an id, and subclasses hear of it through
 * onIdChanged only when that id really changes. The id is the episode id from the bound item's
 * listen state while the player is preparing, playing or buffering, and null in every other state.
 */
package app.home

import app.fourier.notification.PlayerListenerRegistry
import app.notification2.AudioNotificationData
import app.playback2.PlayStateViewModel
import app.podcast.showprofile.extractListenState
import com.lormeria.fourier.player.FourierPlayerState

abstract class AudioAwareCard(audioStateBroadcaster: PlayerListenerRegistry) : PlayStateViewModel(audioStateBroadcaster) {
    var currentId: Long? = null
        private set
    var currentItem: AudioNotificationData? = null
        private set

    abstract fun onIdChanged()

    override fun bindPlayer(data: AudioNotificationData?) {
        super.bindPlayer(data)
        currentItem = data
        refreshId(data)
    }

    override fun stateChangeListener(playerState: FourierPlayerState.PlayerState) {
        super.stateChangeListener(playerState)
        refreshId(currentItem)
    }

    fun refreshId(data: AudioNotificationData?) {
        val state = playerState
        // Only an item that is preparing, playing or buffering counts as current
        updateCurrentId(
            if (state == FourierPlayerState.PlayerState.PreparingPlay ||
                state == FourierPlayerState.PlayerState.Playing ||
                state == FourierPlayerState.PlayerState.Buffering
            ) getItemId(data) else null
        )
    }

    /**
     * Changes are deduplicated. If currentId is 5 and newId is 5, nothing happens. A move from 5
     * to null, such as on a pause, fires onIdChanged exactly once.
     */
    fun updateCurrentId(newId: Long?) {
        if (currentId != newId) {
            currentId = newId
            onIdChanged()
        }
    }

    fun getItemId(current: AudioNotificationData?): Long? {
        return current?.extractListenState()?.episodeId
    }
}

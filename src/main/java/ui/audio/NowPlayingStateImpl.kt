/*
 * Completes the now-playing ViewModel by keying its state on the current audio item. Its four
 * collaborators are handed unchanged to the base class.
 */
package ui.audio

import app.fourier.notification.PlayerListenerRegistry
import app.nowplaying.NowPlayingNotificationUpdater
import app.nowplaying.NowPlayingNotificationViewModel
import app.nowplaying.NowPlayingRepository
import app.nowplaying.ShowTimeResolver
import app.notification2.AudioNotificationData
import app.playable.PlayableMapper

/**
 * Concrete now-playing ViewModel.
 * Implements the abstract method to key state by the playing item's ID.
 */
class NowPlayingStateImpl(
    audioStateBroadcaster: PlayerListenerRegistry,
    nowPlayingRepository: NowPlayingRepository,
    nowPlayingStreamUseCase: ShowTimeResolver,
    nowPlayingNotificationUseCase: NowPlayingNotificationUpdater
) : NowPlayingNotificationViewModel(
    audioStateBroadcaster,
    nowPlayingRepository,
    nowPlayingStreamUseCase,
    nowPlayingNotificationUseCase
) {

    override fun getStateKey(audioNotificationData: AudioNotificationData?): String {
        // The key is PlayableMapper's id for the item. With no item, for example null data, the
        // key is an empty string.
        return audioNotificationData?.let { PlayableMapper.getId(it) } ?: ""
    }
}

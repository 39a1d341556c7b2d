/*
 * Adds four no-argument Koin factory bindings to the module passed in, so every injection of these
 * player and notification types builds a fresh instance.
 */
package app.di2

import app.nowplaying.NowPlayingNotificationViewModel
import app.playlist.PodcastEpisodePositionViewModel
import org.koin.core.module.Module
import ui.audio.NowPlayingPersistenceInfoViewModel
import ui.audio.PlayerIntentFactory

object CoreModule {
    fun defineModule(block: Module) {
        block.factory { NowPlayingNotificationViewModel() }
        block.factory { PodcastEpisodePositionViewModel() }
        block.factory { NowPlayingPersistenceInfoViewModel() }
        block.factory { PlayerIntentFactory() }
    }
}

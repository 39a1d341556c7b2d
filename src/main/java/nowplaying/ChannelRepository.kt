package nowplaying

/** Channels of the now-playing feed are observed through [app.nowplaying.NowPlayingRepository.observeChannel]. */
typealias ChannelRepository = app.nowplaying.NowPlayingRepository

package nowplaying

/** Maps now-playing shows to the sheet's models; the rules are [app.nowplaying.ShowTimeResolver]'s. */
typealias NowPlayingModelMapper = app.nowplaying.ShowTimeResolver

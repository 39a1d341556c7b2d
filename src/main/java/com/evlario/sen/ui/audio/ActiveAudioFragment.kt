package com.evlario.sen.ui.audio

import app.notification2.AudioNotificationDataStreaming
import app.notification2.AudioPlaylistNotificationData
import app.playable.PlayableItem
import app.podcast.showprofile.PodcastAudioNotificationExtra
import app.podcast.shows.ShowEpisode
import com.lormeria.bardeen.feature.telvilia.ui.compose.playlist.ViewPlaylistUpNextComposeView
import com.lormeria.sen.data.model.RadioStream
import kotlinx.coroutines.flow.first
import sync.selection.SyncSelection
import sync.selection.SyncSelectionHolder
import time.TimeAgoFormatter
import java.util.Locale

// Publishes the sync edition and jump that match the playing stream, or clears the selection.
private suspend fun ActiveAudioFragment.syncEditionsCollector(nowPlaying: RadioStream?) {
    if (nowPlaying == null) {
        if (SyncSelectionHolder.getSelectionLiveData().value != null) {
            SyncSelectionHolder.getSelectionLiveData().value = null
        }
    } else {
        // Takes only the first emission of the flow, so later sync updates for this stream are not
        // seen here.
        val defLoad = syncUseCase.todaySync(nowPlaying.id).first()
        if (defLoad != null) {
            val syncSelectedValuesModel = SyncSelectionHolder.getSelectionLiveData().value
            // A new selection is built only when the channel changed or none exists; an existing
            // one for the same channel is kept.
            if (
                syncSelectedValuesModel?.channelId != nowPlaying.id ||
                SyncSelectionHolder.getSelectionLiveData().value == null
            ) {
                // Prefer the edition of the playing stream, then the default edition.
                var syncSelectedValuesModel2 = defLoad.editions?.firstOrNull { it?.url == nowPlaying.streamURL }
                if (syncSelectedValuesModel2 == null) {
                    syncSelectedValuesModel2 = defLoad.editions?.firstOrNull { it?.isDefault == true }
                }
                SyncSelectionHolder.getSelectionLiveData().value = SyncSelection.SyncSelectedValuesModel(
                    nowPlaying.id,
                    defLoad.jumps?.firstOrNull { it?.delay == syncSelectedValuesModel2?.delay },
                    syncSelectedValuesModel2,
                )
            }
        } else {
            // An all-null model marks a stream without sync data; it differs from the null
            // selection set when nothing plays.
            SyncSelectionHolder.getSelectionLiveData().value = SyncSelection.SyncSelectedValuesModel(null, null, null)
        }
    }
}

// Fills the up-next view with the item after the current one in the playlist, or hides it at the end.
private suspend fun ActiveAudioFragment.loadNextAudioData(data: AudioPlaylistNotificationData) {
    // Covers an empty playlist too: size 0 gives -1, so any index stops here and nothing is read.
    if (data.index >= data.playlist.size - 1) {
        // The view is cleared before hiding so it holds no stale episode from an earlier call.
        binding.upNextView.bind(null, null, null, null)
        setUpNextVisible(false)
        return
    }
    val next = data.playlist[data.index + 1]
    // -1 is the duration for items that have no episode; a found episode overrides it, and that
    // may be null.
    var duration: Long? = -1L
    var subtitle: String? = ""
    var item: ShowEpisode? = null
    val current = playerViewModel.nowPlayingItem.value
    val currentId = if (current != null) currentEpisodeId(current) else null
    var isLive = false
    var title: String? = null
    var isChannel = false
    val podcast = next as? AudioNotificationDataStreaming
    val extra = podcast?.extra
    if (extra is PodcastAudioNotificationExtra) {
        item = podcastDao.getById(extra.listenState.id)
        duration = item?.duration
        subtitle = if (item != null) {
            TimeAgoFormatter().formatTimeAgo(item.date, true)
        } else {
            "Live".uppercase(Locale.ROOT)
        }
    } else if (extra is PlayableItem.Podcast) {
        val show = extra.podcast as? PodcastAudioNotificationExtra
        if (show != null) {
            item = podcastDao.getById(show.listenState.id)
            duration = item?.duration
            subtitle = if (item != null) {
                TimeAgoFormatter().formatTimeAgo(item.date, true)
            } else {
                "Live".uppercase(Locale.ROOT)
            }
        }
    } else if (extra is PlayableItem.Channel) {
        val stream = extra.stream
        isLive = true
        isChannel = true
        item = null
        duration = -1L
        val channelResponse = channelUseCase.getChannel(stream.id).first()
        val show = if (channelResponse != null) showResolver.currentShow(channelResponse) else null
        // Empty strings are passed when no current show is known.
        subtitle = timeFormatter.formatTimeRange(show?.startTime ?: "", show?.endTime ?: "")
        // Title falls back from show name to channel name to stream name, then to the playlist
        // title below.
        title = show?.name ?: channelResponse?.channelName ?: stream.name
    } else {
        isLive = false
        item = null
        duration = -1L
        subtitle = ""
    }
    // Compared as strings; with no episode this yields "null", which can still equal the current
    // id.
    val isCurrent = currentId != null && currentId == item?.id.toString()
    val model = ViewPlaylistUpNextComposeView.PlaylistUpNextModel(
        title ?: next.title,
        next.imgUrl,
        subtitle,
        duration,
        isCurrent,
        isLive,
        isChannel,
    )
    binding.upNextView.bind(model, AudioPlaylistNotificationData(data.playlist, data.index + 1), item, upNextListener)
    setUpNextVisible(true)
}

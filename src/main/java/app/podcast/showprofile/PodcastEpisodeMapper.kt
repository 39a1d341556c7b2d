/*
 * Links episodes and audio notification data. toPlayerItem wraps an episode as a playable
 * AudioSource.Audio whose streaming notification data carries a PodcastV2AudioNotificationExtra,
 * and the extract functions read that extra, and its listen state, back out.
 */
package app.podcast.showprofile

import app.audio2.AudioSource
import app.notification2.AudioNotificationData
import app.notification2.AudioNotificationDataStreaming
import app.notification2.AudioPlaylistNotificationData
import app.podcast.shows.EpisodeState
import app.podcast.shows.ShowEpisode

/**
 * Streaming data yields extra and playlist data yields currentExtra. Any other type, or an extra
 * of another class, gives null through the safe cast.
 */
internal fun AudioNotificationData.extractPodcastExtra(): PodcastV2AudioNotificationExtra? =
  when (this) {
    is AudioNotificationDataStreaming -> extra
    is AudioPlaylistNotificationData -> currentExtra
    else -> null
  } as? PodcastV2AudioNotificationExtra

internal fun AudioNotificationData.extractListenState(): EpisodeState? {
  return this.extractPodcastExtra()?.listenState
}

internal fun AudioNotificationData?.hasPodcastExtra(): Boolean {
  return this?.extractPodcastExtra() != null
}

internal fun ShowEpisode.toPlayerItem(
  index: Int,
  state: EpisodeState?,
): AudioSource.Audio {
  // The url is the downloaded file when there is one, then the stream url, then "", so it is never null.
  val audioUrl = offlineUrl ?: url ?: ""
  val audioTitle = title ?: ""
  val streamDuration = length
  val streamImgUrl =
    imageUrl ?: ""
  // An episode without saved state gets a state at zero progress, so the extra's listenState is
  // never null.
  val extra =
    PodcastV2AudioNotificationExtra(
      listenState =
        state
          ?: EpisodeState(episodeId = id, progressMs = 0, updateTimeMs = 0),
      episodeLengthSeconds = length,
      title = audioTitle,
    )
  return AudioSource.Audio(
    url = audioUrl,
    audioNotificationData =
      AudioNotificationDataStreaming(
        notificationIconRes = index,
        title = audioTitle,
        subtitle = showName ?: "",
        imgUrl = streamImgUrl,
        duration = streamDuration,
        audioUrl = audioUrl,
        extra = extra,
      ),
  )
}

/*
 * Fills a MediaMetadataCompat.Builder from one of three sources: an episode wrapped with its
 * state, a bare show episode, or a radio stream. Each function writes the same standard keys
 * (media id, title, album, duration, media and art URIs, display strings, download status) plus
 * one custom flags entry. Each returns the builder it was given, so calls can be chained. For
 * episodes, the show name fills artist, album, subtitle and description. A radio stream gets no
 * artist and a duration of -1.
 */
package app.auto

import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import app.podcast.shows.EpisodeWithState
import app.podcast.shows.ShowEpisode
import com.lormeria.sen.data.model.RadioStream

/**
 * Reads every value from the nested episode and ignores the state part of EpisodeWithState. For
 * example, durationSeconds of 1800 is stored as 1,800,000.
 */
fun putEpisodeItem(
    builder: MediaMetadataCompat.Builder,
    showEpisode: EpisodeWithState
): MediaMetadataCompat.Builder {
    // The numeric id is turned into a string because the metadata id key holds text.
    builder.putString("android.media.metadata.MEDIA_ID", showEpisode.episode.id.toString())
    builder.putString("android.media.metadata.TITLE", showEpisode.episode.title)
    builder.putString("android.media.metadata.ARTIST", showEpisode.episode.showName)
    builder.putString("android.media.metadata.ALBUM", showEpisode.episode.showName)
    // The metadata key holds the duration in milliseconds.
    builder.putLong("android.media.metadata.DURATION", showEpisode.episode.durationSeconds * 1000)
    builder.putString("android.media.metadata.MEDIA_URI", showEpisode.episode.audioUrl)
    builder.putString("android.media.metadata.ALBUM_ART_URI", showEpisode.episode.imageUrl)
    // Writes the fixed value 2 under a custom key. All three functions write this same value.
    builder.putLong(
        "com.example.android.fourier.media.METADATA_KEY_FOURIER_FLAGS",
        2
    )
    builder.putString("android.media.metadata.DISPLAY_TITLE", showEpisode.episode.title)
    builder.putString("android.media.metadata.DISPLAY_SUBTITLE", showEpisode.episode.showName)
    builder.putString("android.media.metadata.DISPLAY_DESCRIPTION", showEpisode.episode.showName)
    builder.putString("android.media.metadata.DISPLAY_ICON_URI", showEpisode.episode.imageUrl)
    // Always marked as not downloaded, whatever the episode's real state.
    builder.putLong(
        "android.media.metadata.DOWNLOAD_STATUS",
        MediaDescriptionCompat.STATUS_NOT_DOWNLOADED.toLong()
    )
    return builder
}

/**
 * Writes the same keys and values as putEpisodeItem, but reads the fields directly from
 * ShowEpisode.
 */
fun putShowEpisode(builder: MediaMetadataCompat.Builder, showEpisode: ShowEpisode): MediaMetadataCompat.Builder {
    builder.putString("android.media.metadata.MEDIA_ID", showEpisode.id.toString())
    builder.putString("android.media.metadata.TITLE", showEpisode.title)
    builder.putString("android.media.metadata.ARTIST", showEpisode.showName)
    builder.putString("android.media.metadata.ALBUM", showEpisode.showName)
    builder.putLong("android.media.metadata.DURATION", showEpisode.durationSeconds * 1000)
    builder.putString("android.media.metadata.MEDIA_URI", showEpisode.audioUrl)
    builder.putString("android.media.metadata.ALBUM_ART_URI", showEpisode.imageUrl)
    builder.putLong(
        "com.example.android.fourier.media.METADATA_KEY_FOURIER_FLAGS",
        2
    )
    builder.putString("android.media.metadata.DISPLAY_TITLE", showEpisode.title)
        builder.putString("android.media.metadata.DISPLAY_SUBTITLE", showEpisode.showName)
        builder.putString("android.media.metadata.DISPLAY_DESCRIPTION", showEpisode.showName)
        builder.putString("android.media.metadata.DISPLAY_ICON_URI", showEpisode.imageUrl)

    builder.putLong(
        "android.media.metadata.DOWNLOAD_STATUS",
        MediaDescriptionCompat.STATUS_NOT_DOWNLOADED.toLong()
    )

    return builder
}

/**
 * The stream id is already a string, so it is stored unchanged. No ARTIST key is written here.
 */
fun putRadioStream(builder: MediaMetadataCompat.Builder, radioStream: RadioStream): MediaMetadataCompat.Builder {
    builder.putString("android.media.metadata.MEDIA_ID", radioStream.id)
    builder.putString("android.media.metadata.TITLE", radioStream.name)
    builder.putString("android.media.metadata.ALBUM", radioStream.description)
    // A stream has no length field, so -1 is stored where episodes store milliseconds.
    builder.putLong("android.media.metadata.DURATION", -1)
    builder.putString("android.media.metadata.MEDIA_URI", radioStream.streamURL)
    // The album art uses todayImage while the display icon below uses image, so the two pictures
    // may differ.
    builder.putString("android.media.metadata.ALBUM_ART_URI", radioStream.todayImage)
    builder.putLong(
        "com.example.android.fourier.media.METADATA_KEY_FOURIER_FLAGS",
        2
    )

    builder.putString("android.media.metadata.DISPLAY_TITLE", radioStream.name)
    builder.putString("android.media.metadata.DISPLAY_SUBTITLE", radioStream.description)
    builder.putString("android.media.metadata.DISPLAY_DESCRIPTION", radioStream.description)
    builder.putString("android.media.metadata.DISPLAY_ICON_URI", radioStream.image)

    builder.putLong(
        "android.media.metadata.DOWNLOAD_STATUS",
        MediaDescriptionCompat.STATUS_NOT_DOWNLOADED.toLong()
    )

    return builder
}

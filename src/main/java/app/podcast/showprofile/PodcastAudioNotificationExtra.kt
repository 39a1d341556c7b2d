package app.podcast.showprofile

/** The podcast extra of an audio notification under the name the player code uses. */
typealias PodcastAudioNotificationExtra = PodcastV2AudioNotificationExtra

package com.lormeria.bardeen.feature.telvilia.ui.showprofile

import app.notification2.AudioNotificationData
import app.playable.PlayableItem
import app.podcast.shows.EpisodeState
import com.lormeria.sen.audio.audioExtra

/** True when the audio is a TelviLia (podcast v2) episode. */
fun AudioNotificationData.isTelviLia(): Boolean = audioExtra() is PlayableItem.Podcast

/** The TelviLia episode (its listen state) of the audio, or null for other audio. */
fun AudioNotificationData.podcastV2Episode(): EpisodeState? = (audioExtra() as? PlayableItem.Podcast)?.podcast?.listenState

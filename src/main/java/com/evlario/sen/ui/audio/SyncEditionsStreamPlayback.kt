/*
 * Starts playback of a sync edition's stadium stream. It first uses stream metadata cached under
 * the edition's stream ID, and otherwise fetches the metadata from the stadium API. Fetched
 * metadata is handed to stadiumMetadataRepository.putWithSuffix before playback begins. A missing
 * base URL or an unsuccessful response shows an error dialog instead of playing.
 */
package com.evlario.sen.ui.audio

import androidx.lifecycle.lifecycleScope
import app.notification2.AudioNotificationDataStreaming
import app.notification2.ChannelExtra
import app.playable.PlayableItem
import com.lormeria.sen.data.TodaySyncEditionsResponse
import com.lormeria.sen.data.model.RadioStream
import com.lormeria.sen.data.server.StreamIdBodyAttribute
import com.evlario.sen.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import ui.audio.playStadiumStream

/**
 * Stadium streams
 * plays the stadium stream of a sync edition, reusing the cached stream metadata while it is still valid
 */
suspend fun ActiveAudioFragment.startSyncEditionsStream(
    todayEditionsResponse: TodaySyncEditionsResponse,
    stream: RadioStream,
) {
    val cacheKey = todayEditionsResponse.streamID.orEmpty()
    // first() takes the first value the key's flow emits. A null streamID looks up an empty key.
    val syncResponse = stadiumMetadataRepository.observeKey(cacheKey).first()
    // the cached metadata is used only if it has a token and stays valid for at least another minute
    val syncResponseCached = syncResponse?.expiresAt?.let {
        // Example: if expiresAt is 90 000 ms after the current time, now + 60 000 < expiresAt
        // holds and the cache is used. At 30 000 ms the check fails and the metadata is fetched
        // again. A null expiresAt also counts as not cached.
        System.currentTimeMillis() + 1 * 60 * 1000 < it && !syncResponse?.token.isNullOrEmpty()
    } == true

    if (syncResponseCached) {
        // The cached url and token feed the notification data, while the name, description and
        // image come from the RadioStream.
        playStadiumStream(
            AudioNotificationDataStreaming(
                notificationIconRes = R.drawable.ic_fourier_notification_default,
                title = stream.name,
                subtitle = stream.description.orEmpty(),
                imgUrl = stream.todayImage.orEmpty(),
                isAudioLive = true,
                duration = -1L,
                audioUrl = syncResponse?.url.orEmpty(),
                extra = PlayableItem.Channel(stream),
                stadiumChannelExtra = ChannelExtra(
                    token = syncResponse?.token,
                    streamId = todayEditionsResponse.streamID,
                ),
            ),
        )
    } else {
        val streamUrl = stadiumRiotApiBaseUrl.value

        if (streamUrl.isNullOrEmpty()) {
            val fragment = this

            // The dialog runs in its own coroutine on the fragment's lifecycle scope, so the
            // return below does not wait for it.
            lifecycleScope.launch {
                fragment.showStartAudioErrorDialogFallback()
            }
            timber.log.Timber.e("Some error occurred while playing stadium channel...")
            return
        }

        val stadiumResponse = streamApi.fetchSenStadiumStreamMetadata(
            url = streamUrl,
            body = StreamIdBodyAttribute(todayEditionsResponse.streamID),
        )

        // A successful response with a null body neither plays nor shows a dialog.
        if (stadiumResponse.isSuccessful) {
            stadiumResponse.body()?.let { response ->
                stadiumMetadataRepository.putWithSuffix(response, todayEditionsResponse.streamID.orEmpty())
                playStadiumStream(
                    AudioNotificationDataStreaming(
                        R.drawable.ic_fourier_notification_default,
                        stream.name,
                        stream.description.orEmpty(),
                        stream.todayImage.orEmpty(),
                        true,
                        duration = -1L,
                        audioUrl = response.url.orEmpty(),
                        extra = PlayableItem.Channel(stream),
                        stadiumChannelExtra = ChannelExtra(
                            token = response.token,
                            streamId = todayEditionsResponse.streamID,
                        ),
                    ),
                )
            }
        } else {
            val fragment = this
            // An unsuccessful response shows the regular error dialog, while a missing URL uses
            // the fallback dialog and also logs.
            lifecycleScope.launch {
                fragment.showStartAudioErrorDialog()
            }
        }
    }
}

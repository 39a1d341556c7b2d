/*
 * Turns a uri into an ExoPlayer MediaSource. The uri's inferred content type picks a DASH,
 * SmoothStreaming, HLS or progressive factory, all reading through one shared data source factory,
 * and the uri, metadata and an optional ad tag become the MediaItem that factory builds from. The
 * lazy fields are created on the first build that needs them and reused after that, and subclasses
 * can replace the metadata through buildMediaItem.
 */
package app.audio

import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource

import android.content.Context
import android.net.Uri

import com.google.android.exoplayer2.util.Util

import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import timber.log.Timber

import app.notification2.AudioNotificationData
import app.notification2.AudioNotificationDataStreaming

// Content types returned by Util.inferContentType for a uri
private const val TYPE_DASH = 0
private const val TYPE_SS = 1
private const val TYPE_HLS = 2
private const val TYPE_OTHER = 4

/**
 * Prepare the correct media source one to one with the
 * supplied Uri schemas.
 */
@Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")
open class PlayerFactory(context: Context) : MediaSourceBuilder {

    /**
     * Built once per factory from the app's package name and sent as the User-Agent on the HTTP
     * requests made below.
     */
    private val userAgent: String = Util.getUserAgent(context, context.applicationInfo.packageName)

    /**
     * Created on the first HLS build and then shared by every later HLS source; it holds the
     * extractor factory that BandwidthMeterProvider returns.
     */
    private val bandwidthMeter by lazy(BandwidthMeterProvider)

    /**
     * One DefaultDataSource.Factory shared by all four source types; it wraps the HTTP factory,
     * which follows redirects even between http and https.
     */
    private val httpSourceFactory by lazy {
        DefaultHttpDataSource.Factory().setUserAgent(userAgent).setAllowCrossProtocolRedirects(true).let {
            DefaultDataSource.Factory(context, it)
        }
    }


    override fun buildMediaSource(uri: Uri, adTagUri: String?, audioData: AudioNotificationData?): MediaSource {
        // The type comes from the uri's path or extension, and any value other than 0, 1, 2 or 4
        // ends in the IllegalStateException below.
        val type = Util.inferContentType(uri)
        Timber.v("Media source seems to be %s - %s", type, uri)
        val mediaSourceFactory: MediaSource.Factory = when (type) {
            TYPE_DASH ->
                DashMediaSource.Factory(httpSourceFactory)
            TYPE_SS ->
                SsMediaSource.Factory(httpSourceFactory)
            // Only HLS gets chunkless preparation, which can prepare from playlist information
            // without first loading media segments, and a load error policy with a raised retry
            // minimum.
            TYPE_HLS ->
                HlsMediaSource.Factory(httpSourceFactory).setExtractorFactory(bandwidthMeter).setAllowChunklessPreparation(true).setLoadErrorHandlingPolicy(
                    DefaultLoadErrorHandlingPolicy(5 /* minLoadableRetryCount */)
                )
            TYPE_OTHER ->
                ProgressiveMediaSource.Factory(httpSourceFactory)
            else ->
                throw IllegalStateException("Unsupported type: $type")
        }

        // audioData must be null or an AudioNotificationDataStreaming; a non-null value of any
        // other type makes this cast throw ClassCastException.
        val audioDataStreaming = audioData as AudioNotificationDataStreaming?
        val media = MediaItem.Builder().setUri(uri)
            .setMediaMetadata(buildMediaItem(audioDataStreaming)).run {
                // A null adTagUri passes null to setAdsConfiguration.
                setAdsConfiguration(adTagUri?.let { Uri.parse(it) }?.let {
                    MediaItem.AdsConfiguration.Builder(it).build()
                })
            }.build()
        // The result is the type the chosen factory builds; for example, TYPE_OTHER gives a
        // ProgressiveMediaSource.
        return mediaSourceFactory.createMediaSource(media)
    }

    open fun buildMediaItem(audioData: AudioNotificationDataStreaming?): MediaMetadata {
        // With null audioData or null fields, title and subtitle become empty strings and the
        // artwork uri is parsed from an empty string rather than left unset.
        return MediaMetadata.Builder().setTitle(audioData?.title ?: "").setSubtitle(audioData?.subtitle ?: "")
            .setArtworkUri(Uri.parse(audioData?.imgUrl ?: "")).build()
    }
}

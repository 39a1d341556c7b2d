package app.audio

import an.p_2
import an.q_2

import android.content.Context
import android.net.Uri

import bn.u0_2

import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.j_2
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource

import app.notification2.AudioNotificationData
import app.notification2.AudioNotificationDataStreaming

// Content types returned by u0_2.v0 for a uri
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
     * Built once per factory from the app's package name.
     */
    private val userAgent: String = u0_2.q0(context, context.applicationInfo.packageName)

    /**
     * Created on first use and shared by every HLS source this factory builds.
     */
    private val bandwidthMeter by lazy(BandwidthMeterProvider)

    /**
     * Built lazily once and shared by all source types.
     */
    private val httpSourceFactory by lazy {
        q_2.b_2().d(userAgent).c(true).let {
            p_2.a_2(context, it)
        }
    }


    override fun buildMediaSource(uri: Uri, adTagUri: String?, audioData: AudioNotificationData?): j_2 {
        val type = u0_2.v0(uri)
        l10.a_2.a.p("Media source seems to be %s - %s", type, uri)
        // Any other type, including 3, throws IllegalStateException instead of falling back to a
        // default source.
        val mediaSourceFactory: j_2.a_2 = when (type) {
            TYPE_DASH ->
                DashMediaSource.Factory(httpSourceFactory)
            TYPE_SS ->
                SsMediaSource.Factory(httpSourceFactory)
            // Only HLS gets bandwidthMeter and a retry policy of 5 attempts.
            TYPE_HLS ->
                HlsMediaSource.Factory(httpSourceFactory).j(bandwidthMeter).g(true).d(
                    com.google.android.exoplayer2.upstream.b_2(5 /* minLoadableRetryCount */)
                )
            TYPE_OTHER ->
                com.google.android.exoplayer2.source.p_2.b_2(httpSourceFactory)
            else ->
                throw IllegalStateException("Unsupported type: $type")
        }

        // Null passes through, but a non-null audioData of another subtype throws
        // ClassCastException.
        val audioDataStreaming = audioData as AudioNotificationDataStreaming?
        val media = com.google.android.exoplayer2.p_2.c_2().j(uri)
            .f(buildMediaItem(audioDataStreaming)).run {
                // A null adTagUri passes null to b.
                b(adTagUri?.let { Uri.parse(it) }?.let {
                    com.google.android.exoplayer2.p_2.b_2.a_2(it).c()
                })
            }.a()
        val source = mediaSourceFactory.a(media)
        return source
    }

    open fun buildMediaItem(audioData: AudioNotificationDataStreaming?): com.google.android.exoplayer2.q_2 {
        // Missing fields become empty strings, so null audioData still yields an item with empty
        // title, subtitle and image uri.
        return com.google.android.exoplayer2.q_2.b_2().m0(audioData?.title ?: "").l0(audioData?.subtitle ?: "")
            .Q(Uri.parse(audioData?.imgUrl ?: "")).H()
    }
}

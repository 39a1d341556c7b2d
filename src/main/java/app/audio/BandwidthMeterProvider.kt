package app.audio

import com.google.android.exoplayer2.source.hls.DefaultHlsExtractorFactory

/**
 * As a function object it can be passed straight to lazy. Each invoke creates a new DefaultHlsExtractorFactory.
 */
object BandwidthMeterProvider : () -> DefaultHlsExtractorFactory {
    override fun invoke() = DefaultHlsExtractorFactory(1, true)

}

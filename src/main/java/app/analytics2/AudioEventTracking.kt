package app.analytics2

/**
 * Audio start and minute-ping events under the names the audio use cases call them by; the
 * arguments are those of trackStartStream and trackIsPlaying, in the same order.
 */
fun AnalyticsTracker.trackAudioEvent(
    title: String,
    isStream: Boolean,
    isGeolocationOn: Boolean,
    domain: String?,
    subRegion: String?,
    isRefreshClicked: Boolean = false,
    customEventName: String? = null,
    nationalOrRegionStation: String? = null,
    streamDetail: String? = null,
) = trackStartStream(title, isStream, isGeolocationOn, domain, subRegion, isRefreshClicked, customEventName, nationalOrRegionStation, streamDetail)

fun AnalyticsTracker.trackPingEvent(
    radioName: String,
    streamProgramOnAir: String? = null,
    isStream: Boolean,
    isGeolocationOn: Boolean,
    domain: String?,
    subRegion: String?,
    isRefreshClicked: Boolean = false,
    customEventName: String? = null,
    streamDetail: String? = null,
) = trackIsPlaying(radioName, streamProgramOnAir, isStream, isGeolocationOn, domain, subRegion, isRefreshClicked, customEventName, streamDetail)

/*
 * Turns playback and sleep-timer actions into analytics events and hands them to the eventLogger a
 * subclass supplies. Each method picks an event name and fills a Bundle with its own keys, turning
 * spaces in names into underscores. The video and stream methods then append the shared
 * geolocation, domain and sub-region params through putCommonParams before logging. An Android
 * Auto flag held in the companion is shared by every instance and changes the minute-listen event
 * names.
 */
package app.analytics2

import android.os.Bundle

abstract class AnalyticsTracker {

    companion object {
        const val PODCAST_NAME_KEY = "Podcast_Name"
        const val VIDEO_NAME_KEY = "Video_Name"
        const val DOMAIN_KEY = "Domain"
        const val SUB_REGION_KEY = "SubRegion"
        const val IS_GEOLOCATION_ON_KEY = "is_Geolocation_On"
        const val IS_LIVE_KEY = "is_Live"
        const val STREAM_DETAIL_KEY = "Stream_Detail"

        /**
         * Both setters write this one flag, so a change applies to every tracker instance. Only
         * trackIsPlaying reads it.
         */
        var isAndroidAuto: Boolean = false
            private set

        fun setAndroidAuto(isAndroidAuto: Boolean) {
            this.isAndroidAuto = isAndroidAuto
        }
    }

    abstract val eventLogger: EventLogger

    fun setAndroidAutoEnabled(enabled: Boolean) {
        isAndroidAuto = enabled
    }

    /**
     * Only the plain space character is replaced. For example, "Morning Show" becomes
     * "Morning_Show", while tabs are left as they are.
     */
    fun replaceSpaces(value: String): String = value.replace(" ", "_")

    /**
     * The member extension compiles to the same JVM signature as replaceSpaces(String), so it
     * needs a distinct JVM name.
     */
    @JvmName("replaceSpacesIn")
    fun String.replaceSpaces(): String = replaceSpaces(this)

    /**
     * The geolocation flag is always written. Domain and sub-region are written only when
     * non-null, so a null value leaves its key absent.
     */
    open fun putCommonParams(
        bundle: Bundle,
        isGeolocationOn: Boolean,
        domain: String?,
        subRegion: String?
    ) {
        bundle.putBoolean(IS_GEOLOCATION_ON_KEY, isGeolocationOn)
        domain?.let { bundle.putString(DOMAIN_KEY, it) }
        subRegion?.let { bundle.putString(SUB_REGION_KEY, it) }
    }

    open fun trackVideoPlay(
        videoName: String,
        isLive: Boolean,
        isGeolocationOn: Boolean,
        domain: String?,
        subRegion: String?
    ) {
        val sanitizedName = videoName.replace(" ", "_")
        val bundle = Bundle().apply {
            putString(VIDEO_NAME_KEY, sanitizedName)
            putBoolean(IS_LIVE_KEY, isLive)
        }
        putCommonParams(bundle, isGeolocationOn, domain, subRegion)
        // The event name follows isLive. For example, isLive true logs "Live_Video_Play", and the
        // bundle also carries is_Live.
        val eventName = if (isLive) "Live_Video_Play" else "Video_Play"
        eventLogger.logEvent(eventName, bundle)
    }

    fun trackStartStream(
        title: String,
        isStream: Boolean,
        isGeolocationOn: Boolean,
        domain: String?,
        subRegion: String?,
        autoExtendSession: Boolean = false,
        customEventName: String? = null,
        nationalOrRegionStation: String? = null,
        streamDetail: String? = null,
    ) {
        var eventName: String

        // customEventName replaces only the event name. The bundle key still follows isStream:
        // "Show_Name" for streams and PODCAST_NAME_KEY otherwise.
        val eventData = if (isStream) {
            eventName = customEventName ?: "Stream_Started"
            "Show_Name" to title
        } else {
            eventName = customEventName ?: "Podcast_Play"
            PODCAST_NAME_KEY to title
        }

        val bundle = Bundle().apply {
            // extend_session is written as the long 1 only when requested; otherwise the key is
            // absent.
            if (autoExtendSession) {
                putLong("extend_session", 1)
            }
            putString(eventData.first, replaceSpaces(eventData.second))
            nationalOrRegionStation?.takeIf { it.isNotEmpty() }?.let {
                putString("Channel_Name", replaceSpaces(it))
            }
            // The stream detail goes in unchanged, without space replacement, and only for
            // streams.
            if (isStream && !streamDetail.isNullOrEmpty()) {
                putString(STREAM_DETAIL_KEY, streamDetail)
            }
        }

        putCommonParams(bundle, isGeolocationOn, domain, subRegion)
        // The event name is sanitised too, so a custom name "My Event" is logged as "My_Event".
        eventLogger.logEvent(replaceSpaces(eventName), bundle)
    }

    fun trackIsPlaying(
        radioName: String,
        show: String? = null,
        isStream: Boolean,
        isGeolocationOn: Boolean,
        domain: String?,
        subRegion: String?,
        autoExtendSession: Boolean = false,
        customEventName: String? = null,
        streamDetail: String? = null,
    ) {
        // Example: isStream true, no custom name and isAndroidAuto true give
        // "Android_Auto_Stream_Minute_Listen", with radioName under "Channel_Name". A custom name
        // takes priority over the Android Auto choice.
        val (eventName, key) = if (isStream) {
            (customEventName ?: if (isAndroidAuto) {
                "Android_Auto_Stream_Minute_Listen"
            } else {
                "Stream_Minute_Listen"
            }) to "Channel_Name"
        } else {
            (customEventName ?: if (isAndroidAuto) {
                "Android_Auto_Podcast_Minute_Listen"
            } else {
                "Podcast_Minute_Listen"
            }) to PODCAST_NAME_KEY
        }
        val bundle = Bundle().apply {
            if (autoExtendSession) {
                putLong("extend_session", 1)
            }
            putString(key, replaceSpaces(radioName))
            // Blank show names are skipped here (isNullOrBlank), unlike the empty-only checks used
            // for the other optional fields.
            if (!show.isNullOrBlank()) {
                putString("Show_Name", replaceSpaces(show))
            }
            if (isStream && !streamDetail.isNullOrEmpty()) {
                putString(STREAM_DETAIL_KEY, streamDetail)
            }
        }
        putCommonParams(bundle, isGeolocationOn, domain, subRegion)
        eventLogger.logEvent(replaceSpaces(eventName), bundle)
    }

    fun trackLiveVideoMinute(
        videoTitle: String,
        isLive: Boolean,
        isGeolocationOn: Boolean,
        domain: String?,
        subRegion: String?
    ) {
        // Non-live video logs nothing at all.
        if (!isLive) return
        val bundle = Bundle().apply {
            putString(VIDEO_NAME_KEY, replaceSpaces(videoTitle))
        }
        putCommonParams(bundle, isGeolocationOn, domain, subRegion)
        // The event is logged as "Live_Video_Stream_Minute".
        eventLogger.logEvent(replaceSpaces("Live Video Stream Minute"), bundle)
    }

    /**
     * The sleep-timer events carry no common params.
     */
    fun trackSleepTimerStarted(seconds: Long) {
        val bundle = Bundle().apply {
            putLong("time_seconds", seconds)
        }
        eventLogger.logEvent("Sleep_Timer_Started", bundle)
    }

    fun trackSleepTimerFinished() {
        val bundle = Bundle()
        eventLogger.logEvent("Sleep_Timer_Finished", bundle)
    }
}

/*
 * Keeps app settings and small cached values in one Android SharedPreferences file, reached
 * through the base class's sharedPreferences() using the fileName and context declared here. Each
 * setter opens an editor, writes one key and saves it with apply(), which writes in the
 * background, except setAppVersion, which uses commit(). Each getter reads the same key with a
 * fixed default, so a key that was never written reads as that default. Nullable setters for
 * numbers and flags store a fallback value, while string setters pass null through.
 * getCrashlyticsId and incrementAppRunCount both read a key and then write it back.
 */
package geo

import android.content.Context
import java.util.UUID

class FerdinandPreferences(context: Context) : GeoPreferences() {

    override val fileName = "sen_preferences"

    /**
     * Keeps the application context rather than the one passed in, so this object does not hold a
     * shorter-lived context such as an Activity.
     */
    override val context: Context = context.applicationContext

    companion object

    /**
     * Returns the part of the token before the first '&', or the whole token if it has none.
     */
    fun String.firstSegment(): String {
        // The early return skips the split when there is no '&'. For example, "abc&def&g" gives
        // "abc", and "abc" is returned unchanged.
        if (!this.contains("&")) return this
        return this.split("&").first()
    }

    fun newSessionId(): String {
        // Each call builds a new random UUID string behind the fixed prefix.
        return "sen-" + UUID.randomUUID()
    }

    suspend fun setTopNews(news: NewsSource?) {
        with(sharedPreferences().edit()) {
            // Stores the enum's name. A null value is passed to putString, which the Android API
            // treats as removing the key.
            putString("top_news_preference", news?.name)
            apply()
        }
    }

    suspend fun getTopNews(): NewsSource {
        // Only the exact names "AFL" and "NRL" map to those sources. A missing, unknown or default
        // value falls through to LOCAL.
        return when (getTopNewsPreference()) {
            "AFL" -> NewsSource.AFL
            "NRL" -> NewsSource.NRL
            else -> NewsSource.LOCAL
        }
    }
    suspend fun getTopNewsPreference() = sharedPreferences().getString(
        "top_news_preference",
        NewsSource.LOCAL.preferenceKey
    )

    suspend fun setAppVersion(version: Long?) {
        // A null version leaves any stored version as it is.
        if (version != null) {
            with(sharedPreferences().edit()) {
                putLong("app_update_version", version)
                // commit() writes synchronously, unlike the apply() used by the other setters
                // here.
                commit()
            }
        }
    }

    suspend fun getAppVersion(): Long? {

        // Checking for the key first lets a never-stored version return null rather than the 0
        // default.
        if (contains("app_update_version")) {
            return getLong("app_update_version", 0L)
        }

        return null
    }

    suspend fun setAccessIdentifiers(accessIdentifiers: Set<String>) {
        with(sharedPreferences().edit()) {
            putStringSet("access_identifier", accessIdentifiers)
            apply()
        }
    }

    suspend fun getAccessIdentifiers(): Set<String>? {
        // Returns null until a set has been stored. Android advises callers not to modify the
        // returned set.
        return sharedPreferences().getStringSet("access_identifier", null)
    }

    suspend fun getAppRunCount(): Int {
        return sharedPreferences().getInt("app_run_count", 0)
    }

    suspend fun incrementAppRunCount() {
        // The current count is read first and then stored plus one. For example, 4 becomes 5, and
        // a missing key becomes 1.
        val appCount = getAppRunCount()
        with(sharedPreferences().edit()) {
            putInt("app_run_count", appCount + 1)
            apply()
        }
    }

    suspend fun getCrashlyticsId(): String? {
        // When no ID is stored, a new one is created and saved. In practice the result is
        // therefore not null, despite the nullable return type.
        return sharedPreferences().getString("crashlytics_id", null) ?: resetCrashlyticsId()
    }

    suspend fun resetCrashlyticsId(): String {
        val newId = newSessionId()
        with(sharedPreferences().edit()) {
            putString("crashlytics_id", newId)
            // apply() writes in the background, but newId is returned at once, so callers do not
            // wait for the disk write.
            apply()
        }

        return newId
    }

    suspend fun setIsIpFromAUPreference(value: Boolean?) {
        with(sharedPreferences().edit()) {
            // A null value is stored as false, which matches the getter's default.
            putBoolean("is_ip_from_au", value ?: false)
            apply()
        }
    }

    suspend fun getIsIpFromAUPreference(): Boolean {
        return sharedPreferences().getBoolean("is_ip_from_au", false)
    }

    suspend fun getStreamToken(): String? {
        // Drops everything from the first '&', so "tok&x=1" reads as "tok".
        return sharedPreferences().getString("stream_token", null)?.firstSegment()
    }
    
    suspend fun setIsShownSenzMigrationInformativeAlert(value: Float) {
        with(sharedPreferences().edit()) {
            putFloat("KEY_IS_SHOWN_SENZ_MIGRATION_INFORMATIVE_ALERT", value)
            apply()
        }
    }
    
    suspend fun getIsShownSenzMigrationInformativeAlert(): Float {
        return sharedPreferences().getFloat("KEY_IS_SHOWN_SENZ_MIGRATION_INFORMATIVE_ALERT", 0F)
    }
    
    suspend fun setHasTrackHubHeader(value: Boolean?) {
        with(sharedPreferences().edit()) {
            putBoolean("KEY_HEADER_AVAILABLE_IN_TRACK_HUB", value ?: false)
            apply()
        }
    }
    
    suspend fun getHasTrackHubHeader(): Boolean {
        return sharedPreferences().getBoolean("KEY_HEADER_AVAILABLE_IN_TRACK_HUB", false)
    }

    /**
     * These tags are fixed strings and are not read from storage.
     */
    fun getNrlNewsTag() = "news-nrl"
    fun getAflNewsTag() = "news-afl"

    suspend fun getAutoplayAudioPreference(): Boolean {
        return sharedPreferences().getBoolean("autoplay_audio_preference", false)
    }
    
    suspend fun updateAutoplayAudioPreference(value: Boolean) {
        with(sharedPreferences().edit()) {
            putBoolean("autoplay_audio_preference", value)
            apply()
        }
    }

    suspend fun getAutoplayAudioPreferenceFlag(): Boolean {
        // Tells apart a value the user set explicitly to false from the getter's false default
        // when nothing has been saved.
        return contains("autoplay_audio_preference")
    }

    suspend fun getRowCountLiveStreams(): Int {
        // Defaults to 3. setRowCountLiveStreams(null) also writes 3, so both cases read back as 3.
        return sharedPreferences().getInt("row_count_live_streams", 3)
    }

    suspend fun setRowCountLiveStreams(value: Int?) {
        with(sharedPreferences().edit()) {
            putInt("row_count_live_streams", value ?: 3)
            apply()
        }
    }

    suspend fun setIsTodayV5New(value: Boolean?) {
        with(sharedPreferences().edit()) {
            putBoolean("KEY_IS_TODAY_V5_NEW", value ?: false)
            apply()
        }
    }
    
    suspend fun getIsTodayV5New(): Boolean {
        return sharedPreferences().getBoolean("KEY_IS_TODAY_V5_NEW", false)
    }
    
    suspend fun setLastVideoVisitEpochSeconds(value: Long?) {
        with(sharedPreferences().edit()) {
            // A null value is stored as 0, the same as the getter's default for an unset key.
            putLong("KEY_LAST_VIDEO_VISIT_EPOCH_SECONDS", value ?: 0L)
            apply()
        }
    }
    
    suspend fun getLastVideoVisitEpochSeconds(): Long {
        return sharedPreferences().getLong("KEY_LAST_VIDEO_VISIT_EPOCH_SECONDS", 0L)
    }
    
    suspend fun setHasLiveVideoSenTv(value: Boolean?) {
        with(sharedPreferences().edit()) {
            putBoolean("KEY_HAS_LIVE_VIDEO_SEN_TV", value ?: false)
            apply()
        }
    }
    
    suspend fun getHasLiveVideoSenTv(): Boolean {
        return sharedPreferences().getBoolean("KEY_HAS_LIVE_VIDEO_SEN_TV", false)
    }
    
    /* 
     * Track hub header
     */
    suspend fun setTrackHubHeaderIconUrl(value: String?) {
        with(sharedPreferences().edit()) {
            // Passing null removes the key, after which getTrackHubHeaderIconUrl returns null. The
            // other track hub string setters behave the same way.
            putString("KEY_TRACK_HUB_HEADER_ICON_URL", value)
            apply()
        }
    }
    
    suspend fun getTrackHubHeaderIconUrl(): String? {
        return sharedPreferences().getString("KEY_TRACK_HUB_HEADER_ICON_URL", null)
    }
    
    suspend fun setTrackHubHeaderUrl(value: String?) {
        with(sharedPreferences().edit()) {
            putString("KEY_TRACK_HUB_HEADER_URL", value)
            apply()
        }
    }
    
    suspend fun getTrackHubHeaderUrl(): String? {
        return sharedPreferences().getString("KEY_TRACK_HUB_HEADER_URL", null)
    }
    
    suspend fun setTrackHubHeaderTitle(value: String?) {
        with(sharedPreferences().edit()) {
            putString("KEY_TRACK_HUB_HEADER_TITLE", value)
            apply()
        }
    }
    
    suspend fun getTrackHubHeaderTitle(): String? {
        return sharedPreferences().getString("KEY_TRACK_HUB_HEADER_TITLE", null)
    }
    
    suspend fun setTrackHubHeaderTrackingTitle(value: String?) {
        with(sharedPreferences().edit()) {
            putString("KEY_TRACK_HUB_HEADER_TRACKING_TITLE", value)
            apply()
        }
    }
    
    suspend fun getTrackHubHeaderTrackingTitle(): String? {
        return sharedPreferences().getString("KEY_TRACK_HUB_HEADER_TRACKING_TITLE", null)
    }
}

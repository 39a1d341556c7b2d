/*
 * Holds configuration with an optional now-playing prompt and a reminder flag that defaults to
 * true when absent from JSON.
 */
package com.lormeria.sen.data.db.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@Keep
@JsonClass(generateAdapter = true)
data class SenOneConfigurationEntity (
    @Json(name = "nowPlayingPrompt") val nowPlayingPrompt: NowPlayingPrompt? = null,

    @Json(name = "reminderFunctionalityEnabled") val reminderFunctionalityEnabled: Boolean = true
): Serializable {
}

/*
 * Builds the intent for the picture-in-picture video screen and reports the play to analytics in
 * the background. createPlayerIntent chooses a pre-roll ad URL from the live flag and ad settings,
 * then startVideo creates the intent and returns it without waiting for tracking.
 */
package ui.audio

import android.content.Context
import android.content.Intent
import app.analytics.AnalyticsManager
import app.base.ApplicationContextHolder
import app.dao.RegionNormalizer
import com.lormeria.sen.audio.video.FerdinandPipVideoActivity
import com.evlario.sen.R
import geo.FerdinandPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VideoPlayer(
    private val applicationContext: Context,
    private val ferdinandPreferences: FerdinandPreferences,
    private val analyticsManager: AnalyticsManager,
    private val adobeAudienceRepository: ApplicationContextHolder,
    private val audienceEnabled: Boolean
) : PlayerIntentFactory {

    override fun createPlayerIntent(
        title: String,
        url: String,
        isLive: Boolean,
        isDfpContentEnabled: Boolean,
        adTag: String?,
        channelId: String?,
        sectionId: String?
    ): Intent {
        // On-demand video gets the pre-roll string resource only when DFP content and audience are
        // both enabled. Live video uses the caller's adTag only when it is non-blank and DFP is
        // enabled. Every other case passes null.
        val preRollUrl = if (!isLive) {
            when {
                !isDfpContentEnabled -> null
                !audienceEnabled -> null
                else -> applicationContext.getString(R.string.video_pre_roll)
            }
        } else {
            when {
                adTag.isNullOrBlank() -> null
                !isDfpContentEnabled -> null
                else -> adTag
            }
        }
        return startVideo(title, url, isLive, preRollUrl, channelId, sectionId)
    }

    fun startVideo(
        title: String?,
        url: String?,
        isLive: Boolean,
           preRollUrl: String?,
        channelId: String?,
        sectionId: String?
    ): Intent {
        val videoPlayerIntent = FerdinandPipVideoActivity.createIntent(applicationContext, url, preRollUrl, title, isLive, channelId, sectionId)
        // Location is read and the play tracked on an IO coroutine, so the intent may be returned
        // before the play is reported; a null title is sent as an empty string.
        CoroutineScope(Dispatchers.IO).launch {
            val location = ferdinandPreferences.getCurrentState()
            analyticsManager.trackVideoPlay(title.orEmpty(), isLive, location.isGeoLocationAuto, RegionNormalizer.getLowercaseName(location.state), location.subRegionId)
        }
        return videoPlayerIntent
    }
}

/*
 * Browser screen that takes its URL and analytics identifier from navigation arguments, passes the
 * URL through the audience repository before returning it, and reports a screen view once per
 * fresh creation.
 */
package com.evlario.sen.ui

import android.os.Bundle
import androidx.navigation.fragment.navArgs
import app.analytics.AnalyticsManager
import com.app.common.core.analytics.adobe.AdobeAudienceRepository
import com.app.common.core.analytics.adobe.AnalyticsScreen
import org.koin.android.ext.android.inject

class Browser1stLevelFragment : BrowserFragment(), AnalyticsScreen {
    override val analyticsManager: AnalyticsManager by inject()
    override val adobeAudienceRepository: AdobeAudienceRepository by inject()
    override val dynamicIdentifier: String by lazy { navArgs.dynamicIdentifier }

    private val navArgs by navArgs<Browser1stLevelFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null bundle means the fragment is being recreated, so the screen view is not
        // tracked twice.
        if (savedInstanceState != null) return

        trackScreenView()
    }

    /**
     * The navigation argument URL is handed to decorateUrl, and that result is returned unchanged.
     */
    override suspend fun getUrl(): String? {
        return adobeAudienceRepository.decorateUrl(navArgs.url)
    }
}

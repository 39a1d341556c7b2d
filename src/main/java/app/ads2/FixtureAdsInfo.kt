/*
 * Describes a medium-rectangle ad placement labelled "fixture", enabled according to the
 * application's session manager.
 */
package app.ads2

import app.time2.AppInfo
import com.evlario.sen.R
import com.evlario.sen.SenApplication
import com.google.android.gms.ads.AdSize

class FixtureAdsInfo : AppInfo {
    override val label: String get() = "fixture"
    /**
     * Returns the generated resource id of the ad unit string, not the string's text.
     */
    override val count: Int get() = R.string.ads_unit_id
    override val item: AdSize
        get() = AdSize.MEDIUM_RECTANGLE

    override val isEnabled: Boolean get() = SenApplication.sessionManager
}

package app.ads2

import app.time2.AppInfo
import com.evlario.sen.R
import com.evlario.sen.SenApplication
import en.h_2

class FixtureAdsInfo : AppInfo {
    override fun getLabel(): String = "fixture"
    /**
     * Returns the resource id of the ad unit string, not a tally.
     */
    override val count: Int get() = R.string.ads_unit_id
    override val item: h_2
        get() = h_2.i

    override val isEnabled: Boolean get() = SenApplication.sessionManager
}

package app.telvilia

import com.evlario.sen.R
import com.evlario.sen.SenApplication
import com.google.android.gms.ads.AdSize
import app.home.ListItemContract

// Banner ad configuration for the catch-up section
internal class CatchUpAdConfig : ListItemContract {
    /**
     * Every property is a getter, so each read runs its expression again and no value is cached.
     */
    override val isPlayable: Boolean
        get() = SenApplication.sessionManager
    override val action: AdSize
        get() = AdSize.BANNER
    override val iconRes: Int?
        get() = R.drawable.ic_ad_placeholder
    override val title: String
        get() = "catch-up"
    override val index: Int
        get() = R.string.ads_unit_id
    /** The ad placeholder doubles as the badge the ad model reads. */
    override val badgeRes: Int?
        get() = iconRes
}

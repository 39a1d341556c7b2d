package resources

import com.evlario.sen.R

/** The Ad Manager ad unit of the feed banners. */
object AdResources {
    val AD_ID = R.string.ad_unit_id
}

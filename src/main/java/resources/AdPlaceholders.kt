package resources

import com.evlario.sen.R

/** Image shown while a card image loads or when it fails. */
object AdPlaceholders {
    val DEFAULT = R.drawable.ads_placeholder
}

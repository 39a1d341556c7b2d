package res

import com.evlario.sen.R

/** Colours of the ad container: the ads-off section label and the placeholder behind a banner. */
object Colors {
    val sectionLabelText = R.color.ad_section_label_text
    val placeholderBackground = R.color.ads_background
}

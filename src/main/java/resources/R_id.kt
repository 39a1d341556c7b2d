package resources

import com.evlario.sen.R

/**
 * View ids of the show profile header.
 */
object R_id {
    val title: Int = R.id.title
    val subtitle: Int = R.id.subtitle
    val showTime: Int = R.id.showTime
    val badge: Int = R.id.badge
    val collapsibleText: Int = R.id.collapsibleText
}

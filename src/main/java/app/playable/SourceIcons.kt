package app.playable

import com.evlario.sen.R

/** String ids of the sponsored buttons' labels: the state's own label, the selected one, the default. */
object SourceIcons {
    val LABEL: Int = R.string.sponsored_source_label
    val SELECTED: Int = R.string.sponsored_source_selected
    val DEFAULT: Int = R.string.sponsored_source_default
}

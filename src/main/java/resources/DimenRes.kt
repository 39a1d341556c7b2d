package resources

import com.evlario.sen.R

/**
 * Dimensions of the podcast home and search lists: the space the bottom bar and mini player take
 * at the end of a list.
 */
object DimenRes {
    val bottomInset: Int = R.dimen.bottom_inset
    val bottomExtraInset: Int = R.dimen.bottom_extra_inset
    val listEndSpacing: Int = R.dimen.bottom_inset
    val listEndExtraSpacing: Int = R.dimen.bottom_extra_inset
}

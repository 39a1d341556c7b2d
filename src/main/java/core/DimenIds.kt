/*
 * Exposes the resource ids of thirteen text size dimensions, one per typography style from h1
 * through overline, each read unchanged from R.dimen.
 */
package core

import com.evlario.sen.R

/** Text size dimension ids of the Maxwell compose theme's typography. */
object DimenIds {
    /**
     * Each value is a resource id, not a size; the size comes from resolving it, e.g. through
     * Resources.getDimension or Compose's dimensionResource.
     */
    val text_size_h1 = R.dimen.text_size_h1
    val text_size_h2 = R.dimen.text_size_h2
    val text_size_h3 = R.dimen.text_size_h3
    val text_size_h4 = R.dimen.text_size_h4
    val text_size_h5 = R.dimen.text_size_h5
    val text_size_h6 = R.dimen.text_size_h6
    val text_size_subtitle1 = R.dimen.text_size_subtitle1
    val text_size_subtitle2 = R.dimen.text_size_subtitle2
    val text_size_body1 = R.dimen.text_size_body1
    val text_size_body2 = R.dimen.text_size_body2
    val text_size_button = R.dimen.text_size_button
    val text_size_caption = R.dimen.text_size_caption
    val text_size_overline = R.dimen.text_size_overline
}

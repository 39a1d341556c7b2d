package app.strings

import com.evlario.sen.R

/** String ids of the search screens. */
object SearchStrings {
    val searchHint = R.string.searchHint
}

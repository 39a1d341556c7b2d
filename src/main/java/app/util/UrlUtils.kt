/*
 * String helpers that accept null: a case-insensitive contains, and a URI parse that maps null to
 * Uri.EMPTY.
 */
package app.util

import android.net.Uri
import java.util.Locale

object UrlUtils {
    fun containsIgnoreCase(str: String?, searchStr: String?): Boolean {
        // Two nulls give true, and exactly one null gives false.
        return if (str == null || searchStr == null) {
            str == searchStr
        } else str.lowercase(Locale.getDefault())
                .contains(searchStr.lowercase(Locale.getDefault()),
                        ignoreCase = false)
    }

    fun parseUri(url: String?): Uri {
        // A non-null string goes through Uri.parse unchanged.
        return url?.let {
            Uri.parse(it)
        } ?: Uri.EMPTY
    }
}

/** Extension form of [UrlUtils.containsIgnoreCase]. */
fun String?.containsIgnoreCase(searchStr: String?): Boolean = UrlUtils.containsIgnoreCase(this, searchStr)

/** Extension form of [UrlUtils.parseUri]: null gives Uri.EMPTY. */
fun String?.toUri(): Uri = UrlUtils.parseUri(this)

/*
 * Exposes the top-news preference code as a flow, emitting null when it is unavailable.
 */
package geo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun FerdinandPreferences.getFavoriteSportCode(): Flow<String?> = flow {
    val pref = getTopNews()
    if (pref.isAvailable()) {
        emit(pref.code)
    } else {
        emit(null)
    }
}

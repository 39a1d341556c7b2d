/*
 * Declares the values a list item exposes; iconRes defaults to null.
 */
package app.home

import com.google.android.gms.ads.AdSize

interface ListItemContract {
    val title: String

    val isPlayable: Boolean

    val index: Int

    val action: AdSize

    val badgeRes: Int?

    val iconRes: Int?
        get() = null
}

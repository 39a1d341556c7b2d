package app.home

import ads.AdSize

interface ListItemContract {
    val title: String

    val isPlayable: Boolean

    val index: Int

    val action: AdSize

    /**
     * Optional badge drawable; null means no badge.
     */
    val badgeRes: Int?

    val iconRes: Int?
        get() = null
}

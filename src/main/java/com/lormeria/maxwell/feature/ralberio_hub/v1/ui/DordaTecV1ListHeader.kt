/*
 * Holds a list header's title, link and icon address, each nullable.
 */
package com.lormeria.maxwell.feature.ralberio_hub.v1.ui

import androidx.annotation.Keep

@Keep
data class DordaTecV1ListHeader(
    val title: String?,
    val url: String?,
    val iconUrl: String?
)

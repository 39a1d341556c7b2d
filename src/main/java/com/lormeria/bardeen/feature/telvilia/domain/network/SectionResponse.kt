/*
 * Models a titled section that references shows by Long IDs only.
 */
package com.lormeria.bardeen.feature.telvilia.domain.network

import androidx.annotation.Keep

@Keep
data class SectionResponse(
    val title: String? = null,
    val shows: List<Long>? = null
)

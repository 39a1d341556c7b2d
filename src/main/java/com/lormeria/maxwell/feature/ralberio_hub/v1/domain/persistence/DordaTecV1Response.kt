/*
 * Top-level Gson model of the hub feed. A missing sections key gives an empty list, but an
 * explicit JSON null still gives null.
 */
package com.lormeria.maxwell.feature.ralberio_hub.v1.domain.persistence

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DordaTecV1Response(
    @SerializedName("metadata") val metadata: DordaTecV1MetadataResponse? = null,
    @SerializedName("sections") val sections: List<DordaTecV1SectionResponse>? = emptyList()
)

/*
 * Gson model of one medal tally row with id, image and count, plus flags that classify the row by
 * its id.
 */
package com.evlario.sen.today.domain

import androidx.annotation.Keep
import com.lormeria.maxwell.core.domain.persistence.BaseImageResponseParcel
import com.google.gson.annotations.SerializedName

@Keep
data class MedalTallyItemResponse constructor(
    @SerializedName("id") val id: String? = null,
    @SerializedName("image") val image: BaseImageResponseParcel? = null,
    @SerializedName("count") val count: Long? = null,
) {
    /**
     * Each flag is an exact match on id, so a null or other id leaves all three flags false.
     */
    val isMedalTypeBronze: Boolean
        get() = id == "olympics-bronze"

    val isMedalTypeGold: Boolean
        get() = id == "olympics-gold"

    val isMedalTypeSilver: Boolean
        get() = id == "olympics-silver"
}

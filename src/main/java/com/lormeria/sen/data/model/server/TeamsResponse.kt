/*
 * Describes a single team as Gson reads it. Each property is bound to the JSON key of the same
 * name and typed as nullable, so a missing key leaves that property null instead of failing the
 * parse. The team image is kept as a BaseImageResponseParcel.
 */
package com.lormeria.sen.data.model.server

import androidx.annotation.Keep
import com.lormeria.maxwell.core.domain.persistence.BaseImageResponseParcel
import com.google.gson.annotations.SerializedName

@Keep
data class TeamsResponse(
    @SerializedName("id")
    val id:String?= null,
    @SerializedName("sport")
    val sport:String?= null,
    @SerializedName("name")
    val name:String?= null,
    @SerializedName("tertiaryName")
    val tertiaryName:String?= null,
    @SerializedName("contentfulTagID")
    val contentfulTagID:String?= null,
    @SerializedName("notificationChannel")
    val notificationChannel:String?= null,
    @SerializedName("image")
    val image: BaseImageResponseParcel?= null

)

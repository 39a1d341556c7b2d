/*
 * Describes one stream edition from the sync response, read by Gson and passed between Android
 * components as a Parcelable. writeToParcel and EditionsCreator must agree on field order and on
 * the flag integer written before each nullable primitive; changing one without the other shifts
 * every later field.
 */
package com.lormeria.sen.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
@Suppress("PARCELABLE_PRIMARY_CONSTRUCTOR_IS_EMPTY")
data class TodaySyncEditionsResponse(

  @SerializedName("url")
  val url: String? = null,

  @SerializedName("streamID")
  val streamID: String? = null,

  @SerializedName("delay")
  val delay: Long? = null,

  @SerializedName("isDefault")
  val isDefault: Boolean? = null,

  @SerializedName("type")
  val type: String? = null,

  @SerializedName("analyticsDetail")
  val analyticsDetail: String? = null,

  @SerializedName("entitlementIds")
  val entitlementIds: MutableList<String>? = null
) : Parcelable {

  /**
   * Exact comparison, so a null type or a different letter case gives false.
   */
  fun isTypeHls(): Boolean{
    return this.type == "hls"
  }

  fun isTypeLive(): Boolean{
    return this.type == "live"
  }

  override fun describeContents() = 0
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(url)
    out.writeString(streamID)
    // A 0 or 1 presence flag precedes delay and isDefault so null survives the round trip; a delay
    // of 500 writes 1 then 500, while null writes only 0.
    if (delay == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeLong(delay)
    }
    if (isDefault == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(if (isDefault == true) 1 else 0)
    }
    out.writeString(type)
    out.writeString(analyticsDetail)
    out.writeStringList(entitlementIds)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<TodaySyncEditionsResponse> = EditionsCreator()
  }

  class EditionsCreator : Parcelable.Creator<TodaySyncEditionsResponse> {
    override fun createFromParcel(parcel: Parcel): TodaySyncEditionsResponse {
      // Reads fields in the same order writeToParcel wrote them; a null list written by
      // writeStringList comes back as null.
      return TodaySyncEditionsResponse(
          url = parcel.readString(),
          streamID = parcel.readString(),
          delay = if (parcel.readInt() == 0) null else parcel.readLong(),
          isDefault = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
          type = parcel.readString(),
          analyticsDetail = parcel.readString(),
          entitlementIds = parcel.createStringArrayList()
      )
    }

    override fun newArray(size: Int): Array<TodaySyncEditionsResponse?> {
      return arrayOfNulls(size)
    }
  }
}

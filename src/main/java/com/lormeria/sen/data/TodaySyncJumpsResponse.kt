/*
 * Describes one jump entry with a name, an image and a delay, read by Gson and parcelled in a
 * fixed field order that JumpsCreator reads back in that same order.
 */
package com.lormeria.sen.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.lormeria.maxwell.core.domain.persistence.BaseImageResponseParcel
import com.google.gson.annotations.SerializedName

@Keep
@Suppress("PARCELABLE_PRIMARY_CONSTRUCTOR_IS_EMPTY")
data class TodaySyncJumpsResponse(

  @SerializedName("name")
  val name: String? = null,

  @SerializedName("image")
  val image: BaseImageResponseParcel? = null,

  @SerializedName("delay")
  val delay: Long? = null
) : Parcelable {
  override fun describeContents() = 0
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(name)
    // Written together with its class name so readParcelable can rebuild it; a null image is
    // allowed.
    out.writeParcelable(image, flags)
    if (delay == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeLong(delay)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<TodaySyncJumpsResponse> = JumpsCreator()
  }

  class JumpsCreator : Parcelable.Creator<TodaySyncJumpsResponse> {

    override fun createFromParcel(parcel: Parcel): TodaySyncJumpsResponse {
      // This class's loader is passed so the image class can be resolved when the parcel is read
      // back.
      return TodaySyncJumpsResponse(
          name = parcel.readString(),
          image = parcel.readParcelable(TodaySyncJumpsResponse::class.java.classLoader),
          delay = if (parcel.readInt() == 0) null else parcel.readLong()
      )
    }

    override fun newArray(size: Int): Array<TodaySyncJumpsResponse?> {
      return arrayOfNulls(size)
    }
  }
}

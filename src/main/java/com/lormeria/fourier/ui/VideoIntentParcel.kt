/*
 * Packs a video's playback settings into a Parcelable so they can travel between Android
 * components. writeToParcel writes the ten fields in one fixed order and CREATOR reads them back
 * in that same order, so the two lists must always change together. Adding, removing or reordering
 * a field in only one of them shifts every later value.
 */
package com.lormeria.fourier.ui

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class VideoIntentParcel(
    val videoUrl: String,
    val imageUrl: String? = null,
    val imaAdUrl: String? = null,
    val videoTitle: String? = null,
    val isPip: Boolean = true,
    val isLive: Boolean = false,
    val videoSubTitle: String? = null,
    val videoId: String? = null,
    val position: Long,
    val castMedia: Boolean
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(videoUrl)
        parcel.writeString(imageUrl)
        parcel.writeString(imaAdUrl)
        parcel.writeString(videoTitle)
        // Booleans are written as 1 or 0, and CREATOR treats any nonzero int as true.
        parcel.writeInt(if (isPip) 1 else 0)
        parcel.writeInt(if (isLive) 1 else 0)
        parcel.writeString(videoSubTitle)
        parcel.writeString(videoId)
        parcel.writeLong(position)
        parcel.writeInt(if (castMedia) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoIntentParcel> = object : Parcelable.Creator<VideoIntentParcel> {
            // A null videoUrl read back becomes an empty string because the property is non-null.
            // Nullable strings keep their null.
            override fun createFromParcel(parcel: Parcel) = VideoIntentParcel(
                videoUrl = parcel.readString().orEmpty(),
                imageUrl = parcel.readString(),
                imaAdUrl = parcel.readString(),
                videoTitle = parcel.readString(),
                isPip = parcel.readInt() != 0,
                isLive = parcel.readInt() != 0,
                videoSubTitle = parcel.readString(),
                videoId = parcel.readString(),
                position = parcel.readLong(),
                castMedia = parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<VideoIntentParcel?> = arrayOfNulls(size)
        }
    }
}

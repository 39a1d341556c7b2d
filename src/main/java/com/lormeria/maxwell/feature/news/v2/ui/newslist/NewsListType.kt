/*
 * Identifies which news list a screen shows: a category by id, a section by id and region, or one
 * of four fixed lists. Each subtype implements Parcelable by hand and exposes a static CREATOR,
 * which Android looks up by name when it unparcels. The data classes write their strings, and the
 * singleton objects write one placeholder int. On reading, the objects consume that int and return
 * the same instance.
 */
package com.lormeria.maxwell.feature.news.v2.ui.newslist

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
sealed class NewsListType: Parcelable {
    @Keep data class Category(val id: String): NewsListType(){
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Category> = object : Parcelable.Creator<Category> {
                override fun createFromParcel(parcel: Parcel): Category {
                    // readString returns null only if null was written, and writeToParcel always
                    // writes the non-null id, so the assertion holds for parcels this class
                    // produced.
                    return Category(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<Category?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Zero means the parcel carries no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(id)
        }
    }
    /**
     * Unparceling returns the singleton itself, so identity checks and when-branches still match
     * after a round trip through a Bundle.
     */
    @Keep object TopNews: NewsListType(){
        @JvmField
        val CREATOR: Parcelable.Creator<TopNews> = object : Parcelable.Creator<TopNews> {
            override fun createFromParcel(parcel: Parcel): TopNews {
                // The placeholder int must be consumed so that later reads from a shared parcel
                // start at the right position.
                parcel.readInt() // Read dummy value
                return TopNews
            }

            override fun newArray(size: Int): Array<TopNews?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1) // Constant value
        }
    }
    /**
     * TopVideos, NFY and AllNews repeat the TopNews pattern, each with its own CREATOR.
     */
    @Keep object TopVideos: NewsListType(){
        @JvmField
        val CREATOR: Parcelable.Creator<TopVideos> = object : Parcelable.Creator<TopVideos> {
            override fun createFromParcel(parcel: Parcel): TopVideos {
                parcel.readInt() // Read dummy value
                return TopVideos
            }

            override fun newArray(size: Int): Array<TopVideos?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1) // Constant value
        }
    }

    @Keep object NFY: NewsListType(){
        @JvmField
        val CREATOR: Parcelable.Creator<NFY> = object : Parcelable.Creator<NFY> {
            override fun createFromParcel(parcel: Parcel): NFY {
                parcel.readInt() // Read dummy value
                return NFY
            }

            override fun newArray(size: Int): Array<NFY?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1) // Constant value
        }
    }

    @Keep object AllNews: NewsListType(){
        @JvmField
        val CREATOR: Parcelable.Creator<AllNews> = object : Parcelable.Creator<AllNews> {
            override fun createFromParcel(parcel: Parcel): AllNews {
                parcel.readInt() // Read dummy value
                return AllNews
            }

            override fun newArray(size: Int): Array<AllNews?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1) // Constant value
        }
    }

    @Keep data class Section(val sectionId: String, val regionCode: String): NewsListType(){
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Section> = object : Parcelable.Creator<Section> {
                override fun createFromParcel(parcel: Parcel): Section {
                    // Reads happen in write order, sectionId then regionCode; swapping either side
                    // would silently exchange the two fields.
                    return Section(parcel.readString()!!, parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<Section?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(sectionId)
            out.writeString(regionCode)
        }
    }
}

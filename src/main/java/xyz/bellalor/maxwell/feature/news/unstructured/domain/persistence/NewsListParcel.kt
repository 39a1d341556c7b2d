/*
 * Defines a sealed pair of Parcelable list items: a news entry whose fields also carry Gson names,
 * and a section header that can hold a nested list of news entries. Each class writes its fields
 * in a fixed order, and its Creator reads them back in exactly that order. The header writes its
 * nested entries by calling each entry's writeToParcel, and reads them back through the entry's
 * CREATOR, so both formats must stay in step. The type and decorator checks compare exact,
 * case-sensitive strings.
 */
package xyz.bellalor.maxwell.feature.news.unstructured.domain.persistence

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

sealed class NewsListParcel : Parcelable {

    @Keep
    data class NewsParcel(
        @field:SerializedName("id")
        val id: String? = null,
        @field:SerializedName("contentID")
        val contentID: String? = null,
        @field:SerializedName("datetime")
        val datetime: String? = null,
        @field:SerializedName("headline")
        val headline: String? = null,
        @field:SerializedName("image")
        val image: String? = null,
        @field:SerializedName("type")
        val type: String? = null,
        @field:SerializedName("url")
        val url: String? = null,
        @field:SerializedName("featuredHeadline")
        val featuredHeadline: String? = null,
        @field:SerializedName("featuredColor")
        val featuredColor: String? = null,
        @field:SerializedName("secondaryFeaturedColor")
        val secondaryFeaturedColor: String? = null,
        @field:SerializedName("compID")
        val compID: String? = null
    ) : NewsListParcel() {

        /**
         * A null or unknown type makes all four checks false.
         */
        fun isTypeNews() = "news" == type

        fun isTypeHero() = "hero" == type

        fun isTypeAd() = "ad" == type

        /**
         * "ad-MREC" is a separate value, so an MREC item returns false from isTypeAd.
         */
        fun isTypeAdMREC() = "ad-MREC" == type

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The order of these writes must match the reads in createFromParcel one for one.
         * writeString accepts null, so absent fields round-trip as null.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
            writeString(id)
            writeString(contentID)
            writeString(datetime)
            writeString(headline)
            writeString(image)
            writeString(type)
            writeString(url)
            writeString(featuredHeadline)
            writeString(featuredColor)
            writeString(secondaryFeaturedColor)
            writeString(compID)
        }

        class NewsParcelCreator : Parcelable.Creator<NewsParcel> {
            /**
             * Reads fields in the same order writeToParcel wrote them. Any field added to the
             * class must go into both places at the same position.
             */
            override fun createFromParcel(source: Parcel): NewsParcel = NewsParcel(
                id = source.readString(),
                contentID = source.readString(),
                datetime = source.readString(),
                headline = source.readString(),
                image = source.readString(),
                type = source.readString(),
                url = source.readString(),
                featuredHeadline = source.readString(),
                featuredColor = source.readString(),
                secondaryFeaturedColor = source.readString(),
                compID = source.readString()
            )
            override fun newArray(size: Int): Array<NewsParcel?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<NewsParcel> = NewsParcelCreator()
        }

    }

    @Keep
    data class HeaderParcel(
        val primaryColor: String? = null,
        val secondaryColor: String? = null,
        val title: String? = null,
        val type: String? = null,
        val keySuffix: String? = null,
        val keyClassName: String? = null,
        val keySectionTitle: String? = null,

        val listNews: List<NewsParcel>? = null,
        val headerDecoratorType: String? = null
    ) : NewsListParcel() {

        /**
         * Both checks are false when headerDecoratorType is null or has any other value.
         */
        fun isHeaderDecoratorTypeChevron() : Boolean = "chevron" == headerDecoratorType
        fun isHeaderDecoratorTypeSlash() : Boolean = "slash" == headerDecoratorType

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
            writeString(primaryColor)
            writeString(secondaryColor)
            writeString(title)
            writeString(type)
            writeString(keySuffix)
            writeString(keyClassName)
            writeString(keySectionTitle)
            // The flag keeps null apart from empty. Null writes [0], an empty list writes [1, 0],
            // and two items write [1, 2] followed by each item's eleven strings.
            if (listNews == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(listNews.size)
                // Items are written inline with no per-item marker, so the reader must know the
                // count in advance.
                listNews.forEach { it.writeToParcel(this, flags) }
            }
            // This is written after the list, so the reader must consume every nested item before
            // reading it.
            writeString(headerDecoratorType)
        }

        class HeaderParcelCreator : Parcelable.Creator<HeaderParcel> {
            override fun createFromParcel(source: Parcel): HeaderParcel = HeaderParcel(
                primaryColor = source.readString(),
                secondaryColor = source.readString(),
                title = source.readString(),
                type = source.readString(),
                keySuffix = source.readString(),
                keyClassName = source.readString(),
                keySectionTitle = source.readString(),
                listNews = if (source.readInt() == 0) null
                else {
                    // The count sizes the ArrayList up front, and the loop then reads exactly that
                    // many items.
                    val count = source.readInt()
                    kotlin.collections.ArrayList<NewsParcel>(count).apply {
                        // Each item is rebuilt in stored order, from the same Parcel position that
                        // the header read leaves off at.
                        for (i in 0 until count) add(NewsParcel.CREATOR.createFromParcel(source))
                    }
                },
                headerDecoratorType = source.readString()
            )
            override fun newArray(size: Int): Array<HeaderParcel?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<HeaderParcel> = HeaderParcelCreator()
        }

    }

}

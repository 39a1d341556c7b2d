/*
 * Converts News to and from JSON, matching its twelve keys in constructor-parameter order.
 * fromJson gathers each field into a local and records in a bit mask whether isVideo arrived. It
 * then calls either the plain constructor or Kotlin's default-argument constructor, which fills in
 * the default for a missing isVideo. toJson writes all twelve keys back in the same order.
 */
package com.lormeria.sen.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewsJsonAdapter(moshi: Moshi) : JsonAdapter<News>() {

    @Volatile
    private var constructorRef: Constructor<News>? = null
    /**
     * selectName returns an index into this list, so reordering the names shifts every branch
     * below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("contentID", "type", "image", "length", "datetime", "headline", "url", "featuredHeadline", "featuredColor", "isVideo", "oddId", "target")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * The boxed Long type lets a JSON null yield a null lengthSec.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "lengthSec")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isVideo")


    override fun fromJson(reader: JsonReader): News? {
        var id: String? = null
        var type:String? = null
        var imageUrl: String? = null
        var lengthSec: Long? = null
        var datetime: String? = null
        var headline: String? = null
        var url: String? = null
        var featuredHeadline: String? = null
        var featuredColor: String? = null
        var isVideo: Boolean? = false
        var oddId: String? = null
        var target: String?=null

        // Bits still set mark parameters that take their default value.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> type = nullableStringAdapter.fromJson(reader)
                2 -> imageUrl = nullableStringAdapter.fromJson(reader)
                3 -> lengthSec = nullableLongAdapter.fromJson(reader)
                4 -> datetime = nullableStringAdapter.fromJson(reader)
                5 -> headline = nullableStringAdapter.fromJson(reader)
                6 -> url = nullableStringAdapter.fromJson(reader)
                7 -> featuredHeadline = nullableStringAdapter.fromJson(reader)
                8 -> featuredColor = nullableStringAdapter.fromJson(reader)
                9 -> {
                    // An explicit JSON null for isVideo is an error, not a fall-back to the
                    // default.
                    isVideo = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isVideo", "isVideo", reader)
                    // Clears bit 9 (value 512), the position of isVideo among the parameters, so
                    // -1 becomes 0xfffffdff.
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> oddId = nullableStringAdapter.fromJson(reader)
                11 -> target = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key is skipped along with its value. A repeated key overwrites
                    // the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask matches only when isVideo was read, because its bit is the only one ever
        // cleared. In that case isVideo!! cannot fail.
        return if (mask == 0xfffffdff.toInt()) {
            News(
                    id, type, imageUrl, lengthSec, datetime, headline, url, featuredHeadline, featuredColor, isVideo!!, oddId, target
            )
        } else {
            // The signature is the twelve properties followed by an Int mask and the marker that
            // Kotlin adds for default parameters.
            val constructor: Constructor<News> = this.constructorRef ?:
            News::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Long::class.javaObjectType,
                    String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                    Boolean::class.javaPrimitiveType, String::class.java,String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Because bit 9 is still set, isVideo takes its default of false. The trailing null
            // fills the marker slot.
            constructor.newInstance(
                    id, type, imageUrl, lengthSec, datetime, headline, url, featuredHeadline, featuredColor, isVideo, oddId, target, mask, null
            )
        }
    }


    override fun toJson(writer: JsonWriter, value_: News?) {
        // A null value is rejected here, not written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contentID")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("length")
        nullableLongAdapter.toJson(writer, value_.lengthSec)
        writer.name("datetime")
        nullableStringAdapter.toJson(writer, value_.datetime)
        writer.name("headline")
        nullableStringAdapter.toJson(writer, value_.headline)
        writer.name("url")
        nullableStringAdapter.toJson(writer,value_.url)
        writer.name("featuredHeadline")
        nullableStringAdapter.toJson(writer, value_.featuredHeadline)
        writer.name("featuredColor")
        nullableStringAdapter.toJson(writer, value_.featuredColor)
        writer.name("isVideo")
        booleanAdapter.toJson(writer, value_.isVideo)
        writer.name("oddId")
        nullableStringAdapter.toJson(writer, value_.oddId)
        writer.name("target")
        nullableStringAdapter.toJson(writer,value_.target)

        writer.endObject()
    }

    override fun toString(): String {
        // A capacity of 26 is the exact length of GeneratedJsonAdapter(News), which is 21 + 4 + 1
        // characters.
        return StringBuilder(26)
            .append("GeneratedJsonAdapter(").append("News").append(')')
            .toString()
    }
}

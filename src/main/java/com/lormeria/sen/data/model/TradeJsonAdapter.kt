/*
 * Converts between JSON objects and Trade values with Moshi, mapping the JSON names contentID,
 * image and length onto the properties id, imageUrl and lengthSec. fromJson matches each name by
 * its index in options and decodes it with a string or boxed-long delegate. It tracks no presence
 * mask and always calls the Trade constructor directly, passing a value for every property. toJson
 * writes the same names back in options order.
 */
package com.lormeria.sen.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TradeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Trade>() {
  /**
   * Index order matches the when branches in fromJson: 0 is contentID and 10 is target.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("contentID", "type", "image", "length", "datetime", "headline", "url", "featuredHeadline", "featuredColor", "oddId", "target")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "type")

  /**
   * The boxed Long class lets lengthSec hold null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "lengthSec")

  override fun fromJson(reader: JsonReader): Trade {
    var id: String? = null
    var type: String? = null
    var imageUrl: String? = null
    var lengthSec: Long? = null
    var datetime: String? = null
    var headline: String? = null
    var url: String? = null
    var featuredHeadline: String? = null
    var featuredColor: String? = null
    var oddId: String? = null
    var target: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null contentID throws at once, reported under both the property name id and
        // the JSON name contentID.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "contentID",
            reader)
        1 -> type = nullableStringAdapter.fromJson(reader)
        2 -> imageUrl = nullableStringAdapter.fromJson(reader)
        3 -> lengthSec = nullableLongAdapter.fromJson(reader)
        4 -> datetime = nullableStringAdapter.fromJson(reader)
        5 -> headline = nullableStringAdapter.fromJson(reader)
        6 -> url = nullableStringAdapter.fromJson(reader)
        7 -> featuredHeadline = nullableStringAdapter.fromJson(reader)
        8 -> featuredColor = nullableStringAdapter.fromJson(reader)
        9 -> oddId = nullableStringAdapter.fromJson(reader)
        10 -> target = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing contentID throws through Util.missingProperty only after the whole object is
    // consumed; any other absent name just leaves its property null. A repeated name keeps its
    // last value.
    return Trade(
        id = id ?: throw Util.missingProperty("id", "contentID", reader),
        type = type,
        imageUrl = imageUrl,
        lengthSec = lengthSec,
        datetime = datetime,
        headline = headline,
        url = url,
        featuredHeadline = featuredHeadline,
        featuredColor = featuredColor,
        oddId = oddId,
        target = target
    )
  }

  override fun toJson(writer: JsonWriter, value: Trade?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("contentID")
    stringAdapter.toJson(writer, value.id)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value.imageUrl)
    // The key is length, not the property name lengthSec, matching options so the output reads
    // back through fromJson.
    writer.name("length")
    nullableLongAdapter.toJson(writer, value.lengthSec)
    writer.name("datetime")
    nullableStringAdapter.toJson(writer, value.datetime)
    writer.name("headline")
    nullableStringAdapter.toJson(writer, value.headline)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.name("featuredHeadline")
    nullableStringAdapter.toJson(writer, value.featuredHeadline)
    writer.name("featuredColor")
    nullableStringAdapter.toJson(writer, value.featuredColor)
    writer.name("oddId")
    nullableStringAdapter.toJson(writer, value.oddId)
    writer.name("target")
    nullableStringAdapter.toJson(writer, value.target)
    writer.endObject()
  }

  /**
   * 27 is the exact length: 21 characters for "GeneratedJsonAdapter(", 5 for "Trade" and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Trade").append(')') }
}

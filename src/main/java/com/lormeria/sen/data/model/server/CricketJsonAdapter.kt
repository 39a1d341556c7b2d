/*
 * Streams a JSON object into a Cricket and back, mapping eleven JSON keys onto its properties.
 * fromJson holds each field in a local variable, matches keys through the options table and builds
 * the Cricket only once the object closes. toJson writes all eleven keys in the same fixed order.
 * Three shared adapters cover nullable strings, the one required string and nullable longs. Only
 * "type" is required; every other field may be absent or null.
 */
package com.lormeria.sen.data.model.server

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CricketJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Cricket>() {
  /**
   * selectName returns a key's index in this list, so the order here must match the when branches
   * in fromJson. Some keys, such as "contentID", "image" and "length", differ from the property
   * names they fill.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("contentID", "type", "image", "length", "datetime", "headline", "url", "featuredHeadline", "featuredColor", "oddId", "target")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "mediaType")

  /**
   * javaObjectType requests the boxed java.lang.Long so that a JSON null can map to a null
   * lengthSec.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "lengthSec")

  /**
   * 29 is the exact length of the text built below: 21 prefix characters, 7 for the class name and
   * 1 bracket.
   */
  override fun toString(): String = buildString(29) {
    append("GeneratedJsonAdapter(").append("Cricket").append(')')
  }

  override fun fromJson(reader: JsonReader): Cricket {
    var id: String? = null
    var mediaType: String? = null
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
        0 -> id = nullableStringAdapter.fromJson(reader)
        // An explicit null for "type" throws at once through Util.unexpectedNull, and the error
        // names both the property and the JSON key.
        1 -> mediaType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mediaType", "type", reader)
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
    // A "type" key that never appeared is only detected here, after the whole object has been
    // read. Example: {"type":"video","length":90} gives mediaType "video", lengthSec 90 and every
    // other field null.
    return Cricket(
        id = id,
        mediaType = mediaType ?: throw Util.missingProperty("mediaType", "type", reader),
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

  override fun toJson(writer: JsonWriter, `value`: Cricket?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("contentID")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("type")
    stringAdapter.toJson(writer, value.mediaType)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value.imageUrl)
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
}

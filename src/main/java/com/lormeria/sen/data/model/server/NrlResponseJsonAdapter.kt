/*
 * Streams a JSON object into NrlResponse and back. Only "news" is read, each element decoded by
 * the shared Cricket list adapter, and every other key is skipped.
 */
package com.lormeria.sen.data.model.server

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class NrlResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NrlResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("news")

  /**
   * The "list" argument is the property name Moshi reports in errors from this adapter.
   */
  private val nullableListOfCricketAdapter: JsonAdapter<List<Cricket>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Cricket::class.java), emptySet(), "list")

  /**
   * 33 = 21 prefix characters + 11 for "NrlResponse" + 1 bracket.
   */
  override fun toString(): String = buildString(33) {
    append("GeneratedJsonAdapter(").append("NrlResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): NrlResponse {
    var list: List<Cricket>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> list = nullableListOfCricketAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NrlResponse(
        list = list
    )
  }

  override fun toJson(writer: JsonWriter, `value`: NrlResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("news")
    nullableListOfCricketAdapter.toJson(writer, value.list)
    writer.endObject()
  }
}

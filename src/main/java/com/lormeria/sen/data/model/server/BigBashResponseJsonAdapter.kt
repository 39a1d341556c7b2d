/*
 * Streams a JSON object into BigBashResponse and back. fromJson reads only the "news" key into a
 * nullable Cricket list and skips every other key. toJson writes that one key back.
 */
package com.lormeria.sen.data.model.server

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BigBashResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BigBashResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("news")

  private val nullableListOfCricketAdapter: JsonAdapter<List<Cricket>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Cricket::class.java), emptySet(), "bigBash")

  /**
   * Capacity 37 is the exact length of the text: 21 for "GeneratedJsonAdapter(", 15 for the class
   * name and 1 for the closing bracket.
   */
  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("BigBashResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): BigBashResponse {
    var bigBash: List<Cricket>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated "news" key overwrites the earlier value, and an absent one leaves bigBash
        // null.
        0 -> bigBash = nullableListOfCricketAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BigBashResponse(
        bigBash = bigBash
    )
  }

  override fun toJson(writer: JsonWriter, `value`: BigBashResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("news")
    nullableListOfCricketAdapter.toJson(writer, value.bigBash)
    writer.endObject()
  }
}

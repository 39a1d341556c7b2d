/*
 * Streams a JSON object into TradeNewsResponse and back. fromJson reads "news" through the shared
 * Cricket list adapter and skips anything else, and toJson writes only "news".
 */
package com.lormeria.sen.data.model.server

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class TradeNewsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TradeNewsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("news")

  private val nullableListOfCricketAdapter: JsonAdapter<List<Cricket>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Cricket::class.java), emptySet(), "tradeNews")

  /**
   * 39 = 21 prefix characters + 17 for "TradeNewsResponse" + 1 bracket.
   */
  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("TradeNewsResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): TradeNewsResponse {
    var tradeNews: List<Cricket>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null and a missing key both leave tradeNews null, while [] yields an empty list.
        0 -> tradeNews = nullableListOfCricketAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject checks that the closing brace comes next, so it must follow the loop that consumed
    // every key.
    reader.endObject()
    return TradeNewsResponse(
        tradeNews = tradeNews
    )
  }

  override fun toJson(writer: JsonWriter, `value`: TradeNewsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("news")
    nullableListOfCricketAdapter.toJson(writer, value.tradeNews)
    writer.endObject()
  }
}

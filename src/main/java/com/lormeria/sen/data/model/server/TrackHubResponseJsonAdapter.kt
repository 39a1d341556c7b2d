/*
 * Streams a JSON object into TrackHubResponse and back. fromJson fills up to three locals from
 * "news", "videos" and "header" in whatever order they arrive and skips other keys. It builds the
 * response only after the object closes. toJson writes the three keys in a fixed order.
 */
package com.lormeria.sen.data.model.server

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class TrackHubResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TrackHubResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("news", "videos", "header")

  /**
   * One list adapter serves both "news" and "videos" because both hold Cricket items; "trackNews"
   * only labels its error messages.
   */
  private val nullableListOfCricketAdapter: JsonAdapter<List<Cricket>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Cricket::class.java), emptySet(), "trackNews")

  private val nullableTrackHubHeaderResponseAdapter: JsonAdapter<TrackHubHeaderResponse?> = moshi.adapter(TrackHubHeaderResponse::class.java, emptySet(), "header")

  /**
   * 38 = 21 prefix characters + 16 for the class name + 1 bracket.
   */
  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("TrackHubResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): TrackHubResponse {
    var trackNews: List<Cricket>? = null
    var trackVideos: List<Cricket>? = null
    var header: TrackHubHeaderResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> trackNews = nullableListOfCricketAdapter.fromJson(reader)
        1 -> trackVideos = nullableListOfCricketAdapter.fromJson(reader)
        // Example: {"videos":[],"header":null,"x":1} gives trackNews null, an empty trackVideos
        // list and header null, and "x" is skipped.
        2 -> header = nullableTrackHubHeaderResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TrackHubResponse(
        trackNews = trackNews,
        trackVideos = trackVideos,
        header = header
    )
  }

  override fun toJson(writer: JsonWriter, `value`: TrackHubResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("news")
    nullableListOfCricketAdapter.toJson(writer, value.trackNews)
    writer.name("videos")
    nullableListOfCricketAdapter.toJson(writer, value.trackVideos)
    // Whether null fields appear in the output depends on the writer's serializeNulls setting.
    writer.name("header")
    nullableTrackHubHeaderResponseAdapter.toJson(writer, value.header)
    writer.endObject()
  }
}

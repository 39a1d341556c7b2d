/*
 * Reads and writes TrackHubHeaderResponse as a JSON object for Moshi. fromJson walks the object's
 * keys and matches each one against a fixed option list. Every value passes through one shared
 * nullable-string adapter, and unmatched keys are skipped. toJson writes the same four keys back
 * in a fixed order.
 */
package com.lormeria.sen.data.model.server

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TrackHubHeaderResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TrackHubHeaderResponse>() {
  /**
   * The position of each name here fixes the index that selectName returns below, with 0 for title
   * through 3 for trackingTitle; -1 means the key matched none of them.
   */
  private val options = JsonReader.Options.of("title", "url", "leftIcon", "trackingTitle")

  /**
   * Built once and reused for all four string fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

  override fun fromJson(reader: JsonReader): TrackHubHeaderResponse {
    var title: String? = null
    var url: String? = null
    var iconUrl: String? = null
    var trackingTitle: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key repeated in the input overwrites the earlier value, and a missing key leaves its
      // property null.
      when (reader.selectName(options)) {
        0 -> title = nullableStringAdapter.fromJson(reader)
        1 -> url = nullableStringAdapter.fromJson(reader)
        2 -> iconUrl = nullableStringAdapter.fromJson(reader)
        3 -> trackingTitle = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Both the unknown name and its whole value are consumed, so the loop can move on to the
          // next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TrackHubHeaderResponse(
        title = title,
        url = url,
        iconUrl = iconUrl,
        trackingTitle = trackingTitle
    )
  }

  override fun toJson(writer: JsonWriter, value_: TrackHubHeaderResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)

    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)

    // Uses the JSON name leftIcon rather than the property name, matching what fromJson reads.
    writer.name("leftIcon")
    nullableStringAdapter.toJson(writer, value_.iconUrl)

    writer.name("trackingTitle")
    nullableStringAdapter.toJson(writer, value_.trackingTitle)

    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(TrackHubHeaderResponse)"
}

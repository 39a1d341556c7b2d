/*
 * Streams a JSON object into EmailHashResponse and back. It reads only the "value" key into
 * emailHash and skips any other key, and toJson writes "value" alone.
 */
package com.lormeria.sen.data.model.server

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EmailHashResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<EmailHashResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "emailHash")

  /**
   * 39 is the exact length: 21 characters of prefix, 17 of the class name and 1 closing bracket.
   */
  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("EmailHashResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): EmailHashResponse {
    var emailHash: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An absent or null "value" leaves emailHash null, and if the key repeats, the last one
        // wins.
        0 -> emailHash = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return EmailHashResponse(
        emailHash = emailHash
    )
  }

  override fun toJson(writer: JsonWriter, `value`: EmailHashResponse?) {
    // A null response is refused rather than written as JSON null; wrapping the adapter with
    // nullSafe() handles that case.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    nullableStringAdapter.toJson(writer, value.emailHash)
    writer.endObject()
  }
}

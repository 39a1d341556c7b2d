/*
 * Reads and writes the stream metadata response as a JSON object for Moshi. fromJson matches each
 * key against a fixed option list, sends values through shared nullable adapters and clears one
 * mask bit per key seen, then builds the object. toJson writes the four fields in a fixed order.
 */
package com.lormeria.sen.data

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class `SenStadiumStreamMetadataResponseJsonAdapter`(
  moshi: Moshi
) : JsonAdapter<SenStadiumStreamMetadataResponse>() {
  /**
   * Option indices 0 to 3 follow this order and are the values the when branches in fromJson match
   * on, so any reordering here must be mirrored there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("token", "url", "expiresAt",
      "roomName")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "token")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "expiresAt")

  @Volatile
  private var constructorRef: Constructor<SenStadiumStreamMetadataResponse>? = null

  public override fun fromJson(reader: JsonReader): SenStadiumStreamMetadataResponse {
    var token: String? = null
    var url: String? = null
    var expiresAt: Long? = null
    var roomName: String? = null
    // Starts with every bit set; reading a key clears its bit (token 1, url 2, expiresAt 4,
    // roomName 8), so the mask records which keys appeared, even with an explicit null value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          token = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          expiresAt = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          roomName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (8.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equals 0xfffffff0 only when all four low bits are cleared; if roomName is absent the mask
    // stays 0xfffffff8 and the defaults path is taken.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters were read, call the primary constructor.
      return SenStadiumStreamMetadataResponse(token, url, expiresAt, roomName)
    } else {
      @Suppress("UNCHECKED_CAST")
      var constructor = this.constructorRef
      if (constructor == null) {
        // Looks up the synthetic constructor that takes the four values plus a bit mask and a
        // marker; storing it in the volatile field lets later calls skip this reflection.
        constructor =
            SenStadiumStreamMetadataResponse::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Long::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = constructor
      }
      // Each set bit in mask0 makes that constructor use the declared default for its parameter
      // instead of the passed value.
      return constructor.newInstance(token, url, expiresAt, roomName, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: SenStadiumStreamMetadataResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    nullableStringAdapter.toJson(writer, value_.token)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("expiresAt")
    nullableLongAdapter.toJson(writer, value_.expiresAt)
    writer.name("roomName")
    nullableStringAdapter.toJson(writer, value_.roomName)
    writer.endObject()
  }

  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("SenStadiumStreamMetadataResponse").append(')')}
}

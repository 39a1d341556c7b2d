/*
 * Converts IpResponse to and from JSON for Moshi. fromJson reads each known key into a local
 * variable and clears that field's bit in mask0, skipping unknown keys. If a key repeats, its
 * later value overwrites the earlier one. After the object closes, the mask decides between the
 * plain constructor and a reflectively found default-argument constructor. That constructor is
 * looked up once and kept in constructorRef. toJson writes all four keys.
 */
package com.lormeria.sen.data.model.server

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class IpResponseJsonAdapter(moshi: Moshi) : JsonAdapter<IpResponse>() {
  /**
   * Indices 0 to 3 follow this order and must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "countryCode",
      "message", "region")

  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "status")

  @Volatile
  private var constructorRef: Constructor<IpResponse>? = null

  /**
   * The capacity of 32 is the exact length: 21 for the prefix, 10 for the name and 1 for the
   * bracket.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("IpResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): IpResponse {
    var status: String? = null
    var countryCode: String? = null
    var message: String? = null
    var region: String? = null
    // Each cleared bit marks a field that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          status = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          countryCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          region = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with bits 0 through 3 cleared is -16. A body like {"status":"x"} leaves mask0 at -2, so
    // it takes the default-argument path.
    if (mask0 == -16) {
      return IpResponse(
        status = status,
        countryCode = countryCode,
        message = message,
        region = region
      )
    }
    // Missing fields fall back to their defaults through the synthetic constructor.
    val localConstructor: Constructor<IpResponse> = this.constructorRef
      ?: IpResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // For mask0 of -2, bits 1 to 3 are still set, so countryCode, message and region fall back to
    // null; the final null fills the marker argument.
    return localConstructor.newInstance(status, countryCode, message, region, mask0, null)
  }

  /**
   * A null value throws instead of writing JSON null; otherwise all four keys are written in
   * declaration order.
   */
  override fun toJson(writer: JsonWriter, value_: IpResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.name("countryCode")
    nullableStringAdapter.toJson(writer, value_.countryCode)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("region")
    nullableStringAdapter.toJson(writer, value_.region)
    writer.endObject()
  }
}

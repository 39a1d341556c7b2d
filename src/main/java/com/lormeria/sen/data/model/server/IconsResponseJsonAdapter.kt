/*
 * Converts IconsResponse to and from JSON for Moshi. fromJson matches keys by index against the
 * options table, clears one mask bit per field found and skips unknown keys. The mask then picks
 * either the plain constructor or a cached reflective default-argument constructor. toJson writes
 * both keys in a fixed order.
 */
package com.lormeria.sen.data.model.server

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class IconsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<IconsResponse>() {
  /**
   * The index order here decides the when branches below: 0 is ios and 1 is android.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ios", "android")

  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "ios")

  @Volatile
  private var constructorRef: Constructor<IconsResponse>? = null

  /**
   * The capacity of 35 is the exact length: 21 for the prefix, 13 for the name and 1 for the
   * bracket.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("IconsResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): IconsResponse {
    var ios: String? = null
    var android: String? = null
    // Each cleared bit marks a field that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          ios = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          android = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with bits 0 and 1 cleared is -4, so this branch runs only when both keys were present,
    // even if their values were null.
    if (mask0 == -4) {
      return IconsResponse(
        ios = ios,
        android = android
      )
    }
    // Missing fields fall back to their defaults through the synthetic constructor.
    val localConstructor: Constructor<IconsResponse> = this.constructorRef
      ?: IconsResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Bits still set in the mask tell the constructor which arguments to replace with defaults,
    // and the trailing null fills the marker parameter.
    return localConstructor.newInstance(ios, android, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: IconsResponse?) {
    // A null value throws instead of writing JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ios")
    nullableStringAdapter.toJson(writer, value_.ios)
    writer.name("android")
    nullableStringAdapter.toJson(writer, value_.android)
    writer.endObject()
  }
}

/*
 * Reads and writes BaseImageResponse as a JSON object with light and dark string keys, both
 * handled by one shared nullable string adapter. fromJson skips unknown keys and tracks the keys
 * it has seen in a mask. If any key is missing, it builds the object through the defaults
 * constructor so the missing property gets its declared null default.
 */
package com.lormeria.sen.data.model.server

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class BaseImageResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BaseImageResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("light",
      "dark")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "light")

  @Volatile
  private var constructorRef: Constructor<BaseImageResponse>? = null

  override fun fromJson(reader: com.squareup.moshi.JsonReader): BaseImageResponse {
    var light: String? = null
    var dark: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // An unknown name gives -1, and both its name and its value are skipped so reading can
      // continue with the next key.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          light = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          dark = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
      }
    }
    reader.endObject()
    // -0x4 is -1 with bits 0 and 1 cleared, so both keys were read. For example, a payload with
    // only dark leaves mask0 at -3, and light comes from its default.
    return if (mask0 == -0x4) {
      BaseImageResponse(
        light = light,
        dark = dark
      )
    } else {
      val localConstructor: Constructor<BaseImageResponse> = this.constructorRef ?:
          BaseImageResponse::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      localConstructor.newInstance(
          light,
          dark,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: BaseImageResponse?) {
    // A null object is rejected instead of written as JSON null; wrapping the adapter with
    // nullSafe() allows it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("light")
    nullableStringAdapter.toJson(writer, value_.light)
    writer.name("dark")
    nullableStringAdapter.toJson(writer, value_.dark)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("BaseImageResponse").append(')') }
}

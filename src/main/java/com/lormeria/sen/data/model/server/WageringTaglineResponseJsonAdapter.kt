/*
 * Moshi adapter that converts WageringTaglineResponse to and from a JSON object. fromJson reads
 * known keys through one shared nullable-string adapter, clearing one bit of a mask for each key
 * it sees, and skips unknown keys. When all four keys arrive, it calls the primary constructor
 * directly. Otherwise it reflectively calls Kotlin's defaults constructor and passes the mask, so
 * the missing properties take their declared defaults. toJson writes the four keys in a fixed
 * order.
 */
package com.lormeria.sen.data.model.server

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WageringTaglineResponseJsonAdapter(moshi: Moshi) : JsonAdapter<WageringTaglineResponse>() {
  /**
   * Caches the reflective constructor across calls. Volatile makes a lookup done on one thread
   * visible to the others.
   */
  @Volatile
  private var constructorRef: Constructor<WageringTaglineResponse>? = null

  /**
   * The order of names here gives the indexes 0 to 3 that selectName returns, and those indexes
   * match the bit positions in the mask.
   */
  private val options = JsonReader.Options.of("text","phone", "url", "protocol")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "text")

  override fun fromJson(reader: JsonReader): WageringTaglineResponse {
    var text: String ?= null
    var phone: String ?= null
    var url: String ?= null
    var protocol: String ?= null
    // Bit i stays set while the i-th field has not been read
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          text = nullableStringAdapter.fromJson(reader)
          // 1.inv() clears only bit 0; for example, the mask goes from -1 (all bits set) to -2.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          phone = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          protocol = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -16 is -1 with its low four bits cleared, meaning every key was read. For example, reading
    // only text and url leaves -1 and ~1 and ~4, which is -6, so that case fails this test.
    if (mask0 == -16) {
      return WageringTaglineResponse(
          text = text,
          phone = phone,
          url = url,
          protocol = protocol
      )
    }
    // Some fields were missing: let the defaults constructor fill them in
    val localConstructor: Constructor<WageringTaglineResponse> = this.constructorRef
        ?: WageringTaglineResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // The bits still set in the mask tell the defaults constructor which arguments to replace with
    // their declared defaults. The final null fills the marker parameter.
    return localConstructor.newInstance(text, phone, url, protocol, mask0, null)
  }

  /**
   * Writes the same key names, in the same order, that fromJson reads.
   */
  override fun toJson(writer: JsonWriter, value_: WageringTaglineResponse ?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)

    writer.name("phone")
    nullableStringAdapter.toJson(writer, value_.phone)

    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)

    writer.name("protocol")
    nullableStringAdapter.toJson(writer, value_.protocol)

    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(WageringTaglineResponse)"
}

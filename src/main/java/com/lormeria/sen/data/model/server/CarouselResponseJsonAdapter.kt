/*
 * Maps CarouselResponse to and from a JSON object with the keys backgroundImage, channelName and
 * channelImage, all read and written by one nullable string adapter. fromJson drops unknown keys
 * and clears one mask bit for each key it reads. It then chooses between the plain constructor and
 * a cached reflective constructor that accepts the mask. toJson emits the three names in a fixed
 * order.
 */
package com.lormeria.sen.data.model.server

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class CarouselResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CarouselResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("backgroundImage",
      "channelName", "channelImage")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "backgroundImage")

  @Volatile
  private var constructorRef: Constructor<CarouselResponse>? = null

  override fun fromJson(reader: com.squareup.moshi.JsonReader): CarouselResponse {
    var backgroundImage: String? = null
    var channelName: String? = null
    var channelImage: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          backgroundImage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          channelName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          channelImage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
      }
    }
    reader.endObject()
    // -0x8 has bits 0 to 2 cleared, meaning all three keys were seen. For example, if channelImage
    // is missing, bit 2 stays set and mask0 is -4, so that property takes its default.
    return if (mask0 == -0x8) {
      CarouselResponse(
        backgroundImage = backgroundImage,
        channelName = channelName,
        channelImage = channelImage
      )
    } else {
      val localConstructor: Constructor<CarouselResponse> = this.constructorRef ?:
          CarouselResponse::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the marker parameter that sets this constructor apart from the
      // declared one.
      localConstructor.newInstance(
          backgroundImage,
          channelName,
          channelImage,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CarouselResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("backgroundImage")
    nullableStringAdapter.toJson(writer, value_.backgroundImage)
    writer.name("channelName")
    nullableStringAdapter.toJson(writer, value_.channelName)
    writer.name("channelImage")
    nullableStringAdapter.toJson(writer, value_.channelImage)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("CarouselResponse").append(')') }
}

/*
 * Converts AndroidResponse to and from a JSON object with the keys products and
 * termsAndConditions, passing each value to a nested Moshi adapter. While reading, it records in a
 * bit mask which keys it has seen. When both keys are present it calls the primary constructor.
 * Otherwise it calls a defaults constructor found by reflection and passes the mask, so absent
 * properties take their declared defaults.
 */
package com.lormeria.sen.data.model.server

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class AndroidResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AndroidResponse>() {
  /**
   * The index of each name here is what selectName returns, so this order must match the branches
   * in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("products",
      "termsAndConditions")

  private val nullableListOfNullableAndroidProductsResponseAdapter:
      JsonAdapter<List<AndroidProductsResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      AndroidProductsResponse::class.java), emptySet(), "products")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "termsAndConditions")

  @Volatile
  private var constructorRef: Constructor<AndroidResponse>? = null

  override fun fromJson(reader: com.squareup.moshi.JsonReader): AndroidResponse {
    var products: List<AndroidProductsResponse>? = null
    var termsAndConditions: String? = null
    // Starts with every bit set. Bit 0 is cleared when products is read and bit 1 when
    // termsAndConditions is read, even if the JSON value is null, so an explicit null is kept
    // rather than replaced by a default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          products = nullableListOfNullableAndroidProductsResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          termsAndConditions = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
      }
    }
    reader.endObject()
    // -0x4 is -1 with bits 0 and 1 cleared, meaning both keys were present. For example, a payload
    // with only products leaves mask0 at -2, with bit 1 still set, so termsAndConditions takes its
    // default.
    return if (mask0 == -0x4) {
      AndroidResponse(
        products = products,
        termsAndConditions = termsAndConditions
      )
    } else {
      // The reflective lookup runs only while constructorRef is still null, and the result is
      // stored for later calls.
      val localConstructor: Constructor<AndroidResponse> = this.constructorRef ?:
          AndroidResponse::class.java.getDeclaredConstructor(List::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      localConstructor.newInstance(
          products,
          termsAndConditions,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: AndroidResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("products")
    nullableListOfNullableAndroidProductsResponseAdapter.toJson(writer, value_.products)
    writer.name("termsAndConditions")
    nullableStringAdapter.toJson(writer, value_.termsAndConditions)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("AndroidResponse").append(')') }
}

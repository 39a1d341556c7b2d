/*
 * Reads and writes StadiumPaywallResponse as a JSON object with the keys logo, subHeader and
 * android. Parsing walks the object once, hands each known key to its delegate adapter and marks
 * it as seen in mask0. Unknown keys are skipped. After the object closes, the mask decides between
 * the plain constructor and a defaulting constructor cached in constructorRef. Writing always
 * emits the three keys in declaration order.
 */
package com.lormeria.sen.data.model.server

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StadiumPaywallResponseJsonAdapter(moshi: Moshi) : JsonAdapter<StadiumPaywallResponse>() {
    /**
     * Indices 0, 1 and 2 returned by selectName follow this order and map to the when branches and
     * to mask bits 1, 2 and 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("logo", "subHeader", "android")

    private val nullableBaseImageResponseAdapter: JsonAdapter<BaseImageResponse?> = moshi.adapter(
            BaseImageResponse::class.java,
            emptySet(), "logo")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "subHeader")

    /**
     * This delegate handles the nested android object, so its parsing and mask handling follow the
     * same pattern one level down.
     */
    private val nullableStadiumPaywallAndroidResponseAdapter: JsonAdapter<StadiumPaywallAndroidResponse?> =
            moshi.adapter(StadiumPaywallAndroidResponse::class.java, emptySet(), "android")

    @Volatile
    private var constructorRef: Constructor<StadiumPaywallResponse>? = null

    override fun fromJson(reader: JsonReader): StadiumPaywallResponse {
        // -1 sets every bit; reading a key clears its bit, so the bits left set name the absent
        // properties.
        var mask0 = -1
        var logo: BaseImageResponse? = null
        var subHeader: String? = null
        var android: StadiumPaywallAndroidResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    logo = nullableBaseImageResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    subHeader = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    android = nullableStadiumPaywallAndroidResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including nested objects and arrays, so
                    // parsing stays aligned on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        repeat(1) {
            // Some properties were absent: let the synthetic constructor apply their defaults.
            if (mask0 != 7.inv()) {
                // Example: input {"logo":{...}} leaves mask0 = -1 and ~1 = -2, not ~7 = -8, so
                // subHeader and android receive their defaults, which are null. This is the same
                // result as passing explicit nulls.
                val localConstructor: Constructor<StadiumPaywallResponse> = this.constructorRef ?:
                        StadiumPaywallResponse::class.java.getDeclaredConstructor(
                                BaseImageResponse::class.java, String::class.java,
                                StadiumPaywallAndroidResponse::class.java, Int::class.javaPrimitiveType,
                                Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
                    this@StadiumPaywallResponseJsonAdapter.constructorRef = this
                }
                // Arguments follow the declared order of the constructor's parameters, then the
                // mask, then null for the marker.
                return localConstructor.newInstance(logo, subHeader, android, mask0, null)
            }
        }
        // Used only when all three keys were seen, avoiding reflection on the common complete
        // response.
        return StadiumPaywallResponse(logo, subHeader, android)
    }

    override fun toJson(writer: JsonWriter, value_: StadiumPaywallResponse?) {
        if (value_ == null) {
            // Null is rejected here, so callers needing null support must use a nullSafe() wrapper
            // of this adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("logo")
        nullableBaseImageResponseAdapter.toJson(writer, value_.logo)
        writer.name("subHeader")
        nullableStringAdapter.toJson(writer, value_.subHeader)
        writer.name("android")
        // Nested objects are written through their own adapters, producing a nested JSON object
        // under android.
        nullableStadiumPaywallAndroidResponseAdapter.toJson(writer, value_.android)
        writer.endObject()
    }

    /**
     * The capacity of 44 is the exact length: 21 for the prefix, 22 for the class name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("StadiumPaywallResponse").append(')')
    }
}

/*
 * Converts StadiumPaywallAndroidResponse to and from a JSON object with the keys
 * termsAndConditions, subHeader and products. fromJson accepts the keys in any order and records
 * in the bit mask mask0 which ones appeared. If all three appeared it calls the plain constructor;
 * otherwise it calls a defaulting constructor, found by reflection and cached in constructorRef.
 * toJson writes the same three keys in a fixed order through the same delegate adapters, so key
 * names must stay in step between options and toJson.
 */
package com.lormeria.sen.data.model.server

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class StadiumPaywallAndroidResponseJsonAdapter(moshi: Moshi) : JsonAdapter<StadiumPaywallAndroidResponse>() {
    /**
     * The order of these keys fixes the index selectName returns (0 termsAndConditions, 1
     * subHeader, 2 products), so reordering them means reordering the when branches and mask bits
     * too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("termsAndConditions", "subHeader",
            "products")

    /**
     * One string adapter serves both text properties; every delegate adapter is resolved from
     * moshi once, when this adapter is constructed.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "termsAndConditions")

    /**
     * Elements of the list may themselves be null, and the list as a whole may be null.
     */
    private val nullableListOfNullableAndroidProductsResponseAdapter:
            JsonAdapter<List<AndroidProductsResponse?>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            AndroidProductsResponse::class.java), emptySet(), "products")

    @Volatile
    private var constructorRef: Constructor<StadiumPaywallAndroidResponse>? = null

    override fun fromJson(reader: JsonReader): StadiumPaywallAndroidResponse {
        // Every bit starts set and each key read clears its own bit, so a bit still set means that
        // property was absent. A key present with a JSON null still clears its bit, giving null
        // instead of the default.
        var mask0 = -1
        var termsAndConditions: String? = null
        var subHeader: String? = null
        var products: List<AndroidProductsResponse?>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options, including keys that differ only in
            // case.
            when (reader.selectName(options)) {
                0 -> {
                    termsAndConditions = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    subHeader = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    products = nullableListOfNullableAndroidProductsResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        repeat(1) {
            // Some properties were absent: let the synthetic constructor apply their defaults.
            if (mask0 != 7.inv()) {
                // Example: if only products was present, mask0 is -1 and ~4 = -5, which differs
                // from ~7 = -8. Bits 0 and 1 stay set, so the constructor applies the defaults for
                // termsAndConditions and subHeader.
                val localConstructor: Constructor<StadiumPaywallAndroidResponse> = this.constructorRef ?:
                        StadiumPaywallAndroidResponse::class.java.getDeclaredConstructor(
                                String::class.java, String::class.java, List::class.java,
                                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
                    this@StadiumPaywallAndroidResponseJsonAdapter.constructorRef = this
                }
                // The mask tells the constructor which arguments to replace with defaults; the
                // trailing null fills the marker parameter.
                return localConstructor.newInstance(termsAndConditions, subHeader, products, mask0, null)
            }
        }
        // Reached only when all three keys were read, so every value came from the JSON.
        return StadiumPaywallAndroidResponse(termsAndConditions, subHeader, products)
    }

    override fun toJson(writer: JsonWriter, value_: StadiumPaywallAndroidResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("termsAndConditions")
        // Whether a null property is written as null or dropped along with its name depends on the
        // writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.termsAndConditions)
        writer.name("subHeader")
        nullableStringAdapter.toJson(writer, value_.subHeader)
        writer.name("products")
        nullableListOfNullableAndroidProductsResponseAdapter.toJson(writer, value_.products)
        writer.endObject()
    }

    /**
     * The capacity of 51 is the exact length: 21 for the prefix, 29 for the class name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("StadiumPaywallAndroidResponse").append(')')
    }
}

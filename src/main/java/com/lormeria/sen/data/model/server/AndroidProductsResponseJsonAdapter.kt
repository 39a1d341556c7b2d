/*
 * Converts AndroidProductsResponse to and from JSON with Moshi, without reflecting over its
 * properties. fromJson matches each key by its position in options and marks every key it sees by
 * clearing a bit in a mask. If any key was absent, it builds the object through a defaults
 * constructor that it looks up once by reflection and caches; otherwise it calls the primary
 * constructor. toJson writes all six keys in a fixed order and passes null values through to the
 * writer as they are.
 */
package com.lormeria.sen.data.model.server

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class AndroidProductsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AndroidProductsResponse>() {
    /**
     * selectName returns indices 0 to 5 in this order, and the when branches in fromJson depend on
     * it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "entitlementCategory",
        "ctaText",
        "promoText",
        "productIdentifier",
        "freeTrialDuration",
        "type"
    )

    /**
     * A single string adapter serves all five string fields; the last argument only names the
     * field in error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "entitlementCategory")

    /**
     * The boxed Long type lets a JSON null decode to null instead of failing as a primitive would.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "freeTrialDuration")

    @Volatile
    private var constructorRef: Constructor<AndroidProductsResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"AndroidProductsResponse"})"

    override fun fromJson(reader: JsonReader): AndroidProductsResponse {
        reader.beginObject()
        var entitlementCategory: String? = null
        var ctaText: String? = null
        var promoText: String? = null
        var productIdentifier: String? = null
        var freeTrialDuration: Long? = null
        var type: String? = null
        // A bit still set marks a property missing from the JSON, which then takes its default value.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    entitlementCategory = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    ctaText = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    promoText = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    productIdentifier = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    // An explicit JSON null still clears the bit, so the field counts as present
                    // and is set to null rather than to its default.
                    freeTrialDuration = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // All six bits cleared means every key was present, since -1 with the 0x3f bits cleared
        // equals 0x3f.inv(). For example, a response lacking only "type" leaves bit 0x20 set, so
        // mask0 is 0x1f.inv() and the else branch runs.
        if (mask0 == 0x3f.inv()) {
            return AndroidProductsResponse(
                entitlementCategory = entitlementCategory,
                ctaText = ctaText,
                promoText = promoText,
                productIdentifier = productIdentifier,
                freeTrialDuration = freeTrialDuration,
                type = type
            )
        } else {
            // The synthetic defaults constructor fills in the properties flagged in the mask.
            val localConstructor = constructorRef ?:
            AndroidProductsResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Long::class.javaObjectType,
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The mask tells the constructor which parameters are still flagged, so those take
            // their declared defaults; the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                    entitlementCategory,
                    ctaText,
                    promoText,
                    productIdentifier,
                    freeTrialDuration,
                    type,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AndroidProductsResponse?) {
        // Null values are refused here; a caller that needs to write null must wrap this adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("entitlementCategory")
        nullableStringAdapter.toJson(writer, value.entitlementCategory)
        writer.name("ctaText")
        nullableStringAdapter.toJson(writer, value.ctaText)
        writer.name("promoText")
        nullableStringAdapter.toJson(writer, value.promoText)
        writer.name("productIdentifier")
        nullableStringAdapter.toJson(writer, value.productIdentifier)
        writer.name("freeTrialDuration")
        nullableLongAdapter.toJson(writer, value.freeTrialDuration)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}

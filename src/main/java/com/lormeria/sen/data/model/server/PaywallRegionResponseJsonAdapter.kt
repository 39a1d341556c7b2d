package com.lormeria.sen.data.model.server

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaywallRegionResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaywallRegionResponse>() {
    /**
     * Cached after the first reflective lookup; a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PaywallRegionResponse>? = null

    /**
     * Index order here must match the selectName branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("header",
        "subHeader", "android")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "header")

    private val nullableAndroidResponseAdapter: JsonAdapter<AndroidResponse?> =
            moshi.adapter<AndroidResponse?>(AndroidResponse::class.java, emptySet(),
            "androidResponse")

    override fun fromJson(reader: JsonReader): PaywallRegionResponse {
        var header: String? = null
        var subHeader: String? = null
        var androidResponse: AndroidResponse? = null

        // Each cleared bit marks a property read from JSON; bits 0-2 map to header, subHeader and
        // android.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    header = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    subHeader = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    androidResponse = nullableAndroidResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three bits cleared (-1 with the low three bits off is 0xfffffff8) means every key
        // was present, so the plain constructor runs.
        return if (mask0 == 0xfffffff8.toInt()) {
            PaywallRegionResponse(
                header = header,
                subHeader = subHeader,
                androidResponse = androidResponse
            )
        } else {
            // Otherwise the synthetic defaults constructor takes the mask and fills in defaults
            // for properties whose bits are still set.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PaywallRegionResponse> =
                this.constructorRef ?: PaywallRegionResponse::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java,
                    AndroidResponse::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }

            localConstructor.newInstance(
                header,
                subHeader,
                androidResponse, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PaywallRegionResponse?) {
        // Nullable values must go through nullSafe(); this adapter rejects null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("header")
        nullableStringAdapter.toJson(writer, value.header)

        writer.name("subHeader")
        nullableStringAdapter.toJson(writer, value.subHeader)

        writer.name("android")
        nullableAndroidResponseAdapter.toJson(writer, value.androidResponse)

        writer.endObject()
    }

    override fun toString(): String =
        buildString(43) {
            append("GeneratedJsonAdapter(").append("PaywallRegionResponse").append(')')
        }
}

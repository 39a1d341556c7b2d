/*
 * Converts PaywallRegionResponse to and from JSON through Moshi, passing each field to a per-type
 * adapter taken from the given Moshi instance. fromJson matches keys by index against a fixed name
 * list and records in a bitmask which keys were seen. It then builds the object directly when all
 * six keys arrived, or otherwise through a reflective defaults constructor that is cached after
 * first use. toJson emits the six keys in one fixed order.
 */
package com.lormeria.sen.data.model.server

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaywallRegionResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaywallRegionResponse>() {
    /**
     * Filled on the first partial object; the unsynchronized check-then-set can only repeat the
     * lookup on a race, and Volatile publishes the stored constructor to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<PaywallRegionResponse>? = null

    /**
     * The position of each name is the index that selectName returns, so this order must match the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("header",
        "subHeader", "android", "logo", "carousel", "ctaText")

    /**
     * Shared by header, subHeader, logo and ctaText, since all four are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "header")

    private val nullableAndroidResponseAdapter: JsonAdapter<AndroidResponse?> =
            moshi.adapter<AndroidResponse?>(AndroidResponse::class.java, emptySet(),
            "androidResponse")

    /**
     * A parameterized type keeps the CarouselResponse element type that List::class.java alone
     * would lose.
     */
    private val nullableListOfCarouselResponseAdapter: JsonAdapter<List<CarouselResponse>?> =
            moshi.adapter<List<CarouselResponse>?>(Types.newParameterizedType(List::class.java,
            CarouselResponse::class.java), emptySet(), "carouselResponse")

    override fun fromJson(reader: JsonReader): PaywallRegionResponse {
        var header: String? = null
        var subHeader: String? = null
        var androidResponse: AndroidResponse? = null
        var logo: String? = null
        var carouselResponse: List<CarouselResponse>? = null
        var ctaText: String? = null

        // Each cleared bit marks a property read from JSON; bits 0-5 map to header, subHeader,
        // android, logo, carousel and ctaText.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    header = nullableStringAdapter.fromJson(reader)
                    // A key present with a JSON null still clears its bit; for example, reading
                    // header and then logo leaves mask0 at 0xfffffff6.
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

                3 -> {
                    logo = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    carouselResponse = nullableListOfCarouselResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    ctaText = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All six bits cleared (-1 with the low six bits off is 0xffffffc0) means every key
        // was present, so the plain constructor runs.
        return if (mask0 == 0xffffffc0.toInt()) {
            PaywallRegionResponse(
                header = header,
                subHeader = subHeader,
                androidResponse = androidResponse,
                logo = logo,
                carouselResponse = carouselResponse,
                ctaText = ctaText
            )
        } else {
            // Kotlin's defaults constructor takes the six values plus the int mask and a marker;
            // each bit still set makes it use that parameter's declared default instead of the
            // passed value.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PaywallRegionResponse> =
                this.constructorRef ?: PaywallRegionResponse::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java,
                    AndroidResponse::class.java,
                    String::class.java, List::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }

            // If only header was read, mask0 is 0xfffffffe, so the other five properties take
            // their defaults (all null); the trailing null fills the marker slot.
            localConstructor.newInstance(
                header,
                subHeader,
                androidResponse,
                logo, carouselResponse, ctaText, mask0, null
            )
        }
    }

    /**
     * A null value throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: PaywallRegionResponse?) {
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

        writer.name("logo")
        nullableStringAdapter.toJson(writer, value.logo)

        writer.name("carousel")
        nullableListOfCarouselResponseAdapter.toJson(writer, value.carouselResponse)

        writer.name("ctaText")
        nullableStringAdapter.toJson(writer, value.ctaText)

        writer.endObject()
    }

    /**
     * Returns a fixed label naming the target type; 43 is only the builder's starting capacity.
     */
    override fun toString(): String =
        buildString(43) {
            append("GeneratedJsonAdapter(").append("PaywallRegionResponse").append(')')
        }
}

/*
 * Converts PromoResponse objects to and from JSON with Moshi. fromJson matches each name against
 * the options table and reads the value through one of three delegate adapters, which are built
 * once from the Moshi instance. It also records in a bit mask which of the nine properties
 * arrived. If all nine are present it calls the PromoResponse constructor directly. Otherwise it
 * passes the mask to the Kotlin defaults constructor, which is looked up once by reflection and
 * cached in constructorRef, so absent properties take their declared defaults. toJson writes the
 * same nine names back.
 */
package com.lormeria.sen.data.model.server

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PromoResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PromoResponse>() {
    /**
     * Cached reflective handle to the defaults constructor; volatile so a handle stored by one
     * thread is seen by others. Two threads arriving at the first lookup together may each look it
     * up, and either result serves.
     */
    @Volatile
    private var constructorRef: Constructor<PromoResponse>? = null

    /**
     * selectName returns a name's position in this list, so this order fixes the when branches in
     * fromJson: index 8 is the JSON name randomSeedValue, which is stored in the property
     * printPercentage.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("promotionID",
        "channelID", "title", "body", "calloutText", "promotionalChannels",
        "maximumViewsPerDay", "maximumViewsTotal", "randomSeedValue")

    /**
     * One nullable delegate serves all five string properties: promotionID, channelID, title, body
     * and calloutText.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet<Annotation>(), "promotionID")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter<List<String>?>(Types.newParameterizedType(
        List::class.java, String::class.java), emptySet<Annotation>(), "promotionalChannels")

    /**
     * Non-null Int delegate shared by the three count properties; when it yields null, fromJson
     * throws unexpectedNull naming both the property and the JSON key.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet<Annotation>(),
        "maximumViewsPerDay")

    /**
     * The capacity 35 is the exact length of the result: 21 characters for GeneratedJsonAdapter(
     * plus 13 for PromoResponse plus 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("PromoResponse").append(')') }

    /**
     * Reads one JSON object into a PromoResponse. Each local starts at a placeholder that counts
     * only if its mask bit gets cleared. mask starts at -1 with all bits set, and branch n clears
     * bit n once property n has been read.
     */
    override fun fromJson(reader: JsonReader): PromoResponse {
        var promotionID: String? = null
        var channelID: String? = null
        var title: String? = null
        var body: String? = null
        var calloutText: String? = null
        var promotionalChannels: List<String>? = null
        // Placeholder 0 for the counts: if the name is absent the mask bit stays set, so the
        // defaults constructor ignores this value and applies the declared default.
        var maximumViewsPerDay: Int? = 0
        var maximumViewsTotal: Int? = 0
        var printPercentage: Int? = 0
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value are skipped, so the reader is positioned on the
                    // next name.
                    reader.skipValue()
                }
                0 -> {
                    promotionID = nullableStringAdapter.fromJson(reader)
                    // A JSON null still clears the bit, so an explicit null reaches the
                    // constructor instead of the property's default.
                    mask = mask and (1.inv())
                }
                1 -> {
                    channelID = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    body = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }
                4 -> {
                    calloutText = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 4).inv()
                }
                5 -> {
                    promotionalChannels = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 5).inv()
                }
                6 -> {
                    maximumViewsPerDay = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "maximumViewsPerDay", "maximumViewsPerDay", reader)
                    mask = mask and (1 shl 6).inv()
                }
                7 -> {
                    maximumViewsTotal = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "maximumViewsTotal", "maximumViewsTotal", reader)
                    mask = mask and (1 shl 7).inv()
                }
                8 -> {
                    // The error names the Kotlin property printPercentage and the JSON key
                    // randomSeedValue, which differ here.
                    printPercentage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "printPercentage", "randomSeedValue", reader)
                    mask = mask and (1 shl 8).inv()
                }
            }
        }
        // Consumes the closing brace so the reader is left just after this object.
        reader.endObject()
        // 0xfffffe00 is -1 with bits 0 through 8 cleared, meaning all nine properties were read,
        // so the !! casts cannot fail. Example: a body with every name but title leaves bit 2 set,
        // giving 0xfffffe04, and control falls to the reflective path.
        if (mask == 0xfffffe00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return PromoResponse(promotionID, channelID, title, body,
               calloutText, promotionalChannels, maximumViewsPerDay!!, maximumViewsTotal!!,
                printPercentage!!) }
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        var localConstructor = constructorRef
        // The lookup runs only on the first call that needs defaults. The parameter list is the
        // nine property types, then an int for the mask, then the DefaultConstructorMarker class,
        // which is the shape Kotlin gives defaults constructors.
        if (localConstructor == null) {
            localConstructor = PromoResponse::class.java.getDeclaredConstructor(
                String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, List::class.java,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        // Set bits in mask mark absent properties, which the constructor replaces with defaults
        // while ignoring the placeholders passed for them; the trailing null fills the marker
        // parameter.
        return localConstructor.newInstance(
            promotionID, channelID, title, body, calloutText,
            promotionalChannels, maximumViewsPerDay, maximumViewsTotal, printPercentage, mask,
            null)
    }

    /**
     * Writes all nine properties in a fixed order under the JSON names from options. A null value
     * throws instead of writing JSON null; wrapping the adapter with nullSafe allows null.
     */
    override fun toJson(writer: JsonWriter, value: PromoResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("promotionID")
        nullableStringAdapter.toJson(writer, value.promotionID)
        writer.name("channelID")
        nullableStringAdapter.toJson(writer, value.channelID)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("body")
        nullableStringAdapter.toJson(writer, value.body)
        writer.name("calloutText")
        nullableStringAdapter.toJson(writer, value.calloutText)
        writer.name("promotionalChannels")
        nullableListOfStringAdapter.toJson(writer, value.promotionalChannels)
        writer.name("maximumViewsPerDay")
        intAdapter.toJson(writer, value.maximumViewsPerDay)
        writer.name("maximumViewsTotal")
        intAdapter.toJson(writer, value.maximumViewsTotal)
        // printPercentage goes out under randomSeedValue, the same name fromJson reads it from, so
        // this adapter can read its own output back.
        writer.name("randomSeedValue")
        intAdapter.toJson(writer, value.printPercentage)
        writer.endObject()
    }

}

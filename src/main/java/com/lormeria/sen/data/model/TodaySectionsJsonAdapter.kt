/*
 * Converts TodaySections to and from a JSON object with four keys, skipping any unknown key on
 * input. fromJson tracks which keys were present in a bit mask and uses the primary constructor
 * only when all four appeared. Otherwise it passes the mask to Kotlin's synthetic defaults
 * constructor, which is fetched by reflection once and cached in a volatile field. sectionId and
 * regionId share one non-null String adapter, while sectionName uses a nullable one.
 */
package com.lormeria.sen.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TodaySectionsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TodaySections>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sectionId",
        "regionId",
        "sectionName",
        "sortOrder")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "sectionId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "sectionName")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "sortOrder")

    @Volatile
    private var constructorRef: Constructor<TodaySections>? = null

    override fun fromJson(reader: JsonReader): TodaySections {
        var sectionId: String? = null
        var regionId: String? = null
        var sectionName: String? = null
        var sortOrder: Int? = 0
        // Bits 0 to 3 map to sectionId, regionId, sectionName and sortOrder, and reading a key
        // clears its bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    sectionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sectionId", "sectionId", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    regionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("regionId", "regionId", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    // Unlike the other keys, an explicit JSON null is accepted here and still
                    // counts as present.
                    sectionName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    sortOrder = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sortOrder", "sortOrder", reader)
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.endObject()
        // Clearing all four bits gives 0xfffffff0. For example, input with only sectionId and
        // sortOrder leaves -1 & ~1 & ~8 = 0xfffffff6, so bits 1 and 2 stay set, and the defaults
        // make regionId "" and sectionName null.
        if (mask0 == 0xfffffff0.toInt()) {
            return TodaySections(
                sectionId as String,
                regionId as String,
                sectionName,
                sortOrder!!
            )
        } else {
            // Reflective lookup is costly, so the first result is kept; two threads racing here
            // only resolve the same constructor twice.
            val localConstructor: Constructor<TodaySections> = this.constructorRef ?:
                TodaySections::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                sectionId,
                regionId,
                sectionName,
                sortOrder,
                mask0,
                null
            )
        }
    }

    /**
     * Writes the four keys in declaration order; only a non-null value can be written.
     */
    override fun toJson(writer: JsonWriter, value_: TodaySections?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sectionId")
        stringAdapter.toJson(writer, value_.sectionId)
        writer.name("regionId")
        stringAdapter.toJson(writer, value_.regionId)
        writer.name("sectionName")
        nullableStringAdapter.toJson(writer, value_.sectionName)
        writer.name("sortOrder")
        intAdapter.toJson(writer, value_.sortOrder)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("TodaySections").append(')') }
}

/*
 * Reads and writes RadioStreamsSafeInsertionCount as a JSON object with the keys regionId and
 * safeInsertionCount. Each value goes through a String or primitive Int adapter taken from the
 * Moshi instance. fromJson records which keys appeared in a bit mask. When both keys appeared it
 * calls the primary constructor; otherwise it calls Kotlin's synthetic defaults constructor, so
 * absent fields take their declared defaults. That constructor is looked up by reflection once and
 * cached in a volatile field.
 */
package com.lormeria.sen.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RadioStreamsSafeInsertionCountJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RadioStreamsSafeInsertionCount>() {
    private val options: JsonReader.Options = JsonReader.Options.of("regionId",
        "safeInsertionCount")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "regionId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "safeInsertionCount")

    @Volatile
    private var constructorRef: Constructor<RadioStreamsSafeInsertionCount>? = null

    override fun fromJson(reader: JsonReader): RadioStreamsSafeInsertionCount {
        var regionId: String? = null
        var safeInsertionCount: Int? = 0
        // Every bit starts set, and reading a key clears its bit (bit 0 for regionId, bit 1 for
        // safeInsertionCount), so a bit that is still set marks a field left to its default.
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
                    regionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("regionId",
                            "regionId", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // A JSON null for this key is rejected with an exception rather than falling
                    // back to the default.
                    safeInsertionCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("safeInsertionCount", "safeInsertionCount", reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // Clearing both bits leaves ~3, which is 0xfffffffc; for example, JSON with only regionId
        // leaves bit 1 set and takes the else branch.
        if (mask0 == 0xfffffffc.toInt()) {
            return RadioStreamsSafeInsertionCount(
                regionId as String,
                safeInsertionCount!!
            )
        } else {
            val localConstructor: Constructor<RadioStreamsSafeInsertionCount> =
                this.constructorRef ?:
                    RadioStreamsSafeInsertionCount::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // The mask tells the synthetic constructor which parameters to replace with defaults,
            // so safeInsertionCount becomes 0 when absent; the trailing null fills the marker
            // parameter.
            return localConstructor.newInstance(
                regionId,
                safeInsertionCount,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RadioStreamsSafeInsertionCount?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("regionId")
        stringAdapter.toJson(writer, value_.regionId)
        writer.name("safeInsertionCount")

        intAdapter.toJson(writer, value_.safeInsertionCount)
        writer.endObject()
    }

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("RadioStreamsSafeInsertionCount").append(')')
    }
}

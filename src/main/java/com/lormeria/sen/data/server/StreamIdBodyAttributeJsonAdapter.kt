/*
 * Moshi adapter that reads and writes StreamIdBodyAttribute as a JSON object with one streamId
 * key. Reading matches names against a prebuilt options table, hands the value to a nullable
 * String adapter and records in a bit mask whether streamId was seen. If it was, the data class
 * constructor runs directly; otherwise the synthetic defaults constructor is looked up once,
 * cached and given the mask so Kotlin applies the default. Writing always emits the streamId name
 * and passes its value, possibly null, to the string adapter.
 */
package com.lormeria.sen.data.server

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StreamIdBodyAttributeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StreamIdBodyAttribute>() {
    /**
     * Index 0 of this table selects the streamId branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("streamId")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "streamId")

    /**
     * Volatile so a constructor cached by one thread is visible to others; a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<StreamIdBodyAttribute>? = null

    override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("StreamIdBodyAttribute").append(')')
    }

    override fun fromJson(reader: JsonReader): StreamIdBodyAttribute {
        var streamId: String? = null
        // All bits start set; clearing bit 0 marks streamId as present, so even {"streamId":null}
        // ends with mask -2.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    streamId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Dropping the name and then its value keeps the reader aligned on the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask of -2 means streamId appeared; for {} the mask stays -1 and the defaults
        // constructor runs.
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            StreamIdBodyAttribute(
                    streamId = streamId
                )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<StreamIdBodyAttribute> = this.constructorRef ?:
                    StreamIdBodyAttribute::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask tells the synthetic constructor which parameters to default; the trailing
            // null fills the marker parameter.
            localConstructor.newInstance(
                    streamId,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: StreamIdBodyAttribute?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("streamId")
        nullableStringAdapter.toJson(writer, value_.streamId)
        writer.endObject()
    }
}

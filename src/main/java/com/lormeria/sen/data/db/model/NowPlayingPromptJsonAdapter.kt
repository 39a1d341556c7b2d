/*
 * Converts NowPlayingPrompt to and from JSON objects with the keys title, text and enabled, and
 * skips unknown keys. fromJson records which keys appeared in a bit mask. When all three were
 * present it calls the primary constructor; otherwise it calls Kotlin's synthetic defaults
 * constructor by reflection, so missing fields take their declared defaults.
 */
package com.lormeria.sen.data.db.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class NowPlayingPromptJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NowPlayingPrompt>() {
    /**
     * Index order must match the when branches in fromJson: 0 is title, 1 is text, 2 is enabled.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "text", "enabled")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "title")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "enabled")

    /**
     * Synthetic constructor, looked up the first time a partial object is read and reused
     * afterwards.
     */
    @Volatile
    private var constructorRef: Constructor<NowPlayingPrompt>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("NowPlayingPrompt").append(')')
    }

    override fun fromJson(reader: JsonReader): NowPlayingPrompt {
        var title: String? = null
        var text: String? = null
        var enabled: Boolean? = null
        // All bits start set; bits 0, 1 and 2 are cleared as title, text and enabled are read, and
        // any bit left set tells the synthetic constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    text = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    // An explicit JSON null still clears the bit, so enabled stays null instead of
                    // taking the false default.
                    enabled = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
            }
        }
        reader.endObject()
        // This value is the mask with only the low three bits cleared, meaning every key was
        // present. Example: {"title":"A"} leaves mask0 at 0xfffffffe, so text becomes null and
        // enabled false through the defaults path.
        if (mask0 == 0xfffffff8.toInt()) {
            return NowPlayingPrompt(
                title,
                text,
                enabled
            )
        } else {
            val localConstructor: Constructor<NowPlayingPrompt> = this.constructorRef ?:
                NowPlayingPrompt::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                title,
                text,
                enabled,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: NowPlayingPrompt?) {
        if (value_ == null) {
            // A null prompt is rejected here; writing nullable values needs the nullSafe wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.name("enabled")
        nullableBooleanAdapter.toJson(writer, value_.enabled)
        writer.endObject()
    }
}

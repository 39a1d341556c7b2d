/*
 * Converts SenOneConfigurationEntity to and from JSON objects keyed nowPlayingPrompt and
 * reminderFunctionalityEnabled, and skips unknown keys. The prompt is parsed by the
 * NowPlayingPrompt adapter obtained from Moshi. A bit mask of seen keys decides between the
 * primary constructor and a reflected defaults constructor. As a result, an absent reminder flag
 * becomes true rather than the local false placeholder.
 */
package com.lormeria.sen.data.db.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SenOneConfigurationEntityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SenOneConfigurationEntity>() {
    private val options: JsonReader.Options = JsonReader.Options.of("nowPlayingPrompt", "reminderFunctionalityEnabled")

    private val nullableNowPlayingPromptAdapter: JsonAdapter<NowPlayingPrompt?> =
            moshi.adapter(NowPlayingPrompt::class.java, emptySet(), "nowPlayingPrompt")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "reminderFunctionalityEnabled")

    @Volatile
    private var constructorRef: Constructor<SenOneConfigurationEntity>? = null

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("SenOneConfigurationEntity").append(')')
    }

    override fun fromJson(reader: JsonReader): SenOneConfigurationEntity {
        var nowPlayingPrompt: NowPlayingPrompt? = null
        // Placeholder only: if the key is missing, bit 1 stays set and the synthetic constructor
        // replaces this false with the declared default true.
        var reminderFunctionalityEnabled: Boolean? = false
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    nowPlayingPrompt = nullableNowPlayingPromptAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    // A null result is reported as an unexpected-null error naming the field and
                    // the reader's current path.
                    reminderFunctionalityEnabled = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("reminderFunctionalityEnabled",
                            "reminderFunctionalityEnabled", reader)
                    mask0 = mask0 and (2.inv())
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means bits 0 and 1 are both cleared, so both keys were read. Example: {}
        // leaves mask0 at -1, giving a null prompt and reminderFunctionalityEnabled true through
        // the defaults path.
        if (mask0 == 0xfffffffc.toInt()) {
            return SenOneConfigurationEntity(
                nowPlayingPrompt,
                reminderFunctionalityEnabled as Boolean
            )
        } else {
            // Cached after the first lookup; its parameters are the two fields, followed by the
            // int mask and the marker that Kotlin adds to a defaults constructor.
            val localConstructor: Constructor<SenOneConfigurationEntity> =
                    this.constructorRef ?:
                        SenOneConfigurationEntity::class.java.getDeclaredConstructor(
                            NowPlayingPrompt::class.java,
                            Boolean::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                        ).also {
                            this.constructorRef = it
                        }
            return localConstructor.newInstance(
                nowPlayingPrompt,
                reminderFunctionalityEnabled,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SenOneConfigurationEntity?) {
        if (value_ == null) {
            // Null entities are rejected; callers needing nullable output wrap this adapter with
            // nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nowPlayingPrompt")
        nullableNowPlayingPromptAdapter.toJson(writer, value_.nowPlayingPrompt)
        writer.name("reminderFunctionalityEnabled")
        booleanAdapter.toJson(writer, value_.reminderFunctionalityEnabled)
        writer.endObject()
    }
}

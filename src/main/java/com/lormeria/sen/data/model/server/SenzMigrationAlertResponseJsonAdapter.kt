/*
 * Converts SenzMigrationAlertResponse to and from a JSON object. Reading walks the object's keys,
 * matches each one by index against a fixed name table, and passes each matched value through one
 * shared nullable-string adapter. Writing emits all six keys in a fixed order.
 */
package com.lormeria.sen.data.model.server

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SenzMigrationAlertResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<SenzMigrationAlertResponse>() {
    /**
     * The index order here must match the when branches in fromJson: alertType is 0, and so on
     * through body at 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("alertType", "title", "iosURL",
            "androidURL", "ctaTitle", "body")
    /**
     * One adapter serves all six fields because each is a nullable String, so a JSON null gives a
     * Kotlin null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "alertType")

    override fun toString(): String = "GeneratedJsonAdapter(${"SenzMigrationAlertResponse"})"

    override fun fromJson(reader: JsonReader): SenzMigrationAlertResponse {
        // Any field absent from the JSON stays null, which matches the data class defaults.
        var alertType: String? = null
        var title: String? = null
        var iosURL: String? = null
        var androidURL: String? = null
        var ctaTitle: String? = null
        var body: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> alertType = nullableStringAdapter.fromJson(reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> iosURL = nullableStringAdapter.fromJson(reader)
                3 -> androidURL = nullableStringAdapter.fromJson(reader)
                4 -> ctaTitle = nullableStringAdapter.fromJson(reader)
                5 -> body = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // The name and value of an unmatched key are both skipped so the loop can
                    // continue. A repeated known key overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SenzMigrationAlertResponse(
                alertType = alertType,
                title = title,
                iosURL = iosURL,
                androidURL = androidURL,
                ctaTitle = ctaTitle,
                body = body
        )
    }

    override fun toJson(writer: JsonWriter, value_: SenzMigrationAlertResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null fields still go through the nullable adapter, so whether their key appears depends
        // on how the writer handles nulls.
        writer.beginObject()
        writer.name("alertType")
        nullableStringAdapter.toJson(writer, value_.alertType)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("iosURL")
        nullableStringAdapter.toJson(writer, value_.iosURL)
        writer.name("androidURL")
        nullableStringAdapter.toJson(writer, value_.androidURL)
        writer.name("ctaTitle")
        nullableStringAdapter.toJson(writer, value_.ctaTitle)
        writer.name("body")
        nullableStringAdapter.toJson(writer, value_.body)
        writer.endObject()
    }
}

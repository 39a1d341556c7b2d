/*
 * Converts SenzMigrationBannerResponse to and from a JSON object keyed only by "body". Reading
 * scans every key, keeps the body value, and skips the name and value of any other key. Writing
 * emits just that one key, passing a null body to the nullable adapter.
 */
package com.lormeria.sen.data.model.server

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SenzMigrationBannerResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<SenzMigrationBannerResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("body")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "body")

    override fun toString(): String = "GeneratedJsonAdapter(${"SenzMigrationBannerResponse"})"

    override fun fromJson(reader: JsonReader): SenzMigrationBannerResponse {
        // Stays null when "body" is missing or is JSON null. If "body" repeats, the last value
        // wins.
        var body: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> body = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SenzMigrationBannerResponse(
                body = body
        )
    }

    override fun toJson(writer: JsonWriter, value_: SenzMigrationBannerResponse?) {
        // Rejects a null model outright. Only the body field, not the object itself, may be null
        // here.
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("body")
        nullableStringAdapter.toJson(writer, value_.body)
        writer.endObject()
    }
}

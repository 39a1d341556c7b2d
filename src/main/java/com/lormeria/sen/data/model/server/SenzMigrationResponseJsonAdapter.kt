/*
 * Parses and writes the top-level migration object. It hands each nested object to the adapter
 * Moshi resolves for that type. Reading walks the keys, sends the "alert" and "banner" values to
 * their nested adapters, and skips anything else. Writing emits both keys in that order.
 */
package com.lormeria.sen.data.model.server

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SenzMigrationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SenzMigrationResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("alert", "banner")
    /**
     * Looked up once per adapter instance. A JSON null under "alert" gives a null alert without
     * running the nested parser.
     */
    private val nullableSenzMigrationAlertResponseAdapter: JsonAdapter<SenzMigrationAlertResponse?> =
            moshi.adapter(SenzMigrationAlertResponse::class.java,
                    emptySet(), "alert")
    private val nullableSenzMigrationBannerResponseAdapter: JsonAdapter<SenzMigrationBannerResponse?> =
            moshi.adapter(SenzMigrationBannerResponse::class.java,
                    emptySet(), "banner")

    override fun toString(): String = "GeneratedJsonAdapter(${"SenzMigrationResponse"})"

    override fun fromJson(reader: JsonReader): SenzMigrationResponse {
        var alert: SenzMigrationAlertResponse? = null
        var banner: SenzMigrationBannerResponse? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is alert and 1 is banner, following the order in options. A duplicated key
            // keeps the last value.
            when (reader.selectName(options)) {
                0 -> alert = nullableSenzMigrationAlertResponseAdapter.fromJson(reader)
                1 -> banner = nullableSenzMigrationBannerResponseAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped, so extra fields do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SenzMigrationResponse(
                alert = alert,
                banner = banner
        )
    }

    override fun toJson(writer: JsonWriter, value_: SenzMigrationResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("alert")
        nullableSenzMigrationAlertResponseAdapter.toJson(writer, value_.alert)
        writer.name("banner")
        nullableSenzMigrationBannerResponseAdapter.toJson(writer, value_.banner)
        writer.endObject()
    }
}

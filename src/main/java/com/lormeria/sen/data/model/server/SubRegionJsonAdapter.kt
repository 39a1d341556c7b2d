/*
 * Converts SubRegion to and from JSON, accepting seven keys in any order and skipping any others.
 * Each known key is decoded by one of two shared delegate adapters, one for strings and one for
 * boxed doubles, and marked in mask0. When every key was present the plain constructor is used.
 * Otherwise a defaulting constructor, looked up once and cached in constructorRef, fills the
 * absent ones. toJson writes all seven keys back under their JSON names, not the Kotlin property
 * names.
 */
package com.lormeria.sen.data.model.server

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubRegionJsonAdapter(moshi: Moshi) : JsonAdapter<SubRegion>() {
    /**
     * These are the JSON names, so title is matched by name, shortName by abbreviation, lat by
     * latitude and lon by longitude; index order here drives the when branches and mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "abbreviation", "parentRegion",
            "latitude", "longitude", "radiusKm")

    /**
     * Shared by id, title, shortName and parentRegion.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "id")

    /**
     * Using the boxed Double type lets the adapter return null for a JSON null rather than failing
     * as a primitive would.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
            "lat")

    @Volatile
    private var constructorRef: Constructor<SubRegion>? = null

    override fun fromJson(reader: JsonReader): SubRegion {
        // All bits start set; each of the seven keys clears one bit, from 1 for id up to 0x40 for
        // radiusKm.
        var mask0 = -1
        var id: String? = null
        var title: String? = null
        var shortName: String? = null
        var parentRegion: String? = null
        var lat: Double? = null
        var lon: Double? = null
        var radiusKm: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    shortName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    parentRegion = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    lat = nullableDoubleAdapter.fromJson(reader)
                    // 0x10 is bit 4, the fifth key in options, matching lat's position among the
                    // constructor parameters.
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    lon = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    radiusKm = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are consumed name and value together so the loop resumes at the
                    // next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        repeat(1) {
            // Some properties were absent: let the synthetic constructor apply their defaults.
            if (mask0 != 0x7f.inv()) {
                // ~0x7f (-128) means all seven bits were cleared. Example: input with only id and
                // name gives -1 and ~1 and ~2 = -4, so bits 2 to 6 remain set, and shortName,
                // parentRegion, lat, lon and radiusKm take their null defaults.
                val localConstructor: Constructor<SubRegion> = this.constructorRef ?:
                        SubRegion::class.java.getDeclaredConstructor(
                                String::class.java, String::class.java, String::class.java, String::class.java,
                                Double::class.javaObjectType, Double::class.javaObjectType,
                                Double::class.javaObjectType, Int::class.javaPrimitiveType,
                                Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
                    this@SubRegionJsonAdapter.constructorRef = this
                }
                // Seven values in constructor order, then the mask selecting defaults, then null
                // for the marker parameter.
                return localConstructor.newInstance(id, title, shortName, parentRegion, lat, lon, radiusKm,
                        mask0, null)
            }
        }
        // Reached only when every key was read, so no defaults are needed.
        return SubRegion(id, title, shortName, parentRegion, lat, lon, radiusKm)
    }

    override fun toJson(writer: JsonWriter, value_: SubRegion?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        // Written under the JSON name, so a round trip reads title back through the name key.
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("abbreviation")
        nullableStringAdapter.toJson(writer, value_.shortName)
        writer.name("parentRegion")
        nullableStringAdapter.toJson(writer, value_.parentRegion)
        writer.name("latitude")
        // A null coordinate is written as null or dropped, depending on the writer's
        // serializeNulls setting.
        nullableDoubleAdapter.toJson(writer, value_.lat)
        writer.name("longitude")
        nullableDoubleAdapter.toJson(writer, value_.lon)
        writer.name("radiusKm")
        nullableDoubleAdapter.toJson(writer, value_.radiusKm)
        writer.endObject()
    }

    /**
     * The capacity of 31 is the exact length: 21 for the prefix, 9 for the class name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("SubRegion").append(')')
    }
}

/*
 * Converts RemoteTab objects to and from JSON with Moshi. fromJson matches each name against
 * options and reads values through five delegate adapters built once from the Moshi instance. It
 * tracks in a bit mask which of the ten properties with defaults were present; type has no
 * default, gets no cleared bit and must appear. With every defaulted property present it calls the
 * RemoteTab constructor directly; otherwise it hands the mask to the Kotlin defaults constructor
 * cached in constructorRef. toJson writes all eleven properties back under the same names.
 */
package com.lormeria.sen.data.model.server

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RemoteTabJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoteTab>() {
    /**
     * Cached reflective handle to the defaults constructor; volatile so a handle stored by one
     * thread is seen by others, and a doubled first lookup by two threads yields an equivalent
     * result.
     */
    @Volatile
    private var constructorRef: Constructor<RemoteTab>? = null

    /**
     * The index order must match the branches in fromJson. image and icons are the JSON names of
     * imageUrl and iconsResponse.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "identifier", "type", "enabled", "hasBrowserControls", "title", "androidURL", "tintColor",
        "navTintColor", "image", "icons")

    /**
     * javaObjectType asks for the boxed Long, matching the nullable id.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
        emptySet<Annotation>(), "id")

    /**
     * Non-null string delegate shared by identifier, type and title; a null from it becomes an
     * unexpectedNull error in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet<Annotation>(), "identifier")

    /**
     * Boxed Boolean delegate for the two nullable flags, enabled and hasBrowserControls.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
        emptySet<Annotation>(), "enabled")

    /**
     * Shared by androidURL, tintColor, navTintColor and imageUrl.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet<Annotation>(), "androidURL")

    private val nullableIconsResponseAdapter: JsonAdapter<IconsResponse?> =
        moshi.adapter<IconsResponse?>(IconsResponse::class.java, emptySet<Annotation>(),
        "iconsResponse")

    /**
     * The capacity 31 is the exact length: 21 for GeneratedJsonAdapter( plus 9 for RemoteTab plus
     * 1 for the parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("RemoteTab").append(')')
    }

    /**
     * Each local starts null. mask starts at -1, and branch n clears bit n, except branch 2: type
     * has no default to select, so its bit stays set, and the check after the loop expects it set.
     */
    override fun fromJson(reader: JsonReader): RemoteTab {
        var id: Long? = null
        var identifier: String? = null
        var type: String? = null
        var enabled: Boolean? = null
        var hasBrowserControls: Boolean? = null
        var title: String? = null
        var androidURL: String? = null
        var tintColor: String? = null
        var navTintColor: String? = null
        var imageUrl: String? = null
        var iconsResponse: IconsResponse? = null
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
                    id = nullableLongAdapter.fromJson(reader)
                    mask = mask and (1.inv())
                }
                1 -> {
                    // A JSON null for identifier is rejected because the property is a non-null
                    // String; only an absent name lets its default apply.
                    identifier = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "identifier", "identifier", reader)
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    // Reading type leaves mask alone; whether it was present is checked after the
                    // loop through this local being null.
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type", "type", reader)
                }
                3 -> {
                    // An explicit null clears the bit like any other value, so the constructor
                    // receives null instead of the default true.
                    enabled = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }
                4 -> {
                    hasBrowserControls = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and (1 shl 4).inv()
                }
                5 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title", "title", reader)
                    mask = mask and (1 shl 5).inv()
                }
                6 -> {
                    androidURL = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 6).inv()
                }
                7 -> {
                    tintColor = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 7).inv()
                }
                8 -> {
                    navTintColor = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 8).inv()
                }
                9 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 9).inv()
                }
                10 -> {
                    iconsResponse = nullableIconsResponseAdapter.fromJson(reader)
                    mask = mask and (1 shl 10).inv()
                }
            }
        }
        // Consumes the closing brace so the reader is left just after this object.
        reader.endObject()
        // 0xFFFFF804 is -1 with bits 0, 1 and 3 through 10 cleared, leaving bit 2 (type) set.
        // identifier!! and title!! cannot fail here, since their bits clear only after a non-null
        // value is stored. Example: an object with only type and title leaves bits 0, 1, 3, 4 and
        // 6 to 10 set and goes to the reflective path. There identifier becomes remote and id
        // comes from System.currentTimeMillis().
        if (mask == 0xFFFFF804.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return RemoteTab(
                id = id,
                identifier = identifier!!,
                type = type ?: throw Util.missingProperty("type", "type", reader),
                enabled = enabled,
                hasBrowserControls = hasBrowserControls,
                title = title!!,
                androidURL = androidURL,
                tintColor = tintColor,
                navTintColor = navTintColor,
                imageUrl = imageUrl,
                iconsResponse = iconsResponse) }
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        var localConstructor = constructorRef
        // The parameter list is the eleven property types, then an int for the mask, then the
        // DefaultConstructorMarker class, which is the shape Kotlin gives defaults constructors.
        if (localConstructor == null) {
            localConstructor = RemoteTab::class.java.getDeclaredConstructor(
                Long::class.javaObjectType, String::class.java, String::class.java,
                Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                IconsResponse::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        // type is checked again because this path is also reached when it is absent, and
        // missingProperty is thrown before any instance is built. The mask tells the constructor
        // which arguments to replace with defaults, and null fills the marker slot.
        return localConstructor.newInstance(
            id, identifier, type ?: throw Util.missingProperty("type", "type", reader), enabled, hasBrowserControls, title,
            androidURL, tintColor, navTintColor, imageUrl, iconsResponse, mask, null)
    }

    /**
     * Writes all eleven properties in a fixed order; a null value throws instead of writing JSON
     * null, and wrapping the adapter with nullSafe allows null.
     */
    override fun toJson(writer: JsonWriter, value: RemoteTab?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableLongAdapter.toJson(writer, value.id)
        writer.name("identifier")
        stringAdapter.toJson(writer, value.identifier)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("enabled")
        nullableBooleanAdapter.toJson(writer, value.enabled)
        writer.name("hasBrowserControls")
        nullableBooleanAdapter.toJson(writer, value.hasBrowserControls)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("androidURL")
        nullableStringAdapter.toJson(writer, value.androidURL)
        writer.name("tintColor")
        nullableStringAdapter.toJson(writer, value.tintColor)
        writer.name("navTintColor")
        nullableStringAdapter.toJson(writer, value.navTintColor)
        // imageUrl and iconsResponse go out under image and icons, the names fromJson reads them
        // from.
        writer.name("image")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("icons")
        nullableIconsResponseAdapter.toJson(writer, value.iconsResponse)
        writer.endObject()
    }

}

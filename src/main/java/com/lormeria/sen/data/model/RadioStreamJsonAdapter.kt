/*
 * Converts between JSON objects and RadioStream values using Moshi. fromJson reads names in any
 * order and matches each one against the options table by index. It decodes the value with one of
 * the per-type delegate adapters held in fields, and clears one bit of a 32-bit mask for each
 * property it sees. If all 21 properties were present, it calls the primary constructor. Otherwise
 * it looks up the defaults constructor by reflection, caches it in constructorRef, and passes the
 * mask so absent properties get their defaults. toJson writes every property back in the same name
 * order.
 */
package com.lormeria.sen.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RadioStreamJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RadioStream>() {
  /**
   * fromJson depends on this order: selectName returns the position of a matched name, so index 0
   * is "id" and index 20 is "stingerURL", and bit n of mask0 stands for the name at position n.
   * Inserting a name shifts every later branch and bit.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "name", "description", "streamURL", "cleanStreamURL", "adTargetParameter", "image", "todayImage", "phone", "sms", "latitude", "longitude", "radiusKm", "mediaID", "contentID", "warning", "requireLogin", "requireExpatInOtherRegion", "loginIdentifier", "stingerURL")

  /**
   * Used for id, name and loginIdentifier, and fromJson rejects a JSON null for all three.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "type")

  /**
   * javaObjectType asks for the boxed Double class, so the three coordinate-style fields can hold
   * null.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "latitude")

  private val nullableWarningMessageResponseAdapter: JsonAdapter<WarningMessageResponse?> =
      moshi.adapter(WarningMessageResponse::class.java, emptySet(), "warning")

  /**
   * Boolean::class.java is the primitive boolean class, unlike the javaObjectType used for the
   * nullable Boolean adapter below.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "requireLogin")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "requireExpatInOtherRegion")

  @Volatile
  private var constructorRef: Constructor<RadioStream>? = null

  /**
   * Throws through Util.unexpectedNull when id, name, requireLogin or loginIdentifier holds an
   * explicit JSON null; the nullable properties accept null and still count as present.
   */
  override fun fromJson(reader: JsonReader): RadioStream {
    var id: String? = null
    var type: String? = null
    var name: String? = null
    var description: String? = null
    var streamURL: String? = null
    var cleanStreamURL: String? = null
    var adTargetParameter: String? = null
    var image: String? = null
    var todayImage: String? = null
    var phone: String? = null
    var sms: String? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var radiusKm: Double? = null
    var mediaID: String? = null
    var contentID: String? = null
    var warning: WarningMessageResponse? = null
    // Starts as false rather than null because the defaults path passes it to a primitive boolean
    // parameter, and reflection cannot pass null there; when the key is absent, bit 17 stays set
    // in the mask handed to that constructor.
    var requireLogin: Boolean? = false
    var requireExpatInOtherRegion: Boolean? = null
    var loginIdentifier: String? = null
    var stingerURL: String? = null
    // Each bit still set marks a property that was absent and takes its default value
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the next name in options, or -1 without consuming the name
      // when nothing matches.
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          // The bit is cleared only after a non-null value decodes, because the throw above leaves
          // the branch first.
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          // A JSON null here still clears bit 1, so an explicit null replaces any default while an
          // absent key does not.
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          streamURL = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          cleanStreamURL = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          adTargetParameter = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          image = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          todayImage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          phone = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          sms = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> {
          latitude = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 11).inv()
        }
        12 -> {
          longitude = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 12).inv()
        }
        13 -> {
          radiusKm = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 13).inv()
        }
        14 -> {
          mediaID = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 14).inv()
        }
        15 -> {
          contentID = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 15).inv()
        }
        16 -> {
          warning = nullableWarningMessageResponseAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 16).inv()
        }
        17 -> {
          requireLogin =
              booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requireLogin",
                  "requireLogin", reader)
          mask0 = mask0 and (1 shl 17).inv()
        }
        18 -> {
          requireExpatInOtherRegion = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 18).inv()
        }
        19 -> {
          loginIdentifier =
              stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("loginIdentifier",
                  "loginIdentifier", reader)
          mask0 = mask0 and (1 shl 19).inv()
        }
        20 -> {
          stingerURL = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 20).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its whole value, nested objects or arrays included, must be consumed
          // before the loop reads the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With all 21 names seen, bits 0 to 20 are cleared and bits 21 to 31 stay set from the initial
    // -1, giving 0xffe00000. A single missing "sms" leaves bit 10 set, so control falls through to
    // the reflective path. A repeated key clears the same bit again, and the later value wins.
    if (mask0 == 0xffe00000.toInt()) {
      // Every property was present, so the primary constructor can be called directly
      return RadioStream(
          id = id as String,
          type = type,
          name = name as String,
          description = description,
          streamURL = streamURL,
          cleanStreamURL = cleanStreamURL,
          adTargetParameter = adTargetParameter,
          image = image,
          todayImage = todayImage,
          phone = phone,
          sms = sms,
          latitude = latitude,
          longitude = longitude,
          radiusKm = radiusKm,
          mediaID = mediaID,
          contentID = contentID,
          warning = warning,
          requireLogin = requireLogin as Boolean,
          requireExpatInOtherRegion = requireExpatInOtherRegion,
          loginIdentifier = loginIdentifier as String,
          audioPrerollUrl = stingerURL
      )
    }
    // Some properties were absent, so the synthetic defaults constructor fills them in
    val localConstructor: Constructor<RadioStream> = this.constructorRef
        ?: RadioStream::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, Double::class.javaObjectType, Double::class.javaObjectType,
            Double::class.javaObjectType, String::class.java, String::class.java,
            WarningMessageResponse::class.java, Boolean::class.javaPrimitiveType,
            Boolean::class.javaObjectType, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // The cache is written only after the lookup succeeds; a failed lookup throws and leaves
          // constructorRef null.
          this.constructorRef = it }
    // Arguments must follow the parameter list above: the 21 property values, then mask0, then
    // null for the DEFAULT_CONSTRUCTOR_MARKER parameter.
    return localConstructor.newInstance(
        id,
        type,
        name,
        description,
        streamURL,
        cleanStreamURL,
        adTargetParameter,
        image,
        todayImage,
        phone,
        sms,
        latitude,
        longitude,
        radiusKm,
        mediaID,
        contentID,
        warning,
        requireLogin,
        requireExpatInOtherRegion,
        loginIdentifier,
        stingerURL,
        mask0,
        null
    )
  }

  /**
   * Writes every name in options order, so the output reads back through fromJson; names holding
   * null become JSON null or are dropped, depending on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: RadioStream?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("streamURL")
    nullableStringAdapter.toJson(writer, value.streamURL)
    writer.name("cleanStreamURL")
    nullableStringAdapter.toJson(writer, value.cleanStreamURL)
    writer.name("adTargetParameter")
    nullableStringAdapter.toJson(writer, value.adTargetParameter)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value.image)
    writer.name("todayImage")
    nullableStringAdapter.toJson(writer, value.todayImage)
    writer.name("phone")
    nullableStringAdapter.toJson(writer, value.phone)
    writer.name("sms")
    nullableStringAdapter.toJson(writer, value.sms)
    writer.name("latitude")
    nullableDoubleAdapter.toJson(writer, value.latitude)
    writer.name("longitude")
    nullableDoubleAdapter.toJson(writer, value.longitude)
    writer.name("radiusKm")
    nullableDoubleAdapter.toJson(writer, value.radiusKm)
    writer.name("mediaID")
    nullableStringAdapter.toJson(writer, value.mediaID)
    writer.name("contentID")
    nullableStringAdapter.toJson(writer, value.contentID)
    writer.name("warning")
    nullableWarningMessageResponseAdapter.toJson(writer, value.warning)
    writer.name("requireLogin")
    booleanAdapter.toJson(writer, value.requireLogin)
    writer.name("requireExpatInOtherRegion")
    nullableBooleanAdapter.toJson(writer, value.requireExpatInOtherRegion)
    writer.name("loginIdentifier")
    stringAdapter.toJson(writer, value.loginIdentifier)
    // The key stays stingerURL while the value comes from audioPrerollUrl, matching fromJson so
    // both directions use the same key.
    writer.name("stingerURL")
    nullableStringAdapter.toJson(writer, value.audioPrerollUrl)
    writer.endObject()
  }

  /**
   * The capacity 33 is the exact length: 21 characters for "GeneratedJsonAdapter(", 11 for
   * "RadioStream" and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("RadioStream").append(')') }
}

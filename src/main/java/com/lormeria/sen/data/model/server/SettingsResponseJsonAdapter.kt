/*
 * Reads and writes SettingsResponse as a JSON object, handing each of its eight keys to a nested
 * adapter that is resolved from Moshi when the adapter is built. fromJson matches names against a
 * fixed options table, keeps the last value seen for each key, and records in a bit mask which
 * keys appeared. If all eight keys appeared it calls the primary constructor. Otherwise it looks
 * up the Kotlin defaults constructor by reflection once, caches it, and passes the mask so that
 * absent parameters take their defaults.
 */
package com.lormeria.sen.data.model.server

import com.lormeria.sen.data.db.model.SenOneConfigurationEntity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SettingsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SettingsResponse>() {
  /**
   * selectName returns a key's index in this table, so the order here must match the fromJson
   * branches and the bit each branch clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tabs", "subRegions", "paywall",
      "stadiumPaywall", "senOneConfiguration", "wageringTagline", "senStadiumRiotApiBaseUrl",
      "senzMigration")

  private val listOfRemoteTabAdapter: JsonAdapter<List<RemoteTab>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RemoteTab::class.java), emptySet(),
      "tabsList")

  private val listOfSubRegionAdapter: JsonAdapter<List<SubRegion>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SubRegion::class.java), emptySet(),
      "subRegionList")

  private val mapOfStringPaywallRegionResponseAdapter: JsonAdapter<Map<String,
      PaywallRegionResponse>?> = moshi.adapter(Types.newParameterizedType(Map::class.java,
      String::class.java, PaywallRegionResponse::class.java), emptySet(), "paywallObject")

  private val stadiumPaywallResponseAdapter: JsonAdapter<StadiumPaywallResponse?> =
      moshi.adapter(StadiumPaywallResponse::class.java, emptySet(), "stadiumPaywallResponse")

  private val senOneConfigurationEntityAdapter: JsonAdapter<SenOneConfigurationEntity?> =
      moshi.adapter(SenOneConfigurationEntity::class.java, emptySet(), "senOneConfigurationObject")

  private val wageringTaglineResponseAdapter: JsonAdapter<WageringTaglineResponse?> =
      moshi.adapter(WageringTaglineResponse::class.java, emptySet(), "wageringTagline")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "senStadiumRiotApiBaseUrl")

  private val senzMigrationResponseAdapter: JsonAdapter<SenzMigrationResponse?> =
      moshi.adapter(SenzMigrationResponse::class.java, emptySet(), "senzMigration")

  /**
   * Caches the reflective defaults constructor. It is volatile so a value stored by one thread is
   * seen by others; if two threads race, both look up and store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<SettingsResponse>? = null

  override fun fromJson(reader: JsonReader): SettingsResponse {
    var tabsList: List<RemoteTab>? = null
    var subRegionList: List<SubRegion>? = null
    var paywallObject: Map<String, PaywallRegionResponse>? = null
    var stadiumPaywallResponse: StadiumPaywallResponse? = null
    var senOneConfigurationObject: SenOneConfigurationEntity? = null
    var wageringTagline: WageringTaglineResponse? = null
    var senStadiumRiotApiBaseUrl: String? = null
    var senzMigration: SenzMigrationResponse? = null
    // All 32 bits start set, and reading the key at options index i clears bit i. A low bit that
    // is still set marks a parameter that takes its default. A key present with a JSON null still
    // clears its bit.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value leaves the reader on the next key.
          reader.skipValue()
        }
        0 -> {
          tabsList = listOfRemoteTabAdapter.fromJson(reader)
          // This clears bit 0, and later branches clear bits 1 to 7 the same way. A repeated key
          // overwrites the earlier value, and clearing a bit that is already clear changes
          // nothing.
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          subRegionList = listOfSubRegionAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          paywallObject = mapOfStringPaywallRegionResponseAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          stadiumPaywallResponse = stadiumPaywallResponseAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          senOneConfigurationObject = senOneConfigurationEntityAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          wageringTagline = wageringTaglineResponseAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          senStadiumRiotApiBaseUrl = stringAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          senzMigration = senzMigrationResponseAdapter.fromJson(reader)
          mask = mask and 0xffffff7f.toInt()
        }
      }
    }
    reader.endObject()
    // The mask equals 0xffffff00 only when all eight low bits are cleared. For example, a body
    // with only "tabs" and "paywall" leaves 0xfffffffa and goes to the else branch.
    if (mask == 0xffffff00.toInt()) {
      return SettingsResponse(
        tabsList = tabsList,
        subRegionList = subRegionList,
        paywallObject = paywallObject,
        stadiumPaywallResponse = stadiumPaywallResponse,
        senOneConfigurationObject = senOneConfigurationObject,
        wageringTagline = wageringTagline,
        senStadiumRiotApiBaseUrl = senStadiumRiotApiBaseUrl,
        senzMigration = senzMigration,
      )
    } else {
      // The synthetic constructor takes the eight properties, then the mask as an int and a
      // DefaultConstructorMarker. Kotlin applies the declared default to each parameter whose mask
      // bit is set.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SettingsResponse> = this.constructorRef ?:
          SettingsResponse::class.java.getDeclaredConstructor(List::class.java, List::class.java,
          Map::class.java, StadiumPaywallResponse::class.java, SenOneConfigurationEntity::class.java,
          WageringTaglineResponse::class.java, String::class.java, SenzMigrationResponse::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it}
      // The trailing null fills the marker parameter. With mask 0xfffffffa, tabs and paywall keep
      // their parsed values and the other six fall back to null.
      return localConstructor.newInstance(tabsList, subRegionList, paywallObject,
          stadiumPaywallResponse, senOneConfigurationObject, wageringTagline, senStadiumRiotApiBaseUrl,
          senzMigration, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: SettingsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every call writes all eight keys in options order, and null properties are still passed to
    // their nested adapters.
    writer.name("tabs")
    listOfRemoteTabAdapter.toJson(writer, value_.tabsList)
    writer.name("subRegions")
    listOfSubRegionAdapter.toJson(writer, value_.subRegionList)
    writer.name("paywall")
    mapOfStringPaywallRegionResponseAdapter.toJson(writer, value_.paywallObject)
    writer.name("stadiumPaywall")
    stadiumPaywallResponseAdapter.toJson(writer, value_.stadiumPaywallResponse)
    writer.name("senOneConfiguration")
    senOneConfigurationEntityAdapter.toJson(writer, value_.senOneConfigurationObject)
    writer.name("wageringTagline")
    wageringTaglineResponseAdapter.toJson(writer, value_.wageringTagline)
    writer.name("senStadiumRiotApiBaseUrl")
    stringAdapter.toJson(writer, value_.senStadiumRiotApiBaseUrl)
    writer.name("senzMigration")
    senzMigrationResponseAdapter.toJson(writer, value_.senzMigration)
    writer.endObject()
  }

  /**
   * The capacity is the exact output length: 21 characters for the prefix, 16 for the class name
   * and 1 for the parenthesis, 38 in all.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("SettingsResponse").append(')') }
}

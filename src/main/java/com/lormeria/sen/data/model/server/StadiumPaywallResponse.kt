package com.lormeria.sen.data.model.server

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable with a null default, so any subset of the three JSON keys can be
 * missing.
 */
@Keep
@Parcelize
@JsonClass(generateAdapter = true)
data class StadiumPaywallResponse(

	@Json(name = "logo")
	val logo: BaseImageResponse? = null,

	@Json(name = "subHeader")
	val subHeader: String? = null,

	@Json(name = "android")
	val android: StadiumPaywallAndroidResponse? = null
): Parcelable

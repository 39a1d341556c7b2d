/*
 * Converts an IconsResponse to and from a JSON object with ios and android string keys. Both
 * directions use the companion constants, so the keys written and the keys read always match.
 */
package app.icons.codec

import com.lormeria.sen.data.model.server.IconsResponse
import org.json.JSONObject

class IconsResponseCodec {

	fun toJson(icons: IconsResponse?): String? {
		return when (icons) {
			null -> null
			else -> {
				JSONObject().apply {
					put(IOS, icons.ios)
					put(ANDROID, icons.android)
				}.toString()
			}
		}
	}

	fun fromJson(json: String?): IconsResponse? {
		return when {
			// Null or empty input gives null. Malformed JSON or a missing key makes JSONObject or
			// getString throw, and nothing here catches it.
			json.isNullOrEmpty() -> null
			else -> {
				val jsonObject = JSONObject(json)
				IconsResponse(
					ios = jsonObject
						.getString(IOS),
					android = jsonObject
						.getString(ANDROID)
				)
			}
		}
	}

	companion object {
		const val IOS = "ios"
		const val ANDROID = "android"
	}
}

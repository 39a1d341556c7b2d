/*
 * Round-trips a NowPlayingPrompt through a JSON string keyed title, text and enabled; null maps to
 * null both ways.
 */
package app.data

import com.lormeria.sen.data.db.model.NowPlayingPrompt
import org.json.JSONObject

class NowPlayingPromptMapper {

	fun toJson(value: NowPlayingPrompt?): String? {
		if (value == null) return null

		return JSONObject().apply {
			put("title", value.title)
			put("text", value.text)
			put("enabled", value.enabled)
		}.toString()
	}

	fun fromJson(raw: String?): NowPlayingPrompt? {
		// Empty input also yields null; a missing key makes getString or getBoolean throw
		// JSONException.
		if (raw.isNullOrEmpty()) return null

		val json = JSONObject(raw)

		return NowPlayingPrompt(
			title = json.getString("title"),
			text = json.getString("text"),
			enabled = json.getBoolean("enabled")
		)
	}
}

package app.radio

import com.evlario.sen.R

/** String resources of the IP lookup (ip-api.com style query). */
object RadioConstants {
    /** The response fields asked for: status, message, countryCode, region */
    val IP_FIELDS = R.string.ip_api_fields
    val IP_KEY = R.string.ip_api_key
}

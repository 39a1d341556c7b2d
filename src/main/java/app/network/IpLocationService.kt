/*
 * Maps the device's public IP lookup to two answers: whether it is Australian, and a lowercase
 * region code. Both methods run the blocking lookup on the calling thread and turn any exception
 * into a logged false or null.
 */
package app.network

import android.content.Context
import app.dao.RegionNormalizer
import app.geolocation.AustralianState
import app.radio.RadioConstants
import java.net.UnknownHostException
import java.util.Locale
import timber.log.Timber

/**
 * Service class for fetching IP information using Retrofit.
 *
 * @property context The application context.
 * @property ipService The Retrofit service for IP information.
 */
class IpLocationService(
    private val context: Context,
    private val ipService: IpApi,
) {

    /**
     * Checks if the IP address is from Australia.
     *
     * @return True if the lookup succeeded and the country code is "AU", otherwise false.
     */
    fun isAustralianIp(): Boolean {
        // Requires a case-sensitive "AU" plus status "success"; a body with "au" gives false here,
        // though getRegionCode would treat it as Australian.
        return try {
            val fields = context.getString(RadioConstants.IP_FIELDS)
            val ipKey = context.getString(RadioConstants.IP_KEY)
            val ipResponse = ipService.fetchIpInfo(fields, ipKey).execute()
            ipResponse.body()?.let { response ->
                response.status == "success" && response.countryCode == "AU"
            } ?: false
        } catch (e: UnknownHostException) {
            Timber.e(e, "UnknownHostException: While calling IP API Service")
            false
        } catch (ex: Exception) {
            Timber.e(ex, "Exception: While calling IP API Service")
            false
        }
    }

    fun getRegionCode(): String? {
        return try {
            val fields = context.getString(RadioConstants.IP_FIELDS)
            val ipKey = context.getString(RadioConstants.IP_KEY)
            // Does not check status: a missing body yields null, and any body yields a region
            // string.
            ipService.fetchIpInfo(fields, ipKey).execute().body()?.let { ipInfo ->
                when {
                    // Example: countryCode "au" with region "VIC" gives "vic"; with no region it
                    // falls back to the VIC name from RegionNormalizer.
                    ipInfo.countryCode.equals("AU", ignoreCase = true) ->
                        ipInfo.region?.lowercase(Locale.ROOT)
                            ?: RegionNormalizer.getLowercaseName(AustralianState.VIC)

                    ipInfo.countryCode.equals("NZ", ignoreCase = true) -> {
                        RegionNormalizer.getLowercaseName(AustralianState.NZ)
                    }

                    else -> RegionNormalizer.getLowercaseName(AustralianState.OTHER)
                }
            }
        } catch (e: UnknownHostException) {
            Timber.e(e, "UnknownHostException: While calling IP API Service")
            null
        } catch (ex: Exception) {
            Timber.e(ex, "Exception: While calling IP API Service")
            null
        }
    }
}

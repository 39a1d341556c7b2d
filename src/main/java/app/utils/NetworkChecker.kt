/*
 * Checks connectivity two ways: an HTTPS probe that returns a readable status string, and a query
 * to the system asking whether the active network reports internet capability. The probe does
 * blocking network I/O on the calling thread. isOnline only delegates to the capability check.
 */
package app.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import java.net.URL
import javax.net.ssl.HttpsURLConnection

class NetworkChecker(context: Context) {
    /**
     * Keeping the application context means this checker never holds on to an Activity.
     */
    private val context = context.applicationContext

    fun checkInternetStatus(): String {
        return try {
            val url = URL("https://www.google.com/generate_204")
            val urlConnection = url.openConnection() as? HttpsURLConnection
            // The code is null only when the connection is not an HttpsURLConnection. Any code
            // other than 204, such as 302, is reported as unreachable.
            when (urlConnection?.responseCode) {
                204 -> {
                    "Internet is healthy"
                }

                null -> {
                    "Internal error on getNetworkState"
                }

                else -> {
                    "Cannot reach internet "
                }
            }
        } catch (e: Exception) {
            // Failures such as a timeout or an unknown host come back as the exception's text
            // instead of being thrown.
            e.toString()
        }
    }

    fun isOnline(): Boolean {
        return hasInternetCapability()
    }

    fun hasInternetCapability(): Boolean {
        // This returns false when the service, the active network or its capabilities are missing.
        return (context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.let { cm ->
            cm.getNetworkCapabilities(cm.activeNetwork)
                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        } ?: false
    }
}

/*
 * Connects the device to a Wi-Fi network by SSID and checks for a captive portal, using the
 * `wifiManager` and `connectivityManager` taken from the base class. `connectToSSID` first looks
 * for an already configured network whose SSID equals `quote(ssid)`. If there is none, it builds
 * an open or WPA pre-shared-key configuration, adds it and saves it, then enables the resulting
 * id. `isConnectedToSSID` compares that configured id with the id of the current connection.
 * `isCaptivePortal` makes an HTTPS request on the IO dispatcher and treats any answer other than
 * 204, or any failure, as a portal.
 */
package com.lormeria.siemens.wifi

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkInfo
import android.net.wifi.WifiConfiguration
import java.io.IOException
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class AndroidLollipopSiemensWifiManager(context: Context) : AbstractSiemensWifiManager(context) {

    /**
     * Returns the id that `WifiManager` assigns to the new configuration, or null when
     * `wifiManager` is null; a null password gives an open network that allows only
     * `KeyMgmt.NONE`.
     */
    @SuppressLint("MissingPermission")
    private fun addNetwork(ssid: String?, password: String?): Int? {
        // Create new Wifi network
        val configuration = if (password == null) {
            addNetworkConfigWithoutPassword(ssid)
        } else {
            addNetworkConfigWithWpa(ssid, password)
        }
        val networkId = wifiManager?.addNetwork(configuration)
        // Persist the network configuration
        wifiManager?.saveConfiguration()
        return networkId
    }

    private fun addNetworkConfigWithWpa(ssid: String?, password: String?) =
        WifiConfiguration().apply {
            SSID = quote(ssid)
            preSharedKey = quote(password)
        }

    private fun addNetworkConfigWithoutPassword(ssid: String?) =
        WifiConfiguration().apply {
            SSID = quote(ssid)
            allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
        }

    /**
     * A null id means neither the lookup nor the add produced a network, so nothing is enabled;
     * passing true to `enableNetwork` also disables the other configured networks.
     */
    private fun connectToNetwork(networkId: Int?) {
        if (networkId == null) return
        // Enable WiFi network connection
        timber.log.Timber.d("Enable ")
        val enableResult = wifiManager?.enableNetwork(networkId, true)
        timber.log.Timber.d("Reconnect ")
        timber.log.Timber.d(
            "Connecting to network id %s result is %s", networkId, enableResult
        )
        // The active id is read straight after enabling and is only logged, since nothing here
        // waits for the connection to change.
        timber.log.Timber.d("Active network should be %s and is %s", networkId, getActiveNetworkWifiId())
    }

    /**
     * Returns null when the URL cannot be opened or is not HTTPS; redirects are off so a portal's
     * 302 reaches `isCaptivePortal` as 302 instead of the page it leads to.
     */
    private fun getCaptivePortalDetectionConnection(): HttpsURLConnection? {
        return try {
            // Prepare an HTTPS connection used to detect a captive portal.
            val url = URL(getCaptiveCheckUrl())
            (url.openConnection() as? HttpsURLConnection)?.apply {
                instanceFollowRedirects = false
                useCaches = false
            }
        } catch (e: Exception) {
            timber.log.Timber.e(e, "Lollipop implementation for Captive Portal detection")
            null
        }
    }

    /**
     * Takes the first configured network whose stored SSID equals the quoted form used when
     * adding; a `SecurityException` from reading the configured networks gives null.
     */
    private fun getNetworkIdForSsid(ssid: String?): Int? {
        return try {
            wifiManager?.configuredNetworks?.find {
                it.SSID == quote(ssid)
            }?.apply {
                timber.log.Timber.i("Find id for ssid: %s == %s - id = %s, key configuration %s", this.SSID, ssid, this.networkId, this.allowedKeyManagement)
            }?.networkId
        } catch (e: SecurityException) {
            null
        }
    }

    override fun getActiveWifiNetworkInfo(): NetworkInfo? {
        val activeNetwork = getActiveWifiNetwork()
        return connectivityManager?.getNetworkInfo(activeNetwork)
    }

    /**
     * Reusing an existing id avoids adding a duplicate configuration, and in that case the
     * password is ignored.
     */
    override fun connectToSSID(ssid: String?, password: String?) {
        timber.log.Timber.i("Connecting to %s", ssid)
        val networkId = getNetworkIdForSsid(ssid)
        connectToNetwork(networkId ?: addNetwork(ssid, password))
    }

    /**
     * Returns the first network that is both connected and of Wi-Fi type, or null if none is.
     */
    override fun getActiveWifiNetwork(): Network? {
        return connectivityManager?.allNetworks?.find {
            val info: NetworkInfo? = connectivityManager?.getNetworkInfo(it)
            info?.isConnected == true && info?.type == ConnectivityManager.TYPE_WIFI
        }
    }

    open fun getActiveNetworkWifiId(): Int? {
        return wifiManager?.connectionInfo?.networkId
    }

    /**
     * When `wifiManager` is null both sides are null and the result is true; an SSID that is not
     * configured gives null, which never equals an `Int` id.
     */
    override suspend fun isConnectedToSSID(ssid: String?): Boolean {
        return (getNetworkIdForSsid(ssid) == getActiveNetworkWifiId())
    }

    /**
     * Reading `responseCode` sends the request, so a 204 gives false, while a 200 or a 302 gives
     * true; a null connection or an `IOException` also ends as true.
     */
    override suspend fun isCaptivePortal(): Boolean {
        return withContext(Dispatchers.IO) {
            val connection = getCaptivePortalDetectionConnection()
            val value = try {
                connection?.let { it.responseCode != 204 }
            } catch (e: IOException) {
                timber.log.Timber.e(e, "Lollipop implementation for Captive Portal detection")
                null
            }
            timber.log.Timber.d("Captive portal = %s", value)
            value ?: true
        }
    }

    /**
     * URL to connect to in the captive portal check.
     */
    open fun getCaptiveCheckUrl() = "https://www.google.com/generate_204"
}

/*
 * Watches connectivity and doze state and logs them. start registers a default-network callback, a
 * listener for when the default network becomes active, and a doze broadcast receiver.
 * NetworkChangeCallback turns each ConnectivityManager event into a log line and names transports
 * from a network's capabilities. obtain hands out one cached monitor. start must run after
 * construction, because the registrations read the context property, which is assigned last.
 */
package app.network.monitor

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.os.PowerManager
import timber.log.Timber
import app.utils.NetworkChecker

class NetworkMonitor(context: Context) {

    /**
     * Set on the first start and never cleared here, so registration happens at most once per
     * monitor.
     */
    private var registered = false

    @Synchronized
    fun start() {

        if (registered) return

        registered = true
        registerNetworkCallback()
        registerDozeReceiver()
    }

    private fun registerDozeReceiver() {

        val filter = IntentFilter().apply {
            addAction(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED)
        }
        // Each doze-mode change broadcast is handled by this DozeChangeReceiver.
        context.registerReceiver(DozeChangeReceiver(), filter)
    }

    private fun registerNetworkCallback() {

        // Register the default network callback
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)
            ?.apply {
                // If the connectivity service lookup returns null, the as? cast yields null and
                // both registrations are skipped without error.
                registerDefaultNetworkCallback(callback)

                // Checks internet status each time the default network becomes active and logs it
                // with the active flag and the background restriction status.
                addDefaultNetworkActiveListener {

                    val checker = NetworkChecker(context)

                    var check = checker.checkInternetStatus()

                    Timber.d("Network is now active: %s - %s - %s",
                        isDefaultNetworkActive,check,restrictBackgroundStatus)
                }
            }
    }

    /**
     * Descriptive callbacks for debugging and monitoring network state changes.
     * The network type will be queried via getNetworkCapabilities() on demand.
     */
    private val callback = NetworkChangeCallback(context.applicationContext)

    /**
     * Stores the application context and uses it to look up capabilities for events that carry
     * only a Network.
     */
    private class NetworkChangeCallback(context : Context): ConnectivityManager.NetworkCallback() {

        private val appContext = context.applicationContext

        // Returns null when the service is missing or the network is unknown, and callers then log
        // null as the transport.
        private fun getCapabilities(network: Network) : NetworkCapabilities? {
            return (appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)
                ?.getNetworkCapabilities(network)
        }

        private fun describeTransports(networkCapability: NetworkCapabilities): String {

            // mutableMapOf keeps insertion order, so names come out in this order. A VPN over Wifi
            // gives "Wifi VPN", and no matching transport gives an empty string.
            val map = mutableMapOf(
                NetworkCapabilities.TRANSPORT_CELLULAR to "Cellular",
                NetworkCapabilities.TRANSPORT_WIFI to "Wifi",
                NetworkCapabilities.TRANSPORT_BLUETOOTH to "Bluetooth",
                NetworkCapabilities.TRANSPORT_ETHERNET to "Ethernet",
                NetworkCapabilities.TRANSPORT_VPN to "VPN"
            )

            map[NetworkCapabilities.TRANSPORT_WIFI_AWARE] = "WifiAware"
            map[NetworkCapabilities.TRANSPORT_LOWPAN] = "LoWPAN"

            val list = map.filter { networkCapability.hasTransport(it.key) }
                .map { it.value }.toMutableList()

            return list.joinToString (" ")
        }

        override fun onAvailable(network: Network) {
            Timber.d("onAvailable: %s" ,network)
        }

        override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
            Timber.i("onBlockedStatusChanged: %s - blocked=%s -- transport %s",
                network,blocked,getCapabilities(network)?.let {
                    describeTransports(it)
                })
        }

        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {

            Timber.d("onCapabilitiesChanged: %s %s - download %s kbps - strength %s - %s ",
                network,
                describeTransports(networkCapabilities),
                networkCapabilities.linkDownstreamBandwidthKbps,
                networkCapabilities.signalStrength,
                networkCapabilities.transportInfo?.javaClass)
            }

        // Logs the link's search domains under the label link, with transports read fresh from
        // ConnectivityManager.
        override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
            Timber.i("onLinkPropertiesChanged: %s - link %s - transport %s "
                ,network,linkProperties.domains,getCapabilities(network)?.let {
                    describeTransports(it)
                })
        }

        override fun onLosing(network: Network, maxMsToLive: Int) {
            Timber.d("onLosing: %s - maxMsToLive=%s",network,maxMsToLive)
        }

        override fun onLost(network: Network) {
            Timber.d("onLost: %s",network)
        }

        override fun onUnavailable() {
            Timber.i("onUnavailable()")
        }
    }

    /**
     * This property is initialized after callback, so the callback's initializer reads the
     * constructor parameter instead.
     */
    val context: Context = context.applicationContext

    companion object {

        private var instance : NetworkMonitor? = null

        /**
         * Creates the monitor on the first call and keeps that caller's context, so later calls
         * ignore their argument.
         */
        fun obtain(context: Context): NetworkMonitor {

            var monitor: NetworkMonitor? = instance

            if (monitor == null) {
                monitor = NetworkMonitor(context)
                instance = monitor
            }

            return monitor
        }
    }
}

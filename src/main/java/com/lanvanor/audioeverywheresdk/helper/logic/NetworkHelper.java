/*
 * Picks the local IPv4 address to scan from, reading either the eth0 interface or the Wi-Fi
 * connection info. All methods are static and share two fields. isConnected records whether
 * ethernet is usable, and the load methods write their result into ipAddress, which
 * getIpforScanning and refreshIpAddress then return. Because that state is static, every caller
 * reads and overwrites the same values.
 */
package com.lanvanor.audioeverywheresdk.helper.logic;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetworkHelper {
	private static boolean ethernetConnected = false;
	public static String ipAddress = "";

	private static void loadEthernetAddress()
	{
		try
		{
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();)
			{
				NetworkInterface intf = en.nextElement();
				if (intf.getDisplayName().equals("eth0"))
				{
					for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();)
					{
						InetAddress inetAddress = enumIpAddr.nextElement();
						// The first non-loopback IPv4 address on eth0 wins and the method returns
						// at once; IPv6 addresses are skipped.
						if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address)
						{
							ipAddress = inetAddress.getHostAddress();
							return;
						}
					}
				}
			}
		}
		catch (SocketException ex)
		{
			Log.e("NetworkHelper", "Error retrieving interfaces", ex);
			ipAddress = null;
		}
	}

	private static void loadWifiAddress(Context context)
	{
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		int ip = wifiInfo.getIpAddress();

		ipAddress = String.format("%d.%d.%d.%d", (ip & 0xff), (ip >> 8 & 0xff), (ip >> 16 & 0xff), (ip >> 24 & 0xff));
	}

	public static String getIpforScanning(Context context, boolean preferEthernet)
	{
		// get network connection status
		NetworkHelper.isConnected(context, preferEthernet);

		// isConnected is called only for its side effect on ethernetConnected, which stays false
		// unless preferEthernet is true. Wi-Fi is therefore used whenever ethernet is not
		// preferred or not connected.
		if (ethernetConnected && preferEthernet)
		{
			loadEthernetAddress();
			Log.i("NetworkHelper", "Ethernet connected, ethernet IP is " + ipAddress);
		}
		else
		{
			loadWifiAddress(context);
			Log.i("NetworkHelper", "Wifi connected, Wifi IP is " + ipAddress);
		}

		return ipAddress;
	}

	public static boolean isConnected(Context context, boolean preferEthernet)
	{
		ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo mEthernet = connManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);

		boolean wifiConnected = mWifi != null && mWifi.isConnected();

		// Ethernet counts as connected only when the caller prefers it.
		ethernetConnected = mEthernet != null && mEthernet.isConnected() && preferEthernet;

		return wifiConnected || ethernetConnected;
	}

    public static String refreshIpAddress(Context context, NetworkInfo networkInfo)
    {
    	switch (networkInfo.getType())
	    {
		    case ConnectivityManager.TYPE_ETHERNET:
			    ethernetConnected = true;
			    loadEthernetAddress();
		    // If interface enumeration failed and left null, or the address is empty, the Wi-Fi
		    // address is used instead.
		    if (ipAddress == null || ipAddress.isEmpty())
        	    {
        	        loadWifiAddress(context);
        	    }
        	    return ipAddress;
		    case ConnectivityManager.TYPE_WIFI:
		        loadWifiAddress(context);
		        return ipAddress;
		    default:
		        // Any other network type clears the cached address.
		        ipAddress = "";
		        return ipAddress;
    	}
    }


}

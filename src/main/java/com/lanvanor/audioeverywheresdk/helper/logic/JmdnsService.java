/*
 * Discovers devices that advertise a fixed mDNS service type and reports them to a
 * JmdnsServiceHandler. startDiscoveryService launches a DiscoveryTask that rebuilds JmDNS on the
 * scanning IP, broadcasts scanServiceStarted and sleeps for the scan timeout, then reports a
 * timeout if nothing was kept. Added services go through ServiceResolveTask, which waits for
 * resolved info and posts to mainHandler, where addNewService stores the service and asks the
 * handler whether to stop. stopDiscoveryService cancels the task, releases the multicast lock and
 * runs cleanup, which closes JmDNS and can report a timeout or interruption to the response
 * handler.
 */
package com.lanvanor.audioeverywheresdk.helper.logic;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lanvanor.audioeverywheresdk.AudioEverywhereException;
import com.lanvanor.audioeverywheresdk.AudioEverywhereResponseHandler;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.IOException;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;
import javax.jmdns.ServiceListener;

public class JmdnsService {

	private static int millisPerSecond = 1000;

	public interface JmdnsServiceHandler {
		public void setTargetCanonicalName(String deviceCanonicalName);
		public boolean handleResolvedService(String serviceName, ServiceInfo
												   serviceInfo, AudioEverywhereResponseHandler responseHandler);

		public void handleRemovedService(String serviceName, ServiceInfo serviceInfo);
		public void handleJmdnsTimeout();
	}

	JmDNS jmdns = null;
	/**
	 * The no-argument Handler binds to the looper of the thread that constructs this object, so
	 * that thread needs a looper and every posted callback below runs on it.
	 */
	Handler mainHandler = new Handler();
	private boolean discovering;
	private String serviceType = "_AsClient_LanvaNor._tcp.local.";
	private JmdnsServiceHandler handler;
	private Map<String, ServiceInfo> discoveredServices = new HashMap<String, ServiceInfo>();
	private ServiceListener listener = new JmdnsServiceListener();
	private Context context;
	private int scanTimeoutSeconds;
	private DiscoveryTask discoveryTask;
	private AudioEverywhereResponseHandler responseHandler;
	private boolean useEthernet;
	private WifiManager.MulticastLock multicastLock;


	public class JmdnsServiceListener implements ServiceListener {

		@Override
		public void serviceResolved(ServiceEvent se) {
		}

		@Override
		public void serviceRemoved(ServiceEvent se) {
			// Posting keeps removals on the same thread as addNewService, so both see
			// discoveredServices in order.
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					removeService(se);
				}
			});
		}


		@Override
		public void serviceAdded(ServiceEvent se) {
			// request the service info, then wait for it on a separate thread
			jmdns.requestServiceInfo(se.getType(), se.getName(), 5000);
			// The wait runs on a new thread because ServiceResolveTask loops until the event
			// carries info, which would otherwise hold up the JmDNS callback.
			new Thread(new ServiceResolveTask(JmdnsService.this, this, se)).start();
		}

		public void addNewService(ServiceEvent se) {
			if(jmdns != null && handler != null) {
				ServiceInfo resolvedInfo = jmdns.getServiceInfo(se.getType(),
							se.getName(), 5000);
				String serviceName = se.getName();
				discoveredServices.put(serviceName, resolvedInfo);
				// True means the handler accepted this service, so discovery stops without
				// notifying the response handler. False discards everything collected so far; the
				// emptied map lets the DiscoveryTask still report a timeout when the scan ends.
				if(handler.handleResolvedService(serviceName, resolvedInfo, responseHandler)) {
					stopDiscoveryService(false, false);
				}
				else {
					discoveredServices.clear();
				}
			}
		}

		public void removeService(ServiceEvent se) {
			if(jmdns != null && handler != null) {
				String serviceName = se.getName();
				ServiceInfo removedInfo = discoveredServices.get(serviceName);
				handler.handleRemovedService(serviceName, removedInfo);
				discoveredServices.remove(serviceName);
			}
		}
	}

	public JmdnsService(Context context, int scanTimeoutSeconds, boolean useEthernet, AudioEverywhereResponseHandler responseHandler) {
		this.context = context;
		this.scanTimeoutSeconds = scanTimeoutSeconds;
		this.responseHandler = responseHandler;
		this.useEthernet = useEthernet;
	}

	public void interruptScanning(boolean timeout) {
		stopDiscoveryService(timeout, true);
	}

	public void setHandler(JmdnsServiceHandler handler) {
		this.handler = handler;
	}
	
	public JmdnsServiceHandler getHandler() {
		return handler;
	}

	public void setResponseHandler(AudioEverywhereResponseHandler responseHandler) {
		this.responseHandler = responseHandler;
	}
	
	public void startDiscoveryService() {
		// The flag stops a second call from launching a parallel scan. stopDiscoveryService clears
		// it, and so does the task when it times out.
		if(!discovering) {
			Log.d("JmdnsService", "Started discovery service");
			discovering = true;
			if (discoveryTask != null)
			{
				discoveryTask.cancel(true);
				discoveryTask = null;
			}
			discoveryTask = new DiscoveryTask();
			discoveryTask.execute();
		}
	}
	
	public void stopDiscoveryService(final boolean timeout, final boolean notifyToHandler) {
		Log.i("JmdnsService", "JMDNS service is stopping, for time out = " + timeout + "notifyToHandler " + notifyToHandler);
		discovering = false;
		if (discoveryTask != null)
		{
			// cancel(true) interrupts the task's sleep, so the task wakes, sees isCancelled and
			// returns without reporting a timeout.
			discoveryTask.cancel(true);
			discoveryTask = null;
		}
		if(multicastLock != null)
		{
			multicastLock.release();
			multicastLock = null;
		}
		discoveredServices.clear();


		// On the main looper, cleanup runs on a new thread so the JmDNS unregister and close calls
		// stay off the UI thread; from any other thread it runs inline.
		if (Looper.myLooper() == Looper.getMainLooper())
		{
			new Thread(new Runnable() {
				@Override
				public void run() {
					cleanup(timeout, notifyToHandler);
				}
			}).start();
		}
		else
		{
			cleanup(timeout, notifyToHandler);
		}
		Log.i("JmdnsService", "JMDNS service has stoped");
	}

	private void cleanup(boolean timedOut, boolean notifyToHandler) {
		// De-register all services and clean up resources
		if (jmdns != null)
		{
			try {
				jmdns.unregisterAllServices();
				jmdns.removeServiceListener(serviceType, listener);
				jmdns.close();
			} catch (Exception e) {
				Log.e("JmdnsService", "Error while cleaning jmdns", e);
			}
			// Nulling jmdns even after a failed close makes addNewService and removeService ignore
			// late events, since both check it.
			jmdns = null;
		}
		discoveredServices.clear();
		Log.i("JmdnsService", "JMDNS Service has been cleaned");

		if (notifyToHandler)
		{
			final AudioEverywhereException exception;
			if (timedOut)
			{
				exception = new AudioEverywhereException(AudioEverywhereException.ExceptionReason.DISCOVERY_TIME_OUT);
			}
			else
			{
				exception = new AudioEverywhereException(AudioEverywhereException.ExceptionReason.DISCOVERY_INTERRUPTED);
			}

			// onFailure is posted to mainHandler because cleanup may be running on a background
			// thread.
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					responseHandler.onFailure(exception);
				}
			});
		}
	}

	private void initJmdns() {
		Log.i("JmdnsService", "Initializing Discovery service");
		String deviceIp = NetworkHelper.getIpforScanning(context, useEthernet);
		discoveredServices.clear();

		// A null IP leaves jmdns null, so no listener is added and the scan simply runs out its
		// timeout.
		if(deviceIp != null) {
			WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			multicastLock = wifi.createMulticastLock("Jmdns");
			multicastLock.setReferenceCounted(true);
			multicastLock.acquire();
			try {
				jmdns = JmDNS.create(InetAddress.getByName(deviceIp));
			}
			catch(IOException e) {
				Log.e("JmdnsService", "Exception while starting the JMDS service", e);
			}
			if(jmdns != null)
				jmdns.addServiceListener(serviceType, listener);
			else
				// cleanup resources in case we failed to open the connection
				cleanup(false, false);
		}
		Log.i("JmdnsService", "JMDNS service has been initialized");
	}

	private class DiscoveryTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {

			// cleanup any prior instances
			cleanup(false, false);

			initJmdns();

			Log.d("JmdnsService", "JMDNS created, sending message to application");

			Intent intent = new Intent("com.lanvanor.audioeverywhere.scanServiceStarted");
			LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);

			Log.d("JmdnsService", "JMDNS created, message sent");

			// give the discovery the scan timeout to find a service
			try {
				// For example, a scanTimeoutSeconds of 10 sleeps 10 * 1000 = 10000 ms while
				// services arrive on other threads.
				Thread.sleep(scanTimeoutSeconds * millisPerSecond);
			} catch (InterruptedException e) {
				Log.w("JmdnsService", "Error while waiting for the jmds flush: " + e.getMessage());
			}

			if (isCancelled())
			{
				Log.i("JmdnsService", "The scan task was cancelled");
				return null;
			}

			// discovering is already false if a service was accepted or discovery was stopped, so
			// handleJmdnsTimeout fires only after a full scan that kept nothing.
			if(discovering && discoveredServices.isEmpty()) {
				Log.i("JmdnsService", "The discovery failed,service list is empty");
				discovering = false;
				handler.handleJmdnsTimeout();
			}

			return null;
		}

	}
}

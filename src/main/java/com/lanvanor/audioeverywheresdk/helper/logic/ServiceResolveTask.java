/*
 * Waits on its own thread until a discovered service event carries resolved info, then hands the
 * event to the handler thread.
 */
package com.lanvanor.audioeverywheresdk.helper.logic;

import android.util.Log;

import javax.jmdns.ServiceEvent;

class ServiceResolveTask implements Runnable {
	final JmdnsService jmdnsService;
	final JmdnsService.JmdnsServiceListener listener;
	final ServiceEvent service;

	ServiceResolveTask(JmdnsService jmdnsService, JmdnsService.JmdnsServiceListener listener, ServiceEvent service) {
		this.jmdnsService = jmdnsService;
		this.listener = listener;
		this.service = service;
	}

	@Override
	public void run() {
		// The loop re-sends the info request about every millisecond until the event reports
		// non-null info.
		while (service.getInfo() == null) {
			try {
				Thread.sleep(1l);
				jmdnsService.jmdns.requestServiceInfo(service.getType(), service.getName(), 5000);
			} catch (InterruptedException e) {
				Log.e("JmdnsService", "Error while adding a new service", e);
			}
		}
		// Posting through mainHandler makes addNewService run on the same thread as service
		// removals.
		jmdnsService.mainHandler.post(new ServiceAddRunnable(this));
	}
}

/*
 * Runs on JmdnsService's handler thread and passes a resolved event to the listener's
 * addNewService.
 */
package com.lanvanor.audioeverywheresdk.helper.logic;

class ServiceAddRunnable implements Runnable {
	final ServiceResolveTask resolveTask;

	ServiceAddRunnable(ServiceResolveTask resolveTask) {
		this.resolveTask = resolveTask;
	}

	@Override
	public void run() {
		resolveTask.listener.addNewService(resolveTask.service);
	}
}

/*
 * Runs a subclass's pollInBackground on the AsyncTask thread pool, first immediately on start and
 * later whenever the "shouldpoll" alarm broadcast arrives. Only scheduleNextPoll arms that alarm,
 * so polling repeats only if something, such as pollInBackground, calls it after each poll. start
 * registers the broadcast receiver, and stop unregisters it and cancels any pending alarm. The
 * running flag guards both, so neither acts twice.
 */
package com.lanvanor.audioeverywheresdk.helper.logic;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.util.Log;

import com.lanvanor.audioeverywheresdk.AudioEverywhereResponseHandler;

abstract public class PollingService {

	private class PollTask extends AsyncTask<Void, Void, Void> {

		/**
		 * True only while pollInBackground is executing; forcePolling reads it to avoid starting
		 * an overlapping poll.
		 */
		boolean polling = false;

		@Override
		protected Void doInBackground(Void... params) {
			if (!isCancelled())
			{
				polling = true;
				pollInBackground();
				polling = false;
			}
			return null;
		}

		protected boolean isPolling()
		{
			return polling;
		}
	}


	private Context context;
	private BroadcastReceiver pollReceiver;
	private AlarmManager alarmManager; 
	private PendingIntent pollIntent;
	private PollTask pollTask;
	private long pollIntervalMillis;

	private boolean running;

	private int currentDeviceType;
	
	private AudioEverywhereResponseHandler responseHandler;
	public PollingService(Context context, long pollIntervalMillis) {

		this.context = context;
		this.pollIntervalMillis = pollIntervalMillis;

		pollReceiver = new BroadcastReceiver() 
		{
			public void onReceive(Context context, Intent intent) 
			{
				pollTask = new PollTask();
				pollTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		};

		// The same PendingIntent is used for set and cancel, so cancelling it drops the pending
		// alarm.
		pollIntent = PendingIntent.getBroadcast(context, 0, new Intent("pollingservice.intent.action.shouldpoll"), 0);
		alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	}

	public abstract void pollInBackground();
	
	public void forcePolling() {
		// cancel any reserved poll task and immediately poll
		if(running && !pollTask.isPolling()) {
			alarmManager.cancel(pollIntent);
			pollTask = new PollTask();
			pollTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}

	public int getCurrentDeviceType() {
		return currentDeviceType;
	}

	public AudioEverywhereResponseHandler getResponseHandler() {
		return responseHandler;
	}

	public boolean isRunning() {
		return running;
	}

	public void scheduleNextPoll()
	{
		Log.d("PollingService", "Next poll scheduled for: " + pollIntervalMillis);
		// ELAPSED_REALTIME counts from boot and does not wake the device, so with a 30000 ms
		// interval the broadcast fires 30 s after this call, or at the next wake-up after that.
		alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + pollIntervalMillis, pollIntent);
	}

	public void setCurrentDeviceType(int currentDeviceType) {
		this.currentDeviceType = currentDeviceType;
	}

	public void setResponseHandler(AudioEverywhereResponseHandler responseHandler) {
		this.responseHandler = responseHandler;
	}

	public void start() {
		Log.i("PollingService", "start called");
		if (!running)
		{
			// start immediately

			long start = System.currentTimeMillis();
			
			context.registerReceiver(pollReceiver, new IntentFilter("pollingservice.intent.action.shouldpoll"));
			
			pollTask = new PollTask();
			pollTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			
			running = true;
		}
	}

	public void stop() {
		Log.d("PollingService", "stop called");
		if (running)
		{
			running = false;
			alarmManager.cancel(pollIntent);
			context.unregisterReceiver(pollReceiver);
			pollTask = null;
		}
	}

}

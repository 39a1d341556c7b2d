/*
 * Wraps LocalBroadcastManager for in-process SDK events. setContext must be called first; until
 * then both registration and sending are silently skipped.
 */
package com.lanvanor.audioeverywheresdk.helper.logic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class MessagingHelper {
    private Context context;


    public void registerNotificationReceiver(BroadcastReceiver receiver) {
        if (context != null) {
            // One filter covers all six SDK actions, so the receiver's onReceive has to branch on
            // the intent action to tell them apart.
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.lanvanor.audioeverywhere.neighborsUpdated");
            filter.addAction("com.lanvanor.audioeverywhere.channelListUpdated");
            filter.addAction("com.lanvanor.audioeverywhere.serviceStateChanged");
            filter.addAction("com.lanvanor.audioeverywhere.playbackStateChange");
            filter.addAction("com.lanvanor.audioeverywhere.scanServiceStarted");
            filter.addAction("com.lanvanor.audioeverywhere.demoModeEnabled");
            LocalBroadcastManager.getInstance(context.getApplicationContext()).registerReceiver(receiver, filter);
        }
    }

    public void sendMessageLocally(Intent intent) {
        if (context != null) {
            LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
        }
    }

    public void setContext(Context context) {
        // Only the application context is kept, so the helper never holds on to an activity. A
        // null argument throws here.
        this.context = context.getApplicationContext();
    }


}

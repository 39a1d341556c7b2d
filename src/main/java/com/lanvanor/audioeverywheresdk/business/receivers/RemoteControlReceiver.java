/*
 * Turns system media-button broadcasts into broadcasts inside this app. When a key is released,
 * the previous, next, play, pause and play/pause key codes each map to one action string. A plain
 * intent with that action goes out through LocalBroadcastManager, so only receivers registered in
 * this process see it. Other keys are logged and dropped.
 */
package com.lanvanor.audioeverywheresdk.business.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class RemoteControlReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    if (intent.getAction().equals(Intent.ACTION_MEDIA_BUTTON)) {
      KeyEvent event = (KeyEvent) intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
      // Only ACTION_UP is forwarded, so one press, with its down and up events, yields a single
      // broadcast rather than two.
      if (event.getAction() == KeyEvent.ACTION_UP) {
        Intent sendIntent = null; // assigned by each supported case below
        switch (event.getKeyCode()) {
          case KeyEvent.KEYCODE_MEDIA_PREVIOUS: // Previous
            sendIntent = new Intent("audioeverywhere.mediabutton.previous");
            break;
          case KeyEvent.KEYCODE_MEDIA_NEXT: // Next
            sendIntent = new Intent("audioeveryhere.mediabutton.next");
            break;
          case KeyEvent.KEYCODE_MEDIA_PLAY: // Play
            sendIntent = new Intent("audioecverywhere.mediabutton.play");
            break;
          case KeyEvent.KEYCODE_MEDIA_PAUSE: // Pause
            sendIntent = new Intent("audioeverywhere.mediabutton.pause");
            break;
          case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            sendIntent = new Intent("audioecverywhere.mediabutton.playpause");
            break;
          default:
            Log.i("RemoteControlReceiver",
                String.format("Received unsupported media event: %d. It will be ignored.",
                    event.getKeyCode()));
        }
        // A null intent here means the default branch ran, so nothing is sent for unsupported
        // keys.
        if (sendIntent != null) {
          LocalBroadcastManager.getInstance(context.getApplicationContext())
              .sendBroadcast(sendIntent);
        }
      }
    }
  }
}

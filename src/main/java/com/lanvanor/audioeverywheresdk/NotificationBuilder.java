/*
 * Builds the ongoing media-style notification for a playing channel and routes its button taps
 * back into the app. buildNotification combines the title, icon and activity held by a
 * NotificationBuilder with a channel title and a media session. The result has previous,
 * play-or-pause and next actions, plus a tap target that opens the activity. Each action is a
 * PendingIntent that starts NotificationActionService, which re-sends the intent it received as a
 * local broadcast, so components registered with LocalBroadcastManager for those action strings
 * get the button presses.
 */
package com.lanvanor.audioeverywheresdk;

import android.app.IntentService;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.media.app.NotificationCompat.MediaStyle;

import java.io.Serializable;

/**
 * Implements Serializable so it can travel inside an Intent or Bundle; its three fields (a String,
 * an int and a Class) are serializable themselves.
 */
public class NotificationBuilder implements Serializable {
    private String title;
    private int iconResId;
    private Class<?> activityClass;

    public NotificationBuilder(String title, int iconResId, Class<?> activityClass) {
        this.title=title;
        this.iconResId=iconResId;
        this.activityClass=activityClass;
    }

    /**
     * Returns null and builds nothing when channelTitle is null; otherwise aMediaSession must be
     * non-null because its session token is read. The stored title becomes the headline, while
     * channelTitle fills both the content text and the subtext.
     */
    public Notification buildNotification(String channelTitle, Context context, MediaSessionCompat aMediaSession, boolean isPlaying) {
        if (channelTitle != null) {
            Intent openUI = new Intent(context.getApplicationContext(), activityClass);
            openUI.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // CLEAR_TOP together with SINGLE_TOP brings an existing instance of activityClass
            // forward instead of stacking a new copy on each tap.
            PendingIntent pi = PendingIntent.getActivity(context, 0 /* requestCode */, openUI, 0 /* flags */);

            NotificationCompat.Action pause;
            // Only one of play or pause is offered, chosen from isPlaying, so the caller must
            // rebuild and repost the notification when playback changes for the middle button to
            // flip.
            if(isPlaying) {
                Intent pausePlaybackIntent = new Intent(context.getApplicationContext(), NotificationActionService.class)
                        .setAction("audioeverywhere.mediabutton.pause");
                pausePlaybackIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // All action PendingIntents use request code 0 but stay distinct because their
                // intents carry different action strings, and PendingIntent matching compares the
                // action.
                PendingIntent pausePlay = PendingIntent.getService(context, 0, pausePlaybackIntent, 0);
                pause = new NotificationCompat.Action.Builder(android.R.drawable.ic_media_pause, "action_pause", pausePlay).build();
            } else {
                Intent startPlaybackIntent = new Intent(context.getApplicationContext(), NotificationActionService.class)
                        .setAction("audioecverywhere.mediabutton.play");
                startPlaybackIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                PendingIntent startPlay = PendingIntent.getService(context, 0, startPlaybackIntent, 0);
                pause = new NotificationCompat.Action.Builder(android.R.drawable.ic_media_play, "action_play", startPlay).build();
            }

            Intent nextIntent = new Intent(context.getApplicationContext(), NotificationActionService.class)
                    .setAction("audioeveryhere.mediabutton.next");
            nextIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent next = PendingIntent.getService(context, 0, nextIntent, 0);

            Intent prevIntent = new Intent(context.getApplicationContext(), NotificationActionService.class)
                    .setAction("audioeverywhere.mediabutton.previous");
            prevIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent prev = PendingIntent.getService(context, 0, prevIntent, 0);

            NotificationCompat.Action skip = new NotificationCompat.Action.Builder(
                    android.R.drawable.ic_media_ff, "action_next",
                    next
            ).build();

            NotificationCompat.Action previous = new NotificationCompat.Action.Builder(
                    android.R.drawable.ic_media_rew, "action_previous",
                    prev
            ).build();


            NotificationCompat.Builder builder = new NotificationCompat.Builder(context.getApplicationContext(), "channel");
            builder.setContentTitle(this.title);
            builder.setContentText(channelTitle);
            builder.setOngoing(true);
            builder.setSubText(channelTitle);
            // The add order fixes the indices 0 = previous, 1 = play/pause, 2 = next that
            // setShowActionsInCompactView uses below; reordering these calls changes which buttons
            // show in the compact view.
            builder.addAction(previous);
            builder.addAction(pause);
            builder.addAction(skip);
            builder.setSmallIcon(this.iconResId);
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), this.iconResId));
            MediaStyle mediaStyle = new MediaStyle();
            // Linking the session token ties this notification to the given media session.
            mediaStyle.setMediaSession(aMediaSession.getSessionToken());
            mediaStyle.setShowActionsInCompactView(0, 1, 2);
            builder.setStyle(mediaStyle);
            builder.setContentIntent(pi);
            Notification notification = builder.build();
            // Sets FLAG_ONGOING_EVENT on the built notification so it stays non-dismissable,
            // matching setOngoing(true) above.
            notification.flags |= Notification.FLAG_ONGOING_EVENT;
            return notification;
        } else {
            return null;
        }

    }

    /**
     * IntentService handles each incoming intent on its worker thread, one at a time, and stops
     * itself once the queue is empty.
     */
    public static class NotificationActionService  extends IntentService {

        public NotificationActionService() {
            super(NotificationActionService.class.getSimpleName());
        }

        @Override
        protected void onHandleIntent(Intent intent) {
            // The intent is broadcast unchanged, action string included, so listeners filter on
            // the same action strings that buildNotification sets.
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
        }
    }
}

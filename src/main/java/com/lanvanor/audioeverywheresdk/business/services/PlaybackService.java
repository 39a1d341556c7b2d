/*
 * Foreground Android service that plays either a live audio stream received over UDP through
 * native helpers or, in demo mode, a looping bundled sound. Binding stores settings from intent
 * extras and calls startPlayback. That method requests audio focus, shows a notification, goes
 * foreground, and then either posts message 0 to a background HandlerThread, which runs RecvAudio,
 * or starts a MediaPlayer. RecvAudio prepares the native queue and decoder, starts a receive
 * thread, then polls the static running flag until setRunning(false) ends it. Focus changes reach
 * the bound client through a Messenger as arg1 codes.
 */
package com.lanvanor.audioeverywheresdk.business.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.Process;
import android.os.RemoteException;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import com.lanvanor.audioeverywheresdk.NotificationBuilder;
import com.lanvanor.audioeverywheresdk.business.model.RTPHeader;
import com.lanvanor.audioeverywheresdk.business.receivers.RemoteControlReceiver;
import com.lanvanor.audioeverywheresdk.business.utils.CodecUtils;
import com.lanvanor.audioeverywheresdk.business.utils.NativeCircularBuffer;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class PlaybackService extends Service {
    AudioManager audioManager;
    ConnectivityManager connectivityManager;
    WifiManager.WifiLock wifiLock;
    /**
     * Static, so every instance shares it; the polling loop in RecvAudio reads it on the handler
     * thread, and it is written through setRunning.
     */
    static boolean running;

    HandlerThread handlerThread;
    PlaybackHandler handler;
    private String imageUrl;
    private boolean demoMode;
    private String demoFile;
    private boolean inStereo;
    /**
     * Descriptor of the native UDP socket, with 0 meaning none; the receive thread sets it and
     * closeSocket resets it, and other threads read it.
     */
    private volatile int socketFd = 0;
    private Messenger messenger;
    BroadcastReceiver noConnectivityReceiver;
    private AudioManager.OnAudioFocusChangeListener audioFocusListener;
    private NotificationBuilder notificationBuilder;
    private ComponentName mediaButtonReceiver;
    private MediaSessionCompat mediaSession;
    /**
     * Set on a transient focus loss to whether playback was running, so the next gain asks the
     * client to restart only if it had been playing.
     */
    private boolean resumeOnFocusGain;
    private MediaPlayer demoPlayer;
    /**
     * Set once RecvAudio has run; from then on the receive loop owns destroying the queue.
     */
    private volatile boolean receiveLoopStarted;

    @Override
    public void onCreate() {
        // Both callbacks exist before binding, because startPlayback, setRunning and RecvAudio
        // hand them to the system.
        initAudioFocusListener();
        initNoConnectivityReceiver();
        // Receiving runs on its own looper thread, so the 10 ms polling loop in RecvAudio never
        // blocks the main thread.
        handlerThread = new HandlerThread("PlaybackHT", Process.THREAD_PRIORITY_FOREGROUND);
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        handler = new PlaybackHandler(looper);
        WifiManager wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
        wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "PlaybackWifiLock");
        Context context = getApplicationContext();
        // The high-performance wifi lock is held for the whole life of the service and released in
        // onDestroy.
        wifiLock.acquire();
        if (audioManager == null) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            mediaButtonReceiver = new ComponentName(getPackageName(), RemoteControlReceiver.class.getName());
            // The session routes hardware media buttons to RemoteControlReceiver, which
            // rebroadcasts them inside the app; it starts paused with only play/pause offered.
            mediaSession = new MediaSessionCompat(this, "PlayerService", mediaButtonReceiver, null);
            mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS
                    | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
            PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder();
            builder.setState(PlaybackStateCompat.STATE_PAUSED, 0, 0);
            builder.setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE);
            mediaSession.setPlaybackState(builder.build());
            audioManager.registerMediaButtonEventReceiver(mediaButtonReceiver);
            audioManager.requestAudioFocus(
                    new AudioManager.OnAudioFocusChangeListener() {
                        @Override
                        public void onAudioFocusChange(int focusChange) {
                        }
                    },
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
            mediaSession.setActive(true);
            Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
            mediaButtonIntent.setComponent(mediaButtonReceiver);
            PendingIntent broadcastIntent = PendingIntent.getBroadcast(
                    getApplicationContext(), 0, mediaButtonIntent, 0);
            mediaSession.setMediaButtonReceiver(broadcastIntent);
        }
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
    }

    private void initAudioFocusListener() {
        audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                // Codes sent to the bound client: arg1 1 asks it to start streaming again, arg1 2
                // asks it to stop.
                Message m = Message.obtain();
                switch (focusChange) {
                    case AudioManager.AUDIOFOCUS_GAIN:
                        // The flag is cleared before sending, so a second gain after the same loss
                        // does not send another resume.
                        if (resumeOnFocusGain) {
                            resumeOnFocusGain = false;
                            m.arg1 = 1;
                            try {
                                messenger.send(m);
                            } catch (RemoteException e) {
                                Log.e("LocalPlaybackService", "error sending the message to the activity to start the streaming", e);
                            }
                        }
                        // Volume is restored on every gain, which covers both the ducked case and
                        // the transient-loss case.
                        NativeCircularBuffer.turnUpVolume();
                        if (demoPlayer != null) demoPlayer.setVolume(1.0F, 1.0F);

                        break;
                    // A permanent loss only notifies the client; volume is not touched and the
                    // running flag stays as it is.
                    case AudioManager.AUDIOFOCUS_LOSS:
                        m.arg1 = 2;
                        try {
                            messenger.send(m);
                        } catch (RemoteException e) {
                            Log.e("LocalPlaybackService", "error sending the message to the activity to stop streaming", e);
                        }
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                        // Lower the volume without asking the activity to stop streaming.
                        NativeCircularBuffer.turnDownVolume();
                        if (demoPlayer != null) demoPlayer.setVolume(0.0F, 0.0F);

                        break;
                    // Example: a call arrives while streaming, so resumeOnFocusGain becomes true
                    // and the output is muted; when focus returns, the gain branch sends arg1 1
                    // and turns the volume back up.
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                        resumeOnFocusGain = running;
                        NativeCircularBuffer.turnDownVolume();
                        if (demoPlayer != null) demoPlayer.setVolume(0.0F, 0.0F);

                        break;
                }
            }
        };
    }

    private void initNoConnectivityReceiver() {
        noConnectivityReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                boolean noConnectivity;
                noConnectivity = intent.getBooleanExtra(
                        ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
                // Only a broadcast reporting no network at all stops playback; other connectivity
                // changes are ignored.
                if (noConnectivity) {
                    PlaybackService.this.setRunning(false);
                }
            }
        };
    }

    public void setCurrentChannelImageURl(String url) {
        this.imageUrl = url;
    }

    public boolean isInStereo() {
        return this.inStereo;
    }

    public void setmInStereo(boolean mInStereo) {
        this.inStereo = mInStereo;
    }

    public void setCurrentDemoFile(String demoFile) {
        this.demoFile = demoFile;
    }

    public void setmServiceIsOnDemoMode(boolean demoMode) {
        this.demoMode = demoMode;
    }


    /**
     * Returned from onBind so that callers in the same process can reach the public setters and
     * setRunning directly.
     */
    public class LocalBinder extends Binder {
        public PlaybackService getService() {
            return PlaybackService.this;
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        // The bind intent must carry extras holding a Messenger under this key; the focus listener
        // sends its codes through it.
        this.messenger = (Messenger) intent.getExtras().get("Messenger");
        String listeningTo = intent.getStringExtra("listeningText");
        setChanneltitle(intent.getStringExtra("channelTitle"));
        setCurrentChannelImageURl(intent.getStringExtra("ImageUrl"));
        // When the extras are absent, stereo defaults to true and demo mode to false.
        setmInStereo(intent.getBooleanExtra("channelAudioType", true));
        setmServiceIsOnDemoMode(intent.getBooleanExtra("demoMoeEnabled", false));
        setCurrentDemoFile(intent.getStringExtra("demoFile"));
        notificationBuilder = (NotificationBuilder) intent.getSerializableExtra("notificationFactory");
        // Playback starts during binding, after the settings above are stored, because
        // startPlayback reads demoMode, demoFile and imageUrl.
        startPlayback(listeningTo);
        return new LocalBinder();
    }

    public boolean isRunning() {
        return running;
    }

    public void setRunning(boolean running) {
        // Updates both the static flag that RecvAudio polls and the native running flag, then
        // releases what the active mode holds.
        PlaybackService.running = running;
        CodecUtils.setRunning(running);
        if (!demoMode) {
            if (socketFd != 0) {
                try {
                    // Closing waits 250 ms after the flag changes; this blocks the caller, which
                    // is the main thread when called from onDestroy or the connectivity receiver.
                    Thread.sleep(250);
                } catch (Exception e) {
                    Log.i("LocalPlaybackService", "Error while blocking the thread", e);
                }
                closeSocket();
            }
        } else {
            // In demo mode the player is only paused; it is released in onDestroy or when
            // startPlayback creates a new one.
            if (demoPlayer != null) {
                demoPlayer.pause();
                audioManager.abandonAudioFocus(audioFocusListener);
            }
        }
    }

    /**
     * The zero check sits inside the synchronized method, so the stop path and the receive thread
     * cannot both close the same descriptor; whichever runs first resets it to 0.
     */
    private synchronized void closeSocket() {
        if (socketFd != 0) {
            CodecUtils.closeUDPSocket(socketFd);
            socketFd = 0;
        }
    }

    public void updateNotificationForPause(String subTitle) {
        if (notificationBuilder != null) {
            Notification notification = notificationBuilder
                    .buildNotification(subTitle, getBaseContext(), mediaSession, false);
            NotificationManager notificationmanager = (NotificationManager)
                    getSystemService(Context.NOTIFICATION_SERVICE);
            // Uses the same id, 1234, as the foreground notification, so it replaces that
            // notification in place.
            notificationmanager.notify(1234, notification);
        }
    }

    public void setChanneltitle(String title) {

    }

    public void RecvAudio() {
        // Set first so that onDestroy knows the receive thread will destroy the native queue and
        // does not destroy it a second time.
        receiveLoopStarted = true;
        //Initialize the stereo property of the circular buffer.
        NativeCircularBuffer.initializeQueue(isInStereo());
        //Reset the decoder for the new stream type.
        CodecUtils.resetDecoder();

        ReceiveLoop receiveLoop = new ReceiveLoop();
        Thread consumerThread = new Thread(receiveLoop, "Producer");
        consumerThread.setPriority(Thread.MAX_PRIORITY);
        //Register the receiver to get notified when we have lost connectivity.
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(noConnectivityReceiver, intentFilter);
        consumerThread.start();
        // Blocks the handler thread, checking every 10 ms, until the static flag is cleared; the
        // teardown below then runs on this same thread.
        while (running) {
            try {
                Thread.sleep(10);
            } catch (Exception e) {
                Log.i("LocalPlaybackService", "Error while blocking the thread", e);
            }
        }
        try {
            // Unregistering throws if the receiver is no longer registered; that case is logged
            // and ignored.
            unregisterReceiver(noConnectivityReceiver);
        } catch (IllegalArgumentException e) {
            Log.i("LocalPlaybackService", "Error while unregister receiver", e);
        }

        audioManager.abandonAudioFocus(audioFocusListener);
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE))
                .cancel(1234);
        stopForeground(false);
    }

    class ReceiveLoop implements Runnable {

        ReceiveLoop() {
            new RTPHeader();
        }

        public void run() {
            socketFd = CodecUtils.openUDPSocket(16384, 200);
            // A negative result means the socket could not be opened; it is reset to 0 so the
            // close steps here and in setRunning skip it.
            if (socketFd < 0) {
                Log.e("LocalPlaybackService", "Error while creating socket for streaming");
                socketFd = 0;
            }
            // Blocks this thread in native code; the cleanup after it runs only once that call
            // returns.
            CodecUtils.processIncomingAudio(socketFd, 1500);
            Log.d("LocalPlaybackService", "Stopped!");
            if (socketFd != 0) {
                Log.d("LocalPlaybackService", "Closing socket " + socketFd);
                closeSocket();
            }
            // Playback from the queue is stopped before the queue itself is destroyed.
            NativeCircularBuffer.stopPlaybackFromCurrentQueue();
            NativeCircularBuffer.destroyQueue();
        }
    }


    private final class PlaybackHandler extends Handler {
        PlaybackHandler(Looper looper) {
            super(looper);
        }

        public void handleMessage(Message msg) {
            // Message 0 is the only one handled; startPlayback posts it to begin receiving.
            if (msg.what == 0) {
                RecvAudio();
            }
        }
    }


    @Override
    public void onDestroy() {
        Log.i("LocalPlaybackService", "Service Destroyed");
        // If RecvAudio never ran, no receive thread exists to destroy the queue, so it is
        // destroyed here.
        if (!receiveLoopStarted) {
            NativeCircularBuffer.destroyQueue();
        }
        mediaSession.release();
        stopForeground(true);
        NotificationManager notificationManager
                = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(1234);
        // Clearing the flag also ends the polling loop in RecvAudio, which then tears down on the
        // handler thread; quit below lets the current message finish.
        setRunning(false);
        audioFocusListener = null;
        if (demoPlayer != null) {
            demoPlayer.release();
            demoPlayer = null;
        }
        audioManager.unregisterMediaButtonEventReceiver(mediaButtonReceiver);
        handlerThread.quit();
        wifiLock.release();
        super.onDestroy();
    }

    public void startPlayback(String subTitle) {
        // Nothing starts unless focus is granted; a refused request leaves the service idle.
        int audioFocusStatus = audioManager.requestAudioFocus(audioFocusListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        if (audioFocusStatus == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            loadArtwork();
            Notification notification = getNotificationForPlayback(subTitle);
            if (notification != null) {
                // On the first start, this creates the channel on Android O and later, marks the
                // service running and goes foreground. If already running, the notification is
                // reposted with the new subtitle only before O.
                if (!PlaybackService.running) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationChannel channel
                                = new NotificationChannel("channel", "channel",
                                NotificationManager.IMPORTANCE_DEFAULT);
                        NotificationManager notManager
                                = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        notManager.createNotificationChannel(channel);
                    }
                    setRunning(true);
                    startForeground(1234, notification);
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    NotificationManager notificationmanager = (NotificationManager)
                            getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationmanager.notify(1234, notification);
                }
            } else {
                Log.w("LocalPlaybackService",
                        "Notification builder was not initialized; " +
                                "if you want notifications you must set the bilder first");
            }
            if (!demoMode) {
                handler.sendEmptyMessage(0);
            } else {
                // In demo mode, demoFile holds a resource id written as decimal text; parseInt
                // throws if it is null or not a number.
                int soundFile = Integer.parseInt(demoFile);
                // Any earlier demo player is released before a new one replaces it.
                if (demoPlayer != null) {
                    demoPlayer.release();
                }
                demoPlayer = MediaPlayer.create(this, soundFile);
                demoPlayer.setLooping(true);
                demoPlayer.start();
            }
        }
    }

    private void loadArtwork() {
        loadChannelImage();
    }

    public Notification getNotificationForPlayback(String subTitle) {
        if (notificationBuilder != null) {
            return notificationBuilder.buildNotification(subTitle,
                    getBaseContext(), mediaSession, true);
        } else return null;
    }

    private void loadChannelImage() {
        // Live mode downloads the image on a background task; demo mode decodes imageUrl as a
        // local file path on the calling thread.
        if (!demoMode) {
            new ImageDownloadTask().execute(imageUrl);
        } else {
            BitmapFactory.decodeFile(imageUrl);
        }
    }

    private class ImageDownloadTask extends AsyncTask<String, String, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... params) {
            Bitmap image = null;
            // A missing or null URL returns null without any network call; every failure is logged
            // and also yields null.
            if (params.length > 0 && params[0] != null) {
                try {
                    URL url = new URL(params[0]);
                    Object content = url.getContent();
                    image = BitmapFactory.decodeStream((InputStream) content);
                } catch (MalformedURLException e) {
                    Log.e("LocalPlaybackService", "The image URL was not formed correctly", e);
                } catch (IOException e) {
                    Log.e("LocalPlaybackService", "Image was not downloaded correctly", e);
                } catch (Exception e) {
                    Log.e("LocalPlaybackService", "Can not connect to the given URL", e);
                }
            }
            return image;
        }

        @Override
        protected void onPostExecute(Bitmap result) {


        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command flips the session state: playing becomes paused, and anything else
        // becomes playing, always at position 0. Example: onCreate leaves it paused, so the first
        // command sets playing with speed 1.
        int state = mediaSession.getController().getPlaybackState().getState();
        if (state == PlaybackStateCompat.STATE_PLAYING) {
            PlaybackStateCompat.Builder playbackBuilder = new PlaybackStateCompat.Builder();
            playbackBuilder.setState(
                    PlaybackStateCompat.STATE_PAUSED,
                    0,
                    0f);
            playbackBuilder.setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE);
            mediaSession.setPlaybackState(playbackBuilder.build());
        } else {
            PlaybackStateCompat.Builder playbackBuilder = new PlaybackStateCompat.Builder();
            playbackBuilder.setState(
                    PlaybackStateCompat.STATE_PLAYING,
                    0,
                    1f);
            playbackBuilder.setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE);
            mediaSession.setPlaybackState(playbackBuilder.build());
        }
        // 0 is START_STICKY_COMPATIBILITY.
        return 0;
    }
}

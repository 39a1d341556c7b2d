/*
 * Manages a client's link to one audio server box. It connects to a known or discovered address,
 * sends a stat carrying a per-install id, starts channel polling and streaming through the
 * inherited channel manager, and reacts to connectivity and headset broadcasts.
 * mCurrentManagerState moves between Idle, OnDiscovery, Connected and ConnectedAndPolling, and it
 * is read and written alongside the inherited superclass fields. A context must be given through
 * setContext or the two-argument constructor before connecting, because preferences, receiver
 * registration and the main-thread Handler all come from it. If the stat request cannot resolve
 * the host, a jmDNS scan starts, and the inner handler reconnects once a matching service
 * resolves.
 */
package com.lanvanor.audioeverywheresdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.lanvanor.audioeverywheresdk.business.model.AudioChannel;
import com.lanvanor.audioeverywheresdk.business.model.DeviceInformation;
import com.lanvanor.audioeverywheresdk.business.model.Stat;
import com.lanvanor.audioeverywheresdk.business.model.StateChangeInformation;
import com.lanvanor.audioeverywheresdk.dependenceinjection.FactoryModule;
import com.lanvanor.audioeverywheresdk.dependenceinjection.ServicesModule;
import com.lanvanor.audioeverywheresdk.helper.logic.ExxtractorVersionHelper;
import com.lanvanor.audioeverywheresdk.helper.logic.FeaturesHelper;
import com.lanvanor.audioeverywheresdk.helper.logic.JmdnsService;
import com.lanvanor.audioeverywheresdk.helper.logic.NetworkHelper;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;
import com.lanvanor.audioeverywheresdk.webservices.app.ExxtractorWebServiceFactory;
import com.lanvanor.audioeverywheresdk.webservices.app.StatWebService;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.ServiceException;

import dagger.ObjectGraph;

import javax.inject.Inject;
import javax.jmdns.ServiceInfo;

import java.util.Date;

/**
 * Manage the logic of a connection
 */
public class ExxtractorConnection extends ExxConnection {

    private static final String TAG = "ExxtractorConnection";

    /**
     * Created lazily on the first unresolvable host in connectToService and then reused, so it
     * stays null until a discovery has been needed.
     */
    private JmdnsService jmdnsService;
    private Context appContext;
    @Inject
    ExxtractorWebServiceFactory webServiceFactory;
    @Inject
    ExxtractorVersionHelper versionHelper;
    private BroadcastReceiver connectivityReceiver;
    /**
     * Created in setContext on the main looper; status changes and list-update broadcasts are
     * posted through it.
     */
    private Handler mainHandler;

    /**
     * Derived from the box version string in updateApiVersion, then passed to the web service
     * factory and to channel scanning.
     */
    private FeaturesHelper.ExxtractorApiVersion apiVersion;

    protected static ObjectGraph getObjectGraph() {
        return ObjectGraph.create(new FactoryModule(), new ServicesModule());
    }


    /**
     * Creates a new Exxtractor Connection
     */
    public ExxtractorConnection() {
        // Scans over Wi-Fi rather than ethernet. A context must still be supplied with setContext
        // before connecting.
        this(false);
    }

    /**
     * Fails fast with IllegalStateException when setContext has not run, before any network or
     * preferences access.
     */
    private void checkContextAssigned() {
        if (appContext == null) {
            throw new IllegalStateException("A context must be assigned for this class to work");
        }
    }

    /**
     * destroyManager cleans up services, sets the state to Idle and unregisters the receiver, and
     * demo mode is then stopped. The Idle notification is posted so that listeners receive it on
     * the main thread.
     */
    private void resetToIdle(final StateChangeInformation.ChangeReason reason) {
        this.destroyManager();
        mCurrentChannelManager.stopDemoMode();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                sendServiceStatusChange(StateChangeInformation.ManagerState.CurrentlyIdle, reason);
            }
        });
    }

    /**
     * Reads the install id from the private "ApplicationIdentifiers" preferences. An empty stored
     * value counts as absent, and a new id is then made of the current epoch milliseconds followed
     * by the random magic string. Later calls return the stored id.
     */
    private String getInstallId() {

        SharedPreferences prefs = appContext.getSharedPreferences("ApplicationIdentifiers", Context.MODE_PRIVATE);

        String installId = prefs.getString("INSTALL_ID", "");
        if (installId.isEmpty()) {
            String magic = generateRandomMagicForInstallation();
            installId = String.valueOf(System.currentTimeMillis()) + magic;
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("INSTALL_ID", installId);
            // apply writes in the background but updates the in-memory preferences at once, so a
            // second call in the same process reads the same id.
            editor.apply();
        }
        return installId;
    }


    /**
     * Runs on a jmDNS timeout. It returns to Idle and interrupts scanning, passing true, only when
     * the network is still connected.
     */
    private void onNetworkConnected() {
        if (NetworkHelper.isConnected(appContext, this.mScanOverEthernet)) {
            mCurrentManagerState = StateChangeInformation.ManagerState.CurrentlyIdle;
            jmdnsService.interruptScanning(true);
        }
    }

    /**
     * Records which of ethernet and Wi-Fi are connected now, as the baseline that
     * handleNetworkConnectivityChange compares against. The IP is refreshed from the ethernet info
     * when ethernet is connected, otherwise from the Wi-Fi info, which may be null.
     */
    private void initConnectionFlags() {
        ConnectivityManager conManager = (ConnectivityManager) appContext.getSystemService(
                Context.CONNECTIVITY_SERVICE);

        NetworkInfo ethernetInfo = conManager.getNetworkInfo(
                ConnectivityManager.TYPE_ETHERNET);

        NetworkInfo wifiInfo = conManager.getNetworkInfo(
                ConnectivityManager.TYPE_WIFI);

        mEthernetConnectionDetected = ethernetInfo != null && ethernetInfo.isConnected();
        mWifiConnectionDetected = wifiInfo != null && wifiInfo.isConnected();

        if (ethernetInfo != null && mEthernetConnectionDetected) {
            NetworkHelper.refreshIpAddress(appContext, ethernetInfo);
        } else {
            NetworkHelper.refreshIpAddress(appContext, wifiInfo);
        }
        Log.i(TAG, "initializing connection flags. Ethernet = " +
                mEthernetConnectionDetected + " wifi " + mWifiConnectionDetected);
    }

    /**
     * Stops only what the current state started: the discovery scan in OnDiscovery, and both the
     * scan and the stream (without a callback) in ConnectedAndPolling. It then clears the address
     * and returns to Idle.
     */
    private void resetConnectionState() {
        if (mCurrentManagerState == StateChangeInformation.ManagerState.CurrentlyOnDiscovery) {
            if (jmdnsService != null) {
                jmdnsService.interruptScanning(false);
            }
        }
        if (mCurrentManagerState == StateChangeInformation.ManagerState.CurrentlyConnectedAndPolling) {
            if (jmdnsService != null) {
                jmdnsService.interruptScanning(false);
            }
            mCurrentChannelManager.stopStream(null);
        }
        mCurrentExxtractorAddress = null;
        mCurrentManagerState = StateChangeInformation.ManagerState.CurrentlyIdle;
    }

    /**
     * The local intent is posted to the main thread so that UI listeners receive it there.
     */
    private void broadcastChannelListUpdate() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Intent ending = new Intent("com.lanvanor.audioeverywhere.channelListUpdated");
                ExxtractorConnection.this.mMessagingHelper.sendMessageLocally(ending);
            }
        });
    }

    /**
     * The state becomes Connected as soon as the address is recorded, before the stat request has
     * any result.
     */
    private void setCurrentExxtractor(String ipAddress, String versionBox) {
        mCurrentExxtractorAddress = ipAddress;
        updateApiVersion(versionBox);
        Log.d(TAG, String.format("Updated the client exxtractor with: |%s| -> |%s|", ipAddress, versionBox));
        mCurrentManagerState = StateChangeInformation.ManagerState.CurrentlyConnected;
    }

    private void updateApiVersion(String versionBox) {
        this.apiVersion = versionHelper.getApiVersionFromBoxVersion(versionBox);
    }

    /**
     * Built in the constructor but registered only in setContext. The first connectivity broadcast
     * only seeds the connection flags; each later one is compared against them.
     */
    private void createConnectivityReceiver() {
        connectivityReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                switch (intent.getAction()) {
                    case ConnectivityManager.CONNECTIVITY_ACTION:
                        if (mNetworkHandlerAlreadyCalled) {
                            handleNetworkConnectivityChange();
                        } else {
                            initConnectionFlags();
                            mNetworkHandlerAlreadyCalled = true;
                        }
                        break;
                    case Intent.ACTION_HEADSET_PLUG:
                        Log.i(TAG, "Headset action detected");
                        // The state extra is 0 for unplugged and 1 for plugged. Only a change from
                        // plugged to unplugged while Connected or ConnectedAndPolling stops the
                        // stream. Success broadcasts a list update, and failure reports Idle with
                        // ServiceNotAvailable.
                        if (intent.hasExtra("state")) {
                            if (headsetConnected && intent.getIntExtra("state", 0) == 0) {
                                headsetConnected = false;

                                if (mCurrentManagerState
                                        == StateChangeInformation.ManagerState.CurrentlyConnected ||
                                        mCurrentManagerState ==
                                                StateChangeInformation.ManagerState.CurrentlyConnectedAndPolling) {
                                    stopStream(new AudioEverywhereResponseHandler() {
                                        @Override
                                        public void onSuccess() {
                                            broadcastChannelListUpdate();
                                        }

                                        @Override
                                        public void onFailure(AudioEverywhereException exception) {
                                            sendServiceStatusChange(StateChangeInformation.ManagerState.CurrentlyIdle,
                                                    StateChangeInformation.ChangeReason.ServiceNotAvailable);
                                        }
                                    });
                                }
                            } else if (!headsetConnected && intent.getIntExtra("state", 0) == 1) {
                                headsetConnected = true;
                            }
                        }
                }
            }
        };
    }

    /**
     * Connect to a specific Exxtractor, using a network address that is known.
     *
     * @param address address or name denoting the service
     * @param timeout timeout used by the discovery when the address cannot be resolved
     */
    @SuppressWarnings("unused")
    public void connectToServer(final String address, final int timeout,
                                final AudioEverywhereResponseHandler audioEverywhereResponseHandler) {
        // Throws before touching the network when no context is set.
        checkContextAssigned();
        if (NetworkHelper.isConnected(appContext, this.mScanOverEthernet)) {
            // The address is cleared so that connectToService accepts this target, because it
            // ignores calls while an address is set.
            mCurrentExxtractorAddress = null;
            mCurrentChannelManager.resetCurrentAudioChannel();
            mCurrentManagerState = StateChangeInformation.ManagerState.CurrentlyOnDiscovery;
            // The same string serves as service name and host, with port 8000 and version
            // "Unknown". The timeout matters only if the fallback discovery starts.
            if (!connectToService(address, address, 8000, "Unknown",
                    audioEverywhereResponseHandler, timeout)) {
                Log.i(TAG, "Unable to connect to the target server");
            }
        } else {
            Log.i(TAG, "The network is unreachable at this moment");
            resetConnectionState();
            mCurrentManagerState = StateChangeInformation.ManagerState.CurrentlyIdle;
            // The failure is delivered on the caller's thread, before this method returns.
            audioEverywhereResponseHandler.onFailure(new AudioEverywhereException(
                    AudioEverywhereException.ExceptionReason.UNREACHABLE_LAN));
        }
    }

    /**
     * Connects to the given Exxtractor when no address is set yet and sends the stat information.
     * When the host cannot be resolved, falls back to the discovery of the service.
     */
    public boolean connectToService(final String serviceName, String host, int port,
                                    String boxVersion,
                                    AudioEverywhereResponseHandler audioEverywhereResponseHandler,
                                    final int timeout) {
        // The lowercased name becomes both the discovery target and the saved server name.
        // mExxtractorsSeen counts every call, including those that return false.
        final String canonicalCandidate = serviceName.toLowerCase();
        mExxtractorsSeen++;
        // Only the first target is accepted while no address is set. Otherwise the method returns
        // false without notifying the handler.
        if (mCurrentExxtractorAddress == null) {
            setCurrentExxtractor(host, boxVersion);
            saveLastConnectedServer(canonicalCandidate);
            final String installId = getInstallId();

            Stat stat = new Stat(installId);

            StatWebService statWebService =
                    (StatWebService) webServiceFactory.buildWebService("http://" + mCurrentExxtractorAddress + ":"
                            + port, ExxtractorWebServiceFactory.ExxtractorWebServiceType.STAT, this.apiVersion);

            statWebService.sendStatInformation(stat, new WebServiceResponseHandler() {
                @Override
                public void handleFailureResponse(ServiceException e) {

                    Log.i(TAG, "Error sending stat", e);
                    // Only an "Unable to resolve host" failure triggers discovery; other failures
                    // are just logged. The address is cleared so that the resolved service can
                    // pass the null check in connectToService.
                    if (e != null && e.getMessage().contains("Unable to resolve host")) {
                        new AudioEverywhereException(AudioEverywhereException.ExceptionReason.REMOTE_CONNECTION_ATTEMPT);
                        mCurrentExxtractorAddress = null;
                        // The first fallback creates the scanner with this timeout and target.
                        // Later fallbacks reuse it and retarget both its response handler and its
                        // name filter.
                        if (jmdnsService == null) {
                            jmdnsService = new JmdnsService(appContext, timeout,
                                    mScanOverEthernet, audioEverywhereResponseHandler);

                            JmdnsServiceHandler jHandler = new JmdnsServiceHandler(canonicalCandidate);

                            jmdnsService.setHandler(jHandler);
                        } else {
                            jmdnsService.setResponseHandler(audioEverywhereResponseHandler);
                            jmdnsService.getHandler().setTargetCanonicalName(
                                    canonicalCandidate);
                        }
                        // OnDiscovery is set before scanning starts, so pauseScan,
                        // resetConnectionState and connectivity loss will interrupt this scan.
                        mCurrentManagerState = StateChangeInformation.ManagerState.CurrentlyOnDiscovery;
                        jmdnsService.startDiscoveryService();
                    }
                }

                @Override
                public void handleSuccessfulResponse(Object o) {
                    Log.i(TAG, "Stat were sent successfully");
                }
            });

            // The caller's onSuccess runs regardless of the stat result; a later discovery may
            // still replace the address.
            audioEverywhereResponseHandler.onSuccess();
            return true;
        }
        return false;
    }

    /**
     * Filters resolved jmDNS services against a target name or address. A null target accepts the
     * first service that has an IPv4 address.
     */
    public class JmdnsServiceHandler implements JmdnsService.JmdnsServiceHandler {
        private String targetCanonicalName;

        public JmdnsServiceHandler(String targetCanonicalName) {
            this.setTargetCanonicalName(targetCanonicalName);
        }

        @Override
        public void handleJmdnsTimeout() {
            onNetworkConnected();
        }

        @Override
        public boolean handleResolvedService(String labelService,
                                             ServiceInfo
                                                     jmdnsService,
                                             AudioEverywhereResponseHandler
                                                     audioEverywhereResponseHandler) {
            // Services without an IPv4 address are skipped, and only the first IPv4 address is
            // used.
            if (jmdnsService != null && jmdnsService.getInet4Addresses() != null &&
                    jmdnsService.getInet4Addresses()
                            .length > 0) {
                String hostAddress =
                        jmdnsService.getInet4Addresses()[0].getHostAddress();
                String canonicalCandidate =
                        jmdnsService.getServer().toLowerCase();
                // Case-insensitive match of the server name against the target, the target plus
                // ".", or the target plus ".local.", or an exact match of the target with the IPv4
                // address. For example, target "box1" matches server "Box1.local.", and a target
                // that connectToServer set to a raw IP matches through hostAddress.
                if (targetCanonicalName == null || canonicalCandidate
                        .equalsIgnoreCase(targetCanonicalName) || canonicalCandidate
                        .equalsIgnoreCase(targetCanonicalName + ".")
                        || canonicalCandidate
                        .equalsIgnoreCase(targetCanonicalName + ".local.") ||
                        targetCanonicalName.equals(hostAddress)
                        ) {

                    jmdnsService.getName();
                    // The "version" TXT property, or "Unknown" when the service does not publish
                    // one.
                    String version =
                            (((jmdnsService
                                    .getPropertyString(
                                            "version") != null)) ?
                                    jmdnsService.getPropertyString(
                                            "version")
                                    : "Unknown");

                    // Reconnects on port 8000 with a 30 discovery timeout. The result is false
                    // when an address is already set, so only the first match connects.
                    return connectToService(canonicalCandidate,
                            hostAddress, 8000, version,
                            audioEverywhereResponseHandler, 30);
                }
            }
            return false;
        }

        @Override
        public void setTargetCanonicalName(String targetCanonicalName) {
            // A null or empty name is stored as null, which turns the filter into accept-any.
            if (targetCanonicalName != null && !targetCanonicalName.equals("")) {
                this.targetCanonicalName = targetCanonicalName;
                String.format("ExXothermics Audio Server As Client @ %s",
                        targetCanonicalName);
            } else {
                this.targetCanonicalName = null;
            }
        }

        @Override
        public void handleRemovedService(String labelService, ServiceInfo jmdnsService) {
        }
    }

    /**
     * @see ExxConnection#destroyManager()
     */
    public void destroyManager() {
        // Also reached from resetToIdle. unregisterReceiver throws IllegalArgumentException when
        // the receiver is not registered, such as before setContext or on a second call, and that
        // case is only logged.
        mCurrentChannelManager.cleanUpServices();
        mCurrentManagerState = StateChangeInformation.ManagerState.CurrentlyIdle;
        if (appContext != null) {
            try {
                appContext.unregisterReceiver(connectivityReceiver);
            } catch (IllegalArgumentException e) {
                Log.w(TAG, "The broadcast was not registered when the manager is destroyed");
            }
        }
    }

    /**
     * @see {@link ExxConnection#disconnect(com.lanvanor.audioeverywheresdk.business.model.StateChangeInformation.ChangeReason)}
     */
    public void disconnect() {
        // Uses ServiceNotAvailable as the reason.
        disconnect(StateChangeInformation.ChangeReason.ServiceNotAvailable);
    }

    /**
     * @see (@link ExxConnection#disconnect())
     */
    public void disconnect(final StateChangeInformation.ChangeReason reason) {
        // When connected, scanning pauses first; the stream is stopped only if a channel is
        // active, and the connection resets to Idle whichever way the stop ends. When not
        // connected, only demo mode is stopped.
        if (this.isConnected()) {
            pauseScan();
            if (mCurrentChannelManager.getCurrentAudioChannel() != null) {
                mCurrentChannelManager.stopStream(new AudioEverywhereResponseHandler() {
                    @Override
                    public void onSuccess() {
                        resetToIdle(reason);
                    }

                    @Override
                    public void onFailure(AudioEverywhereException exception) {
                        resetToIdle(reason);
                    }
                });
            } else {
                resetToIdle(reason);
            }
        } else {
            mCurrentChannelManager.stopDemoMode();
        }
    }

    /**
     * A loss counts only when a type that was connected now reports disconnected; a network that
     * appears or stays up only updates the flags. For example, a true Wi-Fi flag with Wi-Fi now
     * down sends Idle with UnreachableLan and resets the state.
     */
    public void handleNetworkConnectivityChange() {
        ConnectivityManager conManager = (ConnectivityManager) appContext.getSystemService(
                Context.CONNECTIVITY_SERVICE);

        NetworkInfo ethernetInfo = conManager.getNetworkInfo(
                ConnectivityManager.TYPE_ETHERNET);

        NetworkInfo wifiInfo = conManager.getNetworkInfo(
                ConnectivityManager.TYPE_WIFI);


        boolean disconnected = false;

        if (mEthernetConnectionDetected && ethernetInfo != null &&
                !ethernetInfo.isConnected()) {
            disconnected = true;
            Log.i(TAG, "Ethernet disconnected!");
        }
        if (mWifiConnectionDetected && wifiInfo != null &&
                !wifiInfo.isConnected()) {
            disconnected = true;
            Log.i(TAG, "WIFI disconnected!");
        }

        // The flags are refreshed before any reset, so the next broadcast compares against this
        // state.
        mEthernetConnectionDetected =
                (ethernetInfo != null) && ethernetInfo.isConnected();
        mWifiConnectionDetected =
                (wifiInfo != null) && wifiInfo.isConnected();

        if (disconnected) {
            // Prepared exxtractors are cleared and discovery is interrupted before listeners hear
            // Idle, and only then are the address and state reset.
            mCurrentChannelManager.cleanPreparedExxtractors();
            if (mCurrentManagerState == StateChangeInformation.ManagerState.CurrentlyOnDiscovery) {
                jmdnsService.interruptScanning(false);
            }
            sendServiceStatusChange(StateChangeInformation.ManagerState.CurrentlyIdle,
                    StateChangeInformation.ChangeReason.UnreachableLan);
            resetConnectionState();
        }
    }

    /**
     * Pauses the channel polling or the discovery, depending on the current state,
     * and then updates the state.
     */
    public void pauseScan() {
        // Polling is paused in ConnectedAndPolling and discovery is interrupted in OnDiscovery;
        // other states do nothing before setNewState.
        if (mCurrentManagerState == StateChangeInformation.ManagerState.CurrentlyConnectedAndPolling) {
            mCurrentChannelManager.pauseScan();
        } else if (mCurrentManagerState == StateChangeInformation.ManagerState.CurrentlyOnDiscovery) {
            if (jmdnsService != null) {
                jmdnsService.interruptScanning(false);
            }
        }
        setNewState();
    }

    /**
     * Save into the shared preferences the name of the last server that was connected
     */
    public void saveLastConnectedServer(String serviceName) {
        SharedPreferences prefs = appContext.getSharedPreferences(
                "ApplicationIdentifiers",
                Context.MODE_PRIVATE);


        SharedPreferences.Editor editor = prefs.edit();
        // Drops a trailing ".local." (7 characters), so "box1.local." is saved as "box1". A null
        // name is stored as null.
        if (serviceName != null && serviceName.endsWith(".local.")) {
            serviceName = serviceName.substring(0, serviceName.length() - 7);
        }
        editor.putString("AudioEverywhereSDK.lastConnectedServer", serviceName);
        editor.apply();
    }

    public void setContext(Context context) {
        appContext = context.getApplicationContext();
        // The fingerprint has the form brand/product/device:release/id/incremental:type/tags. The
        // loop needs at least four slash parts and keeps the first four, each followed by "/"; for
        // example, "a/b/c:9/d/e:user/k" gives "a/b/c:9/d/".
        String[] deviceValues = Build.FINGERPRINT.split("/");

        //first four parts of the build fingerprint
        String systemImageIdentifier = "";
        for (int i = 0; i < 4; i++) {
            systemImageIdentifier += deviceValues[i] + "/";
        }
        // getInstallId reads preferences through appContext, which is why appContext is assigned
        // first.
        this.mCurrentChannelManager.setDeviceInformation(
                new DeviceInformation(Build.MANUFACTURER, systemImageIdentifier, this.getInstallId()));
        this.mCurrentChannelManager.setContext(context);
        mMessagingHelper.setContext(context);
        // resetToIdle and the broadcasts post through this handler, so they rely on setContext
        // having run.
        mainHandler = new Handler(appContext.getMainLooper());
        IntentFilter intentFilterMultiple = new IntentFilter();
        intentFilterMultiple.addAction(Intent.ACTION_HEADSET_PLUG);
        intentFilterMultiple.addAction(Intent.ACTION_MEDIA_BUTTON);
        intentFilterMultiple.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registration starts connectivity tracking, and the first connectivity broadcast then
        // seeds the flags.
        this.appContext.registerReceiver(connectivityReceiver, intentFilterMultiple);
    }

    /**
     * @see ExxConnection#startStreamOfChannel(com.lanvanor.audioeverywheresdk.business.model.AudioChannel, java.lang.String, boolean, com.lanvanor.audioeverywheresdk.AudioEverywhereResponseHandler)
     */
    @SuppressWarnings("AccessStaticViaInstance")
    public void startStreamOfChannel(final AudioChannel audioChannel,
                                     final String streamingMode, final boolean enablePlay,
                                     final AudioEverywhereResponseHandler callback) {
        // audioChannel must be non-null, because its title is read here.
        Log.i(TAG, "Starting stream of channel on real: " + audioChannel.getTitle());
        checkIfClientIsConnected();
        // Both success and failure from the channel manager are forwarded to the callback.
        mCurrentChannelManager.startStreamOfChannel(audioChannel, streamingMode, enablePlay,
                new AudioEverywhereResponseHandler() {
                    @Override
                    public void onFailure(AudioEverywhereException exception) {
                        // With a null callback the outcome is dropped.
                        if (callback != null) {
                            callback.onFailure(exception);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }
                });
    }

    /**
     * @see ExxConnection#startSyncingChannelWithExxtractor(int)
     */
    public void startSyncingChannelWithExxtractor(int scanTimeout) {
        checkIfClientIsConnected();
        // Polls channels from the current address using the derived API version. Success
        // broadcasts a list update. Failure reports Idle on the main thread unless the reason is
        // REMOTE_CONNECTION_ATTEMPT.
        mCurrentChannelManager.startChannelScanningFromExxtractorAddress(mCurrentExxtractorAddress
                , new AudioEverywhereResponseHandler() {
                    @Override
                    public void onSuccess() {
                        broadcastChannelListUpdate();
                    }

                    @Override
                    public void onFailure(final AudioEverywhereException exception) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (exception.getReason() != AudioEverywhereException.ExceptionReason.REMOTE_CONNECTION_ATTEMPT) {
                                    sendServiceStatusChange(StateChangeInformation.ManagerState.CurrentlyIdle,
                                            StateChangeInformation.ChangeReason.ServiceNotAvailable);
                                }
                            }
                        });
                    }
                }, this.apiVersion, scanTimeout);
        // The state is set right after the scan starts, without waiting for a result, so pauseScan
        // and disconnect treat polling as active.
        mCurrentManagerState = StateChangeInformation.ManagerState.CurrentlyConnectedAndPolling;
    }

    /**
     * @see ExxConnection#stopStream(com.lanvanor.audioeverywheresdk.AudioEverywhereResponseHandler)
     */
    public void stopStream(AudioEverywhereResponseHandler callback) {
        checkIfClientIsConnected();
        // The callback is passed through unwrapped and may be null.
        mCurrentChannelManager.stopStream(callback);
    }

    /**
     * The channel manager and receiver exist before field injection. The flags start false so that
     * the first connectivity broadcast seeds the baseline.
     */
    public ExxtractorConnection(boolean scanOverEthernet) {
        Date now = new Date();
        mExxtractorsSeen = 0;
        mCurrentManagerState = StateChangeInformation.ManagerState.CurrentlyIdle;
        mCurrentChannelManager = new ChannelManager(scanOverEthernet);
        createConnectivityReceiver();
        ObjectGraph objectGraph = getObjectGraph();
        objectGraph.inject(this);
        mNetworkHandlerAlreadyCalled = false;
        mEthernetConnectionDetected = false;
        mWifiConnectionDetected = false;
        this.mScanOverEthernet = scanOverEthernet;
    }

    /**
     * @param context         to be configured in the connection
     * @param scanOverEthernet if the connection will be done over ethernet, must be true, to false otherwise
     */
    public ExxtractorConnection(Context context, boolean scanOverEthernet) {
        // The context is applied after full construction, because setContext uses the channel
        // manager, the receiver and the injected state.
        this(scanOverEthernet);
        this.setContext(context);
    }
}

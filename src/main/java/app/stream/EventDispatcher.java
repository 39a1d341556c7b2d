/*
 * Creates queued elements stamped with the client id from the storage config, and later replays a
 * buffer of them to a heartbeat client. Each create method wraps its arguments in one queue
 * element type. dispatchElements walks the buffer in order, picks the client call by each
 * element's exact class, and empties the buffer once every element has been passed on. setStorage
 * must run before any create method that reads the client id.
 */
package app.stream;

import android.util.Log;

import java.util.ConcurrentModificationException;
import java.util.LinkedList;
import java.util.Map;

import heartbeat.HeartbeatClient;
import app.settings2.ContentInfo;
import timber.log.Timber;
import queue.BaseElement;
import queue.EventElement;
import queue.MediaElement;
import queue.MetadataElement;
import queue.QueuedChangeEvent;
import queue.QueuedHeartbeat;
import queue.QueuedSessionEnd;
import queue.QueuedSessionStart;
import storage.StorageConfig;

public class EventDispatcher {

    /**
     * Supplies the client id for every element except MetadataElement; while it is null, those
     * create methods throw NullPointerException.
     */
    public StorageConfig storage;

    public QueuedHeartbeat createSession(long timestamp) {
        return new QueuedHeartbeat(storage.getClientId(), timestamp);
    }

    public MetadataElement createHeaders(String name, Map<String, String> params) {
        return new MetadataElement(name, params);
    }

    public MediaElement createMediaElement(String name, String mediaID, int refreshRate,
                                           ContentInfo mediaInfo, Map<String, String> segmentParams,
                                           String url, long timestamp,
                                           PlayMode mode) {
        return new MediaElement(name, refreshRate, mediaID,
                mediaInfo, segmentParams, storage.getClientId(), url, timestamp, mode);
    }

    public QueuedChangeEvent createSegment(String name, long timestamp) {
        return new QueuedChangeEvent(name, storage.getClientId(), timestamp);
    }

    public QueuedSessionEnd createStartUsage(long timestamp) {
        return new QueuedSessionEnd(storage.getClientId(), timestamp);
    }

    public QueuedSessionStart createStopUsage(long timestamp) {
        return new QueuedSessionStart(storage.getClientId(), timestamp);
    }

    public EventElement createEvent(String name, long timestamp) {
        return new EventElement(name, storage.getClientId(), timestamp);
    }

    /**
     * Synchronized on this dispatcher, so two dispatch calls on it never interleave; elements
     * reach the client in buffer order.
     */
    public synchronized void dispatchElements(LinkedList<BaseElement> buffer, HeartbeatClient client) {
        try {
            for (BaseElement e : buffer) {
                // Compares exact classes, so a subclass of any listed element type is not matched
                // and falls through to the log-only branch.
                if (e.getClass() == MediaElement.class) {

                    MediaElement mediaElement = (MediaElement) e;
                    // Live media adds the refresh rate and url to the client call; any other mode,
                    // including ondemand, takes the on-demand path without them.
                    if (mediaElement.getMode() == PlayMode.live) {
                        client.sendLiveEventWithTimes(mediaElement.getName(), mediaElement.getRefreshRate(),
                                mediaElement.getUrl(), mediaElement.getMediaId(), mediaElement.getContentInfo(),
                                mediaElement.getParams(), mediaElement.getClientId(), mediaElement.getTimestamp());
                    } else {
                        client.sendOnDemandEvent(mediaElement.getName(), mediaElement.getMediaId(),
                                mediaElement.getContentInfo(), mediaElement.getParams(),
                                mediaElement.getClientId(), mediaElement.getTimestamp());
                    }
                } else if (e.getClass() == QueuedSessionStart.class) {

                    QueuedSessionStart stopUsageElement = (QueuedSessionStart) e;
                    client.sendSessionStart(stopUsageElement.getClientId(), stopUsageElement.getTimestamp());
                    Timber.d("Buffer stopUsage" + stopUsageElement.getTimestamp());
                } else if (e.getClass() == QueuedSessionEnd.class) {

                    QueuedSessionEnd startUsageElement = (QueuedSessionEnd) e;
                    client.sendSessionEnd(startUsageElement.getClientId(), startUsageElement.getTimestamp());
                } else if (e.getClass() == EventElement.class) {

                    EventElement eventElement = (EventElement) e;
                    client.sendStopEvent(eventElement.getName(), eventElement.getClientId(), eventElement.getTimestamp());
                } else if (e.getClass() == QueuedChangeEvent.class) {

                    QueuedChangeEvent segmentElement = (QueuedChangeEvent) e;
                    client.sendEndEvent(segmentElement.getName(), segmentElement.getClientId(), segmentElement.getTimestamp());
                } else if (e.getClass() == MetadataElement.class) {
                    MetadataElement metaElement = (MetadataElement) e;
                    client.sendCustomEvent(metaElement.getName(), metaElement.getParams());
                } else {
                    //is the fallback...should never get here
                    Log.e("SdkLog", "Element is not handled here");
                }
            }
            // The buffer is cleared only after the loop finishes, so nothing is removed until
            // every element has been handed to the client.
            buffer.clear();
        } catch (ConcurrentModificationException e) {
            // If the buffer changes during the loop, the exception is logged and the buffer is
            // left uncleared, still holding the elements already sent.
            Timber.e(e);
        }
    }

    public void setStorage(StorageConfig storage) {
        this.storage = storage;
    }
}

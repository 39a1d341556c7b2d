/*
 * Builds and holds three helpers for one app and media item: a request factory given the app name
 * as its url, a session builder made from the item's session config, and a report mapper over the
 * item. applyStorage passes a storage config on to the session builder.
 */
package app.stream;

import app.media.model.MediaItem;
import storage.StorageConfig;

/**
 * Holds the request factory, session builder and report mapper of one application
 */
public class ElementBundle {

    public RequestFactory factory;
    public SessionBuilder segmentElement;
    public ReportMapper mediaMapper;

    public ElementBundle(String appName, MediaItem mediaItem) {
        this.factory = new RequestFactory(appName);
        this.segmentElement = new SessionBuilder(mediaItem.getSessionConfig());
        this.mediaMapper = new ReportMapper(mediaItem);
    }

    public RequestFactory getFactory() {
        return this.factory;
    }

    public ReportMapper getMediaMapper() {
        return this.mediaMapper;
    }

    public SessionBuilder getSegmentElement() {
        return this.segmentElement;
    }

    public void applyStorage(StorageConfig storage) {
        this.segmentElement.setStorage(storage);
    }

}

/*
 * Builds request info objects for each kind of report, each carrying the url given at
 * construction. Most methods copy the session id and the current segment id, start, number and
 * duration from the passed session, together with a timestamp. The object therefore records the
 * segment as it stood at that call. The metadata method takes no session.
 */
package app.stream;

import java.util.Map;

import app.settings2.ContentInfo;
import app.media.model2.ChangeEvent;
import app.media.model2.CustomEvent;
import app.media.model2.EventData;
import app.media.model2.HeartbeatEvent;
import app.media.model2.LiveEvent;
import app.media.model2.SessionEndEvent;
import app.media.model2.SessionStartEvent;
import session.Session;

/**
 * Factory that builds request info objects from session data
 */
public class RequestFactory {

    /**
     * Set once by the constructor and copied into every object built; ElementBundle passes the app
     * name here.
     */
    public String url;

    public RequestFactory(String url) {
        this.url = url;
    }

    public HeartbeatEvent createSessionData(Session session, long unixtimestamp) {
        // The session is only read, and the caller's timestamp is used as given rather than the
        // current time.
        return new HeartbeatEvent(url,
                session.getSessionId(),
                session.getSegmentId(),
                session.getSegmentStart(),
                session.getSegmentNumber(),
                session.getSegmentDuration(),
                unixtimestamp);
    }

    public CustomEvent createMetadataData(String type, Map<String, String> meta) {
        return new CustomEvent(url, type, meta);
    }

    public LiveEvent createMediaData(Session session, String mediaID, int refreshrage,
                                     long unixtimestamp, String userID, PlayMode mode,
                                     ContentInfo config, Map<String, String> params) {
        // The caller's userID, media id, refresh rate, mode, content info and params go in
        // alongside the session fields; the argument order here must follow the LiveEvent
        // constructor.
        return new LiveEvent(url,
                userID,
                session.getSessionId(),
                mediaID,
                refreshrage,
                unixtimestamp,
                session.getSegmentId(),
                session.getSegmentStart(),
                session.getSegmentNumber(),
                session.getSegmentDuration(),
                mode,
                config,
                params
        );
    }

    public ChangeEvent createSegmentData(Session session, String type, long timestamp) {
        return new ChangeEvent(url,
                session.getSessionId(),
                session.getSegmentId(),
                session.getSegmentStart(),
                session.getSegmentNumber(),
                session.getSegmentDuration(),
                type,
                timestamp
        );
    }


    /**
     * Both usage methods take the same session fields and differ only in the type they create:
     * createStartUsageData builds a SessionEndEvent, and createStopUsageData builds a
     * SessionStartEvent.
     */
    public SessionEndEvent createStartUsageData(Session s, long unixtimestamp) {
        return new SessionEndEvent(url, s.getSessionId(), s.getSegmentId(), s.getSegmentStart(), s.getSegmentNumber(), s.getSegmentDuration(), unixtimestamp);
    }


    public SessionStartEvent createStopUsageData(Session s, long unixtimestamp) {
        return new SessionStartEvent(url, s.getSessionId(), s.getSegmentId(), s.getSegmentStart(), s.getSegmentNumber(), s.getSegmentDuration(), unixtimestamp);
    }


    public EventData createEventData(Session s, String type, long unixtimestamp) {
        return new EventData(url,
                s.getSessionId(),
                s.getSegmentId(),
                s.getSegmentStart(),
                s.getSegmentNumber(),
                s.getSegmentDuration(),
                type,
                unixtimestamp
        );
    }
}

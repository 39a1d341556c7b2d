/*
 * A segment type that marks the start of a session and adds no fields of its own.
 */
package app.media.model2;

public class SessionStartEvent extends AbstractSegment {
    public SessionStartEvent(String id, long offsetMs, String contentUrl, int width, int height, int segmentDuration, long durationMs) {
        super(id, offsetMs, contentUrl, height, width, segmentDuration, durationMs);
    }
}

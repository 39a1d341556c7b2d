/*
 * A segment type with no fields of its own; the uri argument becomes the content URL.
 */
package app.media.model2;

public class HeartbeatEvent extends AbstractSegment {
    public HeartbeatEvent(String id, long offsetMs, String uri, int width, int height, int segmentDuration, long durationMs) {
        super(id, offsetMs, uri, height, width, segmentDuration, durationMs);
    }
}

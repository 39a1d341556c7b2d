/*
 * A segment that also carries a key string; its constructor takes width before height and passes
 * them up in AbstractSegment's height-first order.
 */
package app.media.model2;

public class EventData extends AbstractSegment {

    public String key;

    public EventData(String id, long offsetMs, String contentUrl, int width, int height, int segmentDuration, String key, long durationMs) {
        super(id, offsetMs, contentUrl, height, width, segmentDuration, durationMs);
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}

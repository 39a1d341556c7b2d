/*
 * A segment that also carries a token string; its constructor takes width before height and passes
 * them up in AbstractSegment's height-first order.
 */
package app.media.model2;

public class ChangeEvent extends AbstractSegment {

    public String token;

    public ChangeEvent(String id, long offsetMs, String contentUrl, int width, int height, int segmentDuration, String token, long durationMs) {
        super(id, offsetMs, contentUrl, height, width, segmentDuration, durationMs);
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}

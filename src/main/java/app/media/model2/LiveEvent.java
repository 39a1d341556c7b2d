/*
 * A segment for a live programme that adds a title, an extras map, a content source and a second
 * offset, offsetMs2. The constructor takes that offset from a UTC timestamp string, or from the
 * total duration when the string is empty.
 */
package app.media.model2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import app.settings2.ContentInfo;
import app.stream.PlayMode;

public class LiveEvent extends AbstractSegment {

    public long offsetMs2;
    public String title;
    public Map extras;
    public ContentInfo source;

    public String getTitle() {
        return title;
    }

    public Map getExtras() {
        return extras;
    }

    public ContentInfo getSource() {
        return source;
    }

    public long getOffsetMs2() {
        return offsetMs2;
    }

    public LiveEvent(String id, String title, long timestamp, String time, int duration, long durationMs, String contentUrl, int width, int height, int segmentDuration, PlayMode playMode, ContentInfo source, Map extras) {
        // The base offset is kept only in ondemand mode; in any other mode it is stored as -1.
        super(id, playMode == PlayMode.ondemand ? timestamp : -1, contentUrl, height, width, segmentDuration, durationMs);
        this.title = title;
        this.source = source;
        this.extras = extras;
        // time must not be null. With an empty time, durationMs 60000 and duration 5000 give
        // 55000; otherwise the parsed epoch milliseconds minus duration are used.
        this.offsetMs2 = time.length() == 0 ? durationMs - duration : parseTimestamp(time) - duration;
    }

    /**
     * Returns epoch milliseconds, or 0 when the string does not match the pattern, so an
     * unparsable time makes offsetMs2 equal to minus duration.
     */
    public final long parseTimestamp(String timestamp) {
        // rfc formatted timestamp without colon
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", new Locale("de", "DE"));
        // A new formatter is built on each call, and the pattern's numeric Z offset overrides this
        // UTC default whenever the string carries one.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return sdf.parse(timestamp).getTime();
        } catch (ParseException ignored) {
            return 0;
        }
    }
}

/*
 * Holds the fields shared by every media segment (identifier, start offset, content URL, pixel
 * size, segment duration and total duration) and exposes them through the ViewInfo getters.
 * Subclasses only forward their values to the one constructor, and BaseItem keeps the identifier.
 */
package app.media.model2;

import app.settings2.ViewInfo;

public abstract class AbstractSegment extends BaseItem implements ViewInfo {
    public int offsetMs;
    public String contentUrl;
    public int width;
    public int height;
    public int segmentDuration;
    public long durationMs;

    /**
     * Height comes before width here, so subclasses that take width first swap the two when they
     * call this constructor.
     */
    public AbstractSegment(String id, long offsetMs, String contentUrl, int height, int width, int segmentDuration, long durationMs) {
        super(id);
        // The long offset is narrowed to int, so a value outside int range keeps only its low 32
        // bits.
        this.offsetMs = (int) offsetMs;
        this.contentUrl = contentUrl;
        this.height = height;
        this.width = width;
        this.segmentDuration = segmentDuration;
        this.durationMs = durationMs;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public String getContentUrl() {
        return contentUrl;
    }

    @Override
    public long getDurationMs() {
        return durationMs;
    }

    public int getOffsetMs() {
        return offsetMs;
    }

    @Override
    public int getSegmentDuration() {
        return segmentDuration;
    }
}

/*
 * Presents a cast queue as an ExoPlayer Timeline in which each item id is one window holding
 * exactly one period, both at that id's position in the given array. The constructor flattens
 * per-id WindowInfo records into parallel arrays, and getWindow and getPeriod read those arrays at
 * one shared index. Period uids are the Integer item ids, and getIndexOfPeriod maps them back
 * through periodIndexById.
 */
package app.cast2;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Timeline;

import java.util.Arrays;

@Deprecated
public final class CastTimeline extends Timeline {

  public static final CastTimeline EMPTY = new CastTimeline(new int[0], new SparseArray<>());

  /**
   * Maps each item id to its index in the parallel arrays; if an id repeats, the last index wins
   * because put overwrites.
   */
  public final SparseIntArray periodIndexById;
  /**
   * periodIds and the four arrays below it are parallel: entry i of each describes the window and
   * the period at index i.
   */
  public final int[] periodIds;
  public final long[] positionsUs;
  public final long[] durationsUs;
  public final boolean[] liveFlags;
  public final MediaItem[] formats;

  /**
   * Creates a Cast timeline from the given {@code periodIds} and {@code windowInfos}.
   *
   * @param periodIds The array of period IDs.
   * @param windowInfos A sparse list of {@link WindowInfo} objects from the period ID to window
   *                    info.
   */
  public CastTimeline(int[] periodIds, SparseArray<WindowInfo> windowInfos) {
    int periodCount = periodIds.length;
    periodIndexById = new SparseIntArray(periodCount);
    this.periodIds = Arrays.copyOf(periodIds, periodCount);
    positionsUs = new long[periodCount];
    durationsUs = new long[periodCount];
    liveFlags = new boolean[periodCount];
    formats = new MediaItem[periodCount];
    for (int i = 0; i < this.periodIds.length; i++) {
      int periodId = this.periodIds[i];
      periodIndexById.put(periodId, i);
      // Ids missing from windowInfos fall back to DEFAULT, which gives an empty media item, a
      // non-live flag and the sentinel position, so getWindow treats the window as dynamic and
      // unseekable.
      WindowInfo windowInfo = windowInfos.get(periodId, WindowInfo.DEFAULT);
      formats[i] = windowInfo.format;
      positionsUs[i] = windowInfo.positionUs;
      // A sentinel duration is stored as 0, so a DEFAULT entry passes 0 as the window's
      // defaultPositionUs rather than the sentinel.
      durationsUs[i] = windowInfo.durationUs == -9223372036854775807L ? 0 : windowInfo.durationUs;
      liveFlags[i] = windowInfo.live;
    }
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof CastTimeline)) {
      return false;
    }
    CastTimeline that = (CastTimeline) other;
    // Equality compares ids, positions, durations and live flags but not formats; hashCode
    // combines the same four arrays, so equal timelines hash alike.
    return Arrays.equals(periodIds, that.periodIds)
        && Arrays.equals(positionsUs, that.positionsUs)
        && Arrays.equals(durationsUs, that.durationsUs)
        && Arrays.equals(liveFlags, that.liveFlags);
  }

  @Override
  public int getIndexOfPeriod(Object uid) {
    // Only Integer uids are recognised; any other type, or an id not in this timeline, yields -1.
    return uid instanceof Integer ? periodIndexById.get((Integer) uid, -1) : -1;
  }

  @Override
  public int hashCode() {
    int result = Arrays.hashCode(periodIds);
    result = 31 * result + Arrays.hashCode(positionsUs);
    result = 31 * result + Arrays.hashCode(durationsUs);
    result = 31 * result + Arrays.hashCode(liveFlags);
    return result;
  }

  @Override
  public Timeline.Period getPeriod(int periodIndex, Timeline.Period period, boolean setIds) {
    int id = periodIds[periodIndex];
    // The item id serves as both period id and uid, the window index is the period's own index,
    // and the period starts at offset 0 in that window.
    return period.set(id, id, periodIndex, positionsUs[periodIndex], 0);
  }

  @Override
  public int getPeriodCount() {
    return periodIds.length;
  }

  @Override
  public Timeline.Window getWindow(int windowIndex, Timeline.Window window, long defaultPositionProjectionUs) {
    long positionUs = positionsUs[windowIndex];
    // A position equal to the sentinel makes the window dynamic and, through the negated flag,
    // unseekable.
    boolean isDynamic = positionUs == -9223372036854775807L;
    // Only live windows read liveConfiguration from their media item, and others pass null; the
    // first and last period index are both windowIndex, matching the one-period-per-window layout.
    return window.set(
        periodIds[windowIndex],
        formats[windowIndex],
        /* manifest= */ null,
        /* presentationStartTimeMs= */ -9223372036854775807L,
        /* windowStartTimeMs= */ -9223372036854775807L,
        /* elapsedRealtimeEpochOffsetMs= */ -9223372036854775807L,
        /* isSeekable= */ !isDynamic,
        /* isDynamic= */ isDynamic,
        liveFlags[windowIndex] ? formats[windowIndex].liveConfiguration : null,
        /* defaultPositionUs= */ durationsUs[windowIndex],
        positionUs,
        /* firstPeriodIndex= */ windowIndex,
        /* lastPeriodIndex= */ windowIndex,
        /* positionInFirstPeriodUs= */ 0);
  }

  @Override
  public int getWindowCount() {
    return periodIds.length;
  }

  @Override
  public Integer getUidOfPeriod(int windowIndex) {
    // Window and period indices coincide, so the index reads periodIds directly and returns the
    // boxed id that getIndexOfPeriod accepts.
    return periodIds[windowIndex];
  }

  /** Holds information about a window in the timeline. */
  public static final class WindowInfo {

    /** A default instance for windows with unknown information. */
    public static final WindowInfo DEFAULT =
        new WindowInfo(
            /* positionUs= */ -9223372036854775807L,
            /* durationUs= */ -9223372036854775807L,
            /* live= */ false,
            MediaItem.EMPTY,
            "UNKNOWN_CONTENT_ID");

    public final long positionUs;
    public final long durationUs;
    public final boolean live;
    public final MediaItem format;
    public final String contentId;

    /**
     * Creates an instance.
     *
     * @param live Whether the window is live.
     * @param format The media item of this window.
     * @param contentId The media item content id.
     */
    public WindowInfo(
            long positionUs, long durationUs, boolean live, MediaItem format, String contentId) {
      this.positionUs = positionUs;
      this.durationUs = durationUs;
      this.live = live;
      this.format = format;
      this.contentId = contentId;
    }

    /**
     * Returns this when all five values match, otherwise a new instance; contentId and format must
     * be non-null because equals is called on them.
     */
    public WindowInfo withValues(
            long positionUs, long durationUs, boolean live, MediaItem format, String contentId) {
      if (positionUs == this.positionUs
          && durationUs == this.durationUs
          && live == this.live
          && contentId.equals(this.contentId)
          && format.equals(this.format)) {
        return this;
      }
      return new WindowInfo(positionUs, durationUs, live, format, contentId);
    }
  }
}

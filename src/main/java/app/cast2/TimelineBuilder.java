package app.cast2;

import android.util.SparseArray;

import com.google.android.exoplayer2.util.Assertions;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.gms.cast.MediaInfo;

import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.MediaQueueItem;

import io.MediaClient;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Keeps window info per queue item id across builds so unset values from a new status keep earlier
 * ones; media items are cached by content id.
 */
@Deprecated
public final class TimelineBuilder {

  public final MediaItemFactory formatFactory;
  public final SparseArray<CastTimeline.WindowInfo> entries;
  public final HashMap<String, MediaItem> formatsByContentId;

  /**
   * Creates a new instance using the given factory to create media items for queue items when
   * needed.
   *
   * @param formatFactory A factory to create media items for items in the queue.
   */
  public TimelineBuilder(MediaItemFactory formatFactory) {
    this.formatFactory = formatFactory;
    entries = new SparseArray<>();
    formatsByContentId = new HashMap<>();
  }

  /**
   * Creates a new {@link CastTimeline} from the queue and status of the given client.
   *
   * @param mediaQueue The client to build the timeline from.
   * @return The {@link CastTimeline}.
   */
  public CastTimeline buildTimeline(MediaClient mediaQueue) {
    int[] isMediaQueueUpToDate = mediaQueue.getQueue().getItemIds();
    // An empty id list skips pruning, so stale entries stay until a non-empty queue arrives.
    if (isMediaQueueUpToDate.length > 0) {
      removeUnusedEntries(isMediaQueueUpToDate);
    }
    MediaStatus mediaStatus = mediaQueue.getMediaStatus();
    if (mediaStatus == null) {
      return CastTimeline.EMPTY;
    }
    int currentItemId = mediaStatus.getCurrentItemId();
    String currentContentId = Assertions.checkStateNotNull(mediaStatus.getMediaInfo()).getContentId();
    MediaItem currentFormat = formatsByContentId.get(currentContentId);
    // The current item gets an unset start, keeping its earlier value; a matching queue item below
    // then overwrites it.
    updateEntry(
        currentItemId,
        currentFormat == null ? MediaItem.EMPTY : currentFormat,
        mediaStatus.getMediaInfo(),
        currentContentId,
        -9223372036854775807L);
    for (MediaQueueItem item : mediaStatus.getQueueItems()) {
      // Seconds to microseconds, truncated: 2.5 s gives 2,500,000 µs.
      long itemStartTimeUs = (long) (item.getStartTime() * 1E06);
      MediaInfo mediaInfo = item.getMedia();
      String contentId = mediaInfo != null ? mediaInfo.getContentId() : "UNKNOWN_CONTENT_ID";
      MediaItem format = formatsByContentId.get(contentId);
      updateEntry(
          item.getItemId(),
          format != null ? format : formatFactory.create(item),
          mediaInfo,
          contentId,
          itemStartTimeUs);
    }
    // Window order follows the queue ids; ids with no entry get DEFAULT info.
    return new CastTimeline(isMediaQueueUpToDate, entries);
  }

  /**
   * Adds media items to the builder.
   *
   * <p>It is assumed that the order of the media items corresponds with the queue items.
   *
   * @param formats The media items to store by content id.
   * @param mediaItems The cast queue items.
   */
  public void putFormats(List<MediaItem> formats, MediaQueueItem[] mediaItems) {
    // formats drives the loop: mediaItems must be at least as long and each item needs media. A
    // repeated content id keeps the later format.
    for (int i = 0; i < formats.size(); i++) {
      formatsByContentId.put(Assertions.checkNotNull(mediaItems[i].getMedia()).getContentId(), formats.get(i));
    }
  }

  /**
   * Resets a set of media items in the builder.
   *
   * @see #putFormats(List, MediaQueueItem[])
   */
  public void resetFormats(List<MediaItem> formats, MediaQueueItem[] mediaItems) {
    formatsByContentId.clear();
    putFormats(formats, mediaItems);
  }

  public final void removeUnusedEntries(int[] currentIds) {
    HashSet<Integer> idSet = new HashSet<>(currentIds.length * 2);
    for (int id : currentIds) {
      idSet.add(id);
    }
    int i = 0;
    // The index advances only when nothing is removed, since removeAt shifts later entries down.
    while (i < entries.size()) {
      if (!idSet.contains(entries.keyAt(i))) {
        CastTimeline.WindowInfo removedEntry = entries.valueAt(i);
        formatsByContentId.remove(removedEntry.contentId);
        entries.removeAt(i);
      } else {
        i++;
      }
    }
  }

  public final void updateEntry(
          int itemId,
          MediaItem format,
          MediaInfo mediaInfo,
          String contentId,
          long defaultStartPositionUs) {
    CastTimeline.WindowInfo oldInfo = entries.get(itemId, CastTimeline.WindowInfo.DEFAULT);
    long startTimeMs = CastUtil.getDurationUs(mediaInfo);
    long newPositionUs = startTimeMs == -9223372036854775807L ? oldInfo.positionUs : startTimeMs;
    // Stream type 2 marks a live stream.
    boolean isLive = mediaInfo == null ? oldInfo.live : mediaInfo.getStreamType() == 2;
    long newDurationUs = defaultStartPositionUs == -9223372036854775807L ? oldInfo.durationUs : defaultStartPositionUs;
    entries.put(itemId, oldInfo.withValues(newPositionUs, newDurationUs, isLive, format, contentId));
  }
}

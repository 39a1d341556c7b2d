/*
 * Stores which podcasts each region features and in what order, and reads them back joined to
 * show_episode, with each episode's state attached. insertAll and clear run as suspending
 * transactions on Room's executor. observeByRegion runs one SQL query, then fills in states
 * through a ShowEpisodeDaoImpl2 built on the same database, and pairs each episode with its state.
 * Both reads share one transaction, and the flow runs again whenever episode_state, show_episode
 * or podcast_today_featured changes.
 */
package app.db;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.podcast.shows.EpisodeState;
import app.podcast.shows.EpisodeWithState;
import app.podcast.shows.ShowEpisode;
import app.podcast.shows.TodayFeaturedTelviLia;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO of {@link TodayFeaturedPodcastV2Dao} for the podcast_today_featured table. A region's
 * featured podcasts are read as the newest episode of each, in the featured order.
 */
public final class PodcastTodayDao extends TodayFeaturedPodcastV2Dao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TodayFeaturedTelviLia> __insertionAdapterOfTodayFeatured;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * Built in the constructor on the same database; here it only fills episode states by episode
   * id.
   */
  private final ShowEpisodeDaoImpl2 __episodeStates;

  public PodcastTodayDao(final RoomDatabase __db) {
    this.__db = __db;
    this.__episodeStates = new ShowEpisodeDaoImpl2(__db);
    this.__insertionAdapterOfTodayFeatured = new EntityInsertionAdapter<TodayFeaturedTelviLia>(__db) {
      @Override
      public String createQuery() {
        // order is quoted with backticks because ORDER is an SQL keyword.
        return "INSERT OR REPLACE INTO `podcast_today_featured` (`regionId`,`podcastId`,`order`) VALUES (?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final TodayFeaturedTelviLia entity) {
        // All three values are bound with no null check, so the region id must be present.
        statement.bindString(1, entity.getRegionId());
        statement.bindLong(2, entity.getPodcastId());
        statement.bindLong(3, entity.getOrder());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM podcast_today_featured";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertAll(final List<TodayFeaturedTelviLia> shows, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTodayFeatured.insert(shows);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object clear(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClear.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<EpisodeWithState>> observeByRegion(final String regionId) {
    // For each featured row, the correlated subquery picks the show's episode with the largest
    // broadcastTimeEpochSeconds: episodes of show 7 broadcast at 100 and 200 yield the one at 200.
    // SQLite sorts NULL lowest, so an episode with no broadcast time is picked only when it is the
    // show's only one. The inner join drops featured podcasts that have no episodes.
    final String _sql = "SELECT show_episode.* FROM podcast_today_featured"
        + " INNER JOIN show_episode ON show_episode.episodeId ="
        + " (SELECT latest.episodeId FROM show_episode AS latest"
        + " WHERE latest.showId = podcast_today_featured.podcastId"
        + " ORDER BY latest.broadcastTimeEpochSeconds DESC LIMIT 1)"
        + " WHERE podcast_today_featured.regionId = ?"
        + " ORDER BY podcast_today_featured.`order` ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null region binds SQL NULL, which matches no row, so the flow emits an empty list.
    if (regionId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, regionId);
    }
    // episode_state is listed because states are read in the same call, so a state change also
    // causes a new emission.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"episode_state", "show_episode", "podcast_today_featured"}, new Callable<List<EpisodeWithState>>() {
      @Override
      public List<EpisodeWithState> call() {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _episodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeId");
            final int _showId = CursorUtil.getColumnIndexOrThrow(_cursor, "showId");
            final int _url = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _offlineUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineUrl");
            final int _title = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _imageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
            final int _showName = CursorUtil.getColumnIndexOrThrow(_cursor, "showName");
            final int _duration = CursorUtil.getColumnIndexOrThrow(_cursor, "durationSeconds");
            final int _broadcast = CursorUtil.getColumnIndexOrThrow(_cursor, "broadcastTimeEpochSeconds");
            final int _eligible = CursorUtil.getColumnIndexOrThrow(_cursor, "isEligibleForMyEpisodes");
            final List<ShowEpisode> _episodes = new ArrayList<ShowEpisode>(_cursor.getCount());
            // Keyed by episode id with null placeholders for fetchEpisodeStates. Whatever value it
            // leaves under an id becomes that episode's state, and a key left null gives a null
            // state.
            final LongSparseArray<EpisodeState> _states = new LongSparseArray<EpisodeState>();
            while (_cursor.moveToNext()) {
              // Arguments must follow ShowEpisode's constructor order. durationSeconds is read
              // with no null check, and isEligibleForMyEpisodes is true for any non-zero value.
              final ShowEpisode _episode = new ShowEpisode(
                  _cursor.getLong(_episodeId),
                  _cursor.getLong(_showId),
                  _cursor.isNull(_url) ? null : _cursor.getString(_url),
                  _cursor.isNull(_offlineUrl) ? null : _cursor.getString(_offlineUrl),
                  _cursor.isNull(_title) ? null : _cursor.getString(_title),
                  _cursor.isNull(_imageUrl) ? null : _cursor.getString(_imageUrl),
                  _cursor.isNull(_showName) ? null : _cursor.getString(_showName),
                  _cursor.getLong(_duration),
                  _cursor.isNull(_broadcast) ? null : _cursor.getLong(_broadcast),
                  _cursor.getInt(_eligible) != 0);
              _episodes.add(_episode);
              _states.put(_episode.getEpisodeId(), null);
            }
            // All states are fetched in one call after the cursor pass, instead of one lookup per
            // episode.
            __episodeStates.fetchEpisodeStates(_states);
            final List<EpisodeWithState> _result = new ArrayList<EpisodeWithState>(_episodes.size());
            // Iterates the list, not the map, so the result keeps the SQL order by order.
            for (ShowEpisode _episode : _episodes) {
              _result.add(new EpisodeWithState(_episode, _states.get(_episode.getEpisodeId())));
            }
            // Marked successful only after both reads finish; the transaction holds no writes.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The bound query serves every emission and is released only when the callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}

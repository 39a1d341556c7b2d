/*
 * Room data access for subscriptions, episode progress rows and show episodes, implementing
 * EpisodeSearchDao over one RoomDatabase. Writes go through the insertion adapters and the shared
 * delete statement built in the constructor, and each runs inside an explicit transaction through
 * CoroutinesRoom.execute. Reads either return a one-shot suspend result or a Flow that reruns its
 * query whenever one of its listed tables changes. Queries that pair episodes with progress run in
 * three steps inside one transaction. They collect episode ids from the cursor into a
 * LongSparseArray, call fetchEpisodeStates to fill that map with a second query, then walk the
 * same cursor again to build EpisodeWithState objects.
 */
package app.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.podcast.shows.EpisodeState;
import app.podcast.shows.EpisodeWithState;
import app.podcast.shows.ShowEpisode;
import app.podcast.shows.Subscription;
import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "CodeBlock2Expr", "Convert2Diamond", "deprecation", "RedundantSuppression"})
public final class ShowEpisodeDaoImpl2 extends EpisodeSearchDao {
  // Database that every adapter, shared statement and query below runs against; transactions are
  // begun and ended directly on it.
  public final RoomDatabase __db;

  // Writes one episode_state row per insert call; the bound values follow the column order in its
  // INSERT text.
  public final EntityInsertionAdapter<EpisodeState> __insertionAdapterOfEpisodeState;

  // Writes one subscription row per insert call, replacing a row that clashes on a unique key.
  public final EntityInsertionAdapter<Subscription> __insertionAdapterOfSubscription;

  // Reusable compiled DELETE keyed by showId; it must be acquired before binding and released
  // afterwards so later calls can reuse it.
  public final SharedSQLiteStatement __preparedStmtOfDeleteEntryById;

  @SuppressWarnings("this-escape")
  public ShowEpisodeDaoImpl2(final RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a row that clashes with an existing unique key overwrites it instead
    // of failing, so repeated saves for the same key leave a single row.
    this.__insertionAdapterOfEpisodeState = new EntityInsertionAdapter<EpisodeState>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `episode_state` (`episodeIdd`,`progressMs`,`updateTimeMs`) VALUES (?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final EpisodeState entity) {
        // Placeholders are 1-based: 1 is episodeIdd, 2 is progressMs and 3 is updateTimeMs,
        // matching the column list in createQuery.
        statement.bindLong(1, entity.getEpisodeId());
        statement.bindLong(2, entity.getProgressMs());
        statement.bindLong(3, entity.getUpdateTimeMs());
      }
    };
    // Same replace-on-conflict write for subscriptions: showId goes to placeholder 1, the push
    // topic to 2 and the subscription date to 3.
    this.__insertionAdapterOfSubscription = new EntityInsertionAdapter<Subscription>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `subscription` (`showId`,`firebasePushTopic`,`subscriptionDateSeconds`) VALUES (?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final Subscription entity) {
        statement.bindLong(1, entity.getShowId());
        // The push topic may be null; bindNull stores SQL NULL, which getAll and getEntry turn
        // back into a Java null.
        if (entity.getFirebasePushTopic() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getFirebasePushTopic());
        }
        statement.bindLong(3, entity.getSubscriptionDateSeconds());
      }
    };
    // Deletes every subscription row for the bound showId; its single placeholder is bound in
    // deleteEntryById.
    this.__preparedStmtOfDeleteEntryById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "        DELETE from subscription\n"
                + "        WHERE showId = ?\n"
                + "    ";
        return _query;
      }
    };
  }

  // Returns the shared immutable empty list, so calling add on the result throws
  // UnsupportedOperationException.
  public static List<Class<?>> emptyClassList() {
    return Collections.emptyList();
  }

  // Removes the subscription for showId and resumes with the number of rows deleted, which is 0
  // when the show was not subscribed.
  @Override
  public Object deleteEntryById(final long showId, final Continuation<? super Integer> $completion)
      {
    // The true flag marks the work as a transaction, so Room runs the callable on its transaction
    // executor rather than on the caller's thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The shared statement is bound before the transaction starts; the outer finally hands it
        // back even when the delete or the commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEntryById.acquire();
        _stmt.bindLong(1, showId);
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the affected row count, which is boxed to Integer for
            // the continuation.
            final Integer _result = _stmt.executeUpdateDelete();
            // Without setTransactionSuccessful, endTransaction would roll the delete back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteEntryById.release(_stmt);
        }
      }
    }, $completion);
  }

  // Emits the full subscription table and emits again after any write to subscription, the only
  // table listed for invalidation.
  @Override
  public Flow<List<Subscription>> getAll() {
    final String _sql = "\n"
            + "        SELECT * from subscription\n"
            + "        ";
    // Zero arguments because the query has no placeholders. The statement comes from a shared pool
    // and stays tied to this flow until finalize releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false: a single read needs no transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"subscription"}, new Callable<List<Subscription>>() {
      @Override
      public List<Subscription> call() throws Exception {
        // maybeCopy is false because the rows are read in one forward pass.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow fails at once if the result lacks an expected column, instead of
          // reading from a wrong index.
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "showId");
          final int _cursorIndexOfFirebasePushTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "firebasePushTopic");
          final int _cursorIndexOfSubscriptionDateSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionDateSeconds");
          // Presizing with getCount avoids regrowth; an empty table yields an empty list, not
          // null.
          final List<Subscription> _result = new ArrayList<Subscription>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Subscription _item;
            final long _tmpShowId;
            _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
            final String _tmpFirebasePushTopic;
            // A NULL push topic is read back as a Java null.
            if (_cursor.isNull(_cursorIndexOfFirebasePushTopic)) {
              _tmpFirebasePushTopic = null;
            } else {
              _tmpFirebasePushTopic = _cursor.getString(_cursorIndexOfFirebasePushTopic);
            }
            final long _tmpSubscriptionDateSeconds;
            _tmpSubscriptionDateSeconds = _cursor.getLong(_cursorIndexOfSubscriptionDateSeconds);
            _item = new Subscription(_tmpShowId,_tmpFirebasePushTopic,_tmpSubscriptionDateSeconds);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The flow may call call() again on every table change, so the pooled statement is returned
      // only when this callable is garbage collected, not after each run.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the show_episode row that matches both showId and the episode id, paired with its
  // episode_state row, or null when no such episode exists; it reruns when either table changes.
  @Override
  public Flow<EpisodeWithState> getInRange(final long showId, final long episode) {
    final String _sql = "\n"
            + "        SELECT * from show_episode\n"
            + "        WHERE show_episode.showId = ?\n"
            + "        AND show_episode.episodeId = ?\n"
            + "    ";
    // Two placeholders: 1 is showId and 2 is the episode id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, showId);
    _statement.bindLong(2, episode);
    // inTransaction true, together with the explicit begin below, keeps the episode query and the
    // state lookup inside one transaction.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"episode_state","show_episode"}, new Callable<EpisodeWithState>() {
      @Override
      public EpisodeWithState call() throws Exception {
        __db.beginTransaction();
        try {
          // maybeCopy is true because this cursor is repositioned after the first pass and walked
          // again.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Column positions are looked up by name because SELECT * returns columns in the
            // table's own order.
            final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeId");
            final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "showId");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfOfflineUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineUrl");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
            final int _cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "showName");
            final int _cursorIndexOfDurationSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "durationSeconds");
            final int _cursorIndexOfBroadcastTimeEpochSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "broadcastTimeEpochSeconds");
            final int _cursorIndexOfIsEligibleForMyEpisodes = CursorUtil.getColumnIndexOrThrow(_cursor, "isEligibleForMyEpisodes");
            // Keys are episode ids with null values; fetchEpisodeStates later replaces the null
            // for each id that has an episode_state row.
            final LongSparseArray<EpisodeState> _collectionEpisode = new LongSparseArray<EpisodeState>();
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfEpisodeId);
              // Duplicate ids collapse into one key, so each id is bound at most once in the state
              // query.
              _collectionEpisode.put(_tmpKey, null);
            }
            // Rewinds the cursor before the row is read again below.
            _cursor.moveToPosition(-1);
            // Fills the map in place; ids without a state row keep null. An empty map, from a
            // query with no rows, makes it return at once.
            fetchEpisodeStates(_collectionEpisode);
            final EpisodeWithState _result;
            // Only the first row is used; if the filter matched nothing, the flow emits null.
            if (_cursor.moveToFirst()) {
              final ShowEpisode _tmpEpisode;
              final long _tmpEpisodeId;
              _tmpEpisodeId = _cursor.getLong(_cursorIndexOfEpisodeId);
              final long _tmpShowId;
              _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
              final String _tmpUrl;
              // Each nullable text column is tested with isNull, so SQL NULL becomes a Java null.
              if (_cursor.isNull(_cursorIndexOfUrl)) {
                _tmpUrl = null;
              } else {
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              }
              final String _tmpOfflineUrl;
              if (_cursor.isNull(_cursorIndexOfOfflineUrl)) {
                _tmpOfflineUrl = null;
              } else {
                _tmpOfflineUrl = _cursor.getString(_cursorIndexOfOfflineUrl);
              }
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpImageUrl;
              if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                _tmpImageUrl = null;
              } else {
                _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
              }
              final String _tmpShowName;
              if (_cursor.isNull(_cursorIndexOfShowName)) {
                _tmpShowName = null;
              } else {
                _tmpShowName = _cursor.getString(_cursorIndexOfShowName);
              }
              final long _tmpDurationSeconds;
              _tmpDurationSeconds = _cursor.getLong(_cursorIndexOfDurationSeconds);
              // Broadcast time is a boxed Long, so a NULL column stays null instead of becoming 0.
              final Long _tmpBroadcastTimeEpochSeconds;
              if (_cursor.isNull(_cursorIndexOfBroadcastTimeEpochSeconds)) {
                _tmpBroadcastTimeEpochSeconds = null;
              } else {
                _tmpBroadcastTimeEpochSeconds = _cursor.getLong(_cursorIndexOfBroadcastTimeEpochSeconds);
              }
              final boolean _tmpIsEligibleForMyEpisodes;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsEligibleForMyEpisodes);
              // Any nonzero stored integer counts as true: 1 gives true, 0 gives false, and 2
              // would also give true.
              _tmpIsEligibleForMyEpisodes = _tmp != 0;
              _tmpEpisode = new ShowEpisode(_tmpEpisodeId,_tmpShowId,_tmpUrl,_tmpOfflineUrl,_tmpTitle,_tmpImageUrl,_tmpShowName,_tmpDurationSeconds,_tmpBroadcastTimeEpochSeconds,_tmpIsEligibleForMyEpisodes);
              final EpisodeState _tmpState;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfEpisodeId);
              // Looks up the state filled by fetchEpisodeStates; it is null when the episode has
              // no progress row.
              _tmpState = _collectionEpisode.get(_tmpKey_1);
              _result = new EpisodeWithState(_tmpEpisode,_tmpState);
            } else {
              _result = null;
            }
            // Marks the read transaction successful so endTransaction commits rather than rolls
            // back; nothing is written either way.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Emits every episode of one show with its progress, newest broadcast first. Episodes with a
  // NULL broadcast time sort last, because SQLite orders NULL below every value.
  @Override
  public Flow<List<EpisodeWithState>> getByShowId(final long showId) {
    final String _sql = "\n"
            + "        SELECT * from show_episode\n"
            + "        WHERE show_episode.showId = ?\n"
            + "        ORDER BY broadcastTimeEpochSeconds DESC\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, showId);
    // The listed tables decide when the flow reruns: a progress write to episode_state refreshes
    // the list just as any show_episode change does.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"episode_state","show_episode"}, new Callable<List<EpisodeWithState>>() {
      @Override
      public List<EpisodeWithState> call() throws Exception {
        // The explicit transaction spans the id pass, the fetchEpisodeStates query and the
        // building pass, so all three reads happen within one transaction.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeId");
            final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "showId");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfOfflineUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineUrl");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
            final int _cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "showName");
            final int _cursorIndexOfDurationSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "durationSeconds");
            final int _cursorIndexOfBroadcastTimeEpochSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "broadcastTimeEpochSeconds");
            final int _cursorIndexOfIsEligibleForMyEpisodes = CursorUtil.getColumnIndexOrThrow(_cursor, "isEligibleForMyEpisodes");
            // Same two-pass scheme as getInRange: gather ids, fetch all states in one query, then
            // build the items.
            final LongSparseArray<EpisodeState> _collectionEpisode = new LongSparseArray<EpisodeState>();
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfEpisodeId);
              _collectionEpisode.put(_tmpKey, null);
            }
            // The rewind is required: the first loop left the cursor after the last row, and the
            // building loop starts with moveToNext.
            _cursor.moveToPosition(-1);
            fetchEpisodeStates(_collectionEpisode);
            // Example: three rows with ids 5, 8 and 9, where only 8 has a state row, produce three
            // items whose states are null, the row for 8, and null.
            final List<EpisodeWithState> _result = new ArrayList<EpisodeWithState>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final EpisodeWithState _item;
              final ShowEpisode _tmpEpisode;
              final long _tmpEpisodeId;
              _tmpEpisodeId = _cursor.getLong(_cursorIndexOfEpisodeId);
              final long _tmpShowId;
              _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
              final String _tmpUrl;
              if (_cursor.isNull(_cursorIndexOfUrl)) {
                _tmpUrl = null;
              } else {
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              }
              final String _tmpOfflineUrl;
              if (_cursor.isNull(_cursorIndexOfOfflineUrl)) {
                _tmpOfflineUrl = null;
              } else {
                _tmpOfflineUrl = _cursor.getString(_cursorIndexOfOfflineUrl);
              }
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpImageUrl;
              if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                _tmpImageUrl = null;
              } else {
                _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
              }
              final String _tmpShowName;
              if (_cursor.isNull(_cursorIndexOfShowName)) {
                _tmpShowName = null;
              } else {
                _tmpShowName = _cursor.getString(_cursorIndexOfShowName);
              }
              final long _tmpDurationSeconds;
              _tmpDurationSeconds = _cursor.getLong(_cursorIndexOfDurationSeconds);
              final Long _tmpBroadcastTimeEpochSeconds;
              if (_cursor.isNull(_cursorIndexOfBroadcastTimeEpochSeconds)) {
                _tmpBroadcastTimeEpochSeconds = null;
              } else {
                _tmpBroadcastTimeEpochSeconds = _cursor.getLong(_cursorIndexOfBroadcastTimeEpochSeconds);
              }
              final boolean _tmpIsEligibleForMyEpisodes;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsEligibleForMyEpisodes);
              _tmpIsEligibleForMyEpisodes = _tmp != 0;
              _tmpEpisode = new ShowEpisode(_tmpEpisodeId,_tmpShowId,_tmpUrl,_tmpOfflineUrl,_tmpTitle,_tmpImageUrl,_tmpShowName,_tmpDurationSeconds,_tmpBroadcastTimeEpochSeconds,_tmpIsEligibleForMyEpisodes);
              final EpisodeState _tmpState;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfEpisodeId);
              _tmpState = _collectionEpisode.get(_tmpKey_1);
              _item = new EpisodeWithState(_tmpEpisode,_tmpState);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot suspend read of the episode_state row for episodeId, or null when none exists; it
  // does not observe later changes.
  @Override
  public Object getLatest(final long episodeId, final Continuation<? super EpisodeState> $completion)
      {
    final String _sql = "\n"
            + "        SELECT * from episode_state\n"
            + "        WHERE episodeIdd = ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, episodeId);
    // The cancellation signal lets a cancelled coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: a plain read of one statement, with no transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<EpisodeState>() {
      @Override
      public EpisodeState call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeIdd");
          final int _cursorIndexOfProgressMs = CursorUtil.getColumnIndexOrThrow(_cursor, "progressMs");
          final int _cursorIndexOfUpdateTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTimeMs");
          final EpisodeState _result;
          if (_cursor.moveToFirst()) {
            final long _tmpEpisodeId;
            _tmpEpisodeId = _cursor.getLong(_cursorIndexOfEpisodeId);
            final long _tmpDurationMs;
            // Column values are read in the order episodeIdd, progressMs, updateTimeMs and passed
            // to the EpisodeState constructor in that order.
            _tmpDurationMs = _cursor.getLong(_cursorIndexOfProgressMs);
            final long _tmpUpdateTimeMs;
            _tmpUpdateTimeMs = _cursor.getLong(_cursorIndexOfUpdateTimeMs);
            _result = new EpisodeState(_tmpEpisodeId,_tmpDurationMs,_tmpUpdateTimeMs);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike the flows, this query runs once, so its pooled statement is released right
          // after the cursor closes.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Emits up to size eligible episodes from subscribed shows, newest first, each with its
  // progress.
  @Override
  public Flow<List<EpisodeWithState>> getPage(final int size) {
    // The IN subquery limits results to shows that currently have a subscription row, which is why
    // subscription is also in the invalidation list below.
    final String _sql = "\n"
            + "        SELECT * from show_episode\n"
            + "        WHERE isEligibleForMyEpisodes = 1\n"
            + "        AND showId IN \n"
            + "                (SELECT showId FROM subscription)\n"
            + "        ORDER BY broadcastTimeEpochSeconds DESC\n"
            + "        LIMIT ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // size fills LIMIT: 0 yields an empty list, and in SQLite a negative value removes the cap.
    _statement.bindLong(1, size);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"episode_state","show_episode","subscription"}, new Callable<List<EpisodeWithState>>() {
      @Override
      public List<EpisodeWithState> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeId");
            final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "showId");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfOfflineUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineUrl");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
            final int _cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "showName");
            final int _cursorIndexOfDurationSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "durationSeconds");
            final int _cursorIndexOfBroadcastTimeEpochSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "broadcastTimeEpochSeconds");
            final int _cursorIndexOfIsEligibleForMyEpisodes = CursorUtil.getColumnIndexOrThrow(_cursor, "isEligibleForMyEpisodes");
            // Relation map as in the other episode queries; it holds at most size ids, so for size
            // up to 999 the state lookup stays a single query.
            final LongSparseArray<EpisodeState> _collectionEpisode = new LongSparseArray<EpisodeState>();
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfEpisodeId);
              _collectionEpisode.put(_tmpKey, null);
            }
            _cursor.moveToPosition(-1);
            fetchEpisodeStates(_collectionEpisode);
            final List<EpisodeWithState> _result = new ArrayList<EpisodeWithState>(_cursor.getCount());
            // Builds one item per row in cursor order, which preserves the ORDER BY
            // broadcastTimeEpochSeconds DESC ordering.
            while (_cursor.moveToNext()) {
              final EpisodeWithState _item;
              final ShowEpisode _tmpEpisode;
              final long _tmpEpisodeId;
              _tmpEpisodeId = _cursor.getLong(_cursorIndexOfEpisodeId);
              final long _tmpShowId;
              _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
              final String _tmpUrl;
              if (_cursor.isNull(_cursorIndexOfUrl)) {
                _tmpUrl = null;
              } else {
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              }
              final String _tmpOfflineUrl;
              if (_cursor.isNull(_cursorIndexOfOfflineUrl)) {
                _tmpOfflineUrl = null;
              } else {
                _tmpOfflineUrl = _cursor.getString(_cursorIndexOfOfflineUrl);
              }
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpImageUrl;
              if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                _tmpImageUrl = null;
              } else {
                _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
              }
              final String _tmpShowName;
              if (_cursor.isNull(_cursorIndexOfShowName)) {
                _tmpShowName = null;
              } else {
                _tmpShowName = _cursor.getString(_cursorIndexOfShowName);
              }
              final long _tmpDurationSeconds;
              _tmpDurationSeconds = _cursor.getLong(_cursorIndexOfDurationSeconds);
              final Long _tmpBroadcastTimeEpochSeconds;
              if (_cursor.isNull(_cursorIndexOfBroadcastTimeEpochSeconds)) {
                _tmpBroadcastTimeEpochSeconds = null;
              } else {
                _tmpBroadcastTimeEpochSeconds = _cursor.getLong(_cursorIndexOfBroadcastTimeEpochSeconds);
              }
              final boolean _tmpIsEligibleForMyEpisodes;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsEligibleForMyEpisodes);
              _tmpIsEligibleForMyEpisodes = _tmp != 0;
              _tmpEpisode = new ShowEpisode(_tmpEpisodeId,_tmpShowId,_tmpUrl,_tmpOfflineUrl,_tmpTitle,_tmpImageUrl,_tmpShowName,_tmpDurationSeconds,_tmpBroadcastTimeEpochSeconds,_tmpIsEligibleForMyEpisodes);
              final EpisodeState _tmpState;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfEpisodeId);
              _tmpState = _collectionEpisode.get(_tmpKey_1);
              _item = new EpisodeWithState(_tmpEpisode,_tmpState);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Same filter, order and LIMIT as getPage, but returns bare ShowEpisode rows without progress,
  // so episode_state is not watched and no state lookup happens.
  @Override
  public Flow<List<ShowEpisode>> getSectionPage(final int size) {
    final String _sql = "\n"
            + "       SELECT * from show_episode\n"
            + "        WHERE isEligibleForMyEpisodes = 1\n"
            + "        AND showId IN \n"
            + "                (SELECT showId FROM subscription)\n"
            + "        ORDER BY broadcastTimeEpochSeconds DESC\n"
            + "        LIMIT ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, size);
    // inTransaction is true here as well, so the single read runs inside the explicit transaction
    // below.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"show_episode","subscription"}, new Callable<List<ShowEpisode>>() {
      @Override
      public List<ShowEpisode> call() throws Exception {
        __db.beginTransaction();
        try {
          // maybeCopy is false because the cursor is read in a single pass.
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeId");
            final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "showId");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfOfflineUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineUrl");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
            final int _cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "showName");
            final int _cursorIndexOfDurationSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "durationSeconds");
            final int _cursorIndexOfBroadcastTimeEpochSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "broadcastTimeEpochSeconds");
            final int _cursorIndexOfIsEligibleForMyEpisodes = CursorUtil.getColumnIndexOrThrow(_cursor, "isEligibleForMyEpisodes");
            final List<ShowEpisode> _result = new ArrayList<ShowEpisode>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final ShowEpisode _item;
              final long _tmpEpisodeId;
              _tmpEpisodeId = _cursor.getLong(_cursorIndexOfEpisodeId);
              final long _tmpShowId;
              _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
              final String _tmpUrl;
              if (_cursor.isNull(_cursorIndexOfUrl)) {
                _tmpUrl = null;
              } else {
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              }
              final String _tmpOfflineUrl;
              if (_cursor.isNull(_cursorIndexOfOfflineUrl)) {
                _tmpOfflineUrl = null;
              } else {
                _tmpOfflineUrl = _cursor.getString(_cursorIndexOfOfflineUrl);
              }
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpImageUrl;
              if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                _tmpImageUrl = null;
              } else {
                _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
              }
              final String _tmpShowName;
              if (_cursor.isNull(_cursorIndexOfShowName)) {
                _tmpShowName = null;
              } else {
                _tmpShowName = _cursor.getString(_cursorIndexOfShowName);
              }
              final long _tmpDurationSeconds;
              _tmpDurationSeconds = _cursor.getLong(_cursorIndexOfDurationSeconds);
              final Long _tmpBroadcastTimeEpochSeconds;
              if (_cursor.isNull(_cursorIndexOfBroadcastTimeEpochSeconds)) {
                _tmpBroadcastTimeEpochSeconds = null;
              } else {
                _tmpBroadcastTimeEpochSeconds = _cursor.getLong(_cursorIndexOfBroadcastTimeEpochSeconds);
              }
              final boolean _tmpIsEligibleForMyEpisodes;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsEligibleForMyEpisodes);
              _tmpIsEligibleForMyEpisodes = _tmp != 0;
              _item = new ShowEpisode(_tmpEpisodeId,_tmpShowId,_tmpUrl,_tmpOfflineUrl,_tmpTitle,_tmpImageUrl,_tmpShowName,_tmpDurationSeconds,_tmpBroadcastTimeEpochSeconds,_tmpIsEligibleForMyEpisodes);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the subscription for showId, or null while the show is not subscribed; the flow emits
  // again after inserts or deletes on subscription.
  @Override
  public Flow<Subscription> getEntry(final long showId) {
    final String _sql = "\n"
            + "        SELECT * from subscription\n"
            + "        WHERE showId = ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, showId);
    // false: one row is read, and no transaction is needed.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"subscription"}, new Callable<Subscription>() {
      @Override
      public Subscription call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "showId");
          final int _cursorIndexOfFirebasePushTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "firebasePushTopic");
          final int _cursorIndexOfSubscriptionDateSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionDateSeconds");
          final Subscription _result;
          // Only the first matching row is read.
          if (_cursor.moveToFirst()) {
            final long _tmpShowId;
            _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
            final String _tmpFirebasePushTopic;
            if (_cursor.isNull(_cursorIndexOfFirebasePushTopic)) {
              _tmpFirebasePushTopic = null;
            } else {
              _tmpFirebasePushTopic = _cursor.getString(_cursorIndexOfFirebasePushTopic);
            }
            final long _tmpSubscriptionDateSeconds;
            _tmpSubscriptionDateSeconds = _cursor.getLong(_cursorIndexOfSubscriptionDateSeconds);
            _result = new Subscription(_tmpShowId,_tmpFirebasePushTopic,_tmpSubscriptionDateSeconds);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Saves one progress row through the EpisodeState adapter inside a transaction; a row with a
  // clashing key is replaced.
  @Override
  public Object insertSummary(final EpisodeState episode,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter acquires, binds, executes and releases its own statement for this single
          // insert.
          __insertionAdapterOfEpisodeState.insert(episode);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Stores a subscription, replacing a clashing row. Because getAll, getEntry, getPage and
  // getSectionPage all watch subscription, the write makes those flows rerun.
  @Override
  public Object insert(final Subscription subscription, final Continuation<? super Unit> $completion)
      {
    // Routed to Room's transaction executor; the explicit transaction wraps the single insert.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSubscription.insert(subscription);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Emits up to limit episodes whose title contains query, newest first, each with its progress.
  @Override
  public Flow<List<EpisodeWithState>> search(final String query, final int limit) {
    // The || operator wraps the argument in % wildcards, so with SQLite's case-insensitive ASCII
    // LIKE, "news" matches "Daily News". A % or _ inside query also acts as a wildcard.
    final String _sql = "\n"
            + "              SELECT * from show_episode\n"
            + "              WHERE show_episode.title LIKE '%' || ? || '%'\n"
            + "              ORDER BY broadcastTimeEpochSeconds DESC\n"
            + "              LIMIT ? \n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // A null query is bound as NULL, which makes the whole pattern NULL. LIKE against NULL is
    // never true, so the flow emits an empty list.
    if (query == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, query);
    }
    // limit behaves like size in getPage: 0 returns nothing, and a negative value removes the cap.
    _statement.bindLong(2, limit);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"episode_state","show_episode"}, new Callable<List<EpisodeWithState>>() {
      @Override
      public List<EpisodeWithState> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeId");
            final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "showId");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfOfflineUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineUrl");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
            final int _cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "showName");
            final int _cursorIndexOfDurationSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "durationSeconds");
            final int _cursorIndexOfBroadcastTimeEpochSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "broadcastTimeEpochSeconds");
            final int _cursorIndexOfIsEligibleForMyEpisodes = CursorUtil.getColumnIndexOrThrow(_cursor, "isEligibleForMyEpisodes");
            // With limit above 999, more than 999 ids may be collected, and fetchEpisodeStates
            // then fetches them in chunks.
            final LongSparseArray<EpisodeState> _collectionEpisode = new LongSparseArray<EpisodeState>();
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfEpisodeId);
              _collectionEpisode.put(_tmpKey, null);
            }
            _cursor.moveToPosition(-1);
            fetchEpisodeStates(_collectionEpisode);
            final List<EpisodeWithState> _result = new ArrayList<EpisodeWithState>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final EpisodeWithState _item;
              final ShowEpisode _tmpEpisode;
              final long _tmpEpisodeId;
              _tmpEpisodeId = _cursor.getLong(_cursorIndexOfEpisodeId);
              final long _tmpShowId;
              _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
              final String _tmpUrl;
              if (_cursor.isNull(_cursorIndexOfUrl)) {
                _tmpUrl = null;
              } else {
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              }
              final String _tmpOfflineUrl;
              if (_cursor.isNull(_cursorIndexOfOfflineUrl)) {
                _tmpOfflineUrl = null;
              } else {
                _tmpOfflineUrl = _cursor.getString(_cursorIndexOfOfflineUrl);
              }
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpImageUrl;
              if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                _tmpImageUrl = null;
              } else {
                _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
              }
              final String _tmpShowName;
              if (_cursor.isNull(_cursorIndexOfShowName)) {
                _tmpShowName = null;
              } else {
                _tmpShowName = _cursor.getString(_cursorIndexOfShowName);
              }
              final long _tmpDurationSeconds;
              _tmpDurationSeconds = _cursor.getLong(_cursorIndexOfDurationSeconds);
              final Long _tmpBroadcastTimeEpochSeconds;
              if (_cursor.isNull(_cursorIndexOfBroadcastTimeEpochSeconds)) {
                _tmpBroadcastTimeEpochSeconds = null;
              } else {
                _tmpBroadcastTimeEpochSeconds = _cursor.getLong(_cursorIndexOfBroadcastTimeEpochSeconds);
              }
              final boolean _tmpIsEligibleForMyEpisodes;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsEligibleForMyEpisodes);
              _tmpIsEligibleForMyEpisodes = _tmp != 0;
              _tmpEpisode = new ShowEpisode(_tmpEpisodeId,_tmpShowId,_tmpUrl,_tmpOfflineUrl,_tmpTitle,_tmpImageUrl,_tmpShowName,_tmpDurationSeconds,_tmpBroadcastTimeEpochSeconds,_tmpIsEligibleForMyEpisodes);
              final EpisodeState _tmpState;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfEpisodeId);
              _tmpState = _collectionEpisode.get(_tmpKey_1);
              _item = new EpisodeWithState(_tmpEpisode,_tmpState);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Callback that the chunked fetch runs on each chunk; it passes a map of at most 999 keys back
  // into fetchEpisodeStates.
  private Unit fetchEpisodeStatesChunk(final LongSparseArray<EpisodeState> _map) {
    fetchEpisodeStates(_map);
    return Unit.INSTANCE;
  }

  // Replaces each null value in _map with the episode_state row whose episodeIdd equals the key;
  // keys without a row stay null. Every query that returns EpisodeWithState calls it from inside
  // its own open transaction, between the id pass and the building pass.
  public final void fetchEpisodeStates(final LongSparseArray<EpisodeState> _map) {
    // No ids means nothing to look up.
    if (_map.isEmpty()) {
      return;
    }
    // Large key sets are fetched in chunks
    if (_map.size() > 999) {
      // RelationUtil splits the keys into maps of up to 999, runs the callback on each and copies
      // the filled values back into _map. false marks a single-value relation, so one state per
      // key is kept. Example: 2500 keys run as chunks of 999, 999 and 502.
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        fetchEpisodeStatesChunk(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `episodeIdd`,`progressMs`,`updateTimeMs` FROM `episode_state` WHERE `episodeIdd` IN (");
    final int _inputSize = _map.size();
    // Writes one ? per key, separated by commas: 3 keys give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the key count, for example 3 for three ids.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // LongSparseArray keeps its keys sorted, so ids are bound in ascending order; argument order
    // does not change which rows match.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // getColumnIndex returns -1 instead of throwing when the column is missing; the method then
      // leaves every value null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "episodeIdd");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed positions match the explicit column list in the SELECT above, so reordering
      // that list means changing them too.
      final int _cursorIndexOfEpisodeId = 0;
      final int _cursorIndexOfProgressMs = 1;
      final int _cursorIndexOfUpdateTimeMs = 2;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Only keys that were asked for are filled; rows for other ids are ignored.
        if (_map.containsKey(_tmpKey)) {
          final EpisodeState _item_1;
          final long _tmpEpisodeId;
          _tmpEpisodeId = _cursor.getLong(_cursorIndexOfEpisodeId);
          final long _tmpDurationMs;
          _tmpDurationMs = _cursor.getLong(_cursorIndexOfProgressMs);
          final long _tmpUpdateTimeMs;
          _tmpUpdateTimeMs = _cursor.getLong(_cursorIndexOfUpdateTimeMs);
          _item_1 = new EpisodeState(_tmpEpisodeId,_tmpDurationMs,_tmpUpdateTimeMs);
          // put overwrites the null placeholder; if two rows share an id, the later row wins.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}

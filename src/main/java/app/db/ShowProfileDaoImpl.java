/*
 * Persists ShowProfile rows in the show_profile table through Room and exposes them as suspending
 * calls and observable Flows. The writes insertAll and clear each run in their own transaction.
 * The one-shot reads count and getByIds release their query after a single run. The Flow reads
 * getAll, getById and the three searches keep their query so it can run again whenever
 * show_profile changes. getAll and the searches share observeList, and all row mapping goes
 * through readAll, which turns NULL text columns into null and the supportsTalk integer back into
 * a Boolean.
 */
package app.db;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.podcast.shows.ShowProfile;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the show_profile table.
 */
public final class ShowProfileDaoImpl extends ShowProfileDao {
  private final RoomDatabase __db;

  /**
   * Binds the thirteen columns in the order of the INSERT column list: showId and sortOrder as
   * longs, and every text column through bindString so that null becomes SQL NULL.
   */
  private final EntityInsertionAdapter<ShowProfile> __insertionAdapterOfShowProfile;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public ShowProfileDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfShowProfile = new EntityInsertionAdapter<ShowProfile>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `show_profile` (`showId`,`sortOrder`,`title`,`subtitle`,`description`,`heroImageUrl`,`imageUrl`,`airTimeStart`,`airTimeEnd`,`airTimeWeekDay`,`supportsTalk`,`baseShowId`,`pushNotificationTopic`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final ShowProfile entity) {
        statement.bindLong(1, entity.getShowId());
        statement.bindLong(2, entity.getSortOrder());
        bindString(statement, 3, entity.getTitle());
        bindString(statement, 4, entity.getSubtitle());
        bindString(statement, 5, entity.getDescription());
        bindString(statement, 6, entity.getHeroImageUrl());
        bindString(statement, 7, entity.getImageUrl());
        bindString(statement, 8, entity.getAirTimeStart());
        bindString(statement, 9, entity.getAirTimeEnd());
        bindString(statement, 10, entity.getAirTimeWeekDay());
        // supportsTalk is a nullable Boolean stored as 1, 0 or NULL, which readAll maps back by
        // testing for a nonzero value.
        if (entity.getSupportsTalk() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getSupportsTalk() ? 1L : 0L);
        }
        bindString(statement, 12, entity.getBaseShowId());
        bindString(statement, 13, entity.getPushNotificationTopic());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM show_profile";
      }
    };
  }

  /**
   * Binds SQL NULL for a null value and the text otherwise, so the ten text columns share one null
   * check.
   */
  private static void bindString(final SupportSQLiteStatement statement, final int index, final String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertAll(final List<ShowProfile> shows, final Continuation<? super Unit> $completion) {
    // All shows commit or roll back together: if insert throws, setTransactionSuccessful is
    // skipped and endTransaction discards the rows written so far.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          __insertionAdapterOfShowProfile.insert(shows);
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
        // The shared statement is acquired before the transaction and released in the outer
        // finally, after endTransaction, so it can be reused by the next call.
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
  public Object count(final Continuation<? super Integer> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM show_profile", 0);
    // Runs as a non-transactional read with a cancellation signal, so cancelling the calling
    // coroutine can abort the query.
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<Integer>() {
      @Override
      public Integer call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // COUNT(*) yields one row, so the 0 fallback only covers a cursor with no rows. The
          // cursor and the statement are both released here because this query runs only once.
          return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<ShowProfile>> getAll() {
    // Rows come back in ascending sortOrder; observeList takes ownership of the acquired
    // statement.
    return observeList(RoomSQLiteQuery.acquire("SELECT * FROM show_profile ORDER BY sortOrder ASC", 0));
  }

  @Override
  public Flow<ShowProfile> getById(final long id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM show_profile WHERE showId = ?", 1);
    _statement.bindLong(1, id);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"show_profile"}, new Callable<ShowProfile>() {
      @Override
      public ShowProfile call() {
        final List<ShowProfile> _list = readAll(DBUtil.query(__db, _statement, false, null));
        // Emits the first matching row, or null when no row has that showId.
        return _list.isEmpty() ? null : _list.get(0);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getByIds(final List<Long> ids, final Continuation<? super List<ShowProfile>> $completion) {
    final StringBuilder _sql = StringUtil.newStringBuilder();
    _sql.append("SELECT * FROM show_profile WHERE showId IN (");
    // A null list still gets one placeholder, bound to NULL below, and showId IN (NULL) matches no
    // row. An empty list gives zero placeholders and the text IN (), which SQLite accepts and
    // which also matches nothing. For ids [3, 7] the SQL ends in IN (?,?), with 3 bound at index 1
    // and 7 at index 2.
    final int _size = ids == null ? 1 : ids.size();
    StringUtil.appendPlaceholders(_sql, _size);
    _sql.append(")");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql.toString(), _size);
    if (ids == null) {
      _statement.bindNull(1);
    } else {
      int _argIndex = 1;
      // _argIndex starts at 1 because SQLite parameters are 1-based, and each element, null or
      // not, uses one placeholder so the bound count matches _size.
      for (Long _id : ids) {
        if (_id == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindLong(_argIndex, _id);
        }
        _argIndex++;
      }
    }
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<List<ShowProfile>>() {
      @Override
      public List<ShowProfile> call() {
        try {
          return readAll(DBUtil.query(__db, _statement, false, null));
        } finally {
          // Released after the single query because, unlike the Flow reads, this statement is
          // never run again.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<ShowProfile>> searchByTitle(final String query) {
    return search("title", query);
  }

  @Override
  public Flow<List<ShowProfile>> searchByDescription(final String query) {
    return search("description", query);
  }

  /**
   * show_profile has no tags column; the subtitle holds a show's tag line and hosts.
   */
  @Override
  public Flow<List<ShowProfile>> searchByTag(final String query) {
    return search("subtitle", query);
  }

  /**
   * column is concatenated into the SQL text, so it must be a column name; the three callers pass
   * fixed names. The query is bound as a parameter and wrapped in % on both sides, so jazz matches
   * any value containing jazz. A % or _ inside the query acts as a LIKE wildcard, and a null query
   * makes the whole pattern NULL, so no row matches.
   */
  private Flow<List<ShowProfile>> search(final String column, final String query) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
        "SELECT * FROM show_profile WHERE " + column + " LIKE '%' || ? || '%'", 1);
    if (query == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, query);
    }
    return observeList(_statement);
  }

  private Flow<List<ShowProfile>> observeList(final RoomSQLiteQuery _statement) {
    // Shared by getAll and the searches: the same statement runs again on every show_profile
    // change and is released when the callable is finalized.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"show_profile"}, new Callable<List<ShowProfile>>() {
      @Override
      public List<ShowProfile> call() {
        return readAll(DBUtil.query(__db, _statement, false, null));
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Checks for SQL NULL before reading, so a NULL cell becomes a Java null rather than being read
   * as text.
   */
  private static String getString(final Cursor cursor, final int index) {
    return cursor.isNull(index) ? null : cursor.getString(index);
  }

  private static List<ShowProfile> readAll(final Cursor _cursor) {
    try {
      final int _showId = CursorUtil.getColumnIndexOrThrow(_cursor, "showId");
      final int _sortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _title = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _subtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
      final int _description = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _heroImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "heroImageUrl");
      final int _imageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _airTimeStart = CursorUtil.getColumnIndexOrThrow(_cursor, "airTimeStart");
      final int _airTimeEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "airTimeEnd");
      final int _airTimeWeekDay = CursorUtil.getColumnIndexOrThrow(_cursor, "airTimeWeekDay");
      final int _supportsTalk = CursorUtil.getColumnIndexOrThrow(_cursor, "supportsTalk");
      final int _baseShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "baseShowId");
      final int _pushNotificationTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "pushNotificationTopic");
      // Sized to the cursor's row count so the list does not grow while it is filled.
      final List<ShowProfile> _result = new ArrayList<ShowProfile>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Any nonzero integer reads as true, 0 as false, and NULL stays null, mirroring the 1, 0
        // or NULL written by the insertion adapter.
        final Boolean _tmpSupportsTalk = _cursor.isNull(_supportsTalk) ? null : _cursor.getInt(_supportsTalk) != 0;
        _result.add(new ShowProfile(
            _cursor.getLong(_showId),
            _cursor.getLong(_sortOrder),
            getString(_cursor, _title),
            getString(_cursor, _subtitle),
            getString(_cursor, _description),
            getString(_cursor, _heroImageUrl),
            getString(_cursor, _imageUrl),
            getString(_cursor, _airTimeStart),
            getString(_cursor, _airTimeEnd),
            getString(_cursor, _airTimeWeekDay),
            _tmpSupportsTalk,
            getString(_cursor, _baseShowId),
            getString(_cursor, _pushNotificationTopic)));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}

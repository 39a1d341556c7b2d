/*
 * Reads and writes the show_video table for the EpisodeDao contract through the Room runtime. The
 * constructor builds two reusable statements, one insert and one delete. insertAll and deleteAll
 * run these inside explicit transactions on Room's coroutine executor. Each list query goes
 * through observe, which turns a one-shot read into a Flow that reruns whenever show_video
 * changes, while getById reads once. All reads share read and readShowVideos, which map cursor
 * rows to ShowVideo by column name.
 */
package video.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.video.mapping.ShowVideo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room-style DAO for the show_video table (the episodes of EpisodeDao).
 */
public final class ShowVideoDao extends EpisodeDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<ShowVideo> insertionAdapter;

  public final SharedSQLiteStatement deleteAdapter;

  public ShowVideoDao(RoomDatabase database) {
    this.database = database;
    // The column order in the INSERT must match bind indexes 1 to 12 below. OR IGNORE skips a row
    // that breaks a table constraint, such as a duplicate key, instead of failing the whole batch.
    this.insertionAdapter = new EntityInsertionAdapter<ShowVideo>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `show_video` (`mediaId`,`type`,`showId`,`mediaUrl`,`title`,`imageUrl`,`preRollAdUrl`,`showName`,`durationSeconds`,`broadcastTimeEpochSeconds`,`broadcastTime`,`featuredLabelColor`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ShowVideo entity) {
        statement.bindString(1, entity.getMediaId());
        statement.bindString(2, entity.getType());
        // Nullable fields (showId, preRollAdUrl and broadcastTimeEpochSeconds) bind SQL NULL
        // explicitly, because bindLong would have to unbox a null Long.
        if (entity.getShowId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getShowId());
        }
        statement.bindString(4, entity.getMediaUrl());
        statement.bindString(5, entity.getTitle());
        statement.bindString(6, entity.getImageUrl());
        if (entity.getPreRollAdUrl() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getPreRollAdUrl());
        }
        statement.bindString(8, entity.getShowName());
        statement.bindLong(9, entity.getDurationSeconds());
        if (entity.getBroadcastTimeEpochSeconds() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getBroadcastTimeEpochSeconds());
        }
        statement.bindString(11, entity.getBroadcastTime());
        statement.bindString(12, entity.getFeaturedLabelColor());
      }
    };
    // A shared statement that empties the whole table. It is compiled once and reused across
    // deleteAll calls through acquire and release.
    this.deleteAdapter = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM show_video";
      }
    };
  }

  @Override
  public Object insertAll(final List<ShowVideo> episodes, final Continuation<? super Unit> $completion) {
    // The true flag runs the callable in Room's transaction context. The explicit begin, success
    // and end calls make the whole list commit together, so a failure on any row rolls back every
    // row of this call.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        database.beginTransaction();
        try {
          insertionAdapter.insert(episodes);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // The statement is released in the outer finally, after the transaction ends, so it goes
        // back for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = deleteAdapter.acquire();
        try {
          database.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
          }
        } finally {
          deleteAdapter.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<ShowVideo>> getAll() {
    // Rows with a null broadcastTimeEpochSeconds sort last here, because SQLite treats NULL as
    // smaller than any value.
    return observe(RoomSQLiteQuery.acquire("SELECT * FROM show_video ORDER BY broadcastTimeEpochSeconds DESC", 0));
  }

  @Override
  public Flow<List<ShowVideo>> getPage(final int page) {
    // Pages are zero-based with a fixed size of 20 rows. Page 0 gives rows 1 to 20, and page 2
    // skips 40 rows and gives rows 41 to 60. A page past the end emits an empty list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM show_video ORDER BY broadcastTimeEpochSeconds DESC LIMIT 20 OFFSET ? * 20", 1);
    _statement.bindLong(1, page);
    return observe(_statement);
  }

  @Override
  public Flow<List<ShowVideo>> getVideosSince(final long timestamp) {
    // The comparison is strict and ascending, so a video at exactly timestamp is left out. Rows
    // with a null broadcast time never match.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM show_video WHERE broadcastTimeEpochSeconds > ? ORDER BY broadcastTimeEpochSeconds ASC", 1);
    _statement.bindLong(1, timestamp);
    return observe(_statement);
  }

  @Override
  public Flow<List<ShowVideo>> getVideosByShowId(final long showId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM show_video WHERE showId = ? ORDER BY broadcastTimeEpochSeconds DESC", 1);
    _statement.bindLong(1, showId);
    return observe(_statement);
  }

  @Override
  public Object getById(final String id, final Continuation<? super ShowVideo> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM show_video WHERE mediaId = ? LIMIT 1", 1);
    _statement.bindString(1, id);
    // A one-shot read with a cancellation signal, so cancelling the coroutine can abort the query.
    // An empty result yields null.
    return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal(), new Callable<ShowVideo>() {
      @Override
      public ShowVideo call() {
        final List<ShowVideo> _list = read(_statement);
        _statement.release();
        return _list.isEmpty() ? null : _list.get(0);
      }
    }, $completion);
  }

  @Override
  public Flow<List<ShowVideo>> searchEpisodes(final String query, final int limit) {
    // The bound text is wrapped in % on both sides, so it matches anywhere in the title. An empty
    // query matches every row that has a title, up to limit.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM show_video WHERE title LIKE '%' || ? || '%' LIMIT ?", 2);
    _statement.bindString(1, query);
    _statement.bindLong(2, limit);
    return observe(_statement);
  }

  @Override
  public Flow<List<ShowVideo>> getVideosAfterAPointInTime(final long timestamp, final int limit) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM show_video WHERE broadcastTimeEpochSeconds > ? ORDER BY broadcastTimeEpochSeconds ASC LIMIT ?", 2);
    _statement.bindLong(1, timestamp);
    _statement.bindLong(2, limit);
    return observe(_statement);
  }

  private Flow<List<ShowVideo>> observe(final RoomSQLiteQuery _statement) {
    // Room reruns call each time a write touches show_video and emits the new list. The statement
    // is released only in finalize because every rerun needs it still bound.
    return CoroutinesRoom.createFlow(database, false, new String[] {"show_video"}, new Callable<List<ShowVideo>>() {
      @Override
      public List<ShowVideo> call() {
        return read(_statement);
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /** Reads every row of the query as a ShowVideo; shared with TodayFeaturedDaoImpl. */
  public static List<ShowVideo> readShowVideos(final Cursor _cursor) {
    // Indexes are looked up once by name and throw if a column is absent. Any query fed here must
    // therefore select all twelve columns, as SELECT * does.
    final int _mediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
    final int _type = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    final int _showId = CursorUtil.getColumnIndexOrThrow(_cursor, "showId");
    final int _mediaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaUrl");
    final int _title = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
    final int _imageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
    final int _preRollAdUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "preRollAdUrl");
    final int _showName = CursorUtil.getColumnIndexOrThrow(_cursor, "showName");
    final int _duration = CursorUtil.getColumnIndexOrThrow(_cursor, "durationSeconds");
    final int _epoch = CursorUtil.getColumnIndexOrThrow(_cursor, "broadcastTimeEpochSeconds");
    final int _broadcastTime = CursorUtil.getColumnIndexOrThrow(_cursor, "broadcastTime");
    final int _labelColor = CursorUtil.getColumnIndexOrThrow(_cursor, "featuredLabelColor");
    // The list is presized to the row count. The loop starts from the cursor's current position,
    // which for a fresh cursor is before the first row.
    final List<ShowVideo> _result = new ArrayList<ShowVideo>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      _result.add(new ShowVideo(
          _cursor.getString(_mediaId),
          _cursor.getString(_type),
          _cursor.isNull(_showId) ? null : _cursor.getLong(_showId),
          _cursor.getString(_mediaUrl),
          _cursor.getString(_title),
          _cursor.getString(_imageUrl),
          _cursor.isNull(_preRollAdUrl) ? null : _cursor.getString(_preRollAdUrl),
          _cursor.getString(_showName),
          _cursor.getLong(_duration),
          _cursor.isNull(_epoch) ? null : _cursor.getLong(_epoch),
          _cursor.getString(_broadcastTime),
          _cursor.getString(_labelColor)));
    }
    return _result;
  }

  private List<ShowVideo> read(final RoomSQLiteQuery _statement) {
    // The cursor is closed in finally, so it is freed even if mapping a row throws. The statement
    // itself stays with the caller.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      return readShowVideos(_cursor);
    } finally {
      _cursor.close();
    }
  }

  /**
   * No type converters are needed, because every column binds as a String, a long or a nullable
   * long.
   */
  public static List<Class<?>> requiredConverters() {
    return Collections.emptyList();
  }
}

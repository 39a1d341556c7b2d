/*
 * Stores explore show sections in the video_explore_show_section table through Room and hands them
 * to Kotlin coroutine callers. The two writes, a bulk insert-or-replace and a delete of every row,
 * are suspending calls that each run inside one transaction. Reads are exposed as Flows that
 * re-run their query whenever that table is invalidated, so observers see each committed write.
 * All three columns are plain strings that may be null on both the write and read side, so a
 * section round-trips with its nulls intact. The database, the insertion adapter and the shared
 * delete statement are created once in the constructor and reused by every call.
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

import app.video.mapping.VideoExploreShowSection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class ExploreShowSectionDao_Impl extends ShowDao {
  /**
   * Shared by every query and transaction below; both adapters are bound to this same instance, so
   * their statements run against it.
   */
  public final RoomDatabase database;

  public final EntityInsertionAdapter<VideoExploreShowSection> insertionAdapter;

  public final SharedSQLiteStatement deleteAdapter;

  public ExploreShowSectionDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<VideoExploreShowSection>(database) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row that collides with an existing one on a unique or primary
        // key replaces that row instead of failing, so reinserting a section with the same key
        // overwrites it.
        return "INSERT OR REPLACE INTO `video_explore_show_section` (`type`,`title`,`showIdList`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, VideoExploreShowSection entity) {
        // Placeholders are 1-based and follow the column order in the INSERT above; each null
        // field binds SQL NULL rather than an empty string.
        if (entity.getType() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getType());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getShowIdList() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getShowIdList());
        }
      }
    };
    // Compiled once and handed out through acquire and release, so repeated deleteAll calls reuse
    // one statement; the newlines and spaces around the SQL are ignored by SQLite.
    this.deleteAdapter = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "        DELETE FROM video_explore_show_section\n"
                + "    ";
        return _query;
      }
    };
  }

  @Override
  public Object insertAll(final List<VideoExploreShowSection> sections,
      final Continuation<? super Unit> $completion) {
    // The true flag asks Room to run the callable in a transaction context; the result is
    // delivered through the continuation, which is why the method returns Object.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // All rows go in under one transaction: if any insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back the whole list; an empty list commits nothing.
        database.beginTransaction();
        try {
          insertionAdapter.insert(sections);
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
        // Paired with the release in the outer finally, so the shared statement goes back even
        // when the delete or the transaction throws.
        final SupportSQLiteStatement _stmt = deleteAdapter.acquire();
        try {
          database.beginTransaction();
          try {
            // No WHERE clause, so every row is removed; Flows from getAll and getById then
            // re-query and emit an empty list and null respectively.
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
  public Flow<List<VideoExploreShowSection>> getAll() {
    final String _sql = "\n"
            + "        SELECT * from video_explore_show_section\n"
            + "    ";
    // Acquired once with no arguments and reused for every emission of the Flow; it returns to the
    // pool in finalize below, not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name array tells Room which table's invalidations trigger a rerun of the callable.
    return CoroutinesRoom.createFlow(database, false, new String[] {"video_explore_show_section"},
        new Callable<List<VideoExploreShowSection>>() {
      @Override
      public List<VideoExploreShowSection> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfShowIds = CursorUtil.getColumnIndexOrThrow(_cursor, "showIdList");
          // getCount presizes the list; a table with no rows gives an empty list, never null.
          final List<VideoExploreShowSection> _result = new ArrayList<VideoExploreShowSection>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VideoExploreShowSection _item;
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpShowIds;
            if (_cursor.isNull(_cursorIndexOfShowIds)) {
              _tmpShowIds = null;
            } else {
              _tmpShowIds = _cursor.getString(_cursorIndexOfShowIds);
            }
            _item = new VideoExploreShowSection(_tmpType,_tmpTitle,_tmpShowIds);
            _result.add(_item);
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

  @Override
  public Flow<VideoExploreShowSection> getById(final String type) {
    final String _sql = "\n"
            + "        SELECT * from video_explore_show_section\n"
            + "        WHERE type = ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding null makes the filter type = NULL, which never matches in SQL, so the Flow then
    // emits only null.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    return CoroutinesRoom.createFlow(database, false, new String[] {"video_explore_show_section"},
        new Callable<VideoExploreShowSection>() {
      @Override
      public VideoExploreShowSection call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfShowIds = CursorUtil.getColumnIndexOrThrow(_cursor, "showIdList");
          final VideoExploreShowSection _result;
          // Only the first row is read; if the query finds none, the emitted value is null.
          if (_cursor.moveToFirst()) {
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpShowIds;
            if (_cursor.isNull(_cursorIndexOfShowIds)) {
              _tmpShowIds = null;
            } else {
              _tmpShowIds = _cursor.getString(_cursorIndexOfShowIds);
            }
            _result = new VideoExploreShowSection(_tmpType,_tmpTitle,_tmpShowIds);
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

  /**
   * Empty because each column maps directly to a String without any custom type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

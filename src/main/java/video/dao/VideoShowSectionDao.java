/*
 * Stores and reads video show sections in the video_show_section table through Room. Each row
 * holds a region id, a title, a media id list kept as one string, and a sort order. insertShows
 * and deleteAll are suspending writes, each run inside a transaction. The two lookups return Flows
 * keyed by region, or by region and title, that query again whenever the table changes. All
 * members share the RoomDatabase from the constructor, and the binder's indexes must follow the
 * column order of the insert SQL.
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

import app.video.mapping.VideoShowSection;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoShowSectionDao extends ShowSectionDao {
  public final RoomDatabase database;

  // Binds a section to the four insert placeholders: the three strings get bindNull when absent,
  // while sortOrder is a primitive int bound as a long.
  public final EntityInsertionAdapter<VideoShowSection> insertionAdapter;

  public final SharedSQLiteStatement clearStatement;

  public VideoShowSectionDao(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<VideoShowSection>(database) {
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final VideoShowSection entity) {
        if (entity.getRegionId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getRegionId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getMediaIdsList() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getMediaIdsList());
        }
        statement.bindLong(4, entity.getSortOrder());
      }

      @Override
      public String createQuery() {
        // A row that conflicts on a unique or primary key constraint replaces the stored one
        // instead of failing.
        return "INSERT OR REPLACE INTO `video_show_section` (`regionId`,`title`,`mediaIdsList`,`sortOrder`) VALUES (?,?,?,?)";
      }
    };
    this.clearStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String query = "\n"
                + "        DELETE FROM video_show_section\n"
                + "    ";
        return query;
      }
    };
  }

  // Empties video_show_section in one transaction and discards the deleted-row count, returning
  // Unit. The shared statement is acquired before the transaction and released in the outer
  // finally, so it is returned even when the delete fails and rolls back.
  @Override
  public Object deleteAll(final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        final SupportSQLiteStatement _stmt = clearStatement.acquire();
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
          clearStatement.release(_stmt);
        }
      }
    }, p1);
  }

  // Emits the sections of one region sorted by ascending sortOrder, and emits again after each
  // write to the table. A null regionId binds NULL, and regionId = NULL is never true, so the Flow
  // then emits empty lists.
  @Override
  public Flow<List<VideoShowSection>> getShowsByRegionCode(final String regionId) {
    final String _sql = "\n"
            + "        SELECT * from video_show_section\n"
            + "        WHERE regionId = ?\n"
            + "        ORDER BY sortOrder\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (regionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, regionId);
    }
    return CoroutinesRoom.createFlow(database, false, new String[] {"video_show_section"}, new Callable<List<VideoShowSection>>() {
      @Override
      public List<VideoShowSection> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "regionId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfMediaIdsList = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaIdsList");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          // Capacity is taken from the row count; a region with no sections yields an empty list
          // rather than null.
          final List<VideoShowSection> _result = new ArrayList<VideoShowSection>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VideoShowSection _item;
            final String _tmpRegionId;
            if (_cursor.isNull(_cursorIndexOfRegionId)) {
              _tmpRegionId = null;
            } else {
              _tmpRegionId = _cursor.getString(_cursorIndexOfRegionId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpMediaIdsList;
            if (_cursor.isNull(_cursorIndexOfMediaIdsList)) {
              _tmpMediaIdsList = null;
            } else {
              _tmpMediaIdsList = _cursor.getString(_cursorIndexOfMediaIdsList);
            }
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            _item = new VideoShowSection(_tmpRegionId,_tmpTitle,_tmpMediaIdsList,_tmpSortOrder);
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

  // Emits the section matching both region and title, or null when none does. If several rows
  // match, ORDER BY sortOrder puts the smallest sortOrder first and only that row is read; for
  // orders 3 and 1, the row with 1 is emitted.
  @Override
  public Flow<VideoShowSection> getShowByRegionCodeAndTitle(final String regionId,
      final String title) {
    final String _sql = "\n"
            + "        SELECT * from video_show_section\n"
            + "        WHERE regionId = ?\n"
            + "        AND title = ?\n"
            + "        ORDER BY sortOrder\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (regionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, regionId);
    }
    // Slots are 1-based and follow the placeholders' order in the SQL: region first, then title.
    _argIndex = 2;
    if (title == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, title);
    }
    return CoroutinesRoom.createFlow(database, false, new String[] {"video_show_section"}, new Callable<VideoShowSection>() {
      @Override
      public VideoShowSection call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "regionId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfMediaIdsList = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaIdsList");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final VideoShowSection _result;
          if(_cursor.moveToFirst()) {
            final String _tmpRegionId;
            if (_cursor.isNull(_cursorIndexOfRegionId)) {
              _tmpRegionId = null;
            } else {
              _tmpRegionId = _cursor.getString(_cursorIndexOfRegionId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpMediaIdsList;
            if (_cursor.isNull(_cursorIndexOfMediaIdsList)) {
              _tmpMediaIdsList = null;
            } else {
              _tmpMediaIdsList = _cursor.getString(_cursorIndexOfMediaIdsList);
            }
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            _result = new VideoShowSection(_tmpRegionId,_tmpTitle,_tmpMediaIdsList,_tmpSortOrder);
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
        // Returns the two-argument query to Room's pool only once the Flow's callable is
        // collected, since each rerun reuses its bindings.
        _statement.release();
      }
    });
  }

  // Inserts the whole list in one transaction; if any row fails, endTransaction runs without the
  // success mark and none of the list is kept.
  @Override
  public Object insertShows(final List<VideoShowSection> shows,
      final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        database.beginTransaction();
        try {
          insertionAdapter.insert(shows);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, p1);
  }

  // No type converters are needed, because every column maps directly to a String or an int.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

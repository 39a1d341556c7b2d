/*
 * Persists featured video entries in the video_featured table through Room and serves them
 * filtered by region to Kotlin coroutine callers. insertAll and deleteAll are suspending writes
 * that each run one transaction, and getByRegionId returns a Flow that re-runs its filtered query
 * whenever the table is invalidated, so observers see each committed write. Each entity spans
 * fifteen columns: the strings and the show id keep their nulls, start and end are stored as plain
 * longs, and the two flags are stored as the integers 1 or 0. The insertion adapter and delete
 * statement are built once in the constructor and reused by every call.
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

import app.video.mapping.VideoFeatured;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class FeaturedVideoDao_Impl extends FeaturedVideoDao {
  /**
   * Shared by every query and transaction below; both adapters are bound to this same instance.
   */
  public final RoomDatabase database;

  public final EntityInsertionAdapter<VideoFeatured> insertionAdapter;

  public final SharedSQLiteStatement deleteAdapter;

  public FeaturedVideoDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<VideoFeatured>(database) {
      @Override
      public String createQuery() {
        // The fifteen placeholders follow this column list, and the 1-based indexes in bind below
        // must stay aligned with it; INSERT OR REPLACE makes a row that collides on a unique or
        // primary key overwrite the stored one.
        return "INSERT OR REPLACE INTO `video_featured` (`mediaId`,`showId`,`type`,`regionId`,`title`,`subtitle`,`imageUrl`,`mediaUrl`,`preRollAdUrl`,`label`,`start`,`end`,`labelBackgroundColor`,`autoPlay`,`showLiveIndicator`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, VideoFeatured entity) {
        // Each nullable string binds SQL NULL when absent rather than an empty string.
        if (entity.getMediaId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getMediaId());
        }
        if (entity.getShowId() == null) {
          statement.bindNull(2);
        } else {
          // getShowId yields a boxed value here; it is unboxed into bindLong only after the null
          // check, so a missing show id stays SQL NULL instead of becoming 0.
          statement.bindLong(2, entity.getShowId());
        }
        if (entity.getType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getType());
        }
        if (entity.getRegionId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getRegionId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTitle());
        }
        if (entity.getSubtitle() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getSubtitle());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getImageUrl());
        }
        if (entity.getMediaUrl() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getMediaUrl());
        }
        if (entity.getPreRollAdUrl() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getPreRollAdUrl());
        }
        if (entity.getLabel() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getLabel());
        }
        // start and end are primitive longs with no null branch, so they are always written as
        // numbers.
        statement.bindLong(11, entity.getStart());
        statement.bindLong(12, entity.getEnd());
        if (entity.getLabelBackgroundColor() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getLabelBackgroundColor());
        }
        // Booleans are stored as integers, true as 1 and false as 0, and getByRegionId reads them
        // back by comparing with 0.
        final int _tmp = entity.getAutoPlay() ? 1 : 0;
        statement.bindLong(14, _tmp);
        final int _tmp_1 = entity.getShowLiveIndicator() ? 1 : 0;
        statement.bindLong(15, _tmp_1);
      }
    };
    // Compiled once and lent out through acquire and release, so repeated deleteAll calls reuse
    // one statement.
    this.deleteAdapter = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "        DELETE FROM video_featured\n"
                + "    ";
        return _query;
      }
    };
  }

  @Override
  public Object insertAll(final List<VideoFeatured> videos,
      final Continuation<? super Unit> $completion) {
    // The true flag asks Room to run the callable in a transaction context; the Unit result is
    // delivered through the continuation, hence the Object return type.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // One transaction for the whole list: if any row fails, setTransactionSuccessful is
        // skipped and endTransaction rolls back every row; an empty list commits nothing.
        database.beginTransaction();
        try {
          insertionAdapter.insert(videos);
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
        // Released in the outer finally so the shared statement is returned even if the delete or
        // the transaction throws.
        final SupportSQLiteStatement _stmt = deleteAdapter.acquire();
        try {
          database.beginTransaction();
          try {
            // No WHERE clause, so rows of every region are removed; each open getByRegionId Flow
            // then re-queries and emits an empty list.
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
  public Flow<List<VideoFeatured>> getByRegionId(final String regionId) {
    final String _sql = "\n"
            + "            SELECT * FROM  video_featured\n"
            + "            WHERE regionId = ?\n"
            + "        ";
    // Acquired with one argument slot and reused for every emission of the Flow; it goes back to
    // the pool in finalize below, not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null regionId makes the filter regionId = NULL, which never matches in SQL, so the Flow
    // emits empty lists.
    if (regionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, regionId);
    }
    // Only invalidations of video_featured trigger a rerun, whichever region was written.
    return CoroutinesRoom.createFlow(database, false, new String[] {"video_featured"},
        new Callable<List<VideoFeatured>>() {
      @Override
      public List<VideoFeatured> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Positions are looked up by name on each run instead of assumed from SELECT *, and
          // getColumnIndexOrThrow throws if any of the fifteen names is missing from the result.
          final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "showId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "regionId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfMediaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaUrl");
          final int _cursorIndexOfPreRollAdUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "preRollAdUrl");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
          final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
          final int _cursorIndexOfLabelBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "labelBackgroundColor");
          final int _cursorIndexOfAutoPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "autoPlay");
          final int _cursorIndexOfShowLiveIndicator = CursorUtil.getColumnIndexOrThrow(_cursor, "showLiveIndicator");
          // getCount presizes the list; a region with no rows gives an empty list, never null.
          final List<VideoFeatured> _result = new ArrayList<VideoFeatured>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VideoFeatured _item;
            final String _tmpMediaId;
            if (_cursor.isNull(_cursorIndexOfMediaId)) {
              _tmpMediaId = null;
            } else {
              _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
            }
            // Read into a boxed Long so a stored NULL comes back as null, matching the skipped
            // bindLong on insert.
            final Long _tmpShowId;
            if (_cursor.isNull(_cursorIndexOfShowId)) {
              _tmpShowId = null;
            } else {
              _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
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
            final String _tmpSubtitle;
            if (_cursor.isNull(_cursorIndexOfSubtitle)) {
              _tmpSubtitle = null;
            } else {
              _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpMediaUrl;
            if (_cursor.isNull(_cursorIndexOfMediaUrl)) {
              _tmpMediaUrl = null;
            } else {
              _tmpMediaUrl = _cursor.getString(_cursorIndexOfMediaUrl);
            }
            final String _tmpPreRollAdUrl;
            if (_cursor.isNull(_cursorIndexOfPreRollAdUrl)) {
              _tmpPreRollAdUrl = null;
            } else {
              _tmpPreRollAdUrl = _cursor.getString(_cursorIndexOfPreRollAdUrl);
            }
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            // start and end are read with getLong without an isNull check, mirroring their
            // unconditional write.
            final long _tmpStart;
            _tmpStart = _cursor.getLong(_cursorIndexOfStart);
            final long _tmpEnd;
            _tmpEnd = _cursor.getLong(_cursorIndexOfEnd);
            final String _tmpLabelBackgroundColor;
            if (_cursor.isNull(_cursorIndexOfLabelBackgroundColor)) {
              _tmpLabelBackgroundColor = null;
            } else {
              _tmpLabelBackgroundColor = _cursor.getString(_cursorIndexOfLabelBackgroundColor);
            }
            final boolean _tmpAutoPlay;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAutoPlay);
            // Any nonzero stored value reads as true, so 1 gives true and 0 gives false.
            _tmpAutoPlay = _tmp != 0;
            final boolean _tmpShowLiveIndicator;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfShowLiveIndicator);
            _tmpShowLiveIndicator = _tmp_1 != 0;
            // Fields are supplied in the same order as the INSERT column list; reordering either
            // side must keep the two in step.
            _item = new VideoFeatured(_tmpMediaId,_tmpShowId,_tmpType,_tmpRegionId,_tmpTitle,_tmpSubtitle,_tmpImageUrl,_tmpMediaUrl,_tmpPreRollAdUrl,_tmpLabel,_tmpStart,_tmpEnd,_tmpLabelBackgroundColor,_tmpAutoPlay,_tmpShowLiveIndicator);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the shared query to the pool when the callable is collected, ending its reuse
      // across emissions.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Empty because each column is a String, a long or a boolean handled inline without any custom
   * type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

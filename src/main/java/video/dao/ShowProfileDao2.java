/*
 * Stores and reads show profiles in the show_profile table through Room, mapping each ten-column
 * row to and from an ElteTor. The bulk insert-or-replace and the delete-all are suspending writes,
 * each run inside a transaction. countAll is a one-shot suspending read. The lookup by id and the
 * three substring searches return Flows that run their query again whenever show_profile is
 * invalidated. All members share the one RoomDatabase passed to the constructor, and the column
 * names used by the insert SQL, the binder and every cursor read must stay in step.
 */
package video.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.video.mapping.ElteTor;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ShowProfileDao2 extends ShowProfileDao {
  // Every statement, transaction and Flow here runs against this database; the insert adapter and
  // the shared delete statement are tied to it in the constructor.
  public final RoomDatabase database;

  // Binds one ElteTor to the ten placeholders of the insert statement. The bind indexes
  // are 1-based and must follow the column order of the SQL text.
  public final EntityInsertionAdapter<ElteTor> insertionAdapter;

  // Reusable compiled DELETE; each use must pair acquire with release so the statement can be
  // handed out again.
  public final SharedSQLiteStatement clearStatement;

  // Builds the insert adapter and the delete statement once per instance, so every later call
  // reuses them instead of rebuilding their SQL.
  public ShowProfileDao2(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<ElteTor>(database) {
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final ElteTor entity) {
        // showId is a primitive long, so it is bound without a null check; every other column is a
        // nullable string and gets bindNull when absent.
        statement.bindLong(1, entity.getShowId());
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getSubtitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSubtitle());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDescription());
        }
        if (entity.getHeroImageUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getHeroImageUrl());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getImageUrl());
        }
        if (entity.getAirTimeStart() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getAirTimeStart());
        }
        if (entity.getAirTimeEnd() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getAirTimeEnd());
        }
        if (entity.getAirTimeWeekDay() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getAirTimeWeekDay());
        }
        if (entity.getBackgroundImageUrl() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getBackgroundImageUrl());
        }
      }

      @Override
      public String createQuery() {
        // A row that conflicts with a stored row on a unique or primary key constraint replaces it
        // instead of failing; the ten column names here must keep the order of bind indexes 1 to
        // 10 above.
        return "INSERT OR REPLACE INTO `show_profile` (`showId`,`title`,`subtitle`,`description`,`heroImageUrl`,`imageUrl`,`airTimeStart`,`airTimeEnd`,`airTimeWeekDay`,`backgroundImageUrl`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.clearStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // The newline and padding are only whitespace to SQLite; with no WHERE clause the
        // statement removes every row.
        final String query = "\n"
                + "        DELETE FROM show_profile\n"
                + "    ";
        return query;
      }
    };
  }

  // Deletes every profile and returns the number of deleted rows.
  @Override
  public Object deleteAll(final Continuation<? super Integer> p1) {
    // The true argument runs the callable on Room's transaction dispatcher rather than the
    // caller's thread, and the call suspends until the count is returned.
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        // Acquired before beginTransaction so the outer finally always hands the statement back,
        // even if starting the transaction throws.
        final SupportSQLiteStatement _stmt = clearStatement.acquire();
        try {
          database.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            // Marks the delete for commit; if executeUpdateDelete throws, this is skipped and
            // endTransaction rolls the delete back.
            database.setTransactionSuccessful();
            return _result;
          } finally {
            database.endTransaction();
          }
        } finally {
          clearStatement.release(_stmt);
        }
      }
    }, p1);
  }

  // Emits the profile whose showId matches, or null when no row does; if several rows match, only
  // the first cursor row is used. Because the Flow queries again after each write to show_profile,
  // a collector sees later inserts and deletes without calling again.
  @Override
  public Flow<ElteTor> getById(final long showId) {
    final String _sql = "\n"
            + "        SELECT * FROM show_profile\n"
            + "        WHERE showId = ?\n"
            + "    ";
    // The pooled query has one argument slot. It is bound once here and reused by every rerun of
    // the Flow, so it is released only in finalize rather than after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, showId);
    // false means the read is not wrapped in a transaction; the table-name array is what Room
    // watches to decide when to rerun the query.
    return CoroutinesRoom.createFlow(database, false, new String[] {"show_profile"}, new Callable<ElteTor>() {
      @Override
      public ElteTor call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Columns are looked up by name, so SELECT * still maps correctly if the table's column
          // order differs; a missing column throws IllegalArgumentException instead of reading the
          // wrong value.
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "showId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfHeroImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "heroImageUrl");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfAirTimeStart = CursorUtil.getColumnIndexOrThrow(_cursor, "airTimeStart");
          final int _cursorIndexOfAirTimeEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "airTimeEnd");
          final int _cursorIndexOfAirTimeWeekDay = CursorUtil.getColumnIndexOrThrow(_cursor, "airTimeWeekDay");
          final int _cursorIndexOfBackgroundImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundImageUrl");
          final ElteTor _result;
          // moveToFirst returns false on an empty result, which becomes a null emission rather
          // than an exception.
          if(_cursor.moveToFirst()) {
            final long _tmpShowId;
            _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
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
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpHeroImageUrl;
            if (_cursor.isNull(_cursorIndexOfHeroImageUrl)) {
              _tmpHeroImageUrl = null;
            } else {
              _tmpHeroImageUrl = _cursor.getString(_cursorIndexOfHeroImageUrl);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpAirTimeStart;
            if (_cursor.isNull(_cursorIndexOfAirTimeStart)) {
              _tmpAirTimeStart = null;
            } else {
              _tmpAirTimeStart = _cursor.getString(_cursorIndexOfAirTimeStart);
            }
            final String _tmpAirTimeEnd;
            if (_cursor.isNull(_cursorIndexOfAirTimeEnd)) {
              _tmpAirTimeEnd = null;
            } else {
              _tmpAirTimeEnd = _cursor.getString(_cursorIndexOfAirTimeEnd);
            }
            final String _tmpAirTimeWeekDay;
            if (_cursor.isNull(_cursorIndexOfAirTimeWeekDay)) {
              _tmpAirTimeWeekDay = null;
            } else {
              _tmpAirTimeWeekDay = _cursor.getString(_cursorIndexOfAirTimeWeekDay);
            }
            final String _tmpBackgroundImageUrl;
            if (_cursor.isNull(_cursorIndexOfBackgroundImageUrl)) {
              _tmpBackgroundImageUrl = null;
            } else {
              _tmpBackgroundImageUrl = _cursor.getString(_cursorIndexOfBackgroundImageUrl);
            }
            // Values are passed in the same order as the insert's column list; swapping two string
            // arguments would compile and silently mix up fields.
            _result = new ElteTor(_tmpShowId,_tmpTitle,_tmpSubtitle,_tmpDescription,_tmpHeroImageUrl,_tmpImageUrl,_tmpAirTimeStart,_tmpAirTimeEnd,_tmpAirTimeWeekDay,_tmpBackgroundImageUrl);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query only when the Callable is garbage collected, since the Flow may
      // rerun it until then.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Returns the row count of show_profile once, without watching later changes. count(*) always
  // yields one non-null row, so the null branches below are not reached for this SQL; an empty
  // table gives 0.
  @Override
  public Object countAll(final Continuation<? super Integer> p1) {
    final String _sql = "\n"
            + "        SELECT count(*) FROM show_profile\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cancellation signal lets Room abort the running query when the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released right after the single run, unlike the Flow queries, because this statement
          // is never executed again.
          _statement.release();
        }
      }
    }, p1);
  }

  // Writes every entity of the list in one transaction, so if any insert throws, none of the rows
  // are kept. An empty list commits without changes. Each entity goes through the
  // insert-or-replace binder above.
  @Override
  public Object insertAll(final List<ElteTor> entities,
      final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        database.beginTransaction();
        try {
          insertionAdapter.insert(entities);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, p1);
  }

  // Emits every profile whose description contains the text anywhere, in whatever order SQLite
  // returns them. For example "ship" matches "A ship at sea" and "Friendship"; SQLite's default
  // LIKE ignores case for ASCII letters, so "SHIP" matches as well. An empty string matches every
  // row with a non-null description.
  @Override
  public Flow<List<ElteTor>> searchByKeywords(final String description) {
    final String _sql = "\n"
            + "              SELECT * from show_profile\n"
            + "              WHERE  description LIKE '%' || ? || '%'\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // For a null argument, '%' || NULL || '%' evaluates to NULL, and LIKE NULL is never true, so
    // the Flow emits empty lists.
    if (description == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, description);
    }
    return CoroutinesRoom.createFlow(database, false, new String[] {"show_profile"}, new Callable<List<ElteTor>>() {
      @Override
      public List<ElteTor> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "showId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfHeroImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "heroImageUrl");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfAirTimeStart = CursorUtil.getColumnIndexOrThrow(_cursor, "airTimeStart");
          final int _cursorIndexOfAirTimeEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "airTimeEnd");
          final int _cursorIndexOfAirTimeWeekDay = CursorUtil.getColumnIndexOrThrow(_cursor, "airTimeWeekDay");
          final int _cursorIndexOfBackgroundImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundImageUrl");
          // Capacity comes from the row count so the list does not grow while filling; an empty
          // result gives an empty list, never null.
          final List<ElteTor> _result = new ArrayList<ElteTor>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ElteTor _item;
            final long _tmpShowId;
            _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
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
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpHeroImageUrl;
            if (_cursor.isNull(_cursorIndexOfHeroImageUrl)) {
              _tmpHeroImageUrl = null;
            } else {
              _tmpHeroImageUrl = _cursor.getString(_cursorIndexOfHeroImageUrl);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpAirTimeStart;
            if (_cursor.isNull(_cursorIndexOfAirTimeStart)) {
              _tmpAirTimeStart = null;
            } else {
              _tmpAirTimeStart = _cursor.getString(_cursorIndexOfAirTimeStart);
            }
            final String _tmpAirTimeEnd;
            if (_cursor.isNull(_cursorIndexOfAirTimeEnd)) {
              _tmpAirTimeEnd = null;
            } else {
              _tmpAirTimeEnd = _cursor.getString(_cursorIndexOfAirTimeEnd);
            }
            final String _tmpAirTimeWeekDay;
            if (_cursor.isNull(_cursorIndexOfAirTimeWeekDay)) {
              _tmpAirTimeWeekDay = null;
            } else {
              _tmpAirTimeWeekDay = _cursor.getString(_cursorIndexOfAirTimeWeekDay);
            }
            final String _tmpBackgroundImageUrl;
            if (_cursor.isNull(_cursorIndexOfBackgroundImageUrl)) {
              _tmpBackgroundImageUrl = null;
            } else {
              _tmpBackgroundImageUrl = _cursor.getString(_cursorIndexOfBackgroundImageUrl);
            }
            _item = new ElteTor(_tmpShowId,_tmpTitle,_tmpSubtitle,_tmpDescription,_tmpHeroImageUrl,_tmpImageUrl,_tmpAirTimeStart,_tmpAirTimeEnd,_tmpAirTimeWeekDay,_tmpBackgroundImageUrl);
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

  // Uses the same substring match as searchByKeywords, but on subtitle; rows with a null subtitle
  // never match. A % or _ inside the argument acts as a LIKE wildcard, so "a_c" also matches
  // "abc".
  @Override
  public Flow<List<ElteTor>> searchBySubtitle(final String subtitle) {
    final String _sql = "\n"
            + "              SELECT * from show_profile\n"
            + "              WHERE  subtitle LIKE '%' || ? || '%'\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (subtitle == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subtitle);
    }
    return CoroutinesRoom.createFlow(database, false, new String[] {"show_profile"}, new Callable<List<ElteTor>>() {
      @Override
      public List<ElteTor> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "showId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfHeroImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "heroImageUrl");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfAirTimeStart = CursorUtil.getColumnIndexOrThrow(_cursor, "airTimeStart");
          final int _cursorIndexOfAirTimeEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "airTimeEnd");
          final int _cursorIndexOfAirTimeWeekDay = CursorUtil.getColumnIndexOrThrow(_cursor, "airTimeWeekDay");
          final int _cursorIndexOfBackgroundImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundImageUrl");
          final List<ElteTor> _result = new ArrayList<ElteTor>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row including the
          // first; each rerun of the Flow opens a fresh cursor and rebuilds the list from scratch.
          while(_cursor.moveToNext()) {
            final ElteTor _item;
            final long _tmpShowId;
            _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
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
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpHeroImageUrl;
            if (_cursor.isNull(_cursorIndexOfHeroImageUrl)) {
              _tmpHeroImageUrl = null;
            } else {
              _tmpHeroImageUrl = _cursor.getString(_cursorIndexOfHeroImageUrl);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpAirTimeStart;
            if (_cursor.isNull(_cursorIndexOfAirTimeStart)) {
              _tmpAirTimeStart = null;
            } else {
              _tmpAirTimeStart = _cursor.getString(_cursorIndexOfAirTimeStart);
            }
            final String _tmpAirTimeEnd;
            if (_cursor.isNull(_cursorIndexOfAirTimeEnd)) {
              _tmpAirTimeEnd = null;
            } else {
              _tmpAirTimeEnd = _cursor.getString(_cursorIndexOfAirTimeEnd);
            }
            final String _tmpAirTimeWeekDay;
            if (_cursor.isNull(_cursorIndexOfAirTimeWeekDay)) {
              _tmpAirTimeWeekDay = null;
            } else {
              _tmpAirTimeWeekDay = _cursor.getString(_cursorIndexOfAirTimeWeekDay);
            }
            final String _tmpBackgroundImageUrl;
            if (_cursor.isNull(_cursorIndexOfBackgroundImageUrl)) {
              _tmpBackgroundImageUrl = null;
            } else {
              _tmpBackgroundImageUrl = _cursor.getString(_cursorIndexOfBackgroundImageUrl);
            }
            // A new ElteTor is built for every row on every rerun, so collectors receive fresh
            // objects rather than updated ones.
            _item = new ElteTor(_tmpShowId,_tmpTitle,_tmpSubtitle,_tmpDescription,_tmpHeroImageUrl,_tmpImageUrl,_tmpAirTimeStart,_tmpAirTimeEnd,_tmpAirTimeWeekDay,_tmpBackgroundImageUrl);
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

  // Matches the text anywhere in title. For the title "The Night Show", the arguments "night",
  // "Show" and "" all match, while null matches nothing.
  @Override
  public Flow<List<ElteTor>> searchByName(final String title) {
    final String _sql = "\n"
            + "              SELECT * from show_profile\n"
            + "              WHERE  title LIKE '%' || ? || '%'\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (title == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, title);
    }
    return CoroutinesRoom.createFlow(database, false, new String[] {"show_profile"}, new Callable<List<ElteTor>>() {
      @Override
      public List<ElteTor> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "showId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfHeroImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "heroImageUrl");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfAirTimeStart = CursorUtil.getColumnIndexOrThrow(_cursor, "airTimeStart");
          final int _cursorIndexOfAirTimeEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "airTimeEnd");
          final int _cursorIndexOfAirTimeWeekDay = CursorUtil.getColumnIndexOrThrow(_cursor, "airTimeWeekDay");
          final int _cursorIndexOfBackgroundImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundImageUrl");
          final List<ElteTor> _result = new ArrayList<ElteTor>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ElteTor _item;
            final long _tmpShowId;
            _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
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
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpHeroImageUrl;
            if (_cursor.isNull(_cursorIndexOfHeroImageUrl)) {
              _tmpHeroImageUrl = null;
            } else {
              _tmpHeroImageUrl = _cursor.getString(_cursorIndexOfHeroImageUrl);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpAirTimeStart;
            if (_cursor.isNull(_cursorIndexOfAirTimeStart)) {
              _tmpAirTimeStart = null;
            } else {
              _tmpAirTimeStart = _cursor.getString(_cursorIndexOfAirTimeStart);
            }
            final String _tmpAirTimeEnd;
            if (_cursor.isNull(_cursorIndexOfAirTimeEnd)) {
              _tmpAirTimeEnd = null;
            } else {
              _tmpAirTimeEnd = _cursor.getString(_cursorIndexOfAirTimeEnd);
            }
            final String _tmpAirTimeWeekDay;
            if (_cursor.isNull(_cursorIndexOfAirTimeWeekDay)) {
              _tmpAirTimeWeekDay = null;
            } else {
              _tmpAirTimeWeekDay = _cursor.getString(_cursorIndexOfAirTimeWeekDay);
            }
            final String _tmpBackgroundImageUrl;
            if (_cursor.isNull(_cursorIndexOfBackgroundImageUrl)) {
              _tmpBackgroundImageUrl = null;
            } else {
              _tmpBackgroundImageUrl = _cursor.getString(_cursorIndexOfBackgroundImageUrl);
            }
            _item = new ElteTor(_tmpShowId,_tmpTitle,_tmpSubtitle,_tmpDescription,_tmpHeroImageUrl,_tmpImageUrl,_tmpAirTimeStart,_tmpAirTimeEnd,_tmpAirTimeWeekDay,_tmpBackgroundImageUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the query's argument slot to Room's pool once this search Flow's callable is
        // collected.
        _statement.release();
      }
    });
  }

  // Room asks for the type converter classes this DAO needs; the list is empty, and every column
  // here maps straight to a long or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

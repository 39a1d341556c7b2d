/*
 * Stores and reads category rows of the show_category table through Room. Writes are suspending
 * calls that each run in their own transaction: insertAll adds or replaces a list of rows, and
 * clear empties the table. Reads return Flows that re-run their query whenever show_category
 * changes. Both read paths turn the cursor into CategoryEntity objects through the shared readAll
 * helper.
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
import androidx.sqlite.db.SupportSQLiteStatement;
import app.podcast.shows.CategoryEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the show_category table.
 */
public final class ShowCategoryDaoImpl implements EpisodeDao {
  private final RoomDatabase __db;

  /**
   * Compiles the INSERT OR REPLACE once per DAO and binds one CategoryEntity for each execution;
   * title and imageUrl are bound as SQL NULL when absent, while categoryId and showIdList are
   * bound directly.
   */
  private final EntityInsertionAdapter<CategoryEntity> __insertionAdapterOfCategory;

  /**
   * Reusable compiled DELETE statement; clear pairs each acquire with a release in a finally block
   * so the statement can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public ShowCategoryDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCategory = new EntityInsertionAdapter<CategoryEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that conflicts on an existing key overwrite that row instead of
        // failing, so insertAll can be called again with a refreshed list.
        return "INSERT OR REPLACE INTO `show_category` (`categoryId`,`title`,`imageUrl`,`showIdList`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final CategoryEntity entity) {
        statement.bindLong(1, entity.getCategoryId());
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getImageUrl());
        }
        statement.bindString(4, entity.getShowIdList());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM show_category";
      }
    };
  }

  /**
   * Returns an empty list because every column maps straight to a long or a string.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertAll(final List<CategoryEntity> categories, final Continuation<? super Unit> $completion) {
    // The true flag runs the callable in Room's transaction context. The explicit begin and end
    // make the whole list commit together: if any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back the rows written earlier in the same call.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCategory.insert(categories);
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
        // The shared statement is acquired outside the transaction and released in the outer
        // finally, after endTransaction has run.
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
  public Flow<List<CategoryEntity>> getAll() {
    // The statement is acquired once and reused for every re-query of the Flow; it is released
    // only when the callable object is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM show_category", 0);
    // The table array tells Room which invalidations re-run the query; any change to show_category
    // emits a fresh full list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"show_category"}, new Callable<List<CategoryEntity>>() {
      @Override
      public List<CategoryEntity> call() {
        return readAll(DBUtil.query(__db, _statement, false, null));
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<CategoryEntity> getById(final long id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM show_category WHERE categoryId = ?", 1);
    _statement.bindLong(1, id);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"show_category"}, new Callable<CategoryEntity>() {
      @Override
      public CategoryEntity call() {
        final List<CategoryEntity> _list = readAll(DBUtil.query(__db, _statement, false, null));
        // The first row is used, and an empty result emits null, so collectors must accept null
        // when no row has that id.
        return _list.isEmpty() ? null : _list.get(0);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Maps each remaining cursor row to a CategoryEntity and always closes the cursor, even when a
   * column lookup or a read throws.
   */
  private static List<CategoryEntity> readAll(final Cursor _cursor) {
    try {
      // Column indexes are looked up by name once, before the loop; a missing column throws
      // IllegalArgumentException instead of reading the wrong data.
      final int _categoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _title = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _imageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _showIdList = CursorUtil.getColumnIndexOrThrow(_cursor, "showIdList");
      final List<CategoryEntity> _result = new ArrayList<CategoryEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new CategoryEntity(
            _cursor.getLong(_categoryId),
            _cursor.isNull(_title) ? null : _cursor.getString(_title),
            _cursor.isNull(_imageUrl) ? null : _cursor.getString(_imageUrl),
            _cursor.getString(_showIdList)));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}

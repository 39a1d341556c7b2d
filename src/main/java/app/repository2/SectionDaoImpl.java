/*
 * Room DAO over SectionEntity rows, each with a sectionId, a regionId, a sectionName and an
 * optional sortOrder. saveShows upserts a list in one transaction, clearShows deletes every row,
 * getShowCount counts them, and findShowBySlug returns the first row for a sectionId. Writes run
 * in a transaction and reads run outside one with a cancellation signal, each suspending until
 * done.
 */
package app.repository2;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model2.SectionEntity;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of the hub's section DAO ({@link ShowRepository}) over the SectionEntity
 * table; sectionId holds the section type and regionId the region of the title.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SectionDaoImpl implements ShowRepository {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SectionEntity> __insertionAdapterOfSectionEntity;

  private final SharedSQLiteStatement __preparedStmtOfClearShows;

  public SectionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSectionEntity = new EntityInsertionAdapter<SectionEntity>(__db) {
      @Override
      public String createQuery() {
        // A row that clashes with a stored key replaces that row, so saving the same section again
        // updates its name and sortOrder.
        return "INSERT OR REPLACE INTO `SectionEntity` (`sectionId`,`regionId`,`sectionName`,`sortOrder`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SectionEntity value) {
        // The first three columns are bound without null checks; only sortOrder can be stored as
        // NULL.
        stmt.bindString(1, value.getSectionId());
        stmt.bindString(2, value.getRegionId());
        stmt.bindString(3, value.getSectionName());
        if (value.getSortOrder() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getSortOrder());
        }
      }
    };
    this.__preparedStmtOfClearShows = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM SectionEntity";
      }
    };
  }

  @Override
  public Object saveShows(final List<SectionEntity> shows, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        // The whole list is inserted in one transaction, so if any row fails none is kept. An
        // empty list commits with nothing written.
        __insertionAdapterOfSectionEntity.insert(shows);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object clearShows(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      // The shared DELETE statement is acquired for each call and released in the outer finally,
      // even when the delete throws.
      final SupportSQLiteStatement _stmt = __preparedStmtOfClearShows.acquire();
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
        __preparedStmtOfClearShows.release(_stmt);
      }
    }, $completion);
  }

  @Override
  public Object getShowCount(final Continuation<? super Integer> $completion) {
    // COUNT(*) over the whole table covers every region; on an empty table it gives 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM SectionEntity", 0);
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), () -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // COUNT(*) without GROUP BY returns one row, so the 0 fallback only covers a cursor with
        // no row at all.
        return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }, $completion);
  }

  @Override
  public Object findShowBySlug(final String slug, final Continuation<? super SectionEntity> $completion) {
    // slug is matched against sectionId. When rows share a sectionId, the lowest sortOrder wins,
    // so sortOrder 3 and 1 return the row with 1. A NULL sortOrder sorts before both, because
    // SQLite puts NULL lowest.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
        "SELECT `sectionId`,`regionId`,`sectionName`,`sortOrder` FROM SectionEntity WHERE sectionId = ? ORDER BY sortOrder LIMIT 1", 1);
    _statement.bindString(1, slug);
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), () -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // No matching sectionId gives null.
        if (!_cursor.moveToFirst()) {
          return null;
        }
        // The column order matches the SELECT list, and a NULL sortOrder is passed on as null.
        return new SectionEntity(_cursor.getString(0), _cursor.getString(1), _cursor.getString(2),
            _cursor.isNull(3) ? null : _cursor.getInt(3));
      } finally {
        _cursor.close();
        _statement.release();
      }
    }, $completion);
  }

  // No type converters are needed, since every column is a string or an integer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

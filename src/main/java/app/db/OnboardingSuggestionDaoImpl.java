/*
 * Stores onboarding suggestions per region in onboarding_suggestion. insertAll writes with INSERT
 * OR REPLACE inside a transaction, clear deletes every row through a compiled statement that is
 * reused, and both suspend on Room's executor. observeByRegion binds its region once and returns a
 * flow that emits the matching row, or null when there is none, and queries again each time the
 * table is invalidated.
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
import app.podcast.shows.OnboardingSuggestion;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the onboarding_suggestion table.
 */
public final class OnboardingSuggestionDaoImpl extends OnboardingSuggestionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OnboardingSuggestion> __insertionAdapterOfSuggestion;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public OnboardingSuggestionDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSuggestion = new EntityInsertionAdapter<OnboardingSuggestion>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `onboarding_suggestion` (`regionId`,`showIdList`) VALUES (?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final OnboardingSuggestion entity) {
        // Both columns use bindString with no null check, so each suggestion needs a region id and
        // a show id list.
        statement.bindString(1, entity.getRegionId());
        statement.bindString(2, entity.getShowIdList());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM onboarding_suggestion";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertAll(final List<OnboardingSuggestion> suggestions, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSuggestion.insert(suggestions);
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
        // Acquired before the transaction and released in the outer finally, so the shared
        // statement goes back even if the delete throws.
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
  public Flow<OnboardingSuggestion> observeByRegion(final String regionCodeId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM onboarding_suggestion WHERE regionId = ?", 1);
    // A null region binds SQL NULL. Since regionId = NULL is never true in SQL, the flow then
    // always emits null.
    if (regionCodeId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, regionCodeId);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"onboarding_suggestion"}, new Callable<OnboardingSuggestion>() {
      @Override
      public OnboardingSuggestion call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _regionId = CursorUtil.getColumnIndexOrThrow(_cursor, "regionId");
          final int _showIdList = CursorUtil.getColumnIndexOrThrow(_cursor, "showIdList");
          // Only the first row is read. With no ORDER BY, which row comes first is not fixed when
          // several rows share the region.
          if (_cursor.moveToFirst()) {
            return new OnboardingSuggestion(_cursor.getString(_regionId), _cursor.getString(_showIdList));
          }
          return null;
        } finally {
          _cursor.close();
        }
      }

      // The bound query serves every emission, so it is released only when the callable is
      // finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}

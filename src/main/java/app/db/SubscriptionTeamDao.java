/*
 * Keeps subscribed teams in the subscription_team table through Room as an implementation of
 * KeyValueDao, using teamId as the key. insert adds or replaces one team, and deleteByKeyCount
 * removes rows by teamId and reports how many went; both run in their own transaction on Room's
 * transaction context. getAll offers a Flow that re-reads the whole table whenever it changes.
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
import app.podcast.shows.SubscriptionTeam;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO of {@link KeyValueDao} for the subscription_team table.
 */
public final class SubscriptionTeamDao extends KeyValueDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SubscriptionTeam> __insertionAdapterOfSubscriptionTeam;

  /**
   * Compiled once and reused; deleteByKeyCount binds the key for each use and releases the
   * statement afterwards so it can be acquired again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByKey;

  public SubscriptionTeamDao(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubscriptionTeam = new EntityInsertionAdapter<SubscriptionTeam>(__db) {
      @Override
      public String createQuery() {
        // If the new row conflicts with an existing row on a key, OR REPLACE removes the old row
        // and writes the new one instead of failing the insert.
        return "INSERT OR REPLACE INTO `subscription_team` (`teamId`,`firebasePushTopic`,`subscriptionDateSeconds`) VALUES (?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final SubscriptionTeam entity) {
        // teamId and subscriptionDateSeconds are bound directly; only firebasePushTopic is bound
        // as SQL NULL when absent.
        statement.bindString(1, entity.getTeamId());
        if (entity.getFirebasePushTopic() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getFirebasePushTopic());
        }
        statement.bindLong(3, entity.getSubscriptionDateSeconds());
      }
    };
    this.__preparedStmtOfDeleteByKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM subscription_team WHERE teamId = ?";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final SubscriptionTeam team, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSubscriptionTeam.insert(team);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteByKeyCount(final String key, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByKey.acquire();
        // The key fills the single placeholder of the DELETE and is bound before the transaction
        // starts.
        _stmt.bindString(1, key);
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of rows removed, so the result is 0 when no
            // team has that key.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteByKey.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<SubscriptionTeam>> getAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM subscription_team", 0);
    // Re-runs on every change to subscription_team and emits the full list in whatever order
    // SQLite returns, since the query has no ORDER BY.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"subscription_team"}, new Callable<List<SubscriptionTeam>>() {
      @Override
      public List<SubscriptionTeam> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _teamId = CursorUtil.getColumnIndexOrThrow(_cursor, "teamId");
          final int _topic = CursorUtil.getColumnIndexOrThrow(_cursor, "firebasePushTopic");
          final int _date = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionDateSeconds");
          final List<SubscriptionTeam> _result = new ArrayList<SubscriptionTeam>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(new SubscriptionTeam(
                _cursor.getString(_teamId),
                _cursor.isNull(_topic) ? null : _cursor.getString(_topic),
                _cursor.getLong(_date)));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement lives as long as the callable, so every re-query of the Flow reuses it.
        _statement.release();
      }
    });
  }
}

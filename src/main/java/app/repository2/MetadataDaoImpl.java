/*
 * Room DAO over the MetadataEntity table, which holds a title and the light and dark sponsor image
 * URLs. saveUserProfile upserts one entity, clearSession deletes every row, and getAccessToken
 * reads one column of the first row. Each call runs through CoroutinesRoom.execute and suspends
 * until it is done, with writes inside a transaction and the read outside one.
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

import app.model2.MetadataEntity;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of the hub's metadata DAO ({@link AuthRepository}); getAccessToken reads the
 * sponsor logo that the toolbar shows.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MetadataDaoImpl implements AuthRepository {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MetadataEntity> __insertionAdapterOfMetadataEntity;

  private final SharedSQLiteStatement __preparedStmtOfClearSession;

  public MetadataDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMetadataEntity = new EntityInsertionAdapter<MetadataEntity>(__db) {
      @Override
      public String createQuery() {
        // A row that clashes with a stored key replaces that row instead of failing.
        return "INSERT OR REPLACE INTO `MetadataEntity` (`title`,`sponsorLightImageURL`,`sponsorDarkImageURL`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MetadataEntity value) {
        // title is bound without a null check; either image URL is stored as NULL when it is
        // missing.
        stmt.bindString(1, value.getTitle());
        if (value.getSponsorLightImageURL() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSponsorLightImageURL());
        }
        if (value.getSponsorDarkImageURL() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSponsorDarkImageURL());
        }
      }
    };
    this.__preparedStmtOfClearSession = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM MetadataEntity";
      }
    };
  }

  @Override
  public Object getAccessToken(final Continuation<? super String> $completion) {
    // The query takes the first row that SQLite returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT sponsorLightImageURL FROM MetadataEntity LIMIT 1", 0);
    // The cancellation signal lets a cancelled coroutine stop the query. The statement is released
    // in finally, after the cursor closes.
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), () -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Gives null for an empty table as well as for a stored NULL URL.
        return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getString(0) : null;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }, $completion);
  }

  @Override
  public Object saveUserProfile(final MetadataEntity profile, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        // A null profile commits an empty transaction and writes nothing.
        if (profile != null) {
          __insertionAdapterOfMetadataEntity.insert(profile);
        }
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object clearSession(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      // After the table is emptied, getAccessToken yields null until the next saveUserProfile.
      final SupportSQLiteStatement _stmt = __preparedStmtOfClearSession.acquire();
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
        __preparedStmtOfClearSession.release(_stmt);
      }
    }, $completion);
  }

  // No type converters are needed, since all three columns are strings.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

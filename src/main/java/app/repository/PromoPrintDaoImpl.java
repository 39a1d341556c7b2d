/*
 * Persists and looks up per-promo display counters in a Room table. The insertion adapter flattens
 * a PromoPrintEntity, including its nested DailyCount, into five columns. fetchShow reads the
 * first matching row back into the same shape, and saveShow writes one entity inside a
 * transaction. Both methods run through CoroutinesRoom as suspend operations, and the static
 * accessors let the anonymous callables reach the database and the adapter.
 */
package app.repository;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.promo2.PromoPrintEntity;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class PromoPrintDaoImpl implements ShowRepository {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<PromoPrintEntity> promoPrintInsertionAdapter;

    public PromoPrintDaoImpl(RoomDatabase database) {
        this.database = database;
        this.promoPrintInsertionAdapter = new EntityInsertionAdapter<PromoPrintEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, PromoPrintEntity entity) {
                if (entity.getPromoId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, entity.getPromoId());
                }
                // The boolean is stored as 1 or 0, and fetchShow reads it back as true for any
                // nonzero value.
                stmt.bindLong(2, entity.isActive() ? 1 : 0);
                stmt.bindLong(3, entity.getLifetimeCount());
                // The daily count is split into the date and count columns. getDailyCount() must
                // return a non-null value, or the next line throws NullPointerException.
                PromoPrintEntity.DailyCount _tmpDailyCount = entity.getDailyCount();
                if (_tmpDailyCount.getDate() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmpDailyCount.getDate());
                }
                stmt.bindLong(5, _tmpDailyCount.getCount());
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `promo_print` (`promoId`,`active`,`lifetimeCount`,`date`,`count`) VALUES (?,?,?,?,?)";
            }
        };
    }

    /**
     * No type converters are needed, because DailyCount is split into plain columns rather than
     * converted.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object fetchShow(String promoId, Continuation<? super PromoPrintEntity> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n            SELECT * FROM promo_print\n            WHERE promoId = ?\n        ", 1);
        // A null promoId binds NULL, which matches no row, so the call resolves to null.
        if (promoId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, promoId);
        }
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<PromoPrintEntity>() {
            @Override
            public PromoPrintEntity call() {
                RoomSQLiteQuery roomSQLiteQuery = _statement;
                PromoPrintEntity _result = null;
                Cursor _cursor = DBUtil.query(PromoPrintDaoImpl.getDatabase(PromoPrintDaoImpl.this), roomSQLiteQuery, false, null);
                try {
                    int _cursorIndexOfPromoId = CursorUtil.getColumnIndexOrThrow(_cursor, "promoId");
                    int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
                    int _cursorIndexOfLifetimeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "lifetimeCount");
                    int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
                    // Only the first row is read. When no row matches, moveToFirst returns false
                    // and _result stays null.
                    if (_cursor.moveToFirst()) {
                        String _tmpPromoId = _cursor.isNull(_cursorIndexOfPromoId) ? null : _cursor.getString(_cursorIndexOfPromoId);
                        // A stored 1 gives true and a stored 0 gives false.
                        boolean _tmpActive = _cursor.getInt(_cursorIndexOfActive) != 0;
                        int _tmpLifetimeCount = _cursor.getInt(_cursorIndexOfLifetimeCount);
                        String _tmpDate = _cursor.isNull(_cursorIndexOfDate) ? null : _cursor.getString(_cursorIndexOfDate);
                        int _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                        // The nested DailyCount is rebuilt before the entity. The entity
                        // constructor takes the daily count before the lifetime count, which is
                        // not the column order.
                        PromoPrintEntity.DailyCount _tmpDailyCount = new PromoPrintEntity.DailyCount(_tmpDate, _tmpCount);
                        PromoPrintEntity promoPrintEntity2 = new PromoPrintEntity(_tmpPromoId, _tmpActive, _tmpDailyCount, _tmpLifetimeCount);
                        _result = promoPrintEntity2;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    roomSQLiteQuery.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object saveShow(PromoPrintEntity promoPrintEntity, Continuation<? super Unit> $completion) {
        // The true argument tells Room that this work is transactional, so it runs on Room's
        // transaction executor.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // setTransactionSuccessful is called only after insert returns. If insert throws,
                // endTransaction in the finally block rolls the write back.
                PromoPrintDaoImpl.getDatabase(PromoPrintDaoImpl.this).beginTransaction();
                try {
                    PromoPrintDaoImpl.getPromoPrintInsertionAdapter(PromoPrintDaoImpl.this).insert(promoPrintEntity);
                    PromoPrintDaoImpl.getDatabase(PromoPrintDaoImpl.this).setTransactionSuccessful();
                    // Kotlin's Unit is returned as the result of the suspend call.
                    return Unit.INSTANCE;
                } finally {
                    PromoPrintDaoImpl.getDatabase(PromoPrintDaoImpl.this).endTransaction();
                }
            }
        }, $completion);
    }

    // Gives the callables access to the database.
    public static RoomDatabase getDatabase(PromoPrintDaoImpl dao) {
        return dao.database;
    }

    // Gives the callables access to the insertion adapter.
    public static EntityInsertionAdapter getPromoPrintInsertionAdapter(PromoPrintDaoImpl dao) {
        return dao.promoPrintInsertionAdapter;
    }
}

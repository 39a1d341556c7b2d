/*
 * Keeps the rows that link a region to a channel and an index in the remote_region table, using
 * suspending Room calls. getRemoteRegions looks up all rows for one region without regard to
 * letter case, while clearRegions and insertRegions change the table inside a transaction, each
 * handed to CoroutinesRoom.execute so the caller suspends instead of blocking. upsertRegions does
 * no database work of its own and hands its list to the default method on the RemoteRegionDao
 * interface. The insert adapter and the shared delete statement are built once in the constructor
 * on the same database handle.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.data.RegionEntity;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class RemoteRegionDaoImpl implements RemoteRegionDao {
   public final RoomDatabase __db;
   public final EntityInsertionAdapter<RegionEntity> __insertionAdapterOfRegionEntity;
   public final SharedSQLiteStatement __preparedStmtOfClearRegions;

   public RemoteRegionDaoImpl(RoomDatabase __db) {
      super();
      this.__db = __db;
      // With INSERT OR REPLACE, a row that clashes on a key or unique column replaces the stored
      // one instead of raising a constraint error.
      this.__insertionAdapterOfRegionEntity = new EntityInsertionAdapter<RegionEntity>(__db) {
         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `remote_region` (`region`,`channel`,`ind`) VALUES (?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, RegionEntity entity) {
            if (entity.getRegion() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, entity.getRegion());
            }

            if (entity.getChannel() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getChannel());
            }

            // The int index is widened to long for binding; region and channel above bind as NULL
            // when absent.
            statement.bindLong(3, (long)entity.getInd());
         }
      };
      // One compiled delete shared across calls; clearRegions acquires it and releases it in a
      // finally.
      this.__preparedStmtOfClearRegions = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM remote_region";
         }
      };
   }

   /**
    * Empty because region, channel and ind are plain String and int columns with no type
    * converter.
    */
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   @Override
   public Object getRemoteRegions(String region, Continuation<? super List<RegionEntity>> $completion) {
      // COLLATE NOCASE folds ASCII letter case for this comparison, so an argument of "eu" also
      // matches a stored "EU"; other characters must match exactly.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT * \n        FROM remote_region\n        WHERE region = ?  COLLATE NOCASE\n        ", 1);
      // A null region binds NULL, which never satisfies region = ?, so the result is an empty
      // list.
      if (region == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, region);
      }

      // Lets Room cancel the running query when the calling coroutine is cancelled.
      CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      // false means the read runs outside a transaction; the list is handed back to the caller
      // through $completion.
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<RegionEntity>>() {
         @Override
         public List<RegionEntity> call() {
            Cursor _cursor = DBUtil.query(RemoteRegionDaoImpl.this.__db, _statement, false, null);

            List<RegionEntity> _result;
            try {
               int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
               int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
               int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "ind");
               // The row count sizes the list up front; no match yields an empty list, never null.
               _result = new ArrayList<>(_cursor.getCount());

               // Each row becomes one RegionEntity, built in the constructor order region,
               // channel, index.
               while (_cursor.moveToNext()) {
                  String _tmpRegion;
                  if (_cursor.isNull(_cursorIndexOfRegion)) {
                     _tmpRegion = null;
                  } else {
                     _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
                  }

                  String _tmpChannel;
                  if (_cursor.isNull(_cursorIndexOfChannel)) {
                     _tmpChannel = null;
                  } else {
                     _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
                  }

                  int _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
                  RegionEntity _item = new RegionEntity(_tmpRegion, _tmpChannel, _tmpIndex);
                  _result.add(_item);
               }
            } finally {
               _cursor.close();
               // Unlike a Flow query, this one-shot query frees its bound statement as soon as the
               // cursor is read.
               _statement.release();
            }

            return _result;
         }
      }, $completion);
   }

   @Override
   public Object clearRegions(Continuation<? super Unit> $completion) {
      // true asks Room to run the callable as a write transaction, so it does not run alongside
      // other transactional work on this database.
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            // Borrowed from the shared statement and released in the outer finally even if the
            // delete or commit throws.
            SupportSQLiteStatement _stmt = RemoteRegionDaoImpl.this.__preparedStmtOfClearRegions.acquire();

            Unit _result;
            try {
               RemoteRegionDaoImpl.this.__db.beginTransaction();

               try {
                  _stmt.executeUpdateDelete();
                  RemoteRegionDaoImpl.this.__db.setTransactionSuccessful();
                  // Set only after the commit is marked; Unit is what the suspend function resumes
                  // with.
                  _result = Unit.INSTANCE;
               } finally {
                  RemoteRegionDaoImpl.this.__db.endTransaction();
               }
            } finally {
               RemoteRegionDaoImpl.this.__preparedStmtOfClearRegions.release(_stmt);
            }

            return _result;
         }
      }, $completion);
   }

   @Override
   public Object insertRegions(List<RegionEntity> regions, Continuation<? super Unit> $completion) {
      // The whole batch is inserted within one transaction, so a failure on any element rolls back
      // all of them.
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            RemoteRegionDaoImpl.this.__db.beginTransaction();

            try {
               RemoteRegionDaoImpl.this.__insertionAdapterOfRegionEntity.insert(regions);
               RemoteRegionDaoImpl.this.__db.setTransactionSuccessful();
               // Returning from inside try still runs the finally, which commits because the
               // transaction was marked successful.
               return Unit.INSTANCE;
            } finally {
               RemoteRegionDaoImpl.this.__db.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public Object upsertRegions(List<RegionEntity> regions, Continuation<? super Unit> $completion) {
      // No query runs here; the list and continuation go straight to the interface's default
      // insertNormalizedRegions.
      return RemoteRegionDao.super.insertNormalizedRegions(regions, $completion);
   }
}

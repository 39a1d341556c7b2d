/*
 * Stores and reads one safe insertion count per region in the safe_insertion_count_radio_streams
 * table of a Room database. insertCounts writes a batch through the insertion adapter and
 * clearCounts empties the table; each blocks the caller and runs in its own transaction.
 * getSafeInsertionCount returns a Flow that re-reads the row for one region whenever the table
 * changes. Reads and writes go through the same database handle, and the delete is one compiled
 * statement that calls borrow and hand back.
 */
package app.dao;

import android.database.Cursor;

import com.lormeria.sen.data.model.RadioStreamsSafeInsertionCount;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlinx.coroutines.flow.Flow;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class RadioStreamsInsertionCountDaoImpl implements SafeInsertionCountDao {
   /**
    * Database that every statement, transaction and Flow below runs against; the adapter and the
    * shared delete statement are built on it in the constructor.
    */
   public final RoomDatabase __db;
   public final EntityInsertionAdapter<RadioStreamsSafeInsertionCount> __insertionAdapterOfRadioStreamsSafeInsertionCount;
   public final SharedSQLiteStatement __preparedStmtOfClearCounts;

   public RadioStreamsInsertionCountDaoImpl(RoomDatabase __db) {
      super();
      this.__db = __db;
      // Because of INSERT OR REPLACE, a row that clashes on a key or unique column is dropped and
      // the new one stored, so re-inserting a region overwrites its count instead of failing.
      this.__insertionAdapterOfRadioStreamsSafeInsertionCount = new EntityInsertionAdapter<RadioStreamsSafeInsertionCount>(__db) {
         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `safe_insertion_count_radio_streams` (`regionId`,`safeInsertionCount`) VALUES (?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, RadioStreamsSafeInsertionCount entity) {
            // A null regionId is bound as SQL NULL rather than passed to bindString.
            if (entity.getRegionId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, entity.getRegionId());
            }

            // The int count is widened to long because statements only bind 64-bit integers.
            statement.bindLong(2, (long)entity.getSafeInsertionCount());
         }
      };
      // Compiled once and shared across calls; each caller must acquire it and release it when
      // done, as clearCounts does in its outer finally.
      this.__preparedStmtOfClearCounts = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM safe_insertion_count_radio_streams";
         }
      };
   }

   /**
    * Empty because every column here maps to a String or int with no type converter.
    */
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   @Override
   public void clearCounts() {
      // Guards against running this blocking write inside a suspending transaction on the same
      // thread.
      this.__db.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.__preparedStmtOfClearCounts.acquire();

      try {
         this.__db.beginTransaction();

         try {
            _stmt.executeUpdateDelete();
            // Marks the commit; if executeUpdateDelete throws first, endTransaction rolls the
            // delete back.
            this.__db.setTransactionSuccessful();
         } finally {
            this.__db.endTransaction();
         }
      } finally {
         // Runs even when the transaction fails, so the shared statement is always handed back for
         // the next call.
         this.__preparedStmtOfClearCounts.release(_stmt);
      }

   }

   @Override
   public void insertCounts(List<RadioStreamsSafeInsertionCount> counts) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         // Binds and runs each entity in turn inside the one transaction, so a failure midway
         // commits none of the batch; an empty list writes nothing.
         this.__insertionAdapterOfRadioStreamsSafeInsertionCount.insert(counts);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   @Override
   public Flow<RadioStreamsSafeInsertionCount> getSafeInsertionCount(String regionId) {
      // Acquired and bound once here, then reused by every re-run of the Flow below.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n            SELECT * FROM safe_insertion_count_radio_streams \n            WHERE regionId = ?\n        ", 1);
      if (regionId == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, regionId);
      }

      // The callable runs again each time the listed table is invalidated, so collectors see the
      // count change after insertCounts or clearCounts.
      return CoroutinesRoom.createFlow(this.__db, false, new String[]{"safe_insertion_count_radio_streams"}, new Callable<RadioStreamsSafeInsertionCount>() {
         @Override
         public RadioStreamsSafeInsertionCount call() {
            // Stays null when no row matches, so the Flow emits null; a null regionId always gives
            // null, since regionId = NULL is never true.
            RadioStreamsSafeInsertionCount _result = null;
            Cursor _cursor = DBUtil.query(RadioStreamsInsertionCountDaoImpl.this.__db, _statement, false, null);

            try {
               int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "regionId");
               int _cursorIndexOfSafeInsertionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "safeInsertionCount");
               // Only the first row is read; any further rows for the same region are ignored.
               if (_cursor.moveToFirst()) {
                  String _tmpRegionId;
                  if (_cursor.isNull(_cursorIndexOfRegionId)) {
                     _tmpRegionId = null;
                  } else {
                     _tmpRegionId = _cursor.getString(_cursorIndexOfRegionId);
                  }

                  int _tmpSafeInsertionCount = _cursor.getInt(_cursorIndexOfSafeInsertionCount);
                  _result = new RadioStreamsSafeInsertionCount(_tmpRegionId, _tmpSafeInsertionCount);
               }
            } finally {
               _cursor.close();
            }

            return _result;
         }

         @Override
         public void finalize() {
            // The bound query is freed only when this callable is finalized, because the Flow may
            // re-run it at any time until then.
            _statement.release();
         }
      });
   }
}

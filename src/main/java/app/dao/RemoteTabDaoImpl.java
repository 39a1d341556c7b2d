/*
 * Caches remote tab definitions in the remote_tabs table of a Room database and hands them to
 * readers as a live Flow. insertTabs writes a batch and clearTabs empties the table, each blocking
 * the caller inside its own transaction, and every such change makes getTabs re-read and emit the
 * whole table. Nullable Boolean fields travel as 1, 0 or NULL, and the nested IconsResponse is
 * turned into a JSON string by one IconsResponseCodec on the way in and parsed back on the way
 * out. The codec, the insert adapter and the shared delete statement all hang off one instance, so
 * reads and writes agree on the same encoding.
 */
package app.dao;

import android.database.Cursor;

import com.lormeria.sen.data.model.server.IconsResponse;
import com.lormeria.sen.data.model.server.RemoteTab;

import app.icons.codec.IconsResponseCodec;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class RemoteTabDaoImpl implements RemoteTabDao {
   public final RoomDatabase __db;
   public final EntityInsertionAdapter<RemoteTab> __insertionAdapterOfRemoteTab;
   public final SharedSQLiteStatement __preparedStmtOfClearTabs;
   /**
    * One codec used both by the insert binding and by getTabs, so JSON written on insert is parsed
    * back by the same instance.
    */
   public final IconsResponseCodec __iconsResponseCodec = new IconsResponseCodec();

   public RemoteTabDaoImpl(RoomDatabase __db) {
      super();
      this.__db = __db;
      // Eleven columns bound in this order; with INSERT OR REPLACE a tab that clashes on a key or
      // unique column overwrites the stored row.
      this.__insertionAdapterOfRemoteTab = new EntityInsertionAdapter<RemoteTab>(__db) {
         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `remote_tabs` (`id`,`identifier`,`type`,`enabled`,`hasBrowserControls`,`title`,`androidURL`,`tintColor`,`navTintColor`,`imageUrl`,`iconsResponse`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, RemoteTab entity) {
            // A null id is bound as SQL NULL; otherwise the Long is bound as a 64-bit integer.
            if (entity.getId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindLong(1, (long)entity.getId());
            }

            if (entity.getIdentifier() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getIdentifier());
            }

            if (entity.getType() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getType());
            }

            // Keeps three states: true binds 1, false binds 0, and a null enabled binds NULL, so
            // "unknown" survives the round trip.
            Integer _tmp;
            if (entity.getEnabled() == null) {
               _tmp = null;
            } else {
               _tmp = entity.getEnabled() ? 1 : 0;
            }

            if (_tmp == null) {
               statement.bindNull(4);
            } else {
               statement.bindLong(4, _tmp.longValue());
            }

            // Same three-state mapping as enabled: true is 1, false is 0, null is NULL.
            Integer _tmp_1;
            if (entity.getHasBrowserControls() == null) {
               _tmp_1 = null;
            } else {
               _tmp_1 = entity.getHasBrowserControls() ? 1 : 0;
            }

            if (_tmp_1 == null) {
               statement.bindNull(5);
            } else {
               statement.bindLong(5, _tmp_1.longValue());
            }

            if (entity.getTitle() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, entity.getTitle());
            }

            if (entity.getAndroidURL() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, entity.getAndroidURL());
            }

            if (entity.getTintColor() == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, entity.getTintColor());
            }

            if (entity.getNavTintColor() == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, entity.getNavTintColor());
            }

            if (entity.getImageUrl() == null) {
               statement.bindNull(10);
            } else {
               statement.bindString(10, entity.getImageUrl());
            }

            // The icons object is stored as a JSON string; if the codec returns null the column
            // gets NULL.
            String _tmp_2 = RemoteTabDaoImpl.this.__iconsResponseCodec.toJson(entity.getIconsResponse());
            if (_tmp_2 == null) {
               statement.bindNull(11);
            } else {
               statement.bindString(11, _tmp_2);
            }

         }
      };
      // One compiled delete shared across calls; clearTabs borrows it and releases it in a
      // finally.
      this.__preparedStmtOfClearTabs = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM remote_tabs";
         }
      };
   }

   /**
    * Empty because the icons JSON goes through a codec field rather than a registered type
    * converter.
    */
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   @Override
   public void clearTabs() {
      // Stops this blocking write from running inside a suspending transaction on the same thread.
      this.__db.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.__preparedStmtOfClearTabs.acquire();

      try {
         this.__db.beginTransaction();

         try {
            _stmt.executeUpdateDelete();
            // Without this mark, endTransaction rolls the delete back, as happens when
            // executeUpdateDelete throws.
            this.__db.setTransactionSuccessful();
         } finally {
            this.__db.endTransaction();
         }
      } finally {
         // Always hands the shared statement back, whether or not the transaction commits.
         this.__preparedStmtOfClearTabs.release(_stmt);
      }

   }

   @Override
   public void insertTabs(List<RemoteTab> remoteTabs) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         // Each tab is bound and executed in turn within the one transaction, so a failing tab
         // leaves none of the batch stored; an empty list stores nothing.
         this.__insertionAdapterOfRemoteTab.insert(remoteTabs);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   @Override
   public Flow<List<RemoteTab>> getTabs() {
      // Takes no arguments; acquired once and reused by every re-run of the Flow.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM remote_tabs", 0);
      // Re-runs the callable each time remote_tabs is invalidated, so every insert or clear
      // produces a fresh list for collectors.
      return CoroutinesRoom.createFlow(this.__db, false, new String[]{"remote_tabs"}, new Callable<List<RemoteTab>>() {
         @Override
         public List<RemoteTab> call() {
            Cursor _cursor = DBUtil.query(RemoteTabDaoImpl.this.__db, _statement, false, null);

            List<RemoteTab> _result;
            try {
               // Column positions are looked up by name once per run; if a column is absent the
               // lookup throws before any row is read.
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
               int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
               int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
               int _cursorIndexOfHasBrowserControls = CursorUtil.getColumnIndexOrThrow(_cursor, "hasBrowserControls");
               int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
               int _cursorIndexOfAndroidURL = CursorUtil.getColumnIndexOrThrow(_cursor, "androidURL");
               int _cursorIndexOfTintColor = CursorUtil.getColumnIndexOrThrow(_cursor, "tintColor");
               int _cursorIndexOfNavTintColor = CursorUtil.getColumnIndexOrThrow(_cursor, "navTintColor");
               int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
               int _cursorIndexOfIconsResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "iconsResponse");
               // Sized to the row count; an empty table yields an empty list.
               _result = new ArrayList<>(_cursor.getCount());

               while (_cursor.moveToNext()) {
                  Long _tmpId;
                  if (_cursor.isNull(_cursorIndexOfId)) {
                     _tmpId = null;
                  } else {
                     _tmpId = _cursor.getLong(_cursorIndexOfId);
                  }

                  String _tmpIdentifier;
                  if (_cursor.isNull(_cursorIndexOfIdentifier)) {
                     _tmpIdentifier = null;
                  } else {
                     _tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier);
                  }

                  String _tmpType;
                  if (_cursor.isNull(_cursorIndexOfType)) {
                     _tmpType = null;
                  } else {
                     _tmpType = _cursor.getString(_cursorIndexOfType);
                  }

                  // Read as a nullable Integer first so that NULL is told apart from 0.
                  Integer _tmpEnabled;
                  if (_cursor.isNull(_cursorIndexOfEnabled)) {
                     _tmpEnabled = null;
                  } else {
                     _tmpEnabled = _cursor.getInt(_cursorIndexOfEnabled);
                  }

                  // Any nonzero value counts as true, so a stored 1, or even 2, comes back as
                  // true, 0 as false, and NULL as null.
                  Boolean _tmpEnabled_1;
                  if (_tmpEnabled == null) {
                     _tmpEnabled_1 = null;
                  } else {
                     boolean _tmp;
                     if ((long)_tmpEnabled != 0L) {
                        _tmp = true;
                     } else {
                        _tmp = false;
                     }

                     _tmpEnabled_1 = _tmp;
                  }

                  Integer _tmpHasBrowserControls;
                  if (_cursor.isNull(_cursorIndexOfHasBrowserControls)) {
                     _tmpHasBrowserControls = null;
                  } else {
                     _tmpHasBrowserControls = _cursor.getInt(_cursorIndexOfHasBrowserControls);
                  }

                  // Turned back to Boolean the same way as enabled: nonzero is true, 0 is false,
                  // NULL is null.
                  Boolean _tmpHasBrowserControls_1;
                  if (_tmpHasBrowserControls == null) {
                     _tmpHasBrowserControls_1 = null;
                  } else {
                     boolean _tmp_1;
                     if ((long)_tmpHasBrowserControls != 0L) {
                        _tmp_1 = true;
                     } else {
                        _tmp_1 = false;
                     }

                     _tmpHasBrowserControls_1 = _tmp_1;
                  }

                  String _tmpTitle;
                  if (_cursor.isNull(_cursorIndexOfTitle)) {
                     _tmpTitle = null;
                  } else {
                     _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                  }

                  String _tmpAndroidURL;
                  if (_cursor.isNull(_cursorIndexOfAndroidURL)) {
                     _tmpAndroidURL = null;
                  } else {
                     _tmpAndroidURL = _cursor.getString(_cursorIndexOfAndroidURL);
                  }

                  String _tmpTintColor;
                  if (_cursor.isNull(_cursorIndexOfTintColor)) {
                     _tmpTintColor = null;
                  } else {
                     _tmpTintColor = _cursor.getString(_cursorIndexOfTintColor);
                  }

                  String _tmpNavTintColor;
                  if (_cursor.isNull(_cursorIndexOfNavTintColor)) {
                     _tmpNavTintColor = null;
                  } else {
                     _tmpNavTintColor = _cursor.getString(_cursorIndexOfNavTintColor);
                  }

                  String _tmpImageUrl;
                  if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                     _tmpImageUrl = null;
                  } else {
                     _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                  }

                  String _tmp_2;
                  if (_cursor.isNull(_cursorIndexOfIconsResponse)) {
                     _tmp_2 = null;
                  } else {
                     _tmp_2 = _cursor.getString(_cursorIndexOfIconsResponse);
                  }

                  // The stored JSON, or null for a NULL column, goes back through the same codec
                  // instance that wrote it.
                  IconsResponse _tmpIconsResponse = RemoteTabDaoImpl.this.__iconsResponseCodec.fromJson(_tmp_2);
                  // Arguments follow the column order of the insert, so adding a column means
                  // changing both the query binding and this call.
                  RemoteTab _item = new RemoteTab(_tmpId, _tmpIdentifier, _tmpType, _tmpEnabled_1, _tmpHasBrowserControls_1, _tmpTitle, _tmpAndroidURL, _tmpTintColor, _tmpNavTintColor, _tmpImageUrl, _tmpIconsResponse);
                  _result.add(_item);
               }
            } finally {
               _cursor.close();
            }

            return _result;
         }

         @Override
         public void finalize() {
            // The bound query is freed only when the callable is finalized, since the Flow may
            // re-run it until then.
            _statement.release();
         }
      });
   }
}

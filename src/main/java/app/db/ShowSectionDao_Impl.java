/*
 * Stores and reads ShowSection rows in the show_section table through Room. insertAll and clear
 * write inside transactions and run as suspending calls through CoroutinesRoom.execute.
 * observeByRegion returns a Flow that runs its query again whenever show_section is invalidated.
 * The insert adapter and the shared delete statement are built once in the constructor and reused
 * by later calls, and every column is a nullable string mapped to or from SQL NULL.
 */
package app.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.podcast.shows.ShowSection;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class ShowSectionDao_Impl extends ShowSectionDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<ShowSection> insertionAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  public ShowSectionDao_Impl(@NonNull final RoomDatabase db) {
    this.db = db;
    this.insertionAdapter = new EntityInsertionAdapter<ShowSection>(db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE makes a row that clashes on a unique key replace the stored row, so the batch
        // does not fail on conflicts.
        return "INSERT OR REPLACE INTO `show_section` (`sectionId`,`regionId`,`title`,`showIdList`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, final ShowSection entity) {
        // Placeholders are numbered from 1 in the column order of createQuery, and a null getter
        // value is bound as SQL NULL.
        if (entity.getSectionId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getSectionId());
        }
        if (entity.getRegionId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getRegionId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTitle());
        }
        if (entity.getShowIdList() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getShowIdList());
        }
      }
    };
    // The compiled DELETE is shared between clear calls, so every acquire needs a matching
    // release.
    this.deleteAllStatement = new SharedSQLiteStatement(db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "\n"
                + "        DELETE FROM show_section\n"
                + "    ";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertAll(final List<ShowSection> showSections,
      final Continuation<? super Unit> arg1) {
    // The true flag runs the callable as a transaction on a background dispatcher while the caller
    // suspends.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        // If insert throws partway, setTransactionSuccessful is skipped and endTransaction rolls
        // back the whole list, so no part of the batch is kept. An empty list commits nothing.
        db.beginTransaction();
        try {
          insertionAdapter.insert(showSections);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object clear(final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        // The statement is acquired outside the transaction and released in the outer finally, so
        // it is returned even when the delete or commit throws.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        try {
          db.beginTransaction();
          try {
            // No WHERE clause, so rows of every region are removed.
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          deleteAllStatement.release(_stmt);
        }
      }
    }, arg1);
  }

  @Override
  public Flow<List<ShowSection>> observeByRegion(final String regionId) {
    final String _sql = "\n"
            + "        SELECT * from show_section\n"
            + "        WHERE regionId = ?\n"
            + "    ";
    // The argument is bound once here, so every query run by the Flow uses this same regionId. A
    // null regionId binds NULL, and regionId = NULL matches no row in SQL, so the Flow then emits
    // empty lists.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (regionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, regionId);
    }
    // False means the query runs outside a transaction. The table array lists the tables whose
    // changes make the Flow query again.
    return CoroutinesRoom.createFlow(db, false, new String[] {"show_section"}, new Callable<List<ShowSection>>() {
      @Override
      @NonNull
      public List<ShowSection> call() {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Columns are found by name, and the lookup throws if the result has no such column.
          final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
          final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "regionId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfShowIdList = CursorUtil.getColumnIndexOrThrow(_cursor, "showIdList");
          final List<ShowSection> _result = new ArrayList<ShowSection>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ShowSection _item;
            final String _tmpSectionId;
            if (_cursor.isNull(_cursorIndexOfSectionId)) {
              _tmpSectionId = null;
            } else {
              _tmpSectionId = _cursor.getString(_cursorIndexOfSectionId);
            }
            final String _tmpRegionId;
            if (_cursor.isNull(_cursorIndexOfRegionId)) {
              _tmpRegionId = null;
            } else {
              _tmpRegionId = _cursor.getString(_cursorIndexOfRegionId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpShowIdList;
            if (_cursor.isNull(_cursorIndexOfShowIdList)) {
              _tmpShowIdList = null;
            } else {
              _tmpShowIdList = _cursor.getString(_cursorIndexOfShowIdList);
            }
            // The constructor takes the values in the order sectionId, regionId, title,
            // showIdList.
            _item = new ShowSection(_tmpSectionId,_tmpRegionId,_tmpTitle,_tmpShowIdList);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled query is reused on every run of the Flow, so it is released only when this
        // callable is finalized and not after each call.
        _statement.release();
      }
    });
  }
}

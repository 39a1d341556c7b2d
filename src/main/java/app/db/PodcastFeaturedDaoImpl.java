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
import app.podcast.shows.FeaturedEntry;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the podcast_featured table.
 */
public final class PodcastFeaturedDaoImpl implements EntryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FeaturedEntry> __insertionAdapterOfFeaturedEntry;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public PodcastFeaturedDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFeaturedEntry = new EntityInsertionAdapter<FeaturedEntry>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `podcast_featured` (`showId`,`episodeId`,`type`,`sortOrder`,`title`,`subtitle`,`imageUrl`,`label`,`labelBackgroundColor`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final FeaturedEntry entity) {
        // Both ids are bound as longs and read back with getLong.
        statement.bindLong(1, entity.getShowId());
        statement.bindLong(2, entity.getEpisodeId());
        // type is the only nullable text column in both the binding and the read.
        if (entity.getType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getType());
        }
        statement.bindLong(4, entity.getSortOrder());
        // title, subtitle, imageUrl and label go to bindString with no null check, so each entry
        // needs all four.
        statement.bindString(5, entity.getTitle());
        statement.bindString(6, entity.getSubtitle());
        statement.bindString(7, entity.getImageUrl());
        statement.bindString(8, entity.getLabel());
        // The column is NOT NULL: an entry without a label colour is stored as empty text and read back as none.
        statement.bindString(9, entity.getLabelBackgroundColor() == null ? "" : entity.getLabelBackgroundColor());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM podcast_featured";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertAll(final List<FeaturedEntry> entries, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          // If any insert throws, endTransaction rolls back the whole list, because
          // setTransactionSuccessful was never reached.
          __insertionAdapterOfFeaturedEntry.insert(entries);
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
        // Acquired before the transaction and released in the outer finally, even when the delete
        // throws.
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
  public Flow<List<FeaturedEntry>> getAll() {
    // Takes no arguments and returns the whole table; rows that share a sortOrder come back in no
    // fixed order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM podcast_featured ORDER BY sortOrder ASC", 0);
    // Lists only podcast_featured, so the flow runs again only when that table is invalidated.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"podcast_featured"}, new Callable<List<FeaturedEntry>>() {
      @Override
      public List<FeaturedEntry> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _showId = CursorUtil.getColumnIndexOrThrow(_cursor, "showId");
          final int _episodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeId");
          final int _type = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _sortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _title = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _subtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _imageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _label = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _labelBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "labelBackgroundColor");
          // The row count only sizes the list.
          final List<FeaturedEntry> _result = new ArrayList<FeaturedEntry>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // Arguments must follow FeaturedEntry's constructor order. title through label are
            // read as non-null strings, and the colour column is read twice: once for the
            // emptiness test and once for the value.
            _result.add(new FeaturedEntry(
                _cursor.getLong(_showId),
                _cursor.getLong(_episodeId),
                _cursor.isNull(_type) ? null : _cursor.getString(_type),
                _cursor.getInt(_sortOrder),
                _cursor.getString(_title),
                _cursor.getString(_subtitle),
                _cursor.getString(_imageUrl),
                _cursor.getString(_label),
                _cursor.getString(_labelBackgroundColor).isEmpty() ? null : _cursor.getString(_labelBackgroundColor)));
          }
          // An empty table gives an empty list, not null.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}

/*
 * Room DAO over the ArticleEntity table, which reads and writes fourteen columns in one fixed
 * order. saveEpisodes upserts a list in one transaction and clearEpisodes empties the table. The
 * two observe methods return Flows that re-run their query whenever ArticleEntity changes. Writes
 * go through the insertion adapter and reads through observe, so COLUMNS, the bind indexes and the
 * cursor indexes must change together.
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

import app.news.cache.ArticleEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of the hub's article DAO ({@link EpisodeRepository}) over the ArticleEntity
 * table. The Int argument of the observe queries is the row limit and the Boolean picks videos.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ArticleDaoImpl implements EpisodeRepository {
  // This order fixes the 1-based bind indexes in the insert and the 0-based cursor indexes in
  // observe; for example, tag is bind index 7 and cursor index 6.
  private static final String COLUMNS = "`id`,`isVideo`,`title`,`dateTime`,`image`,`url`,`tag`,`tagColor`,`lengthSec`,`description`,`sortOrder`,`type`,`oddId`,`target`";

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ArticleEntity> __insertionAdapterOfArticleEntity;

  private final SharedSQLiteStatement __preparedStmtOfClearEpisodes;

  public ArticleDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE: a row that clashes with a stored key replaces that row, so saving the
    // same article twice leaves one row with the newer values.
    this.__insertionAdapterOfArticleEntity = new EntityInsertionAdapter<ArticleEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ArticleEntity` (" + COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ArticleEntity value) {
        // id is bound without a null check. isVideo is stored as 1 or 0 and read back as != 0.
        stmt.bindString(1, value.getId());
        stmt.bindLong(2, value.isVideo() ? 1 : 0);
        bindString(stmt, 3, value.getTitle());
        bindString(stmt, 4, value.getDateTime());
        bindString(stmt, 5, value.getImage());
        bindString(stmt, 6, value.getUrl());
        bindString(stmt, 7, value.getTag());
        bindString(stmt, 8, value.getTagColor());
        // A null lengthSec is stored as SQL NULL rather than 0, and observe reads it back as null.
        if (value.getLengthSec() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getLengthSec());
        }
        bindString(stmt, 10, value.getDescription());
        stmt.bindLong(11, value.getSortOrder());
        bindString(stmt, 12, value.getType());
        bindString(stmt, 13, value.getOddId());
        bindString(stmt, 14, value.getTarget());
      }
    };
    this.__preparedStmtOfClearEpisodes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM ArticleEntity";
      }
    };
  }

  // Stores a null string as NULL, so every nullable text column keeps its missing values.
  private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public Object saveEpisodes(final List<ArticleEntity> episodes, final Continuation<? super Unit> $completion) {
    // The true flag runs the block in Room's transaction context. If any row fails,
    // setTransactionSuccessful is skipped and endTransaction rolls back the whole list. An empty
    // list commits with nothing written.
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        __insertionAdapterOfArticleEntity.insert(episodes);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object clearEpisodes(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      // The shared DELETE statement is acquired for each call and released in the outer finally,
      // even when the delete throws.
      final SupportSQLiteStatement _stmt = __preparedStmtOfClearEpisodes.acquire();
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
        __preparedStmtOfClearEpisodes.release(_stmt);
      }
    }, $completion);
  }

  @Override
  public Flow<List<ArticleEntity>> observeEpisodesByPodcast(final int podcastId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
        "SELECT " + COLUMNS + " FROM ArticleEntity ORDER BY sortOrder ASC LIMIT ?", 1);
    _statement.bindLong(1, podcastId);
    return observe(_statement);
  }

  @Override
  public Flow<List<ArticleEntity>> observeEpisodesFiltered(final int podcastId, final boolean downloadedOnly) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
        "SELECT " + COLUMNS + " FROM ArticleEntity WHERE isVideo = ? ORDER BY sortOrder ASC LIMIT ?", 2);
    // downloadedOnly chooses which isVideo value matches, with true giving only video rows;
    // podcastId again caps the row count.
    _statement.bindLong(1, downloadedOnly ? 1 : 0);
    _statement.bindLong(2, podcastId);
    return observe(_statement);
  }

  private Flow<List<ArticleEntity>> observe(final RoomSQLiteQuery _statement) {
    // The false flag means the read runs outside a transaction. The table name array makes Room
    // run the query again and emit a new list after each write to ArticleEntity, such as
    // saveEpisodes or clearEpisodes.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"ArticleEntity"}, () -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final List<ArticleEntity> _result = new ArrayList<>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          // Cursor indexes follow COLUMNS: id (0) is read directly, lengthSec (8) becomes null for
          // NULL, and sortOrder (10) is read as an int.
          _result.add(new ArticleEntity(_cursor.getString(0), _cursor.getInt(1) != 0,
              getString(_cursor, 2), getString(_cursor, 3), getString(_cursor, 4), getString(_cursor, 5),
              getString(_cursor, 6), getString(_cursor, 7), _cursor.isNull(8) ? null : _cursor.getLong(8),
              getString(_cursor, 9), _cursor.getInt(10), getString(_cursor, 11), getString(_cursor, 12),
              getString(_cursor, 13)));
        }
        return _result;
      } finally {
        _cursor.close();
      }
    });
  }

  // Maps a NULL cell to null explicitly for every nullable text column.
  private static String getString(Cursor cursor, int index) {
    return cursor.isNull(index) ? null : cursor.getString(index);
  }

  // No type converters are needed, since every column is a string, an integer or a boolean.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Stores and reads per-region ordered lists of featured video ids through Room's coroutine
 * support. insertVideos and deleteAll each run their statement inside a database transaction, and
 * getVideosByRegionCode returns a Flow that re-runs its join whenever video_today_featured or
 * show_video changes. The inner join drops any featured id that has no matching show_video row,
 * and rows come out in ascending order value. Turning cursor rows into ShowVideo objects is left
 * to ShowVideoDao.readShowVideos.
 */
package dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.video.mapping.ShowVideo;
import app.video.mapping.VideoTodayFeatured;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import video.dao.ShowVideoDao;
import video.dao.TodayFeaturedDao;

/**
 * Room-style DAO for video_today_featured: the ordered media ids of each region's today videos,
 * read joined with show_video.
 */
public final class TodayFeaturedDaoImpl extends TodayFeaturedDao {
  /**
   * Every query, transaction and invalidation in this class goes through this database.
   */
  public final RoomDatabase database;

  /**
   * Binds each VideoTodayFeatured's regionId, mediaId and order to the three placeholders in that
   * column order.
   */
  public final EntityInsertionAdapter<VideoTodayFeatured> insertionAdapter;

  /**
   * Clears every region at once; the statement has no WHERE clause and no arguments.
   */
  public final SharedSQLiteStatement deleteAdapter;

  public TodayFeaturedDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<VideoTodayFeatured>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes with an existing key overwrite it instead of failing
        // the insert.
        return "INSERT OR REPLACE INTO `video_today_featured` (`regionId`,`mediaId`,`order`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, VideoTodayFeatured entity) {
        statement.bindString(1, entity.getRegionId());
        statement.bindString(2, entity.getMediaId());
        statement.bindLong(3, entity.getOrder());
      }
    };
    this.deleteAdapter = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM video_today_featured";
      }
    };
  }

  @Override
  public Object insertVideos(final List<VideoTodayFeatured> videos, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // The transaction makes a list insert all-or-nothing: if any row throws, endTransaction
        // runs without setTransactionSuccessful and every row is rolled back.
        database.beginTransaction();
        try {
          insertionAdapter.insert(videos);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // The shared statement is compiled once and reused; the outer finally releases it even
        // when the delete throws.
        final SupportSQLiteStatement _stmt = deleteAdapter.acquire();
        try {
          database.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
          }
        } finally {
          deleteAdapter.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<ShowVideo>> getVideosByRegionCode(final String regionId) {
    // The query is prepared once per Flow and reused on every re-run, so it is released in
    // finalize below rather than after each read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT vd.* FROM video_today_featured AS vt JOIN show_video AS vd ON vt.mediaId = vd.mediaId WHERE vt.regionId = ? ORDER BY vt.`order` ASC", 1);
    _statement.bindString(1, regionId);
    // false runs reads outside a transaction; the two table names listed are the ones whose
    // changes make the Flow query again.
    return CoroutinesRoom.createFlow(database, false, new String[] {"video_today_featured", "show_video"}, new Callable<List<ShowVideo>>() {
      @Override
      public List<ShowVideo> call() {
        // The cursor is closed in finally whether or not readShowVideos throws.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          return ShowVideoDao.readShowVideos(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the pooled query once this callable is garbage-collected.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> emptyClassList() {
    return Collections.emptyList();
  }
}

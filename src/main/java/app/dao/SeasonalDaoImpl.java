/*
 * Caches seasonal news articles in the seasonal table of a Room database, each row holding a
 * season name, a media type and the fields of one embedded News item. insertArticles writes a
 * batch, deleteArticles removes rows by article id and clearSeason removes rows for one season and
 * media type; all three block the caller and run in their own transaction. loadSeasonItemsByCount
 * returns a Flow of one page of rows, chosen by offset and count, that is re-read whenever the
 * table changes. On write the SeasonalArticle is flattened into fifteen columns, and on read each
 * row is rebuilt into a News item wrapped in a SeasonalArticle.
 */
package app.dao;

import android.database.Cursor;

import com.lormeria.sen.data.model.News;
import com.lormeria.sen.data.model.db.SeasonalArticle;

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

public final class SeasonalDaoImpl implements SeasonalArticleDao {
   public final RoomDatabase __db;
   /**
    * Flattens a SeasonalArticle into one row; with INSERT OR REPLACE, a row that clashes on a key
    * or unique column replaces the stored one.
    */
   public final EntityInsertionAdapter<SeasonalArticle> __insertionAdapterOfSeasonalArticle;
   /**
    * Shared compiled delete by article id, borrowed and released by deleteArticles.
    */
   public final SharedSQLiteStatement __preparedStmtOfDeleteArticles;
   /**
    * Shared compiled delete by season name and media type, borrowed and released by clearSeason.
    */
   public final SharedSQLiteStatement __preparedStmtOfClearSeason;

   public SeasonalDaoImpl(RoomDatabase __db) {
      super();
      this.__db = __db;
      // Columns 1 to 3 come from the SeasonalArticle itself and columns 4 to 15 from its embedded
      // News.
      this.__insertionAdapterOfSeasonalArticle = new EntityInsertionAdapter<SeasonalArticle>(__db) {
         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `seasonal` (`itemId`,`seasonName`,`mediaType`,`id`,`type`,`imageUrl`,`lengthSec`,`datetime`,`headline`,`url`,`featuredHeadline`,`featuredColor`,`isVideo`,`oddId`,`target`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, SeasonalArticle entity) {
            if (entity.getItemId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, entity.getItemId());
            }

            if (entity.getSeasonName() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getSeasonName());
            }

            if (entity.getMediaType() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getMediaType());
            }

            // The News fields are read from this one object and bound in column order, starting at
            // position 4.
            News news = entity.getArticle();
            if (news.getId() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, news.getId());
            }

            if (news.getType() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, news.getType());
            }

            if (news.getImageUrl() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, news.getImageUrl());
            }

            // lengthSec is a nullable Long: NULL when absent, otherwise bound as a 64-bit integer.
            if (news.getLengthSec() == null) {
               statement.bindNull(7);
            } else {
               statement.bindLong(7, (long)news.getLengthSec());
            }

            if (news.getDatetime() == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, news.getDatetime());
            }

            if (news.getHeadline() == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, news.getHeadline());
            }

            if (news.getUrl() == null) {
               statement.bindNull(10);
            } else {
               statement.bindString(10, news.getUrl());
            }

            if (news.getFeaturedHeadline() == null) {
               statement.bindNull(11);
            } else {
               statement.bindString(11, news.getFeaturedHeadline());
            }

            if (news.getFeaturedColor() == null) {
               statement.bindNull(12);
            } else {
               statement.bindString(12, news.getFeaturedColor());
            }

            // isVideo is a primitive boolean, so this column always gets 1 or 0 and is never NULL.
            statement.bindLong(13, news.isVideo() ? 1L : 0L);
            if (news.getOddId() == null) {
               statement.bindNull(14);
            } else {
               statement.bindString(14, news.getOddId());
            }

            if (news.getTarget() == null) {
               statement.bindNull(15);
            } else {
               statement.bindString(15, news.getTarget());
            }

         }
      };
      this.__preparedStmtOfDeleteArticles = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // This deletes the rows of one article, by its id. A null id matches nothing, because =
            // NULL is never true.
            return "DELETE FROM seasonal WHERE id = ?";
         }
      };
      this.__preparedStmtOfClearSeason = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // Both parameters must match for a row to be removed, so clearing one season leaves
            // its other media types in place.
            return "DELETE FROM seasonal WHERE seasonName = ? AND mediaType = ?";
         }
      };
   }

   /**
    * Empty because every field maps straight to a String, Long or boolean column with no type
    * converter.
    */
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   @Override
   public Flow<List<SeasonalArticle>> loadSeasonItemsByCount(String seasonName, String mediaType, int count, int offset) {
      // Four parameters: season name, the value compared with the type column, and then the two
      // LIMIT values.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n            SELECT * FROM seasonal \n                WHERE seasonName = ? AND type == ?\n                LIMIT ?, ?\n        ", 4);
      // Null arguments bind NULL, and a comparison with NULL is never true, so the page is then
      // empty.
      if (seasonName == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, seasonName);
      }

      if (mediaType == null) {
         _statement.bindNull(2);
      } else {
         _statement.bindString(2, mediaType);
      }

      // LIMIT takes the offset first, then the row count
      _statement.bindLong(3, (long)offset);
      // With offset 20 and count 10 the page holds result rows 21 to 30; in SQLite a negative
      // count means no upper limit, and a negative offset acts as 0.
      _statement.bindLong(4, (long)count);
      // Re-runs the callable each time the seasonal table is invalidated, so the page refreshes
      // after inserts or deletes.
      return CoroutinesRoom.createFlow(this.__db, false, new String[]{"seasonal"}, new Callable<List<SeasonalArticle>>() {
         @Override
         public List<SeasonalArticle> call() {
            Cursor _cursor = DBUtil.query(SeasonalDaoImpl.this.__db, _statement, false, null);

            List<SeasonalArticle> _result;
            try {
               // All fifteen positions are looked up by name once per run; a missing column throws
               // before any row is read.
               int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
               int _cursorIndexOfSeasonName = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonName");
               int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
               int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
               int _cursorIndexOfLengthSec = CursorUtil.getColumnIndexOrThrow(_cursor, "lengthSec");
               int _cursorIndexOfDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "datetime");
               int _cursorIndexOfHeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "headline");
               int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
               int _cursorIndexOfFeaturedHeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "featuredHeadline");
               int _cursorIndexOfFeaturedColor = CursorUtil.getColumnIndexOrThrow(_cursor, "featuredColor");
               int _cursorIndexOfIsVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "isVideo");
               int _cursorIndexOfOddId = CursorUtil.getColumnIndexOrThrow(_cursor, "oddId");
               int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
               // Sized to the row count; a page past the end yields an empty list.
               _result = new ArrayList<>(_cursor.getCount());

               while (_cursor.moveToNext()) {
                  String _tmpItemId;
                  if (_cursor.isNull(_cursorIndexOfItemId)) {
                     _tmpItemId = null;
                  } else {
                     _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
                  }

                  String _tmpSeasonName;
                  if (_cursor.isNull(_cursorIndexOfSeasonName)) {
                     _tmpSeasonName = null;
                  } else {
                     _tmpSeasonName = _cursor.getString(_cursorIndexOfSeasonName);
                  }

                  String _tmpMediaType;
                  if (_cursor.isNull(_cursorIndexOfMediaType)) {
                     _tmpMediaType = null;
                  } else {
                     _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
                  }

                  String _tmpId;
                  if (_cursor.isNull(_cursorIndexOfId)) {
                     _tmpId = null;
                  } else {
                     _tmpId = _cursor.getString(_cursorIndexOfId);
                  }

                  String _tmpType;
                  if (_cursor.isNull(_cursorIndexOfType)) {
                     _tmpType = null;
                  } else {
                     _tmpType = _cursor.getString(_cursorIndexOfType);
                  }

                  String _tmpImageUrl;
                  if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                     _tmpImageUrl = null;
                  } else {
                     _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                  }

                  // Read as a nullable Long so a NULL length stays null instead of 0.
                  Long _tmpLengthSec;
                  if (_cursor.isNull(_cursorIndexOfLengthSec)) {
                     _tmpLengthSec = null;
                  } else {
                     _tmpLengthSec = _cursor.getLong(_cursorIndexOfLengthSec);
                  }

                  String _tmpDatetime;
                  if (_cursor.isNull(_cursorIndexOfDatetime)) {
                     _tmpDatetime = null;
                  } else {
                     _tmpDatetime = _cursor.getString(_cursorIndexOfDatetime);
                  }

                  String _tmpHeadline;
                  if (_cursor.isNull(_cursorIndexOfHeadline)) {
                     _tmpHeadline = null;
                  } else {
                     _tmpHeadline = _cursor.getString(_cursorIndexOfHeadline);
                  }

                  String _tmpUrl;
                  if (_cursor.isNull(_cursorIndexOfUrl)) {
                     _tmpUrl = null;
                  } else {
                     _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                  }

                  String _tmpFeaturedHeadline;
                  if (_cursor.isNull(_cursorIndexOfFeaturedHeadline)) {
                     _tmpFeaturedHeadline = null;
                  } else {
                     _tmpFeaturedHeadline = _cursor.getString(_cursorIndexOfFeaturedHeadline);
                  }

                  String _tmpFeaturedColor;
                  if (_cursor.isNull(_cursorIndexOfFeaturedColor)) {
                     _tmpFeaturedColor = null;
                  } else {
                     _tmpFeaturedColor = _cursor.getString(_cursorIndexOfFeaturedColor);
                  }

                  // Any nonzero value reads as true, matching the 1 or 0 that the insert binding
                  // writes.
                  boolean _tmpIsVideo = _cursor.getInt(_cursorIndexOfIsVideo) != 0;
                  String _tmpOddId;
                  if (_cursor.isNull(_cursorIndexOfOddId)) {
                     _tmpOddId = null;
                  } else {
                     _tmpOddId = _cursor.getString(_cursorIndexOfOddId);
                  }

                  String _tmpTarget;
                  if (_cursor.isNull(_cursorIndexOfTarget)) {
                     _tmpTarget = null;
                  } else {
                     _tmpTarget = _cursor.getString(_cursorIndexOfTarget);
                  }

                  // The twelve News columns are passed in the same order in which the insert binds
                  // positions 4 to 15.
                  News _tmpArticle = new News(_tmpId, _tmpType, _tmpImageUrl, _tmpLengthSec, _tmpDatetime, _tmpHeadline, _tmpUrl, _tmpFeaturedHeadline, _tmpFeaturedColor, _tmpIsVideo, _tmpOddId, _tmpTarget);
                  // The News is wrapped with the row's item id, season name and media type to
                  // rebuild the stored SeasonalArticle.
                  SeasonalArticle _item = new SeasonalArticle(_tmpItemId, _tmpSeasonName, _tmpMediaType, _tmpArticle);
                  _result.add(_item);
               }
            } finally {
               _cursor.close();
            }

            return _result;
         }

         @Override
         public void finalize() {
            // Frees the bound query only when the callable is finalized, because the Flow may
            // re-run it until then.
            _statement.release();
         }
      });
   }

   @Override
   public void insertArticles(List<SeasonalArticle> articles) {
      // Stops this blocking write from running inside a suspending transaction on the same thread.
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         // Each article is bound and executed in turn within the one transaction, so any failure
         // rolls back the whole batch; an empty list stores nothing.
         this.__insertionAdapterOfSeasonalArticle.insert(articles);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   @Override
   public void deleteArticles(String id) {
      this.__db.assertNotSuspendingTransaction();
      // Borrowed from the shared statement and bound before the transaction begins; the outer
      // finally releases it.
      SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteArticles.acquire();
      if (id == null) {
         _stmt.bindNull(1);
      } else {
         _stmt.bindString(1, id);
      }

      try {
         this.__db.beginTransaction();

         try {
            // This deletes every row of the article in one statement.
            _stmt.executeUpdateDelete();
            // Without this mark, endTransaction rolls the delete back, as happens if
            // executeUpdateDelete throws.
            this.__db.setTransactionSuccessful();
         } finally {
            this.__db.endTransaction();
         }
      } finally {
         // Runs even when the transaction fails, so the shared statement is always returned.
         this.__preparedStmtOfDeleteArticles.release(_stmt);
      }

   }

   @Override
   public void clearSeason(String seasonName, String mediaType) {
      // Guards against running this blocking delete inside a suspending transaction on the same
      // thread.
      this.__db.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.__preparedStmtOfClearSeason.acquire();
      // Both arguments are bound before the transaction starts; the statement is released in the
      // outer finally whatever happens after.
      _stmt.bindString(1, seasonName);
      _stmt.bindString(2, mediaType);

      try {
         this.__db.beginTransaction();

         try {
            _stmt.executeUpdateDelete();
            // Commits the delete; without it endTransaction would roll the rows back.
            this.__db.setTransactionSuccessful();
         } finally {
            this.__db.endTransaction();
         }
      } finally {
         // Hands the shared statement back for the next clearSeason call, whether or not the
         // transaction committed.
         this.__preparedStmtOfClearSeason.release(_stmt);
      }

   }
}

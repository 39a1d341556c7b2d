/*
 * Stores ShowProfile rows in the show_profile SQLite table through Room, as the DownloadRepository
 * implementation for that table. enqueueDownloads writes a batch with INSERT OR REPLACE inside one
 * transaction, clearDownloads deletes every row inside a transaction, and observeDownloads returns
 * a Flow that re-runs an ordered SELECT whenever Room reports a change to show_profile. All three
 * share one RoomDatabase, plus an insertion adapter and a delete statement that the constructor
 * builds once. The two writing methods suspend: CoroutinesRoom.execute runs their Callable off the
 * caller and resumes the given Continuation with Unit.
 */
package app.repository2;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;

import app.podcast.shows.ShowProfile;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every column is mapped by hand here, in the same fixed order on write and on read.
 */
public final class ShowProfileDao extends DownloadRepository {
    /**
     * Database that every statement, transaction and observed query in this class runs against.
     */
    public final RoomDatabase __db;

    /**
     * Reusable insert helper; bind fills the 13 placeholders of the insert query from one
     * ShowProfile.
     */
    public final EntityInsertionAdapter<ShowProfile> __insertionAdapterOfShowProfile;

    /**
     * Pooled DELETE statement; each use must acquire it and then release it so it can be reused.
     */
    public final SharedSQLiteStatement __preparedStmtOfDelete;

    /**
     * Only builds the statement objects; no SQL runs until one of the repository methods is
     * called.
     */
    public ShowProfileDao(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfShowProfile = new EntityInsertionAdapter<ShowProfile>(__db) {
            @Override
            public String createQuery() {
                // On a constraint conflict the existing row is replaced rather than the insert
                // failing, so writing a show that already exists overwrites it.
                return "INSERT OR REPLACE INTO `show_profile` (`showId`,`sortOrder`,`title`,`subtitle`,`description`,`heroImageUrl`,`imageUrl`,`airTimeStart`,`airTimeEnd`,`airTimeWeekDay`,`supportsTalk`,`baseShowId`,`pushNotificationTopic`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final ShowProfile entity) {
                // Placeholder indexes are 1-based and must match the column order in the query;
                // showId and sortOrder are bound with no null check.
                statement.bindLong(1, entity.getShowId());
                statement.bindLong(2, entity.getSortOrder());
                // Each nullable text column gets an explicit SQL NULL when the getter returns
                // null, instead of passing null to bindString.
                if (entity.getTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getTitle());
                }
                if (entity.getSubtitle() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getSubtitle());
                }
                if (entity.getDescription() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getDescription());
                }
                if (entity.getHeroImageUrl() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getHeroImageUrl());
                }
                if (entity.getImageUrl() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getImageUrl());
                }
                if (entity.getAirTimeStart() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getAirTimeStart());
                }
                if (entity.getAirTimeEnd() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getAirTimeEnd());
                }
                if (entity.getAirTimeWeekDay() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getAirTimeWeekDay());
                }
                // Boolean columns are stored as integers: true binds 1, false binds 0, and null
                // stays null so the column is bound as NULL.
                final Integer _tmp;
                if (entity.getSupportsTalk() == null) {
                    _tmp = null;
                } else {
                    _tmp = entity.getSupportsTalk() ? 1 : 0;
                }
                if (_tmp == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, _tmp);
                }
                if (entity.getBaseShowId() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getBaseShowId());
                }
                if (entity.getPushNotificationTopic() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getPushNotificationTopic());
                }
            }
        };
        // The DELETE has no WHERE clause, so one execution empties the whole table.
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "\n"
                        + "        DELETE FROM show_profile\n"
                        + "    ";
                return _query;
            }
        };
    }

    /**
     * No type converters are needed because every column maps directly to a long, a String or a
     * Boolean stored as 0/1.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object clearDownloads(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
          @Override
          public Unit call() {
            // The statement is acquired before the transaction begins and released in the outer
            // finally, so it goes back to the pool even when the delete or the transaction throws.
            final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
            try {
              __db.beginTransaction();
              try {
                _stmt.executeUpdateDelete();
                // The transaction is marked successful only after the delete returns; if
                // executeUpdateDelete throws, endTransaction rolls the delete back.
                __db.setTransactionSuccessful();
                return Unit.INSTANCE;
              } finally {
                // Commits when the transaction was marked successful, otherwise rolls it back.
                __db.endTransaction();
              }
            } finally {
              __preparedStmtOfDelete.release(_stmt);
            }
          }
        }, continuation);
    }

    @Override
    public Flow<List<ShowProfile>> observeDownloads() {
        // Rows come back in ascending sortOrder; rows that share a sortOrder have no defined
        // relative order.
        final String _sql = "\n"
                + "         SELECT * FROM show_profile\n"
                + "         ORDER BY sortOrder\n"
                + "    ";
        // The query takes no bind arguments, hence a count of 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The Flow watches the show_profile table and runs call again after each change, emitting
        // the whole list each time rather than a diff.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"show_profile"}, new Callable<List<ShowProfile>>() {
            @Override
            public List<ShowProfile> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column indexes are looked up by name once per query run; a missing column
                    // makes getColumnIndexOrThrow throw instead of reading the wrong column.
                    final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "showId");
                    final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfHeroImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "heroImageUrl");
                    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
                    final int _cursorIndexOfAirTimeStart = CursorUtil.getColumnIndexOrThrow(_cursor, "airTimeStart");
                    final int _cursorIndexOfAirTimeEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "airTimeEnd");
                    final int _cursorIndexOfAirTimeWeekDay = CursorUtil.getColumnIndexOrThrow(_cursor, "airTimeWeekDay");
                    final int _cursorIndexOfSupportsTalk = CursorUtil.getColumnIndexOrThrow(_cursor, "supportsTalk");
                    final int _cursorIndexOfBaseShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "baseShowId");
                    final int _cursorIndexOfPushNotificationTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "pushNotificationTopic");
                    // The list is pre-sized to the row count; an empty table gives an empty list,
                    // never null.
                    final List<ShowProfile> _result = new ArrayList<ShowProfile>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final long _tmpShowId;
                        // showId and sortOrder are read without an isNull check, matching how they
                        // are bound without one.
                        _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
                        final long _tmpSortOrder;
                        _tmpSortOrder = _cursor.getLong(_cursorIndexOfSortOrder);
                        final String _tmpTitle;
                        // isNull is checked first so that a NULL column becomes a null field
                        // rather than going through getString.
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpSubtitle;
                        if (_cursor.isNull(_cursorIndexOfSubtitle)) {
                            _tmpSubtitle = null;
                        } else {
                            _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final String _tmpHeroImageUrl;
                        if (_cursor.isNull(_cursorIndexOfHeroImageUrl)) {
                            _tmpHeroImageUrl = null;
                        } else {
                            _tmpHeroImageUrl = _cursor.getString(_cursorIndexOfHeroImageUrl);
                        }
                        final String _tmpImageUrl;
                        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                            _tmpImageUrl = null;
                        } else {
                            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                        }
                        final String _tmpAirTimeStart;
                        if (_cursor.isNull(_cursorIndexOfAirTimeStart)) {
                            _tmpAirTimeStart = null;
                        } else {
                            _tmpAirTimeStart = _cursor.getString(_cursorIndexOfAirTimeStart);
                        }
                        final String _tmpAirTimeEnd;
                        if (_cursor.isNull(_cursorIndexOfAirTimeEnd)) {
                            _tmpAirTimeEnd = null;
                        } else {
                            _tmpAirTimeEnd = _cursor.getString(_cursorIndexOfAirTimeEnd);
                        }
                        final String _tmpAirTimeWeekDay;
                        if (_cursor.isNull(_cursorIndexOfAirTimeWeekDay)) {
                            _tmpAirTimeWeekDay = null;
                        } else {
                            _tmpAirTimeWeekDay = _cursor.getString(_cursorIndexOfAirTimeWeekDay);
                        }
                        final Boolean _tmpSupportsTalk;
                        final Integer _tmp;
                        // Reverses the bind mapping: NULL gives null, 0 gives false, and any other
                        // value, for example 2, gives true.
                        if (_cursor.isNull(_cursorIndexOfSupportsTalk)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfSupportsTalk);
                        }
                        if (_tmp == null) {
                            _tmpSupportsTalk = null;
                        } else {
                            _tmpSupportsTalk = _tmp != 0;
                        }
                        final String _tmpBaseShowId;
                        if (_cursor.isNull(_cursorIndexOfBaseShowId)) {
                            _tmpBaseShowId = null;
                        } else {
                            _tmpBaseShowId = _cursor.getString(_cursorIndexOfBaseShowId);
                        }
                        final String _tmpPushNotificationTopic;
                        if (_cursor.isNull(_cursorIndexOfPushNotificationTopic)) {
                            _tmpPushNotificationTopic = null;
                        } else {
                            _tmpPushNotificationTopic = _cursor.getString(_cursorIndexOfPushNotificationTopic);
                        }
                        // Arguments must follow the ShowProfile constructor's parameter order,
                        // which here matches the column order of the insert.
                        final ShowProfile _item = new ShowProfile(_tmpShowId,_tmpSortOrder,_tmpTitle,_tmpSubtitle,_tmpDescription,_tmpHeroImageUrl,_tmpImageUrl,_tmpAirTimeStart,_tmpAirTimeEnd,_tmpAirTimeWeekDay,_tmpSupportsTalk,_tmpBaseShowId,_tmpPushNotificationTopic);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed even when reading a row throws, so a failed emission
                    // does not leave it open.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Object enqueueDownloads(final List<ShowProfile> shows,
            final Continuation<? super Unit> continuation) {
        // The whole batch goes in one transaction, so either every row is written or, if any
        // insert throws, none is; an empty list commits a transaction with no changes.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
          @Override
          public Unit call() {
            __db.beginTransaction();
            try {
              // Rows are inserted in list order, so if two items in the list conflict the later
              // one replaces the earlier.
              __insertionAdapterOfShowProfile.insert(shows);
              __db.setTransactionSuccessful();
              return Unit.INSTANCE;
            } finally {
              __db.endTransaction();
            }
          }
        }, continuation);
    }
}

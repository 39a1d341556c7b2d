/*
 * Stores and reads podcast show episodes in the `show_episode` table through Room. Each write
 * method wraps a `Callable` in `CoroutinesRoom.execute` with the transaction flag set, so it
 * suspends the caller and runs its statement inside an explicit begin/success/end transaction.
 * `getById` is a one-shot suspend read that can be cancelled. `getByShowId` returns a `Flow` that
 * re-runs its query whenever the table changes. The `offlineUrl` column ties several methods
 * together: `updateEntry` sets it for one episode, `clearCache` nulls it for every row, and
 * `clear` deletes only rows where it is null.
 */
package app.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.podcast.shows.ShowEpisode;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * All state is the database handle plus five prepared-statement helpers built once in the
 * constructor and shared by every call.
 */
public final class ShowEpisodeDaoImpl implements PodcastDao {
    /**
     * Used to open transactions, compile the ad hoc delete in `deleteByIds`, run queries and scope
     * the flow's table observation.
     */
    public final RoomDatabase db;
    /**
     * With `INSERT OR IGNORE`, a row that conflicts on a unique or primary key leaves the stored
     * row unchanged; used only by `insertAll`.
     */
    public final EntityInsertionAdapter<ShowEpisode> insertIgnoreAdapter;
    /**
     * With `INSERT OR REPLACE`, a conflicting stored row is removed and the new values are written
     * in its place; used only by `insert`.
     */
    public final EntityInsertionAdapter<ShowEpisode> replaceAdapter;
    /**
     * Shared statement behind `clear`; acquired and released around each execution so concurrent
     * callers do not bind over each other.
     */
    public final SharedSQLiteStatement deleteUndownloadedStatement;
    /**
     * Shared statement behind `clearCache`, with the same acquire/release discipline.
     */
    public final SharedSQLiteStatement clearOfflineUrlStatement;
    /**
     * Shared statement behind `updateEntry`; its two placeholders are bound fresh on every call.
     */
    public final SharedSQLiteStatement setOfflineUrlStatement;

    public ShowEpisodeDaoImpl(RoomDatabase roomDatabase) {
        this.db = roomDatabase;
        this.insertIgnoreAdapter = new EntityInsertionAdapter<ShowEpisode>(roomDatabase) {
            @Override
            public String createQuery() {
                // The column order here fixes the placeholder positions that `bind` fills, so
                // adding or reordering a column means changing both together.
                return "INSERT OR IGNORE INTO `show_episode` (`episodeId`,`showId`,`url`,`offlineUrl`,`title`,`imageUrl`,`showName`,`durationSeconds`,`broadcastTimeEpochSeconds`,`isEligibleForMyEpisodes`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, ShowEpisode showEpisode) {
                // Positions 1, 2 and 8 are bound without null checks because their getters return
                // primitives; each nullable text field is bound as SQL NULL when absent.
                supportSQLiteStatement.bindLong(1, showEpisode.getEpisodeId());
                supportSQLiteStatement.bindLong(2, showEpisode.getShowId());
                if (showEpisode.getUrl() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, showEpisode.getUrl());
                }
                if (showEpisode.getOfflineUrl() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, showEpisode.getOfflineUrl());
                }
                if (showEpisode.getTitle() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, showEpisode.getTitle());
                }
                if (showEpisode.getImageUrl() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, showEpisode.getImageUrl());
                }
                if (showEpisode.getShowName() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, showEpisode.getShowName());
                }
                supportSQLiteStatement.bindLong(8, showEpisode.getDurationSeconds());
                if (showEpisode.getBroadcastTimeEpochSeconds() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    // A missing broadcast time is stored as NULL rather than 0, which keeps those
                    // rows at the end of the descending sort in `getByShowId`.
                    supportSQLiteStatement.bindLong(9, showEpisode.getBroadcastTimeEpochSeconds().longValue());
                }
                // The boolean is stored as an integer 1 or 0; the readers treat any nonzero value
                // as true.
                supportSQLiteStatement.bindLong(10, showEpisode.isEligibleForMyEpisodes() ? 1L : 0L);
            }
        };
        this.replaceAdapter = new EntityInsertionAdapter<ShowEpisode>(roomDatabase) {
            @Override
            public String createQuery() {
                // Same column list and placeholder order as the ignore variant, so the two `bind`
                // bodies must stay identical.
                return "INSERT OR REPLACE INTO `show_episode` (`episodeId`,`showId`,`url`,`offlineUrl`,`title`,`imageUrl`,`showName`,`durationSeconds`,`broadcastTimeEpochSeconds`,`isEligibleForMyEpisodes`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, ShowEpisode showEpisode) {
                supportSQLiteStatement.bindLong(1, showEpisode.getEpisodeId());
                supportSQLiteStatement.bindLong(2, showEpisode.getShowId());
                if (showEpisode.getUrl() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, showEpisode.getUrl());
                }
                if (showEpisode.getOfflineUrl() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, showEpisode.getOfflineUrl());
                }
                if (showEpisode.getTitle() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, showEpisode.getTitle());
                }
                if (showEpisode.getImageUrl() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, showEpisode.getImageUrl());
                }
                if (showEpisode.getShowName() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, showEpisode.getShowName());
                }
                supportSQLiteStatement.bindLong(8, showEpisode.getDurationSeconds());
                if (showEpisode.getBroadcastTimeEpochSeconds() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindLong(9, showEpisode.getBroadcastTimeEpochSeconds().longValue());
                }
                supportSQLiteStatement.bindLong(10, showEpisode.isEligibleForMyEpisodes() ? 1L : 0L);
            }
        };
        this.deleteUndownloadedStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Only rows without an offline URL are deleted, so episodes that have a stored
                // offline copy survive a clear.
                return "\n        DELETE FROM show_episode\n        WHERE offlineUrl IS NULL\n    ";
            }
        };
        this.clearOfflineUrlStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // No WHERE clause: every row keeps its other data and only loses its offline URL.
                return "\n        UPDATE show_episode SET offlineUrl = NULL\n        ";
            }
        };
        this.setOfflineUrlStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Placeholder 1 is the new offline URL and placeholder 2 is the episode id that
                // selects the row.
                return "\n            UPDATE show_episode \n            SET offlineUrl=? \n            WHERE episodeId =?\n        ";
            }
        };
    }

    @Override
    public Object insertAll(final List<ShowEpisode> list, Continuation<? super Unit> continuation) {
        // The `true` argument marks this as transactional work, so Room runs it off the calling
        // thread and the coroutine resumes once it completes.
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                ShowEpisodeDaoImpl.this.db.beginTransaction();
                try {
                    // All rows go in under one transaction. If any insert throws,
                    // `setTransactionSuccessful` is skipped and `endTransaction` rolls back the
                    // whole batch. For example, if the fifth of ten rows fails, none of the ten
                    // remain.
                    ShowEpisodeDaoImpl.this.insertIgnoreAdapter.insert(list);
                    ShowEpisodeDaoImpl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ShowEpisodeDaoImpl.this.db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final ShowEpisode showEpisode, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                ShowEpisodeDaoImpl.this.db.beginTransaction();
                try {
                    // A single row through the replace adapter. Re-inserting an episode overwrites
                    // every column, including `offlineUrl`, with the values on the passed object.
                    ShowEpisodeDaoImpl.this.replaceAdapter.insert(showEpisode);
                    ShowEpisodeDaoImpl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ShowEpisodeDaoImpl.this.db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateEntry(final String offlineUrl, final Long episodeId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is acquired before binding and released in the outer `finally`, so
                // it returns to the shared helper even when binding or the update throws.
                SupportSQLiteStatement statement = ShowEpisodeDaoImpl.this.setOfflineUrlStatement.acquire();
                String url = offlineUrl;
                if (url == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, url);
                }
                Long id = episodeId;
                if (id == null) {
                    // A null id binds NULL, and `episodeId = NULL` is never true in SQL, so such a
                    // call updates no rows without raising an error.
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, id.longValue());
                }
                try {
                    ShowEpisodeDaoImpl.this.db.beginTransaction();
                    try {
                        // The changed-row count is discarded; updating an id that does not exist
                        // completes normally.
                        statement.executeUpdateDelete();
                        ShowEpisodeDaoImpl.this.db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        ShowEpisodeDaoImpl.this.db.endTransaction();
                    }
                } finally {
                    ShowEpisodeDaoImpl.this.setOfflineUrlStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object getById(final long episodeId, Continuation<? super ShowEpisode> continuation) {
        // The query is acquired and bound before the work is scheduled, and it is released in the
        // callable's `finally` once the single read finishes.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT * from show_episode\n        WHERE episodeId = ?\n    ", 1);
        query.bindLong(1, episodeId);
        // The signal lets a cancelled coroutine interrupt the running query instead of waiting for
        // it to finish.
        final CancellationSignal signal = DBUtil.createCancellationSignal();
        // The `false` argument means no transaction is opened for this read.
        return CoroutinesRoom.execute(this.db, false, signal, new Callable<ShowEpisode>() {
            @Override
            public ShowEpisode call() throws Exception {
                Long broadcastTimeEpochSeconds;
                boolean eligibleForMyEpisodes = false;
                Cursor cursor = DBUtil.query(ShowEpisodeDaoImpl.this.db, query, false, null);
                try {
                    // Indices are looked up by column name, so the mapping does not depend on the
                    // table's column order, and a missing column throws instead of reading the
                    // wrong field.
                    int episodeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "episodeId");
                    int showIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "showId");
                    int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                    int offlineUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "offlineUrl");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int imageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
                    int showNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "showName");
                    int durationSecondsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "durationSeconds");
                    int broadcastTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "broadcastTimeEpochSeconds");
                    int eligibleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isEligibleForMyEpisodes");
                    ShowEpisode showEpisode = null;
                    // Only the first row is read. When no row matches, `showEpisode` stays null
                    // and the caller receives null.
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(episodeIdIndex);
                        long showId = cursor.getLong(showIdIndex);
                        String url = cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex);
                        String offlineUrl = cursor.isNull(offlineUrlIndex) ? null : cursor.getString(offlineUrlIndex);
                        String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        String imageUrl = cursor.isNull(imageUrlIndex) ? null : cursor.getString(imageUrlIndex);
                        String showName = cursor.isNull(showNameIndex) ? null : cursor.getString(showNameIndex);
                        long durationSeconds = cursor.getLong(durationSecondsIndex);
                        if (cursor.isNull(broadcastTimeIndex)) {
                            broadcastTimeEpochSeconds = null;
                        } else {
                            broadcastTimeEpochSeconds = Long.valueOf(cursor.getLong(broadcastTimeIndex));
                        }
                        // Any nonzero stored value maps to true, matching the 1/0 that both
                        // adapters write.
                        if (cursor.getInt(eligibleIndex) != 0) {
                            eligibleForMyEpisodes = true;
                        }
                        // The constructor argument order must match the `ShowEpisode` constructor,
                        // not the index lookups above.
                        showEpisode = new ShowEpisode(id, showId, url, offlineUrl, title, imageUrl, showName, durationSeconds, broadcastTimeEpochSeconds, eligibleForMyEpisodes);
                    }
                    return showEpisode;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Flow<List<ShowEpisode>> getByShowId(long showId) {
        // Newest broadcasts come first. SQLite sorts NULL as the smallest value, so episodes
        // without a broadcast time appear last in this descending order.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT * from show_episode\n        WHERE showId = ?\n        ORDER BY broadcastTimeEpochSeconds DESC\n    ", 1);
        query.bindLong(1, showId);
        // Room observes the `show_episode` table. Any committed write to it, from any method here,
        // re-runs `call` and emits a fresh list. Rows for other shows also trigger a re-run, even
        // though the result for this show may be unchanged.
        return CoroutinesRoom.createFlow(this.db, false, new String[]{"show_episode"}, new Callable<List<ShowEpisode>>() {
            @Override
            public List<ShowEpisode> call() throws Exception {
                Long broadcastTimeEpochSeconds;
                // A new cursor is opened on every emission and closed in the `finally`, while the
                // bound query object itself is reused across emissions.
                Cursor cursor = DBUtil.query(ShowEpisodeDaoImpl.this.db, query, false, null);
                try {
                    int episodeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "episodeId");
                    int showIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "showId");
                    int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                    int offlineUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "offlineUrl");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int imageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
                    int showNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "showName");
                    int durationSecondsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "durationSeconds");
                    int broadcastTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "broadcastTimeEpochSeconds");
                    int eligibleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isEligibleForMyEpisodes");
                    // The list is presized to the row count. If no episodes match, an empty list
                    // is emitted rather than null.
                    ArrayList<ShowEpisode> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long episodeId = cursor.getLong(episodeIdIndex);
                        long rowShowId = cursor.getLong(showIdIndex);
                        String url = cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex);
                        String offlineUrl = cursor.isNull(offlineUrlIndex) ? null : cursor.getString(offlineUrlIndex);
                        String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        String imageUrl = cursor.isNull(imageUrlIndex) ? null : cursor.getString(imageUrlIndex);
                        String showName = cursor.isNull(showNameIndex) ? null : cursor.getString(showNameIndex);
                        long durationSeconds = cursor.getLong(durationSecondsIndex);
                        if (cursor.isNull(broadcastTimeIndex)) {
                            broadcastTimeEpochSeconds = null;
                        } else {
                            broadcastTimeEpochSeconds = Long.valueOf(cursor.getLong(broadcastTimeIndex));
                        }
                        // Unlike `getById`, the eligibility flag is computed inline per row, so no
                        // value carries over from one row to the next.
                        arrayList.add(new ShowEpisode(episodeId, rowShowId, url, offlineUrl, title, imageUrl, showName, durationSeconds, broadcastTimeEpochSeconds, cursor.getInt(eligibleIndex) != 0));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }

            // The query is reused by every emission of the flow, so it is only released with the callable
            @Override
            public void finalize() {
                // Releasing here rather than in `call` keeps the query bound for later re-runs.
                query.release();
            }
        });
    }

    @Override
    public Object deleteByIds(final List<Long> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The SQL is assembled per call because the IN list needs one placeholder per id.
                // For example, a list of 3 ids produces `episodeId in (?,?,?)`.
                StringBuilder builder = StringUtil.newStringBuilder();
                builder.append("\n");
                builder.append("        DELETE FROM show_episode ");
                builder.append("\n");
                builder.append("        WHERE episodeId in (");
                StringUtil.appendPlaceholders(builder, list.size());
                builder.append(")");
                builder.append("\n");
                builder.append("        ");
                // The statement is compiled fresh for each call rather than taken from a shared
                // helper, since its placeholder count depends on the list size.
                SupportSQLiteStatement statement = ShowEpisodeDaoImpl.this.db.compileStatement(builder.toString());
                // SQLite bind positions start at 1, so the first id fills placeholder 1 and the
                // last fills placeholder `list.size()`.
                int index = 1;
                for (Long id : list) {
                    if (id == null) {
                        // A null element binds NULL, which matches no row, so it simply
                        // contributes nothing to the delete.
                        statement.bindNull(index);
                    } else {
                        statement.bindLong(index, id.longValue());
                    }
                    index++;
                }
                // Binding happens before the transaction opens; only the execution itself is
                // inside it.
                ShowEpisodeDaoImpl.this.db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    ShowEpisodeDaoImpl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ShowEpisodeDaoImpl.this.db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object clear(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Acquire and release bracket the transaction in the same way as `updateEntry`, so
                // the shared statement is returned even when the delete fails.
                SupportSQLiteStatement statement = ShowEpisodeDaoImpl.this.deleteUndownloadedStatement.acquire();
                try {
                    ShowEpisodeDaoImpl.this.db.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        ShowEpisodeDaoImpl.this.db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        ShowEpisodeDaoImpl.this.db.endTransaction();
                    }
                } finally {
                    ShowEpisodeDaoImpl.this.deleteUndownloadedStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object clearCache(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Same pattern as `clear`. Because every row survives, a later `clear` call will
                // then delete all of them, since none keep an offline URL.
                SupportSQLiteStatement statement = ShowEpisodeDaoImpl.this.clearOfflineUrlStatement.acquire();
                try {
                    ShowEpisodeDaoImpl.this.db.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        ShowEpisodeDaoImpl.this.db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        ShowEpisodeDaoImpl.this.db.endTransaction();
                    }
                } finally {
                    ShowEpisodeDaoImpl.this.clearOfflineUrlStatement.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Returns an empty list because every column maps directly to a long, string or integer, so no
     * type converters are needed to read or write a row.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

/*
 * Stores ArticleEntity rows with a prebuilt INSERT OR REPLACE adapter and a compiled DELETE
 * statement, each run inside a transaction on Room's coroutine executor. Reads are flows that run
 * their query again whenever the ArticleEntity table is invalidated. Each observe method binds its
 * own query and hands it to observe, which maps every row through readArticle. readArticle and
 * loadArticlesByIds are static and package-visible so that other DAOs can attach articles to their
 * own rows, as CategoryDaoImpl does.
 */
package app.dao2;

import android.database.Cursor;

import androidx.collection.ArrayMap;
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

import app.news.cache.ArticleEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room-style DAO for the ArticleEntity table: saves the downloaded articles and observes them by
 * id, tag or a text filter.
 */
public final class ArticleDaoImpl implements PodcastDataSource {
    private final RoomDatabase database;
    /**
     * Under INSERT OR REPLACE, an insert that clashes with an existing key replaces the stored row
     * instead of failing.
     */
    private final EntityInsertionAdapter<ArticleEntity> insertionAdapter;
    /**
     * Compiled once and reused, so every use must acquire it and release it afterwards, as
     * clearAll does.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    public ArticleDaoImpl(RoomDatabase __db) {
        database = __db;
        insertionAdapter = new EntityInsertionAdapter<ArticleEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `ArticleEntity` (`id`,`isVideo`,`title`,`dateTime`,`image`,`url`,`tag`,`tagColor`,`lengthSec`,`description`,`sortOrder`,`type`,`oddId`,`target`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ArticleEntity entity) {
                // The id goes to bindString with no null check, unlike the text columns, so every
                // saved entity needs an id.
                statement.bindString(1, entity.getId());
                // Stored as 1 or 0; readArticle reads any non-zero value back as true.
                statement.bindLong(2, entity.isVideo() ? 1 : 0);
                bindText(statement, 3, entity.getTitle());
                bindText(statement, 4, entity.getDateTime());
                bindText(statement, 5, entity.getImage());
                bindText(statement, 6, entity.getUrl());
                bindText(statement, 7, entity.getTag());
                bindText(statement, 8, entity.getTagColor());
                // A null length is stored as SQL NULL, and readArticle reads it back as null
                // rather than 0.
                if (entity.getLengthSec() == null)
                    statement.bindNull(9);
                else
                    statement.bindLong(9, entity.getLengthSec());
                bindText(statement, 10, entity.getDescription());
                statement.bindLong(11, entity.getSortOrder());
                bindText(statement, 12, entity.getType());
                bindText(statement, 13, entity.getOddId());
                bindText(statement, 14, entity.getTarget());
            }
        };
        deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM ArticleEntity";
            }
        };
    }

    /**
     * Used for every nullable text column: a null value binds SQL NULL, and any other value binds
     * the string.
     */
    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null)
            statement.bindNull(index);
        else
            statement.bindString(index, value);
    }

    @Override
    public Object saveItems(final List<ArticleEntity> items, Continuation<? super Unit> continuation) {
        // The caller suspends until the write finishes. The explicit transaction makes the whole
        // list commit together: if insert throws part way, endTransaction runs without
        // setTransactionSuccessful and rolls back the rows already inserted.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    insertionAdapter.insert(items);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object clearAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is acquired outside the transaction and released in the outer
                // finally, so it goes back even when the delete throws.
                SupportSQLiteStatement support = deleteAllStatement.acquire();
                try {
                    database.beginTransaction();
                    try {
                        support.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteAllStatement.release(support);
                }
            }
        }, continuation);
    }

    @Override
    public Flow<List<ArticleEntity>> observeById(final String id) {
        // The bound query is reused by every run of the flow, so it is released only in the
        // callable's finalize and not after each read.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ArticleEntity WHERE id = ? ORDER BY sortOrder", 1);
        query.bindString(1, id);
        return observe(query);
    }

    @Override
    public Flow<List<ArticleEntity>> observeByTag(final String tag) {
        // lower() on both sides makes the match case-insensitive: "World" finds rows tagged
        // "WORLD". SQLite's built-in lower folds only ASCII letters.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ArticleEntity WHERE lower(tag) = lower(?) ORDER BY sortOrder", 1);
        query.bindString(1, tag);
        return observe(query);
    }

    @Override
    public Flow<List<ArticleEntity>> observeByQuery(final String filter) {
        // The filter is bound once for each LIKE. Wrapping it in % matches it anywhere, and % or _
        // inside the filter act as wildcards. An empty filter gives '%%', which matches every row
        // whose title or description is not null.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ArticleEntity WHERE title LIKE '%' || ? || '%' OR description LIKE '%' || ? || '%' ORDER BY sortOrder", 2);
        query.bindString(1, filter);
        query.bindString(2, filter);
        return observe(query);
    }

    private Flow<List<ArticleEntity>> observe(final RoomSQLiteQuery query) {
        // No surrounding transaction is needed for one query; call runs again on every
        // invalidation of ArticleEntity.
        return CoroutinesRoom.createFlow(database, false, new String[]{"ArticleEntity"}, new Callable<List<ArticleEntity>>() {
            @Override
            public List<ArticleEntity> call() {
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // The row count only sizes the list; one article is added for each row.
                    ArrayList<ArticleEntity> articles = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext())
                        articles.add(readArticle(cursor));
                    return articles;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    /** Builds the article of the cursor's current row; columns are looked up by name. */
    static ArticleEntity readArticle(Cursor cursor) {
        // This index is kept in a local because it is used twice, for the null check and for the
        // read.
        int lengthSec = CursorUtil.getColumnIndexOrThrow(cursor, "lengthSec");
        // Arguments must follow ArticleEntity's constructor order. id is read without a null
        // check, and sortOrder is read as an int.
        return new ArticleEntity(
                cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "id")),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isVideo")) != 0,
                text(cursor, "title"),
                text(cursor, "dateTime"),
                text(cursor, "image"),
                text(cursor, "url"),
                text(cursor, "tag"),
                text(cursor, "tagColor"),
                cursor.isNull(lengthSec) ? null : cursor.getLong(lengthSec),
                text(cursor, "description"),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "sortOrder")),
                text(cursor, "type"),
                text(cursor, "oddId"),
                text(cursor, "target"));
    }

    /**
     * SQL NULL gives null. getColumnIndexOrThrow throws when the column is missing from the
     * result.
     */
    private static String text(Cursor cursor, String column) {
        int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    /**
     * Fills each key of the map with its article; keys with no article keep a null value.
     */
    static void loadArticlesByIds(RoomDatabase database, ArrayMap<String, ArticleEntity> articles) {
        // An empty map returns at once, so no query is built or run.
        if (articles.isEmpty())
            return;
        StringBuilder sql = StringUtil.newStringBuilder();
        sql.append("SELECT * FROM `ArticleEntity` WHERE `id` IN (");
        // One placeholder per key: three keys give IN (?,?,?), matching the argument count passed
        // to acquire.
        StringUtil.appendPlaceholders(sql, articles.size());
        sql.append(")");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql.toString(), articles.size());
        int index = 1;
        // Keys are bound in the map's iteration order, and the index runs from 1 to the key count,
        // one key per placeholder.
        for (String key : articles.keySet())
            query.bindString(index++, key);
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            while (cursor.moveToNext()) {
                ArticleEntity article = readArticle(cursor);
                // Only ids already present as keys are written, so the map never gains new
                // entries.
                if (articles.containsKey(article.getId()))
                    articles.put(article.getId(), article);
            }
        } finally {
            // This query is used once, so it is released here together with the cursor, unlike the
            // ones held by observe's flows.
            cursor.close();
            query.release();
        }
    }

    /**
     * Every column binds as a String, a long or a 0/1 flag, so no type converters are listed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

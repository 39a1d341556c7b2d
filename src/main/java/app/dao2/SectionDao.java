/*
 * Reads and writes section rows in the SectionEntity table through Room, and pairs each row with
 * its article from ArticleEntity. The write methods run as suspend calls through
 * CoroutinesRoom.execute, each inside one database transaction. The read methods return Flows that
 * Room re-runs whenever a watched table changes. getSectionWithNews first reads the section rows
 * and collects their distinct article ids in an ArrayMap. loadArticlesByIds then fills that map
 * before each row is joined with its article. The database, the insertion adapter and the shared
 * delete statement are created once in the constructor and used by every call.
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
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import app.news.cache.ArticleEntity;
import app.news.cache.SectionEntity;
import app.news.cache.SectionWithArticle;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class SectionDao implements SectionSource {

    /**
     * Builds the insert adapter and the delete statement once, so each call below only binds
     * values to statements Room can reuse.
     */
    public SectionDao(RoomDatabase __db) {
        database = __db;
        sectionInsertionAdapter = new EntityInsertionAdapter<SectionEntity>(__db) {

            @Override
            public String createQuery() {
                // INSERT OR REPLACE means a row that clashes with an existing key replaces the old
                // row instead of aborting the insert, so saving the same sections again overwrites
                // them rather than failing.
                return "INSERT OR REPLACE INTO `SectionEntity` (`region`,`name`,`articleId`,`articleOrder`,`nameOrder`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SectionEntity entity) {
                if(entity.getRegion() == null)
                    statement.bindNull(1);
                else
                    statement.bindString(1, entity.getRegion());
                if(entity.getName() == null)
                    statement.bindNull(2);
                else
                    statement.bindString(2, entity.getName());
                if(entity.getArticleId() == null)
                    statement.bindNull(3);
                else
                    statement.bindString(3, entity.getArticleId());
                // The two order values are plain ints on the entity, so they have no null case and
                // are bound as longs directly.
                statement.bindLong(4, entity.getArticleOrder());
                statement.bindLong(5, entity.getNameOrder());
            }

        };
        // A single compiled DELETE that empties the whole table. clearSections acquires and
        // releases it so Room can hand the same statement out again.
        deleteAllStatement = new SharedSQLiteStatement(__db) {

            @Override
            public String createQuery() {
                return "DELETE FROM SectionEntity";
            }
        };
    }

    @Override
    public Object saveSectionItems(final List<SectionEntity> items, Continuation<? super Unit> continuation) {
        // The true flag makes Room run the callable in a transaction context; returning Unit
        // completes the suspended caller.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // All items go in under one transaction. If any insert throws, endTransaction runs
                // without setTransactionSuccessful and the whole batch is rolled back, so no
                // partial list is stored.
                database.beginTransaction();
                try {
                    sectionInsertionAdapter.insert(items);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object clearSections(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>(){
            @Override
            public Unit call() throws Exception {
                // The statement is acquired outside the transaction and released in the outer
                // finally, so it goes back to Room even when the delete or the commit throws.
                SupportSQLiteStatement support = deleteAllStatement.acquire();
                try {
                    database.beginTransaction();
                    try {
                        support.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    }
                    finally {
                        database.endTransaction();
                    }
                }
                finally {
                    deleteAllStatement.release(support);
                }
            }
        }, continuation);
    }

    @Override
    public Flow<List<SectionEntity>> observeSection(final String region) {
        // lower() on both sides makes the region match case-insensitive, so 'EU' matches a stored
        // 'eu'. GROUP BY name keeps one row per section name, so each section of the region is
        // listed once, ordered by nameOrder.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT * FROM SectionEntity\n        WHERE lower(region) = lower(?)\n        GROUP BY name\n        ORDER BY nameOrder\n    ", 1);
        if(region == null)
            query.bindNull(1);
        else
            query.bindString(1, region);
        // Room re-runs the query whenever SectionEntity changes. The false flag means this read is
        // not wrapped in a transaction.
        return CoroutinesRoom.createFlow(database, false, new String[]{
                "SectionEntity"
        }, new Callable<List<SectionEntity>>() {
            @Override
            public List<SectionEntity> call() throws Exception {
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    int regionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "region");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int articleIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "articleId");
                    int articleOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "articleOrder");
                    int nameOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nameOrder");
                    // The row count only sizes the list. Rows are read until moveToNext returns
                    // false, so an empty result gives an empty list.
                    ArrayList<SectionEntity> sections = new ArrayList<>(cursor.getCount());
                    do {
                        if(!cursor.moveToNext())
                            break;
                        String sectionRegion;
                        String sectionName;
                        if(cursor.isNull(regionIndex))
                            sectionRegion = null;
                        else
                            sectionRegion = cursor.getString(regionIndex);
                        if(cursor.isNull(nameIndex))
                            sectionName = null;
                        else
                            sectionName = cursor.getString(nameIndex);
                        String articleId;
                        if(cursor.isNull(articleIdIndex))
                            articleId = null;
                        else
                            articleId = cursor.getString(articleIdIndex);
                        // articleOrder and nameOrder are read with getInt, so a NULL in either
                        // column comes back as 0.
                        sections.add(new SectionEntity(sectionRegion, sectionName, articleId, cursor.getInt(articleOrderIndex), cursor.getInt(nameOrderIndex)));
                    }
                    while(true);
                    return sections;
                }
                finally {
                    cursor.close();
                }
            }

            // The pooled query is kept for every re-run of the flow and is only returned to Room's
            // pool when this callable is finalized.
            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    @Override
    public Flow<List<SectionWithArticle>> getSectionWithNews(final String region, final String name, final int limit) {
        // The region matches case-insensitively and the name exactly. Rows are sorted by
        // articleOrder and cut to limit; for example, limit 5 yields at most the five lowest
        // articleOrder rows. In SQLite a negative LIMIT means no bound.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT * from SectionEntity\n          WHERE lower(region) = lower(?)\n          AND   name = ?\n        ORDER BY articleOrder\n        LIMIT ?\n    ", 3);
        if(region == null)
            query.bindNull(1);
        else
            query.bindString(1, region);
        if(name == null)
            query.bindNull(2);
        else
            query.bindString(2, name);
        query.bindLong(3, limit);
        // Both tables are watched because the result embeds articles, so a change to either one
        // re-emits. The true flag runs the read in a transaction, so the section rows and the
        // article lookup see the same data.
        return CoroutinesRoom.createFlow(database, true, new String[]{
                "ArticleEntity",
                "SectionEntity"
        }, new Callable<List<SectionWithArticle>>() {
            @Override
            public List<SectionWithArticle> call() throws Exception {
                // The transaction covers both the section query and the article query made by
                // loadArticlesByIds, which keeps them consistent with each other.
                database.beginTransaction();
                List<SectionWithArticle> list;
                try {
                    Cursor cursor = DBUtil.query(database, query, true, null);
                    try {
                        int regionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "region");
                        int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                        int articleIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "articleId");
                        int articleOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "articleOrder");
                        int nameOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nameOrder");
                        // First pass: each non-null article id becomes a key with a null value.
                        // Duplicate ids collapse into one key, so every article is fetched only
                        // once; three rows pointing at the same article produce a single key.
                        ArrayMap<String, ArticleEntity> map = new ArrayMap<>();
                        while(cursor.moveToNext()) {
                            String key;
                            if(cursor.isNull(articleIdIndex))
                                key = null;
                            else
                                key = cursor.getString(articleIdIndex);
                            if(key != null)
                                map.put(key, null);
                        }
                        // Rewinds to before the first row so the second pass below starts again at
                        // row one.
                        cursor.moveToPosition(-1);
                        // After this call each key maps to its ArticleEntity, or still maps to
                        // null when no article has that id.
                        loadArticlesByIds(map);
                        ArrayList<SectionWithArticle> sections = new ArrayList<>(cursor.getCount());
                        while(cursor.moveToNext()) {
                            String sectionRegion;
                            String sectionName;
                            String articleId;
                            if(cursor.isNull(regionIndex))
                                sectionRegion = null;
                            else
                                sectionRegion = cursor.getString(regionIndex);
                            if(cursor.isNull(nameIndex))
                                sectionName = null;
                            else
                                sectionName = cursor.getString(nameIndex);
                            if(cursor.isNull(articleIdIndex))
                                articleId = null;
                            else
                                articleId = cursor.getString(articleIdIndex);
                            SectionEntity section = new SectionEntity(sectionRegion, sectionName, articleId, cursor.getInt(articleOrderIndex), cursor.getInt(nameOrderIndex));
                            String articleKey;
                            if(cursor.isNull(articleIdIndex))
                                articleKey = null;
                            else
                                articleKey = cursor.getString(articleIdIndex);
                            ArticleEntity article;
                            // A row with a null articleId, or one whose article was not found, is
                            // paired with a null article.
                            if(articleKey != null)
                                article = map.get(articleKey);
                            else
                                article = null;
                            sections.add(new SectionWithArticle(section, article));
                        }
                        database.setTransactionSuccessful();
                        list = sections;
                    }
                    finally {
                        cursor.close();
                    }
                }
                finally {
                    database.endTransaction();
                }
                return list;
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    /**
     * Lists the type converter classes this DAO relies on. None are needed, so the list is empty.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Fills the given map in place. Each key is an article id, and on return the value is the
     * matching ArticleEntity. Keys with no matching row keep their old value, and no new keys are
     * added, so callers must pre-seed the keys they want.
     */
    public final void loadArticlesByIds(ArrayMap<String, ArticleEntity> articles) {
        Set<String> keySet = articles.keySet();
        if(keySet.isEmpty())
            return;
        int mapSize = articles.size();
        // SQLite allows 999 bound parameters per statement by default. A larger map is split, and
        // each piece comes back through loadArticlesChunk, which re-enters this method below the
        // limit.
        if(mapSize > 999) {
            // too many ids for one query: load them in smaller chunks
            RelationUtil.recursiveFetchArrayMap(articles, false, articleMap->loadArticlesChunk(articleMap));
            return;
        }
        StringBuilder stringbuilder = StringUtil.newStringBuilder();
        stringbuilder.append("SELECT `id`,`isVideo`,`title`,`dateTime`,`image`,`url`,`tag`,`tagColor`,`lengthSec`,`description`,`sortOrder`,`type`,`oddId`,`target` FROM `ArticleEntity` WHERE `id` IN (");
        int idCount = keySet.size();
        // appendPlaceholders writes one ? per id, separated by commas; three ids give IN (?,?,?).
        // The query is acquired with exactly that many arguments.
        StringUtil.appendPlaceholders(stringbuilder, idCount);
        stringbuilder.append(")");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(stringbuilder.toString(), idCount + 0);
        // Bind indexes start at 1 and follow the key set's iteration order, one per placeholder
        // written above.
        int index = 1;
        for(Iterator<String> iterator = keySet.iterator(); iterator.hasNext();) {
            String key = iterator.next();
            if(key == null)
                query.bindNull(index);
            else
                query.bindString(index, key);
            index++;
        }

        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // getColumnIndex returns -1 instead of throwing when the column is absent, and in that
            // case the map is left as it was.
            int idColumn = CursorUtil.getColumnIndex(cursor, "id");
            if(idColumn == -1)
                return;
            do {
                if(!cursor.moveToNext())
                    break;
                String key;
                if(cursor.isNull(idColumn))
                    key = null;
                else
                    key = cursor.getString(idColumn);
                // Only ids that are already keys are written back, so the map never gains entries
                // the caller did not ask for.
                if(key != null && articles.containsKey(key)) {
                    String articleId;
                    String title;
                    String dateTime;
                    String url;
                    String tag;
                    Long lengthSec;
                    String description;
                    int sortOrder;
                    String type;
                    String oddId;
                    // Columns are read by position, 0 to 13, which matches the order of the SELECT
                    // list above, not by name.
                    if(cursor.isNull(0))
                        articleId = null;
                    else
                        articleId = cursor.getString(0);
                    boolean isVideo;
                    // isVideo is stored as an integer: any nonzero value such as 1 reads as true,
                    // and 0 reads as false.
                    if(cursor.getInt(1) != 0)
                        isVideo = true;
                    else
                        isVideo = false;
                    if(cursor.isNull(2))
                        title = null;
                    else
                        title = cursor.getString(2);
                    if(cursor.isNull(3))
                        dateTime = null;
                    else
                        dateTime = cursor.getString(3);
                    String image;
                    if(cursor.isNull(4))
                        image = null;
                    else
                        image = cursor.getString(4);
                    if(cursor.isNull(5))
                        url = null;
                    else
                        url = cursor.getString(5);
                    if(cursor.isNull(6))
                        tag = null;
                    else
                        tag = cursor.getString(6);
                    String tagColor;
                    if(cursor.isNull(7))
                        tagColor = null;
                    else
                        tagColor = cursor.getString(7);
                    // lengthSec is boxed, so a NULL column stays null instead of turning into 0.
                    if(cursor.isNull(8))
                        lengthSec = null;
                    else
                        lengthSec = Long.valueOf(cursor.getLong(8));
                    if(cursor.isNull(9))
                        description = null;
                    else
                        description = cursor.getString(9);
                    // sortOrder is a plain int, so a NULL in this column reads as 0.
                    sortOrder = cursor.getInt(10);
                    if(cursor.isNull(11))
                        type = null;
                    else
                        type = cursor.getString(11);
                    if(cursor.isNull(12))
                        oddId = null;
                    else
                        oddId = cursor.getString(12);
                    String target;
                    if(cursor.isNull(13))
                        target = null;
                    else
                        target = cursor.getString(13);
                    articles.put(key, new ArticleEntity(articleId, isVideo, title, dateTime, image, url, tag, tagColor, lengthSec, description, sortOrder, type, oddId, target));
                }
            } while(true);
        } finally {
            cursor.close();
        }

    }

    /**
     * Callback for the chunked fetch: runs loadArticlesByIds on one sub-map and returns Unit, as
     * the callback type requires.
     */
    private Unit loadArticlesChunk(ArrayMap<String, ArticleEntity> articlesMap) {
        loadArticlesByIds(articlesMap);
        return Unit.INSTANCE;
    }

    public final SharedSQLiteStatement deleteAllStatement;
    public final EntityInsertionAdapter<SectionEntity> sectionInsertionAdapter;
    public final RoomDatabase database;

}

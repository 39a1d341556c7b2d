/*
 * Stores and reads top-news rows, each made of a region id, an article id and a sort order, in
 * TopNewsEntity through Room, and attaches the matching ArticleEntity to each row. saveItems and
 * clear run as suspend calls through CoroutinesRoom.execute, each in one transaction.
 * getPodcastsByCategory returns a Flow that re-queries when either TopNewsEntity or ArticleEntity
 * changes. It collects the rows' article ids in an ArrayMap and fills it through
 * loadArticlesByIds, which splits more than 999 ids into chunks, before pairing every row with its
 * article.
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
import app.news.cache.TopNewsEntity;
import app.news.cache.TopNewsWithArticle;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class TopNewsDao implements PodcastListSource {

    public TopNewsDao(RoomDatabase __db) {
        database = __db;
        topNewsInsertionAdapter = new EntityInsertionAdapter<TopNewsEntity>(__db) {

            @Override
            public String createQuery() {
                // INSERT OR REPLACE makes a row that clashes with an existing key replace the old
                // row rather than abort the insert.
                return "INSERT OR REPLACE INTO `TopNewsEntity` (`regionId`,`articleId`,`sortOrder`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TopNewsEntity entity) {
                if(entity.getRegionId() == null)
                    statement.bindNull(1);
                else
                    statement.bindString(1, entity.getRegionId());
                if(entity.getArticleId() == null)
                    statement.bindNull(2);
                else
                    statement.bindString(2, entity.getArticleId());
                statement.bindLong(3, entity.getSortOrder());
            }

        };
        deleteAllStatement = new SharedSQLiteStatement(__db) {

            @Override
            public String createQuery() {
                return "DELETE FROM TopNewsEntity";
            }
        };
    }

    @Override
    public Object saveItems(final List<TopNewsEntity> items, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // One transaction for the whole list: if any insert throws, endTransaction runs
                // without a successful mark and nothing from the batch is kept.
                database.beginTransaction();
                try {
                    topNewsInsertionAdapter.insert(items);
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
    public Object clear(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared DELETE is acquired before the transaction and released in the outer
                // finally, so it is returned to Room even when the delete fails.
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
    public Flow<List<TopNewsWithArticle>> getPodcastsByCategory(final String sectionId, final int limit) {
        // The sectionId argument is compared with the regionId column, case-insensitively. Rows
        // are sorted by sortOrder and capped by limit; limit 10 returns at most the ten rows with
        // the smallest sortOrder.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT * FROM TopNewsEntity\n        WHERE lower(regionId) = lower(?)\n        ORDER BY sortOrder\n        LIMIT ?\n    ", 2);
        if(sectionId == null)
            query.bindNull(1);
        else
            query.bindString(1, sectionId);
        query.bindLong(2, limit);
        // Both tables are watched so that a change to an article re-emits too. The false flag
        // means this read runs without a wrapping transaction.
        return CoroutinesRoom.createFlow(database, false, new String[]{
                "ArticleEntity", "TopNewsEntity"
        }, new Callable<List<TopNewsWithArticle>>() {
            @Override
            public List<TopNewsWithArticle> call() throws Exception {
                Cursor cursor = DBUtil.query(database, query, true, null);
                try {
                    int regionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "regionId");
                    int articleIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "articleId");
                    int sortOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sortOrder");
                    // First pass: every non-null article id becomes a key with a null value.
                    // Repeated ids share one key, so each article is queried once.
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
                    // Rewinds the cursor so the second pass starts from the first row again.
                    cursor.moveToPosition(-1);
                    // Replaces the null values with the loaded articles. Ids with no ArticleEntity
                    // row stay mapped to null.
                    loadArticlesByIds(map);
                    ArrayList<TopNewsWithArticle> topNews = new ArrayList<>(cursor.getCount());
                    do {
                        if(!cursor.moveToNext())
                            break;
                        String regionId;
                        String articleId;
                        if(cursor.isNull(regionIdIndex))
                            regionId = null;
                        else
                            regionId = cursor.getString(regionIdIndex);
                        if(cursor.isNull(articleIdIndex))
                            articleId = null;
                        else
                            articleId = cursor.getString(articleIdIndex);
                        // sortOrder is read with getInt, so a NULL there becomes 0.
                        TopNewsEntity topNewsEntity = new TopNewsEntity(regionId, articleId, cursor.getInt(sortOrderIndex));
                        String articleKey;
                        if(cursor.isNull(articleIdIndex))
                            articleKey = null;
                        else
                            articleKey = cursor.getString(articleIdIndex);
                        // A null articleId, or an id with no loaded article, yields a
                        // TopNewsWithArticle whose article is null.
                        ArticleEntity article;
                        if(articleKey != null)
                            article = map.get(articleKey);
                        else
                            article = null;
                        topNews.add(new TopNewsWithArticle(topNewsEntity, article));
                    }
                    while(true);
                    return topNews;
                }
                finally {
                    cursor.close();
                }
            }

            // Returns the pooled query to Room only when this callable is finalized, since every
            // re-run of the flow reuses it.
            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    /**
     * This DAO needs no type converters, so the list is empty.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Fills the map in place: for each pre-seeded id key, the value becomes the matching
     * ArticleEntity. Keys without a matching row keep their old value, and no new keys are added.
     */
    public final void loadArticlesByIds(ArrayMap<String, ArticleEntity> articles) {
        Set<String> keySet = articles.keySet();
        if(keySet.isEmpty())
            return;
        int mapSize = articles.size();
        // SQLite caps a statement at 999 bound parameters by default. A bigger map is handed out
        // in smaller sub-maps, each loaded through loadArticlesChunk.
        if(mapSize > 999) {
            // too many ids for one query: load them in smaller chunks
            RelationUtil.recursiveFetchArrayMap(articles, false, articleMap->loadArticlesChunk(articleMap));
            return;
        }
        StringBuilder stringbuilder = StringUtil.newStringBuilder();
        stringbuilder.append("SELECT `id`,`isVideo`,`title`,`dateTime`,`image`,`url`,`tag`,`tagColor`,`lengthSec`,`description`,`sortOrder`,`type`,`oddId`,`target` FROM `ArticleEntity` WHERE `id` IN (");
        int idCount = keySet.size();
        // One ? per id, comma-separated; two ids give IN (?,?). The argument count passed to
        // acquire equals the id count.
        StringUtil.appendPlaceholders(stringbuilder, idCount);
        stringbuilder.append(")");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(stringbuilder.toString(), idCount + 0);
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
            // A missing id column yields -1 rather than an exception, and the method then returns
            // with the map unchanged.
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
                // Only requested ids are written back, so no extra entries appear in the map.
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
                    // Columns are read by position 0 to 13, in the same order as the SELECT list
                    // above.
                    if(cursor.isNull(0))
                        articleId = null;
                    else
                        articleId = cursor.getString(0);
                    boolean isVideo;
                    // Any nonzero integer reads as true and 0 reads as false.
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
                    // Boxed, so a NULL length stays null rather than becoming 0.
                    if(cursor.isNull(8))
                        lengthSec = null;
                    else
                        lengthSec = Long.valueOf(cursor.getLong(8));
                    if(cursor.isNull(9))
                        description = null;
                    else
                        description = cursor.getString(9);
                    // A plain int, so a NULL sort order reads as 0.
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
     * Callback for the chunked fetch: loads one sub-map through loadArticlesByIds and returns Unit
     * as the callback type expects.
     */
    private Unit loadArticlesChunk(ArrayMap<String, ArticleEntity> articlesMap) {
        loadArticlesByIds(articlesMap);
        return Unit.INSTANCE;
    }

    public final SharedSQLiteStatement deleteAllStatement;
    public final RoomDatabase database;
    public final EntityInsertionAdapter<TopNewsEntity> topNewsInsertionAdapter;

}

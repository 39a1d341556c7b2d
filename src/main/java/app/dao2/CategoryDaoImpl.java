/*
 * Persists categories and the ordered links that attach articles to categories, and reads one
 * category's links together with their ArticleEntity rows. By their SQL, saveNews writes
 * CategoryEntity rows, saveCategories writes links, refreshNews deletes all categories and
 * clearCache deletes all links. saveNews and refreshNews suspend on Room's executor, while
 * saveCategories and clearCache block the calling thread. getNewsForCategory reads the links,
 * collects their article ids into a map, fills it through ArticleDaoImpl.loadArticlesByIds and
 * pairs each link with its article, all inside one transaction.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.news.cache.ArticleEntity;
import app.news.cache.CategoryEntity;
import app.news.cache.CategoryVsArticle;
import app.news.cache.CategoryWithArticle;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room-style DAO for the CategoryEntity table and the CategoryVsArticle links.
 */
public final class CategoryDaoImpl implements CategoryNewsSource {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<CategoryEntity> categoryInsertionAdapter;
    private final EntityInsertionAdapter<CategoryVsArticle> linkInsertionAdapter;
    private final SharedSQLiteStatement deleteCategoriesStatement;
    private final SharedSQLiteStatement deleteLinksStatement;

    public CategoryDaoImpl(RoomDatabase __db) {
        database = __db;
        categoryInsertionAdapter = new EntityInsertionAdapter<CategoryEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `CategoryEntity` (`id`,`name`,`image`,`sortOrder`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CategoryEntity entity) {
                statement.bindString(1, entity.getId());
                // name and image are nullable and stored as SQL NULL; id is bound with no null
                // check.
                if (entity.getName() == null)
                    statement.bindNull(2);
                else
                    statement.bindString(2, entity.getName());
                if (entity.getImage() == null)
                    statement.bindNull(3);
                else
                    statement.bindString(3, entity.getImage());
                statement.bindLong(4, entity.getSortOrder());
            }
        };
        linkInsertionAdapter = new EntityInsertionAdapter<CategoryVsArticle>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `CategoryVsArticle` (`categoryId`,`articleId`,`sortOrder`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CategoryVsArticle entity) {
                // Both ids are bound with no null check, so every link needs a category id and an
                // article id.
                statement.bindString(1, entity.getCategoryId());
                statement.bindString(2, entity.getArticleId());
                statement.bindLong(3, entity.getSortOrder());
            }
        };
        deleteCategoriesStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM CategoryEntity";
            }
        };
        deleteLinksStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM CategoryVsArticle";
            }
        };
    }

    @Override
    public Object saveNews(final List<CategoryEntity> news, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    categoryInsertionAdapter.insert(news);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public void saveCategories(List<CategoryVsArticle> news) {
        // Room throws here if the thread is inside a suspending transaction, where this blocking
        // write is not allowed.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            linkInsertionAdapter.insert(news);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Object refreshNews(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Deletes all CategoryEntity rows; links and articles are left as they are.
                runDelete(deleteCategoriesStatement);
                return Unit.INSTANCE;
            }
        }, continuation);
    }

    @Override
    public void clearCache() {
        database.assertNotSuspendingTransaction();
        // Deletes all CategoryVsArticle links; categories and articles are kept.
        runDelete(deleteLinksStatement);
    }

    /**
     * Shared by refreshNews and clearCache: the compiled statement is run in its own transaction
     * and released in the outer finally, even when the delete throws.
     */
    private void runDelete(SharedSQLiteStatement statement) {
        SupportSQLiteStatement support = statement.acquire();
        try {
            database.beginTransaction();
            try {
                support.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            statement.release(support);
        }
    }

    @Override
    public Flow<List<CategoryWithArticle>> getNewsForCategory(final String category, final int limit) {
        // The limit is bound as a number: limit 5 returns the first five links by sortOrder. A
        // limit of 0 returns none, and SQLite treats a negative limit as no limit.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM CategoryVsArticle WHERE categoryId = ? ORDER BY sortOrder LIMIT ?", 2);
        query.bindString(1, category);
        query.bindLong(2, limit);
        // Both tables are listed, so the flow runs again when links or articles change. The
        // transaction keeps the link read and the article read consistent with each other.
        return CoroutinesRoom.createFlow(database, true, new String[]{"ArticleEntity", "CategoryVsArticle"}, new Callable<List<CategoryWithArticle>>() {
            @Override
            public List<CategoryWithArticle> call() {
                database.beginTransaction();
                try {
                    Cursor cursor = DBUtil.query(database, query, true, null);
                    try {
                        int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
                        int articleIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "articleId");
                        int sortOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sortOrder");
                        ArrayMap<String, ArticleEntity> map = new ArrayMap<>();
                        // First pass: one key per distinct article id, each starting as null.
                        // Links to a, b and a give the keys {a, b}.
                        while (cursor.moveToNext())
                            map.put(cursor.getString(articleIdIndex), null);
                        // Rewinds so the second pass reads the same link rows again after the ids
                        // are collected.
                        cursor.moveToPosition(-1);
                        // Fills the map with a single IN query. An id with no stored article keeps
                        // null, so its link is paired with a null article.
                        ArticleDaoImpl.loadArticlesByIds(database, map);
                        ArrayList<CategoryWithArticle> result = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            // Each link is rebuilt from its own row, so links that share an
                            // article are all paired with the same ArticleEntity instance.
                            CategoryVsArticle link = new CategoryVsArticle(cursor.getString(categoryIdIndex), cursor.getString(articleIdIndex), cursor.getInt(sortOrderIndex));
                            result.add(new CategoryWithArticle(link, map.get(link.getArticleId())));
                        }
                        // Marked successful only after both reads finish; the transaction holds no
                        // writes.
                        database.setTransactionSuccessful();
                        return result;
                    } finally {
                        cursor.close();
                    }
                } finally {
                    database.endTransaction();
                }
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

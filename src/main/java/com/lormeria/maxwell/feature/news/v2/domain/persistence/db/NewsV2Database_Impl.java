/*
 * Builds the Room-backed SQLite store for five news tables: SectionEntity, ArticleEntity,
 * CategoryEntity, CategoryVsArticle and TopNewsEntity. createOpenHelper wires a RoomOpenHelper
 * delegate that creates, drops, validates and opens the schema, then hands it to the configured
 * helper factory. The four DAO getters each build one instance lazily, passing this database in,
 * and cache it in a volatile field under the object's lock. onOpen stores the live connection and
 * starts the invalidation tracker, which watches the same five tables that clearAllTables empties.
 * getAutoMigrations gives Room one migration object, NewsCacheMigration.
 */
package com.lormeria.maxwell.feature.news.v2.domain.persistence.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.dao2.ArticleDaoImpl;
import app.dao2.CategoryDaoImpl;
import app.dao2.CategoryNewsSource;
import app.dao2.PodcastDataSource;
import app.dao2.PodcastListSource;
import app.dao2.SectionDao;
import app.dao2.SectionSource;
import app.dao2.TopNewsDao;
import migration.NewsCacheMigration;

public final class NewsV2Database_Impl extends NewsV2Database {
    /**
     * Each field caches one DAO and is read outside the lock, so volatile makes a fully built
     * instance visible to other threads. Names and contents differ: articleDao holds the
     * CategoryDaoImpl from getSectionDao, categoryDao holds the ArticleDaoImpl from getArticleDao,
     * sectionDao holds SectionDao and topNewsDao holds TopNewsDao.
     */
    public volatile CategoryNewsSource articleDao;
    public volatile PodcastDataSource categoryDao;
    public volatile SectionSource sectionDao;
    public volatile PodcastListSource topNewsDao;

    @Override // androidx.room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Delegate(2) sets schema version 2. The two strings after the delegate are the identity
        // hash and legacy hash RoomOpenHelper checks on open, and the first must equal the value
        // createAllTables writes into room_master_table. Changing any table here means updating
        // the CREATE statements, onValidateSchema and these strings together.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(2) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The composite primary key makes a section row unique per (region, name,
                // articleId), so a second insert with the same triple conflicts. The index below
                // covers nameOrder then articleOrder.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `SectionEntity` (`region` TEXT NOT NULL, `name` TEXT NOT NULL, `articleId` TEXT NOT NULL, `articleOrder` INTEGER NOT NULL, `nameOrder` INTEGER NOT NULL, PRIMARY KEY(`region`, `name`, `articleId`))");
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_SectionEntity_nameOrder_articleOrder` ON `SectionEntity` (`nameOrder`, `articleOrder`)");
                // The key is (id, isVideo), so one id may be stored twice: id "a1" with isVideo 0
                // and id "a1" with isVideo 1 are distinct rows.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `ArticleEntity` (`id` TEXT NOT NULL, `isVideo` INTEGER NOT NULL, `title` TEXT, `dateTime` TEXT, `image` TEXT, `url` TEXT, `tag` TEXT, `tagColor` TEXT, `lengthSec` INTEGER, `description` TEXT, `sortOrder` INTEGER NOT NULL, `type` TEXT, `oddId` TEXT, `target` TEXT, PRIMARY KEY(`id`, `isVideo`))");
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_ArticleEntity_sortOrder` ON `ArticleEntity` (`sortOrder`)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `CategoryEntity` (`id` TEXT NOT NULL, `name` TEXT, `image` TEXT, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `CategoryVsArticle` (`categoryId` TEXT NOT NULL, `articleId` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`categoryId`, `articleId`))");
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_CategoryVsArticle_sortOrder` ON `CategoryVsArticle` (`sortOrder`)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `TopNewsEntity` (`regionId` TEXT NOT NULL, `articleId` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`regionId`, `articleId`))");
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_TopNewsEntity_sortOrder` ON `TopNewsEntity` (`sortOrder`)");
                // room_master_table keeps one row under a fixed id whose identity_hash Room reads
                // on later opens; INSERT OR REPLACE keeps it at a single row when rerun.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8006e6e6b3c1ebb0a37e6fb8f8ad4425')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // None of the tables declare foreign keys, so the drop order is not constrained.
                // Callbacks hear about the destructive migration only after all five drops;
                // mCallbacks is null-checked because no callbacks may be registered.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `SectionEntity`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `ArticleEntity`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `CategoryEntity`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `CategoryVsArticle`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `TopNewsEntity`");
                List<? extends RoomDatabase.Callback> drop2Callbacks = NewsV2Database_Impl.this.mCallbacks;
                if (drop2Callbacks != null) {
                    for (RoomDatabase.Callback callback : drop2Callbacks) {
                        callback.onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Room calls this after createAllTables on a fresh file, so user onCreate
                // callbacks see all five tables already present.
                List<? extends RoomDatabase.Callback> create2Callbacks = NewsV2Database_Impl.this.mCallbacks;
                if (create2Callbacks != null) {
                    for (RoomDatabase.Callback callback : create2Callbacks) {
                        callback.onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The connection is stored and the invalidation tracker set up before user onOpen
                // callbacks run. A query or write a callback issues then goes through a ready
                // database and is tracked.
                NewsV2Database_Impl.this.mDatabase = supportSQLiteDatabase;
                NewsV2Database_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                List<? extends RoomDatabase.Callback> open2Callbacks = NewsV2Database_Impl.this.mCallbacks;
                if (open2Callbacks != null) {
                    for (RoomDatabase.Callback callback : open2Callbacks) {
                        callback.onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Clears Room's FTS sync triggers through the library helper before migrations
                // run; none of the tables created above are FTS tables.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                HashMap hashMap = new HashMap(5);
                hashMap.put("region", new TableInfo.Column("region", "TEXT", true, 1, null, 1));
                hashMap.put("name", new TableInfo.Column("name", "TEXT", true, 2, null, 1));
                hashMap.put("articleId", new TableInfo.Column("articleId", "TEXT", true, 3, null, 1));
                hashMap.put("articleOrder", new TableInfo.Column("articleOrder", "INTEGER", true, 0, null, 1));
                hashMap.put("nameOrder", new TableInfo.Column("nameOrder", "INTEGER", true, 0, null, 1));
                // The first set holds expected foreign keys (none) and the second the expected
                // indices. An index must match its name, uniqueness, column list and ASC orders
                // exactly.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(1);
                hashSet2.add(new TableInfo.Index("index_SectionEntity_nameOrder_articleOrder", false, Arrays.asList("nameOrder", "articleOrder"), Arrays.asList("ASC", "ASC")));
                TableInfo tableInfo = new TableInfo("SectionEntity", hashMap, hashSet, hashSet2);
                TableInfo tableInfo2 = TableInfo.read(supportSQLiteDatabase, "SectionEntity");
                if (!tableInfo.equals(tableInfo2)) {
                    return new RoomOpenHelper.ValidationResult(false, "SectionEntity(com.lormeria.maxwell.feature.news.v2.domain.persistence.db.SectionEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfo2);
                }
                // Nullable columns pass false for notNull, so a file where title was declared NOT
                // NULL fails validation even if every stored row has a title.
                HashMap hashMap2 = new HashMap(14);
                hashMap2.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap2.put("isVideo", new TableInfo.Column("isVideo", "INTEGER", true, 2, null, 1));
                hashMap2.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                hashMap2.put("dateTime", new TableInfo.Column("dateTime", "TEXT", false, 0, null, 1));
                hashMap2.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
                hashMap2.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
                hashMap2.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, 1));
                hashMap2.put("tagColor", new TableInfo.Column("tagColor", "TEXT", false, 0, null, 1));
                hashMap2.put("lengthSec", new TableInfo.Column("lengthSec", "INTEGER", false, 0, null, 1));
                hashMap2.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                hashMap2.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, 1));
                hashMap2.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                hashMap2.put("oddId", new TableInfo.Column("oddId", "TEXT", false, 0, null, 1));
                hashMap2.put("target", new TableInfo.Column("target", "TEXT", false, 0, null, 1));
                HashSet hashSet3 = new HashSet(0);
                HashSet hashSet4 = new HashSet(1);
                hashSet4.add(new TableInfo.Index("index_ArticleEntity_sortOrder", false, Arrays.asList("sortOrder"), Arrays.asList("ASC")));
                TableInfo tableInfo3 = new TableInfo("ArticleEntity", hashMap2, hashSet3, hashSet4);
                TableInfo tableInfo4 = TableInfo.read(supportSQLiteDatabase, "ArticleEntity");
                if (!tableInfo3.equals(tableInfo4)) {
                    return new RoomOpenHelper.ValidationResult(false, "ArticleEntity(com.lormeria.maxwell.feature.news.v2.domain.persistence.db.ArticleEntity).\n Expected:\n" + tableInfo3 + "\n Found:\n" + tableInfo4);
                }
                HashMap hashMap3 = new HashMap(4);
                hashMap3.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap3.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                hashMap3.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
                hashMap3.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, 1));
                HashSet hashSet5 = new HashSet(0);
                HashSet hashSet6 = new HashSet(0);
                // CategoryEntity expects no foreign keys and no indices, unlike the three tables
                // with a sortOrder index.
                TableInfo tableInfo5 = new TableInfo("CategoryEntity", hashMap3, hashSet5, hashSet6);
                TableInfo tableInfo6 = TableInfo.read(supportSQLiteDatabase, "CategoryEntity");
                if (!tableInfo5.equals(tableInfo6)) {
                    return new RoomOpenHelper.ValidationResult(false, "CategoryEntity(com.lormeria.maxwell.feature.news.v2.domain.persistence.db.CategoryEntity).\n Expected:\n" + tableInfo5 + "\n Found:\n" + tableInfo6);
                }
                HashMap hashMap4 = new HashMap(3);
                hashMap4.put("categoryId", new TableInfo.Column("categoryId", "TEXT", true, 1, null, 1));
                hashMap4.put("articleId", new TableInfo.Column("articleId", "TEXT", true, 2, null, 1));
                hashMap4.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, 1));
                HashSet hashSet7 = new HashSet(0);
                HashSet hashSet8 = new HashSet(1);
                hashSet8.add(new TableInfo.Index("index_CategoryVsArticle_sortOrder", false, Arrays.asList("sortOrder"), Arrays.asList("ASC")));
                TableInfo tableInfo7 = new TableInfo("CategoryVsArticle", hashMap4, hashSet7, hashSet8);
                TableInfo tableInfo8 = TableInfo.read(supportSQLiteDatabase, "CategoryVsArticle");
                if (!tableInfo7.equals(tableInfo8)) {
                    return new RoomOpenHelper.ValidationResult(false, "CategoryVsArticle(com.lormeria.maxwell.feature.news.v2.domain.persistence.db.CategoryVsArticle).\n Expected:\n" + tableInfo7 + "\n Found:\n" + tableInfo8);
                }
                HashMap hashMap5 = new HashMap(3);
                hashMap5.put("regionId", new TableInfo.Column("regionId", "TEXT", true, 1, null, 1));
                hashMap5.put("articleId", new TableInfo.Column("articleId", "TEXT", true, 2, null, 1));
                hashMap5.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, 1));
                HashSet hashSet9 = new HashSet(0);
                HashSet hashSet10 = new HashSet(1);
                hashSet10.add(new TableInfo.Index("index_TopNewsEntity_sortOrder", false, Arrays.asList("sortOrder"), Arrays.asList("ASC")));
                TableInfo tableInfo9 = new TableInfo("TopNewsEntity", hashMap5, hashSet9, hashSet10);
                TableInfo tableInfo10 = TableInfo.read(supportSQLiteDatabase, "TopNewsEntity");
                if (!tableInfo9.equals(tableInfo10)) {
                    return new RoomOpenHelper.ValidationResult(false, "TopNewsEntity(com.lormeria.maxwell.feature.news.v2.domain.persistence.db.TopNewsEntity).\n Expected:\n" + tableInfo9 + "\n Found:\n" + tableInfo10);
                }
                // Only reached when all five tables match; Room then proceeds with the open.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }
        }, "8006e6e6b3c1ebb0a37e6fb8f8ad4425", "13c8db2d6026a97b5a58e46977c8b56d");
        // The RoomOpenHelper becomes the callback of a plain SQLite helper built from the
        // configuration's context and file name. The factory in the configuration picks the
        // concrete helper implementation.
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context);
        builder.name(databaseConfiguration.name);
        builder.callback(roomOpenHelper);
        return databaseConfiguration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Throws when called on the main thread, since the deletes, checkpoint and VACUUM below
        // are blocking disk work.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // All five DELETEs share one transaction: either every table is emptied or, if a
            // statement throws, none is, because setTransactionSuccessful is reached only after
            // the last delete.
            super.beginTransaction();
            db.execSQL("DELETE FROM `SectionEntity`");
            db.execSQL("DELETE FROM `ArticleEntity`");
            db.execSQL("DELETE FROM `CategoryEntity`");
            db.execSQL("DELETE FROM `CategoryVsArticle`");
            db.execSQL("DELETE FROM `TopNewsEntity`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The finally block runs even after a failed delete. A full WAL checkpoint moves
            // pending write-ahead data into the main file, and VACUUM then shrinks it. SQLite
            // cannot VACUUM inside a transaction, so it is skipped when the caller holds an outer
            // one: called from inside runInTransaction, endTransaction above ends only the inner
            // level and inTransaction stays true.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // The map of spec instances is not read; the list always holds one new NewsCacheMigration.
        ArrayList arrayList = new ArrayList();
        arrayList.add(new NewsCacheMigration());
        return arrayList;
    }

    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // An empty set means Room needs no AutoMigrationSpec instances supplied when building this
        // database.
        return new HashSet();
    }

    @Override // com.lormeria.maxwell.feature.news.v2.domain.persistence.db.NewsV2Database
    public PodcastDataSource getArticleDao() {
        // Double-checked locking: the unlocked read returns a cached DAO cheaply, and the second
        // check under the lock stops two threads that both saw null from building two instances.
        // The ArticleDaoImpl lives in the categoryDao field.
        PodcastDataSource articleDao;
        if (this.categoryDao != null) {
            return this.categoryDao;
        }
        synchronized (this) {
            if (this.categoryDao == null) {
                this.categoryDao = new ArticleDaoImpl(this);
            }
            articleDao = this.categoryDao;
        }
        return articleDao;
    }

    @Override // com.lormeria.maxwell.feature.news.v2.domain.persistence.db.NewsV2Database
    public CategoryNewsSource getSectionDao() {
        // Same pattern, but the CategoryDaoImpl is cached in the articleDao field, so this getter
        // and that field must change together.
        CategoryNewsSource sectionDao;
        if (this.articleDao != null) {
            return this.articleDao;
        }
        synchronized (this) {
            if (this.articleDao == null) {
                this.articleDao = new CategoryDaoImpl(this);
            }
            sectionDao = this.articleDao;
        }
        return sectionDao;
    }

    @Override // com.lormeria.maxwell.feature.news.v2.domain.persistence.db.NewsV2Database
    public SectionSource getHeaderDao() {
        // Same pattern; the SectionDao is cached in sectionDao and built with this database.
        SectionSource sectionSource;
        if (this.sectionDao != null) {
            return this.sectionDao;
        }
        synchronized (this) {
            if (this.sectionDao == null) {
                this.sectionDao = new SectionDao(this);
            }
            sectionSource = this.sectionDao;
        }
        return sectionSource;
    }

    @Override // com.lormeria.maxwell.feature.news.v2.domain.persistence.db.NewsV2Database
    public PodcastListSource getDownloadDao() {
        // Same pattern; the TopNewsDao is cached in topNewsDao.
        PodcastListSource podcastListSource;
        if (this.topNewsDao != null) {
            return this.topNewsDao;
        }
        synchronized (this) {
            if (this.topNewsDao == null) {
                this.topNewsDao = new TopNewsDao(this);
            }
            podcastListSource = this.topNewsDao;
        }
        return podcastListSource;
    }

    @Override // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean no shadow tables and no views. The tracker watches exactly these
        // five table names, so observers are told when any of them changes, including the deletes
        // in clearAllTables.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "SectionEntity", "ArticleEntity", "CategoryEntity", "CategoryVsArticle", "TopNewsEntity");
    }

    @Override // androidx.room.RoomDatabase
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes its implementation reports needing, so
        // Room can check that those converters were provided when the database is built.
        HashMap map = new HashMap();
        map.put(SectionSource.class, SectionDao.getRequiredConverters());
        map.put(PodcastDataSource.class, ArticleDaoImpl.getRequiredConverters());
        map.put(CategoryNewsSource.class, CategoryDaoImpl.getRequiredConverters());
        map.put(PodcastListSource.class, TopNewsDao.getRequiredConverters());
        return map;
    }
}

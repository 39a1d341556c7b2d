/*
 * Implements a Room database over the promo and promo_print tables, creating one DAO object for
 * each on first use. createOpenHelper hands a RoomOpenHelper delegate to the configured SQLite
 * helper factory. When the database opens, that delegate creates both tables on first use, checks
 * that their columns match the expected layout, and passes create, open and destructive-migration
 * events on to the registered callbacks. clearAllTables empties both tables in one transaction and
 * then checkpoints and vacuums the file.
 */
package com.lormeria.sen.promo.domain.db;

import androidx.room.InvalidationTracker;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.DatabaseConfiguration;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.repository.PodcastListSource;
import app.repository.PromoDaoImpl;
import app.repository.PromoPrintDaoImpl;
import app.repository.ShowRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PromoDatabase_Impl extends PromoDatabase {
    /**
     * The fields are volatile so that the unlocked null checks in promoDao and secondaryDao see a
     * DAO that another thread has fully published.
     */
    public volatile PodcastListSource promoDaoInstance;
    public volatile ShowRepository promoPrintDao;

    @Override // com.lormeria.sen.promo.domain.db.PromoDatabase
    public PodcastListSource promoDao() {
        PodcastListSource promoListDao;
        // This is double-checked locking. The fast path skips the lock once the DAO exists, and
        // the second check under the lock makes sure that racing threads create only one
        // PromoDaoImpl.
        if (this.promoDaoInstance != null) {
            return this.promoDaoInstance;
        }
        synchronized (this) {
            if (this.promoDaoInstance == null) {
                this.promoDaoInstance = new PromoDaoImpl(this);
            }
            promoListDao = this.promoDaoInstance;
        }
        return promoListDao;
    }

    @Override // com.lormeria.sen.promo.domain.db.PromoDatabase
    public ShowRepository secondaryDao() {
        // The local variable shadows the field, so this.promoPrintDao is needed to reach the
        // field. The locking pattern is the same as in promoDao.
        ShowRepository promoPrintDao;
        if (this.promoPrintDao != null) {
            return this.promoPrintDao;
        }
        synchronized (this) {
            if (this.promoPrintDao == null) {
                this.promoPrintDao = new PromoPrintDaoImpl(this);
            }
            promoPrintDao = this.promoPrintDao;
        }
        return promoPrintDao;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, so the tracker watches only the two named base tables, with no
        // shadow tables and no views behind them.
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "promo", "promo_print");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The delegate is built for schema version 1. The identity hash passed after it is the
        // same string that createAllTables writes into room_master_table, which lets Room compare
        // the stored hash with the expected one when the database opens.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase supportSqliteDatabase) {
                // Rows in promo are keyed on the pair (promoId, targetChannelId), so one promo can
                // have a row for each target channel. In contrast, promo_print keeps a single row
                // per promoId.
                supportSqliteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `promo` (`promoId` TEXT NOT NULL, `targetChannelId` TEXT NOT NULL, `channelId` TEXT NOT NULL, `title` TEXT, `subtitle` TEXT, `ctaLabel` TEXT, `maximumViewsPerDay` INTEGER NOT NULL, `maximumViewsTotal` INTEGER NOT NULL, `printPercentage` INTEGER NOT NULL, `promotedChannelImageUrl` TEXT, PRIMARY KEY(`promoId`, `targetChannelId`))");
                supportSqliteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `promo_print` (`promoId` TEXT NOT NULL, `active` INTEGER NOT NULL, `lifetimeCount` INTEGER NOT NULL, `date` TEXT NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`promoId`))");
                supportSqliteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id 42 keeps exactly one identity row, even if
                // this statement runs again.
                supportSqliteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '58630850dc1ff431c8090a8c454f3050')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase supportSqliteDatabase) {
                supportSqliteDatabase.execSQL("DROP TABLE IF EXISTS `promo`");
                supportSqliteDatabase.execSQL("DROP TABLE IF EXISTS `promo_print`");
                // mCallbacks is null when no callbacks were registered. Otherwise each callback is
                // told that the tables were dropped.
                if (PromoDatabase_Impl.this.mCallbacks != null) {
                    int size = PromoDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) PromoDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(supportSqliteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase supportSqliteDatabase) {
                if (PromoDatabase_Impl.this.mCallbacks != null) {
                    int size = PromoDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) PromoDatabase_Impl.this.mCallbacks.get(i)).onCreate(supportSqliteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase supportSqliteDatabase) {
                // mDatabase is set, and the invalidation tracker is started, before the callbacks
                // run, so callbacks see a database that is ready to use.
                PromoDatabase_Impl.this.mDatabase = supportSqliteDatabase;
                PromoDatabase_Impl.this.internalInitInvalidationTracker(supportSqliteDatabase);
                if (PromoDatabase_Impl.this.mCallbacks != null) {
                    int size = PromoDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) PromoDatabase_Impl.this.mCallbacks.get(i)).onOpen(supportSqliteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase supportSqliteDatabase) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase supportSqliteDatabase) {
                DBUtil.dropFtsSyncTriggers(supportSqliteDatabase);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSqliteDatabase) {
                HashMap hashMap = new HashMap(10);
                // The arguments are the column name, its affinity, the not-null flag, the position
                // in the primary key (0 when the column is not a key column) and the default
                // value. promoId is key position 1 and targetChannelId is key position 2, the same
                // order as PRIMARY KEY(promoId, targetChannelId).
                hashMap.put("promoId", new TableInfo.Column("promoId", "TEXT", true, 1, null, 1));
                hashMap.put("targetChannelId", new TableInfo.Column("targetChannelId", "TEXT", true, 2, null, 1));
                hashMap.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 0, null, 1));
                hashMap.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                hashMap.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, 1));
                hashMap.put("ctaLabel", new TableInfo.Column("ctaLabel", "TEXT", false, 0, null, 1));
                hashMap.put("maximumViewsPerDay", new TableInfo.Column("maximumViewsPerDay", "INTEGER", true, 0, null, 1));
                hashMap.put("maximumViewsTotal", new TableInfo.Column("maximumViewsTotal", "INTEGER", true, 0, null, 1));
                hashMap.put("printPercentage", new TableInfo.Column("printPercentage", "INTEGER", true, 0, null, 1));
                hashMap.put("promotedChannelImageUrl", new TableInfo.Column("promotedChannelImageUrl", "TEXT", false, 0, null, 1));
                // The two empty sets mean no foreign keys or indices are expected. TableInfo.read
                // loads what the file actually contains, and equals compares the two descriptions.
                TableInfo tableInfo = new TableInfo("promo", hashMap, new HashSet(0), new HashSet(0));
                TableInfo existingTableInfo = TableInfo.read(supportSqliteDatabase, "promo");
                if (!tableInfo.equals(existingTableInfo)) {
                    // The first mismatch returns a failure that shows the expected and found
                    // descriptions. When promo fails, promo_print is not checked.
                    return new RoomOpenHelper.ValidationResult(false, "promo(com.lormeria.sen.promo.domain.model.db.PromoEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + existingTableInfo);
                }
                HashMap hashMap2 = new HashMap(5);
                hashMap2.put("promoId", new TableInfo.Column("promoId", "TEXT", true, 1, null, 1));
                hashMap2.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, 1));
                hashMap2.put("lifetimeCount", new TableInfo.Column("lifetimeCount", "INTEGER", true, 0, null, 1));
                hashMap2.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
                hashMap2.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1));
                TableInfo tableInfo2 = new TableInfo("promo_print", hashMap2, new HashSet(0), new HashSet(0));
                TableInfo existingTableInfo2 = TableInfo.read(supportSqliteDatabase, "promo_print");
                if (!tableInfo2.equals(existingTableInfo2)) {
                    return new RoomOpenHelper.ValidationResult(false, "promo_print(com.lormeria.sen.promo.domain.model.db.PromoPrintEntity).\n Expected:\n" + tableInfo2 + "\n Found:\n" + existingTableInfo2);
                }
                // Validation succeeds only when both tables match.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "58630850dc1ff431c8090a8c454f3050", "4c7f4b3a7b2a973cc77a82a411c21de5");
        // The helper opens the configured file name, with roomOpenHelper as its callback, so
        // Room's create, migrate and validate steps run when the database is first opened.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(roomOpenHelper).build());
    }

    @Override
    public void clearAllTables() {
        // Room rejects this call on the main thread unless the configuration allows main-thread
        // queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both DELETE statements share one transaction. If either fails,
            // setTransactionSuccessful is skipped and endTransaction rolls back both.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `promo`");
            _db.execSQL("DELETE FROM `promo_print`");
            super.setTransactionSuccessful();
        } finally {
            // The finally block ends the transaction even when a DELETE throws. The cleanup that
            // follows runs in either case.
            super.endTransaction();
            // A FULL checkpoint writes the WAL contents back into the main database file before
            // VACUUM compacts it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite does not allow VACUUM inside a transaction, so it is skipped while an outer
            // transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // The database declares no auto-migrations and needs no migration specs.
        return new ArrayList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO interface is mapped to the type converter classes that its implementation
        // reports, so Room can check them against the converters that were supplied.
        HashMap hashMap = new HashMap();
        hashMap.put(PodcastListSource.class, PromoDaoImpl.getRequiredConverters());
        hashMap.put(ShowRepository.class, PromoPrintDaoImpl.getRequiredConverters());
        return hashMap;
    }
}

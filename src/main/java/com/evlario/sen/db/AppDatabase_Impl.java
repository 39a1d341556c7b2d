/*
 * Defines the concrete Room database that backs ten tables, creates and checks their schema, and
 * hands out one shared DAO instance per DAO interface. When the database first opens, Room calls
 * createOpenHelper; the delegate built there creates tables on a fresh file, drops them on
 * destructive migration and checks each table's live shape against the expected one. The same ten
 * table names appear in createInvalidationTracker, clearAllTables, createAllTables, dropAllTables
 * and onValidateSchema, so adding or renaming a table means editing every one of these lists. The
 * DAO accessors lazily build their implementation once under the database's monitor and cache it
 * in a volatile field, and getRequiredTypeConverters maps the same ten DAO interfaces to the
 * converter classes their implementations need.
 */
package com.evlario.sen.db;

import androidx.room.InvalidationTracker;
import app.dao.CountryDao;
import app.dao.ProfileRepository;
import app.dao.RadioStreamDao;
import app.dao.RadioStreamsInsertionCountDaoImpl;
import app.dao.RemoteChannelDaoImpl;
import app.dao.RemoteRegionDao;
import app.dao.RemoteRegionDaoImpl;
import app.dao.RemoteTabDao;
import app.dao.RemoteTabDaoImpl;
import app.dao.SafeInsertionCountDao;
import app.dao.SenOneConfigDao;
import app.dao.SenOneConfigurationDao_Impl;
import app.dao.SeasonalArticleDao;
import app.dao.SeasonalDaoImpl;
import app.dao.SubregionDao_Impl;
import app.dao.TodaySectionsDao;
import app.dao.TodaySectionsDao_Impl;
import app.dao.TradeDao;
import app.dao.TradeDao_Impl;
import app.dao.VotedPollDaoImpl;
import app.database.Migration21To22;
import app.database.Migration25To26;
import app.database.Migration26To27;
import app.database.Migration27To28;
import app.database.Migration28To29;
import app.database.Migration29To30;
import app.database.Migration30To31;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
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

/**
 * Concrete subclass of AppDatabase that holds one lazily created DAO per interface. Each DAO
 * receives this database as its constructor argument, so all of them share one open helper, one
 * transaction state and one invalidation tracker.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Cached DAO instances, one per interface, null until the matching accessor first runs. They
     * are volatile so that a thread taking the unlocked fast path in an accessor sees a fully
     * built object once another thread has published it inside the synchronized block.
     */
    public volatile ProfileRepository profileRepository;

    public volatile RadioStreamDao radioStreamDao;

    public volatile SafeInsertionCountDao safeInsertionCountDao;

    public volatile RemoteRegionDao remoteRegionDao;

    public volatile RemoteTabDao remoteTabDao;

    public volatile SeasonalArticleDao seasonalArticleDao;

    public volatile SenOneConfigDao senOneConfigDao;

    public volatile CountryDao countryDao;

    public volatile TodaySectionsDao todaySectionsDao;

    public volatile TradeDao tradeDao;

    /**
     * Builds the tracker that records writes to the listed tables so observers of those tables can
     * be told to re-query. No shadow tables or views are declared, so both maps stay empty and
     * only the ten named base tables are watched; a table left out of this list would be written
     * without any observer being notified.
     */
    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "trade","seasonal","remote_tabs","remote_channel","remote_region","subregion","today_sections","safe_insertion_count_radio_streams","voted_polls","sen_one_configuration");
    }

    /**
     * Deletes every row from all ten tables in one transaction, then flushes the write-ahead log
     * and compacts the file. The table set here matches the one in createAllTables and must stay
     * in step with it.
     */
    @Override
    public void clearAllTables() {
        // Room rejects this call from the main thread, because the deletes, checkpoint and VACUUM
        // below can take a long time.
        super.assertNotMainThread();
        // The writable handle is taken before the transaction opens, because the checkpoint and
        // VACUUM after it must run on this same connection.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Runs all the deletes as one unit, so a failure partway leaves every table as it was
            // instead of half cleared.
            super.beginTransaction();
            // Plain DELETE statements rather than DROP keep the schema, indexes and
            // room_master_table row intact, so later schema checks still pass after a clear.
            for (String _table : new String[]{"trade", "seasonal", "remote_tabs", "remote_channel", "remote_region", "subregion", "today_sections", "safe_insertion_count_radio_streams", "voted_polls", "sen_one_configuration"}) {
                _db.execSQL("DELETE FROM `" + _table + "`");
            }
            // Marks the transaction successful only after every DELETE returned. If any statement
            // throws, this line is skipped and endTransaction rolls back.
            super.setTransactionSuccessful();
        } finally {
            // Commits or rolls back inside finally, so the transaction is closed even when a
            // DELETE throws.
            super.endTransaction();
            // A full checkpoint copies the write-ahead log back into the main file, so the deleted
            // pages are in the file that VACUUM will rebuild. The cursor the query returns is
            // closed at once because only the side effect is needed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses to VACUUM inside a transaction. If the caller already had a
            // transaction open, endTransaction above only ended the nested level and
            // inTransaction() is still true, so the compaction is skipped and the rows stay
            // deleted but uncommitted until the outer transaction ends.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Returns the migration steps that Room may chain when an older file is opened. The spec map
     * argument is never read, because none of these steps needs a spec instance. Room picks a path
     * from the start and end version of each entry, so the order of this list does not decide
     * which step runs first.
     */
    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>,
        AutoMigrationSpec> autoMigrationSpecs) {
        List<Migration> migrations = new ArrayList<>();
        // Single step from version 21 to 22. The list has no entries for 22 through 25, so it
        // supplies no path for a file at 22, 23 or 24.
        migrations.add(new Migration21To22());

        // Consecutive one-version steps from 25 up to 33. The last one must end at the version
        // passed to the open-helper delegate below, 33, or Room finds no route to the current
        // schema.
        migrations.add(new Migration25To26());
        migrations.add(new Migration26To27());
        migrations.add(new Migration27To28());
        migrations.add(new Migration28To29());
        migrations.add(new Migration29To30());
        migrations.add(new Migration30To31());
        migrations.add(new Migration31To32());
        migrations.add(new Migration32To33());

        return migrations;
    }

    /**
     * Returns an empty set, so Room asks the builder for no spec instances. This agrees with
     * getAutoMigrations never reading the spec map.
     */
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }


    /**
     * Builds the open helper through which all SQL on this database runs. The RoomOpenHelper wraps
     * the delegate below and decides, when the file opens, whether to create, migrate or validate.
     */
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate is built with schema version 33. A file at a lower version is migrated up
        // to 33 through the steps returned by getAutoMigrations, and the two hash strings after
        // the delegate are what the stored identity hash is compared against.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(33) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Keyed by the text id alone, so saving a row with an existing id replaces or
                // conflicts with the old row, depending on how the DAO inserts.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `trade` (`id` TEXT NOT NULL, `type` TEXT, `imageUrl` TEXT, `lengthSec` INTEGER, `datetime` TEXT, `headline` TEXT, `url` TEXT, `featuredHeadline` TEXT, `featuredColor` TEXT, `oddId` TEXT, `target` TEXT, PRIMARY KEY(`id`))");
                // Keyed by itemId, not by the nullable id column, so two rows may share an id as
                // long as their itemId values differ. isVideo is stored as a non-null INTEGER.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `seasonal` (`itemId` TEXT NOT NULL, `seasonName` TEXT NOT NULL, `mediaType` TEXT NOT NULL, `id` TEXT, `type` TEXT, `imageUrl` TEXT, `lengthSec` INTEGER, `datetime` TEXT, `headline` TEXT, `url` TEXT, `featuredHeadline` TEXT, `featuredColor` TEXT, `isVideo` INTEGER NOT NULL, `oddId` TEXT, `target` TEXT, PRIMARY KEY(`itemId`))");
                // The composite key is identifier plus title; the INTEGER id is nullable and plays
                // no part in uniqueness. For example, rows ("news","Home") and ("news","Local")
                // may both exist, while a second ("news","Home") collides.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `remote_tabs` (`id` INTEGER, `identifier` TEXT NOT NULL, `type` TEXT NOT NULL, `enabled` INTEGER, `hasBrowserControls` INTEGER, `title` TEXT NOT NULL, `androidURL` TEXT, `tintColor` TEXT, `navTintColor` TEXT, `imageUrl` TEXT, `iconsResponse` TEXT, PRIMARY KEY(`identifier`, `title`))");
                // Keyed on the pair id and name, so the same id with two different names gives two
                // rows. latitude, longitude and radiusKm are nullable REAL columns here, while in
                // subregion the same kinds of values are NOT NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `remote_channel` (`id` TEXT NOT NULL, `type` TEXT, `name` TEXT NOT NULL, `description` TEXT, `streamURL` TEXT, `cleanStreamURL` TEXT, `adTargetParameter` TEXT, `image` TEXT, `todayImage` TEXT, `phone` TEXT, `sms` TEXT, `latitude` REAL, `longitude` REAL, `radiusKm` REAL, `mediaID` TEXT, `contentID` TEXT, `requireLogin` INTEGER NOT NULL, `requireExpatInOtherRegion` INTEGER, `loginIdentifier` TEXT NOT NULL, `audioPrerollUrl` TEXT, `title` TEXT, `text` TEXT, `color` TEXT, PRIMARY KEY(`id`, `name`))");
                // Links a region to a channel at most once through the (region, channel) key; ind
                // is an ordering value.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `remote_region` (`region` TEXT NOT NULL, `channel` TEXT NOT NULL, `ind` INTEGER NOT NULL, PRIMARY KEY(`region`, `channel`))");
                // Non-unique ascending index on ind that supports ordering or filtering by it.
                // onValidateSchema expects exactly this name, column and direction, so renaming it
                // here alone would fail validation on the next open.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_remote_region_ind` ON `remote_region` (`ind`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `subregion` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `state` TEXT, `serverId` TEXT NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `radiusKm` REAL NOT NULL, PRIMARY KEY(`id`))");
                // The key spans sectionId, regionId and sortOrder, so the same section may appear
                // in one region at several sort positions.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `today_sections` (`sectionId` TEXT NOT NULL, `regionId` TEXT NOT NULL, `sectionName` TEXT, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`sectionId`, `regionId`, `sortOrder`))");
                // Non-unique index on sortOrder alone, which onValidateSchema also expects by
                // name.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_today_sections_sortOrder` ON `today_sections` (`sortOrder`)");
                // One stored count per region. The NOT NULL key means every row must carry a
                // regionId.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `safe_insertion_count_radio_streams` (`regionId` TEXT NOT NULL, `safeInsertionCount` INTEGER NOT NULL, PRIMARY KEY(`regionId`))");
                // Keyed by poll and option together, so one poll can hold a row for each of
                // several options. timeVoted is a non-null INTEGER.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `voted_polls` (`pollId` TEXT NOT NULL, `optionId` TEXT NOT NULL, `timeVoted` INTEGER NOT NULL, PRIMARY KEY(`pollId`, `optionId`))");
                // The only key column is the integer reminderFunctionalityEnabled, so the table
                // holds at most one row for each distinct value of that column. nowPlayingPrompt
                // is nullable.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `sen_one_configuration` (`nowPlayingPrompt` TEXT, `reminderFunctionalityEnabled` INTEGER NOT NULL, PRIMARY KEY(`reminderFunctionalityEnabled`))");
                // Room's bookkeeping table, which holds the schema identity hash of the file.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Writes the identity hash under the fixed row id 42; INSERT OR REPLACE keeps a
                // single row. The string must equal the first hash handed to RoomOpenHelper with
                // this delegate, or a later open treats the file as having an unknown schema.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bbcf676d3c58e465c32707b9e1a14e67')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `trade`");
                _db.execSQL("DROP TABLE IF EXISTS `seasonal`");
                _db.execSQL("DROP TABLE IF EXISTS `remote_tabs`");
                _db.execSQL("DROP TABLE IF EXISTS `remote_channel`");
                _db.execSQL("DROP TABLE IF EXISTS `remote_region`");
                _db.execSQL("DROP TABLE IF EXISTS `subregion`");
                _db.execSQL("DROP TABLE IF EXISTS `today_sections`");
                _db.execSQL("DROP TABLE IF EXISTS `safe_insertion_count_radio_streams`");
                _db.execSQL("DROP TABLE IF EXISTS `voted_polls`");
                _db.execSQL("DROP TABLE IF EXISTS `sen_one_configuration`");
                // mCallbacks is null when the builder registered no callbacks, so it is checked
                // before iterating.
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback _callback : mCallbacks) {
                        _callback.onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback _callback : mCallbacks) {
                        _callback.onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stores the open connection before anything else, so later work through this
                // database uses the live handle.
                mDatabase = _db;
                // Starts write tracking on this connection before the callbacks run, so writes
                // made inside a callback's onOpen are already seen by observers.
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback _callback : mCallbacks) {
                        _callback.onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(
                    SupportSQLiteDatabase _db) {
                // The map capacity equals the column count, 11 here. Each Column gives name,
                // declared type, NOT NULL flag, position in the primary key (0 when not a key
                // column) and default value (none here); id is key position 1 because trade's key
                // is the single column id.
                final HashMap<String, TableInfo.Column> _columnsTrade = new HashMap<String, TableInfo.Column>(11);
                _columnsTrade.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrade.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrade.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrade.put("lengthSec", new TableInfo.Column("lengthSec", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrade.put("datetime", new TableInfo.Column("datetime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrade.put("headline", new TableInfo.Column("headline", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrade.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrade.put("featuredHeadline", new TableInfo.Column("featuredHeadline", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrade.put("featuredColor", new TableInfo.Column("featuredColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrade.put("oddId", new TableInfo.Column("oddId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrade.put("target", new TableInfo.Column("target", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // No foreign keys or indexes are expected on trade, so both sets stay empty; an
                // index added to the file only would make the comparison fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysTrade = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTrade = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTrade = new TableInfo("trade", _columnsTrade, _foreignKeysTrade, _indicesTrade);
                // Reads the table's actual shape from the file. If the table is missing, the
                // result has no columns and cannot equal the expected description.
                final TableInfo _existingTrade = TableInfo.read(_db, "trade");
                // Any difference, such as a changed nullability, a renamed column or a moved key
                // position, stops validation with a failure.
                if (!_infoTrade.equals(_existingTrade)) {
                    return new RoomOpenHelper.ValidationResult(false, "trade(com.lormeria.sen.data.model.Trade).\n"
                            + " Expected:\n" + _infoTrade + "\n"
                            + " Found:\n" + _existingTrade);
                }
                // Fifteen columns. itemId is key position 1, and seasonName, mediaType and isVideo
                // are NOT NULL without being part of the key, matching the CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsSeasonal = new HashMap<String, TableInfo.Column>(15);
                _columnsSeasonal.put("itemId", new TableInfo.Column("itemId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSeasonal.put("seasonName", new TableInfo.Column("seasonName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSeasonal.put("mediaType", new TableInfo.Column("mediaType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSeasonal.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSeasonal.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSeasonal.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSeasonal.put("lengthSec", new TableInfo.Column("lengthSec", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSeasonal.put("datetime", new TableInfo.Column("datetime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSeasonal.put("headline", new TableInfo.Column("headline", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSeasonal.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSeasonal.put("featuredHeadline", new TableInfo.Column("featuredHeadline", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSeasonal.put("featuredColor", new TableInfo.Column("featuredColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSeasonal.put("isVideo", new TableInfo.Column("isVideo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSeasonal.put("oddId", new TableInfo.Column("oddId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSeasonal.put("target", new TableInfo.Column("target", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSeasonal = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSeasonal = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSeasonal = new TableInfo("seasonal", _columnsSeasonal, _foreignKeysSeasonal, _indicesSeasonal);
                final TableInfo _existingSeasonal = TableInfo.read(_db, "seasonal");
                if (!_infoSeasonal.equals(_existingSeasonal)) {
                    return new RoomOpenHelper.ValidationResult(false, "seasonal(com.lormeria.sen.data.model.db.SeasonalArticle).\n"
                            + " Expected:\n" + _infoSeasonal + "\n"
                            + " Found:\n" + _existingSeasonal);
                }
                // remote_tabs puts identifier at key position 1 and title at 2, mirroring PRIMARY
                // KEY(identifier, title); the nullable id column has position 0.
                final HashMap<String, TableInfo.Column> _columnsRemoteTabs = new HashMap<String, TableInfo.Column>(11);
                _columnsRemoteTabs.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRemoteTabs.put("identifier", new TableInfo.Column("identifier", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRemoteTabs.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRemoteTabs.put("enabled", new TableInfo.Column("enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRemoteTabs.put("hasBrowserControls", new TableInfo.Column("hasBrowserControls", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRemoteTabs.put("title", new TableInfo.Column("title", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRemoteTabs.put("androidURL", new TableInfo.Column("androidURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRemoteTabs.put("tintColor", new TableInfo.Column("tintColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRemoteTabs.put("navTintColor", new TableInfo.Column("navTintColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRemoteTabs.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRemoteTabs.put("iconsResponse", new TableInfo.Column("iconsResponse", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRemoteTabs = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRemoteTabs = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRemoteTabs = new TableInfo("remote_tabs", _columnsRemoteTabs, _foreignKeysRemoteTabs, _indicesRemoteTabs);
                final TableInfo _existingRemoteTabs = TableInfo.read(_db, "remote_tabs");
                if (!_infoRemoteTabs.equals(_existingRemoteTabs)) {
                    return new RoomOpenHelper.ValidationResult(false, "remote_tabs(com.lormeria.sen.data.model.server.RemoteTab).\n"
                            + " Expected:\n" + _infoRemoteTabs + "\n"
                            + " Found:\n" + _existingRemoteTabs);
                }
                // Twenty-three columns for remote_channel. id is key position 1 and name position
                // 2; requireLogin and loginIdentifier are the only NOT NULL columns outside the
                // key.
                final HashMap<String, TableInfo.Column> _columnsRemoteChannel = new HashMap<String, TableInfo.Column>(23);
                _columnsRemoteChannel.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRemoteChannel.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRemoteChannel.put("name", new TableInfo.Column("name", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRemoteChannel.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRemoteChannel.put("streamURL", new TableInfo.Column("streamURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRemoteChannel.put("cleanStreamURL", new TableInfo.Column("cleanStreamURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRemoteChannel.put("adTargetParameter", new TableInfo.Column("adTargetParameter", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRemoteChannel.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRemoteChannel.put("todayImage", new TableInfo.Column("todayImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRemoteChannel.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRemoteChannel.put("sms", new TableInfo.Column("sms", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRemoteChannel.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRemoteChannel.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRemoteChannel.put("radiusKm", new TableInfo.Column("radiusKm", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRemoteChannel.put("mediaID", new TableInfo.Column("mediaID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRemoteChannel.put("contentID", new TableInfo.Column("contentID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRemoteChannel.put("requireLogin", new TableInfo.Column("requireLogin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRemoteChannel.put("requireExpatInOtherRegion", new TableInfo.Column("requireExpatInOtherRegion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRemoteChannel.put("loginIdentifier", new TableInfo.Column("loginIdentifier", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRemoteChannel.put("audioPrerollUrl", new TableInfo.Column("audioPrerollUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRemoteChannel.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRemoteChannel.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRemoteChannel.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRemoteChannel = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRemoteChannel = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRemoteChannel = new TableInfo("remote_channel", _columnsRemoteChannel, _foreignKeysRemoteChannel, _indicesRemoteChannel);
                final TableInfo _existingRemoteChannel = TableInfo.read(_db, "remote_channel");
                if (!_infoRemoteChannel.equals(_existingRemoteChannel)) {
                    return new RoomOpenHelper.ValidationResult(false, "remote_channel(com.lormeria.sen.data.model.RadioStream).\n"
                            + " Expected:\n" + _infoRemoteChannel + "\n"
                            + " Found:\n" + _existingRemoteChannel);
                }
                // region and channel are key positions 1 and 2, and ind is required but not part
                // of the key.
                final HashMap<String, TableInfo.Column> _columnsRemoteRegion = new HashMap<String, TableInfo.Column>(3);
                _columnsRemoteRegion.put("region", new TableInfo.Column("region", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRemoteRegion.put("channel", new TableInfo.Column("channel", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRemoteRegion.put("ind", new TableInfo.Column("ind", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRemoteRegion = new HashSet<TableInfo.ForeignKey>(0);
                // Exactly one index is expected here, unlike most tables.
                final HashSet<TableInfo.Index> _indicesRemoteRegion = new HashSet<TableInfo.Index>(1);
                // The expected index must match the CREATE INDEX statement: same name, not unique,
                // column ind, ascending. A file whose index differs in any of these fails
                // validation.
                _indicesRemoteRegion.add(new TableInfo.Index("index_remote_region_ind", false, Arrays.asList("ind"), Arrays.asList("ASC")));
                final TableInfo _infoRemoteRegion = new TableInfo("remote_region", _columnsRemoteRegion, _foreignKeysRemoteRegion, _indicesRemoteRegion);
                final TableInfo _existingRemoteRegion = TableInfo.read(_db, "remote_region");
                if (!_infoRemoteRegion.equals(_existingRemoteRegion)) {
                    return new RoomOpenHelper.ValidationResult(false, "remote_region(com.lormeria.sen.data.db.model.RegionEntity).\n"
                            + " Expected:\n" + _infoRemoteRegion + "\n"
                            + " Found:\n" + _existingRemoteRegion);
                }
                // Every subregion column except state is NOT NULL, including the REAL lat, lon and
                // radiusKm columns.
                final HashMap<String, TableInfo.Column> _columnsSubregion = new HashMap<String, TableInfo.Column>(7);
                _columnsSubregion.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSubregion.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSubregion.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSubregion.put("serverId", new TableInfo.Column("serverId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSubregion.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSubregion.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSubregion.put("radiusKm", new TableInfo.Column("radiusKm", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSubregion = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSubregion = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSubregion = new TableInfo("subregion", _columnsSubregion, _foreignKeysSubregion, _indicesSubregion);
                final TableInfo _existingSubregion = TableInfo.read(_db, "subregion");
                if (!_infoSubregion.equals(_existingSubregion)) {
                    return new RoomOpenHelper.ValidationResult(false, "subregion(com.lormeria.sen.data.db.model.SubRegionEntity).\n"
                            + " Expected:\n" + _infoSubregion + "\n"
                            + " Found:\n" + _existingSubregion);
                }
                // today_sections has a three-column key: sectionId is position 1 and regionId
                // position 2.
                final HashMap<String, TableInfo.Column> _columnsTodaySections = new HashMap<String, TableInfo.Column>(4);
                _columnsTodaySections.put("sectionId", new TableInfo.Column("sectionId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTodaySections.put("regionId", new TableInfo.Column("regionId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTodaySections.put("sectionName", new TableInfo.Column("sectionName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // sortOrder is both key position 3 and the column of the separate index below, so
                // a change to it has to be made in both the key and the index description.
                _columnsTodaySections.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTodaySections = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTodaySections = new HashSet<TableInfo.Index>(1);
                // Non-unique ascending index on sortOrder, matching index_today_sections_sortOrder
                // in createAllTables.
                _indicesTodaySections.add(new TableInfo.Index("index_today_sections_sortOrder", false, Arrays.asList("sortOrder"), Arrays.asList("ASC")));
                final TableInfo _infoTodaySections = new TableInfo("today_sections", _columnsTodaySections, _foreignKeysTodaySections, _indicesTodaySections);
                final TableInfo _existingTodaySections = TableInfo.read(_db, "today_sections");
                if (!_infoTodaySections.equals(_existingTodaySections)) {
                    return new RoomOpenHelper.ValidationResult(false, "today_sections(com.lormeria.sen.data.model.TodaySections).\n"
                            + " Expected:\n" + _infoTodaySections + "\n"
                            + " Found:\n" + _existingTodaySections);
                }
                // Two columns: regionId as the single key column and a required integer count.
                final HashMap<String, TableInfo.Column> _columnsSafeInsertionCountRadioStreams = new HashMap<String, TableInfo.Column>(2);
                _columnsSafeInsertionCountRadioStreams.put("regionId", new TableInfo.Column("regionId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSafeInsertionCountRadioStreams.put("safeInsertionCount", new TableInfo.Column("safeInsertionCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSafeInsertionCountRadioStreams = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSafeInsertionCountRadioStreams = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSafeInsertionCountRadioStreams = new TableInfo("safe_insertion_count_radio_streams", _columnsSafeInsertionCountRadioStreams, _foreignKeysSafeInsertionCountRadioStreams, _indicesSafeInsertionCountRadioStreams);
                final TableInfo _existingSafeInsertionCountRadioStreams = TableInfo.read(_db, "safe_insertion_count_radio_streams");
                if (!_infoSafeInsertionCountRadioStreams.equals(_existingSafeInsertionCountRadioStreams)) {
                    return new RoomOpenHelper.ValidationResult(false, "safe_insertion_count_radio_streams(com.lormeria.sen.data.model.RadioStreamsSafeInsertionCount).\n"
                            + " Expected:\n" + _infoSafeInsertionCountRadioStreams + "\n"
                            + " Found:\n" + _existingSafeInsertionCountRadioStreams);
                }
                // pollId and optionId are key positions 1 and 2, and timeVoted is required.
                final HashMap<String, TableInfo.Column> _columnsVotedPolls = new HashMap<String, TableInfo.Column>(3);
                _columnsVotedPolls.put("pollId", new TableInfo.Column("pollId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVotedPolls.put("optionId", new TableInfo.Column("optionId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVotedPolls.put("timeVoted", new TableInfo.Column("timeVoted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysVotedPolls = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesVotedPolls = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoVotedPolls = new TableInfo("voted_polls", _columnsVotedPolls, _foreignKeysVotedPolls, _indicesVotedPolls);
                final TableInfo _existingVotedPolls = TableInfo.read(_db, "voted_polls");
                if (!_infoVotedPolls.equals(_existingVotedPolls)) {
                    return new RoomOpenHelper.ValidationResult(false, "voted_polls(com.lormeria.sen.data.db.model.PollEntity).\n"
                            + " Expected:\n" + _infoVotedPolls + "\n"
                            + " Found:\n" + _existingVotedPolls);
                }
                // reminderFunctionalityEnabled is key position 1 and nowPlayingPrompt is the only
                // nullable column.
                final HashMap<String, TableInfo.Column> _columnsSenOneConfiguration = new HashMap<String, TableInfo.Column>(2);
                _columnsSenOneConfiguration.put("nowPlayingPrompt", new TableInfo.Column("nowPlayingPrompt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSenOneConfiguration.put("reminderFunctionalityEnabled", new TableInfo.Column("reminderFunctionalityEnabled", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSenOneConfiguration = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSenOneConfiguration = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSenOneConfiguration = new TableInfo("sen_one_configuration", _columnsSenOneConfiguration, _foreignKeysSenOneConfiguration, _indicesSenOneConfiguration);
                final TableInfo _existingSenOneConfiguration = TableInfo.read(_db, "sen_one_configuration");
                if (!_infoSenOneConfiguration.equals(_existingSenOneConfiguration)) {
                    return new RoomOpenHelper.ValidationResult(false, "sen_one_configuration(com.lormeria.sen.data.db.model.SenOneConfigurationEntity).\n"
                            + " Expected:\n" + _infoSenOneConfiguration + "\n"
                            + " Found:\n" + _existingSenOneConfiguration);
                }
                // Reached only when all ten tables matched their expected shape, so the open can
                // go on to onOpen.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "bbcf676d3c58e465c32707b9e1a14e67", "cd2690a5d05d842deadab867aac1fe92");
        // Hands the database name and the RoomOpenHelper to the underlying SQLite helper as its
        // callback, so create, upgrade and open events from the file go through the delegate
        // above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openHelper)
                .build();
        // The factory from the builder configuration creates the helper that actually opens the
        // file. The returned helper is the one super.getOpenHelper() gives back, which
        // clearAllTables relies on.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Each DAO accessor below uses double-checked locking. The unlocked read returns a cached
     * instance at once; otherwise the check is repeated under the database's monitor, so if two
     * threads both see null, only the first builds the object and the second returns that same
     * instance. The interface ProfileRepository is backed here by VotedPollDaoImpl.
     */
    @Override
    public ProfileRepository profileRepository() {
        if (profileRepository != null) {
            return profileRepository;
        } else {
            synchronized(this) {
                if(profileRepository == null) {
                    profileRepository = new VotedPollDaoImpl(this);
                }
                return profileRepository;
            }
        }
    }

    /**
     * Returns the single RadioStreamDao, backed by RemoteChannelDaoImpl and built on first use.
     */
    @Override
    public RadioStreamDao radioStreamDao() {
        if (radioStreamDao != null) {
            return radioStreamDao;
        } else {
            synchronized(this) {
                if(radioStreamDao == null) {
                    radioStreamDao = new RemoteChannelDaoImpl(this);
                }
                return radioStreamDao;
            }
        }
    }

    /**
     * Returns the single SafeInsertionCountDao, backed by RadioStreamsInsertionCountDaoImpl.
     */
    @Override
    public SafeInsertionCountDao safeInsertionCountDao() {
        if (safeInsertionCountDao != null) {
            return safeInsertionCountDao;
        } else {
            synchronized(this) {
                if(safeInsertionCountDao == null) {
                    safeInsertionCountDao = new RadioStreamsInsertionCountDaoImpl(this);
                }
                return safeInsertionCountDao;
            }
        }
    }

    /**
     * Same lazy single-instance pattern for RemoteRegionDao.
     */
    @Override
    public RemoteRegionDao remoteRegionDao() {
        if (remoteRegionDao != null) {
            return remoteRegionDao;
        } else {
            synchronized(this) {
                if(remoteRegionDao == null) {
                    remoteRegionDao = new RemoteRegionDaoImpl(this);
                }
                return remoteRegionDao;
            }
        }
    }

    /**
     * Same lazy single-instance pattern for RemoteTabDao.
     */
    @Override
    public RemoteTabDao remoteTabDao() {
        if (remoteTabDao != null) {
            return remoteTabDao;
        } else {
            synchronized(this) {
                if(remoteTabDao == null) {
                    remoteTabDao = new RemoteTabDaoImpl(this);
                }
                return remoteTabDao;
            }
        }
    }

    /**
     * Returns the single SeasonalArticleDao, backed by SeasonalDaoImpl.
     */
    @Override
    public SeasonalArticleDao seasonalArticleDao() {
        if (seasonalArticleDao != null) {
            return seasonalArticleDao;
        } else {
            synchronized(this) {
                if(seasonalArticleDao == null) {
                    seasonalArticleDao = new SeasonalDaoImpl(this);
                }
                return seasonalArticleDao;
            }
        }
    }

    /**
     * Returns the single SenOneConfigDao, backed by SenOneConfigurationDao_Impl.
     */
    @Override
    public SenOneConfigDao senOneConfigDao() {
        if (senOneConfigDao != null) {
            return senOneConfigDao;
        } else {
            synchronized(this) {
                if(senOneConfigDao == null) {
                    senOneConfigDao = new SenOneConfigurationDao_Impl(this);
                }
                return senOneConfigDao;
            }
        }
    }

    /**
     * Returns the single CountryDao, backed by SubregionDao_Impl.
     */
    @Override
    public CountryDao countryDao() {
        if (countryDao != null) {
            return countryDao;
        } else {
            synchronized(this) {
                if(countryDao == null) {
                    countryDao = new SubregionDao_Impl(this);
                }
                return countryDao;
            }
        }
    }

    /**
     * Same lazy single-instance pattern for TodaySectionsDao.
     */
    @Override
    public TodaySectionsDao todaySectionsDao() {
        if (todaySectionsDao != null) {
            return todaySectionsDao;
        } else {
            synchronized(this) {
                if(todaySectionsDao == null) {
                    todaySectionsDao = new TodaySectionsDao_Impl(this);
                }
                return todaySectionsDao;
            }
        }
    }

    /**
     * Same lazy single-instance pattern for TradeDao.
     */
    @Override
    public TradeDao tradeDao() {
        if (tradeDao != null) {
            return tradeDao;
        } else {
            synchronized(this) {
                if(tradeDao == null) {
                    tradeDao = new TradeDao_Impl(this);
                }
                return tradeDao;
            }
        }
    }

    /**
     * Maps each of the ten DAO interfaces to the converter classes its implementation reports
     * needing, so Room can check that the builder supplied them. The key is the interface while
     * the value comes from the implementation class returned by the matching accessor; the two
     * must be changed together.
     */
    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(TradeDao.class, TradeDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(SeasonalArticleDao.class, SeasonalDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(RemoteTabDao.class, RemoteTabDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(RadioStreamDao.class, RemoteChannelDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(RemoteRegionDao.class, RemoteRegionDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(CountryDao.class, SubregionDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(TodaySectionsDao.class, TodaySectionsDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(SafeInsertionCountDao.class, RadioStreamsInsertionCountDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ProfileRepository.class, VotedPollDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(SenOneConfigDao.class, SenOneConfigurationDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }
}

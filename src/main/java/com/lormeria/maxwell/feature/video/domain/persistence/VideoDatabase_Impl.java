/*
 * Implements the video feature's Room database over six SQLite tables: the open helper that
 * creates, drops and validates the schema, the change tracker, a bulk clear, converter and
 * migration metadata, and one lazily built DAO per accessor. Control starts when Room calls
 * createOpenHelper, whose RoomOpenHelper delegate builds tables on a fresh file, checks them
 * against expected TableInfo descriptions when validation is asked for, and on open stores the
 * database and starts change tracking. The six table names and their columns appear in
 * createAllTables, onValidateSchema, dropAllTables, createInvalidationTracker and clearAllTables,
 * and must agree in all five places or opening, observing or clearing breaks. Each DAO receives
 * this instance as its database and is created at most once.
 */
package com.lormeria.maxwell.feature.video.domain.persistence;

import androidx.annotation.NonNull;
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

import video.dao.EpisodeDao;
import video.dao.ExploreShowSectionDao_Impl;
import video.dao.FeaturedVideoDao;
import video.dao.FeaturedVideoDao_Impl;
import video.dao.ShowDao;
import video.dao.ShowProfileDao;
import video.dao.ShowProfileDao2;
import video.dao.ShowSectionDao;
import video.dao.ShowVideoDao;
import video.dao.TodayFeaturedDao;
import dao.TodayFeaturedDaoImpl;
import video.dao.VideoShowSectionDao;

import migration.VideoMigration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database whose DAO accessors and schema callbacks Room invokes; the suppressed warnings
 * cover the raw callback lists and the deprecated helper types it uses.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoDatabase_Impl extends VideoDatabase {
  // Each of these six volatile fields caches one DAO built on first request; volatile lets a
  // thread that skips the lock in an accessor still see a fully built instance. The field names do
  // not match their types, so read the accessor that assigns each one.
  public volatile ShowProfileDao _showProfileDao;

  public volatile EpisodeDao _videoFeaturedDao;

  public volatile ShowSectionDao _showVideoDao;

  public volatile FeaturedVideoDao _videoTodayFeaturedDao;

  public volatile ShowDao _videoExploreShowSectionDao;

  public volatile TodayFeaturedDao _videoShowSectionDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The integer passed to the delegate is the schema version, and the two strings after it are
    // the identity and legacy hashes that RoomOpenHelper compares with the hash stored in the
    // file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // IF NOT EXISTS lets this run on a file that already holds some of the tables without
        // failing.
        db.execSQL("CREATE TABLE IF NOT EXISTS `show_profile` (`showId` INTEGER NOT NULL, `title` TEXT, `subtitle` TEXT, `description` TEXT, `heroImageUrl` TEXT, `imageUrl` TEXT, `airTimeStart` TEXT, `airTimeEnd` TEXT, `airTimeWeekDay` TEXT, `backgroundImageUrl` TEXT, PRIMARY KEY(`showId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `show_video` (`mediaId` TEXT NOT NULL, `type` TEXT NOT NULL, `showId` INTEGER, `mediaUrl` TEXT NOT NULL, `title` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `preRollAdUrl` TEXT, `showName` TEXT NOT NULL, `durationSeconds` INTEGER NOT NULL, `broadcastTimeEpochSeconds` INTEGER, `broadcastTime` TEXT NOT NULL, `featuredLabelColor` TEXT NOT NULL, PRIMARY KEY(`mediaId`))");
        // These index names must equal the TableInfo.Index names in onValidateSchema, because
        // validation compares indices by name as well as by column.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_show_video_showId` ON `show_video` (`showId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_show_video_broadcastTimeEpochSeconds` ON `show_video` (`broadcastTimeEpochSeconds`)");
        // The composite key (regionId, title) means one row per title in each region, so inserting
        // a second row with the same pair conflicts.
        db.execSQL("CREATE TABLE IF NOT EXISTS `video_show_section` (`regionId` TEXT NOT NULL, `title` TEXT NOT NULL, `mediaIdsList` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`regionId`, `title`))");
        // The four key columns are declared in the order mediaId, title, imageUrl, regionId, which
        // validation mirrors as key positions 1 to 4.
        db.execSQL("CREATE TABLE IF NOT EXISTS `video_featured` (`mediaId` TEXT NOT NULL, `showId` INTEGER, `type` TEXT, `regionId` TEXT NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `mediaUrl` TEXT NOT NULL, `preRollAdUrl` TEXT, `label` TEXT NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, `labelBackgroundColor` TEXT NOT NULL, `autoPlay` INTEGER NOT NULL DEFAULT 0, `showLiveIndicator` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`mediaId`, `title`, `imageUrl`, `regionId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `video_today_featured` (`regionId` TEXT NOT NULL, `mediaId` TEXT NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`regionId`, `mediaId`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_video_today_featured_order` ON `video_today_featured` (`order`)");
        // The explicit index on type sits beside the single-column primary key on that same
        // column, and validation expects both to be present.
        db.execSQL("CREATE TABLE IF NOT EXISTS `video_explore_show_section` (`type` TEXT NOT NULL, `title` TEXT NOT NULL, `showIdList` TEXT NOT NULL, PRIMARY KEY(`type`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_video_explore_show_section_type` ON `video_explore_show_section` (`type`)");
        // The bookkeeping table is created alongside the entity tables but is never dropped by
        // dropAllTables, so the stored hash outlives destructive rebuilds.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // OR REPLACE on the fixed id keeps exactly one row, so each later create overwrites the
        // stored identity hash instead of adding a second one.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0a6951c43918b0cf2fb60e932c2cb191')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Drops only the six entity tables; RoomOpenHelper calls this before createAllTables when
        // rebuilding from scratch, and then createAllTables rewrites the hash row.
        db.execSQL("DROP TABLE IF EXISTS `show_profile`");
        db.execSQL("DROP TABLE IF EXISTS `show_video`");
        db.execSQL("DROP TABLE IF EXISTS `video_show_section`");
        db.execSQL("DROP TABLE IF EXISTS `video_featured`");
        db.execSQL("DROP TABLE IF EXISTS `video_today_featured`");
        db.execSQL("DROP TABLE IF EXISTS `video_explore_show_section`");
        // The callback list is read into a local once, so each loop works on one reference even if
        // the field changes while it runs.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        // Runs registered callbacks only after the tables exist, so a callback may seed data into
        // them.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The database must be stored before the tracker is initialised and before callbacks run,
        // since both can reach it through this instance.
        mDatabase = db;
        // Sets up the tracker's bookkeeping on this connection; without it, observers of the six
        // tables would not learn of writes.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes full-text sync triggers before migrations run, so migrations that alter tables
        // do not hit triggers bound to the old shape.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing needs restoring after migration, so this hook stays empty.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Validation builds the expected shape of each table, reads the real one with
        // TableInfo.read and returns at the first mismatch, so later tables go unchecked once one
        // fails.
        final HashMap<String, TableInfo.Column> _columnsShowProfile = new HashMap<String, TableInfo.Column>(10);
        // Column arguments are name, affinity, not-null, 1-based primary-key position (0 for
        // non-key columns) and default; showId is the sole key column, so its position is 1.
        _columnsShowProfile.put("showId", new TableInfo.Column("showId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowProfile.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowProfile.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowProfile.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowProfile.put("heroImageUrl", new TableInfo.Column("heroImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowProfile.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowProfile.put("airTimeStart", new TableInfo.Column("airTimeStart", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowProfile.put("airTimeEnd", new TableInfo.Column("airTimeEnd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowProfile.put("airTimeWeekDay", new TableInfo.Column("airTimeWeekDay", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowProfile.put("backgroundImageUrl", new TableInfo.Column("backgroundImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShowProfile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShowProfile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShowProfile = new TableInfo("show_profile", _columnsShowProfile, _foreignKeysShowProfile, _indicesShowProfile);
        final TableInfo _existingShowProfile = TableInfo.read(db, "show_profile");
        // On mismatch the result carries both descriptions, Expected and Found, and RoomOpenHelper
        // turns an invalid result into an open failure rather than using the table.
        if (!_infoShowProfile.equals(_existingShowProfile)) {
          return new RoomOpenHelper.ValidationResult(false, "show_profile(com.lormeria.maxwell.feature.video.domain.persistence.entity.ElteTor).\n"
                  + " Expected:\n" + _infoShowProfile + "\n"
                  + " Found:\n" + _existingShowProfile);
        }
        final HashMap<String, TableInfo.Column> _columnsShowVideo = new HashMap<String, TableInfo.Column>(12);
        _columnsShowVideo.put("mediaId", new TableInfo.Column("mediaId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowVideo.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowVideo.put("showId", new TableInfo.Column("showId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowVideo.put("mediaUrl", new TableInfo.Column("mediaUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowVideo.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowVideo.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowVideo.put("preRollAdUrl", new TableInfo.Column("preRollAdUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowVideo.put("showName", new TableInfo.Column("showName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowVideo.put("durationSeconds", new TableInfo.Column("durationSeconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowVideo.put("broadcastTimeEpochSeconds", new TableInfo.Column("broadcastTimeEpochSeconds", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowVideo.put("broadcastTime", new TableInfo.Column("broadcastTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowVideo.put("featuredLabelColor", new TableInfo.Column("featuredLabelColor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShowVideo = new HashSet<TableInfo.ForeignKey>(0);
        // Two index entries here match the two CREATE INDEX statements for show_video; dropping
        // either statement makes validation fail on a freshly created file.
        final HashSet<TableInfo.Index> _indicesShowVideo = new HashSet<TableInfo.Index>(2);
        _indicesShowVideo.add(new TableInfo.Index("index_show_video_showId", false, Arrays.asList("showId"), Arrays.asList("ASC")));
        _indicesShowVideo.add(new TableInfo.Index("index_show_video_broadcastTimeEpochSeconds", false, Arrays.asList("broadcastTimeEpochSeconds"), Arrays.asList("ASC")));
        final TableInfo _infoShowVideo = new TableInfo("show_video", _columnsShowVideo, _foreignKeysShowVideo, _indicesShowVideo);
        final TableInfo _existingShowVideo = TableInfo.read(db, "show_video");
        if (!_infoShowVideo.equals(_existingShowVideo)) {
          return new RoomOpenHelper.ValidationResult(false, "show_video(com.lormeria.maxwell.feature.video.domain.persistence.entity.ShowVideo).\n"
                  + " Expected:\n" + _infoShowVideo + "\n"
                  + " Found:\n" + _existingShowVideo);
        }
        final HashMap<String, TableInfo.Column> _columnsVideoShowSection = new HashMap<String, TableInfo.Column>(4);
        _columnsVideoShowSection.put("regionId", new TableInfo.Column("regionId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoShowSection.put("title", new TableInfo.Column("title", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoShowSection.put("mediaIdsList", new TableInfo.Column("mediaIdsList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default value "0" must match DEFAULT 0 in the DDL; for example, DDL without the
        // default reads back a null default and the comparison fails.
        _columnsVideoShowSection.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoShowSection = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoShowSection = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoShowSection = new TableInfo("video_show_section", _columnsVideoShowSection, _foreignKeysVideoShowSection, _indicesVideoShowSection);
        final TableInfo _existingVideoShowSection = TableInfo.read(db, "video_show_section");
        if (!_infoVideoShowSection.equals(_existingVideoShowSection)) {
          return new RoomOpenHelper.ValidationResult(false, "video_show_section(com.lormeria.maxwell.feature.video.domain.persistence.entity.VideoShowSection).\n"
                  + " Expected:\n" + _infoVideoShowSection + "\n"
                  + " Found:\n" + _existingVideoShowSection);
        }
        final HashMap<String, TableInfo.Column> _columnsVideoFeatured = new HashMap<String, TableInfo.Column>(15);
        _columnsVideoFeatured.put("mediaId", new TableInfo.Column("mediaId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoFeatured.put("showId", new TableInfo.Column("showId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoFeatured.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Key positions follow the PRIMARY KEY order in the DDL: mediaId 1, title 2, imageUrl 3,
        // regionId 4, even though regionId is listed earlier among the columns.
        _columnsVideoFeatured.put("regionId", new TableInfo.Column("regionId", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoFeatured.put("title", new TableInfo.Column("title", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoFeatured.put("subtitle", new TableInfo.Column("subtitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoFeatured.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoFeatured.put("mediaUrl", new TableInfo.Column("mediaUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoFeatured.put("preRollAdUrl", new TableInfo.Column("preRollAdUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoFeatured.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoFeatured.put("start", new TableInfo.Column("start", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoFeatured.put("end", new TableInfo.Column("end", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoFeatured.put("labelBackgroundColor", new TableInfo.Column("labelBackgroundColor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoFeatured.put("autoPlay", new TableInfo.Column("autoPlay", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoFeatured.put("showLiveIndicator", new TableInfo.Column("showLiveIndicator", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoFeatured = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoFeatured = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoFeatured = new TableInfo("video_featured", _columnsVideoFeatured, _foreignKeysVideoFeatured, _indicesVideoFeatured);
        final TableInfo _existingVideoFeatured = TableInfo.read(db, "video_featured");
        if (!_infoVideoFeatured.equals(_existingVideoFeatured)) {
          return new RoomOpenHelper.ValidationResult(false, "video_featured(com.lormeria.maxwell.feature.video.domain.persistence.entity.VideoFeatured).\n"
                  + " Expected:\n" + _infoVideoFeatured + "\n"
                  + " Found:\n" + _existingVideoFeatured);
        }
        final HashMap<String, TableInfo.Column> _columnsVideoTodayFeatured = new HashMap<String, TableInfo.Column>(3);
        _columnsVideoTodayFeatured.put("regionId", new TableInfo.Column("regionId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoTodayFeatured.put("mediaId", new TableInfo.Column("mediaId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoTodayFeatured.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoTodayFeatured = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoTodayFeatured = new HashSet<TableInfo.Index>(1);
        _indicesVideoTodayFeatured.add(new TableInfo.Index("index_video_today_featured_order", false, Arrays.asList("order"), Arrays.asList("ASC")));
        final TableInfo _infoVideoTodayFeatured = new TableInfo("video_today_featured", _columnsVideoTodayFeatured, _foreignKeysVideoTodayFeatured, _indicesVideoTodayFeatured);
        final TableInfo _existingVideoTodayFeatured = TableInfo.read(db, "video_today_featured");
        if (!_infoVideoTodayFeatured.equals(_existingVideoTodayFeatured)) {
          return new RoomOpenHelper.ValidationResult(false, "video_today_featured(com.lormeria.maxwell.feature.video.domain.persistence.entity.VideoTodayFeatured).\n"
                  + " Expected:\n" + _infoVideoTodayFeatured + "\n"
                  + " Found:\n" + _existingVideoTodayFeatured);
        }
        final HashMap<String, TableInfo.Column> _columnsVideoExploreShowSection = new HashMap<String, TableInfo.Column>(3);
        _columnsVideoExploreShowSection.put("type", new TableInfo.Column("type", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoExploreShowSection.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoExploreShowSection.put("showIdList", new TableInfo.Column("showIdList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoExploreShowSection = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoExploreShowSection = new HashSet<TableInfo.Index>(1);
        _indicesVideoExploreShowSection.add(new TableInfo.Index("index_video_explore_show_section_type", false, Arrays.asList("type"), Arrays.asList("ASC")));
        final TableInfo _infoVideoExploreShowSection = new TableInfo("video_explore_show_section", _columnsVideoExploreShowSection, _foreignKeysVideoExploreShowSection, _indicesVideoExploreShowSection);
        final TableInfo _existingVideoExploreShowSection = TableInfo.read(db, "video_explore_show_section");
        if (!_infoVideoExploreShowSection.equals(_existingVideoExploreShowSection)) {
          return new RoomOpenHelper.ValidationResult(false, "video_explore_show_section(com.lormeria.maxwell.feature.video.domain.persistence.entity.VideoExploreShowSection).\n"
                  + " Expected:\n" + _infoVideoExploreShowSection + "\n"
                  + " Found:\n" + _existingVideoExploreShowSection);
        }
        // Reached only when all six tables matched their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0a6951c43918b0cf2fb60e932c2cb191", "eb3e1441547827d02130912a83a9d089");
    // The configuration names the file from the Room config and attaches the callback above, so
    // every create, upgrade and open goes through that delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the Room config, so a caller can swap the SQLite implementation; the
    // file is not opened here but when a database is first requested from the helper.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no shadow tables and no views; only the six base
    // tables are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "show_profile","show_video","video_show_section","video_featured","video_today_featured","video_explore_show_section");
  }

  @Override
  public void clearAllTables() {
    // Deleting every row and vacuuming is blocking I/O, so calling this on the main thread fails
    // before anything is touched.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // From Lollipop on, foreign-key checks are deferred to commit inside the transaction; before
    // it, they are switched off around the whole operation instead.
    final boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        // foreign_keys cannot change inside an open transaction, so it is switched off before
        // beginTransaction.
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // defer_foreign_keys only lasts for the current transaction, so it is set after
        // beginTransaction.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // All six deletes share one transaction, so a failure in any of them rolls back the others
      // and no partial clear is committed.
      _db.execSQL("DELETE FROM `show_profile`");
      _db.execSQL("DELETE FROM `show_video`");
      _db.execSQL("DELETE FROM `video_show_section`");
      _db.execSQL("DELETE FROM `video_featured`");
      _db.execSQL("DELETE FROM `video_today_featured`");
      _db.execSQL("DELETE FROM `video_explore_show_section`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs on success and on failure; without setTransactionSuccessful having
      // run, it rolls back.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller's own transaction
      // is still open around this call.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation declares it needs, so
    // Room can check at build time that matching converter instances were supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ShowProfileDao.class, ShowProfileDao2.getRequiredConverters());
    _typeConvertersMap.put(EpisodeDao.class, ShowVideoDao.requiredConverters());
    _typeConvertersMap.put(ShowSectionDao.class, VideoShowSectionDao.getRequiredConverters());
    _typeConvertersMap.put(FeaturedVideoDao.class, FeaturedVideoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ShowDao.class, ExploreShowSectionDao_Impl.getRequiredConverters());
    // The today-featured entry takes its list from emptyClassList, not from a
    // getRequiredConverters method like the other entries.
    _typeConvertersMap.put(TodayFeaturedDao.class, TodayFeaturedDaoImpl.emptyClassList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // An empty set means Room demands no auto-migration spec instances from the builder.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    // The one migration returned is VideoMigration; the specs map passed in is not read.
    _autoMigrations.add(new VideoMigration());
    return _autoMigrations;
  }

  @Override
  public ShowProfileDao showProfileDao() {
    // The unlocked check serves every call after the first without taking the monitor.
    if (_showProfileDao != null) {
      return _showProfileDao;
    } else {
      // Rechecking under the lock stops two threads that both saw null from building two DAOs; the
      // lock is this database object, which every accessor here shares.
      synchronized(this) {
        if(_showProfileDao == null) {
          _showProfileDao = new ShowProfileDao2(this);
        }
        return _showProfileDao;
      }
    }
  }

  @Override
  public EpisodeDao episodeDao() {
    // The EpisodeDao is cached in the field named _videoFeaturedDao and built as ShowVideoDao, the
    // class whose converters are registered for EpisodeDao.
    if (_videoFeaturedDao != null) {
      return _videoFeaturedDao;
    } else {
      synchronized(this) {
        if(_videoFeaturedDao == null) {
          _videoFeaturedDao = new ShowVideoDao(this);
        }
        return _videoFeaturedDao;
      }
    }
  }

  @Override
  public ShowSectionDao showSectionDao() {
    // The ShowSectionDao lives in _showVideoDao and is built as VideoShowSectionDao.
    if (_showVideoDao != null) {
      return _showVideoDao;
    } else {
      synchronized(this) {
        if(_showVideoDao == null) {
          _showVideoDao = new VideoShowSectionDao(this);
        }
        return _showVideoDao;
      }
    }
  }

  @Override
  public FeaturedVideoDao featuredVideoDao() {
    // The FeaturedVideoDao lives in _videoTodayFeaturedDao and is built as FeaturedVideoDao_Impl.
    if (_videoTodayFeaturedDao != null) {
      return _videoTodayFeaturedDao;
    } else {
      synchronized(this) {
        if(_videoTodayFeaturedDao == null) {
          _videoTodayFeaturedDao = new FeaturedVideoDao_Impl(this);
        }
        return _videoTodayFeaturedDao;
      }
    }
  }

  @Override
  public ShowDao showDao() {
    // The ShowDao lives in _videoExploreShowSectionDao and is built as ExploreShowSectionDao_Impl.
    if (_videoExploreShowSectionDao != null) {
      return _videoExploreShowSectionDao;
    } else {
      synchronized(this) {
        if(_videoExploreShowSectionDao == null) {
          _videoExploreShowSectionDao = new ExploreShowSectionDao_Impl(this);
        }
        return _videoExploreShowSectionDao;
      }
    }
  }

  @Override
  public TodayFeaturedDao todayFeaturedDao() {
    // The TodayFeaturedDao lives in _videoShowSectionDao and is built as TodayFeaturedDaoImpl,
    // with the same double-checked creation as the other accessors.
    if (_videoShowSectionDao != null) {
      return _videoShowSectionDao;
    } else {
      synchronized(this) {
        if(_videoShowSectionDao == null) {
          _videoShowSectionDao = new TodayFeaturedDaoImpl(this);
        }
        return _videoShowSectionDao;
      }
    }
  }
}

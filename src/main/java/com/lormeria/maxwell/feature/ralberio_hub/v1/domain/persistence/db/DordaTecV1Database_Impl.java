/*
 * Defines a Room database at schema version 4 with four tables: SectionEntity, MetadataEntity,
 * ArticleEntity and show_profile. createOpenHelper builds the callback that creates, drops, opens
 * and checks the schema against the tables described here, then hands it to the configured SQLite
 * helper factory. The invalidation tracker watches the same four table names, so observers react
 * to writes on them. Four accessors each lazily build and cache one DAO implementation under a
 * lock, and clearAllTables empties every table in one transaction before compacting the file.
 */
package com.lormeria.maxwell.feature.ralberio_hub.v1.domain.persistence.db;

import androidx.room.InvalidationTracker;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import app.repository2.ArticleDaoImpl;
import app.repository2.AuthRepository;
import app.repository2.DownloadRepository;
import app.repository2.EpisodeRepository;
import app.repository2.MetadataDaoImpl;
import app.repository2.SectionDaoImpl;
import app.repository2.ShowProfileDao;
import app.repository2.ShowRepository;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DordaTecV1Database_Impl extends DordaTecV1Database {
  /**
   * Each of these four fields caches one DAO built on first use by its accessor below. They are
   * volatile so a thread that skips the lock in an accessor still sees a fully built object.
   */
  public volatile ShowRepository _exploreShowDao;

  public volatile EpisodeRepository _sponsorImageDao;

  public volatile AuthRepository _listHeaderDao;

  public volatile DownloadRepository _featuredVideoDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 4 passed to the Delegate is the schema version, and RoomOpenHelper compares it with the
    // version stored in the file to decide between creating, migrating or opening the database.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // sortOrder has no NOT NULL here, and onValidateSchema marks it nullable to match; the
        // three-column key means one section name may repeat across regions or section ids.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SectionEntity` (`sectionId` TEXT NOT NULL, `regionId` TEXT NOT NULL, `sectionName` TEXT NOT NULL, `sortOrder` INTEGER, PRIMARY KEY(`sectionId`, `regionId`, `sectionName`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_SectionEntity_sortOrder` ON `SectionEntity` (`sortOrder`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `MetadataEntity` (`title` TEXT NOT NULL, `sponsorLightImageURL` TEXT, `sponsorDarkImageURL` TEXT, PRIMARY KEY(`title`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ArticleEntity` (`id` TEXT NOT NULL, `isVideo` INTEGER NOT NULL, `title` TEXT, `dateTime` TEXT, `image` TEXT, `url` TEXT, `tag` TEXT, `tagColor` TEXT, `lengthSec` INTEGER, `description` TEXT, `sortOrder` INTEGER NOT NULL, `type` TEXT, `oddId` TEXT, `target` TEXT, PRIMARY KEY(`id`, `isVideo`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ArticleEntity_sortOrder` ON `ArticleEntity` (`sortOrder`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `show_profile` (`showId` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, `title` TEXT, `subtitle` TEXT, `description` TEXT, `heroImageUrl` TEXT, `imageUrl` TEXT, `airTimeStart` TEXT, `airTimeEnd` TEXT, `airTimeWeekDay` TEXT, `supportsTalk` INTEGER, `baseShowId` TEXT, `pushNotificationTopic` TEXT, PRIMARY KEY(`showId`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_show_profile_sortOrder` ON `show_profile` (`sortOrder`)");
        // The hash written below must equal the first hash passed to RoomOpenHelper at the end of
        // this delegate, so a freshly created file passes the identity check on its next open.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '43230e8818392773aea208df2d073fc7')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Drops only the four entity tables and leaves room_master_table alone, then tells each
        // registered callback that the data was lost through a destructive migration.
        db.execSQL("DROP TABLE IF EXISTS `SectionEntity`");
        db.execSQL("DROP TABLE IF EXISTS `MetadataEntity`");
        db.execSQL("DROP TABLE IF EXISTS `ArticleEntity`");
        db.execSQL("DROP TABLE IF EXISTS `show_profile`");
        // mCallbacks is checked for null because a builder without callbacks leaves the list
        // unset.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The database is stored and the invalidation tracker is started before user callbacks
        // run, so queries or observers set up inside onOpen find the tracker ready.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Runs before any migration so that SQLite sync triggers for full-text tables do not fire
        // while tables are being rebuilt.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Each Column takes name, SQL type, not-null flag and its position in the primary key,
        // where 0 means not part of the key. For example, SectionEntity's key (sectionId,
        // regionId, sectionName) gives positions 1, 2 and 3, while sortOrder gets 0 and false,
        // matching the CREATE statement above.
        final HashMap<String, TableInfo.Column> _columnsSectionEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsSectionEntity.put("sectionId", new TableInfo.Column("sectionId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionEntity.put("regionId", new TableInfo.Column("regionId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionEntity.put("sectionName", new TableInfo.Column("sectionName", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionEntity.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSectionEntity = new HashSet<TableInfo.ForeignKey>(0);
        // The Index entry must match CREATE INDEX exactly: same name, not unique, one sortOrder
        // column in ascending order. If any part differs, the equality check below fails.
        final HashSet<TableInfo.Index> _indicesSectionEntity = new HashSet<TableInfo.Index>(1);
        _indicesSectionEntity.add(new TableInfo.Index("index_SectionEntity_sortOrder", false, Arrays.asList("sortOrder"), Arrays.asList("ASC")));
        final TableInfo _infoSectionEntity = new TableInfo("SectionEntity", _columnsSectionEntity, _foreignKeysSectionEntity, _indicesSectionEntity);
        // TableInfo.read inspects the live table's columns, foreign keys and indices, and equals
        // compares them with the expected description. The first table that differs stops
        // validation and returns both descriptions in the message, so the tables after it are not
        // checked.
        final TableInfo _existingSectionEntity = TableInfo.read(db, "SectionEntity");
        if (!_infoSectionEntity.equals(_existingSectionEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "SectionEntity(com.lormeria.maxwell.feature.ralberio_hub.v1.domain.persistence.db.SectionEntity).\n"
                  + " Expected:\n" + _infoSectionEntity + "\n"
                  + " Found:\n" + _existingSectionEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsMetadataEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsMetadataEntity.put("title", new TableInfo.Column("title", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetadataEntity.put("sponsorLightImageURL", new TableInfo.Column("sponsorLightImageURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetadataEntity.put("sponsorDarkImageURL", new TableInfo.Column("sponsorDarkImageURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMetadataEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMetadataEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMetadataEntity = new TableInfo("MetadataEntity", _columnsMetadataEntity, _foreignKeysMetadataEntity, _indicesMetadataEntity);
        final TableInfo _existingMetadataEntity = TableInfo.read(db, "MetadataEntity");
        if (!_infoMetadataEntity.equals(_existingMetadataEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "MetadataEntity(com.lormeria.maxwell.feature.ralberio_hub.v1.domain.persistence.db.MetadataEntity).\n"
                  + " Expected:\n" + _infoMetadataEntity + "\n"
                  + " Found:\n" + _existingMetadataEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsArticleEntity = new HashMap<String, TableInfo.Column>(14);
        // isVideo is the second key column, so the same id can appear once as a video and once as
        // a non-video row.
        _columnsArticleEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleEntity.put("isVideo", new TableInfo.Column("isVideo", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleEntity.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleEntity.put("dateTime", new TableInfo.Column("dateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleEntity.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleEntity.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleEntity.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleEntity.put("tagColor", new TableInfo.Column("tagColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleEntity.put("lengthSec", new TableInfo.Column("lengthSec", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleEntity.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Unlike SectionEntity, ArticleEntity's sortOrder is NOT NULL, so the not-null flag here
        // is true.
        _columnsArticleEntity.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleEntity.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleEntity.put("oddId", new TableInfo.Column("oddId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticleEntity.put("target", new TableInfo.Column("target", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArticleEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesArticleEntity = new HashSet<TableInfo.Index>(1);
        _indicesArticleEntity.add(new TableInfo.Index("index_ArticleEntity_sortOrder", false, Arrays.asList("sortOrder"), Arrays.asList("ASC")));
        final TableInfo _infoArticleEntity = new TableInfo("ArticleEntity", _columnsArticleEntity, _foreignKeysArticleEntity, _indicesArticleEntity);
        final TableInfo _existingArticleEntity = TableInfo.read(db, "ArticleEntity");
        if (!_infoArticleEntity.equals(_existingArticleEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ArticleEntity(com.lormeria.maxwell.feature.news.v2.domain.persistence.db.ArticleEntity).\n"
                  + " Expected:\n" + _infoArticleEntity + "\n"
                  + " Found:\n" + _existingArticleEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsShowProfile = new HashMap<String, TableInfo.Column>(13);
        // showId is a single INTEGER primary key, so position 1 alone covers the whole key.
        _columnsShowProfile.put("showId", new TableInfo.Column("showId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowProfile.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowProfile.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowProfile.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowProfile.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowProfile.put("heroImageUrl", new TableInfo.Column("heroImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowProfile.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowProfile.put("airTimeStart", new TableInfo.Column("airTimeStart", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowProfile.put("airTimeEnd", new TableInfo.Column("airTimeEnd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowProfile.put("airTimeWeekDay", new TableInfo.Column("airTimeWeekDay", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowProfile.put("supportsTalk", new TableInfo.Column("supportsTalk", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowProfile.put("baseShowId", new TableInfo.Column("baseShowId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowProfile.put("pushNotificationTopic", new TableInfo.Column("pushNotificationTopic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShowProfile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShowProfile = new HashSet<TableInfo.Index>(1);
        _indicesShowProfile.add(new TableInfo.Index("index_show_profile_sortOrder", false, Arrays.asList("sortOrder"), Arrays.asList("ASC")));
        final TableInfo _infoShowProfile = new TableInfo("show_profile", _columnsShowProfile, _foreignKeysShowProfile, _indicesShowProfile);
        final TableInfo _existingShowProfile = TableInfo.read(db, "show_profile");
        if (!_infoShowProfile.equals(_existingShowProfile)) {
          return new RoomOpenHelper.ValidationResult(false, "show_profile(com.lormeria.bardeen.feature.telvilia.domain.persistence.entity.ShowProfile).\n"
                  + " Expected:\n" + _infoShowProfile + "\n"
                  + " Found:\n" + _existingShowProfile);
        }
        // A true result with no message is reached only when all four tables match, and only then
        // is the open allowed to proceed.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "43230e8818392773aea208df2d073fc7", "dd312281621ff58cd9c8db0388838e06");
    // The Room configuration's context and file name are passed through, and the callback built
    // above is attached so that the helper factory's open path drives schema creation, migration
    // and validation.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Clearing is refused on the main thread because the deletes, WAL checkpoint and VACUUM all
    // block on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Deletes run in one transaction; if any of them throws, setTransactionSuccessful is skipped
      // and endTransaction rolls all four back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `SectionEntity`");
      _db.execSQL("DELETE FROM `MetadataEntity`");
      _db.execSQL("DELETE FROM `ArticleEntity`");
      _db.execSQL("DELETE FROM `show_profile`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The finally block runs whether or not the deletes succeeded. A full WAL checkpoint writes
      // logged pages back into the main file before VACUUM rebuilds it to reclaim space.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside an open transaction, so it is skipped when a caller's outer
      // transaction is still active on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no full-text shadow tables or views whose reads depend
    // on other tables. Only the four listed base tables raise change notifications, so a new table
    // must be added to this list to be observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SectionEntity","MetadataEntity","ArticleEntity","show_profile");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation requires, so Room can
    // check that the converters supplied to the builder cover every DAO.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ShowRepository.class, SectionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(EpisodeRepository.class, ArticleDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AuthRepository.class, MetadataDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DownloadRepository.class, ShowProfileDao.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs or auto-migrations are declared, so moving between schema versions
    // relies on migrations supplied in the configuration or on the destructive path in
    // dropAllTables.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public ShowRepository exploreShowDao() {
    // First check without the lock is the fast path once the DAO exists. The second check inside
    // synchronized stops two threads that both saw null from each building a SectionDaoImpl, so
    // one instance is kept per database.
    if (_exploreShowDao != null) {
      return _exploreShowDao;
    } else {
      synchronized(this) {
        if(_exploreShowDao == null) {
          _exploreShowDao = new SectionDaoImpl(this);
        }
        return _exploreShowDao;
      }
    }
  }

  @Override
  public EpisodeRepository sponsorImageDao() {
    // Uses the same double-checked pattern as above; this field holds an ArticleDaoImpl bound to
    // this database.
    if (_sponsorImageDao != null) {
      return _sponsorImageDao;
    } else {
      synchronized(this) {
        if(_sponsorImageDao == null) {
          _sponsorImageDao = new ArticleDaoImpl(this);
        }
        return _sponsorImageDao;
      }
    }
  }

  @Override
  public AuthRepository listHeaderDao() {
    // Uses the same double-checked pattern; this field holds a MetadataDaoImpl, created at most
    // once.
    if (_listHeaderDao != null) {
      return _listHeaderDao;
    } else {
      synchronized(this) {
        if(_listHeaderDao == null) {
          _listHeaderDao = new MetadataDaoImpl(this);
        }
        return _listHeaderDao;
      }
    }
  }

  @Override
  public DownloadRepository featuredVideoDao() {
    // Uses the same double-checked pattern; this field holds a ShowProfileDao. All four accessors
    // lock on this database object, so building one DAO briefly blocks the first call to the
    // others.
    if (_featuredVideoDao != null) {
      return _featuredVideoDao;
    } else {
      synchronized(this) {
        if(_featuredVideoDao == null) {
          _featuredVideoDao = new ShowProfileDao(this);
        }
        return _featuredVideoDao;
      }
    }
  }
}

/*
 * Defines the concrete Room database for eleven tables at schema version 6: it builds the SQLite
 * open helper, tracks table changes, empties all tables on request and hands out one instance of
 * each DAO. The open helper's delegate creates the tables on a fresh file, drops them for
 * destructive migration, checks the found schema against the expected one after migration, and
 * stores the opened database before it starts invalidation tracking. The same eleven table names
 * appear in createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and
 * clearAllTables, and a change to one list must be made in the others. Each DAO getter uses
 * double-checked locking on a volatile field, so a DAO is built on first request and then reused
 * for the life of this database object.
 */
package com.lormeria.bardeen.feature.telvilia.domain.persistence;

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

import app.db.EmptyClassLists;
import app.db.EntryDao;
import app.db.EpisodeDao;
import app.db.EpisodeSearchDao;
import app.db.KeyValueDao;
import app.db.OnboardingSuggestionDao;
import app.db.OnboardingSuggestionDaoImpl;
import app.db.PodcastDao;
import app.db.PodcastFeaturedDaoImpl;
import app.db.PodcastTodayDao;
import app.db.ShowCategoryDaoImpl;
import app.db.ShowEpisodeDaoImpl;
import app.db.ShowEpisodeDaoImpl2;
import app.db.ShowProfileDao;
import app.db.ShowProfileDaoImpl;
import app.db.ShowSectionDao;
import app.db.ShowSectionDao_Impl;
import app.db.SubscriptionTeamDao;
import app.db.TodayFeaturedPodcastV2Dao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Final Room database implementation; the DAO getters and the open helper built here share the
 * table list and schema hash, so schema edits must keep them in step.
 */
public final class PodcastsV2Database_Impl extends PodcastsV2Database {
  /**
   * Holds the PodcastDao once created, backed by ShowEpisodeDaoImpl; null until getPodcastDao
   * first runs. Volatile lets the unlocked fast-path read see a fully built instance.
   */
  public volatile PodcastDao showEpisodeDao;

  /**
   * Holds the EpisodeSearchDao, backed by ShowEpisodeDaoImpl2; set once, inside the lock, by
   * getEpisodeSearchDao.
   */
  public volatile EpisodeSearchDao subscriptionDao;

  /**
   * Holds the EpisodeDao, backed by ShowCategoryDaoImpl; filled on first call to getEpisodeDao.
   */
  public volatile EpisodeDao showCategoryDao;

  /**
   * Holds the EntryDao, backed by PodcastFeaturedDaoImpl; filled on first call to getEntryDao.
   */
  public volatile EntryDao podcastFeaturedDao;

  /**
   * Holds the TodayFeaturedPodcastV2Dao, backed by PodcastTodayDao; filled on first call to
   * getTodayFeaturedPodcastV2Dao.
   */
  public volatile TodayFeaturedPodcastV2Dao todayFeaturedDao;

  /**
   * Holds the OnboardingSuggestionDao, backed by OnboardingSuggestionDaoImpl; filled on first call
   * to getOnboardingSuggestionDao.
   */
  public volatile OnboardingSuggestionDao onboardingSuggestionDao;

  /**
   * Holds the ShowProfileDao, backed by ShowProfileDaoImpl; filled on first call to
   * getPodcastV2Dao.
   */
  public volatile ShowProfileDao showProfileDao;

  /**
   * Holds the ShowSectionDao, backed by ShowSectionDao_Impl; filled on first call to
   * getShowSectionDao.
   */
  public volatile ShowSectionDao showSectionDao;

  /**
   * Holds the KeyValueDao, backed by SubscriptionTeamDao; filled on first call to getKeyValueDao.
   */
  public volatile KeyValueDao subscriptionTeamDao;

  /**
   * Called by RoomDatabase during setup. It wraps the schema delegate in a RoomOpenHelper callback
   * and asks the configured factory for a helper using that callback, so every open, create and
   * migrate of the file passes through the delegate below.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's argument 6 is the schema version the file is created at or migrated to. The
    // first hash passed after the delegate is the same value createAllTables writes into
    // room_master_table, so a file created here is recognized as matching this schema when it is
    // opened again.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // The column list, nullability and primary key must match the show_profile map in
        // onValidateSchema exactly. Columns without NOT NULL there are marked notNull false, and
        // showId is primary-key position 1.
        db.execSQL("CREATE TABLE IF NOT EXISTS `show_profile` (`showId` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, `title` TEXT, `subtitle` TEXT, `description` TEXT, `heroImageUrl` TEXT, `imageUrl` TEXT, `airTimeStart` TEXT, `airTimeEnd` TEXT, `airTimeWeekDay` TEXT, `supportsTalk` INTEGER, `baseShowId` TEXT, `pushNotificationTopic` TEXT, PRIMARY KEY(`showId`))");
        // This index name and its single ascending column are repeated in the expected TableInfo;
        // renaming one without the other makes validation fail.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_show_profile_sortOrder` ON `show_profile` (`sortOrder`)");
        // Episodes are keyed by episodeId alone, while showId is a plain indexed column.
        // broadcastTimeEpochSeconds is the only nullable INTEGER here and has its own index.
        db.execSQL("CREATE TABLE IF NOT EXISTS `show_episode` (`episodeId` INTEGER NOT NULL, `showId` INTEGER NOT NULL, `url` TEXT, `offlineUrl` TEXT, `title` TEXT, `imageUrl` TEXT, `showName` TEXT, `durationSeconds` INTEGER NOT NULL, `broadcastTimeEpochSeconds` INTEGER, `isEligibleForMyEpisodes` INTEGER NOT NULL, PRIMARY KEY(`episodeId`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_show_episode_showId` ON `show_episode` (`showId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_show_episode_broadcastTimeEpochSeconds` ON `show_episode` (`broadcastTimeEpochSeconds`)");
        // Every show_section column is NOT NULL, and the list of show ids is stored in one TEXT
        // column instead of a separate table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `show_section` (`sectionId` TEXT NOT NULL, `regionId` TEXT NOT NULL, `title` TEXT NOT NULL, `showIdList` TEXT NOT NULL, PRIMARY KEY(`sectionId`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_show_section_regionId` ON `show_section` (`regionId`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `show_category` (`categoryId` INTEGER NOT NULL, `title` TEXT, `imageUrl` TEXT, `showIdList` TEXT NOT NULL, PRIMARY KEY(`categoryId`))");
        // The composite key (showId, episodeId) lets one show have several featured rows, one per
        // episode. Inserting the same pair twice collides on this key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `podcast_featured` (`showId` INTEGER NOT NULL, `episodeId` INTEGER NOT NULL, `type` TEXT, `sortOrder` INTEGER NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `label` TEXT NOT NULL, `labelBackgroundColor` TEXT NOT NULL, PRIMARY KEY(`showId`, `episodeId`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_podcast_featured_sortOrder` ON `podcast_featured` (`sortOrder`)");
        // The column named order is backticked because ORDER is an SQL keyword. Without the
        // quoting, this statement and the index below would not parse.
        db.execSQL("CREATE TABLE IF NOT EXISTS `podcast_today_featured` (`regionId` TEXT NOT NULL, `podcastId` INTEGER NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`regionId`, `podcastId`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_podcast_today_featured_order` ON `podcast_today_featured` (`order`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `onboarding_suggestion` (`regionId` TEXT NOT NULL, `showIdList` TEXT NOT NULL, PRIMARY KEY(`regionId`))");
        // The key column is spelled episodeIdd, and onValidateSchema expects that same spelling.
        db.execSQL("CREATE TABLE IF NOT EXISTS `episode_state` (`episodeIdd` INTEGER NOT NULL, `progressMs` INTEGER NOT NULL, `updateTimeMs` INTEGER NOT NULL, PRIMARY KEY(`episodeIdd`))");
        // subscription, subscription_host and subscription_team share the same three-column shape.
        // They differ only in the key: showId and hostId are INTEGER, while teamId is TEXT.
        db.execSQL("CREATE TABLE IF NOT EXISTS `subscription` (`showId` INTEGER NOT NULL, `firebasePushTopic` TEXT, `subscriptionDateSeconds` INTEGER NOT NULL, PRIMARY KEY(`showId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `subscription_host` (`hostId` INTEGER NOT NULL, `firebasePushTopic` TEXT, `subscriptionDateSeconds` INTEGER NOT NULL, PRIMARY KEY(`hostId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `subscription_team` (`teamId` TEXT NOT NULL, `firebasePushTopic` TEXT, `subscriptionDateSeconds` INTEGER NOT NULL, PRIMARY KEY(`teamId`))");
        // room_master_table is not part of the entity schema and is absent from the drop, clear
        // and invalidation lists. It survives dropAllTables.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id keeps the table at a single row, even when
        // createAllTables runs again after a destructive drop.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e3fd337f87872045c39cb33352367492')");
      }

      // Used when the open helper falls back to destructive migration. It drops the same eleven
      // tables createAllTables makes, and only then tells each registered callback, so callbacks
      // see a database with the entity tables already gone.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `show_profile`");
        db.execSQL("DROP TABLE IF EXISTS `show_episode`");
        db.execSQL("DROP TABLE IF EXISTS `show_section`");
        db.execSQL("DROP TABLE IF EXISTS `show_category`");
        db.execSQL("DROP TABLE IF EXISTS `podcast_featured`");
        db.execSQL("DROP TABLE IF EXISTS `podcast_today_featured`");
        db.execSQL("DROP TABLE IF EXISTS `onboarding_suggestion`");
        db.execSQL("DROP TABLE IF EXISTS `episode_state`");
        db.execSQL("DROP TABLE IF EXISTS `subscription`");
        db.execSQL("DROP TABLE IF EXISTS `subscription_host`");
        db.execSQL("DROP TABLE IF EXISTS `subscription_team`");
        // mCallbacks is read into a local once, and it is null when no callbacks were registered
        // on the builder, hence the null check before the loop.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs when the file is first created, after the tables exist, and only forwards the event
      // to the registered callbacks in their list order.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Runs on every open of the file. The order matters: the database reference is stored first,
      // then invalidation tracking is started on it, and only then do user callbacks run, so
      // queries they issue are already tracked.
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase must be set before internalInitInvalidationTracker, which works on this same
        // connection.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Nothing has to happen before migrations run for this schema.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
        // After migrations, any FTS sync triggers are removed. This schema declares no FTS tables,
        // since the shadow-table map in createInvalidationTracker is empty.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Compares every table of the opened database with the schema the entities expect.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Each table is checked in the same way: build the expected columns, foreign keys and
        // indices, read the actual table with TableInfo.read, and compare with equals. Column
        // arguments are name, type affinity, notNull, primary-key position (0 for not in the key,
        // 1 and up for order within it) and default value. The first mismatch returns an invalid
        // result and stops, so later tables go unchecked.
        final HashMap<String, TableInfo.Column> _columnsShowProfile = new HashMap<String, TableInfo.Column>(13);
        // showId is position 1, the whole primary key. sortOrder below gets 0 even though it is
        // NOT NULL, because notNull and key position are separate fields.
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
        // An empty set is still passed because TableInfo equality compares foreign keys as well.
        // Any foreign key found in the file would fail the check.
        final HashSet<TableInfo.ForeignKey> _foreignKeysShowProfile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShowProfile = new HashSet<TableInfo.Index>(1);
        // Expected index: non-unique, on sortOrder, ascending. It matches the CREATE INDEX
        // statement in createAllTables.
        _indicesShowProfile.add(new TableInfo.Index("index_show_profile_sortOrder", false, Arrays.asList("sortOrder"), Arrays.asList("ASC")));
        final TableInfo _infoShowProfile = new TableInfo("show_profile", _columnsShowProfile, _foreignKeysShowProfile, _indicesShowProfile);
        // Reads the schema that the file actually holds, so the comparison reflects what
        // migrations produced and not what the entities declare.
        final TableInfo _existingShowProfile = TableInfo.read(db, "show_profile");
        if (!_infoShowProfile.equals(_existingShowProfile)) {
          // The message names the table, then the entity class in parentheses, then the expected
          // and found descriptions. RoomOpenHelper reports an invalid result as an error carrying
          // this text.
          return new RoomOpenHelper.ValidationResult(false, "show_profile(com.lormeria.bardeen.feature.telvilia.domain.persistence.entity.ShowProfile).\n"
                  + " Expected:\n" + _infoShowProfile + "\n"
                  + " Found:\n" + _existingShowProfile);
        }
        // Map capacity 10 matches the ten columns of show_episode. The capacity is only a sizing
        // hint and has no effect on the comparison.
        final HashMap<String, TableInfo.Column> _columnsShowEpisode = new HashMap<String, TableInfo.Column>(10);
        _columnsShowEpisode.put("episodeId", new TableInfo.Column("episodeId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowEpisode.put("showId", new TableInfo.Column("showId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowEpisode.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowEpisode.put("offlineUrl", new TableInfo.Column("offlineUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowEpisode.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowEpisode.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowEpisode.put("showName", new TableInfo.Column("showName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowEpisode.put("durationSeconds", new TableInfo.Column("durationSeconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull is false here to match the column created without NOT NULL. A migration that
        // added NOT NULL would fail this check.
        _columnsShowEpisode.put("broadcastTimeEpochSeconds", new TableInfo.Column("broadcastTimeEpochSeconds", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowEpisode.put("isEligibleForMyEpisodes", new TableInfo.Column("isEligibleForMyEpisodes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShowEpisode = new HashSet<TableInfo.ForeignKey>(0);
        // Two non-unique indices are expected. Set order does not matter, but each name, column
        // and direction must match the created index.
        final HashSet<TableInfo.Index> _indicesShowEpisode = new HashSet<TableInfo.Index>(2);
        _indicesShowEpisode.add(new TableInfo.Index("index_show_episode_showId", false, Arrays.asList("showId"), Arrays.asList("ASC")));
        _indicesShowEpisode.add(new TableInfo.Index("index_show_episode_broadcastTimeEpochSeconds", false, Arrays.asList("broadcastTimeEpochSeconds"), Arrays.asList("ASC")));
        final TableInfo _infoShowEpisode = new TableInfo("show_episode", _columnsShowEpisode, _foreignKeysShowEpisode, _indicesShowEpisode);
        final TableInfo _existingShowEpisode = TableInfo.read(db, "show_episode");
        if (!_infoShowEpisode.equals(_existingShowEpisode)) {
          return new RoomOpenHelper.ValidationResult(false, "show_episode(com.lormeria.bardeen.feature.telvilia.domain.persistence.entity.ShowEpisode).\n"
                  + " Expected:\n" + _infoShowEpisode + "\n"
                  + " Found:\n" + _existingShowEpisode);
        }
        // All four show_section columns are notNull true, and only sectionId is in the key.
        final HashMap<String, TableInfo.Column> _columnsShowSection = new HashMap<String, TableInfo.Column>(4);
        _columnsShowSection.put("sectionId", new TableInfo.Column("sectionId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowSection.put("regionId", new TableInfo.Column("regionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowSection.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowSection.put("showIdList", new TableInfo.Column("showIdList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShowSection = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShowSection = new HashSet<TableInfo.Index>(1);
        _indicesShowSection.add(new TableInfo.Index("index_show_section_regionId", false, Arrays.asList("regionId"), Arrays.asList("ASC")));
        final TableInfo _infoShowSection = new TableInfo("show_section", _columnsShowSection, _foreignKeysShowSection, _indicesShowSection);
        final TableInfo _existingShowSection = TableInfo.read(db, "show_section");
        if (!_infoShowSection.equals(_existingShowSection)) {
          return new RoomOpenHelper.ValidationResult(false, "show_section(com.lormeria.bardeen.feature.telvilia.domain.persistence.entity.ShowSection).\n"
                  + " Expected:\n" + _infoShowSection + "\n"
                  + " Found:\n" + _existingShowSection);
        }
        // show_category expects an empty index set, so adding an index in SQL without adding it
        // here would fail validation.
        final HashMap<String, TableInfo.Column> _columnsShowCategory = new HashMap<String, TableInfo.Column>(4);
        _columnsShowCategory.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowCategory.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowCategory.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowCategory.put("showIdList", new TableInfo.Column("showIdList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShowCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShowCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShowCategory = new TableInfo("show_category", _columnsShowCategory, _foreignKeysShowCategory, _indicesShowCategory);
        final TableInfo _existingShowCategory = TableInfo.read(db, "show_category");
        if (!_infoShowCategory.equals(_existingShowCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "show_category(com.lormeria.bardeen.feature.telvilia.domain.persistence.entity.ShowCategory).\n"
                  + " Expected:\n" + _infoShowCategory + "\n"
                  + " Found:\n" + _existingShowCategory);
        }
        // Key positions 1 for showId and 2 for episodeId follow the order in PRIMARY KEY(showId,
        // episodeId). Swapping them in either place breaks equality.
        final HashMap<String, TableInfo.Column> _columnsPodcastFeatured = new HashMap<String, TableInfo.Column>(9);
        _columnsPodcastFeatured.put("showId", new TableInfo.Column("showId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastFeatured.put("episodeId", new TableInfo.Column("episodeId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        // type is the only nullable column of podcast_featured. Every other column is declared
        // notNull true.
        _columnsPodcastFeatured.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastFeatured.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastFeatured.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastFeatured.put("subtitle", new TableInfo.Column("subtitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastFeatured.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastFeatured.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastFeatured.put("labelBackgroundColor", new TableInfo.Column("labelBackgroundColor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPodcastFeatured = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPodcastFeatured = new HashSet<TableInfo.Index>(1);
        _indicesPodcastFeatured.add(new TableInfo.Index("index_podcast_featured_sortOrder", false, Arrays.asList("sortOrder"), Arrays.asList("ASC")));
        final TableInfo _infoPodcastFeatured = new TableInfo("podcast_featured", _columnsPodcastFeatured, _foreignKeysPodcastFeatured, _indicesPodcastFeatured);
        final TableInfo _existingPodcastFeatured = TableInfo.read(db, "podcast_featured");
        if (!_infoPodcastFeatured.equals(_existingPodcastFeatured)) {
          return new RoomOpenHelper.ValidationResult(false, "podcast_featured(com.lormeria.bardeen.feature.telvilia.domain.persistence.entity.PodcastV2Featured).\n"
                  + " Expected:\n" + _infoPodcastFeatured + "\n"
                  + " Found:\n" + _existingPodcastFeatured);
        }
        // regionId is key position 1 and podcastId is position 2, matching the composite key of
        // podcast_today_featured.
        final HashMap<String, TableInfo.Column> _columnsPodcastTodayFeatured = new HashMap<String, TableInfo.Column>(3);
        _columnsPodcastTodayFeatured.put("regionId", new TableInfo.Column("regionId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcastTodayFeatured.put("podcastId", new TableInfo.Column("podcastId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        // In the expected map the column name is the plain word order. The backtick quoting only
        // matters in SQL text.
        _columnsPodcastTodayFeatured.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPodcastTodayFeatured = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPodcastTodayFeatured = new HashSet<TableInfo.Index>(1);
        // The index on order is described here with that unquoted name and ascending direction.
        _indicesPodcastTodayFeatured.add(new TableInfo.Index("index_podcast_today_featured_order", false, Arrays.asList("order"), Arrays.asList("ASC")));
        final TableInfo _infoPodcastTodayFeatured = new TableInfo("podcast_today_featured", _columnsPodcastTodayFeatured, _foreignKeysPodcastTodayFeatured, _indicesPodcastTodayFeatured);
        final TableInfo _existingPodcastTodayFeatured = TableInfo.read(db, "podcast_today_featured");
        if (!_infoPodcastTodayFeatured.equals(_existingPodcastTodayFeatured)) {
          return new RoomOpenHelper.ValidationResult(false, "podcast_today_featured(com.lormeria.bardeen.feature.telvilia.domain.persistence.entity.TodayFeaturedTelviLia).\n"
                  + " Expected:\n" + _infoPodcastTodayFeatured + "\n"
                  + " Found:\n" + _existingPodcastTodayFeatured);
        }
        // onboarding_suggestion has one row per regionId, and no indices are expected beyond the
        // primary key.
        final HashMap<String, TableInfo.Column> _columnsOnboardingSuggestion = new HashMap<String, TableInfo.Column>(2);
        _columnsOnboardingSuggestion.put("regionId", new TableInfo.Column("regionId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnboardingSuggestion.put("showIdList", new TableInfo.Column("showIdList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOnboardingSuggestion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOnboardingSuggestion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOnboardingSuggestion = new TableInfo("onboarding_suggestion", _columnsOnboardingSuggestion, _foreignKeysOnboardingSuggestion, _indicesOnboardingSuggestion);
        final TableInfo _existingOnboardingSuggestion = TableInfo.read(db, "onboarding_suggestion");
        if (!_infoOnboardingSuggestion.equals(_existingOnboardingSuggestion)) {
          return new RoomOpenHelper.ValidationResult(false, "onboarding_suggestion(com.lormeria.bardeen.feature.telvilia.domain.persistence.entity.OnboardingSuggestion).\n"
                  + " Expected:\n" + _infoOnboardingSuggestion + "\n"
                  + " Found:\n" + _existingOnboardingSuggestion);
        }
        // The expected key column uses the same episodeIdd spelling as the CREATE TABLE statement.
        final HashMap<String, TableInfo.Column> _columnsEpisodeState = new HashMap<String, TableInfo.Column>(3);
        _columnsEpisodeState.put("episodeIdd", new TableInfo.Column("episodeIdd", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeState.put("progressMs", new TableInfo.Column("progressMs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeState.put("updateTimeMs", new TableInfo.Column("updateTimeMs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEpisodeState = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEpisodeState = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEpisodeState = new TableInfo("episode_state", _columnsEpisodeState, _foreignKeysEpisodeState, _indicesEpisodeState);
        final TableInfo _existingEpisodeState = TableInfo.read(db, "episode_state");
        if (!_infoEpisodeState.equals(_existingEpisodeState)) {
          return new RoomOpenHelper.ValidationResult(false, "episode_state(com.lormeria.bardeen.feature.telvilia.domain.persistence.entity.EpisodeListenState).\n"
                  + " Expected:\n" + _infoEpisodeState + "\n"
                  + " Found:\n" + _existingEpisodeState);
        }
        // Same three-column shape as subscription_host and subscription_team. Only the key column
        // name and type differ among the three checks.
        final HashMap<String, TableInfo.Column> _columnsSubscription = new HashMap<String, TableInfo.Column>(3);
        _columnsSubscription.put("showId", new TableInfo.Column("showId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscription.put("firebasePushTopic", new TableInfo.Column("firebasePushTopic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscription.put("subscriptionDateSeconds", new TableInfo.Column("subscriptionDateSeconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubscription = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubscription = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubscription = new TableInfo("subscription", _columnsSubscription, _foreignKeysSubscription, _indicesSubscription);
        final TableInfo _existingSubscription = TableInfo.read(db, "subscription");
        if (!_infoSubscription.equals(_existingSubscription)) {
          return new RoomOpenHelper.ValidationResult(false, "subscription(com.lormeria.bardeen.feature.telvilia.domain.persistence.entity.Subscription).\n"
                  + " Expected:\n" + _infoSubscription + "\n"
                  + " Found:\n" + _existingSubscription);
        }
        final HashMap<String, TableInfo.Column> _columnsSubscriptionHost = new HashMap<String, TableInfo.Column>(3);
        _columnsSubscriptionHost.put("hostId", new TableInfo.Column("hostId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptionHost.put("firebasePushTopic", new TableInfo.Column("firebasePushTopic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptionHost.put("subscriptionDateSeconds", new TableInfo.Column("subscriptionDateSeconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubscriptionHost = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubscriptionHost = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubscriptionHost = new TableInfo("subscription_host", _columnsSubscriptionHost, _foreignKeysSubscriptionHost, _indicesSubscriptionHost);
        final TableInfo _existingSubscriptionHost = TableInfo.read(db, "subscription_host");
        if (!_infoSubscriptionHost.equals(_existingSubscriptionHost)) {
          return new RoomOpenHelper.ValidationResult(false, "subscription_host(com.lormeria.bardeen.feature.telvilia.domain.persistence.entity.SubscriptionHost).\n"
                  + " Expected:\n" + _infoSubscriptionHost + "\n"
                  + " Found:\n" + _existingSubscriptionHost);
        }
        // teamId is a TEXT key, unlike the INTEGER keys of the other two subscription tables.
        final HashMap<String, TableInfo.Column> _columnsSubscriptionTeam = new HashMap<String, TableInfo.Column>(3);
        _columnsSubscriptionTeam.put("teamId", new TableInfo.Column("teamId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptionTeam.put("firebasePushTopic", new TableInfo.Column("firebasePushTopic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptionTeam.put("subscriptionDateSeconds", new TableInfo.Column("subscriptionDateSeconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubscriptionTeam = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubscriptionTeam = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubscriptionTeam = new TableInfo("subscription_team", _columnsSubscriptionTeam, _foreignKeysSubscriptionTeam, _indicesSubscriptionTeam);
        final TableInfo _existingSubscriptionTeam = TableInfo.read(db, "subscription_team");
        if (!_infoSubscriptionTeam.equals(_existingSubscriptionTeam)) {
          return new RoomOpenHelper.ValidationResult(false, "subscription_team(com.lormeria.bardeen.feature.telvilia.domain.persistence.entity.SubscriptionTeam).\n"
                  + " Expected:\n" + _infoSubscriptionTeam + "\n"
                  + " Found:\n" + _existingSubscriptionTeam);
        }
        // Reached only when all eleven tables match. A null message accompanies the valid result.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e3fd337f87872045c39cb33352367492", "e29d4a414c83f6b7b7a26383e9ebb351");
    // The helper configuration carries the app context, the file name from the Room configuration
    // and the callback built above. A null name, as with an in-memory Room database, gives an
    // in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder's configuration, so the concrete SQLite helper is chosen
    // by that configuration and not fixed by this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Builds the tracker that notifies observers when tables change. The shadow-table and view maps
   * are empty because the schema has no FTS tables or views.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only tables named here raise change notifications. A table added to createAllTables but left
    // out of this list would change without observers hearing of it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "show_profile","show_episode","show_section","show_category","podcast_featured","podcast_today_featured","onboarding_suggestion","episode_state","subscription","subscription_host","subscription_team");
  }

  /**
   * Empties every entity table but keeps the schema and the room_master_table row, then reclaims
   * disk space when it can.
   */
  @Override
  public void clearAllTables() {
    // Rejects a call on the main thread under the database's main-thread rules, because the
    // deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All eleven deletes share one transaction. If any DELETE throws, setTransactionSuccessful
      // is never reached and endTransaction rolls every table back.
      super.beginTransaction();
      // Deferring foreign-key checks to commit makes the delete order irrelevant. The validated
      // schema declares no foreign keys, so this matters only if some are added.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `show_profile`");
      _db.execSQL("DELETE FROM `show_episode`");
      _db.execSQL("DELETE FROM `show_section`");
      _db.execSQL("DELETE FROM `show_category`");
      _db.execSQL("DELETE FROM `podcast_featured`");
      _db.execSQL("DELETE FROM `podcast_today_featured`");
      _db.execSQL("DELETE FROM `onboarding_suggestion`");
      _db.execSQL("DELETE FROM `episode_state`");
      _db.execSQL("DELETE FROM `subscription`");
      _db.execSQL("DELETE FROM `subscription_host`");
      _db.execSQL("DELETE FROM `subscription_team`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so that a failed delete still closes the transaction.
      // RoomDatabase.endTransaction also lets the invalidation tracker pick up the emptied tables.
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log back into the main file. The returned cursor
      // is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If clearAllTables was called within a caller's
      // open transaction, the deletes stand but the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes that its implementation reports needing.
    // The nine keys pair with the same implementation classes the getters below construct.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PodcastDao.class, ShowEpisodeDaoImpl.getRequiredConverters());
    // The list for EpisodeSearchDao comes from ShowEpisodeDaoImpl2.emptyClassList, not from a
    // getRequiredConverters method like the other entries.
    _typeConvertersMap.put(EpisodeSearchDao.class, ShowEpisodeDaoImpl2.emptyClassList());
    _typeConvertersMap.put(EpisodeDao.class, ShowCategoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(EntryDao.class, PodcastFeaturedDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TodayFeaturedPodcastV2Dao.class, PodcastTodayDao.getRequiredConverters());
    _typeConvertersMap.put(OnboardingSuggestionDao.class, OnboardingSuggestionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ShowProfileDao.class, ShowProfileDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ShowSectionDao.class, ShowSectionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(KeyValueDao.class, SubscriptionTeamDao.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * No auto-migration spec classes are required, so an empty set is returned.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    // The returned list holds one migration, ShowEpisodeMigration5To6, which Room adds to those
    // given on the builder when moving a file toward version 6.
    _autoMigrations.add(new ShowEpisodeMigration5To6());
    return _autoMigrations;
  }

  /**
   * Double-checked locking: the volatile field is read without a lock on the fast path. Only when
   * it is null does the code lock this database and test again, so two racing threads still build
   * a single ShowEpisodeDaoImpl.
   */
  @Override
  public PodcastDao getPodcastDao() {
    if (showEpisodeDao != null) {
      return showEpisodeDao;
    } else {
      // The lock is the database object itself, shared by every DAO getter. First-time creation of
      // different DAOs therefore runs one at a time, while later calls never lock.
      synchronized(this) {
        // The second null test is needed because another thread may have created the DAO between
        // the unlocked read and taking the lock.
        if(showEpisodeDao == null) {
          showEpisodeDao = new ShowEpisodeDaoImpl(this);
        }
        // The return inside the block yields the instance from whichever thread won the race.
        return showEpisodeDao;
      }
    }
  }

  /**
   * Same pattern as getPodcastDao, building a ShowEpisodeDaoImpl2 once and returning it on every
   * later call.
   */
  @Override
  public EpisodeSearchDao getEpisodeSearchDao() {
    if (subscriptionDao != null) {
      return subscriptionDao;
    } else {
      synchronized(this) {
        if(subscriptionDao == null) {
          subscriptionDao = new ShowEpisodeDaoImpl2(this);
        }
        return subscriptionDao;
      }
    }
  }

  /**
   * Same pattern, building a ShowCategoryDaoImpl on the first call and then returning that
   * instance.
   */
  @Override
  public EpisodeDao getEpisodeDao() {
    if (showCategoryDao != null) {
      return showCategoryDao;
    } else {
      synchronized(this) {
        if(showCategoryDao == null) {
          showCategoryDao = new ShowCategoryDaoImpl(this);
        }
        return showCategoryDao;
      }
    }
  }

  /**
   * Same pattern, building a PodcastFeaturedDaoImpl on the first call.
   */
  @Override
  public EntryDao getEntryDao() {
    if (podcastFeaturedDao != null) {
      return podcastFeaturedDao;
    } else {
      synchronized(this) {
        if(podcastFeaturedDao == null) {
          podcastFeaturedDao = new PodcastFeaturedDaoImpl(this);
        }
        return podcastFeaturedDao;
      }
    }
  }

  /**
   * Same pattern, building a PodcastTodayDao on the first call.
   */
  @Override
  public TodayFeaturedPodcastV2Dao getTodayFeaturedPodcastV2Dao() {
    if (todayFeaturedDao != null) {
      return todayFeaturedDao;
    } else {
      synchronized(this) {
        if(todayFeaturedDao == null) {
          todayFeaturedDao = new PodcastTodayDao(this);
        }
        return todayFeaturedDao;
      }
    }
  }

  /**
   * Same pattern, building an OnboardingSuggestionDaoImpl on the first call.
   */
  @Override
  public OnboardingSuggestionDao getOnboardingSuggestionDao() {
    if (onboardingSuggestionDao != null) {
      return onboardingSuggestionDao;
    } else {
      synchronized(this) {
        if(onboardingSuggestionDao == null) {
          onboardingSuggestionDao = new OnboardingSuggestionDaoImpl(this);
        }
        return onboardingSuggestionDao;
      }
    }
  }

  /**
   * Returns the ShowProfileDao, building a ShowProfileDaoImpl on the first call; the getter's name
   * differs from the type it returns.
   */
  @Override
  public ShowProfileDao getPodcastV2Dao() {
    if (showProfileDao != null) {
      return showProfileDao;
    } else {
      synchronized(this) {
        if(showProfileDao == null) {
          showProfileDao = new ShowProfileDaoImpl(this);
        }
        return showProfileDao;
      }
    }
  }

  /**
   * Same pattern, building a ShowSectionDao_Impl on the first call.
   */
  @Override
  public ShowSectionDao getShowSectionDao() {
    if (showSectionDao != null) {
      return showSectionDao;
    } else {
      synchronized(this) {
        if(showSectionDao == null) {
          showSectionDao = new ShowSectionDao_Impl(this);
        }
        return showSectionDao;
      }
    }
  }

  /**
   * Same pattern, building a SubscriptionTeamDao as the KeyValueDao on the first call.
   */
  @Override
  public KeyValueDao getKeyValueDao() {
    if (subscriptionTeamDao != null) {
      return subscriptionTeamDao;
    } else {
      synchronized(this) {
        if(subscriptionTeamDao == null) {
          // The DAO receives this database, so all DAOs share one open helper and one invalidation
          // tracker.
          subscriptionTeamDao = new SubscriptionTeamDao(this);
        }
        return subscriptionTeamDao;
      }
    }
  }
}

package com.quavelio.data.room;

import app.data.AccountRepository;
import app.data.DataRepository;
import app.data.PodcastDaoImpl;
import app.data.RankDaoImpl;
import app.database.DatabaseConfiguration;
import app.database.InvalidationTracker;
import app.database.RoomDatabase;
import app.database.RoomOpenHelper;
import app.database.util.DBUtil;
import app.database.util.TableInfo;
import app.sqlite.SupportSQLiteOpenHelper;
import app.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database holding rank_table and Podcast. The SQL, the validation maps and the hashes below
 * must change together.
 */
public final class HealthDatabase_Impl extends HealthDatabase {
    /**
     * Volatile, so the double-checked lazy init in podcastDao() never hands out a half-built
     * instance to another thread.
     */
    public volatile PodcastDaoImpl podcastDao;

    /**
     * Volatile for the same reason, for rankDao().
     */
    public volatile RankDaoImpl rankDao;

    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> hashMap = new HashMap<>(0);
        final HashMap<String, Set<String>> hashMap1 = new HashMap<>(0);
        // These tables are watched for changes, and they must match the tables created in
        // createAllTables. Both maps are empty, so there are no shadow tables and no views.
        return new InvalidationTracker(this, hashMap, hashMap1, "rank_table", "Podcast");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Schema version 2. A schema change needs this version, the SQL, the validation and the
        // identity hash updated together.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase db) {
                // These column types, NOT NULL flags and primary keys must equal what
                // onValidateSchema expects, or validation fails when the database opens.
                db.execSQL("CREATE TABLE IF NOT EXISTS `rank_table` (`groupId` TEXT NOT NULL, `Rank` INTEGER NOT NULL, PRIMARY KEY(`groupId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Podcast` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT, `shortDescription` TEXT, `bannerImage` TEXT, `category` INTEGER NOT NULL, `value` INTEGER NOT NULL, `podcastUrl` TEXT NOT NULL, `duration` TEXT NOT NULL, `isClaimed` INTEGER NOT NULL, `isPlaying` INTEGER NOT NULL, `durationInSeconds` REAL NOT NULL, `watchedSeconds` REAL NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 stores the identity hash. It must equal the first hash passed to
                // RoomOpenHelper, so it is checked against that hash on open.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '70cb783e78599161454d90f2c057df96')");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `rank_table`");
                db.execSQL("DROP TABLE IF EXISTS `Podcast`");
                final List<RoomDatabase.Callback> callbacks = HealthDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        callback.getClass();
                    }
                }
            }

            @Override
            public void onCreate(final SupportSQLiteDatabase db) {
                final List<RoomDatabase.Callback> callbacks = HealthDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        callback.getClass();
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase db) {
                // The database is stored and the invalidation tracker set up before user callbacks
                // run, so the callbacks see a ready database.
                HealthDatabase_Impl.this.mDatabase = db;
                HealthDatabase_Impl.this.internalInitInvalidationTracker(db);
                final List<RoomDatabase.Callback> callbacks = HealthDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate() {
            }

            @Override
            public void onPreMigrate(final SupportSQLiteDatabase db) {
                // FTS sync triggers are dropped before migration, so migration steps do not fire
                // them.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
                final HashMap<String, TableInfo.Column> _columnsRank = new HashMap<>(2);
                // The first argument is 1 only for the primary-key columns, matching PRIMARY
                // KEY(`groupId`) and PRIMARY KEY(`id`).
                _columnsRank.put("groupId", new TableInfo.Column(1, 1, "groupId", "TEXT", null, true));
                _columnsRank.put("Rank", new TableInfo.Column(0, 1, "Rank", "INTEGER", null, true));
                final HashSet _foreignKeysRank = new HashSet<>(0);
                final HashSet _indicesRank = new HashSet<>(0);
                final TableInfo _infoRank = new TableInfo("rank_table", _columnsRank, _foreignKeysRank, _indicesRank);
                final TableInfo _existingRank = TableInfo.read(db, "rank_table");
                // This returns on the first mismatch, so only that table's expected and found
                // schema is reported.
                if (!_infoRank.equals(_existingRank)) {
                    return new RoomOpenHelper.ValidationResult("rank_table(com.quavelio.data.room.entities.Rank).\n"
                            + " Expected:\n" + _infoRank + "\n"
                            + " Found:\n" + _existingRank, false);
                }
                final HashMap<String, TableInfo.Column> _columnsPodcast = new HashMap<>(13);
                _columnsPodcast.put("id", new TableInfo.Column(1, 1, "id", "TEXT", null, true));
                _columnsPodcast.put("title", new TableInfo.Column(0, 1, "title", "TEXT", null, true));
                _columnsPodcast.put("description", new TableInfo.Column(0, 1, "description", "TEXT", null, false));
                _columnsPodcast.put("shortDescription", new TableInfo.Column(0, 1, "shortDescription", "TEXT", null, false));
                _columnsPodcast.put("bannerImage", new TableInfo.Column(0, 1, "bannerImage", "TEXT", null, false));
                _columnsPodcast.put("category", new TableInfo.Column(0, 1, "category", "INTEGER", null, true));
                _columnsPodcast.put("value", new TableInfo.Column(0, 1, "value", "INTEGER", null, true));
                _columnsPodcast.put("podcastUrl", new TableInfo.Column(0, 1, "podcastUrl", "TEXT", null, true));
                _columnsPodcast.put("duration", new TableInfo.Column(0, 1, "duration", "TEXT", null, true));
                _columnsPodcast.put("isClaimed", new TableInfo.Column(0, 1, "isClaimed", "INTEGER", null, true));
                _columnsPodcast.put("isPlaying", new TableInfo.Column(0, 1, "isPlaying", "INTEGER", null, true));
                _columnsPodcast.put("durationInSeconds", new TableInfo.Column(0, 1, "durationInSeconds", "REAL", null, true));
                _columnsPodcast.put("watchedSeconds", new TableInfo.Column(0, 1, "watchedSeconds", "REAL", null, true));
                final HashSet _foreignKeysPodcast = new HashSet<>(0);
                final HashSet _indicesPodcast = new HashSet<>(0);
                final TableInfo _infoPodcast = new TableInfo("Podcast", _columnsPodcast, _foreignKeysPodcast, _indicesPodcast);
                final TableInfo _existingPodcast = TableInfo.read(db, "Podcast");
                if (!_infoPodcast.equals(_existingPodcast)) {
                    return new RoomOpenHelper.ValidationResult("Podcast(com.quavelio.data.room.entities.PodcastEntity).\n"
                            + " Expected:\n" + _infoPodcast + "\n"
                            + " Found:\n" + _existingPodcast, false);
                }
                return new RoomOpenHelper.ValidationResult(null, true);
            }
        }, "70cb783e78599161454d90f2c057df96", "b5fb75a0f07a92dd843f14c2a8be6fb7");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(
                config.context, config.name, _openCallback, false, false);
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public List getAutoMigrations(LinkedHashMap autoMigrationSpecs) {
        // There are no auto-migrations and no required specs, so both lists are always empty.
        return new ArrayList<>();
    }

    @Override
    public Set<Class<Object>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // Both DAO interfaces are registered, and neither needs a type converter.
        _typeConvertersMap.put(AccountRepository.class, Collections.emptyList());
        _typeConvertersMap.put(DataRepository.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public DataRepository podcastDao() {
        // This fast path takes no lock. The null check inside the lock ensures only one
        // PodcastDaoImpl is built, even when several threads make their first call at the same
        // time.
        if (this.podcastDao != null) {
            return this.podcastDao;
        } else {
            synchronized(this) {
                if(this.podcastDao == null) {
                    this.podcastDao = new PodcastDaoImpl(this);
                }
                return this.podcastDao;
            }
        }
    }

    @Override
    public AccountRepository rankDao() {
        // Same double-checked pattern, ensuring only one RankDaoImpl per database.
        if (this.rankDao != null) {
            return this.rankDao;
        } else {
            synchronized(this) {
                if(this.rankDao == null) {
                    this.rankDao = new RankDaoImpl(this);
                }
                return this.rankDao;
            }
        }
    }
}

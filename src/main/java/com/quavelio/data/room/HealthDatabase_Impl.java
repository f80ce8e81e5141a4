/*
 * Implements a Room database holding two tables, rank_table keyed by groupId and Podcast keyed by
 * id, at schema version 2. createOpenHelper wires a RoomOpenHelper delegate that creates, drops
 * and validates those tables and, on open, stores the database in mDatabase and starts the
 * InvalidationTracker built by createInvalidationTracker. The two DAO accessors each create their
 * implementation lazily, once per database instance, and clearAllTables empties both tables in one
 * transaction. The identity hash written into room_master_table must equal the one handed to
 * RoomOpenHelper.
 */
package com.quavelio.data.room;

import app.data.AccountRepository;
import app.data.DataRepository;
import app.data.PodcastDaoImpl;
import app.data.RankDaoImpl;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class HealthDatabase_Impl extends HealthDatabase {
    /**
     * Written only inside podcastDao() under the instance lock; volatile lets the unlocked first
     * check see the instance once it has been set.
     */
    public volatile PodcastDaoImpl podcastDao;

    public volatile RankDaoImpl rankDao;

    @Override
    public void clearAllTables() {
        // Refuses to run on the main thread, since the deletes, checkpoint and VACUUM below block
        // on disk.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes run in one transaction, so if either throws, endTransaction rolls back
            // and neither table is emptied.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `rank_table`");
            _db.execSQL("DELETE FROM `Podcast`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs whether or not the deletes succeeded; the full WAL checkpoint moves the
            // deletions into the main file before VACUUM reclaims space, and VACUUM is skipped
            // while a transaction is still open, for example when the caller had begun an outer
            // one, because SQLite refuses VACUUM inside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> hashMap = new HashMap<>(0);
        final HashMap<String, Set<String>> hashMap1 = new HashMap<>(0);
        // The empty maps mean no shadow tables and no views are tracked; observers are notified
        // only for changes to rank_table and Podcast, and a new table must be added here to be
        // observed.
        return new InvalidationTracker(this, hashMap, hashMap1, "rank_table", "Podcast");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Version 2 is compared with the version stored in the file to choose between creating
        // tables, migrating, or opening directly.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `rank_table` (`groupId` TEXT NOT NULL, `Rank` INTEGER NOT NULL, PRIMARY KEY(`groupId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Podcast` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT, `shortDescription` TEXT, `bannerImage` TEXT, `category` INTEGER NOT NULL, `value` INTEGER NOT NULL, `podcastUrl` TEXT NOT NULL, `duration` TEXT NOT NULL, `isClaimed` INTEGER NOT NULL, `isPlaying` INTEGER NOT NULL, `durationInSeconds` REAL NOT NULL, `watchedSeconds` REAL NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The stored hash must match the identity hash passed right after the delegate
                // below; otherwise opening fails the identity check.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '70cb783e78599161454d90f2c057df96')");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `rank_table`");
                db.execSQL("DROP TABLE IF EXISTS `Podcast`");
                final List<? extends RoomDatabase.Callback> callbacks = HealthDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        callback.getClass();
                    }
                }
            }

            @Override
            public void onCreate(final SupportSQLiteDatabase db) {
                final List<? extends RoomDatabase.Callback> callbacks = HealthDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        callback.getClass();
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase db) {
                // mDatabase is set before the tracker is initialized and callbacks run, so both
                // see the open database.
                HealthDatabase_Impl.this.mDatabase = db;
                HealthDatabase_Impl.this.internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> callbacks = HealthDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(final SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(final SupportSQLiteDatabase db) {
                // Drops FTS sync triggers so migrations can alter tables without them in the way.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
                // Builds the expected columns for each table and compares them with TableInfo.read
                // on the open file; rank_table is checked before Podcast, and the first table that
                // differs returns an invalid result carrying both descriptions.
                final HashMap<String, TableInfo.Column> _columnsRank = new HashMap<>(2);
                // The fourth argument is 1 only for the primary-key columns, matching PRIMARY
                // KEY(`groupId`) and PRIMARY KEY(`id`).
                _columnsRank.put("groupId", new TableInfo.Column("groupId", "TEXT", true, 1, null, 1));
                _columnsRank.put("Rank", new TableInfo.Column("Rank", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysRank = new HashSet<>(0);
                final HashSet _indicesRank = new HashSet<>(0);
                final TableInfo _infoRank = new TableInfo("rank_table", _columnsRank, _foreignKeysRank, _indicesRank);
                final TableInfo _existingRank = TableInfo.read(db, "rank_table");
                if (!_infoRank.equals(_existingRank)) {
                    return new RoomOpenHelper.ValidationResult(false, "rank_table(com.quavelio.data.room.entities.Rank).\n"
                            + " Expected:\n" + _infoRank + "\n"
                            + " Found:\n" + _existingRank);
                }
                final HashMap<String, TableInfo.Column> _columnsPodcast = new HashMap<>(13);
                _columnsPodcast.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsPodcast.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                // false for notNull matches the columns declared without NOT NULL: description,
                // shortDescription and bannerImage.
                _columnsPodcast.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                _columnsPodcast.put("shortDescription", new TableInfo.Column("shortDescription", "TEXT", false, 0, null, 1));
                _columnsPodcast.put("bannerImage", new TableInfo.Column("bannerImage", "TEXT", false, 0, null, 1));
                _columnsPodcast.put("category", new TableInfo.Column("category", "INTEGER", true, 0, null, 1));
                _columnsPodcast.put("value", new TableInfo.Column("value", "INTEGER", true, 0, null, 1));
                _columnsPodcast.put("podcastUrl", new TableInfo.Column("podcastUrl", "TEXT", true, 0, null, 1));
                _columnsPodcast.put("duration", new TableInfo.Column("duration", "TEXT", true, 0, null, 1));
                _columnsPodcast.put("isClaimed", new TableInfo.Column("isClaimed", "INTEGER", true, 0, null, 1));
                _columnsPodcast.put("isPlaying", new TableInfo.Column("isPlaying", "INTEGER", true, 0, null, 1));
                // Any column change must be made both here and in createAllTables; otherwise a
                // freshly created file fails its own validation.
                _columnsPodcast.put("durationInSeconds", new TableInfo.Column("durationInSeconds", "REAL", true, 0, null, 1));
                _columnsPodcast.put("watchedSeconds", new TableInfo.Column("watchedSeconds", "REAL", true, 0, null, 1));
                final HashSet _foreignKeysPodcast = new HashSet<>(0);
                final HashSet _indicesPodcast = new HashSet<>(0);
                final TableInfo _infoPodcast = new TableInfo("Podcast", _columnsPodcast, _foreignKeysPodcast, _indicesPodcast);
                final TableInfo _existingPodcast = TableInfo.read(db, "Podcast");
                if (!_infoPodcast.equals(_existingPodcast)) {
                    return new RoomOpenHelper.ValidationResult(false, "Podcast(com.quavelio.data.room.entities.PodcastEntity).\n"
                            + " Expected:\n" + _infoPodcast + "\n"
                            + " Found:\n" + _existingPodcast);
                }
                // Reached only when both tables match; the null message signals success.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "70cb783e78599161454d90f2c057df96", "b5fb75a0f07a92dd843f14c2a8be6fb7");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(
                config.context, config.name, _openCallback, false, false);
        // The helper comes from the factory held in the configuration, so whoever built config
        // chooses the concrete SQLite implementation.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public List getAutoMigrations(Map autoMigrationSpecs) {
        // No automatic migrations are declared for this database.
        return new ArrayList<>();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // Both DAO types are listed with empty lists, so neither needs a type converter instance
        // supplied.
        _typeConvertersMap.put(AccountRepository.class, Collections.emptyList());
        _typeConvertersMap.put(DataRepository.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public DataRepository podcastDao() {
        // Double-checked locking: the unlocked read avoids locking after creation, and the second
        // check under the lock keeps two threads from each creating a PodcastDaoImpl.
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
        // Same pattern as podcastDao(); the RankDaoImpl is returned through its AccountRepository
        // type.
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

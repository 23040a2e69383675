/*
 * Builds the SQLite layer behind AppDatabase. createOpenHelper wraps a RoomOpenHelper delegate
 * that creates, drops, validates and opens the two tables TrialCheckListPojo and OfflineMaps, and
 * hands that callback to the configured open-helper factory under the file name from the
 * configuration. createInvalidationTracker registers the same two table names, so observers of
 * either table hear of writes. The two DAO getters each create one instance lazily per database
 * object, and every caller shares it. clearAllTables empties both tables in one transaction and
 * then compacts the file.
 */
package com.talderix.gooutdoors.database;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.db.OfflineMapDao;
import database.LicenseStore;

/**
 * Room's implementation of AppDatabase, in the form Room generates it: both tables on every file
 * the database is opened on.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile so that the unlocked first check in the getters sees an instance another thread has
     * fully published; each field stays null until its getter is first called.
     */
    private volatile LicenseStore _licenseStore;
    private volatile OfflineMapDao _offlineMapDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        // The strings after the delegate are the identity hash and the legacy hash. RoomOpenHelper
        // compares them with the row in room_master_table when it opens the file.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // The id comes first: TrialTileTask reads a row's id from its first column.
                db.execSQL("CREATE TABLE IF NOT EXISTS `TrialCheckListPojo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT NOT NULL, `name` TEXT NOT NULL)");
                // Here id is declared last but is still the autoincrement primary key. Column
                // order differs from TrialCheckListPojo, where id is first.
                db.execSQL("CREATE TABLE IF NOT EXISTS `OfflineMaps` (`name` TEXT NOT NULL, `createDate` INTEGER NOT NULL, `mapId` TEXT NOT NULL, `lastModifiedDate` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // room_master_table holds the identity hash under the fixed row id 42. INSERT OR
                // REPLACE keeps it to one row, so a later open can compare it with the hash passed
                // to RoomOpenHelper.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5f1d8c3e0a4b6f7e9d2c1b0a3e4f5d6c')");
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Runs when Room falls back to a destructive migration. It drops both tables and
                // then notifies each registered callback; mCallbacks is null when none was added,
                // hence the check.
                db.execSQL("DROP TABLE IF EXISTS `TrialCheckListPojo`");
                db.execSQL("DROP TABLE IF EXISTS `OfflineMaps`");
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
                // Only forwards to the callbacks, because createAllTables has already built the
                // tables by the time this runs.
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // mDatabase is set and the invalidation tracker is initialised before the
                // callbacks run, so a callback that queries through Room finds the database open
                // and tracked.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
                // Removes the triggers Room uses to keep FTS tables in sync before a migration
                // runs.
                DBUtil.dropFtsSyncTriggers(db);
            }

            // No step is needed after a migration.
            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
                // Builds the expected schema from the entity. Each Column gives its name, type
                // affinity, NOT NULL flag, primary-key position (1 for id, 0 otherwise) and a null
                // default.
                final HashMap<String, TableInfo.Column> _columnsTrialCheckListPojo = new HashMap<String, TableInfo.Column>(3);
                _columnsTrialCheckListPojo.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrialCheckListPojo.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrialCheckListPojo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoTrialCheckListPojo = new TableInfo("TrialCheckListPojo", _columnsTrialCheckListPojo,
                        new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                // TableInfo.read reads the table as it exists in the file. equals compares
                // columns, foreign keys and indices, so any added, renamed or retyped column fails
                // the check.
                final TableInfo _existingTrialCheckListPojo = TableInfo.read(db, "TrialCheckListPojo");
                if (!_infoTrialCheckListPojo.equals(_existingTrialCheckListPojo)) {
                    // A failed check returns false with both schemas in the message. Room then
                    // refuses to open the database instead of working on a mismatched table.
                    return new RoomOpenHelper.ValidationResult(false, "TrialCheckListPojo(database.TrialData).\n"
                            + " Expected:\n" + _infoTrialCheckListPojo + "\n"
                            + " Found:\n" + _existingTrialCheckListPojo);
                }
                // The same check for OfflineMaps, with five columns and id as the only primary-key
                // column.
                final HashMap<String, TableInfo.Column> _columnsOfflineMaps = new HashMap<String, TableInfo.Column>(5);
                _columnsOfflineMaps.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflineMaps.put("createDate", new TableInfo.Column("createDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflineMaps.put("mapId", new TableInfo.Column("mapId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflineMaps.put("lastModifiedDate", new TableInfo.Column("lastModifiedDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflineMaps.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoOfflineMaps = new TableInfo("OfflineMaps", _columnsOfflineMaps,
                        new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingOfflineMaps = TableInfo.read(db, "OfflineMaps");
                if (!_infoOfflineMaps.equals(_existingOfflineMaps)) {
                    return new RoomOpenHelper.ValidationResult(false, "OfflineMaps(app.db.LogEntry).\n"
                            + " Expected:\n" + _infoOfflineMaps + "\n"
                            + " Found:\n" + _existingOfflineMaps);
                }
                // Both tables matched, so the open goes on.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "5f1d8c3e0a4b6f7e9d2c1b0a3e4f5d6c", "a1b2c3d4e5f60718293a4b5c6d7e8f90");
        // config.name is the file name given to the Room builder, so each file this database is
        // opened on gets its own helper holding both tables.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables and no views, so both maps are empty and the tracker
        // watches only the two named tables.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "TrialCheckListPojo", "OfflineMaps");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so either both tables are emptied or, on
            // failure, neither is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `TrialCheckListPojo`");
            _db.execSQL("DELETE FROM `OfflineMaps`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in finally after the transaction ends. The checkpoint writes pending WAL
            // content into the main file, and VACUUM then shrinks it. VACUUM cannot run inside a
            // transaction, hence the inTransaction check for an outer one still open.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Neither DAO needs type converters, so each DAO class maps to an empty list.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(LicenseStore.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(OfflineMapDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // There are no auto-migrations, so this returns an empty set and getAutoMigrations an
        // empty list.
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<Migration>();
    }

    @Override
    public LicenseStore orderDao() {
        // Double-checked locking. The fast path skips the lock once the instance exists, and the
        // re-check inside the lock ensures two threads racing on the first call get the same
        // instance.
        if (_licenseStore != null) {
            return _licenseStore;
        }
        synchronized (this) {
            if (_licenseStore == null) {
                _licenseStore = new LicenseStore(this);
            }
            return _licenseStore;
        }
    }

    @Override
    public OfflineMapDao offlineMapDao() {
        // Same double-checked pattern as orderDao, for the offline map DAO.
        if (_offlineMapDao != null) {
            return _offlineMapDao;
        }
        synchronized (this) {
            if (_offlineMapDao == null) {
                _offlineMapDao = new OfflineMapDao(this);
            }
            return _offlineMapDao;
        }
    }
}

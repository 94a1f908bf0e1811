/*
 * Room database holding one table, stock_profile, with one row per symbol. createOpenHelper sets
 * up the open helper and its delegate. The delegate builds the table on a fresh file, checks the
 * file's layout against the expected columns, and on open stores the database, starts invalidation
 * tracking and notifies registered callbacks. The StockProfileDao is created once per database
 * object under a lock. clearAllTables empties the table in a transaction, then checkpoints and
 * vacuums the file.
 */
package de.selnodor.traderradar.repository;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import app.data.StockProfileDao;
import app.data.StockProfileDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Room implementation of StockInfoDatabase: the stock profile per symbol.
 */
@SuppressWarnings("all")
public final class StockInfoDatabase_Impl extends StockInfoDatabase {
    /**
     * Cached DAO instance; it is volatile so that the unlocked read in getStockProfileDao never
     * sees a half-built object.
     */
    private volatile StockProfileDao _stockProfileDao;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration configuration) {
        // Version 1 of the schema. The first hash matches the one written into room_master_table
        // below, and both hashes are what RoomOpenHelper checks the stored identity against when
        // it opens the file.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // symbol is the not-null primary key, so saving a profile for a symbol that is
                // already present replaces the earlier row. asset_profile, summary_detail and
                // updated_at may be null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `stock_profile` (`symbol` TEXT NOT NULL, `asset_profile` TEXT, `summary_detail` TEXT, `updated_at` INTEGER, PRIMARY KEY(`symbol`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed id with INSERT OR REPLACE keeps a single identity row in the master
                // table.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd041efb7135d7fc3f673691abf4a4f9f')");
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Drops the only table on destructive migration, before telling callbacks.
                db.execSQL("DROP TABLE IF EXISTS `stock_profile`");
                // A null callback list means no one registered, so nothing is called.
                if (StockInfoDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = StockInfoDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        StockInfoDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            protected void onCreate(@NonNull final SupportSQLiteDatabase db) {
                // Reached after the table has been created, so callbacks may already use it.
                if (StockInfoDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = StockInfoDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        StockInfoDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // The database reference and the tracker are set before callbacks run, so
                // callbacks can query at once.
                StockInfoDatabase_Impl.this.mDatabase = db;
                StockInfoDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (StockInfoDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = StockInfoDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        StockInfoDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            // No work is needed before migrations.
            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
                // Removes any full-text-search sync triggers left in the file after migrating.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            @NonNull
            protected RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
                // Four expected columns: symbol is not null and is primary-key position 1; the
                // rest are nullable and are not part of the key. Types and nullability must agree
                // with the CREATE statement, or the check below fails on every open.
                final HashMap<String, TableInfo.Column> _columnsStockProfile = new HashMap<String, TableInfo.Column>(4);
                _columnsStockProfile.put("symbol", new TableInfo.Column("symbol", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStockProfile.put("asset_profile", new TableInfo.Column("asset_profile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStockProfile.put("summary_detail", new TableInfo.Column("summary_detail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStockProfile.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStockProfile = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStockProfile = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoStockProfile = new TableInfo("stock_profile", _columnsStockProfile, _foreignKeysStockProfile, _indicesStockProfile);
                // Reads the table as it exists in the file and compares columns, foreign keys and
                // indices with the expected layout.
                final TableInfo _existingStockProfile = TableInfo.read(db, "stock_profile");
                if (!_infoStockProfile.equals(_existingStockProfile)) {
                    // The failure message names the table and its entity class, then prints both
                    // layouts, so a mismatch can be located from the crash text.
                    return new RoomOpenHelper.ValidationResult(false, "stock_profile(app.stockdata.StockProfile).\n"
                            + " Expected:\n" + _infoStockProfile + "\n"
                            + " Found:\n" + _existingStockProfile);
                }
                // The table matches, so opening continues.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "d041efb7135d7fc3f673691abf4a4f9f", "40c5ae1db6fcedd9d8ced27d3a901d78");
        // Builds the helper from the configuration's factory with the file name and the callback
        // above; nothing is opened here.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only stock_profile is tracked, so observers of other table names never fire from this
        // database.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "stock_profile");
    }

    @Override
    public void clearAllTables() {
        // Fails on the main thread unless main-thread queries are enabled.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs inside a transaction, which ends in finally whether or not it
            // succeeded.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `stock_profile`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs even after a failed delete, and its cursor is closed straight
            // away.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM is not allowed inside a transaction, so it is skipped when an outer
            // transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Lists the converters the DAO needs, for Room to check against those supplied.
        _typeConvertersMap.put(StockProfileDao.class, StockProfileDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Empty: there are no auto-migration specs.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(
            @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are defined.
        return Arrays.asList();
    }

    @Override
    public StockProfileDao getStockProfileDao() {
        // The DAO already exists, so it is returned without taking the lock.
        if (_stockProfileDao != null) {
            return _stockProfileDao;
        } else {
            // Locking on the database and checking again ensures only one StockProfileDaoImpl is
            // ever created, even with concurrent first calls.
            synchronized(this) {
                if(_stockProfileDao == null) {
                    _stockProfileDao = new StockProfileDaoImpl(this);
                }
                return _stockProfileDao;
            }
        }
    }
}

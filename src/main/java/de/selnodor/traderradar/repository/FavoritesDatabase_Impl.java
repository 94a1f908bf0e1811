/*
 * Implements FavoritesDatabase on Room, with one table, table_companies, at schema version 1.
 * createOpenHelper hands the configured factory a RoomOpenHelper that creates, drops and validates
 * that table and checks the stored identity hash on open. onOpen records the database and starts
 * an invalidation tracker for the table. clearAllTables empties it in a transaction and then
 * compacts the file, and getFavoritesDao lazily builds a single CompanyDaoImpl.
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

import app.data.CompanyDao;
import app.data.CompanyDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

@SuppressWarnings("all")
public final class FavoritesDatabase_Impl extends FavoritesDatabase {
    /**
     * Created on the first getFavoritesDao call and volatile, so the unlocked read there sees a
     * fully built instance.
     */
    private volatile CompanyDao _favoritesDao;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration configuration) {
        // Schema version 1. The two strings after the delegate are the identity and legacy hashes
        // compared with the one stored in room_master_table.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // The key is (tickerSymbol, country), so one symbol can be stored once per
                // country. All three columns are required.
                db.execSQL("CREATE TABLE IF NOT EXISTS `table_companies` (`tickerSymbol` TEXT NOT NULL, `issuerName` TEXT NOT NULL, `country` TEXT NOT NULL, PRIMARY KEY(`tickerSymbol`, `country`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps exactly one identity row even when tables are recreated
                // after a destructive drop.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '88df9f6f73684af9860952d25ee78197')");
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `table_companies`");
                // Callbacks hear about the drop afterwards. mCallbacks may be null when the
                // builder added none.
                if (FavoritesDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = FavoritesDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        FavoritesDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            protected void onCreate(@NonNull final SupportSQLiteDatabase db) {
                if (FavoritesDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = FavoritesDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        FavoritesDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // The database and the tracker are set up before user callbacks, so a callback can
                // query or observe at once.
                FavoritesDatabase_Impl.this.mDatabase = db;
                FavoritesDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (FavoritesDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = FavoritesDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        FavoritesDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            @NonNull
            protected RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
                final HashMap<String, TableInfo.Column> _columnsTableCompanies = new HashMap<String, TableInfo.Column>(3);
                // tickerSymbol is key column 1 and country is key column 2, matching PRIMARY
                // KEY(tickerSymbol, country). issuerName has 0 and is not part of the key.
                _columnsTableCompanies.put("tickerSymbol", new TableInfo.Column("tickerSymbol", "TEXT", true, 1, null, 1));
                _columnsTableCompanies.put("issuerName", new TableInfo.Column("issuerName", "TEXT", true, 0, null, 1));
                _columnsTableCompanies.put("country", new TableInfo.Column("country", "TEXT", true, 2, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTableCompanies = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTableCompanies = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTableCompanies = new TableInfo("table_companies", _columnsTableCompanies, _foreignKeysTableCompanies, _indicesTableCompanies);
                final TableInfo _existingTableCompanies = TableInfo.read(db, "table_companies");
                // A mismatch with the live table stops the open with this message, which shows the
                // expected and found shapes.
                if (!_infoTableCompanies.equals(_existingTableCompanies)) {
                    return new RoomOpenHelper.ValidationResult(false, "table_companies(de.selnodor.traderradar.model.FavoritesEntry).\n"
                            + " Expected:\n" + _infoTableCompanies + "\n"
                            + " Found:\n" + _existingTableCompanies);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "88df9f6f73684af9860952d25ee78197", "a10233bd3ce46ee231d3f6090f4e7b4e");
        // Only builds the helper. The table is created or validated later, when the database is
        // first opened.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only table_companies is watched, so observers of favourites are told about writes to it.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "table_companies");
    }

    @Override
    public void clearAllTables() {
        // Rejects main-thread calls unless the builder allowed them.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Inside the transaction, so a failing delete is rolled back by endTransaction.
            _db.execSQL("DELETE FROM `table_companies`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint and VACUUM run even if the delete failed. VACUUM is skipped while an
            // outer transaction remains open, because SQLite cannot vacuum inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Room requires each converter that CompanyDaoImpl lists to be present in the builder's
        // configuration.
        _typeConvertersMap.put(CompanyDao.class, CompanyDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Empty, so there are no auto-migrations, and upgrades rely on builder migrations or
        // destructive fallback.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(
            @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList();
    }

    @Override
    public CompanyDao getFavoritesDao() {
        // The lock is taken only while the DAO is still null. The inner check lets just one thread
        // create CompanyDaoImpl.
        if (_favoritesDao != null) {
            return _favoritesDao;
        } else {
            synchronized(this) {
                if(_favoritesDao == null) {
                    _favoritesDao = new CompanyDaoImpl(this);
                }
                return _favoritesDao;
            }
        }
    }
}

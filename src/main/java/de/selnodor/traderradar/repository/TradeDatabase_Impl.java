/*
 * Room database with three tables: bafin_trades, keyed by a numeric id, and the two chart tables
 * chart_history and chart_intraday, each keyed by ticker symbol. Room first calls
 * createOpenHelper, whose delegate creates all three tables on a fresh file, validates each table
 * in turn against its expected columns, and on open stores the database, starts invalidation
 * tracking and notifies callbacks. TradeDao and ChartDao are each built lazily, once per database
 * object, under a lock on this instance. clearAllTables empties all three tables in one
 * transaction and then checkpoints and vacuums the file.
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

import app.data.TradeDao;
import app.data.TradeDaoImpl;
import app.data.ChartDao;
import app.data.ChartDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Room implementation of TradeDatabase: BaFin directors' dealings and the chart history and intraday series.
 */
@SuppressWarnings("all")
public final class TradeDatabase_Impl extends TradeDatabase {
    /**
     * Both DAO fields are volatile so that the unlocked first read in their getters sees fully
     * built objects.
     */
    private volatile TradeDao _tradeDao;
    private volatile ChartDao _chartDao;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration configuration) {
        // Delegate(1) is the schema version. The first hash is also written into room_master_table
        // by createAllTables, and RoomOpenHelper checks the stored value against these hashes when
        // the file is opened. Changing any table means changing its CREATE statement, its check in
        // onValidateSchema and this identity together.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // id is the not-null primary key, so a trade saved with an existing id replaces
                // that row. issuerBafinId, averagePrice and aggregatedVolume are NOT NULL and
                // always need a value. The date columns are INTEGER and may be null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `bafin_trades` (`id` INTEGER NOT NULL, `issuerName` TEXT, `issuerBafinId` INTEGER NOT NULL, `issuerIsin` TEXT, `issuerTickerSymbol` TEXT, `reporterName` TEXT, `reporterPosition` TEXT, `tradeInstrument` TEXT, `tradeType` TEXT, `averagePrice` REAL NOT NULL, `aggregatedVolume` REAL NOT NULL, `reportDate` INTEGER, `tradeDate` INTEGER, `marketPlace` TEXT, `activationDate` INTEGER, PRIMARY KEY(`id`))");
                // One history row per tickerSymbol; tickerSymbolWithMarket, lastUpdate and
                // chartData may be null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `chart_history` (`tickerSymbol` TEXT NOT NULL, `tickerSymbolWithMarket` TEXT, `lastUpdate` INTEGER, `chartData` TEXT, PRIMARY KEY(`tickerSymbol`))");
                // One intraday row per tickerSymbol. It has the same key as chart_history but
                // lacks the market column.
                db.execSQL("CREATE TABLE IF NOT EXISTS `chart_intraday` (`tickerSymbol` TEXT NOT NULL, `lastUpdate` INTEGER, `chartData` TEXT, PRIMARY KEY(`tickerSymbol`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // A fixed id with INSERT OR REPLACE leaves exactly one identity row.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'da2362353db0de09d69ce64ef12f9117')");
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Destructive migration drops all three tables; callbacks are told only after
                // every drop has run.
                db.execSQL("DROP TABLE IF EXISTS `bafin_trades`");
                db.execSQL("DROP TABLE IF EXISTS `chart_history`");
                db.execSQL("DROP TABLE IF EXISTS `chart_intraday`");
                // Skipped when no callbacks were registered.
                if (TradeDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = TradeDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        TradeDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            protected void onCreate(@NonNull final SupportSQLiteDatabase db) {
                // Runs after createAllTables, so the tables exist when callbacks see the new file.
                if (TradeDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = TradeDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        TradeDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // The database and the invalidation tracker are ready before any callback's onOpen
                // runs, so callbacks can query through this database.
                TradeDatabase_Impl.this.mDatabase = db;
                TradeDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (TradeDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = TradeDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        TradeDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            // Nothing is needed before migrations.
            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
                // Drops leftover full-text-search sync triggers after a migration.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            @NonNull
            protected RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
                // Fifteen expected columns, one per column in the CREATE statement. Only id is in
                // the primary key, at position 1, and only id, issuerBafinId, averagePrice and
                // aggregatedVolume are marked not null; every other column may be null.
                final HashMap<String, TableInfo.Column> _columnsBafinTrades = new HashMap<String, TableInfo.Column>(15);
                _columnsBafinTrades.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBafinTrades.put("issuerName", new TableInfo.Column("issuerName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBafinTrades.put("issuerBafinId", new TableInfo.Column("issuerBafinId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBafinTrades.put("issuerIsin", new TableInfo.Column("issuerIsin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBafinTrades.put("issuerTickerSymbol", new TableInfo.Column("issuerTickerSymbol", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBafinTrades.put("reporterName", new TableInfo.Column("reporterName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBafinTrades.put("reporterPosition", new TableInfo.Column("reporterPosition", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBafinTrades.put("tradeInstrument", new TableInfo.Column("tradeInstrument", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBafinTrades.put("tradeType", new TableInfo.Column("tradeType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // REAL with not null: a stored row must always carry a number here, and the layout
                // check fails if the file's column allows null.
                _columnsBafinTrades.put("averagePrice", new TableInfo.Column("averagePrice", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBafinTrades.put("aggregatedVolume", new TableInfo.Column("aggregatedVolume", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBafinTrades.put("reportDate", new TableInfo.Column("reportDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBafinTrades.put("tradeDate", new TableInfo.Column("tradeDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBafinTrades.put("marketPlace", new TableInfo.Column("marketPlace", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBafinTrades.put("activationDate", new TableInfo.Column("activationDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBafinTrades = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBafinTrades = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBafinTrades = new TableInfo("bafin_trades", _columnsBafinTrades, _foreignKeysBafinTrades, _indicesBafinTrades);
                // TableInfo.read gets the table as it exists in the file. equals compares columns,
                // foreign keys and indices, so any difference in type, nullability or key position
                // counts as a mismatch.
                final TableInfo _existingBafinTrades = TableInfo.read(db, "bafin_trades");
                if (!_infoBafinTrades.equals(_existingBafinTrades)) {
                    // An invalid result stops the open. The message names the table and entity
                    // class and prints both layouts, so the differing column can be found from the
                    // message.
                    return new RoomOpenHelper.ValidationResult(false, "bafin_trades(app.stockdata.BafinTrade).\n"
                            + " Expected:\n" + _infoBafinTrades + "\n"
                            + " Found:\n" + _existingBafinTrades);
                }
                // chart_history is checked only after bafin_trades has matched; the first mismatch
                // found is the only one reported.
                final HashMap<String, TableInfo.Column> _columnsChartHistory = new HashMap<String, TableInfo.Column>(4);
                // tickerSymbol is the not-null key; the other three columns are nullable, matching
                // the CREATE statement.
                _columnsChartHistory.put("tickerSymbol", new TableInfo.Column("tickerSymbol", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChartHistory.put("tickerSymbolWithMarket", new TableInfo.Column("tickerSymbolWithMarket", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChartHistory.put("lastUpdate", new TableInfo.Column("lastUpdate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChartHistory.put("chartData", new TableInfo.Column("chartData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysChartHistory = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesChartHistory = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoChartHistory = new TableInfo("chart_history", _columnsChartHistory, _foreignKeysChartHistory, _indicesChartHistory);
                final TableInfo _existingChartHistory = TableInfo.read(db, "chart_history");
                // The same comparison for the history table; a mismatch returns at once with both
                // layouts in the message.
                if (!_infoChartHistory.equals(_existingChartHistory)) {
                    return new RoomOpenHelper.ValidationResult(false, "chart_history(app.stockdata.AlphavantageHistory).\n"
                            + " Expected:\n" + _infoChartHistory + "\n"
                            + " Found:\n" + _existingChartHistory);
                }
                // Three columns for the intraday table, with tickerSymbol as the only key and only
                // not-null column.
                final HashMap<String, TableInfo.Column> _columnsChartIntraday = new HashMap<String, TableInfo.Column>(3);
                _columnsChartIntraday.put("tickerSymbol", new TableInfo.Column("tickerSymbol", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChartIntraday.put("lastUpdate", new TableInfo.Column("lastUpdate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChartIntraday.put("chartData", new TableInfo.Column("chartData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysChartIntraday = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesChartIntraday = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoChartIntraday = new TableInfo("chart_intraday", _columnsChartIntraday, _foreignKeysChartIntraday, _indicesChartIntraday);
                final TableInfo _existingChartIntraday = TableInfo.read(db, "chart_intraday");
                // If the intraday table differs, the result names that table and entity.
                if (!_infoChartIntraday.equals(_existingChartIntraday)) {
                    return new RoomOpenHelper.ValidationResult(false, "chart_intraday(app.stockdata.AlphavantageIntraday).\n"
                            + " Expected:\n" + _infoChartIntraday + "\n"
                            + " Found:\n" + _existingChartIntraday);
                }
                // All three tables match, so the open continues.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "da2362353db0de09d69ce64ef12f9117", "72c3b0748336c45a95455dc27823dfd4");
        // Only configures the helper with the file name and the callback; the file is opened on
        // the first request for a database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // All three tables are tracked by name. There are no shadow tables or views, so only
        // writes to these tables notify observers.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "bafin_trades","chart_history","chart_intraday");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless main-thread queries are allowed.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The three deletes share one transaction, so a failure partway leaves all three
            // tables as they were.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `bafin_trades`");
            _db.execSQL("DELETE FROM `chart_history`");
            _db.execSQL("DELETE FROM `chart_intraday`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in finally, even after a failed delete. The checkpoint moves logged changes
            // into the main file and its cursor is closed immediately.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while a caller's outer
            // transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO class maps to the converters it needs; Room checks that every listed converter
        // was supplied.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(TradeDao.class, TradeDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ChartDao.class, ChartDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs exist, so the set is empty.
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
    public TradeDao getTradeDao() {
        // Returns the existing TradeDao without locking.
        if (_tradeDao != null) {
            return _tradeDao;
        } else {
            // The lock and the repeated null check make sure concurrent first callers get one
            // shared TradeDaoImpl.
            synchronized(this) {
                if(_tradeDao == null) {
                    _tradeDao = new TradeDaoImpl(this);
                }
                return _tradeDao;
            }
        }
    }

    @Override
    public ChartDao getChartDao() {
        // Lock-free return once the ChartDao exists.
        if (_chartDao != null) {
            return _chartDao;
        } else {
            // Same double-checked creation as for the TradeDao; both getters lock on this database
            // object, so they never create their DAOs at the same moment.
            synchronized(this) {
                if(_chartDao == null) {
                    _chartDao = new ChartDaoImpl(this);
                }
                return _chartDao;
            }
        }
    }
}

/*
 * Implements EdgarDatabase on Room. createOpenHelper builds a RoomOpenHelper whose delegate
 * creates, drops and validates six tables at schema version 3, then passes it to the SQLite helper
 * factory taken from the configuration. Room calls the delegate on first open, on version changes
 * and after migrations. onOpen stores the opened database and starts the invalidation tracker,
 * which watches the same six tables so observers learn about writes. clearAllTables empties every
 * table in one transaction, and getEdgarDao lazily creates one FilingDaoImpl bound to this
 * database. The identity hash that createAllTables writes must match the one given to
 * RoomOpenHelper, or Room rejects the database on open.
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

import app.data.FilingDaoImpl;
import app.data.FilingsDao;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

@SuppressWarnings("all")
public final class EdgarDatabase_Impl extends EdgarDatabase {
    /**
     * Cached DAO, built on the first getEdgarDao call and reused afterwards. It is volatile so
     * that the unlocked read in getEdgarDao sees a fully constructed instance that another thread
     * published.
     */
    private volatile FilingsDao _edgarDao;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration configuration) {
        // The 3 passed to the delegate is the schema version. When the file on disk holds another
        // version, Room looks for migrations in the configuration. The two strings after the
        // delegate are the identity hash and the legacy hash that the stored hash is checked
        // against on every open.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // filing is keyed by the text filingId. form and remarks are its only nullable
                // columns, and all four date columns are INTEGER NOT NULL, so rows without a date
                // cannot be stored.
                db.execSQL("CREATE TABLE IF NOT EXISTS `filing` (`filingId` TEXT NOT NULL, `form` TEXT, `issuer` TEXT NOT NULL, `ticker_symbol` TEXT NOT NULL, `report_date` INTEGER NOT NULL, `filing_date` INTEGER NOT NULL, `original_filing_date` INTEGER NOT NULL, `accept_date` INTEGER NOT NULL, `remarks` TEXT, PRIMARY KEY(`filingId`))");
                // These three indexes are non-unique. Their names and columns must match the Index
                // entries built in onValidateSchema, or validation reports filing as wrong.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_filing_filingId` ON `filing` (`filingId`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_filing_issuer` ON `filing` (`issuer`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_filing_ticker_symbol` ON `filing` (`ticker_symbol`)");
                // trades is keyed by the integer tradeId. Six columns are nullable:
                // deemedExecutionDate and the five from conversionPrice onward. The table has no
                // index and no foreign key, so its filingId refers to filing only by equal value
                // and is not checked by SQLite.
                db.execSQL("CREATE TABLE IF NOT EXISTS `trades` (`tradeId` INTEGER NOT NULL, `instrument` TEXT NOT NULL, `filingId` TEXT NOT NULL, `title` TEXT NOT NULL, `transactionDate` INTEGER NOT NULL, `deemedExecutionDate` INTEGER, `transactionCode` TEXT NOT NULL, `equitySwapInvolved` INTEGER NOT NULL, `amount` INTEGER NOT NULL, `adFlag` TEXT NOT NULL, `price` REAL NOT NULL, `directOwnership` TEXT NOT NULL, `natureOfOwnership` TEXT NOT NULL, `amountOwnedAfterTransaction` INTEGER NOT NULL, `conversionPrice` REAL, `exersibleDate` INTEGER, `expirationDate` INTEGER, `titleUnderlayingSecurity` TEXT, `amountUnderlayingSecurity` INTEGER, PRIMARY KEY(`tradeId`))");
                // Both keys are composite. A footnoteId is unique only within its filing. In
                // footnote_to_trades the same footnote can be attached to one trade once per
                // field, so each (footnoteId, tradeId, field) triple occurs at most once.
                db.execSQL("CREATE TABLE IF NOT EXISTS `footnotes` (`footnoteId` TEXT NOT NULL, `filingId` TEXT NOT NULL, `text` TEXT NOT NULL, PRIMARY KEY(`footnoteId`, `filingId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `footnote_to_trades` (`footnoteId` TEXT NOT NULL, `tradeId` INTEGER NOT NULL, `field` TEXT NOT NULL, PRIMARY KEY(`footnoteId`, `tradeId`, `field`))");
                // The (cik, filingId) key allows one row per reporter per filing. The two indexes
                // below let rows be found by filingId alone or by reporterName without scanning
                // the table.
                db.execSQL("CREATE TABLE IF NOT EXISTS `reporter_to_trades` (`cik` TEXT NOT NULL, `filingId` TEXT NOT NULL, `reporterName` TEXT NOT NULL, `isDirector` INTEGER NOT NULL, `isOfficer` INTEGER NOT NULL, `officerTitle` TEXT NOT NULL, `isTenPercentOwner` INTEGER NOT NULL, `isOtherRelationship` INTEGER NOT NULL, `otherRelationshipTitle` TEXT NOT NULL, PRIMARY KEY(`cik`, `filingId`))");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_reporter_to_trades_filingId` ON `reporter_to_trades` (`filingId`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_reporter_to_trades_reporterName` ON `reporter_to_trades` (`reporterName`)");
                // related_trades holds one row per ticker_symbol, with an integer lastUpdate and
                // all related data in the single TEXT column relatedTrades.
                db.execSQL("CREATE TABLE IF NOT EXISTS `related_trades` (`ticker_symbol` TEXT NOT NULL, `lastUpdate` INTEGER NOT NULL, `relatedTrades` TEXT NOT NULL, PRIMARY KEY(`ticker_symbol`))");
                // room_master_table stores the identity hash that Room reads back on later opens.
                // INSERT OR REPLACE keeps a single row even when createAllTables runs again after
                // a destructive drop.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fa37f14f027d0b1cdd5827439f543210')");
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Only the six entity tables are dropped. room_master_table stays, and
                // createAllTables later overwrites its row. Room calls this during destructive
                // fallback, just before it recreates the tables.
                db.execSQL("DROP TABLE IF EXISTS `filing`");
                db.execSQL("DROP TABLE IF EXISTS `trades`");
                db.execSQL("DROP TABLE IF EXISTS `footnotes`");
                db.execSQL("DROP TABLE IF EXISTS `footnote_to_trades`");
                db.execSQL("DROP TABLE IF EXISTS `reporter_to_trades`");
                db.execSQL("DROP TABLE IF EXISTS `related_trades`");
                // Registered callbacks are told after the tables are gone. mCallbacks may be null
                // when the builder added no callbacks, hence the check before the loop.
                if (EdgarDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = EdgarDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        EdgarDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            protected void onCreate(@NonNull final SupportSQLiteDatabase db) {
                // Runs only after createAllTables has built a brand-new file, so each callback
                // sees empty tables.
                if (EdgarDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = EdgarDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        EdgarDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // mDatabase must be set and the tracker initialised before user callbacks run.
                // Without this order, a query or observer started from an onOpen callback would
                // find no usable database.
                EdgarDatabase_Impl.this.mDatabase = db;
                EdgarDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (EdgarDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = EdgarDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        EdgarDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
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
                // Rebuilds the expected shape of filing. Each Column gets a name, a type affinity,
                // a not-null flag, a primary-key position and a null default. Position 0 means the
                // column is not in the key, and filingId has 1 as the only key column.
                final HashMap<String, TableInfo.Column> _columnsFiling = new HashMap<String, TableInfo.Column>(9);
                _columnsFiling.put("filingId", new TableInfo.Column("filingId", "TEXT", true, 1, null, 1));
                _columnsFiling.put("form", new TableInfo.Column("form", "TEXT", false, 0, null, 1));
                _columnsFiling.put("issuer", new TableInfo.Column("issuer", "TEXT", true, 0, null, 1));
                _columnsFiling.put("ticker_symbol", new TableInfo.Column("ticker_symbol", "TEXT", true, 0, null, 1));
                _columnsFiling.put("report_date", new TableInfo.Column("report_date", "INTEGER", true, 0, null, 1));
                _columnsFiling.put("filing_date", new TableInfo.Column("filing_date", "INTEGER", true, 0, null, 1));
                _columnsFiling.put("original_filing_date", new TableInfo.Column("original_filing_date", "INTEGER", true, 0, null, 1));
                _columnsFiling.put("accept_date", new TableInfo.Column("accept_date", "INTEGER", true, 0, null, 1));
                _columnsFiling.put("remarks", new TableInfo.Column("remarks", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFiling = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFiling = new HashSet<TableInfo.Index>(3);
                // Each expected index lists ASC for its single column, matching the CREATE INDEX
                // statements in createAllTables.
                _indicesFiling.add(new TableInfo.Index("index_filing_filingId", false, Arrays.asList("filingId"), Arrays.asList("ASC")));
                _indicesFiling.add(new TableInfo.Index("index_filing_issuer", false, Arrays.asList("issuer"), Arrays.asList("ASC")));
                _indicesFiling.add(new TableInfo.Index("index_filing_ticker_symbol", false, Arrays.asList("ticker_symbol"), Arrays.asList("ASC")));
                final TableInfo _infoFiling = new TableInfo("filing", _columnsFiling, _foreignKeysFiling, _indicesFiling);
                // TableInfo.read describes the live table in the same form. The first table whose
                // columns, keys or indexes differ ends validation, so a broken schema reports only
                // one table at a time.
                final TableInfo _existingFiling = TableInfo.read(db, "filing");
                if (!_infoFiling.equals(_existingFiling)) {
                    // Room turns a false result into an error that names the entity class and
                    // prints the expected and found descriptions side by side.
                    return new RoomOpenHelper.ValidationResult(false, "filing(de.selnodor.traderradar.model.EdgarModel.Filing).\n"
                            + " Expected:\n" + _infoFiling + "\n"
                            + " Found:\n" + _existingFiling);
                }
                // For trades the set of expected indexes is empty, matching createAllTables. The
                // not-null flags here must agree with the NOT NULL clauses there; for example,
                // price is REAL and required, while conversionPrice is REAL and nullable.
                final HashMap<String, TableInfo.Column> _columnsTrades = new HashMap<String, TableInfo.Column>(19);
                _columnsTrades.put("tradeId", new TableInfo.Column("tradeId", "INTEGER", true, 1, null, 1));
                _columnsTrades.put("instrument", new TableInfo.Column("instrument", "TEXT", true, 0, null, 1));
                _columnsTrades.put("filingId", new TableInfo.Column("filingId", "TEXT", true, 0, null, 1));
                _columnsTrades.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                _columnsTrades.put("transactionDate", new TableInfo.Column("transactionDate", "INTEGER", true, 0, null, 1));
                _columnsTrades.put("deemedExecutionDate", new TableInfo.Column("deemedExecutionDate", "INTEGER", false, 0, null, 1));
                _columnsTrades.put("transactionCode", new TableInfo.Column("transactionCode", "TEXT", true, 0, null, 1));
                _columnsTrades.put("equitySwapInvolved", new TableInfo.Column("equitySwapInvolved", "INTEGER", true, 0, null, 1));
                _columnsTrades.put("amount", new TableInfo.Column("amount", "INTEGER", true, 0, null, 1));
                _columnsTrades.put("adFlag", new TableInfo.Column("adFlag", "TEXT", true, 0, null, 1));
                _columnsTrades.put("price", new TableInfo.Column("price", "REAL", true, 0, null, 1));
                _columnsTrades.put("directOwnership", new TableInfo.Column("directOwnership", "TEXT", true, 0, null, 1));
                _columnsTrades.put("natureOfOwnership", new TableInfo.Column("natureOfOwnership", "TEXT", true, 0, null, 1));
                _columnsTrades.put("amountOwnedAfterTransaction", new TableInfo.Column("amountOwnedAfterTransaction", "INTEGER", true, 0, null, 1));
                _columnsTrades.put("conversionPrice", new TableInfo.Column("conversionPrice", "REAL", false, 0, null, 1));
                _columnsTrades.put("exersibleDate", new TableInfo.Column("exersibleDate", "INTEGER", false, 0, null, 1));
                _columnsTrades.put("expirationDate", new TableInfo.Column("expirationDate", "INTEGER", false, 0, null, 1));
                _columnsTrades.put("titleUnderlayingSecurity", new TableInfo.Column("titleUnderlayingSecurity", "TEXT", false, 0, null, 1));
                _columnsTrades.put("amountUnderlayingSecurity", new TableInfo.Column("amountUnderlayingSecurity", "INTEGER", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTrades = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTrades = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTrades = new TableInfo("trades", _columnsTrades, _foreignKeysTrades, _indicesTrades);
                final TableInfo _existingTrades = TableInfo.read(db, "trades");
                if (!_infoTrades.equals(_existingTrades)) {
                    return new RoomOpenHelper.ValidationResult(false, "trades(de.selnodor.traderradar.model.EdgarModel.Trade).\n"
                            + " Expected:\n" + _infoTrades + "\n"
                            + " Found:\n" + _existingTrades);
                }
                // Key positions follow the PRIMARY KEY clause: footnoteId is key column 1 and
                // filingId is key column 2.
                final HashMap<String, TableInfo.Column> _columnsFootnotes = new HashMap<String, TableInfo.Column>(3);
                _columnsFootnotes.put("footnoteId", new TableInfo.Column("footnoteId", "TEXT", true, 1, null, 1));
                _columnsFootnotes.put("filingId", new TableInfo.Column("filingId", "TEXT", true, 2, null, 1));
                _columnsFootnotes.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFootnotes = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFootnotes = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFootnotes = new TableInfo("footnotes", _columnsFootnotes, _foreignKeysFootnotes, _indicesFootnotes);
                final TableInfo _existingFootnotes = TableInfo.read(db, "footnotes");
                if (!_infoFootnotes.equals(_existingFootnotes)) {
                    return new RoomOpenHelper.ValidationResult(false, "footnotes(de.selnodor.traderradar.model.EdgarModel.Footnote).\n"
                            + " Expected:\n" + _infoFootnotes + "\n"
                            + " Found:\n" + _existingFootnotes);
                }
                // All three columns are key columns, numbered 1 to 3 in the order of PRIMARY
                // KEY(footnoteId, tradeId, field).
                final HashMap<String, TableInfo.Column> _columnsFootnoteToTrades = new HashMap<String, TableInfo.Column>(3);
                _columnsFootnoteToTrades.put("footnoteId", new TableInfo.Column("footnoteId", "TEXT", true, 1, null, 1));
                _columnsFootnoteToTrades.put("tradeId", new TableInfo.Column("tradeId", "INTEGER", true, 2, null, 1));
                _columnsFootnoteToTrades.put("field", new TableInfo.Column("field", "TEXT", true, 3, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFootnoteToTrades = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFootnoteToTrades = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFootnoteToTrades = new TableInfo("footnote_to_trades", _columnsFootnoteToTrades, _foreignKeysFootnoteToTrades, _indicesFootnoteToTrades);
                final TableInfo _existingFootnoteToTrades = TableInfo.read(db, "footnote_to_trades");
                if (!_infoFootnoteToTrades.equals(_existingFootnoteToTrades)) {
                    return new RoomOpenHelper.ValidationResult(false, "footnote_to_trades(de.selnodor.traderradar.model.EdgarModel.FootnoteToTrade).\n"
                            + " Expected:\n" + _infoFootnoteToTrades + "\n"
                            + " Found:\n" + _existingFootnoteToTrades);
                }
                // filingId is key column 2 and also has its own index. Both indexes below must
                // exist in the file for this table to pass.
                final HashMap<String, TableInfo.Column> _columnsReporterToTrades = new HashMap<String, TableInfo.Column>(9);
                _columnsReporterToTrades.put("cik", new TableInfo.Column("cik", "TEXT", true, 1, null, 1));
                _columnsReporterToTrades.put("filingId", new TableInfo.Column("filingId", "TEXT", true, 2, null, 1));
                _columnsReporterToTrades.put("reporterName", new TableInfo.Column("reporterName", "TEXT", true, 0, null, 1));
                _columnsReporterToTrades.put("isDirector", new TableInfo.Column("isDirector", "INTEGER", true, 0, null, 1));
                _columnsReporterToTrades.put("isOfficer", new TableInfo.Column("isOfficer", "INTEGER", true, 0, null, 1));
                _columnsReporterToTrades.put("officerTitle", new TableInfo.Column("officerTitle", "TEXT", true, 0, null, 1));
                _columnsReporterToTrades.put("isTenPercentOwner", new TableInfo.Column("isTenPercentOwner", "INTEGER", true, 0, null, 1));
                _columnsReporterToTrades.put("isOtherRelationship", new TableInfo.Column("isOtherRelationship", "INTEGER", true, 0, null, 1));
                _columnsReporterToTrades.put("otherRelationshipTitle", new TableInfo.Column("otherRelationshipTitle", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysReporterToTrades = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesReporterToTrades = new HashSet<TableInfo.Index>(2);
                _indicesReporterToTrades.add(new TableInfo.Index("index_reporter_to_trades_filingId", false, Arrays.asList("filingId"), Arrays.asList("ASC")));
                _indicesReporterToTrades.add(new TableInfo.Index("index_reporter_to_trades_reporterName", false, Arrays.asList("reporterName"), Arrays.asList("ASC")));
                final TableInfo _infoReporterToTrades = new TableInfo("reporter_to_trades", _columnsReporterToTrades, _foreignKeysReporterToTrades, _indicesReporterToTrades);
                final TableInfo _existingReporterToTrades = TableInfo.read(db, "reporter_to_trades");
                if (!_infoReporterToTrades.equals(_existingReporterToTrades)) {
                    return new RoomOpenHelper.ValidationResult(false, "reporter_to_trades(de.selnodor.traderradar.model.EdgarModel.ReporterMapping).\n"
                            + " Expected:\n" + _infoReporterToTrades + "\n"
                            + " Found:\n" + _existingReporterToTrades);
                }
                // ticker_symbol is the single key column here, so a second insert for the same
                // symbol collides with the first.
                final HashMap<String, TableInfo.Column> _columnsRelatedTrades = new HashMap<String, TableInfo.Column>(3);
                _columnsRelatedTrades.put("ticker_symbol", new TableInfo.Column("ticker_symbol", "TEXT", true, 1, null, 1));
                _columnsRelatedTrades.put("lastUpdate", new TableInfo.Column("lastUpdate", "INTEGER", true, 0, null, 1));
                _columnsRelatedTrades.put("relatedTrades", new TableInfo.Column("relatedTrades", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRelatedTrades = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRelatedTrades = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRelatedTrades = new TableInfo("related_trades", _columnsRelatedTrades, _foreignKeysRelatedTrades, _indicesRelatedTrades);
                final TableInfo _existingRelatedTrades = TableInfo.read(db, "related_trades");
                if (!_infoRelatedTrades.equals(_existingRelatedTrades)) {
                    return new RoomOpenHelper.ValidationResult(false, "related_trades(de.selnodor.traderradar.model.EdgarModel.RelatedTrades).\n"
                            + " Expected:\n" + _infoRelatedTrades + "\n"
                            + " Found:\n" + _existingRelatedTrades);
                }
                // Reached only after all six tables have matched their expected descriptions.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "fa37f14f027d0b1cdd5827439f543210", "081c6687ce91957e59cef1844674475e");
        // The helper is only built here. Creation, migration and validation happen through
        // _openCallback when the database is first opened.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables or views, so both maps are empty. The tracker reports
        // writes only for the six names listed, and a table left out would not notify its
        // observers.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "filing","trades","footnotes","footnote_to_trades","reporter_to_trades","related_trades");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All six deletes share one transaction. If any delete throws,
            // setTransactionSuccessful is skipped and endTransaction rolls every table back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `filing`");
            _db.execSQL("DELETE FROM `trades`");
            _db.execSQL("DELETE FROM `footnotes`");
            _db.execSQL("DELETE FROM `footnote_to_trades`");
            _db.execSQL("DELETE FROM `reporter_to_trades`");
            _db.execSQL("DELETE FROM `related_trades`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint moves the changes into the main
            // file, and VACUUM then gives back the freed pages. VACUUM is skipped while an outer
            // transaction is still open, because SQLite refuses to vacuum inside one. The
            // checkpoint cursor is closed at once because only its side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps the DAO interface to whatever converter classes FilingDaoImpl reports needing. Room
        // looks each one up among the converters given to the builder and fails if one is absent.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(FilingsDao.class, FilingDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // There are no auto-migration specs and no auto-migrations. Moving a file from an older
        // version depends on migrations added to the builder or on destructive fallback.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(
            @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList();
    }

    @Override
    public FilingsDao getEdgarDao() {
        // Lazy creation with a double check. The fast path skips the lock once the DAO exists, and
        // the second null check inside the lock stops two threads that both saw null from each
        // building an instance. The result is one FilingDaoImpl per database object.
        if (_edgarDao != null) {
            return _edgarDao;
        } else {
            synchronized(this) {
                if(_edgarDao == null) {
                    _edgarDao = new FilingDaoImpl(this);
                }
                return _edgarDao;
            }
        }
    }
}

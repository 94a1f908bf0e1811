/*
 * Room database with two cache tables: news per search term (table_news) and link previews per url
 * (table_rich_preview). Room calls createOpenHelper first. The open helper built there calls the
 * delegate: createAllTables on a fresh file, onValidateSchema to compare the file's tables with
 * the expected layout, and onOpen to store the database and start invalidation tracking.
 * Registered callbacks are notified at create, open and destructive migration. The two DAO getters
 * each build their DAO once per database object under a lock. clearAllTables deletes all rows in
 * one transaction and then compacts the file.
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

import app.data.RichPreviewDao;
import app.data.RichPreviewDaoImpl;
import app.data.NewsDao;
import app.data.NewsDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Room implementation of NewsDatabase: cached news per search term and link previews per url.
 */
@SuppressWarnings("all")
public final class NewsDatabase_Impl extends NewsDatabase {
    /**
     * Holds the RichPreviewDao returned by getNewsSourceDao. It is volatile so that the lock-free
     * read in the getter sees a fully built object.
     */
    private volatile RichPreviewDao _newsSourceDao;
    private volatile NewsDao _newsDao;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration configuration) {
        // Delegate(1) gives the schema version. The first hash is the identity written into
        // room_master_table by createAllTables, and RoomOpenHelper compares the stored value with
        // these hashes when it opens the file. A schema change must keep the CREATE statements,
        // the stored hash and onValidateSchema in step.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // query is the primary key, so there is one cached row per search term and a new
                // write for the same term replaces the old one. IF NOT EXISTS makes re-running
                // this statement harmless.
                db.execSQL("CREATE TABLE IF NOT EXISTS `table_news` (`query` TEXT NOT NULL, `news` TEXT, `column_updated_at` INTEGER, PRIMARY KEY(`query`))");
                // One preview row per url; teaser, thumb_url and the update time may all be null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `table_rich_preview` (`url` TEXT NOT NULL, `teaser` TEXT, `thumb_url` TEXT, `column_updated_at` INTEGER, PRIMARY KEY(`url`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE with a fixed id keeps exactly one identity row, however often
                // this runs.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2c5234b33433e1007888d309348639e6')");
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Used for destructive migration: both cache tables are dropped, and callbacks
                // hear of it only after the drops.
                db.execSQL("DROP TABLE IF EXISTS `table_news`");
                db.execSQL("DROP TABLE IF EXISTS `table_rich_preview`");
                // mCallbacks is null when no callback was registered, so the loop is skipped.
                if (NewsDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = NewsDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        NewsDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            protected void onCreate(@NonNull final SupportSQLiteDatabase db) {
                // RoomOpenHelper calls this after createAllTables, so callbacks see the tables
                // already in place.
                if (NewsDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = NewsDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        NewsDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // The database is stored and tracking is set up before the callbacks run, so a
                // callback that queries through this database finds it ready.
                NewsDatabase_Impl.this.mDatabase = db;
                NewsDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (NewsDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = NewsDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        NewsDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            // Nothing has to happen before a migration runs.
            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
                // After a migration, any leftover full-text-search content-sync triggers are
                // dropped from the file.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            @NonNull
            protected RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
                // Each Column lists name, SQL type, not-null flag, position in the primary key (0
                // for none), default value and origin. Only query is not null and is key position
                // 1, matching the CREATE statement above.
                final HashMap<String, TableInfo.Column> _columnsTableNews = new HashMap<String, TableInfo.Column>(3);
                _columnsTableNews.put("query", new TableInfo.Column("query", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTableNews.put("news", new TableInfo.Column("news", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTableNews.put("column_updated_at", new TableInfo.Column("column_updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTableNews = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTableNews = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTableNews = new TableInfo("table_news", _columnsTableNews, _foreignKeysTableNews, _indicesTableNews);
                // TableInfo.read reads the table as it exists in the file, and equals compares
                // columns, foreign keys and indices. On any difference an invalid result is
                // returned, which makes the open fail with the expected and found layouts in the
                // message.
                final TableInfo _existingTableNews = TableInfo.read(db, "table_news");
                if (!_infoTableNews.equals(_existingTableNews)) {
                    return new RoomOpenHelper.ValidationResult(false, "table_news(app.stockdata.RelatedNews).\n"
                            + " Expected:\n" + _infoTableNews + "\n"
                            + " Found:\n" + _existingTableNews);
                }
                // Same check for the preview table: url is the only non-null column and the only
                // key column.
                final HashMap<String, TableInfo.Column> _columnsTableRichPreview = new HashMap<String, TableInfo.Column>(4);
                _columnsTableRichPreview.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTableRichPreview.put("teaser", new TableInfo.Column("teaser", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTableRichPreview.put("thumb_url", new TableInfo.Column("thumb_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTableRichPreview.put("column_updated_at", new TableInfo.Column("column_updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTableRichPreview = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTableRichPreview = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTableRichPreview = new TableInfo("table_rich_preview", _columnsTableRichPreview, _foreignKeysTableRichPreview, _indicesTableRichPreview);
                final TableInfo _existingTableRichPreview = TableInfo.read(db, "table_rich_preview");
                if (!_infoTableRichPreview.equals(_existingTableRichPreview)) {
                    return new RoomOpenHelper.ValidationResult(false, "table_rich_preview(app.stockdata.RichPreview).\n"
                            + " Expected:\n" + _infoTableRichPreview + "\n"
                            + " Found:\n" + _existingTableRichPreview);
                }
                // Both tables match, so the open may go on.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "2c5234b33433e1007888d309348639e6", "1837cfc764418598a5eebcd2d715f93c");
        // Only configures the helper with the file name and the callback above; the file is opened
        // later, on the first request for a database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views, so observers are notified only by name for the two
        // tables listed.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "table_news","table_rich_preview");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the configuration allows main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both DELETEs run in one transaction, so either both tables are emptied or neither
            // is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `table_news`");
            _db.execSQL("DELETE FROM `table_rich_preview`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in finally, so it also runs after a failed delete. The checkpoint writes the
            // log back into the main file, and the cursor is closed at once.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. If the caller still holds an outer
            // transaction, endTransaction leaves it open, and the vacuum is skipped.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO class to the type converters it declares it needs, so that Room can check
        // that they were supplied.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(RichPreviewDao.class, RichPreviewDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(NewsDao.class, NewsDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs, so this set stays empty.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(
            @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations exist for this version-1 schema.
        return Arrays.asList();
    }

    @Override
    public RichPreviewDao getNewsSourceDao() {
        // Fast path without a lock once the DAO exists.
        if (_newsSourceDao != null) {
            return _newsSourceDao;
        } else {
            // The lock and the second null check make concurrent first callers share one
            // RichPreviewDaoImpl.
            synchronized(this) {
                if(_newsSourceDao == null) {
                    _newsSourceDao = new RichPreviewDaoImpl(this);
                }
                return _newsSourceDao;
            }
        }
    }

    @Override
    public NewsDao getNewsDao() {
        // Same lazy, locked creation as getNewsSourceDao, here for the NewsDao.
        if (_newsDao != null) {
            return _newsDao;
        } else {
            synchronized(this) {
                if(_newsDao == null) {
                    _newsDao = new NewsDaoImpl(this);
                }
                return _newsDao;
            }
        }
    }
}

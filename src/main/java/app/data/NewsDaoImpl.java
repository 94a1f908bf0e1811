/*
 * Implements NewsDao with Room for the table_news table, whose rows are looked up by their query
 * text and hold the news list as JSON and the update time as epoch milliseconds, both converted
 * through Converters. Writes go through an insertion adapter inside a transaction. Reads return
 * either the update date directly or a LiveData that reruns its query whenever table_news changes.
 * The column order in the insert statement and the bind indexes must stay in step.
 */
package app.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.stockdata.NewsItem;
import app.stockdata.RelatedNews;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public final class NewsDaoImpl implements NewsDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<RelatedNews> insertionAdapter;
    /**
     * A private Converters instance does the JSON and date conversion for both binding and
     * reading.
     */
    private final Converters converters = new Converters();

    /**
     * No external type converters are required, since all conversion goes through the converters
     * field.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    public NewsDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<RelatedNews>(roomDatabase) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row that clashes on a unique or primary key is replaced by
                // the new one instead of failing the insert.
                return "INSERT OR REPLACE INTO `table_news` (`query`,`news`,`column_updated_at`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, RelatedNews value) {
                if (value.getQuery() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getQuery());
                }
                String tmp = NewsDaoImpl.this.converters.newsToJson(value.getNews());
                if (tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, tmp);
                }
                Long tmp2 = NewsDaoImpl.this.converters.dateToLong(value.getUpdatedAt());
                if (tmp2 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, tmp2.longValue());
                }
            }
        };
    }

    @Override
    public void insert(RelatedNews relatedNews) {
        // Fails fast when called inside a suspending transaction. endTransaction in finally
        // commits only if setTransactionSuccessful was reached, so a failed insert leaves the
        // table unchanged.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(relatedNews);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public Date getUpdatedAt(String query) {
        Date _result;
        Long _tmp;
        // The pooled statement is returned to the pool in the finally block, together with closing
        // the cursor.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT column_updated_at FROM table_news WHERE query = ?", 1);
        if (query == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, query);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Only the first matching row is read; no row and a NULL column both give null.
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = Long.valueOf(_cursor.getLong(0));
                }
                _result = this.converters.longToDate(_tmp);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<RelatedNews> observeNews(String query) {
        // The statement is bound once and reused on every rerun of the callable, so it is released
        // only in finalize, when the callable is collected, not after each query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM table_news WHERE query = ?", 1);
        if (query == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, query);
        }
        // The LiveData recomputes on any change to table_news, not only changes to this query's
        // row.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"table_news"}, false, new Callable<RelatedNews>() {
            @Override
            public RelatedNews call() throws Exception {
                Long _tmp;
                Cursor _cursor = DBUtil.query(NewsDaoImpl.this.database, _statement, false, null);
                try {
                    int _cursorIndexOfQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "query");
                    int _cursorIndexOfNews = CursorUtil.getColumnIndexOrThrow(_cursor, "news");
                    int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "column_updated_at");
                    RelatedNews _result = null;
                    // With no matching row the callable returns null, so the LiveData emits null.
                    if (_cursor.moveToFirst()) {
                        String _tmpQuery = _cursor.isNull(_cursorIndexOfQuery) ? null : _cursor.getString(_cursorIndexOfQuery);
                        String _tmp2 = _cursor.isNull(_cursorIndexOfNews) ? null : _cursor.getString(_cursorIndexOfNews);
                        List<NewsItem> _tmpNews = NewsDaoImpl.this.converters.jsonToNews(_tmp2);
                        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                            _tmp = null;
                        } else {
                            _tmp = Long.valueOf(_cursor.getLong(_cursorIndexOfUpdatedAt));
                        }
                        _result = new RelatedNews(_tmpQuery, _tmpNews, NewsDaoImpl.this.converters.longToDate(_tmp));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}

/*
 * Saves and reads intraday and history chart records in two SQLite tables through Room. Each
 * insert runs in its own transaction. It binds the entity's fields into an INSERT OR REPLACE
 * statement, turning the Date into a Long and the chart map into a JSON string with the shared
 * Converters instance. Reads do the reverse conversion. The chart lookups return LiveData that
 * reruns its query whenever the InvalidationTracker reports a change to the watched table. The
 * last-update lookups query once, on the calling thread.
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

import app.stockdata.AlphavantageHistory;
import app.stockdata.AlphavantageIntraday;
import app.ui.ChartDataMap;

import de.selnodor.traderradar.backend.ChartApi;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public final class ChartDaoImpl implements ChartDao {
    /**
     * Supplies the transactions, queries and invalidation tracker used by every method below.
     */
    private final RoomDatabase database;
    /**
     * Built once in the constructor. Each row it binds goes into chart_history and replaces any
     * existing row that conflicts with it on a key constraint.
     */
    private final EntityInsertionAdapter<AlphavantageHistory> historyInsertAdapter;
    private final EntityInsertionAdapter<AlphavantageIntraday> intradayInsertAdapter;
    /**
     * One instance is shared by both insert adapters and all readers, so writes and reads use the
     * same Date and JSON encodings. As a field initializer it is set before the constructor body
     * creates the adapters that use it.
     */
    private final Converters converters = new Converters();

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    public ChartDaoImpl(RoomDatabase database) {
        this.database = database;
        this.historyInsertAdapter = new EntityInsertionAdapter<AlphavantageHistory>(database) {
            @Override
            public String createQuery() {
                // The four placeholders take bind indexes 1 to 4 in column order, and bind below
                // fills each of them.
                return "INSERT OR REPLACE INTO `chart_history` (`tickerSymbol`,`tickerSymbolWithMarket`,`lastUpdate`,`chartData`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AlphavantageHistory value) {
                if (value.getTickerSymbol() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getTickerSymbol());
                }
                if (value.getTickerSymbolWithMarket() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getTickerSymbolWithMarket());
                }
                // A null Long from the converter becomes NULL. Otherwise it is unboxed into
                // bindLong.
                Long _tmp = converters.dateToLong(value.getLastUpdate());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, _tmp);
                }
                // The whole chart map is stored as one JSON text column, and a null JSON result
                // stores NULL.
                String _tmp_1 = converters.chartDataToJson(value.getChartData());
                if (_tmp_1 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp_1);
                }
            }
        };
        this.intradayInsertAdapter = new EntityInsertionAdapter<AlphavantageIntraday>(database) {
            @Override
            public String createQuery() {
                // Intraday rows have no market-qualified symbol, so there are only three
                // placeholders, bound at indexes 1 to 3.
                return "INSERT OR REPLACE INTO `chart_intraday` (`tickerSymbol`,`lastUpdate`,`chartData`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AlphavantageIntraday value) {
                if (value.getTickerSymbol() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getTickerSymbol());
                }
                Long _tmp = converters.dateToLong(value.getLastUpdate());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, _tmp);
                }
                String _tmp_1 = converters.chartDataToJson(value.getChartData());
                if (_tmp_1 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp_1);
                }
            }
        };
    }

    /**
     * Wraps the single insert in a transaction. If insert throws, setTransactionSuccessful is
     * skipped and endTransaction in the finally block rolls the write back.
     */
    @Override
    public void insertIntraday(AlphavantageIntraday item) {
        // Throws if the calling thread is inside a suspending transaction, where this blocking
        // transaction must not start.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            intradayInsertAdapter.insert(item);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Same transaction pattern as insertIntraday, writing to chart_history through the history
     * adapter.
     */
    @Override
    public void insertHistory(AlphavantageHistory item) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            historyInsertAdapter.insert(item);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public LiveData<AlphavantageIntraday> getIntradayChart(String tickerSymbol) {
        // The statement is bound once here and reused by every rerun of the callable below, so
        // tickerSymbol stays fixed for the life of the returned LiveData.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM chart_intraday WHERE tickerSymbol = ?", 1);
        if (tickerSymbol == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, tickerSymbol);
        }
        // Watches only the chart_intraday table, and false means the query is not wrapped in a
        // transaction. Room runs the callable on its query executor while the LiveData is active
        // and again after each change to the table.
        return database.getInvalidationTracker().createLiveData(new String[]{"chart_intraday"}, false, new Callable<AlphavantageIntraday>() {
            @Override
            public AlphavantageIntraday call() throws Exception {
                // Each run opens a fresh cursor over the same bound statement and closes it in the
                // finally block.
                Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column indexes are looked up by name, so the column order of SELECT * does
                    // not matter. A missing column throws IllegalArgumentException.
                    int _cursorIndexOfTickerSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "tickerSymbol");
                    int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
                    int _cursorIndexOfChartData = CursorUtil.getColumnIndexOrThrow(_cursor, "chartData");
                    // Stays null when no row matches, so observers get null for an unknown ticker.
                    // Only the first matching row is read.
                    AlphavantageIntraday _result = null;
                    if (_cursor.moveToFirst()) {
                        String _tmpTickerSymbol;
                        if (_cursor.isNull(_cursorIndexOfTickerSymbol)) {
                            _tmpTickerSymbol = null;
                        } else {
                            _tmpTickerSymbol = _cursor.getString(_cursorIndexOfTickerSymbol);
                        }
                        Date _tmpLastUpdate;
                        // Read as a boxed Long so a NULL column reaches longToDate as null rather
                        // than the 0 that getLong would return.
                        Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfLastUpdate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfLastUpdate);
                        }
                        _tmpLastUpdate = converters.longToDate(_tmp);
                        ChartDataMap<Date, ChartApi.ChartItem> _tmpChartData;
                        String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfChartData)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfChartData);
                        }
                        // Decodes the JSON text back into the chart map. NULL text reaches the
                        // converter as null.
                        _tmpChartData = converters.jsonToChartData(_tmp_1);
                        _result = new AlphavantageIntraday(_tmpTickerSymbol, _tmpLastUpdate, _tmpChartData);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Releases the pooled statement only when the callable is garbage-collected, because
            // every rerun of call needs the statement still bound.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<AlphavantageHistory> getHistoryChart(String tickerSymbol) {
        // Same flow as getIntradayChart but against chart_history, and it also reads
        // tickerSymbolWithMarket into the result.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM chart_history WHERE tickerSymbol = ?", 1);
        if (tickerSymbol == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, tickerSymbol);
        }
        return database.getInvalidationTracker().createLiveData(new String[]{"chart_history"}, false, new Callable<AlphavantageHistory>() {
            @Override
            public AlphavantageHistory call() throws Exception {
                Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    int _cursorIndexOfTickerSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "tickerSymbol");
                    // This column exists only in history rows, so the intraday reader has no
                    // matching lookup.
                    int _cursorIndexOfTickerSymbolWithMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "tickerSymbolWithMarket");
                    int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
                    int _cursorIndexOfChartData = CursorUtil.getColumnIndexOrThrow(_cursor, "chartData");
                    AlphavantageHistory _result = null;
                    if (_cursor.moveToFirst()) {
                        String _tmpTickerSymbol;
                        if (_cursor.isNull(_cursorIndexOfTickerSymbol)) {
                            _tmpTickerSymbol = null;
                        } else {
                            _tmpTickerSymbol = _cursor.getString(_cursorIndexOfTickerSymbol);
                        }
                        String _tmpTickerSymbolWithMarket;
                        if (_cursor.isNull(_cursorIndexOfTickerSymbolWithMarket)) {
                            _tmpTickerSymbolWithMarket = null;
                        } else {
                            _tmpTickerSymbolWithMarket = _cursor.getString(_cursorIndexOfTickerSymbolWithMarket);
                        }
                        Date _tmpLastUpdate;
                        Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfLastUpdate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfLastUpdate);
                        }
                        _tmpLastUpdate = converters.longToDate(_tmp);
                        ChartDataMap<Date, ChartApi.ChartItem> _tmpChartData;
                        String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfChartData)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfChartData);
                        }
                        _tmpChartData = converters.jsonToChartData(_tmp_1);
                        _result = new AlphavantageHistory(_tmpTickerSymbol, _tmpTickerSymbolWithMarket, _tmpLastUpdate, _tmpChartData);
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

    /**
     * Blocking one-shot read. It returns null both when no row matches and when the stored
     * lastUpdate is NULL, so callers cannot tell those two cases apart.
     */
    @Override
    public Date getIntradayLastUpdate(String tickerSymbol) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT lastUpdate FROM chart_intraday WHERE tickerSymbol = ?", 1);
        if (tickerSymbol == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, tickerSymbol);
        }
        // Checked after binding but before querying, so a call from inside a suspending
        // transaction throws before any cursor is opened.
        database.assertNotSuspendingTransaction();
        Date _result = null;
        Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            if (_cursor.moveToFirst()) {
                Long _tmp;
                // Column 0 is lastUpdate, the only column selected.
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(0);
                }
                _result = converters.longToDate(_tmp);
            }
            return _result;
        } finally {
            _cursor.close();
            // Unlike in the LiveData queries, the statement is released straight after its single
            // use.
            _statement.release();
        }
    }

    /**
     * Same one-shot read as getIntradayLastUpdate, against chart_history.
     */
    @Override
    public Date getHistoryLastUpdate(String tickerSymbol) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT lastUpdate FROM chart_history WHERE tickerSymbol = ?", 1);
        if (tickerSymbol == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, tickerSymbol);
        }
        database.assertNotSuspendingTransaction();
        Date _result = null;
        Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            if (_cursor.moveToFirst()) {
                Long _tmp;
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(0);
                }
                _result = converters.longToDate(_tmp);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}

/*
 * Implements TradeDao over the bafin_trades table of a Room database with one batch upsert,
 * observable queries that return LiveData, and a few blocking queries that return values directly.
 * Each read builds its SQL, acquires a pooled RoomSQLiteQuery and binds arguments by position. The
 * blocking reads then run the query once and release it. The LiveData reads instead wrap the query
 * in a Callable that the invalidation tracker reruns whenever bafin_trades changes while the
 * LiveData is observed. Rows become BafinTrade or small summary objects column by column, with
 * dates passed through a shared Converters instance, and the time-window queries treat
 * activationDate as milliseconds since the Unix epoch compared by UTC calendar day.
 */
package app.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.stockdata.BafinTrade;
import app.stockdata.FavoritesLastTrade;
import app.stockdata.FavoritesTradeCount;
import app.stockdata.InsiderActivity;
import app.stockdata.InsiderSentiment;
import app.stockdata.InsiderTopEntry;
import app.stockdata.TradeCountAndVolume;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Stateless apart from the three final fields set at construction, so one instance can serve every
 * caller; all shared mutable state lives in the database itself.
 */
public final class TradeDaoImpl implements TradeDao {
  /**
   * Database handle used by every method; the LiveData callables capture it and reuse it on each
   * rerun long after the method that built them has returned.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by insertTrades; it owns the INSERT OR REPLACE
   * statement and the mapping from a BafinTrade to its fifteen placeholders.
   */
  private final EntityInsertionAdapter<BafinTrade> __insertionAdapterOfBafinTrade;

  /**
   * One converter shared by the insert binder and every row reader, so dates are written and read
   * back with the same long encoding.
   */
  private final Converters __dateConverter = new Converters();

  public TradeDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBafinTrade = new EntityInsertionAdapter<BafinTrade>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder numbering in bind, from id at 1 to
        // activationDate at 15. OR REPLACE means a row that clashes with an existing unique key is
        // deleted and rewritten instead of aborting the batch.
        return "INSERT OR REPLACE INTO `bafin_trades` (`id`,`issuerName`,`issuerBafinId`,`issuerIsin`,`issuerTickerSymbol`,`reporterName`,`reporterPosition`,`tradeInstrument`,`tradeType`,`averagePrice`,`aggregatedVolume`,`reportDate`,`tradeDate`,`marketPlace`,`activationDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement __statement, BafinTrade bafinTrade) {
        // Indices are 1-based and must follow the column list above; adding a column means adding
        // a placeholder there and a bind call here, or every later value shifts into the wrong
        // column.
        __statement.bindLong(1, bafinTrade.getTradeId());
        // Each nullable text value is checked so that a missing value is stored as SQL NULL rather
        // than passed to bindString.
        if (bafinTrade.getIssuerName() == null) {
          __statement.bindNull(2);
        } else {
          __statement.bindString(2, bafinTrade.getIssuerName());
        }
        // id, issuerBafinId, averagePrice and aggregatedVolume come from primitive getters, so
        // they are bound without a null check and can never be stored as NULL by this method.
        __statement.bindLong(3, bafinTrade.getIssuerBafinId());
        if (bafinTrade.getIssuerIsin() == null) {
          __statement.bindNull(4);
        } else {
          __statement.bindString(4, bafinTrade.getIssuerIsin());
        }
        if (bafinTrade.getIssuerTickerSymbol() == null) {
          __statement.bindNull(5);
        } else {
          __statement.bindString(5, bafinTrade.getIssuerTickerSymbol());
        }
        if (bafinTrade.getReporterName() == null) {
          __statement.bindNull(6);
        } else {
          __statement.bindString(6, bafinTrade.getReporterName());
        }
        // The Raw getters supply the stored text of position, instrument and type; the filter and
        // summary queries compare these exact strings, for example tradeType = 'SELL', so the
        // stored spelling must match what callers pass in.
        if (bafinTrade.getReporterPositionRaw() == null) {
          __statement.bindNull(7);
        } else {
          __statement.bindString(7, bafinTrade.getReporterPositionRaw());
        }
        if (bafinTrade.getTradeInstrumentRaw() == null) {
          __statement.bindNull(8);
        } else {
          __statement.bindString(8, bafinTrade.getTradeInstrumentRaw());
        }
        if (bafinTrade.getTradeTypeRaw() == null) {
          __statement.bindNull(9);
        } else {
          __statement.bindString(9, bafinTrade.getTradeTypeRaw());
        }
        __statement.bindDouble(10, bafinTrade.getAveragePrice());
        __statement.bindDouble(11, bafinTrade.getAggregatedVolume());
        // Dates are converted to a nullable Long first; a null result is stored as NULL instead of
        // a number.
        final Long _tmp = __dateConverter.dateToLong(bafinTrade.getReportDate());
        if (_tmp == null) {
          __statement.bindNull(12);
        } else {
          __statement.bindLong(12, _tmp);
        }
        final Long _tmp_1 = __dateConverter.dateToLong(bafinTrade.getTradeDate());
        if (_tmp_1 == null) {
          __statement.bindNull(13);
        } else {
          __statement.bindLong(13, _tmp_1);
        }
        if (bafinTrade.getMarketPlace() == null) {
          __statement.bindNull(14);
        } else {
          __statement.bindString(14, bafinTrade.getMarketPlace());
        }
        // activationDate drives every time window and ordering below; a NULL here makes DATE(...)
        // NULL, so the row fails every >= window test and sorts last under DESC.
        final Long _tmp_2 = __dateConverter.dateToLong(bafinTrade.getActivationDate());
        if (_tmp_2 == null) {
          __statement.bindNull(15);
        } else {
          __statement.bindLong(15, _tmp_2);
        }
      }
    };
  }

  /**
   * Upserts a batch of trades atomically.
   */
  @Override
  public void insertTrades(final List<BafinTrade> trades) {
    // Runs on the calling thread; the assertion rejects a call made from inside a suspending Room
    // transaction.
    __db.assertNotSuspendingTransaction();
    // The whole list shares one transaction, so any exception skips setTransactionSuccessful and
    // endTransaction rolls back every row of the batch.
    __db.beginTransaction();
    try {
      // An empty list writes nothing and the transaction still commits.
      __insertionAdapterOfBafinTrade.insert(trades);
      __db.setTransactionSuccessful();
    } finally {
      // Always closes the transaction, committing only when it was marked successful above.
      __db.endTransaction();
    }
  }

  /**
   * Observes, per ticker in symbols, the latest activationDate. The flag is ANDed with the ticker
   * test, so only false lets rows through and true always yields an empty list.
   */
  @Override
  public LiveData<List<FavoritesLastTrade>> getFavoritesLastTrade(final Set<String> symbols,
      final boolean showOnlyFavorites) {
    // The SQL is assembled at call time because the IN list needs one placeholder per symbol.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT MAX(activationDate) as lastTrade, issuerTickerSymbol as tickerSymbol FROM bafin_trades WHERE ");
    // The flag binds as 1 or 0, so with true the test reads 1 = 0 and no row passes.
    _stringBuilder.append("?");
    _stringBuilder.append(" = 0 AND issuerTickerSymbol IN (");
    final int _inputSize = symbols.size();
    // Appends one comma-separated ? per symbol; three symbols give ?,?,?. An empty set produces IN
    // (), which SQLite evaluates as false, so the list is empty.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") GROUP BY issuerTickerSymbol");
    final String _sql = _stringBuilder.toString();
    // One flag argument plus one per symbol, so three symbols make 4.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, showOnlyFavorites ? 1 : 0);
    _argIndex = 2;
    // Symbols fill indices 2 to n+1 in the set's iteration order, which is irrelevant for IN. A
    // null element binds NULL, which never equals any ticker.
    for (String _item : symbols) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The tracker reruns the callable after every write to bafin_trades while the LiveData is
    // active; false means the read is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"bafin_trades"}, false, new Callable<List<FavoritesLastTrade>>() {
      @Override
      public List<FavoritesLastTrade> call() throws Exception {
        // The same bound statement is reused on each rerun, so the arguments fixed when this
        // method was called stay in force for the life of the LiveData.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // GROUP BY issuerTickerSymbol gives one row per matching ticker, and the row count sizes
          // the list.
          final List<FavoritesLastTrade> _result = new ArrayList<FavoritesLastTrade>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Long _tmp;
            // Column 0 is MAX(activationDate), which is NULL only when every row of that ticker
            // has a NULL date; the null is then handed to the converter as is.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            final Date _tmpLastTrade = __dateConverter.longToDate(_tmp);
            final String _tmpTickerSymbol;
            if (_cursor.isNull(1)) {
              _tmpTickerSymbol = null;
            } else {
              _tmpTickerSymbol = _cursor.getString(1);
            }
            // The constructor takes the ticker first even though the SELECT lists it second.
            _result.add(new FavoritesLastTrade(_tmpTickerSymbol, _tmpLastTrade));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when this callable is garbage collected, not when
      // observers go away.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Observes one trade by id, emitting null whenever no row has that id, including after a later
   * write removes it.
   */
  @Override
  public LiveData<BafinTrade> getTradeById(final long id) {
    final String _sql = "SELECT * FROM bafin_trades WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // id is bound once; as with every LiveData query here, changing it means calling this method
    // again for a new LiveData.
    _statement.bindLong(_argIndex, id);
    return __db.getInvalidationTracker().createLiveData(new String[] {"bafin_trades"}, false, new Callable<BafinTrade>() {
      @Override
      public BafinTrade call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are looked up by name because SELECT * fixes no column order; a missing column
          // throws instead of reading the wrong one.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIssuerName = CursorUtil.getColumnIndexOrThrow(_cursor, "issuerName");
          final int _cursorIndexOfIssuerBafinId = CursorUtil.getColumnIndexOrThrow(_cursor, "issuerBafinId");
          final int _cursorIndexOfIssuerIsin = CursorUtil.getColumnIndexOrThrow(_cursor, "issuerIsin");
          final int _cursorIndexOfIssuerTickerSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "issuerTickerSymbol");
          final int _cursorIndexOfReporterName = CursorUtil.getColumnIndexOrThrow(_cursor, "reporterName");
          // The reporterPosition, tradeInstrument and tradeType columns feed the constructor's Raw
          // parameters as plain strings.
          final int _cursorIndexOfReporterPositionRaw = CursorUtil.getColumnIndexOrThrow(_cursor, "reporterPosition");
          final int _cursorIndexOfTradeInstrumentRaw = CursorUtil.getColumnIndexOrThrow(_cursor, "tradeInstrument");
          final int _cursorIndexOfTradeTypeRaw = CursorUtil.getColumnIndexOrThrow(_cursor, "tradeType");
          final int _cursorIndexOfAveragePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "averagePrice");
          final int _cursorIndexOfAggregatedVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "aggregatedVolume");
          final int _cursorIndexOfReportDate = CursorUtil.getColumnIndexOrThrow(_cursor, "reportDate");
          final int _cursorIndexOfTradeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tradeDate");
          final int _cursorIndexOfMarketPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "marketPlace");
          final int _cursorIndexOfActivationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "activationDate");
          final BafinTrade _result;
          // Only the first row is read; any further rows are ignored.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpIssuerName;
            if (_cursor.isNull(_cursorIndexOfIssuerName)) {
              _tmpIssuerName = null;
            } else {
              _tmpIssuerName = _cursor.getString(_cursorIndexOfIssuerName);
            }
            final long _tmpIssuerBafinId;
            // issuerBafinId is read without a null check, so a NULL in that column comes back as
            // 0.
            _tmpIssuerBafinId = _cursor.getLong(_cursorIndexOfIssuerBafinId);
            final String _tmpIssuerIsin;
            if (_cursor.isNull(_cursorIndexOfIssuerIsin)) {
              _tmpIssuerIsin = null;
            } else {
              _tmpIssuerIsin = _cursor.getString(_cursorIndexOfIssuerIsin);
            }
            final String _tmpIssuerTickerSymbol;
            if (_cursor.isNull(_cursorIndexOfIssuerTickerSymbol)) {
              _tmpIssuerTickerSymbol = null;
            } else {
              _tmpIssuerTickerSymbol = _cursor.getString(_cursorIndexOfIssuerTickerSymbol);
            }
            final String _tmpReporterName;
            if (_cursor.isNull(_cursorIndexOfReporterName)) {
              _tmpReporterName = null;
            } else {
              _tmpReporterName = _cursor.getString(_cursorIndexOfReporterName);
            }
            final String _tmpReporterPositionRaw;
            if (_cursor.isNull(_cursorIndexOfReporterPositionRaw)) {
              _tmpReporterPositionRaw = null;
            } else {
              _tmpReporterPositionRaw = _cursor.getString(_cursorIndexOfReporterPositionRaw);
            }
            final String _tmpTradeInstrumentRaw;
            if (_cursor.isNull(_cursorIndexOfTradeInstrumentRaw)) {
              _tmpTradeInstrumentRaw = null;
            } else {
              _tmpTradeInstrumentRaw = _cursor.getString(_cursorIndexOfTradeInstrumentRaw);
            }
            final String _tmpTradeTypeRaw;
            if (_cursor.isNull(_cursorIndexOfTradeTypeRaw)) {
              _tmpTradeTypeRaw = null;
            } else {
              _tmpTradeTypeRaw = _cursor.getString(_cursorIndexOfTradeTypeRaw);
            }
            final double _tmpAveragePrice;
            _tmpAveragePrice = _cursor.getDouble(_cursorIndexOfAveragePrice);
            final double _tmpAggregatedVolume;
            _tmpAggregatedVolume = _cursor.getDouble(_cursorIndexOfAggregatedVolume);
            // Each date column is read into a nullable Long first so that NULL stays null before
            // conversion, instead of turning into 0.
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfReportDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfReportDate);
            }
            final Date _tmpReportDate;
            _tmpReportDate = __dateConverter.longToDate(_tmp);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTradeDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfTradeDate);
            }
            final Date _tmpTradeDate;
            _tmpTradeDate = __dateConverter.longToDate(_tmp_1);
            final String _tmpMarketPlace;
            if (_cursor.isNull(_cursorIndexOfMarketPlace)) {
              _tmpMarketPlace = null;
            } else {
              _tmpMarketPlace = _cursor.getString(_cursorIndexOfMarketPlace);
            }
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfActivationDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfActivationDate);
            }
            final Date _tmpActivationDate;
            _tmpActivationDate = __dateConverter.longToDate(_tmp_2);
            // Argument order mirrors the column order of the insert statement, with the Raw
            // strings in positions seven to nine.
            _result = new BafinTrade(_tmpId,_tmpIssuerName,_tmpIssuerBafinId,_tmpIssuerIsin,_tmpIssuerTickerSymbol,_tmpReporterName,_tmpReporterPositionRaw,_tmpTradeInstrumentRaw,_tmpTradeTypeRaw,_tmpAveragePrice,_tmpAggregatedVolume,_tmpReportDate,_tmpTradeDate,_tmpMarketPlace,_tmpActivationDate);
          } else {
            _result = null;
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

  // Number of days between today and the earliest activation date.
  @Override
  public LiveData<Long> getFirstTradeTime() {
    // DATE(...) first truncates the earliest timestamp to its UTC day, and julianday('now') keeps
    // the time of day, so the difference usually has a fraction: 10.75 days past that midnight
    // gives 10.75, which getLong below reads as 10.
    final String _sql = "SELECT julianday('now') - julianday(DATE(MIN(activationDate) / 1000, 'unixepoch')) FROM bafin_trades";
    // No arguments, so the pooled query is acquired with zero bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"bafin_trades"}, false, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            // An empty table makes MIN NULL and the whole difference NULL, so observers receive
            // null rather than 0.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
          } else {
            _result = null;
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
   * Counts, per ticker, the trades whose activation day falls within the last timeInterval days.
   * The flag works as in getFavoritesLastTrade, so true yields an empty list.
   */
  @Override
  public LiveData<List<FavoritesTradeCount>> getFavoritesTradeCount(final Set<String> symbols,
      final long timeInterval, final boolean showOnlyFavorites) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT COUNT(id) as tradeCount, issuerTickerSymbol as tickerSymbol FROM bafin_trades WHERE ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 0 AND issuerTickerSymbol IN (");
    final int _inputSize = symbols.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // DATE(ms / 1000, 'unixepoch') gives the UTC day as YYYY-MM-DD text, and the modifier built as
    // '-' || ? || ' day' becomes '-7 day' for an interval of 7. Text comparison of two such dates
    // orders them by calendar day, and today counts as inside the window.
    _stringBuilder.append(") AND DATE(activationDate / 1000, 'unixepoch') >= DATE('now','-' || ");
    _stringBuilder.append("?");
    _stringBuilder.append(" || ' day') GROUP BY issuerTickerSymbol");
    final String _sql = _stringBuilder.toString();
    // Two fixed arguments plus one per symbol: with three symbols the flag is index 1, the symbols
    // 2 to 4 and the interval 5, for a count of 5.
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, showOnlyFavorites ? 1 : 0);
    _argIndex = 2;
    for (String _item : symbols) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The interval is bound after all symbols, matching its place at the end of the SQL.
    _argIndex = 2 + _inputSize;
    _statement.bindLong(_argIndex, timeInterval);
    return __db.getInvalidationTracker().createLiveData(new String[] {"bafin_trades"}, false, new Callable<List<FavoritesTradeCount>>() {
      @Override
      public List<FavoritesTradeCount> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<FavoritesTradeCount> _result = new ArrayList<FavoritesTradeCount>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final long _tmpTradeCount;
            // COUNT never yields NULL, so the count is read without a null check.
            _tmpTradeCount = _cursor.getLong(0);
            final String _tmpTickerSymbol;
            if (_cursor.isNull(1)) {
              _tmpTickerSymbol = null;
            } else {
              _tmpTickerSymbol = _cursor.getString(1);
            }
            // A ticker with no trades in the window produces no row, so it is absent from the list
            // instead of appearing with 0.
            _result.add(new FavoritesTradeCount(_tmpTickerSymbol, _tmpTradeCount));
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
   * Observes trades matching either issuerName or issuerIsin, newest activation first.
   */
  @Override
  public LiveData<List<BafinTrade>> getTradesForSymbol(final String issuerName, final String isin) {
    // Rows matching both conditions still appear once, since this is a single SELECT with OR.
    final String _sql = "SELECT * FROM bafin_trades WHERE issuerName = ? OR issuerIsin = ? ORDER BY activationDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null argument binds NULL, and = NULL never matches, so passing null for one argument
    // limits the search to the other; both null give an empty list.
    if (issuerName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, issuerName);
    }
    _argIndex = 2;
    if (isin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, isin);
    }
    // Any insert through insertTrades reruns this query and emits a fresh list, even when no row
    // of this issuer changed.
    return __db.getInvalidationTracker().createLiveData(new String[] {"bafin_trades"}, false, new Callable<List<BafinTrade>>() {
      @Override
      public List<BafinTrade> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIssuerName = CursorUtil.getColumnIndexOrThrow(_cursor, "issuerName");
          final int _cursorIndexOfIssuerBafinId = CursorUtil.getColumnIndexOrThrow(_cursor, "issuerBafinId");
          final int _cursorIndexOfIssuerIsin = CursorUtil.getColumnIndexOrThrow(_cursor, "issuerIsin");
          final int _cursorIndexOfIssuerTickerSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "issuerTickerSymbol");
          final int _cursorIndexOfReporterName = CursorUtil.getColumnIndexOrThrow(_cursor, "reporterName");
          final int _cursorIndexOfReporterPositionRaw = CursorUtil.getColumnIndexOrThrow(_cursor, "reporterPosition");
          final int _cursorIndexOfTradeInstrumentRaw = CursorUtil.getColumnIndexOrThrow(_cursor, "tradeInstrument");
          final int _cursorIndexOfTradeTypeRaw = CursorUtil.getColumnIndexOrThrow(_cursor, "tradeType");
          final int _cursorIndexOfAveragePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "averagePrice");
          final int _cursorIndexOfAggregatedVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "aggregatedVolume");
          final int _cursorIndexOfReportDate = CursorUtil.getColumnIndexOrThrow(_cursor, "reportDate");
          final int _cursorIndexOfTradeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tradeDate");
          final int _cursorIndexOfMarketPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "marketPlace");
          final int _cursorIndexOfActivationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "activationDate");
          // The list is sized from the cursor's row count before the rows are walked.
          final List<BafinTrade> _result = new ArrayList<BafinTrade>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BafinTrade _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpIssuerName;
            if (_cursor.isNull(_cursorIndexOfIssuerName)) {
              _tmpIssuerName = null;
            } else {
              _tmpIssuerName = _cursor.getString(_cursorIndexOfIssuerName);
            }
            final long _tmpIssuerBafinId;
            _tmpIssuerBafinId = _cursor.getLong(_cursorIndexOfIssuerBafinId);
            final String _tmpIssuerIsin;
            if (_cursor.isNull(_cursorIndexOfIssuerIsin)) {
              _tmpIssuerIsin = null;
            } else {
              _tmpIssuerIsin = _cursor.getString(_cursorIndexOfIssuerIsin);
            }
            final String _tmpIssuerTickerSymbol;
            if (_cursor.isNull(_cursorIndexOfIssuerTickerSymbol)) {
              _tmpIssuerTickerSymbol = null;
            } else {
              _tmpIssuerTickerSymbol = _cursor.getString(_cursorIndexOfIssuerTickerSymbol);
            }
            final String _tmpReporterName;
            if (_cursor.isNull(_cursorIndexOfReporterName)) {
              _tmpReporterName = null;
            } else {
              _tmpReporterName = _cursor.getString(_cursorIndexOfReporterName);
            }
            final String _tmpReporterPositionRaw;
            if (_cursor.isNull(_cursorIndexOfReporterPositionRaw)) {
              _tmpReporterPositionRaw = null;
            } else {
              _tmpReporterPositionRaw = _cursor.getString(_cursorIndexOfReporterPositionRaw);
            }
            final String _tmpTradeInstrumentRaw;
            if (_cursor.isNull(_cursorIndexOfTradeInstrumentRaw)) {
              _tmpTradeInstrumentRaw = null;
            } else {
              _tmpTradeInstrumentRaw = _cursor.getString(_cursorIndexOfTradeInstrumentRaw);
            }
            final String _tmpTradeTypeRaw;
            if (_cursor.isNull(_cursorIndexOfTradeTypeRaw)) {
              _tmpTradeTypeRaw = null;
            } else {
              _tmpTradeTypeRaw = _cursor.getString(_cursorIndexOfTradeTypeRaw);
            }
            final double _tmpAveragePrice;
            _tmpAveragePrice = _cursor.getDouble(_cursorIndexOfAveragePrice);
            final double _tmpAggregatedVolume;
            _tmpAggregatedVolume = _cursor.getDouble(_cursorIndexOfAggregatedVolume);
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfReportDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfReportDate);
            }
            final Date _tmpReportDate;
            _tmpReportDate = __dateConverter.longToDate(_tmp);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTradeDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfTradeDate);
            }
            final Date _tmpTradeDate;
            _tmpTradeDate = __dateConverter.longToDate(_tmp_1);
            final String _tmpMarketPlace;
            if (_cursor.isNull(_cursorIndexOfMarketPlace)) {
              _tmpMarketPlace = null;
            } else {
              _tmpMarketPlace = _cursor.getString(_cursorIndexOfMarketPlace);
            }
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfActivationDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfActivationDate);
            }
            final Date _tmpActivationDate;
            _tmpActivationDate = __dateConverter.longToDate(_tmp_2);
            // Each row becomes its own BafinTrade with the same field order as the insert binder.
            _item = new BafinTrade(_tmpId,_tmpIssuerName,_tmpIssuerBafinId,_tmpIssuerIsin,_tmpIssuerTickerSymbol,_tmpReporterName,_tmpReporterPositionRaw,_tmpTradeInstrumentRaw,_tmpTradeTypeRaw,_tmpAveragePrice,_tmpAggregatedVolume,_tmpReportDate,_tmpTradeDate,_tmpMarketPlace,_tmpActivationDate);
            _result.add(_item);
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
   * Observes the trade list after text search and filters. The three list parameters act as
   * allow-lists, so an empty instrument, type or position list gives IN () and no rows at all.
   */
  @Override
  public LiveData<List<BafinTrade>> getFilteredTrades(final String query,
      final Set<String> selectedTickers, final float minAggregatedVolume,
      final List<String> tradeInstruments, final List<String> tradeTypes,
      final List<String> reporterPositions, final boolean showOnlyFavorites) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The search text is wrapped as '%' || ? || '%', a substring match with LIKE, which ignores
    // case for ASCII letters; % or _ inside the text also act as wildcards. An empty query gives
    // '%%' and matches any non-null value, while a null query makes every pattern NULL, so no row
    // passes.
    _stringBuilder.append("SELECT * FROM bafin_trades WHERE (issuerTickerSymbol LIKE '%' || ");
    _stringBuilder.append("?");
    _stringBuilder.append(" || '%' OR issuerName LIKE '%' || ");
    _stringBuilder.append("?");
    _stringBuilder.append(" || '%' OR issuerIsin LIKE '%' || ");
    _stringBuilder.append("?");
    _stringBuilder.append(" || '%' OR reporterName LIKE '%' || ");
    _stringBuilder.append("?");
    _stringBuilder.append(" || '%') AND (");
    // Here the flag is ORed: bound as 0 it switches the ticker filter off, bound as 1 it keeps
    // only rows whose ticker is in selectedTickers. With true and an empty set, IN () is false and
    // nothing matches.
    _stringBuilder.append("?");
    _stringBuilder.append(" = 0 OR issuerTickerSymbol IN (");
    final int _inputSize = selectedTickers.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")) AND tradeInstrument IN (");
    final int _inputSize_1 = tradeInstruments.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") AND tradeType IN (");
    final int _inputSize_2 = tradeTypes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
    _stringBuilder.append(") AND reporterPosition IN (");
    final int _inputSize_3 = reporterPositions.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_3);
    // The float is widened to double on binding, so a threshold such as 0.1f is compared as
    // roughly 0.10000000149.
    _stringBuilder.append(") AND aggregatedVolume >= ");
    _stringBuilder.append("?");
    // Trades sharing an activationDate are ordered by issuerName regardless of letter case.
    _stringBuilder.append(" ORDER BY activationDate DESC, issuerName COLLATE NOCASE ASC");
    final String _sql = _stringBuilder.toString();
    // Five leading arguments (four copies of the query plus the flag), one per list element, and
    // the volume last. With 2 tickers, 3 instruments, 2 types and 1 position that is 5 + 2 + 3 + 2
    // + 1 + 1 = 14.
    final int _argCount = 5 + _inputSize + _inputSize_1 + _inputSize_2 + _inputSize_3 + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The same query string fills the first four slots, one per LIKE column.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 2;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 3;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 4;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 5;
    // The flag sits at index 5 because it follows the four search slots in the SQL.
    _statement.bindLong(_argIndex, showOnlyFavorites ? 1 : 0);
    _argIndex = 6;
    // Tickers start at 6; a null element binds NULL and never matches.
    for (String _item : selectedTickers) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Each list starts right after the previous one; with the example sizes, instruments take 8 to
    // 10, types 11 to 12 and the position 13.
    _argIndex = 6 + _inputSize;
    for (String _item_1 : tradeInstruments) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_1);
      }
      _argIndex++;
    }
    _argIndex = 6 + _inputSize + _inputSize_1;
    for (String _item_2 : tradeTypes) {
      if (_item_2 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_2);
      }
      _argIndex++;
    }
    _argIndex = 6 + _inputSize + _inputSize_1 + _inputSize_2;
    for (String _item_3 : reporterPositions) {
      if (_item_3 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_3);
      }
      _argIndex++;
    }
    // The volume lands on the last index, 14 in the example above, which equals the argument
    // count.
    _argIndex = 6 + _inputSize + _inputSize_1 + _inputSize_2 + _inputSize_3;
    _statement.bindDouble(_argIndex, minAggregatedVolume);
    // Every filter value is fixed in the statement, so changing a filter means calling this method
    // again and observing the new LiveData.
    return __db.getInvalidationTracker().createLiveData(new String[] {"bafin_trades"}, false, new Callable<List<BafinTrade>>() {
      @Override
      public List<BafinTrade> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIssuerName = CursorUtil.getColumnIndexOrThrow(_cursor, "issuerName");
          final int _cursorIndexOfIssuerBafinId = CursorUtil.getColumnIndexOrThrow(_cursor, "issuerBafinId");
          final int _cursorIndexOfIssuerIsin = CursorUtil.getColumnIndexOrThrow(_cursor, "issuerIsin");
          final int _cursorIndexOfIssuerTickerSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "issuerTickerSymbol");
          final int _cursorIndexOfReporterName = CursorUtil.getColumnIndexOrThrow(_cursor, "reporterName");
          final int _cursorIndexOfReporterPositionRaw = CursorUtil.getColumnIndexOrThrow(_cursor, "reporterPosition");
          final int _cursorIndexOfTradeInstrumentRaw = CursorUtil.getColumnIndexOrThrow(_cursor, "tradeInstrument");
          final int _cursorIndexOfTradeTypeRaw = CursorUtil.getColumnIndexOrThrow(_cursor, "tradeType");
          final int _cursorIndexOfAveragePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "averagePrice");
          final int _cursorIndexOfAggregatedVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "aggregatedVolume");
          final int _cursorIndexOfReportDate = CursorUtil.getColumnIndexOrThrow(_cursor, "reportDate");
          final int _cursorIndexOfTradeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tradeDate");
          final int _cursorIndexOfMarketPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "marketPlace");
          final int _cursorIndexOfActivationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "activationDate");
          final List<BafinTrade> _result = new ArrayList<BafinTrade>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BafinTrade _item_4;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpIssuerName;
            if (_cursor.isNull(_cursorIndexOfIssuerName)) {
              _tmpIssuerName = null;
            } else {
              _tmpIssuerName = _cursor.getString(_cursorIndexOfIssuerName);
            }
            final long _tmpIssuerBafinId;
            _tmpIssuerBafinId = _cursor.getLong(_cursorIndexOfIssuerBafinId);
            final String _tmpIssuerIsin;
            if (_cursor.isNull(_cursorIndexOfIssuerIsin)) {
              _tmpIssuerIsin = null;
            } else {
              _tmpIssuerIsin = _cursor.getString(_cursorIndexOfIssuerIsin);
            }
            final String _tmpIssuerTickerSymbol;
            if (_cursor.isNull(_cursorIndexOfIssuerTickerSymbol)) {
              _tmpIssuerTickerSymbol = null;
            } else {
              _tmpIssuerTickerSymbol = _cursor.getString(_cursorIndexOfIssuerTickerSymbol);
            }
            final String _tmpReporterName;
            if (_cursor.isNull(_cursorIndexOfReporterName)) {
              _tmpReporterName = null;
            } else {
              _tmpReporterName = _cursor.getString(_cursorIndexOfReporterName);
            }
            final String _tmpReporterPositionRaw;
            if (_cursor.isNull(_cursorIndexOfReporterPositionRaw)) {
              _tmpReporterPositionRaw = null;
            } else {
              _tmpReporterPositionRaw = _cursor.getString(_cursorIndexOfReporterPositionRaw);
            }
            final String _tmpTradeInstrumentRaw;
            if (_cursor.isNull(_cursorIndexOfTradeInstrumentRaw)) {
              _tmpTradeInstrumentRaw = null;
            } else {
              _tmpTradeInstrumentRaw = _cursor.getString(_cursorIndexOfTradeInstrumentRaw);
            }
            final String _tmpTradeTypeRaw;
            if (_cursor.isNull(_cursorIndexOfTradeTypeRaw)) {
              _tmpTradeTypeRaw = null;
            } else {
              _tmpTradeTypeRaw = _cursor.getString(_cursorIndexOfTradeTypeRaw);
            }
            final double _tmpAveragePrice;
            _tmpAveragePrice = _cursor.getDouble(_cursorIndexOfAveragePrice);
            final double _tmpAggregatedVolume;
            _tmpAggregatedVolume = _cursor.getDouble(_cursorIndexOfAggregatedVolume);
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfReportDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfReportDate);
            }
            final Date _tmpReportDate;
            _tmpReportDate = __dateConverter.longToDate(_tmp);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTradeDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfTradeDate);
            }
            final Date _tmpTradeDate;
            _tmpTradeDate = __dateConverter.longToDate(_tmp_1);
            final String _tmpMarketPlace;
            if (_cursor.isNull(_cursorIndexOfMarketPlace)) {
              _tmpMarketPlace = null;
            } else {
              _tmpMarketPlace = _cursor.getString(_cursorIndexOfMarketPlace);
            }
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfActivationDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfActivationDate);
            }
            final Date _tmpActivationDate;
            _tmpActivationDate = __dateConverter.longToDate(_tmp_2);
            _item_4 = new BafinTrade(_tmpId,_tmpIssuerName,_tmpIssuerBafinId,_tmpIssuerIsin,_tmpIssuerTickerSymbol,_tmpReporterName,_tmpReporterPositionRaw,_tmpTradeInstrumentRaw,_tmpTradeTypeRaw,_tmpAveragePrice,_tmpAggregatedVolume,_tmpReportDate,_tmpTradeDate,_tmpMarketPlace,_tmpActivationDate);
            _result.add(_item_4);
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
   * Blocking count with the same WHERE clause and argument layout as getFilteredTrades; the two
   * must change together for the count to match the list length. Here positions fills the
   * reporterPosition list.
   */
  @Override
  public long getFilteredTradeCount(final String query, final Set<String> selectedTickers,
      final float minAggregatedVolume, final List<String> tradeInstruments,
      final List<String> tradeTypes, final List<String> positions,
      final boolean showOnlyFavorites) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // COUNT(id) replaces SELECT *, and the text search and flag slots keep the same positions 1 to
    // 5.
    _stringBuilder.append("SELECT COUNT(id) FROM bafin_trades WHERE (issuerTickerSymbol LIKE '%' || ");
    _stringBuilder.append("?");
    _stringBuilder.append(" || '%' OR issuerName LIKE '%' || ");
    _stringBuilder.append("?");
    _stringBuilder.append(" || '%' OR issuerIsin LIKE '%' || ");
    _stringBuilder.append("?");
    _stringBuilder.append(" || '%' OR reporterName LIKE '%' || ");
    _stringBuilder.append("?");
    _stringBuilder.append(" || '%') AND (");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 0 OR issuerTickerSymbol IN (");
    final int _inputSize = selectedTickers.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")) AND tradeInstrument IN (");
    final int _inputSize_1 = tradeInstruments.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") AND tradeType IN (");
    final int _inputSize_2 = tradeTypes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
    _stringBuilder.append(") AND reporterPosition IN (");
    final int _inputSize_3 = positions.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_3);
    _stringBuilder.append(") AND aggregatedVolume >= ");
    _stringBuilder.append("?");
    // No ORDER BY, since ordering cannot change a count.
    final String _sql = _stringBuilder.toString();
    // The argument count uses the same sum as in getFilteredTrades, so the 14-slot example holds
    // here too.
    final int _argCount = 5 + _inputSize + _inputSize_1 + _inputSize_2 + _inputSize_3 + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 2;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 3;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 4;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 5;
    _statement.bindLong(_argIndex, showOnlyFavorites ? 1 : 0);
    _argIndex = 6;
    for (String _item : selectedTickers) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    _argIndex = 6 + _inputSize;
    for (String _item_1 : tradeInstruments) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_1);
      }
      _argIndex++;
    }
    _argIndex = 6 + _inputSize + _inputSize_1;
    for (String _item_2 : tradeTypes) {
      if (_item_2 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_2);
      }
      _argIndex++;
    }
    _argIndex = 6 + _inputSize + _inputSize_1 + _inputSize_2;
    for (String _item_3 : positions) {
      if (_item_3 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_3);
      }
      _argIndex++;
    }
    _argIndex = 6 + _inputSize + _inputSize_1 + _inputSize_2 + _inputSize_3;
    _statement.bindDouble(_argIndex, minAggregatedVolume);
    // Runs at once on the calling thread, unlike the LiveData queries, and rejects a call made
    // from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        // An aggregate without GROUP BY always returns one row, so 0L covers only a cursor with no
        // rows.
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right after reading, because this statement is never kept for a rerun.
      _statement.release();
    }
  }

  /**
   * Buckets the trades of the last days by year and week, summing volume and counting rows per
   * bucket.
   */
  @Override
  public LiveData<List<InsiderActivity>> getTradesForMarket(final int days) {
    // '%Y-%W' yields keys like YYYY-WW, where the week number counts weeks that start on Monday.
    // No ORDER BY is given, so the order of the buckets is not fixed by the SQL.
    final String _sql = "SELECT strftime('%Y-%W', activationDate / 1000, 'unixepoch') AS groupedDateUnit, SUM(aggregatedVolume) AS totalVolume, COUNT(id) AS totalTrades FROM bafin_trades WHERE DATE(activationDate / 1000, 'unixepoch') >= DATE('now', '-' || ? || ' day') GROUP BY groupedDateUnit";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // days is widened to a long on binding; 30 becomes the modifier '-30 day'.
    _statement.bindLong(_argIndex, days);
    return __db.getInvalidationTracker().createLiveData(new String[] {"bafin_trades"}, false, new Callable<List<InsiderActivity>>() {
      @Override
      public List<InsiderActivity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Weeks with no trades produce no row, so callers see gaps rather than zero entries.
          final List<InsiderActivity> _result = new ArrayList<InsiderActivity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final InsiderActivity _item;
            final String _tmpGroupedDateUnit;
            if (_cursor.isNull(0)) {
              _tmpGroupedDateUnit = null;
            } else {
              _tmpGroupedDateUnit = _cursor.getString(0);
            }
            final double _tmpTotalVolume;
            _tmpTotalVolume = _cursor.getDouble(1);
            final long _tmpTotalTrades;
            _tmpTotalTrades = _cursor.getLong(2);
            // The constructor takes the count before the volume, the reverse of the SELECT order.
            _item = new InsiderActivity(_tmpGroupedDateUnit,_tmpTotalTrades,_tmpTotalVolume);
            _result.add(_item);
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
   * Buckets the trades of the last days by calendar month and returns them oldest first.
   */
  @Override
  public LiveData<List<InsiderActivity>> getTradesByMarket(final int days) {
    // '%Y-%m' yields zero-padded YYYY-MM keys, so ascending text order is also chronological
    // order.
    final String _sql = "SELECT strftime('%Y-%m', activationDate / 1000, 'unixepoch') AS groupedDateUnit, SUM(aggregatedVolume) AS totalVolume, COUNT(id) AS totalTrades FROM bafin_trades WHERE DATE(activationDate / 1000, 'unixepoch') >= DATE('now', '-' || ? || ' day') GROUP BY groupedDateUnit ORDER BY groupedDateUnit ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, days);
    return __db.getInvalidationTracker().createLiveData(new String[] {"bafin_trades"}, false, new Callable<List<InsiderActivity>>() {
      @Override
      public List<InsiderActivity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<InsiderActivity> _result = new ArrayList<InsiderActivity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final InsiderActivity _item;
            final String _tmpGroupedDateUnit;
            if (_cursor.isNull(0)) {
              _tmpGroupedDateUnit = null;
            } else {
              _tmpGroupedDateUnit = _cursor.getString(0);
            }
            final double _tmpTotalVolume;
            _tmpTotalVolume = _cursor.getDouble(1);
            final long _tmpTotalTrades;
            _tmpTotalTrades = _cursor.getLong(2);
            // The same InsiderActivity shape as the weekly query, only with month keys.
            _item = new InsiderActivity(_tmpGroupedDateUnit,_tmpTotalTrades,_tmpTotalVolume);
            _result.add(_item);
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
   * Buckets the trades of the last days by UTC calendar day.
   */
  @Override
  public LiveData<List<InsiderActivity>> getTradesByStatus(final int days) {
    // '%Y-%m-%d' gives one key per day; as in the weekly query there is no ORDER BY, and days
    // without trades are absent.
    final String _sql = "SELECT strftime('%Y-%m-%d', activationDate / 1000, 'unixepoch') AS groupedDateUnit, SUM(aggregatedVolume) AS totalVolume, COUNT(id) AS totalTrades FROM bafin_trades WHERE DATE(activationDate / 1000, 'unixepoch') >= DATE('now', '-' || ? || ' day') GROUP BY groupedDateUnit";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, days);
    return __db.getInvalidationTracker().createLiveData(new String[] {"bafin_trades"}, false, new Callable<List<InsiderActivity>>() {
      @Override
      public List<InsiderActivity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<InsiderActivity> _result = new ArrayList<InsiderActivity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final InsiderActivity _item;
            final String _tmpGroupedDateUnit;
            if (_cursor.isNull(0)) {
              _tmpGroupedDateUnit = null;
            } else {
              _tmpGroupedDateUnit = _cursor.getString(0);
            }
            final double _tmpTotalVolume;
            _tmpTotalVolume = _cursor.getDouble(1);
            final long _tmpTotalTrades;
            _tmpTotalTrades = _cursor.getLong(2);
            _item = new InsiderActivity(_tmpGroupedDateUnit,_tmpTotalTrades,_tmpTotalVolume);
            _result.add(_item);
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
   * Ranks issuers by net volume over the window, with sells counted negative.
   */
  @Override
  public LiveData<List<InsiderTopEntry>> getTradesForPeriod(final int days) {
    // An issuer with a BUY of 100 and a SELL of 30 scores 100 - 30 = 70. Rows of any other
    // tradeType are dropped, and ascending order with LIMIT 5 returns the five lowest net totals.
    final String _sql = "SELECT issuerName AS name, SUM(CASE WHEN tradeType = 'SELL' THEN -1 * aggregatedVolume ELSE aggregatedVolume END) AS totalVolume FROM bafin_trades WHERE DATE(activationDate / 1000, 'unixepoch') >= DATE('now', '-' || ? || ' day') AND (tradeType = 'SELL' OR tradeType = 'BUY') GROUP BY issuerName ORDER BY totalVolume COLLATE NOCASE ASC LIMIT 5";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, days);
    return __db.getInvalidationTracker().createLiveData(new String[] {"bafin_trades"}, false, new Callable<List<InsiderTopEntry>>() {
      @Override
      public List<InsiderTopEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<InsiderTopEntry> _result = new ArrayList<InsiderTopEntry>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final InsiderTopEntry _item;
            final String _tmpName;
            if (_cursor.isNull(0)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(0);
            }
            final double _tmpTotalVolume;
            // A net total can be negative here, unlike the gross sums in the other top-five
            // queries.
            _tmpTotalVolume = _cursor.getDouble(1);
            _item = new InsiderTopEntry(_tmpName,_tmpTotalVolume);
            _result.add(_item);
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
   * Same net-volume ranking as getTradesForPeriod, but descending, so the five issuers with the
   * highest net totals come first.
   */
  @Override
  public LiveData<List<InsiderTopEntry>> getTopNetBuys(final int days) {
    // Only the direction differs from the previous query; a change to the CASE or the window
    // should be applied to both.
    final String _sql = "SELECT issuerName AS name, SUM(CASE WHEN tradeType = 'SELL' THEN -1 * aggregatedVolume ELSE aggregatedVolume END) AS totalVolume FROM bafin_trades WHERE DATE(activationDate / 1000, 'unixepoch') >= DATE('now', '-' || ? || ' day') AND (tradeType = 'SELL' OR tradeType = 'BUY') GROUP BY issuerName ORDER BY totalVolume COLLATE NOCASE DESC LIMIT 5";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, days);
    return __db.getInvalidationTracker().createLiveData(new String[] {"bafin_trades"}, false, new Callable<List<InsiderTopEntry>>() {
      @Override
      public List<InsiderTopEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<InsiderTopEntry> _result = new ArrayList<InsiderTopEntry>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final InsiderTopEntry _item;
            final String _tmpName;
            if (_cursor.isNull(0)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(0);
            }
            final double _tmpTotalVolume;
            _tmpTotalVolume = _cursor.getDouble(1);
            _item = new InsiderTopEntry(_tmpName,_tmpTotalVolume);
            _result.add(_item);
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
   * Sums count and volume over all trades in the window whose type is in tradeTypes.
   */
  @Override
  public LiveData<TradeCountAndVolume> getTradeSummaryByType(final int days,
      final List<String> tradeTypes) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Without GROUP BY this aggregate always returns exactly one row, even when nothing matches.
    _stringBuilder.append("SELECT COUNT(id) AS totalTrades, SUM(aggregatedVolume) AS totalVolume FROM bafin_trades WHERE DATE(activationDate / 1000, 'unixepoch') >= DATE('now', '-' || ");
    _stringBuilder.append("?");
    _stringBuilder.append(" || ' day') AND tradeType IN (");
    // An empty tradeTypes list gives IN (), so nothing matches and the count is 0.
    final int _inputSize = tradeTypes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The trailing space ends the clause without adding a condition.
    _stringBuilder.append(") ");
    final String _sql = _stringBuilder.toString();
    // The day count is argument 1 and the types follow from 2, one per element.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, days);
    _argIndex = 2;
    for (String _item : tradeTypes) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"bafin_trades"}, false, new Callable<TradeCountAndVolume>() {
      @Override
      public TradeCountAndVolume call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final TradeCountAndVolume _result;
          // The row is always present, so this path produces the object and the null branch does
          // not run for this query.
          if (_cursor.moveToFirst()) {
            final long _tmpTotalTrades;
            _tmpTotalTrades = _cursor.getLong(0);
            final double _tmpTotalVolume;
            // With no matching trades SUM is NULL, which getDouble reads as 0.0, so the result is
            // a count of 0 with a volume of 0.0.
            _tmpTotalVolume = _cursor.getDouble(1);
            _result = new TradeCountAndVolume(_tmpTotalTrades,_tmpTotalVolume);
          } else {
            _result = null;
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
   * Top five issuers by gross volume in the window; every tradeType, buys and sells alike, adds
   * positively.
   */
  @Override
  public LiveData<List<InsiderTopEntry>> getTradesByTypeId(final int days) {
    // Rows with a NULL issuerName are grouped into a single entry whose name reads as null.
    final String _sql = "SELECT issuerName AS name, SUM(aggregatedVolume) AS totalVolume FROM bafin_trades WHERE DATE(activationDate / 1000, 'unixepoch') >= DATE('now', '-' || ? || ' day') GROUP BY issuerName ORDER BY totalVolume DESC LIMIT 5";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, days);
    return __db.getInvalidationTracker().createLiveData(new String[] {"bafin_trades"}, false, new Callable<List<InsiderTopEntry>>() {
      @Override
      public List<InsiderTopEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<InsiderTopEntry> _result = new ArrayList<InsiderTopEntry>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final InsiderTopEntry _item;
            final String _tmpName;
            if (_cursor.isNull(0)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(0);
            }
            final double _tmpTotalVolume;
            _tmpTotalVolume = _cursor.getDouble(1);
            _item = new InsiderTopEntry(_tmpName,_tmpTotalVolume);
            _result.add(_item);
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
   * Top five reporterName values by gross volume in the window, with all trade types added
   * together.
   */
  @Override
  public LiveData<List<InsiderTopEntry>> getTopReporters(final int days) {
    // Same shape as getTradesByTypeId but grouped by reporterName, so a reporter active across
    // several issuers is summed into one entry.
    final String _sql = "SELECT reporterName AS name, SUM(aggregatedVolume) AS totalVolume FROM bafin_trades WHERE DATE(activationDate / 1000, 'unixepoch') >= DATE('now', '-' || ? || ' day') GROUP BY reporterName ORDER BY totalVolume DESC LIMIT 5";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, days);
    return __db.getInvalidationTracker().createLiveData(new String[] {"bafin_trades"}, false, new Callable<List<InsiderTopEntry>>() {
      @Override
      public List<InsiderTopEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<InsiderTopEntry> _result = new ArrayList<InsiderTopEntry>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final InsiderTopEntry _item;
            final String _tmpName;
            if (_cursor.isNull(0)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(0);
            }
            final double _tmpTotalVolume;
            _tmpTotalVolume = _cursor.getDouble(1);
            _item = new InsiderTopEntry(_tmpName,_tmpTotalVolume);
            _result.add(_item);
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
   * Per tradeType in the list, the volume and number of trades in the window.
   */
  @Override
  public LiveData<List<InsiderSentiment>> getTradeCounts(final int days,
      final List<String> tradeTypes) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Only the types passed in are counted; a listed type with no trades in the window produces no
    // row.
    _stringBuilder.append("SELECT tradeType, SUM(aggregatedVolume) AS totalVolume, COUNT(id) AS totalTrades FROM bafin_trades WHERE DATE(activationDate / 1000, 'unixepoch') >= DATE('now', '-' || ");
    _stringBuilder.append("?");
    _stringBuilder.append(" || ' day') AND tradeType IN (");
    final int _inputSize = tradeTypes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // One row per distinct stored tradeType string that is also in the list.
    _stringBuilder.append(") GROUP BY tradeType");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Days first, then the types from index 2, matching their order in the SQL.
    _statement.bindLong(_argIndex, days);
    _argIndex = 2;
    for (String _item : tradeTypes) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"bafin_trades"}, false, new Callable<List<InsiderSentiment>>() {
      @Override
      public List<InsiderSentiment> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<InsiderSentiment> _result = new ArrayList<InsiderSentiment>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final InsiderSentiment _item;
            final String _tmpType;
            if (_cursor.isNull(0)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(0);
            }
            final double _tmpVolume;
            _tmpVolume = _cursor.getDouble(1);
            final long _tmpCount;
            _tmpCount = _cursor.getLong(2);
            // The constructor takes type, count, volume, while the SELECT returns type, volume,
            // count.
            _item = new InsiderSentiment(_tmpType,_tmpCount,_tmpVolume);
            _result.add(_item);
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

  // Observes the total number of stored trades.
  @Override
  public LiveData<Long> getLastTradeTime() {
    // COUNT(id) over the whole table; any write through insertTrades triggers a fresh count.
    final String _sql = "SELECT COUNT(id) FROM bafin_trades";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"bafin_trades"}, false, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          // An empty table still yields one row holding 0, so observers get 0 rather than null.
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
          } else {
            _result = null;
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
   * Blocking counterpart of getLastTradeTime, returning the same row count on the calling thread.
   */
  @Override
  public long getTradeCountSync() {
    final String _sql = "SELECT COUNT(id) FROM bafin_trades";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The same thread rule as the other blocking reads applies.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        // Reached only if the cursor has no row, which an ungrouped COUNT does not produce.
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Blocking list of one ticker's trades, newest activation first.
   */
  @Override
  public List<BafinTrade> getTradesSync(final String ticker) {
    final String _sql = "SELECT * FROM bafin_trades WHERE issuerTickerSymbol = ? ORDER BY activationDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null ticker binds NULL, and = NULL matches nothing, so the list comes back empty.
    if (ticker == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ticker);
    }
    // Asserted only after binding, just before the query runs on the calling thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIssuerName = CursorUtil.getColumnIndexOrThrow(_cursor, "issuerName");
      final int _cursorIndexOfIssuerBafinId = CursorUtil.getColumnIndexOrThrow(_cursor, "issuerBafinId");
      final int _cursorIndexOfIssuerIsin = CursorUtil.getColumnIndexOrThrow(_cursor, "issuerIsin");
      final int _cursorIndexOfIssuerTickerSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "issuerTickerSymbol");
      final int _cursorIndexOfReporterName = CursorUtil.getColumnIndexOrThrow(_cursor, "reporterName");
      final int _cursorIndexOfReporterPositionRaw = CursorUtil.getColumnIndexOrThrow(_cursor, "reporterPosition");
      final int _cursorIndexOfTradeInstrumentRaw = CursorUtil.getColumnIndexOrThrow(_cursor, "tradeInstrument");
      final int _cursorIndexOfTradeTypeRaw = CursorUtil.getColumnIndexOrThrow(_cursor, "tradeType");
      final int _cursorIndexOfAveragePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "averagePrice");
      final int _cursorIndexOfAggregatedVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "aggregatedVolume");
      final int _cursorIndexOfReportDate = CursorUtil.getColumnIndexOrThrow(_cursor, "reportDate");
      final int _cursorIndexOfTradeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tradeDate");
      final int _cursorIndexOfMarketPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "marketPlace");
      final int _cursorIndexOfActivationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "activationDate");
      // Rows are mapped exactly as in the LiveData list queries, but the cursor and the pooled
      // query are both closed before returning.
      final List<BafinTrade> _result = new ArrayList<BafinTrade>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BafinTrade _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpIssuerName;
        if (_cursor.isNull(_cursorIndexOfIssuerName)) {
          _tmpIssuerName = null;
        } else {
          _tmpIssuerName = _cursor.getString(_cursorIndexOfIssuerName);
        }
        final long _tmpIssuerBafinId;
        _tmpIssuerBafinId = _cursor.getLong(_cursorIndexOfIssuerBafinId);
        final String _tmpIssuerIsin;
        if (_cursor.isNull(_cursorIndexOfIssuerIsin)) {
          _tmpIssuerIsin = null;
        } else {
          _tmpIssuerIsin = _cursor.getString(_cursorIndexOfIssuerIsin);
        }
        final String _tmpIssuerTickerSymbol;
        if (_cursor.isNull(_cursorIndexOfIssuerTickerSymbol)) {
          _tmpIssuerTickerSymbol = null;
        } else {
          _tmpIssuerTickerSymbol = _cursor.getString(_cursorIndexOfIssuerTickerSymbol);
        }
        final String _tmpReporterName;
        if (_cursor.isNull(_cursorIndexOfReporterName)) {
          _tmpReporterName = null;
        } else {
          _tmpReporterName = _cursor.getString(_cursorIndexOfReporterName);
        }
        final String _tmpReporterPositionRaw;
        if (_cursor.isNull(_cursorIndexOfReporterPositionRaw)) {
          _tmpReporterPositionRaw = null;
        } else {
          _tmpReporterPositionRaw = _cursor.getString(_cursorIndexOfReporterPositionRaw);
        }
        final String _tmpTradeInstrumentRaw;
        if (_cursor.isNull(_cursorIndexOfTradeInstrumentRaw)) {
          _tmpTradeInstrumentRaw = null;
        } else {
          _tmpTradeInstrumentRaw = _cursor.getString(_cursorIndexOfTradeInstrumentRaw);
        }
        final String _tmpTradeTypeRaw;
        if (_cursor.isNull(_cursorIndexOfTradeTypeRaw)) {
          _tmpTradeTypeRaw = null;
        } else {
          _tmpTradeTypeRaw = _cursor.getString(_cursorIndexOfTradeTypeRaw);
        }
        final double _tmpAveragePrice;
        _tmpAveragePrice = _cursor.getDouble(_cursorIndexOfAveragePrice);
        final double _tmpAggregatedVolume;
        _tmpAggregatedVolume = _cursor.getDouble(_cursorIndexOfAggregatedVolume);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfReportDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfReportDate);
        }
        final Date _tmpReportDate;
        _tmpReportDate = __dateConverter.longToDate(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfTradeDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfTradeDate);
        }
        final Date _tmpTradeDate;
        _tmpTradeDate = __dateConverter.longToDate(_tmp_1);
        final String _tmpMarketPlace;
        if (_cursor.isNull(_cursorIndexOfMarketPlace)) {
          _tmpMarketPlace = null;
        } else {
          _tmpMarketPlace = _cursor.getString(_cursorIndexOfMarketPlace);
        }
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfActivationDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfActivationDate);
        }
        final Date _tmpActivationDate;
        _tmpActivationDate = __dateConverter.longToDate(_tmp_2);
        _item = new BafinTrade(_tmpId,_tmpIssuerName,_tmpIssuerBafinId,_tmpIssuerIsin,_tmpIssuerTickerSymbol,_tmpReporterName,_tmpReporterPositionRaw,_tmpTradeInstrumentRaw,_tmpTradeTypeRaw,_tmpAveragePrice,_tmpAggregatedVolume,_tmpReportDate,_tmpTradeDate,_tmpMarketPlace,_tmpActivationDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing in finally returns the pooled query even when mapping a row throws.
      _statement.release();
    }
  }

  /**
   * Returns an empty list: the only converter in use is the one created in this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

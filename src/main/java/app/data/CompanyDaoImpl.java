/*
 * Implements the company DAO for table_companies, which holds a ticker, an issuer name and a
 * country stored as converted text. Writes go through one insertion adapter inside a transaction.
 * Each read builds a prepared statement once, binds its arguments, and hands a Callable to the
 * invalidation tracker. The tracker reruns that Callable and pushes a fresh list to the returned
 * LiveData whenever table_companies changes. Each row is turned back into a FavoritesEntry, and
 * the country is rebuilt by the same Converters instance that is used when writing.
 */
package app.data;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.stockdata.Country;
import app.stockdata.FavoritesEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

public final class CompanyDaoImpl implements CompanyDao {
  private final RoomDatabase __db;

  /**
   * Reused for every insert. Its SQL uses INSERT OR REPLACE, so a row that collides on a unique
   * key of table_companies overwrites the stored row instead of failing.
   */
  private final EntityInsertionAdapter<FavoritesEntry> __insertionAdapterOfFavoritesEntry;

  /**
   * Turns a Country into the text stored in the country column and back. One instance serves both
   * insert binding and row reading.
   */
  private final Converters __converters = new Converters();

  public CompanyDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoritesEntry = new EntityInsertionAdapter<FavoritesEntry>(__db) {
      @NonNull
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `table_companies` (`tickerSymbol`,`issuerName`,`country`) VALUES (?,?,?)";
      }

      @Override
      public void bind(@NonNull SupportSQLiteStatement stmt, @NonNull FavoritesEntry value) {
        // Placeholders 1 to 3 follow the column order in createQuery. A null field is bound as SQL
        // NULL rather than passed to bindString.
        if (value.getTicker() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTicker());
        }
        if (value.getIssuerName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIssuerName());
        }
        // The country is converted before binding, and a null conversion result is stored as NULL.
        final String _tmp = __converters.countryToJson(value.getCountry());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
      }
    };
  }

  @Override
  @NonNull
  public LiveData<List<FavoritesEntry>> searchCompanies(@NonNull final String query) {
    // An empty query makes the first condition true, so every row is returned. Otherwise the text
    // is matched as a substring of ticker or issuer name: 'ap' becomes '%ap%' and matches both
    // AAPL and Apple Inc., since SQLite LIKE ignores ASCII case. Results are sorted by issuer name
    // without regard to case.
    final String _sql = "SELECT * FROM table_companies WHERE (? = '' OR tickerSymbol LIKE '%' || ? || '%' OR issuerName LIKE '%' || ? || '%') ORDER BY issuerName COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // The same query string is bound to all three placeholders, because the SQL uses it three
    // times.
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
    // The statement is bound once here and reused on every rerun. Naming table_companies makes the
    // tracker rerun the Callable after writes to that table, and false means the query is not
    // wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"table_companies"}, false, new Callable<List<FavoritesEntry>>() {
      @Override
      @Nullable
      public List<FavoritesEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name once per run, before the loop. A missing column
          // throws instead of reading the wrong field.
          final int _cursorIndexOfTicker = CursorUtil.getColumnIndexOrThrow(_cursor, "tickerSymbol");
          final int _cursorIndexOfIssuerName = CursorUtil.getColumnIndexOrThrow(_cursor, "issuerName");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          // The list is presized to the row count, and no matching rows give an empty list, not
          // null.
          final List<FavoritesEntry> _result = new ArrayList<FavoritesEntry>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FavoritesEntry _item;
            final String _tmpTicker;
            if (_cursor.isNull(_cursorIndexOfTicker)) {
              _tmpTicker = null;
            } else {
              _tmpTicker = _cursor.getString(_cursorIndexOfTicker);
            }
            final String _tmpIssuerName;
            if (_cursor.isNull(_cursorIndexOfIssuerName)) {
              _tmpIssuerName = null;
            } else {
              _tmpIssuerName = _cursor.getString(_cursorIndexOfIssuerName);
            }
            final Country _tmpCountry;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCountry);
            }
            // The converter receives the raw text even when it is null, so it decides what Country
            // a NULL column becomes.
            _tmpCountry = __converters.jsonToCountry(_tmp);
            _item = new FavoritesEntry(_tmpTicker,_tmpIssuerName,_tmpCountry);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a conversion throws. The statement stays
          // open for later reruns.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement outlives each query run, so it is released only when this Callable is
        // finalized.
        _statement.release();
      }
    });
  }

  @Override
  public void insertCompanies(@NonNull final List<FavoritesEntry> companies) {
    // Room rejects this blocking call inside a suspending transaction. The whole list is written
    // in one transaction. If any row throws, endTransaction runs without setTransactionSuccessful
    // and the whole batch is rolled back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavoritesEntry.insert(companies);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  @NonNull
  public LiveData<List<FavoritesEntry>> getCompaniesByExchanges(@NonNull final Set<String> germany,
      @NonNull final Set<String> usa) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Builds one IN list per set. For example, germany {SAP, BMW} and usa {AAPL} give 'IN (?,?)'
    // and 'IN (?)', which is three arguments in all.
    _stringBuilder.append("SELECT * FROM table_companies WHERE (country = 'GERMANY' AND tickerSymbol IN (");
    final int _inputSize = germany.size();
    // An empty set appends no placeholders, and SQLite treats the resulting empty IN list as
    // matching no rows.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")) OR (country = 'USA' AND tickerSymbol IN (");
    final int _inputSize_1 = usa.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")) ORDER BY issuerName COLLATE NOCASE ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // German tickers fill arguments 1 to size in the set's iteration order. The index is then set
    // to 1 + size so the US tickers follow them; in the example above, AAPL goes to argument 3.
    int _argIndex = 1;
    for (String _item : germany) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    _argIndex = 1 + _inputSize;
    for (String _item_1 : usa) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_1);
      }
      _argIndex++;
    }
    // Reruns after changes to table_companies and maps rows the same way searchCompanies does.
    return __db.getInvalidationTracker().createLiveData(new String[]{"table_companies"}, false, new Callable<List<FavoritesEntry>>() {
      @Override
      @Nullable
      public List<FavoritesEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTicker = CursorUtil.getColumnIndexOrThrow(_cursor, "tickerSymbol");
          final int _cursorIndexOfIssuerName = CursorUtil.getColumnIndexOrThrow(_cursor, "issuerName");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final List<FavoritesEntry> _result = new ArrayList<FavoritesEntry>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FavoritesEntry _item_2;
            final String _tmpTicker;
            if (_cursor.isNull(_cursorIndexOfTicker)) {
              _tmpTicker = null;
            } else {
              _tmpTicker = _cursor.getString(_cursorIndexOfTicker);
            }
            final String _tmpIssuerName;
            if (_cursor.isNull(_cursorIndexOfIssuerName)) {
              _tmpIssuerName = null;
            } else {
              _tmpIssuerName = _cursor.getString(_cursorIndexOfIssuerName);
            }
            final Country _tmpCountry;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCountry);
            }
            _tmpCountry = __converters.jsonToCountry(_tmp);
            _item_2 = new FavoritesEntry(_tmpTicker,_tmpIssuerName,_tmpCountry);
            _result.add(_item_2);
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
   * No converter classes are listed here; Converters is instantiated directly as a field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

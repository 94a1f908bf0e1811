/*
 * Persists filings, their reporters, trades, footnotes, footnote-to-trade links and per-ticker
 * related-trade snapshots in SQLite through Room, and reads them back either once or as LiveData.
 * The constructor builds one INSERT OR REPLACE adapter per table and five shared DELETE
 * statements. Every later call reuses these together with a single Converters instance, which
 * turns dates, instruments, transaction codes and related-trade maps into column values and back.
 * Each write method wraps its work in a transaction, so a batch commits whole or not at all.
 * Observing methods bind their arguments once and hand Room a callable that re-runs the query
 * whenever a listed table changes. Filing lists are built in two passes: the filing rows are read
 * first, then the reporter and trade rows for the collected filingIds are fetched in bulk and
 * attached to each filing.
 */
package app.data;

import static androidx.room.RoomSQLiteQuery.acquire;
import static androidx.room.util.CursorUtil.getColumnIndex;
import static androidx.room.util.CursorUtil.getColumnIndexOrThrow;
import static androidx.room.util.DBUtil.query;
import static androidx.room.util.StringUtil.appendPlaceholders;
import static androidx.room.util.StringUtil.newStringBuilder;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.stockdata.FavoritesLastTrade;
import app.stockdata.FavoritesTradeCount;
import app.stockdata.Filing;
import app.stockdata.FilingWithData;
import app.stockdata.FilingsRawUpdate;
import app.stockdata.Footnote;
import app.stockdata.FootnoteToTrade;
import app.stockdata.FootnoteWithFields;
import app.stockdata.RelatedTrades;
import app.stockdata.ReporterMapping;
import app.stockdata.Trade;
import app.stockdata.TransactionCode;
import app.ui.ChartDataMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Implements FilingsDao over one RoomDatabase. All fields are set once in the constructor and
 * shared by every call, so the adapters, shared statements and converter are the only state kept
 * between calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FilingDaoImpl implements FilingsDao {
  // The database whose transactions wrap every write here and whose invalidation tracker re-runs
  // the LiveData queries after writes to the tables they list.
  private final RoomDatabase __db;

  // Binds a Filing into the nine placeholders of its INSERT statement, in the order of that
  // statement's column list.
  private final EntityInsertionAdapter<Filing> __insertionAdapterOfFiling;

  // Binds a ReporterMapping into reporter_to_trades, storing its four role flags as 1 or 0.
  private final EntityInsertionAdapter<ReporterMapping> __insertionAdapterOfReporterMapping;

  // Binds all nineteen Trade columns, passing the instrument and transaction code through the
  // converter as text.
  private final EntityInsertionAdapter<Trade> __insertionAdapterOfTrade;

  // Binds Footnote rows into the footnotes table by id, filing and text.
  private final EntityInsertionAdapter<Footnote> __insertionAdapterOfFootnote;

  // Binds the rows that link a footnote id to a trade id and a field name.
  private final EntityInsertionAdapter<FootnoteToTrade> __insertionAdapterOfFootnoteToTrade;

  // Binds one RelatedTrades snapshot, serialising its chart map to text through the converter.
  private final EntityInsertionAdapter<RelatedTrades> __insertionAdapterOfRelatedTrades;

  // Shared by every bind and read here. dateToLong yields a nullable Long, which is why each date
  // column is bound or read through a null check.
  private final Converters __converters = new Converters();

  // Deletes filings by accept day. It holds one placeholder for the number of days, bound in
  // deleteOlderThan.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOldFilings;

  // Deletes rows of trades whose filingId no longer appears in filing. It is run by vacuum().
  private final SharedSQLiteStatement __preparedStmtOfDeleteOrphanRelatedTrades;

  // Deletes footnotes whose filingId no longer appears in filing. It is run by optimize().
  private final SharedSQLiteStatement __preparedStmtOfDeleteOrphanFootnotes;

  // Deletes footnote_to_trades rows whose tradeId no longer appears in trades. It is run by
  // clearAll().
  private final SharedSQLiteStatement __preparedStmtOfDeleteOrphanFootnoteToTrades;

  // Deletes reporter_to_trades rows whose filingId no longer appears in filing. It is run by
  // deleteAllFilings().
  private final SharedSQLiteStatement __preparedStmtOfDeleteOrphanReporters;

  // Only creates the adapter and statement objects. Their SQL is compiled when a statement is
  // first acquired, so building this object runs no query.
  public FilingDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFiling = new EntityInsertionAdapter<Filing>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that conflicts on a unique or primary key is removed and the new
        // one inserted. Re-inserting the same filing therefore overwrites all nine columns, and
        // turns to NULL any column the new entity leaves null.
        return "INSERT OR REPLACE INTO `filing` (`filingId`,`form`,`issuer`,`ticker_symbol`,`report_date`,`filing_date`,`original_filing_date`,`accept_date`,`remarks`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Filing entity) {
        // Each nullable String is bound as SQL NULL when absent, because bindString on the
        // platform statement rejects a null value.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getForm() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getForm());
        }
        if (entity.getIssuer() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getIssuer());
        }
        if (entity.getTickerSymbol() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTickerSymbol());
        }
        // A null date becomes NULL in the column. The delete and day-count queries divide
        // accept_date by 1000 before treating it as unix seconds, so they read these columns as
        // epoch milliseconds.
        final Long _tmpReportDate = __converters.dateToLong(entity.getReportDate());
        if (_tmpReportDate == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmpReportDate);
        }
        final Long _tmpFilingDate = __converters.dateToLong(entity.getFilingDate());
        if (_tmpFilingDate == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmpFilingDate);
        }
        final Long _tmpOriginalFilingDate = __converters.dateToLong(entity.getOriginalFilingDate());
        if (_tmpOriginalFilingDate == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmpOriginalFilingDate);
        }
        final Long _tmpAcceptDate = __converters.dateToLong(entity.getAcceptDate());
        if (_tmpAcceptDate == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmpAcceptDate);
        }
        if (entity.getRemarks() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getRemarks());
        }
      }
    };
    this.__insertionAdapterOfReporterMapping = new EntityInsertionAdapter<ReporterMapping>(__db) {
      @Override
      public String createQuery() {
        // Same replace-on-conflict rule as filings. Re-sending a reporter row for an existing key
        // overwrites its name, title and flags.
        return "INSERT OR REPLACE INTO `reporter_to_trades` (`cik`,`filingId`,`reporterName`,`isDirector`,`isOfficer`,`officerTitle`,`isTenPercentOwner`,`isOtherRelationship`,`otherRelationshipTitle`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ReporterMapping entity) {
        if (entity.getCik() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getCik());
        }
        if (entity.getFilingId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getFilingId());
        }
        if (entity.getReporterName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getReporterName());
        }
        // The flags are stored as 0 or 1. The filtered queries compare them with isDirector >= ?
        // and the like, so a bound minimum of 0 admits every row, 1 admits only flagged rows, and
        // 2 admits none.
        final int _tmp = entity.isDirector() ? 1 : 0;
        statement.bindLong(4, (long) _tmp);
        final int _tmp_1 = entity.isOfficer() ? 1 : 0;
        statement.bindLong(5, (long) _tmp_1);
        if (entity.getOfficerTitle() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getOfficerTitle());
        }
        final int _tmp_2 = entity.isTenPercentOwner() ? 1 : 0;
        statement.bindLong(7, (long) _tmp_2);
        final int _tmp_3 = entity.isOtherRelationship() ? 1 : 0;
        statement.bindLong(8, (long) _tmp_3);
        if (entity.getOtherRelationshipTitle() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getOtherRelationshipTitle());
        }
      }
    };
    this.__insertionAdapterOfTrade = new EntityInsertionAdapter<Trade>(__db) {
      @Override
      public String createQuery() {
        // The column names must match the read paths in observeTrade and the trade relation fetch
        // exactly, including the spellings exersibleDate and titleUnderlayingSecurity.
        return "INSERT OR REPLACE INTO `trades` (`tradeId`,`instrument`,`filingId`,`title`,`transactionDate`,`deemedExecutionDate`,`transactionCode`,`equitySwapInvolved`,`amount`,`adFlag`,`price`,`directOwnership`,`natureOfOwnership`,`amountOwnedAfterTransaction`,`conversionPrice`,`exersibleDate`,`expirationDate`,`titleUnderlayingSecurity`,`amountUnderlayingSecurity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Trade entity) {
        // tradeId is a primitive, so it is always bound as a number and is never NULL.
        statement.bindLong(1, entity.getTradeId());
        // The instrument is stored as the text from instrumentToJson. The filtered queries compare
        // trades.instrument with the assetType argument as plain text, so that argument must equal
        // this stored form to match.
        final String _tmp = __converters.instrumentToJson(entity.getInstrument());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        if (entity.getFilingId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getFilingId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTitle());
        }
        final Long _tmpTransactionDate = __converters.dateToLong(entity.getTransactionDate());
        if (_tmpTransactionDate == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmpTransactionDate);
        }
        final Long _tmpDeemedExecutionDate = __converters.dateToLong(entity.getDeemedExecutionDate());
        if (_tmpDeemedExecutionDate == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmpDeemedExecutionDate);
        }
        // The transaction code is stored as text, and observeTrade and the trade fetch read it
        // back through jsonToEdgarCode.
        final String _tmp_1 = __converters.edgarCodeToJson(entity.getTransactionCode());
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_1);
        }
        final int _tmp_2 = entity.isEquitySwapInvolved() ? 1 : 0;
        statement.bindLong(8, (long) _tmp_2);
        // amount and price are primitives and so never NULL. The HAVING clause of the filtered
        // queries multiplies exactly these two columns.
        statement.bindLong(9, entity.getAmount());
        if (entity.getAdFlag() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getAdFlag());
        }
        // The price is bound as a double. A trade with price 0 adds nothing to the value sum in
        // the filtered queries, whatever its amount.
        statement.bindDouble(11, entity.getPrice());
        if (entity.getDirectOwnership() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getDirectOwnership());
        }
        if (entity.getNatureOfOwnership() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getNatureOfOwnership());
        }
        statement.bindLong(14, entity.getAmountOwnedAfterTransaction());
        // conversionPrice is boxed, so an absent value is stored as NULL rather than as 0.
        if (entity.getConversionPrice() == null) {
          statement.bindNull(15);
        } else {
          statement.bindDouble(15, entity.getConversionPrice());
        }
        final Long _tmpExersibleDate = __converters.dateToLong(entity.getExersibleDate());
        if (_tmpExersibleDate == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmpExersibleDate);
        }
        final Long _tmpExpirationDate = __converters.dateToLong(entity.getExpirationDate());
        if (_tmpExpirationDate == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, _tmpExpirationDate);
        }
        if (entity.getTitleUnderlyingSecurity() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getTitleUnderlyingSecurity());
        }
        // The underlying amount is a boxed Long. It stays NULL when absent, and the read paths
        // return it as null rather than 0.
        if (entity.getAmountUnderlyingSecurity() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.getAmountUnderlyingSecurity());
        }
      }
    };
    this.__insertionAdapterOfFootnote = new EntityInsertionAdapter<Footnote>(__db) {
      @Override
      public String createQuery() {
        // Footnotes are keyed by footnoteId and carry the filingId that the orphan delete and
        // observeFilingsByTicker join on.
        return "INSERT OR REPLACE INTO `footnotes` (`footnoteId`,`filingId`,`text`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Footnote entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getFilingId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getFilingId());
        }
        if (entity.getText() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getText());
        }
      }
    };
    this.__insertionAdapterOfFootnoteToTrade = new EntityInsertionAdapter<FootnoteToTrade>(__db) {
      @Override
      public String createQuery() {
        // Each row ties one footnote to one trade and names the field the footnote applies to.
        // observeFilingsByTicker orders its results by footnoteId, then field.
        return "INSERT OR REPLACE INTO `footnote_to_trades` (`footnoteId`,`tradeId`,`field`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FootnoteToTrade entity) {
        if (entity.getFootnoteId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getFootnoteId());
        }
        statement.bindLong(2, entity.getTradeId());
        if (entity.getField() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getField());
        }
      }
    };
    this.__insertionAdapterOfRelatedTrades = new EntityInsertionAdapter<RelatedTrades>(__db) {
      @Override
      public String createQuery() {
        // One snapshot per ticker_symbol. getRelatedTrades reads it back whole, and
        // getLatestTimestamp reads only its lastUpdate.
        return "INSERT OR REPLACE INTO `related_trades` (`ticker_symbol`,`lastUpdate`,`relatedTrades`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, RelatedTrades entity) {
        if (entity.getTickerSymbol() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getTickerSymbol());
        }
        // lastUpdate is a primitive long and always bound. A null from getLatestTimestamp
        // therefore comes from a missing row, not from this column.
        statement.bindLong(2, entity.getLastUpdate());
        // The chart map is written as text from relatedTradesToJson. A null result is stored as
        // NULL, and reading hands that null to jsonToRelatedTrades.
        final String _tmp = __converters.relatedTradesToJson(entity.getRelatedTrades());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteOldFilings = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The bound day count is spliced into a date modifier. With 30 it becomes '-30 day', and a
        // filing is deleted when its accept day, taken in UTC from milliseconds, falls before
        // today minus 30 days. A NULL accept_date makes the comparison NULL, so that row is kept.
        return "DELETE FROM filing WHERE DATE(accept_date / 1000, 'unixepoch') < date('now','-' || ? || ' day')";
      }
    };
    this.__preparedStmtOfDeleteOrphanRelatedTrades = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Filings are removed first, by the statement above. This one then removes the trades left
        // pointing at filing ids that no longer exist.
        return "DELETE FROM trades WHERE filingId NOT IN (SELECT DISTINCT filingId FROM filing)";
      }
    };
    this.__preparedStmtOfDeleteOrphanFootnotes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Uses the same filingId test as the trade purge, applied to footnote rows.
        return "DELETE FROM footnotes WHERE filingId NOT IN (SELECT DISTINCT filingId FROM filing)";
      }
    };
    this.__preparedStmtOfDeleteOrphanFootnoteToTrades = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Tests against trades, not filing. Links only become orphans here once the trades they
        // point to have been removed by the trade purge.
        return "DELETE FROM footnote_to_trades WHERE tradeId NOT IN (SELECT DISTINCT tradeId FROM trades)";
      }
    };
    this.__preparedStmtOfDeleteOrphanReporters = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same filingId test, applied to reporter rows. Filings themselves are untouched.
        return "DELETE FROM reporter_to_trades WHERE filingId NOT IN (SELECT DISTINCT filingId FROM filing)";
      }
    };
  }

  // Returns an empty list because the only converter used is the Converters instance this class
  // creates itself.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertDetails(final List<Filing> filings) {
    // Fails fast when the caller is inside a suspending Room transaction, since this call blocks
    // the calling thread.
    __db.assertNotSuspendingTransaction();
    // If any row of the list fails, setTransactionSuccessful is skipped and endTransaction rolls
    // back the whole list. An empty list commits a transaction that wrote nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFiling.insert(filings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertTransactions(final List<ReporterMapping> filerData) {
    // Same transaction pattern as insertDetails, writing ReporterMapping rows into
    // reporter_to_trades.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfReporterMapping.insert(filerData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertInstruments(final List<Trade> instruments) {
    // Writes Trade rows into trades under one transaction. A trade that matches an existing key
    // replaces it in full.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTrade.insert(instruments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertTradeSummaries(final List<Footnote> footnotes) {
    // Writes Footnote rows into the footnotes table, whatever the method name suggests, under one
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFootnote.insert(footnotes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertFilingTrades(final List<FootnoteToTrade> transactionFootnotes) {
    // Writes FootnoteToTrade link rows into footnote_to_trades under one transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFootnoteToTrade.insert(transactionFootnotes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertRelatedTrades(final RelatedTrades relatedTrades) {
    // Writes a single RelatedTrades snapshot. A snapshot with a conflicting key replaces the
    // earlier one in full.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRelatedTrades.insert(relatedTrades);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the interface's default implementation inside a transaction.
  @Override
  public void insertRawUpdate(final FilingsRawUpdate update) {
    // Because the default body runs inside this transaction, any writes it makes commit together,
    // or are all rolled back if it throws before setTransactionSuccessful.
    __db.beginTransaction();
    try {
      FilingsDao.DefaultImpls.insertRawUpdate(FilingDaoImpl.this, update);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the interface's default implementation inside a transaction.
  @Override
  public void cleanUp() {
    // Whatever deletes the default body issues share this one transaction, so a failure partway
    // leaves every table as it was before the call.
    __db.beginTransaction();
    try {
      FilingsDao.DefaultImpls.cleanUp(FilingDaoImpl.this);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteOlderThan(final int daysOld) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction opens. release in the
    // finally block hands it back even when the delete throws, so the next caller can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldFilings.acquire();
    int _argIndex = 1;
    // For example, daysOld 7 deletes filings accepted before the UTC date seven days ago. 0
    // deletes those accepted before today, and a negative value produces a '--N day' modifier.
    _stmt.bindLong(_argIndex, daysOld);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after endTransaction, so the statement is never returned to the pool while
      // its transaction is still open.
      __preparedStmtOfDeleteOldFilings.release(_stmt);
    }
  }

  @Override
  public void vacuum() {
    __db.assertNotSuspendingTransaction();
    // Deletes the trades whose filingId is missing from filing; it does not run SQLite VACUUM.
    // Running it after deleteOlderThan removes the trades of the filings that call deleted.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOrphanRelatedTrades.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOrphanRelatedTrades.release(_stmt);
    }
  }

  @Override
  public void optimize() {
    __db.assertNotSuspendingTransaction();
    // Deletes the footnotes whose filingId is missing from filing. Like the trade purge, it only
    // finds rows once their filings are gone.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOrphanFootnotes.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOrphanFootnotes.release(_stmt);
    }
  }

  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    // Deletes footnote_to_trades rows whose tradeId is missing from trades, not every row. It only
    // catches links of removed trades when vacuum() has already run.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOrphanFootnoteToTrades.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOrphanFootnoteToTrades.release(_stmt);
    }
  }

  @Override
  public void deleteAllFilings() {
    __db.assertNotSuspendingTransaction();
    // Deletes only the reporter_to_trades rows whose filing is gone. Filing rows and reporters of
    // live filings stay.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOrphanReporters.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOrphanReporters.release(_stmt);
    }
  }

  @Override
  public LiveData<RelatedTrades> getRelatedTrades(final String tickerSymbol) {
    // The statement is bound once here. Room runs the callable on its background executor while
    // the LiveData is active, and again after each write to related_trades.
    final String _sql = "SELECT * FROM related_trades WHERE ticker_symbol = ?";
    final RoomSQLiteQuery _statement = acquire(_sql, 1);
    int _argIndex = 1;
    if (tickerSymbol == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tickerSymbol);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"related_trades"}, false,
        new Callable<RelatedTrades>() {
      @Override
      public RelatedTrades call() throws Exception {
        // Each run opens a new cursor on the same bound statement and closes it in finally.
        // Repeated runs therefore leave no cursor open.
        final Cursor _cursor = query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTickerSymbol = getColumnIndexOrThrow(_cursor, "ticker_symbol");
          final int _cursorIndexOfLastUpdate = getColumnIndexOrThrow(_cursor, "lastUpdate");
          final int _cursorIndexOfRelatedTrades = getColumnIndexOrThrow(_cursor, "relatedTrades");
          final RelatedTrades _result;
          // Only the first matching row is used. When no snapshot exists for the ticker, the
          // LiveData emits null.
          if (_cursor.moveToFirst()) {
            final String _tmpTickerSymbol;
            if (_cursor.isNull(_cursorIndexOfTickerSymbol)) {
              _tmpTickerSymbol = null;
            } else {
              _tmpTickerSymbol = _cursor.getString(_cursorIndexOfTickerSymbol);
            }
            final long _tmpLastUpdate;
            _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
            final String _tmpRelatedTrades;
            if (_cursor.isNull(_cursorIndexOfRelatedTrades)) {
              _tmpRelatedTrades = null;
            } else {
              _tmpRelatedTrades = _cursor.getString(_cursorIndexOfRelatedTrades);
            }
            // A NULL relatedTrades column reaches the converter as null, and what comes back is
            // passed straight into the RelatedTrades constructor.
            final ChartDataMap<Date, TradeRepository.TradeAction> _tmpRelatedTrades_1 =
                __converters.jsonToRelatedTrades(_tmpRelatedTrades);
            _result = new RelatedTrades(_tmpTickerSymbol, _tmpLastUpdate, _tmpRelatedTrades_1);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query can only go back to the pool once the LiveData's callable is
      // garbage-collected. Until then the LiveData may re-run it any number of times.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Trade> observeTrade(final long tradeId) {
    // LIMIT 1 on the tradeId lookup. The LiveData emits null while no such trade exists and
    // re-queries after any write to trades.
    final String _sql = "SELECT * FROM trades WHERE tradeId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tradeId);
    return __db.getInvalidationTracker().createLiveData(new String[] {"trades"}, false,
        new Callable<Trade>() {
      @Override
      public Trade call() throws Exception {
        final Cursor _cursor = query(__db, _statement, false, null);
        try {
          // SELECT * gives no fixed column order, so each position is looked up by name. A renamed
          // column throws here instead of silently reading the wrong field.
          final int _cursorIndexOfTradeId = getColumnIndexOrThrow(_cursor, "tradeId");
          final int _cursorIndexOfInstrument = getColumnIndexOrThrow(_cursor, "instrument");
          final int _cursorIndexOfFilingId = getColumnIndexOrThrow(_cursor, "filingId");
          final int _cursorIndexOfTitle = getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfTransactionDate = getColumnIndexOrThrow(_cursor, "transactionDate");
          final int _cursorIndexOfDeemedExecutionDate = getColumnIndexOrThrow(_cursor,
              "deemedExecutionDate");
          final int _cursorIndexOfTransactionCode = getColumnIndexOrThrow(_cursor, "transactionCode");
          final int _cursorIndexOfEquitySwapInvolved = getColumnIndexOrThrow(_cursor,
              "equitySwapInvolved");
          final int _cursorIndexOfAmount = getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfAdFlag = getColumnIndexOrThrow(_cursor, "adFlag");
          final int _cursorIndexOfPrice = getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfDirectOwnership = getColumnIndexOrThrow(_cursor, "directOwnership");
          final int _cursorIndexOfNatureOfOwnership = getColumnIndexOrThrow(_cursor,
              "natureOfOwnership");
          final int _cursorIndexOfAmountOwnedAfterTransaction = getColumnIndexOrThrow(_cursor,
              "amountOwnedAfterTransaction");
          final int _cursorIndexOfConversionPrice = getColumnIndexOrThrow(_cursor, "conversionPrice");
          final int _cursorIndexOfExersibleDate = getColumnIndexOrThrow(_cursor, "exersibleDate");
          final int _cursorIndexOfExpirationDate = getColumnIndexOrThrow(_cursor, "expirationDate");
          // The stored column names keep the spelling used in the INSERT statement, while the Java
          // locals use the other spelling.
          final int _cursorIndexOfTitleUnderlyingSecurity = getColumnIndexOrThrow(_cursor,
              "titleUnderlayingSecurity");
          final int _cursorIndexOfAmountUnderlyingSecurity = getColumnIndexOrThrow(_cursor,
              "amountUnderlayingSecurity");
          final Trade _result;
          if (_cursor.moveToFirst()) {
            final long _tmpTradeId;
            _tmpTradeId = _cursor.getLong(_cursorIndexOfTradeId);
            final Trade.AssetType _tmpInstrument;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfInstrument)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfInstrument);
            }
            // A NULL instrument column is passed to the converter as null rather than skipped.
            _tmpInstrument = __converters.jsonToInstrument(_tmp);
            final String _tmpFilingId;
            if (_cursor.isNull(_cursorIndexOfFilingId)) {
              _tmpFilingId = null;
            } else {
              _tmpFilingId = _cursor.getString(_cursorIndexOfFilingId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTransactionDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfTransactionDate);
            }
            final Date _tmpTransactionDate = __converters.longToDate(_tmp_1);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDeemedExecutionDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfDeemedExecutionDate);
            }
            final Date _tmpDeemedExecutionDate = __converters.longToDate(_tmp_2);
            final TransactionCode _tmpTransactionCode;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfTransactionCode)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfTransactionCode);
            }
            _tmpTransactionCode = __converters.jsonToEdgarCode(_tmp_3);
            final boolean _tmpEquitySwapInvolved;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfEquitySwapInvolved);
            // Any nonzero stored value reads back as true, matching the 1 or 0 written by the
            // adapter.
            _tmpEquitySwapInvolved = _tmp_4 != 0;
            final long _tmpAmount;
            _tmpAmount = _cursor.getLong(_cursorIndexOfAmount);
            final String _tmpAdFlag;
            if (_cursor.isNull(_cursorIndexOfAdFlag)) {
              _tmpAdFlag = null;
            } else {
              _tmpAdFlag = _cursor.getString(_cursorIndexOfAdFlag);
            }
            final double _tmpPrice;
            _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            final String _tmpDirectOwnership;
            if (_cursor.isNull(_cursorIndexOfDirectOwnership)) {
              _tmpDirectOwnership = null;
            } else {
              _tmpDirectOwnership = _cursor.getString(_cursorIndexOfDirectOwnership);
            }
            final String _tmpNatureOfOwnership;
            if (_cursor.isNull(_cursorIndexOfNatureOfOwnership)) {
              _tmpNatureOfOwnership = null;
            } else {
              _tmpNatureOfOwnership = _cursor.getString(_cursorIndexOfNatureOfOwnership);
            }
            final long _tmpAmountOwnedAfterTransaction;
            // Read with getLong and no null check. This matches the primitive binding on insert,
            // where the column is never NULL.
            _tmpAmountOwnedAfterTransaction = _cursor.getLong(_cursorIndexOfAmountOwnedAfterTransaction);
            final Double _tmpConversionPrice;
            if (_cursor.isNull(_cursorIndexOfConversionPrice)) {
              _tmpConversionPrice = null;
            } else {
              // conversionPrice keeps NULL as null. Reading it with getDouble alone would turn
              // NULL into 0.0.
              _tmpConversionPrice = _cursor.getDouble(_cursorIndexOfConversionPrice);
            }
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfExersibleDate)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfExersibleDate);
            }
            final Date _tmpExersibleDate = __converters.longToDate(_tmp_5);
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfExpirationDate);
            }
            final Date _tmpExpirationDate = __converters.longToDate(_tmp_6);
            final String _tmpTitleUnderlyingSecurity;
            if (_cursor.isNull(_cursorIndexOfTitleUnderlyingSecurity)) {
              _tmpTitleUnderlyingSecurity = null;
            } else {
              _tmpTitleUnderlyingSecurity = _cursor.getString(_cursorIndexOfTitleUnderlyingSecurity);
            }
            final Long _tmpAmountUnderlyingSecurity;
            if (_cursor.isNull(_cursorIndexOfAmountUnderlyingSecurity)) {
              _tmpAmountUnderlyingSecurity = null;
            } else {
              _tmpAmountUnderlyingSecurity = _cursor.getLong(_cursorIndexOfAmountUnderlyingSecurity);
            }
            _result = new Trade(_tmpTradeId, _tmpInstrument, _tmpFilingId, _tmpTitle,
                _tmpTransactionDate, _tmpDeemedExecutionDate, _tmpTransactionCode,
                _tmpEquitySwapInvolved, _tmpAmount, _tmpAdFlag, _tmpPrice, _tmpDirectOwnership,
                _tmpNatureOfOwnership, _tmpAmountOwnedAfterTransaction, _tmpConversionPrice,
                _tmpExersibleDate, _tmpExpirationDate, _tmpTitleUnderlyingSecurity,
                _tmpAmountUnderlyingSecurity);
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

  @Override
  public LiveData<Long> observeLastUpdate() {
    // Gives the day count from the oldest accept day to now. For example, if the oldest filing was
    // accepted on some day D and now is D+3 at 18:00 UTC, julianday yields 3.75 and getLong
    // truncates it to 3.
    final String _sql =
        "SELECT julianday('now') - julianday(DATE(MIN(accept_date) / 1000, 'unixepoch')) FROM filing";
    final RoomSQLiteQuery _statement = acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"filing"}, false,
        new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = query(__db, _statement, false, null);
        try {
          final Long _result;
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            // MIN over an empty filing table is NULL, so the whole difference is NULL and the
            // LiveData emits null.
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

  @Override
  public LiveData<Date> observeLastUpdated() {
    // Reads the smallest accept_date, i.e. the oldest filing, not the newest. It is NULL when
    // filing is empty.
    final String _sql = "SELECT MIN(accept_date) FROM filing";
    final RoomSQLiteQuery _statement = acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"filing"}, false,
        new Callable<Date>() {
      @Override
      public Date call() throws Exception {
        final Cursor _cursor = query(__db, _statement, false, null);
        try {
          final Date _result;
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            // An aggregate always yields one row, so an empty table reaches longToDate as a null
            // Long rather than through the else branch.
            _result = __converters.longToDate(_tmp);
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

  @Override
  public Long getLatestTimestamp(final String tickerSymbol) {
    // Synchronous lookup on the calling thread. It returns null when the ticker has no snapshot
    // row.
    final String _sql = "SELECT lastUpdate FROM related_trades WHERE ticker_symbol = ?";
    final RoomSQLiteQuery _statement = acquire(_sql, 1);
    int _argIndex = 1;
    if (tickerSymbol == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tickerSymbol);
    }
    // Checked after binding but before the query, so a call inside a suspending transaction throws
    // before touching the database.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = query(__db, _statement, false, null);
    try {
      final Long _result;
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
      // Released in finally because this query runs once. There is no LiveData keeping it alive,
      // unlike the observing methods.
      _statement.release();
    }
  }

  @Override
  public LiveData<List<FootnoteWithFields>> observeFilingsByTicker(final String filingId,
      final long tradeId) {
    // Joins each footnote of the filing to that filing's trades, then to the link rows for the
    // given trade, and keeps rows whose footnote ids agree. The result has one row per
    // footnote-and-field link of that trade, with the footnote text attached.
    final String _sql =
        "SELECT NDSF.tradeId, NDSF.footnoteId, NDSF.field, FN.text FROM footnotes AS FN INNER JOIN trades AS NDS ON FN.filingId = NDS.filingId INNER JOIN footnote_to_trades AS NDSF ON NDS.tradeId = NDSF.tradeId WHERE FN.footnoteId = NDSF.footnoteId AND NDS.filingId = ? AND FN.filingId = ? AND NDS.tradeId = ? ORDER BY NDSF.footnoteId ASC, NDSF.field ASC";
    final RoomSQLiteQuery _statement = acquire(_sql, 3);
    int _argIndex = 1;
    if (filingId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filingId);
    }
    // The same filingId fills both the trades placeholder and the footnotes placeholder. The trade
    // id goes third.
    _argIndex = 2;
    if (filingId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filingId);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, tradeId);
    // Re-queries after writes to any of the three joined tables.
    return __db.getInvalidationTracker().createLiveData(new String[] {"footnotes", "trades",
        "footnote_to_trades"}, false, new Callable<List<FootnoteWithFields>>() {
      @Override
      public List<FootnoteWithFields> call() throws Exception {
        final Cursor _cursor = query(__db, _statement, false, null);
        try {
          // The columns are listed explicitly in the SELECT, so their positions are fixed at 0 to
          // 3 and need no lookup by name.
          final int _cursorIndexOfTradeId = 0;
          final int _cursorIndexOfFootnoteId = 1;
          final int _cursorIndexOfField = 2;
          final int _cursorIndexOfText = 3;
          final List<FootnoteWithFields> _result =
              new ArrayList<FootnoteWithFields>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FootnoteWithFields _item;
            final long _tmpTradeId;
            _tmpTradeId = _cursor.getLong(_cursorIndexOfTradeId);
            final String _tmpFootnoteId;
            if (_cursor.isNull(_cursorIndexOfFootnoteId)) {
              _tmpFootnoteId = null;
            } else {
              _tmpFootnoteId = _cursor.getString(_cursorIndexOfFootnoteId);
            }
            final String _tmpField;
            if (_cursor.isNull(_cursorIndexOfField)) {
              _tmpField = null;
            } else {
              _tmpField = _cursor.getString(_cursorIndexOfField);
            }
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            // The constructor takes footnoteId before tradeId, the reverse of the SELECT order.
            // Keep the two orders in step when either changes.
            _item = new FootnoteWithFields(_tmpFootnoteId, _tmpTradeId, _tmpField, _tmpText);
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

  @Override
  public long countAll() {
    // COUNT over filingId skips rows with a NULL id, so it counts filings that have an id.
    final String _sql = "SELECT COUNT(filing.filingId) FROM filing";
    final RoomSQLiteQuery _statement = acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        // COUNT always returns one row, so 0 here only covers a cursor that unexpectedly has no
        // rows.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<FilingWithData>> observeTradesForTicker(final String issuer) {
    // Matches on the issuer column, not the ticker symbol, and lists the newest accepted filings
    // first.
    final String _sql = "SELECT * FROM filing WHERE issuer = ? ORDER BY accept_date DESC";
    final RoomSQLiteQuery _statement = acquire(_sql, 1);
    int _argIndex = 1;
    if (issuer == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, issuer);
    }
    // The true flag tells Room that the callable opens its own transaction. The listed tables
    // cover the filings and both attached relations, but not footnotes.
    return __db.getInvalidationTracker().createLiveData(new String[] {"reporter_to_trades", "trades",
        "filing"}, true, new Callable<List<FilingWithData>>() {
      @Override
      public List<FilingWithData> call() throws Exception {
        // One transaction spans the filing query and the two relation fetches, so reporters and
        // trades are read from the same database state as the filings.
        __db.beginTransaction();
        try {
          final Cursor _cursor = query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfFilingId = getColumnIndexOrThrow(_cursor, "filingId");
            final int _cursorIndexOfForm = getColumnIndexOrThrow(_cursor, "form");
            final int _cursorIndexOfIssuer = getColumnIndexOrThrow(_cursor, "issuer");
            final int _cursorIndexOfTickerSymbol = getColumnIndexOrThrow(_cursor, "ticker_symbol");
            final int _cursorIndexOfReportDate = getColumnIndexOrThrow(_cursor, "report_date");
            final int _cursorIndexOfFilingDate = getColumnIndexOrThrow(_cursor, "filing_date");
            final int _cursorIndexOfOriginalFilingDate = getColumnIndexOrThrow(_cursor,
                "original_filing_date");
            final int _cursorIndexOfAcceptDate = getColumnIndexOrThrow(_cursor, "accept_date");
            final int _cursorIndexOfRemarks = getColumnIndexOrThrow(_cursor, "remarks");
            // The first pass only collects keys. Each distinct filingId gets one empty list per
            // relation, and repeated ids reuse the list already in the map.
            final ArrayMap<String, ArrayList<ReporterMapping>> _collectionTransactions =
                new ArrayMap<String, ArrayList<ReporterMapping>>();
            final ArrayMap<String, ArrayList<Trade>> _collectionTrades =
                new ArrayMap<String, ArrayList<Trade>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfFilingId);
              if (_collectionTransactions.get(_tmpKey) == null) {
                _collectionTransactions.put(_tmpKey, new ArrayList<ReporterMapping>());
              }
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfFilingId);
              if (_collectionTrades.get(_tmpKey_1) == null) {
                _collectionTrades.put(_tmpKey_1, new ArrayList<Trade>());
              }
            }
            // Rewinds to before the first row, so the second pass's moveToNext starts again at row
            // 0.
            _cursor.moveToPosition(-1);
            // Fills the lists in place. The second pass then reads them back out of the same maps.
            __fetchRelationshipreporterToTradesAsappDataReporterMapping(_collectionTransactions);
            __fetchRelationshiptradesAsappDataTrade(_collectionTrades);
            final List<FilingWithData> _result = new ArrayList<FilingWithData>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final FilingWithData _item;
              final Filing _tmpFiling;
              // The filing is set to null only when every one of its columns is NULL. A row with
              // any non-null column yields a Filing.
              if (!(_cursor.isNull(_cursorIndexOfFilingId) && _cursor.isNull(_cursorIndexOfForm)
                  && _cursor.isNull(_cursorIndexOfIssuer)
                  && _cursor.isNull(_cursorIndexOfTickerSymbol)
                  && _cursor.isNull(_cursorIndexOfReportDate)
                  && _cursor.isNull(_cursorIndexOfFilingDate)
                  && _cursor.isNull(_cursorIndexOfOriginalFilingDate)
                  && _cursor.isNull(_cursorIndexOfAcceptDate)
                  && _cursor.isNull(_cursorIndexOfRemarks))) {
                final String _tmpFilingId;
                if (_cursor.isNull(_cursorIndexOfFilingId)) {
                  _tmpFilingId = null;
                } else {
                  _tmpFilingId = _cursor.getString(_cursorIndexOfFilingId);
                }
                final String _tmpForm;
                if (_cursor.isNull(_cursorIndexOfForm)) {
                  _tmpForm = null;
                } else {
                  _tmpForm = _cursor.getString(_cursorIndexOfForm);
                }
                final String _tmpIssuer;
                if (_cursor.isNull(_cursorIndexOfIssuer)) {
                  _tmpIssuer = null;
                } else {
                  _tmpIssuer = _cursor.getString(_cursorIndexOfIssuer);
                }
                final String _tmpTickerSymbol;
                if (_cursor.isNull(_cursorIndexOfTickerSymbol)) {
                  _tmpTickerSymbol = null;
                } else {
                  _tmpTickerSymbol = _cursor.getString(_cursorIndexOfTickerSymbol);
                }
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfReportDate)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getLong(_cursorIndexOfReportDate);
                }
                final Date _tmpReportDate = __converters.longToDate(_tmp);
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfFilingDate)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getLong(_cursorIndexOfFilingDate);
                }
                final Date _tmpFilingDate = __converters.longToDate(_tmp_1);
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfOriginalFilingDate)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getLong(_cursorIndexOfOriginalFilingDate);
                }
                final Date _tmpOriginalFilingDate = __converters.longToDate(_tmp_2);
                final Long _tmp_3;
                if (_cursor.isNull(_cursorIndexOfAcceptDate)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getLong(_cursorIndexOfAcceptDate);
                }
                final Date _tmpAcceptDate = __converters.longToDate(_tmp_3);
                final String _tmpRemarks;
                if (_cursor.isNull(_cursorIndexOfRemarks)) {
                  _tmpRemarks = null;
                } else {
                  _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
                }
                _tmpFiling = new Filing(_tmpFilingId, _tmpForm, _tmpIssuer, _tmpTickerSymbol,
                    _tmpReportDate, _tmpFilingDate, _tmpOriginalFilingDate, _tmpAcceptDate,
                    _tmpRemarks);
              } else {
                _tmpFiling = null;
              }
              // Falls back to an empty list if the key is absent, so each FilingWithData gets
              // non-null relation lists.
              ArrayList<ReporterMapping> _tmpTransactionsCollection;
              final String _tmpKey_2;
              _tmpKey_2 = _cursor.getString(_cursorIndexOfFilingId);
              _tmpTransactionsCollection = _collectionTransactions.get(_tmpKey_2);
              if (_tmpTransactionsCollection == null) {
                _tmpTransactionsCollection = new ArrayList<ReporterMapping>();
              }
              ArrayList<Trade> _tmpTradesCollection;
              final String _tmpKey_3;
              _tmpKey_3 = _cursor.getString(_cursorIndexOfFilingId);
              _tmpTradesCollection = _collectionTrades.get(_tmpKey_3);
              if (_tmpTradesCollection == null) {
                _tmpTradesCollection = new ArrayList<Trade>();
              }
              _item = new FilingWithData(_tmpFiling, _tmpTransactionsCollection, _tmpTradesCollection);
              _result.add(_item);
            }
            // Marked successful only after every item is built. An exception in either pass skips
            // this line, and endTransaction then rolls back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns up to 1000 filings that pass role, asset, flag, favourites and text filters and whose
  // net trade value reaches minValue, newest first. The same WHERE and HAVING logic is repeated in
  // countFilteredFilings, so the two SQL strings have to be changed together.
  @Override
  public LiveData<List<FilingWithData>> observeFilteredFilings(
      final String searchQuery,
      final Set<String> tickerSymbols,
      final float minValue,
      final String assetType,
      final String adFlag,
      final int minDirector,
      final int minOfficer,
      final int minOwner,
      final int minOther,
      final boolean filterByFavorites) {
    final StringBuilder _stringBuilder = newStringBuilder();
    _stringBuilder.append("SELECT filing.* FROM filing ");
    _stringBuilder.append("INNER JOIN reporter_to_trades ON filing.filingId = reporter_to_trades.filingId ");
    _stringBuilder.append("INNER JOIN trades ON filing.filingId = trades.filingId ");
    // A row passes if any one of the reporter's flags reaches its bound minimum. Passing 0 for any
    // one of the minimums admits every row.
    _stringBuilder.append("WHERE (isDirector >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR isOfficer >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR isTenPercentOwner >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR isOtherRelationship >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(") ");
    // An empty assetType switches this test off. A null makes both comparisons NULL, and every row
    // is dropped.
    _stringBuilder.append("AND (");
    _stringBuilder.append("?");
    _stringBuilder.append(" = '' OR trades.instrument = ");
    _stringBuilder.append("?");
    _stringBuilder.append(") ");
    // The adFlag filter follows the same rule: '' disables it, and any other value must equal
    // trades.adFlag exactly.
    _stringBuilder.append("AND (");
    _stringBuilder.append("?");
    _stringBuilder.append(" = '' OR trades.adFlag = ");
    _stringBuilder.append("?");
    _stringBuilder.append(") ");
    // When filterByFavorites is false, the bound 0 makes 0 = 0 true and the ticker list is
    // ignored. When it is true, only tickers in the set pass.
    _stringBuilder.append("AND (");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 0 OR ticker_symbol IN (");
    final int _inputSize = tickerSymbols.size();
    appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")) ");
    // Checks the search text as a substring of issuer, ticker or reporter name. SQLite LIKE
    // ignores ASCII case, and '%' or '_' typed in the query act as wildcards.
    _stringBuilder.append("AND (");
    _stringBuilder.append("?");
    _stringBuilder.append(" = '' OR issuer LIKE '%' || ");
    _stringBuilder.append("?");
    _stringBuilder.append(" || '%' ");
    _stringBuilder.append("OR ticker_symbol LIKE '%' || ");
    _stringBuilder.append("?");
    _stringBuilder.append(" || '%' ");
    _stringBuilder.append("OR reporter_to_trades.reporterName LIKE '%' || ");
    _stringBuilder.append("?");
    _stringBuilder.append(" || '%' ");
    _stringBuilder.append(") ");
    // Sums amount times price over the joined rows, with trades flagged 'D' counting negative. For
    // example, 100 at 10 flagged 'A' and 30 at 10 flagged 'D' give 1000 - 300 = 700. Each trade
    // row repeats once per joined reporter row, so two matching reporters double this to 1400.
    _stringBuilder.append("GROUP BY filing.filingId ");
    _stringBuilder.append("HAVING ABS(SUM(trades.amount * trades.price * (CASE WHEN trades.adFlag = 'D' THEN -1 ELSE 1 END))) >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ");
    // Ties on accept_date are broken by issuer, ignoring case. Rows beyond the first 1000 are
    // never returned.
    _stringBuilder.append("ORDER BY accept_date DESC, filing.issuer COLLATE NOCASE ASC ");
    _stringBuilder.append("LIMIT 1000");
    final String _sql = _stringBuilder.toString();
    // Fourteen fixed placeholders plus one per ticker. With three tickers that makes 17: the
    // tickers take positions 10 to 12, the four search copies take 13 to 16, and minValue takes
    // 17.
    final int _argCount = 14 + _inputSize;
    final RoomSQLiteQuery _statement = acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, minDirector);
    _argIndex = 2;
    _statement.bindLong(_argIndex, minOfficer);
    _argIndex = 3;
    _statement.bindLong(_argIndex, minOwner);
    _argIndex = 4;
    _statement.bindLong(_argIndex, minOther);
    _argIndex = 5;
    if (assetType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, assetType);
    }
    _argIndex = 6;
    if (assetType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, assetType);
    }
    _argIndex = 7;
    if (adFlag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, adFlag);
    }
    _argIndex = 8;
    if (adFlag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, adFlag);
    }
    _argIndex = 9;
    _statement.bindLong(_argIndex, filterByFavorites ? 1 : 0);
    _argIndex = 10;
    // Binds each ticker in the set's iteration order. Order does not matter for IN, but the loop
    // must run exactly _inputSize times for the later positions to line up.
    for (String _item : tickerSymbols) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Set from _inputSize, not from where the loop stopped, so the search positions stay correct
    // even for an empty set.
    _argIndex = 10 + _inputSize;
    if (searchQuery == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchQuery);
    }
    _argIndex = 11 + _inputSize;
    if (searchQuery == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchQuery);
    }
    _argIndex = 12 + _inputSize;
    if (searchQuery == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchQuery);
    }
    _argIndex = 13 + _inputSize;
    if (searchQuery == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchQuery);
    }
    _argIndex = 14 + _inputSize;
    // The float minimum is bound as a double and compared with the absolute net value computed in
    // the HAVING clause.
    _statement.bindDouble(_argIndex, minValue);
    return __db.getInvalidationTracker().createLiveData(new String[] {"reporter_to_trades", "trades",
        "filing"}, true, new Callable<List<FilingWithData>>() {
      @Override
      public List<FilingWithData> call() throws Exception {
        // Same two-pass build as observeTradesForTicker, under one transaction. GROUP BY makes
        // each filingId appear once here, so every list in the maps belongs to a single item.
        __db.beginTransaction();
        try {
          final Cursor _cursor = query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfFilingId = getColumnIndexOrThrow(_cursor, "filingId");
            final int _cursorIndexOfForm = getColumnIndexOrThrow(_cursor, "form");
            final int _cursorIndexOfIssuer = getColumnIndexOrThrow(_cursor, "issuer");
            final int _cursorIndexOfTickerSymbol = getColumnIndexOrThrow(_cursor, "ticker_symbol");
            final int _cursorIndexOfReportDate = getColumnIndexOrThrow(_cursor, "report_date");
            final int _cursorIndexOfFilingDate = getColumnIndexOrThrow(_cursor, "filing_date");
            final int _cursorIndexOfOriginalFilingDate = getColumnIndexOrThrow(_cursor,
                "original_filing_date");
            final int _cursorIndexOfAcceptDate = getColumnIndexOrThrow(_cursor, "accept_date");
            final int _cursorIndexOfRemarks = getColumnIndexOrThrow(_cursor, "remarks");
            final ArrayMap<String, ArrayList<ReporterMapping>> _collectionTransactions =
                new ArrayMap<String, ArrayList<ReporterMapping>>();
            final ArrayMap<String, ArrayList<Trade>> _collectionTrades =
                new ArrayMap<String, ArrayList<Trade>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfFilingId);
              if (_collectionTransactions.get(_tmpKey) == null) {
                _collectionTransactions.put(_tmpKey, new ArrayList<ReporterMapping>());
              }
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfFilingId);
              if (_collectionTrades.get(_tmpKey_1) == null) {
                _collectionTrades.put(_tmpKey_1, new ArrayList<Trade>());
              }
            }
            // The rewind is needed because the first pass left the cursor after the last row.
            _cursor.moveToPosition(-1);
            __fetchRelationshipreporterToTradesAsappDataReporterMapping(_collectionTransactions);
            __fetchRelationshiptradesAsappDataTrade(_collectionTrades);
            final List<FilingWithData> _result = new ArrayList<FilingWithData>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final FilingWithData _item_1;
              final Filing _tmpFiling;
              if (!(_cursor.isNull(_cursorIndexOfFilingId) && _cursor.isNull(_cursorIndexOfForm)
                  && _cursor.isNull(_cursorIndexOfIssuer)
                  && _cursor.isNull(_cursorIndexOfTickerSymbol)
                  && _cursor.isNull(_cursorIndexOfReportDate)
                  && _cursor.isNull(_cursorIndexOfFilingDate)
                  && _cursor.isNull(_cursorIndexOfOriginalFilingDate)
                  && _cursor.isNull(_cursorIndexOfAcceptDate)
                  && _cursor.isNull(_cursorIndexOfRemarks))) {
                final String _tmpFilingId;
                if (_cursor.isNull(_cursorIndexOfFilingId)) {
                  _tmpFilingId = null;
                } else {
                  _tmpFilingId = _cursor.getString(_cursorIndexOfFilingId);
                }
                final String _tmpForm;
                if (_cursor.isNull(_cursorIndexOfForm)) {
                  _tmpForm = null;
                } else {
                  _tmpForm = _cursor.getString(_cursorIndexOfForm);
                }
                final String _tmpIssuer;
                if (_cursor.isNull(_cursorIndexOfIssuer)) {
                  _tmpIssuer = null;
                } else {
                  _tmpIssuer = _cursor.getString(_cursorIndexOfIssuer);
                }
                final String _tmpTickerSymbol;
                if (_cursor.isNull(_cursorIndexOfTickerSymbol)) {
                  _tmpTickerSymbol = null;
                } else {
                  _tmpTickerSymbol = _cursor.getString(_cursorIndexOfTickerSymbol);
                }
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfReportDate)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getLong(_cursorIndexOfReportDate);
                }
                final Date _tmpReportDate = __converters.longToDate(_tmp);
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfFilingDate)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getLong(_cursorIndexOfFilingDate);
                }
                final Date _tmpFilingDate = __converters.longToDate(_tmp_1);
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfOriginalFilingDate)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getLong(_cursorIndexOfOriginalFilingDate);
                }
                final Date _tmpOriginalFilingDate = __converters.longToDate(_tmp_2);
                final Long _tmp_3;
                if (_cursor.isNull(_cursorIndexOfAcceptDate)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getLong(_cursorIndexOfAcceptDate);
                }
                final Date _tmpAcceptDate = __converters.longToDate(_tmp_3);
                final String _tmpRemarks;
                if (_cursor.isNull(_cursorIndexOfRemarks)) {
                  _tmpRemarks = null;
                } else {
                  _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
                }
                // Built from the grouped filing columns. The joined reporter and trade columns are
                // not part of this row, and they come from the relation maps instead.
                _tmpFiling = new Filing(_tmpFilingId, _tmpForm, _tmpIssuer, _tmpTickerSymbol,
                    _tmpReportDate, _tmpFilingDate, _tmpOriginalFilingDate, _tmpAcceptDate,
                    _tmpRemarks);
              } else {
                _tmpFiling = null;
              }
              ArrayList<ReporterMapping> _tmpTransactionsCollection;
              final String _tmpKey_2;
              _tmpKey_2 = _cursor.getString(_cursorIndexOfFilingId);
              _tmpTransactionsCollection = _collectionTransactions.get(_tmpKey_2);
              if (_tmpTransactionsCollection == null) {
                _tmpTransactionsCollection = new ArrayList<ReporterMapping>();
              }
              ArrayList<Trade> _tmpTradesCollection;
              final String _tmpKey_3;
              _tmpKey_3 = _cursor.getString(_cursorIndexOfFilingId);
              _tmpTradesCollection = _collectionTrades.get(_tmpKey_3);
              if (_tmpTradesCollection == null) {
                _tmpTradesCollection = new ArrayList<Trade>();
              }
              _item_1 = new FilingWithData(_tmpFiling, _tmpTransactionsCollection,
                  _tmpTradesCollection);
              _result.add(_item_1);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Counts the filings that observeFilteredFilings would match, with the same
  // fourteen-plus-tickers binding layout. This query has no LIMIT, so the count can exceed the
  // 1000 rows that the list returns.
  @Override
  public long countFilteredFilings(
      final String searchQuery,
      final Set<String> tickerSymbols,
      final float minValue,
      final String assetType,
      final String adFlag,
      final int minDirector,
      final int minOfficer,
      final int minOwner,
      final int minOther,
      final boolean filterByFavorites) {
    final StringBuilder _stringBuilder = newStringBuilder();
    // Wraps the grouped query so that COUNT counts the filings surviving GROUP BY and HAVING, not
    // the joined rows.
    _stringBuilder.append("SELECT COUNT(*) FROM ( ");
    _stringBuilder.append("  SELECT filing.filingId FROM filing ");
    _stringBuilder.append("   INNER JOIN reporter_to_trades ON filing.filingId = reporter_to_trades.filingId ");
    _stringBuilder.append("   INNER JOIN trades ON filing.filingId = trades.filingId ");
    _stringBuilder.append("   WHERE ");
    _stringBuilder.append("   (isDirector >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR isOfficer >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR isTenPercentOwner >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR isOtherRelationship >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(") ");
    _stringBuilder.append("   AND (");
    _stringBuilder.append("?");
    _stringBuilder.append(" = '' OR trades.instrument = ");
    _stringBuilder.append("?");
    _stringBuilder.append(") ");
    _stringBuilder.append("   AND (");
    _stringBuilder.append("?");
    _stringBuilder.append(" = '' OR trades.adFlag = ");
    _stringBuilder.append("?");
    _stringBuilder.append(") ");
    _stringBuilder.append("   AND (");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 0 OR ticker_symbol IN (");
    final int _inputSize = tickerSymbols.size();
    appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")) ");
    _stringBuilder.append("   AND (");
    _stringBuilder.append("?");
    _stringBuilder.append(" = '' OR issuer LIKE '%' || ");
    _stringBuilder.append("?");
    _stringBuilder.append(" || '%' ");
    _stringBuilder.append("OR ticker_symbol LIKE '%' || ");
    _stringBuilder.append("?");
    _stringBuilder.append(" || '%' ");
    _stringBuilder.append("OR reporter_to_trades.reporterName LIKE '%' || ");
    _stringBuilder.append("?");
    _stringBuilder.append(" || '%' ");
    _stringBuilder.append(") ");
    _stringBuilder.append("   GROUP BY filing.filingId ");
    _stringBuilder.append("   HAVING ABS(SUM(trades.amount * trades.price * (CASE WHEN trades.adFlag = 'D' THEN -1 ELSE 1 END))) >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ");
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The count is the same as in observeFilteredFilings, so the binding positions below mirror
    // that method one for one.
    final int _argCount = 14 + _inputSize;
    final RoomSQLiteQuery _statement = acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, minDirector);
    _argIndex = 2;
    _statement.bindLong(_argIndex, minOfficer);
    _argIndex = 3;
    _statement.bindLong(_argIndex, minOwner);
    _argIndex = 4;
    _statement.bindLong(_argIndex, minOther);
    _argIndex = 5;
    if (assetType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, assetType);
    }
    _argIndex = 6;
    if (assetType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, assetType);
    }
    _argIndex = 7;
    if (adFlag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, adFlag);
    }
    _argIndex = 8;
    if (adFlag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, adFlag);
    }
    _argIndex = 9;
    _statement.bindLong(_argIndex, filterByFavorites ? 1 : 0);
    _argIndex = 10;
    for (String _item : tickerSymbols) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    _argIndex = 10 + _inputSize;
    if (searchQuery == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchQuery);
    }
    _argIndex = 11 + _inputSize;
    if (searchQuery == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchQuery);
    }
    _argIndex = 12 + _inputSize;
    if (searchQuery == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchQuery);
    }
    _argIndex = 13 + _inputSize;
    if (searchQuery == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchQuery);
    }
    _argIndex = 14 + _inputSize;
    _statement.bindDouble(_argIndex, minValue);
    // Runs on the calling thread inside its own transaction. The statement is single-use, so it is
    // released as soon as the cursor closes.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = query(__db, _statement, false, null);
      try {
        final long _result;
        if (_cursor.moveToFirst()) {
          _result = _cursor.getLong(0);
        } else {
          // The outer COUNT always yields a row, so 0 here only covers an empty cursor.
          _result = 0;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Gives the newest accept_date per ticker in the set. Tickers with no filings produce no row.
  @Override
  public LiveData<List<FavoritesLastTrade>> observeFavoriteFilings(final Set<String> tickerSymbols,
      final boolean filterByFavorites) {
    final StringBuilder _stringBuilder = newStringBuilder();
    _stringBuilder.append("SELECT MAX(accept_date) as lastTrade, ticker_symbol as tickerSymbol ");
    _stringBuilder.append("FROM filing WHERE ");
    // Unlike the filtered query, the flag is joined with AND. With filterByFavorites false, the
    // bound 0 passes and the ticker set limits the rows; with it true, 1 = 0 fails and the list is
    // empty.
    _stringBuilder.append("?");
    _stringBuilder.append(" = 0 AND ticker_symbol IN (");
    final int _inputSize = tickerSymbols.size();
    appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") GROUP BY ticker_symbol");
    final String _sql = _stringBuilder.toString();
    // One placeholder for the flag plus one per ticker. Two tickers make 3 arguments, with the
    // tickers at positions 2 and 3.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, filterByFavorites ? 1 : 0);
    _argIndex = 2;
    for (String _item : tickerSymbols) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"filing"}, false,
        new Callable<List<FavoritesLastTrade>>() {
      @Override
      public List<FavoritesLastTrade> call() throws Exception {
        final Cursor _cursor = query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLastTrade = 0;
          final int _cursorIndexOfTickerSymbol = 1;
          final List<FavoritesLastTrade> _result =
              new ArrayList<FavoritesLastTrade>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FavoritesLastTrade _item_1;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfLastTrade)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfLastTrade);
            }
            // MAX(accept_date) comes back as the stored milliseconds and becomes a Date through
            // longToDate. A NULL stays null.
            final Date _tmpLastTrade = __converters.longToDate(_tmp);
            final String _tmpTickerSymbol;
            if (_cursor.isNull(_cursorIndexOfTickerSymbol)) {
              _tmpTickerSymbol = null;
            } else {
              _tmpTickerSymbol = _cursor.getString(_cursorIndexOfTickerSymbol);
            }
            // The constructor takes the ticker first, though the SELECT returns lastTrade at index
            // 0.
            _item_1 = new FavoritesLastTrade(_tmpTickerSymbol, _tmpLastTrade);
            _result.add(_item_1);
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

  // Counts each ticker's filings accepted within the last daysBack days, under the same AND flag
  // gate as observeFavoriteFilings. Tickers with no filing in the window produce no row.
  @Override
  public LiveData<List<FavoritesTradeCount>> observeFavoriteTradeCount(
      final Set<String> tickerSymbols,
      final long daysBack,
      final boolean filterByFavorites) {
    final StringBuilder _stringBuilder = newStringBuilder();
    _stringBuilder.append("SELECT COUNT(filingId) as tradeCount, ticker_symbol as tickerSymbol ");
    _stringBuilder.append("FROM filing ");
    _stringBuilder.append("WHERE ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 0 AND ticker_symbol IN (");
    final int _inputSize = tickerSymbols.size();
    appendPlaceholders(_stringBuilder, _inputSize);
    // With daysBack 7 the modifier is '-7 day', and a filing counts when its UTC accept day is on
    // or after the date seven days before today. The bound is inclusive, unlike the strict bound
    // in deleteOlderThan.
    _stringBuilder.append(") AND DATE(accept_date / 1000, 'unixepoch') >= ");
    _stringBuilder.append("DATE('now','-' || ");
    _stringBuilder.append("?");
    _stringBuilder.append(" || ' day') ");
    _stringBuilder.append("GROUP BY ticker_symbol");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, filterByFavorites ? 1 : 0);
    _argIndex = 2;
    for (String _item : tickerSymbols) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Set from _inputSize so that daysBack always takes the last position, after every ticker.
    _argIndex = 2 + _inputSize;
    _statement.bindLong(_argIndex, daysBack);
    return __db.getInvalidationTracker().createLiveData(new String[] {"filing"}, false,
        new Callable<List<FavoritesTradeCount>>() {
      @Override
      public List<FavoritesTradeCount> call() throws Exception {
        final Cursor _cursor = query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTradeCount = 0;
          final int _cursorIndexOfTickerSymbol = 1;
          final List<FavoritesTradeCount> _result =
              new ArrayList<FavoritesTradeCount>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FavoritesTradeCount _item_1;
            final long _tmpTradeCount;
            // COUNT never returns NULL, so the count is read without a null check.
            _tmpTradeCount = _cursor.getLong(_cursorIndexOfTradeCount);
            final String _tmpTickerSymbol;
            if (_cursor.isNull(_cursorIndexOfTickerSymbol)) {
              _tmpTickerSymbol = null;
            } else {
              _tmpTickerSymbol = _cursor.getString(_cursorIndexOfTickerSymbol);
            }
            _item_1 = new FavoritesTradeCount(_tmpTickerSymbol, _tmpTradeCount);
            _result.add(_item_1);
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

  // Fills each list in the map with the reporter_to_trades rows whose filingId matches its key. It
  // is called between the two passes of the filing queries, and it mutates the lists held by the
  // caller's map.
  private void __fetchRelationshipreporterToTradesAsappDataReporterMapping(
      final ArrayMap<String, ArrayList<ReporterMapping>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty key set returns at once, so no query is built with an empty IN list.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Query in chunks to stay below SQLite's bind parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // A map larger than the bind limit is split into chunks of at most that limit, each sent
      // through this method again. For example, twice the limit plus 5 keys go out as two full
      // chunks and one chunk of 5.
      ArrayMap<String, ArrayList<ReporterMapping>> _tmpInnerMap =
          new ArrayMap<String, ArrayList<ReporterMapping>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while (_mapIndex < _limit) {
        // The chunk map holds the same list objects as the outer map. Rows added through a chunk
        // therefore land in the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipreporterToTradesAsappDataReporterMapping(_tmpInnerMap);
          _tmpInnerMap =
              new ArrayMap<String, ArrayList<ReporterMapping>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the final partial chunk. When the key count is an exact multiple of the limit,
      // nothing is left over and this is skipped.
      if (_tmpIndex > 0) {
        __fetchRelationshipreporterToTradesAsappDataReporterMapping(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = newStringBuilder();
    // The column list is written out, so the fixed indices 0 to 8 below match it. A change to one
    // needs the same change in the other.
    _stringBuilder.append("SELECT `cik`,`filingId`,`reporterName`,`isDirector`,`isOfficer`,`officerTitle`,`isTenPercentOwner`,`isOtherRelationship`,`otherRelationshipTitle` FROM `reporter_to_trades` WHERE `filingId` IN (");
    final int _inputSize = __mapKeySet.size();
    appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null key binds NULL. Since filingId IN (NULL) matches nothing in SQL, that key's list
    // stays empty.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = getColumnIndex(_cursor, "filingId");
      // If the key column is missing, the method returns and leaves every list empty rather than
      // failing.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfCik = 0;
      final int _cursorIndexOfFilingId = 1;
      final int _cursorIndexOfReporterName = 2;
      final int _cursorIndexOfIsDirector = 3;
      final int _cursorIndexOfIsOfficer = 4;
      final int _cursorIndexOfOfficerTitle = 5;
      final int _cursorIndexOfIsTenPercentOwner = 6;
      final int _cursorIndexOfIsOtherRelationship = 7;
      final int _cursorIndexOfOtherRelationshipTitle = 8;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // Rows whose filingId is not a key are skipped. Each matching row is added to the shared
        // list of its filing.
        final ArrayList<ReporterMapping> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final ReporterMapping _item_1;
          final String _tmpCik;
          if (_cursor.isNull(_cursorIndexOfCik)) {
            _tmpCik = null;
          } else {
            _tmpCik = _cursor.getString(_cursorIndexOfCik);
          }
          final String _tmpFilingId;
          if (_cursor.isNull(_cursorIndexOfFilingId)) {
            _tmpFilingId = null;
          } else {
            _tmpFilingId = _cursor.getString(_cursorIndexOfFilingId);
          }
          final String _tmpReporterName;
          if (_cursor.isNull(_cursorIndexOfReporterName)) {
            _tmpReporterName = null;
          } else {
            _tmpReporterName = _cursor.getString(_cursorIndexOfReporterName);
          }
          final boolean _tmpIsDirector;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsDirector);
          _tmpIsDirector = _tmp != 0;
          final boolean _tmpIsOfficer;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsOfficer);
          _tmpIsOfficer = _tmp_1 != 0;
          final String _tmpOfficerTitle;
          if (_cursor.isNull(_cursorIndexOfOfficerTitle)) {
            _tmpOfficerTitle = null;
          } else {
            _tmpOfficerTitle = _cursor.getString(_cursorIndexOfOfficerTitle);
          }
          final boolean _tmpIsTenPercentOwner;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsTenPercentOwner);
          _tmpIsTenPercentOwner = _tmp_2 != 0;
          final boolean _tmpIsOtherRelationship;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsOtherRelationship);
          _tmpIsOtherRelationship = _tmp_3 != 0;
          final String _tmpOtherRelationshipTitle;
          if (_cursor.isNull(_cursorIndexOfOtherRelationshipTitle)) {
            _tmpOtherRelationshipTitle = null;
          } else {
            _tmpOtherRelationshipTitle = _cursor.getString(_cursorIndexOfOtherRelationshipTitle);
          }
          _item_1 = new ReporterMapping(_tmpCik, _tmpFilingId, _tmpReporterName, _tmpIsDirector,
              _tmpIsOfficer, _tmpOfficerTitle, _tmpIsTenPercentOwner, _tmpIsOtherRelationship,
              _tmpOtherRelationshipTitle);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Works like the reporter fetch but for trades. It fills each list with the trades rows whose
  // filingId matches its key, chunking key sets that exceed the bind limit.
  private void __fetchRelationshiptradesAsappDataTrade(
      final ArrayMap<String, ArrayList<Trade>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Query in chunks to stay below SQLite's bind parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Chunks share the outer map's lists, so each recursive call fills the caller's lists
      // directly.
      ArrayMap<String, ArrayList<Trade>> _tmpInnerMap =
          new ArrayMap<String, ArrayList<Trade>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshiptradesAsappDataTrade(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<Trade>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshiptradesAsappDataTrade(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = newStringBuilder();
    // The explicit column list fixes the indices 0 to 18 used below. They must stay in the same
    // order as this list.
    _stringBuilder.append("SELECT `tradeId`,`instrument`,`filingId`,`title`,`transactionDate`,`deemedExecutionDate`,`transactionCode`,`equitySwapInvolved`,`amount`,`adFlag`,`price`,`directOwnership`,`natureOfOwnership`,`amountOwnedAfterTransaction`,`conversionPrice`,`exersibleDate`,`expirationDate`,`titleUnderlayingSecurity`,`amountUnderlayingSecurity` FROM `trades` WHERE `filingId` IN (");
    final int _inputSize = __mapKeySet.size();
    appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = getColumnIndex(_cursor, "filingId");
      // A missing filingId column ends the fetch with every trade list left empty.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfTradeId = 0;
      final int _cursorIndexOfInstrument = 1;
      final int _cursorIndexOfFilingId = 2;
      final int _cursorIndexOfTitle = 3;
      final int _cursorIndexOfTransactionDate = 4;
      final int _cursorIndexOfDeemedExecutionDate = 5;
      final int _cursorIndexOfTransactionCode = 6;
      final int _cursorIndexOfEquitySwapInvolved = 7;
      final int _cursorIndexOfAmount = 8;
      final int _cursorIndexOfAdFlag = 9;
      final int _cursorIndexOfPrice = 10;
      final int _cursorIndexOfDirectOwnership = 11;
      final int _cursorIndexOfNatureOfOwnership = 12;
      final int _cursorIndexOfAmountOwnedAfterTransaction = 13;
      final int _cursorIndexOfConversionPrice = 14;
      final int _cursorIndexOfExersibleDate = 15;
      final int _cursorIndexOfExpirationDate = 16;
      final int _cursorIndexOfTitleUnderlyingSecurity = 17;
      final int _cursorIndexOfAmountUnderlyingSecurity = 18;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // Only trades of the requested filings are added. Each one goes into the list shared by
        // all result items for that filing.
        final ArrayList<Trade> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final Trade _item_1;
          final long _tmpTradeId;
          _tmpTradeId = _cursor.getLong(_cursorIndexOfTradeId);
          final Trade.AssetType _tmpInstrument;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfInstrument)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfInstrument);
          }
          _tmpInstrument = __converters.jsonToInstrument(_tmp);
          final String _tmpFilingId;
          if (_cursor.isNull(_cursorIndexOfFilingId)) {
            _tmpFilingId = null;
          } else {
            _tmpFilingId = _cursor.getString(_cursorIndexOfFilingId);
          }
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final Long _tmp_1;
          if (_cursor.isNull(_cursorIndexOfTransactionDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfTransactionDate);
          }
          final Date _tmpTransactionDate = __converters.longToDate(_tmp_1);
          final Long _tmp_2;
          if (_cursor.isNull(_cursorIndexOfDeemedExecutionDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getLong(_cursorIndexOfDeemedExecutionDate);
          }
          final Date _tmpDeemedExecutionDate = __converters.longToDate(_tmp_2);
          final TransactionCode _tmpTransactionCode;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfTransactionCode)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfTransactionCode);
          }
          _tmpTransactionCode = __converters.jsonToEdgarCode(_tmp_3);
          final boolean _tmpEquitySwapInvolved;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfEquitySwapInvolved);
          // Any nonzero stored value reads back as true, matching the 1 or 0 written by the trade
          // adapter.
          _tmpEquitySwapInvolved = _tmp_4 != 0;
          final long _tmpAmount;
          _tmpAmount = _cursor.getLong(_cursorIndexOfAmount);
          final String _tmpAdFlag;
          if (_cursor.isNull(_cursorIndexOfAdFlag)) {
            _tmpAdFlag = null;
          } else {
            _tmpAdFlag = _cursor.getString(_cursorIndexOfAdFlag);
          }
          final double _tmpPrice;
          _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
          final String _tmpDirectOwnership;
          if (_cursor.isNull(_cursorIndexOfDirectOwnership)) {
            _tmpDirectOwnership = null;
          } else {
            _tmpDirectOwnership = _cursor.getString(_cursorIndexOfDirectOwnership);
          }
          final String _tmpNatureOfOwnership;
          if (_cursor.isNull(_cursorIndexOfNatureOfOwnership)) {
            _tmpNatureOfOwnership = null;
          } else {
            _tmpNatureOfOwnership = _cursor.getString(_cursorIndexOfNatureOfOwnership);
          }
          final long _tmpAmountOwnedAfterTransaction;
          _tmpAmountOwnedAfterTransaction = _cursor.getLong(_cursorIndexOfAmountOwnedAfterTransaction);
          final Double _tmpConversionPrice;
          if (_cursor.isNull(_cursorIndexOfConversionPrice)) {
            _tmpConversionPrice = null;
          } else {
            // conversionPrice keeps NULL as null, where getDouble alone would give 0.0.
            _tmpConversionPrice = _cursor.getDouble(_cursorIndexOfConversionPrice);
          }
          final Long _tmp_5;
          if (_cursor.isNull(_cursorIndexOfExersibleDate)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getLong(_cursorIndexOfExersibleDate);
          }
          final Date _tmpExersibleDate = __converters.longToDate(_tmp_5);
          final Long _tmp_6;
          if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getLong(_cursorIndexOfExpirationDate);
          }
          final Date _tmpExpirationDate = __converters.longToDate(_tmp_6);
          final String _tmpTitleUnderlyingSecurity;
          if (_cursor.isNull(_cursorIndexOfTitleUnderlyingSecurity)) {
            _tmpTitleUnderlyingSecurity = null;
          } else {
            _tmpTitleUnderlyingSecurity = _cursor.getString(_cursorIndexOfTitleUnderlyingSecurity);
          }
          final Long _tmpAmountUnderlyingSecurity;
          if (_cursor.isNull(_cursorIndexOfAmountUnderlyingSecurity)) {
            _tmpAmountUnderlyingSecurity = null;
          } else {
            _tmpAmountUnderlyingSecurity = _cursor.getLong(_cursorIndexOfAmountUnderlyingSecurity);
          }
          _item_1 = new Trade(_tmpTradeId, _tmpInstrument, _tmpFilingId, _tmpTitle,
              _tmpTransactionDate, _tmpDeemedExecutionDate, _tmpTransactionCode,
              _tmpEquitySwapInvolved, _tmpAmount, _tmpAdFlag, _tmpPrice, _tmpDirectOwnership,
              _tmpNatureOfOwnership, _tmpAmountOwnedAfterTransaction, _tmpConversionPrice,
              _tmpExersibleDate, _tmpExpirationDate, _tmpTitleUnderlyingSecurity,
              _tmpAmountUnderlyingSecurity);
          // Trades are appended in the order the cursor returns them. The IN query has no ORDER
          // BY, so that order is not guaranteed.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}

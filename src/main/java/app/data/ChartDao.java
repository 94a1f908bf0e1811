/*
 * Declares storage for per-ticker intraday and history chart records: inserts, LiveData lookups by
 * ticker symbol, and plain reads of each record's last-update time.
 */
package app.data;

import androidx.lifecycle.LiveData;

import app.stockdata.AlphavantageHistory;
import app.stockdata.AlphavantageIntraday;

import java.util.Date;

public interface ChartDao {
    void insertIntraday(AlphavantageIntraday alphavantageIntraday);

    void insertHistory(AlphavantageHistory alphavantageHistory);

    LiveData<AlphavantageIntraday> getIntradayChart(String tickerSymbol);

    LiveData<AlphavantageHistory> getHistoryChart(String tickerSymbol);

    Date getIntradayLastUpdate(String tickerSymbol);

    Date getHistoryLastUpdate(String tickerSymbol);
}

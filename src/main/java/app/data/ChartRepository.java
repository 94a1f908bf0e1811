/*
 * Downloads daily and intraday price charts for a ticker from ChartApi and stores them through
 * ChartDao, while reads come back out of the same DAO as LiveData or as last-update dates. The
 * fetch methods run the HTTP call synchronously and map the outcome to ApiResult.Success with the
 * HTTP code, or to ApiResult.Error. Exceptions raised inside a fetch are logged and reported as
 * UNKNOWN. Before a daily history is stored, the trades that TradeDao holds for the same ticker
 * are checked against the chart. Trade dates the chart lacks are given a copy of an earlier chart
 * entry.
 */
package app.data;

import androidx.lifecycle.LiveData;

import de.selnodor.traderradar.backend.ChartApi;
import app.logging.AppLogger;
import app.stockdata.AlphavantageHistory;
import app.stockdata.AlphavantageIntraday;
import app.stockdata.ApiResult;
import app.stockdata.BafinTrade;
import app.ui.ChartDataMap;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Response;

/**
 * Downloads chart history.
 */
public final class ChartRepository {
    /**
     * Source of daily and intraday chart responses; its calls are executed synchronously here, on
     * the caller's thread.
     */
    private final ChartApi api;
    /**
     * Read only to get a ticker's trades, which decide which dates fillMissingDates adds to a
     * daily chart.
     */
    private final TradeDao tradesDao;
    /**
     * Both written and read: the fetch methods insert records into it, and the getters read from
     * it.
     */
    private final ChartDao chartDataDao;

    public ChartRepository(ChartApi alphaVantageApi, TradeDao bafinTradesDao, ChartDao chartDataDao) {
        // Each dependency is checked for null up front, so a missing one fails at construction
        // rather than at first use.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(alphaVantageApi, "alphaVantageApi");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bafinTradesDao, "bafinTradesDao");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chartDataDao, "chartDataDao");
        this.api = alphaVantageApi;
        this.tradesDao = bafinTradesDao;
        this.chartDataDao = chartDataDao;
    }

    // Trades on days without a chart entry get the entry of the earliest chart date before them.
    private final void fillMissingDates(AlphavantageHistory alphavantageHistory, List<BafinTrade> trades) {
        // Days are compared only as two-digit year, month and day text, so a trade and a chart key
        // on the same calendar day match even when their times differ.
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyMMdd", Locale.getDefault());
        ChartDataMap<Date, ChartApi.ChartItem> chartData = alphavantageHistory.getChartData();
        List<BafinTrade> missingFilings = new ArrayList<>();
        // First pass collects each trade whose day matches no chart key; element doubles as the
        // search result and is left null when the key loop runs out.
        for (Object element : trades) {
            BafinTrade trade = (BafinTrade) element;
            Iterable keys = chartData.keySet();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(keys, "chartData.keys");
            Iterator keyIterator = keys.iterator();
            while (true) {
                if (!keyIterator.hasNext()) {
                    element = null;
                    break;
                }
                element = keyIterator.next();
                if (kotlin.jvm.internal.Intrinsics.areEqual(dateFormatter.format(trade.getTradeDate()), dateFormatter.format((Date) element))) {
                    break;
                }
            }
            if (element == null) {
                missingFilings.add(trade);
            }
        }
        AppLogger.INSTANCE.info(missingFilings.size() + " missing date entries found for ticker " + alphavantageHistory.getTickerSymbol());
        // Second pass: for each unmatched trade, earlierDates gathers every key strictly before
        // the trade's full timestamp, kept in the map's iteration order.
        for (BafinTrade missingTrade : missingFilings) {
            Iterable keys = chartData.keySet();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(keys, "chartData.keys");
            Collection earlierDates = new ArrayList();
            for (Object key : keys) {
                if (((Date) key).before(missingTrade.getTradeDate())) {
                    earlierDates.add(key);
                }
            }
            // The last earlier key in iteration order is used, and a trade with no earlier key
            // gets no entry. Example: keys iterated as day 3 then day 5 and a trade on day 4 give
            // earlier keys of day 3 only, so the day 3 item is copied under the trade's date.
            Date nearestDate = (Date) kotlin.collections.CollectionsKt.lastOrNull(earlierDates);
            if (nearestDate != null) {
                ChartApi.ChartItem item = chartData.get(nearestDate);
                if (item != null) {
                    // The put writes into the map held by alphavantageHistory, so added entries
                    // are stored with it once the caller inserts it; the key is the trade's own
                    // Date, time of day included. earlierDates is complete before this put, so the
                    // key set is not changed while it is being iterated.
                    ChartApi.ChartItem chartItem = chartData.put(missingTrade.getTradeDate(), item);
                }
                // The log line is written even when the looked-up item is null and nothing was
                // added.
                AppLogger.INSTANCE.info("Adding " + item + " for date " + missingTrade.getTradeDate());
            }
        }
    }

    /**
     * Returns the DAO's LiveData for the stored daily history; it does not start a download.
     */
    public final LiveData<AlphavantageHistory> getChartData(String tickerSymbol) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tickerSymbol, "tickerSymbol");
        return this.chartDataDao.getHistoryChart(tickerSymbol);
    }

    public final LiveData<AlphavantageIntraday> getIntradayData(String tickerSymbol) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tickerSymbol, "tickerSymbol");
        return this.chartDataDao.getIntradayChart(tickerSymbol);
    }

    /**
     * Reads the stored update date for the daily history from the DAO; each successful
     * fetchDailyHistory inserts a record built with the time of that fetch.
     */
    public final Date getLastDailyUpdate(String tickerSymbol) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tickerSymbol, "tickerSymbol");
        return this.chartDataDao.getHistoryLastUpdate(tickerSymbol);
    }

    public final Date getLastIntradayUpdate(String tickerSymbol) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tickerSymbol, "tickerSymbol");
        return this.chartDataDao.getIntradayLastUpdate(tickerSymbol);
    }

    /**
     * Blocks the calling thread on the HTTP call. Success needs a 2xx response, a body, and a
     * chart that is neither null nor empty; anything else falls through to the error mapping
     * below.
     */
    public final ApiResult fetchDailyHistory(String tickerSymbol) {
        ApiResult.Error.ErrorCode errorCode;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tickerSymbol, "tickerSymbol");
        try {
            Response<ChartApi.ChartResponse> response = this.api.getDailyHistory(tickerSymbol).execute();
            if (response.isSuccessful()) {
                ChartApi.ChartResponse body = response.body();
                if (body != null) {
                    Map<Date, ChartApi.ChartItem> chart = body.getChart();
                    if (chart != null) {
                        if (!chart.isEmpty()) {
                            ChartApi.ChartResponse body2 = response.body();
                            ChartApi.ChartMetadata metadata;
                            // The symbol from the response metadata is kept when present;
                            // otherwise it is built from the ticker, so "ABC" becomes "ABC.DE".
                            String str = (body2 == null || (metadata = body2.getMetadata()) == null) ? null : metadata.getSymbol();
                            if (str == null) {
                                str = tickerSymbol + ".DE";
                            }
                            String symbol = str;
                            Date now = new Date();
                            ChartApi.ChartResponse body3 = response.body();
                            ChartDataMap<Date, ChartApi.ChartItem> chart2;
                            // The body was already found non-null above, so the empty-map fallback
                            // only guards this second read of it.
                            if (body3 == null || (chart2 = body3.getChart()) == null) {
                                chart2 = new ChartDataMap<>();
                            }
                            ChartDataMap<Date, ChartApi.ChartItem> chart3 = chart2;
                            AlphavantageHistory data = new AlphavantageHistory(tickerSymbol, symbol, now, chart3);
                            // Trades are read synchronously, and missing trade dates are filled
                            // into the chart before the insert, so the stored record already
                            // contains them.
                            fillMissingDates(data, this.tradesDao.getTradesSync(tickerSymbol));
                            this.chartDataDao.insertHistory(data);
                            return new ApiResult.Success(response.code());
                        }
                    }
                }
            }
            // 404 maps to NOT_FOUND; every other code maps to UNKNOWN, including a 2xx reply whose
            // body or chart is missing or empty.
            if (response.code() != 404) {
                errorCode = ApiResult.Error.ErrorCode.UNKNOWN;
            } else {
                errorCode = ApiResult.Error.ErrorCode.NOT_FOUND;
            }
            return new ApiResult.Error(errorCode);
        } catch (Exception e) {
            AppLogger.INSTANCE.error(e);
            return new ApiResult.Error(ApiResult.Error.ErrorCode.UNKNOWN);
        }
    }

    /**
     * Same flow as fetchDailyHistory but for the intraday chart: it reads no metadata symbol and
     * fills no trade dates, and stores the chart with the fetch time through insertIntraday.
     */
    public final ApiResult fetchIntraday(String tickerSymbol) {
        ApiResult.Error.ErrorCode errorCode;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tickerSymbol, "tickerSymbol");
        try {
            Response<ChartApi.ChartResponse> response = this.api.getIntraday(tickerSymbol).execute();
            if (response.isSuccessful()) {
                ChartApi.ChartResponse body = response.body();
                if (body != null) {
                    Map<Date, ChartApi.ChartItem> chart = body.getChart();
                    if (chart != null) {
                        if (!chart.isEmpty()) {
                            ChartDao chartDao = this.chartDataDao;
                            Date now = new Date();
                            ChartApi.ChartResponse body2 = response.body();
                            ChartDataMap<Date, ChartApi.ChartItem> chart2;
                            if (body2 == null || (chart2 = body2.getChart()) == null) {
                                chart2 = new ChartDataMap<>();
                            }
                            chartDao.insertIntraday(new AlphavantageIntraday(tickerSymbol, now, chart2));
                            return new ApiResult.Success(response.code());
                        }
                    }
                }
            }
            if (response.code() != 404) {
                errorCode = ApiResult.Error.ErrorCode.UNKNOWN;
            } else {
                errorCode = ApiResult.Error.ErrorCode.NOT_FOUND;
            }
            return new ApiResult.Error(errorCode);
        } catch (Exception e) {
            AppLogger.INSTANCE.error(e);
            return new ApiResult.Error(ApiResult.Error.ErrorCode.UNKNOWN);
        }
    }
}

/*
 * Retrofit endpoints for EDGAR insider data: the list of JSON files, one file by name, trades for
 * a ticker keyed by date for chart overlays, and the dashboard report.
 */
package de.selnodor.traderradar.backend;

import app.stockdata.FileReference;
import app.stockdata.FilingsRawUpdate;
import app.stockdata.InsiderReport;
import app.data.TradeRepository;
import app.ui.ChartDataMap;

import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface EdgarApi {
    @GET("edgar/json/list.json")
    Call<List<FileReference>> getFilesList();

    /**
     * The file name is inserted as a path segment after "edgar/json/".
     */
    @GET("edgar/json/{file}")
    Call<FilingsRawUpdate> getEdgarFile(@Path("file") String file);

    @GET("edgar/chart/chart_entries.php")
    Call<ChartDataMap<Date, TradeRepository.TradeAction>> getRelatedTrades(@Query("ticker") String ticker);

    @GET("edgar/dashboard/json/dashboard.json")
    Call<InsiderReport> getDashboard();
}

/*
 * Retrofit endpoint that fetches the stock profile for one ticker, sent as the ticker query
 * parameter.
 */
package de.selnodor.traderradar.backend;

import app.stockdata.StockProfile;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface YahooProxyApi {

    @GET("yahoo/stock_profile.php")
    Call<StockProfile> getStockProfile(@Query("ticker") String tickerString);
}

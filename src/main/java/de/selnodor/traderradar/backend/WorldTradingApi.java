/*
 * Retrofit endpoints for one symbol's daily price history and for symbols on a single date. Both
 * send the API token as a query parameter and leave the response body untyped as Object.
 */
package de.selnodor.traderradar.backend;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WorldTradingApi {
    @GET("history")
    Call<Object> getDailyHistory(@Query("symbol") String symbol, @Query("sort") String sort, @Query("api_token") String apiToken);

    @GET("history_multi_single_day")
    Call<Object> getMultiHistory(@Query("symbol") String symbol, @Query("date") String date, @Query("api_token") String apiToken);
}

/*
 * Retrofit endpoints for BaFin trade lists: one for the monthly file and one for all trades, each
 * parsed into BafinTradesList.
 */
package de.selnodor.traderradar.backend;

import app.stockdata.BafinTradesList;

import retrofit2.Call;
import retrofit2.http.GET;

public interface BafinApi {
    @GET("bafin/monthly_trades.json")
    Call<BafinTradesList> getMonthlyTrades();

    @GET("bafin/all_trades.json")
    Call<BafinTradesList> getAllTrades();
}

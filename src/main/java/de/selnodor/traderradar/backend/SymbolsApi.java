/*
 * Retrofit endpoint that fetches a set of symbol strings from a JSON file named by a path segment.
 */
package de.selnodor.traderradar.backend;

import java.util.Set;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface SymbolsApi {
    @GET("symbols/json/{filename}")
    Call<Set<String>> getSymbols(@Path("filename") String filename);
}

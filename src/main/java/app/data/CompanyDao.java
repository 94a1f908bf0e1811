/*
 * Declares the company queries: a text search over companies, a bulk insert, and a lookup of
 * companies by German and US ticker sets, with both reads returned as observable lists.
 */
package app.data;

import androidx.lifecycle.LiveData;

import app.stockdata.FavoritesEntry;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public interface CompanyDao {

    @NotNull
    LiveData<List<FavoritesEntry>> searchCompanies(@NotNull String str);

    void insertCompanies(@NotNull List<FavoritesEntry> list);

    @NotNull
    LiveData<List<FavoritesEntry>> getCompaniesByExchanges(@NotNull Set<String> set, @NotNull Set<String> set2);
}

/*
 * Backs a company search. Callers write text into currentQuery, repeated consecutive values are
 * dropped, and each new distinct query is switched through CompanySearchMapper to a fresh result
 * LiveData from FavoritesRepo.searchCompanies. The per-country sets of favorite tickers come
 * straight from the repository and are exposed next to the results.
 */
package app.favorites;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import java.util.List;
import java.util.Map;
import java.util.Set;

import app.data.FavoritesRepo;
import app.stockdata.Country;
import app.stockdata.FavoritesEntry;

public final class FavoritesSearchViewModel extends ViewModel {
  private final MutableLiveData<String> currentQuery;
  private final LiveData<String> distinctQuery;
  private final LiveData<Map<Country, Set<String>>> favoriteMap;
  private final FavoritesRepo favoritesRepo;
  private final LiveData<List<FavoritesEntry>> filteredCompanies;

  public FavoritesSearchViewModel(FavoritesRepo favoritesRepo) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(favoritesRepo, "favoritesRepo");
    this.favoritesRepo = favoritesRepo;
    // Starts at the empty string, so the first observer of filteredCompanies triggers a search for
    // "" right away.
    MutableLiveData<String> query = new MutableLiveData<>("");
    this.currentQuery = query;
    // Setting the same text twice, e.g. "ab" and then "ab", emits only once, so no second
    // repository query is made.
    LiveData<String> distinct = Transformations.distinctUntilChanged(query);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(distinct, "distinctUntilChanged(currentQuery)");
    this.distinctQuery = distinct;
    this.favoriteMap = favoritesRepo.getFavoriteTickers();
    // switchMap drops the previous result LiveData when a new query arrives, so results for an
    // older query no longer reach filteredCompanies.
    LiveData<List<FavoritesEntry>> filtered = Transformations.switchMap(distinct, new CompanySearchMapper(this));
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(filtered, "switchMap(currentQueryDi\u2026lteredCompanies(it)\n    }");
    this.filteredCompanies = filtered;
  }

  public static LiveData searchFavorites(FavoritesSearchViewModel favoritesSearchViewModel, String str) {
    return queryFavorites(favoritesSearchViewModel, str);
  }

  private static final LiveData queryFavorites(FavoritesSearchViewModel favoritesSearchViewModel, String str) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(favoritesSearchViewModel, "this$0");
    FavoritesRepo favoritesRepo = favoritesSearchViewModel.favoritesRepo;
    // A null query posted to currentQuery fails here with NullPointerException instead of reaching
    // the repository.
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str, "it");
    return favoritesRepo.searchCompanies(str);
  }

  /**
   * Exposed as mutable so the view can set the query; setValue must run on the main thread, and
   * other threads need postValue.
   */
  public final MutableLiveData<String> getCurrentQuery() {
    return this.currentQuery;
  }

  public final LiveData<Map<Country, Set<String>>> getFavoriteMap() {
    return this.favoriteMap;
  }

  public final LiveData<List<FavoritesEntry>> getFilteredCompanies() {
    return this.filteredCompanies;
  }
}

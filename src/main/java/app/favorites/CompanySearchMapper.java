/*
 * Serves as the switchMap function in FavoritesSearchViewModel: it turns each distinct query
 * string into a new LiveData of matching entries by delegating to
 * FavoritesSearchViewModel.searchFavorites.
 */
package app.favorites;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import java.util.List;

import app.stockdata.FavoritesEntry;

public final class CompanySearchMapper implements Function<String, LiveData<List<FavoritesEntry>>> {
  public final FavoritesSearchViewModel viewModel;

  public CompanySearchMapper(FavoritesSearchViewModel favoritesSearchViewModel) {
    this.viewModel = favoritesSearchViewModel;
  }

  @Override
  public final LiveData<List<FavoritesEntry>> apply(String obj) {
    return FavoritesSearchViewModel.searchFavorites(this.viewModel, obj);
  }
}

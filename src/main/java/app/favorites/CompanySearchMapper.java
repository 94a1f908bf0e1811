package app.favorites;

/**
 * Turns each distinct query into a new company search LiveData.
 */
public final class CompanySearchMapper implements p.a_2 {
  public final FavoritesSearchViewModel viewModel;

  public CompanySearchMapper(FavoritesSearchViewModel favoritesSearchViewModel) {
    this.viewModel = favoritesSearchViewModel;
  }

  @Override // p.a_2
  public final Object a(Object obj) {
    return FavoritesSearchViewModel.searchFavorites(this.viewModel, (String) obj);
  }
}

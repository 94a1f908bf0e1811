/*
 * Acts as the map function for FavoriteVolumeViewModel's minVolume: it turns the
 * country-to-ticker-to-volume map into one Integer by calling FavoriteVolumeViewModel.mapMinVolume
 * on its view model.
 */
package app.favorites;

import androidx.arch.core.util.Function;

import java.util.Map;

import app.stockdata.Country;

public final class MinVolumeMapper implements Function<Map<Country, Map<String, Integer>>, Integer> {
  public final FavoriteVolumeViewModel viewModel;

  public MinVolumeMapper(FavoriteVolumeViewModel favoriteVolumeViewModel) {
    this.viewModel = favoriteVolumeViewModel;
  }

  @Override
  public final Integer apply(Map<Country, Map<String, Integer>> obj) {
    return FavoriteVolumeViewModel.mapMinVolume(this.viewModel, obj);
  }
}

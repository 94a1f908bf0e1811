package app.favorites;

import java.util.Map;

/**
 * Maps the stored volumes map to this favorite's minimum volume.
 */
public final class MinVolumeMapper implements p.a_2 {
  public final FavoriteVolumeViewModel viewModel;

  public MinVolumeMapper(FavoriteVolumeViewModel favoriteVolumeViewModel) {
    this.viewModel = favoriteVolumeViewModel;
  }

  @Override // p.a_2
  public final Object a(Object obj) {
    return FavoriteVolumeViewModel.mapMinVolume(this.viewModel, (Map) obj);
  }
}

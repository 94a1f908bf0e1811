/*
 * Holds the minimum-volume setting for one favorite. It narrows the repository's nested min-volume
 * LiveData down to this favorite's value through MinVolumeMapper, which calls back into
 * mapMinVolume. Changes are written back through FavoritesRepo.saveFavorite, and minVolume shows
 * them only when getMinVolumes emits again.
 */
package app.favorites;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import java.util.Map;

import app.data.FavoritesRepo;
import app.stockdata.FavoritesEntry;

public final class FavoriteVolumeViewModel extends ViewModel {
  private final FavoritesRepo favoritesRepo;
  private final FavoritesEntry favorite;
  private final LiveData<Integer> minVolume;

  public FavoriteVolumeViewModel(FavoritesRepo favoritesRepo, FavoritesEntry favoritesEntry) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(favoritesRepo, "favoritesRepo");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(favoritesEntry, "favorite");
    this.favoritesRepo = favoritesRepo;
    this.favorite = favoritesEntry;
    // Transformations.map computes only while the result is observed, and it recomputes on every
    // emission of the whole map, even when this favorite's value is unchanged.
    LiveData<Integer> mapped = Transformations.map(favoritesRepo.getMinVolumes(), new MinVolumeMapper(this));
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(mapped, "map(favoritesRepo.minVol\u2026avorite.ticker)?: 0\n    }");
    this.minVolume = mapped;
  }

  public static Integer mapMinVolume(FavoriteVolumeViewModel favoriteVolumeViewModel, Map map) {
    return minVolume$lambda$1$lambda$0(favoriteVolumeViewModel, map);
  }

  // Looks up the stored minimum volume by country, then ticker; 0 when none is set
  private static final Integer minVolume$lambda$1$lambda$0(FavoriteVolumeViewModel favoriteVolumeViewModel, Map map) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(favoriteVolumeViewModel, "this$0");
    // Example: for a map {C -> {"ABC" -> 5000}} and a favorite with country C and ticker "ABC",
    // the result is 5000.
    Map tickerVolumes = (Map) map.get(favoriteVolumeViewModel.favorite.getCountry());
    if (tickerVolumes != null) {
      Integer num = (Integer) tickerVolumes.get(favoriteVolumeViewModel.favorite.getTicker());
      if (num != null) {
        return num;
      }
    }
    return 0;
  }

  public final LiveData<Integer> getMinVolume() {
    return this.minVolume;
  }

  /**
   * The value is stored under this favorite's country and ticker; minVolume is derived only from
   * getMinVolumes and is not set directly here.
   */
  public final void saveMinVolume(int minVolume) {
    this.favoritesRepo.saveFavorite(this.favorite.getCountry(), this.favorite.getTicker(), minVolume);
  }
}

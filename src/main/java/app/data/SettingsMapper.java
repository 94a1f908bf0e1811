package app.data;

import androidx.arch.core.util.Function;

import java.util.Map;

/**
 * Function wrapper that loads favorite trades for the settings map.
 */
public final class SettingsMapper implements Function {
    public final FavoritesRepo repository;

    public SettingsMapper(FavoritesRepo repository) {
        this.repository = repository;
    }

    @Override
    public final Object apply(Object obj) {
        return FavoritesRepo.loadFavoriteTradesFor(repository, (Map) obj);
    }
}

package app.data;

import androidx.arch.core.util.Function;

import java.util.Map;

/**
 * Function wrapper that loads BaFin filings for the settings map.
 */
public final class SettingsMapperTwo implements Function {
    public final FavoritesRepo repository;

    public SettingsMapperTwo(FavoritesRepo repository) {
        this.repository = repository;
    }

    @Override
    public final Object apply(Object obj) {
        return FavoritesRepo.loadBafinFilingsFor(repository, (Map) obj);
    }
}

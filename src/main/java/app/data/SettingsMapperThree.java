package app.data;

import androidx.arch.core.util.Function;

import java.util.Map;

/**
 * Function wrapper that loads US activity for the settings map.
 */
public final class SettingsMapperThree implements Function {
    public final FavoritesRepo repository;

    public SettingsMapperThree(FavoritesRepo repository) {
        this.repository = repository;
    }

    @Override
    public final Object apply(Object obj) {
        return FavoritesRepo.loadUsaActivityFor(repository, (Map) obj);
    }
}

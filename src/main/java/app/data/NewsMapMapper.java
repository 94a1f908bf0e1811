package app.data;

import java.util.Map;

public final class NewsMapMapper implements p.a_2 {
    public final FavoritesRepo repository;

    public NewsMapMapper(FavoritesRepo repository) {
        this.repository = repository;
    }

    /**
     * The input is cast to Map and the loading is handed to FavoritesRepo with the held
     * repository.
     */
    @Override
    public final Object a(Object obj) {
        return FavoritesRepo.loadGermanyFilingsFor(this.repository, (Map) obj);
    }
}

package app.data;

import java.util.Map;

public final class NewsMapTransformer implements p.a_2 {
    public final FavoritesRepo repository;

    public NewsMapTransformer(FavoritesRepo repository) {
        this.repository = repository;
    }

    /**
     * The input is cast to Map, and the work is passed to FavoritesRepo along with the repository
     * given at construction.
     */
    @Override
    public final Object a(Object obj) {
        return FavoritesRepo.loadGermanyActivityFor(this.repository, (Map) obj);
    }
}

/*
 * Forwards each value emitted by an observed LiveData to FavoritesRepo.setEdgarTradeGroups,
 * together with the MediatorLiveData and repository fixed at construction; the value is cast to
 * List first.
 */
package app.data;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import java.util.List;

public final class NewsListObserver implements Observer {
    public final MediatorLiveData liveData;
    public final FavoritesRepo repository;

    public NewsListObserver(MediatorLiveData liveData, FavoritesRepo repository) {
        this.liveData = liveData;
        this.repository = repository;
    }

    @Override
    public final void onChanged(Object obj) {
        FavoritesRepo.setEdgarTradeGroups(this.liveData, this.repository, (List) obj);
    }
}

package app.data;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

/**
 * Forwards every emitted Long to FavoritesRepo.setUsaLatestDate together with the bound
 * MediatorLiveData.
 */
public final class LiveDataObserver implements Observer {
    public final MediatorLiveData observable;

    public LiveDataObserver(MediatorLiveData observable) {
        this.observable = observable;
    }

    @Override
    public final void onChanged(Object obj) {
        // The value may be null, and the cast to Long does not check for that.
        FavoritesRepo.setUsaLatestDate(observable, (Long) obj);
    }
}

package app.data;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * Forwards every emitted Long to FavoritesRepo.setUsaLatestDate together with the bound
 * MutableLiveData.
 */
public final class LiveDataObserver implements Observer {
    public final MutableLiveData<Long> observable;

    public LiveDataObserver(MutableLiveData<Long> observable) {
        this.observable = observable;
    }

    @Override
    public final void onChanged(Object obj) {
        // The value may be null, and the cast to Long does not check for that.
        FavoritesRepo.setUsaLatestDate(observable, (Long) obj);
    }
}

/*
 * An Observer that casts each emitted value to Long and forwards it, with the held
 * MediatorLiveData, to FavoritesRepo.onCountChanged. A null value passes through the cast
 * unchanged.
 */
package app.data;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

public final class LongObserver implements Observer {
    public final MediatorLiveData liveData;

    public LongObserver(MediatorLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void onChanged(Object obj) {
        FavoritesRepo.onCountChanged(this.liveData, (Long) obj);
    }
}

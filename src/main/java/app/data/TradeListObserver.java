/*
 * An Observer that relays each emitted List and the held MediatorLiveData to
 * FavoritesRepo.onTradesChanged. A non-null value of any other type throws ClassCastException.
 */
package app.data;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import java.util.List;

public final class TradeListObserver implements Observer {
    public final MediatorLiveData liveData;

    public TradeListObserver(MediatorLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void onChanged(Object obj) {
        FavoritesRepo.onTradesChanged(this.liveData, (List) obj);
    }
}

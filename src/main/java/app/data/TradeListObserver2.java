/*
 * An Observer that relays each emitted List and the held MediatorLiveData to
 * FavoritesRepo.onSecondTradesChanged. A non-null value of any other type throws
 * ClassCastException.
 */
package app.data;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import java.util.List;

public final class TradeListObserver2 implements Observer {
    public final MediatorLiveData liveData;

    public TradeListObserver2(MediatorLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void onChanged(Object obj) {
        FavoritesRepo.onSecondTradesChanged(this.liveData, (List) obj);
    }
}

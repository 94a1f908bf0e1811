/*
 * An Observer that passes the held MediatorLiveData and each emitted value, cast to List, to
 * FavoritesRepo.onListChanged. Other non-null value types throw ClassCastException.
 */
package app.data;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import java.util.List;

public final class ListObserver implements Observer {
    public final MediatorLiveData liveData;

    public ListObserver(MediatorLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void onChanged(Object obj) {
        FavoritesRepo.onListChanged(this.liveData, (List) obj);
    }
}

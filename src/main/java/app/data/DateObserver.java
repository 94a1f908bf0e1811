/*
 * An Observer that casts each emitted value to List and passes it, with the held MediatorLiveData,
 * to FavoritesRepo.onDatesChanged. Any other non-null value type throws ClassCastException.
 */
package app.data;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import java.util.List;

public final class DateObserver implements Observer {
    public final MediatorLiveData liveData;

    public DateObserver(MediatorLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void onChanged(Object obj) {
        FavoritesRepo.onDatesChanged(this.liveData, (List) obj);
    }
}

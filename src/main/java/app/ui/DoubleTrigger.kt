package app.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/** Emits the latest values of both sources as a pair whenever either changes. */
class DoubleTrigger<A, B>(a: LiveData<A>, b: LiveData<B>) : MediatorLiveData<Pair<A?, B?>>() {
    /**
     * Until a source has a value, its half of the pair is null.
     */
    init {
        addSource(a) { value = it to b.value }
        addSource(b) { value = a.value to it }
    }
}

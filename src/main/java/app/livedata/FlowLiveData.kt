package app.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce

/** LiveData helpers built on coroutine flows. */
@OptIn(FlowPreview::class)
object FlowLiveData {
    /** Emits a value of [source] only once it has held for [timeoutMillis]. */
    @JvmStatic
    fun <T> debounce(source: LiveData<T>, timeoutMillis: Long): LiveData<T> =
        source.asFlow().debounce(timeoutMillis).asLiveData()
}

package app.filter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.EdgarRepository
import app.ui.BackgroundTasks

class LoadHistoryViewModel(val edgarRepo: EdgarRepository) : ViewModel() {

    /**
     * The empty default is skipped by the dialog's blank check, so no date is parsed before the
     * first file arrives.
     */
    val fileName: MutableLiveData<String> = MutableLiveData("")
    val progress: MutableLiveData<Pair<Int, Int>> = MutableLiveData(Pair(0, 1))
    val loading: MutableLiveData<Boolean> = MutableLiveData(false)
    val loadResult: MutableLiveData<Boolean?> = MutableLiveData(null)

    fun loadEdgarHistoricalData() {
        BackgroundTasks.launch(this) {
            // If the repository is already loading, false is posted so the dialog does not
            // wait for a result that never comes.
            if (edgarRepo.isLoading().not()) {
                loadResult.postValue(
                    edgarRepo.loadHistory { fn, prog, max ->
                        fileName.postValue(fn)
                        progress.postValue(prog to max)
                        // Tells the repository whether the user asked to stop
                        loading.value ?: false
                    }
                )
            } else {
                loadResult.postValue(false)
            }
        }
    }
}

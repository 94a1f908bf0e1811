/*
 * Shows a dialog that cannot be cancelled, starts a history load through LoadHistoryViewModel and
 * displays its progress. The view model's file name sets the title date, and its (done, total)
 * pair drives the progress bar. The cancel button posts true to the view model's loading flag,
 * which its repository callback returns. A non-null result goes to the parent fragment through
 * HistoryLoadListener, and then the dialog dismisses itself.
 */
package app.filter

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.binding.DialogLoadHistoryBinding
import app.terms.BaseDialogFragment
import app.ui.TextFormatter
import de.selnodor.traderradar.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Dialog that shows the progress while historical EDGAR data is loaded.
 */
class LoadHistoryDialog : BaseDialogFragment() {

    private val binding by inflating(DialogLoadHistoryBinding::inflate)
    private val viewModel by viewModel<LoadHistoryViewModel>()
    private val dateFormatter: TextFormatter by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        // Runs after the observers are registered, and the view model posts false at once if its
        // repository is already loading.
        viewModel.loadEdgarHistoricalData()
    }

    /**
     * Neither a back press nor a touch outside closes the dialog, so it stays open until a result
     * arrives.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?) = super.onCreateDialog(savedInstanceState).apply {
        setCanceledOnTouchOutside(false)
        isCancelable = false
    }

    private fun observeViewModel() = viewModel.run {
        binding.cancelButton.setOnClickListener(ClickListener(this@LoadHistoryDialog))
        fileName.observe(viewLifecycleOwner, StringObserver(this@LoadHistoryDialog))
        progress.observe(viewLifecycleOwner, FilterObserver(this@LoadHistoryDialog))
        loadResult.observe(viewLifecycleOwner, BooleanFilterObserver(this@LoadHistoryDialog))
    }

    private fun onLoadClick(v: View) {
        // The next progress callback in the view model returns this flag to the repository.
        viewModel.loading.postValue(true)
    }

    private fun showLoadingDate(fileName: String) {
        // A blank name, such as the initial empty value, is skipped; otherwise the remaining
        // digits must parse as yyyyMMdd or parse throws.
        if (!fileName.isBlank()) {
            // The file name carries the date as its digits
            val date = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(fileName.replace(Regex("[^\\d]+"), ""))
            binding.progressTitle.text = getString(R.string.load_history_progress_title, dateFormatter.formatPlainDate(date))
        }
    }

    private fun updateProgress(progress: Pair<Int, Int>) {
        // A pair of (3, 10) sets max to 10 and progress to 3, and the initial (0, 1) shows an
        // empty bar.
        binding.progressSubtitle.text = getString(R.string.load_history_progress_subtitle, progress.first, progress.second)
        binding.progress.max = progress.second
        binding.progress.progress = progress.first
    }

    /**
     * The initial null means no result yet; only a posted true or false reaches the parent
     * fragment, in whose child fragment manager the dialog is shown, and closes the dialog.
     */
    private fun notifyListenerAndDismiss(success: Boolean?) {
        if (success != null) {
            // Throws if the parent fragment does not implement HistoryLoadListener.
            val listener: HistoryLoadListener = requireParentFragment() as HistoryLoadListener
            listener.onHistoryLoadFinished(success)
            dismiss()
        }
    }

    interface HistoryLoadListener {
        fun onHistoryLoadFinished(success: Boolean)
    }

    companion object {
        fun newInstance(fragment: Fragment) = LoadHistoryDialog()

        /**
         * These static forwarders let outside callers reach the private handlers of a given
         * dialog.
         */
        @JvmStatic
        fun handleLoadClick(owner: LoadHistoryDialog, v: View) = owner.onLoadClick(v)

        @JvmStatic
        fun handleDateChanged(owner: LoadHistoryDialog, fileName: String) = owner.showLoadingDate(fileName)

        @JvmStatic
        fun handleProgressChanged(owner: LoadHistoryDialog, progress: Pair<Int, Int>) = owner.updateProgress(progress)

        @JvmStatic
        fun handleResult(owner: LoadHistoryDialog, success: Boolean?) = owner.notifyListenerAndDismiss(success)
    }
}

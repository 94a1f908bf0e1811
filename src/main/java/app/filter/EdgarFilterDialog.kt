/*
 * A bottom-sheet dialog for filtering trade results by direction, instrument type, reporter
 * position, stock index and minimum volume, with a live result count. The stored filter is read
 * once, when the fragment is constructed, and restoreButtonStates copies it onto the checkable
 * buttons. Each group's click handlers keep an "all" button in step with its individual buttons.
 * Every change calls applyFilter, which reads the buttons back into lists and asks FilterViewModel
 * for a new count through edgarCount. onPause sends the same reading to setEdgarFilters, and
 * onStart opens the sheet fully.
 */
package app.filter

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.binding.FilterDialogBinding
import app.stockdata.ReporterMapping
import app.stockdata.StockIndex
import app.stockdata.Trade
import app.terms.BaseDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import de.selnodor.traderradar.R
import de.selnodor.traderradar.views.CheckableTextView
import de.selnodor.traderradar.views.VolumeFilterView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import settings.SettingsManager

class EdgarFilterDialog : BaseDialogFragment() {
    private val binding by viewBinding(FilterDialogBinding::inflate)

    /**
     * Koin builds the view model with the query from the fragment arguments as its parameter, so
     * queryArgument is first read when the view model is first touched in setupViews.
     */
    private val viewModel: FilterViewModel by viewModel { parametersOf(queryArgument) }
    /**
     * Throws if the fragment has no query argument, so instances must be made through newInstance.
     */
    private val queryArgument by lazy(LazyThreadSafetyMode.NONE) {
        (arguments?.get(EXTRA_QUERY)
            ?: throw IllegalStateException("Argument $EXTRA_QUERY not set!")) as String
    }
    /**
     * The fields below read this during construction, so Koin must be started before the fragment
     * is created.
     */
    private val filterStore: SettingsManager by inject()

    /**
     * These values are read once, when the fragment is constructed, so the buttons show the stored
     * filter and not later changes to edgarFilters. If there is no stored filter, direction,
     * assetType and index are null, which restoreButtonStates shows as "all".
     */
    private val selectedTransactionType = filterStore.edgarFilters.value?.typeFilter
    private val selectedInstrumentType = filterStore.edgarFilters.value?.instrumentFilter
    /**
     * Unlike the other fields this one is never null: with no stored filter it holds every
     * position, which restoreButtonStates shows with the all button.
     */
    private val selectedRelationships = filterStore.edgarFilters.value?.positionFilter ?: ReporterMapping.ReporterPosition.values().toList()
    /**
     * When this is null, setupVolumeFilter falls back to the first value of the MIN_ONLY mode.
     */
    private val initialVolume: Float? = filterStore.edgarFilters.value?.minVolumeFilter
    private val selectedIndex = filterStore.edgarFilters.value?.indexFilter

    /**
     * Returns the first checked button in the order S&P 500, DJI, Nasdaq 100, or null when the all
     * button is chosen or nothing is checked.
     */
    private fun readSelectedIndex(): StockIndex? {
        return when {
            binding.filterIndexSp500.isChecked -> StockIndex.SP500
            binding.filterIndexDji.isChecked -> StockIndex.DJI
            binding.filterIndexNasdaq100.isChecked -> StockIndex.NASDAQ100
            else -> null
        }
    }

    /**
     * While the all button is checked this returns every AssetType value, whatever the individual
     * buttons show. Otherwise it returns only the checked ones, so it can be empty.
     */
    private fun readSelectedInstrumentTypes(): List<Trade.AssetType> {
        val selectedInstruments = mutableListOf<Trade.AssetType>()

        binding.run {
            if (filterInstrumentAll.isChecked) selectedInstruments.addAll(Trade.AssetType.values())
            else {
                if (filterInstrumentStock.isChecked) selectedInstruments.add(Trade.AssetType.STOCK)
                if (filterInstrumentDerivate.isChecked) selectedInstruments.add(Trade.AssetType.DERIVATE)
            }
            return selectedInstruments
        }
    }

    /**
     * Same rule as readSelectedInstrumentTypes. All checked gives every ReporterPosition;
     * otherwise the checked positions come in a fixed order.
     */
    private fun readSelectedRelationships(): List<ReporterMapping.ReporterPosition> {
        val selectedRelationships = mutableListOf<ReporterMapping.ReporterPosition>()

        binding.run {
            if (filterPositionAll.isChecked) selectedRelationships.addAll(ReporterMapping.ReporterPosition.values())
            else {
                if (filterPositionDirector.isChecked) selectedRelationships.add(ReporterMapping.ReporterPosition.DIRECTOR)
                if (filterPositionOfficer.isChecked) selectedRelationships.add(ReporterMapping.ReporterPosition.OFFICER)
                if (filterPositionTenPercentOwner.isChecked) selectedRelationships.add(ReporterMapping.ReporterPosition.TEN_PERCENT_OWNER)
                if (filterPositionOtherRelationship.isChecked) selectedRelationships.add(ReporterMapping.ReporterPosition.OTHER_RELATIONSHIP)
            }
            return selectedRelationships
        }
    }

    private fun readSelectedTransactionTypes(): List<Trade.Direction> {
        val selectedTransactionTypes = mutableListOf<Trade.Direction>()

        binding.run {
            if (filterTypeAll.isChecked) selectedTransactionTypes.addAll(Trade.Direction.values())
            else {
                if (filterTypeBuy.isChecked) selectedTransactionTypes.add(Trade.Direction.BUY)
                if (filterTypeSell.isChecked) selectedTransactionTypes.add(Trade.Direction.SELL)
            }
            return selectedTransactionTypes
        }
    }

    private fun readSelectedVolume(): Float {
        binding.run {
            return filterVolume.selectedVolume
        }
    }

    private fun expandBottomSheet() {
        // The cast throws ClassCastException if the dialog from BaseDialogFragment is not a
        // BottomSheetDialog.
        val sheetDialog = dialog as BottomSheetDialog
        val sheetBehavior = sheetDialog.behavior
        // The expanded state shows the whole sheet at once instead of its collapsed peek height.
        sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun bindReporterButtons() {
        binding.run {
            val reporterButtons = listOf(
                    filterPositionDirector,
                    filterPositionOfficer,
                    filterPositionTenPercentOwner,
                    filterPositionOtherRelationship
            )
            reporterButtons.forEach { view ->
                view.setOnClickListener { clickedView ->
                    val allButton = filterPositionAll
                    // The all button is cleared first because readSelectedRelationships returns
                    // every position while it is checked, which would make the count below
                    // meaningless.
                    allButton.setChecked(false)

                    val checked = !view.isChecked
                    view.setChecked(checked)

                    // Example: with nothing selected, tapping Director gives a count of 1, so all
                    // stays off. Tapping Director again gives 0 and all is checked again, so the
                    // group never shows an empty selection.
                    val selectedCount = readSelectedRelationships().size
                    // When the count reaches the number of ReporterPosition values, ClearRunnable
                    // is posted on the tapped view to run 200 ms later, with the button list and
                    // this dialog.
                    if (selectedCount == ReporterMapping.ReporterPosition.values().size) {
                        // Every single position selected: fall back to "all" after a short delay
                        clickedView.postDelayed(ClearRunnable(reporterButtons, this@EdgarFilterDialog), 200)
                    } else {
                        allButton.setChecked(selectedCount == 0)
                    }

                    // This runs at once with the individual selection, before any delayed reset.
                    applyFilter()
                }
            }

            // A tap on the all button is handled by SortClickListener, which gets this dialog and
            // the four position buttons.
            filterPositionAll.setOnClickListener(SortClickListener(this@EdgarFilterDialog, reporterButtons))
        }
    }

    private fun bindTypeButtons() {
        binding.run {
            val typeButtons = listOf(filterTypeBuy, filterTypeSell)
            typeButtons.forEach { view ->
                view.setOnClickListener { clickedView ->
                    val allButton = filterTypeAll
                    // Same steps as the position buttons: clear all, toggle the tapped button,
                    // then count the individual selection.
                    allButton.setChecked(false)

                    val checked = !view.isChecked
                    view.setChecked(checked)

                    val selectedCount = readSelectedTransactionTypes().size
                    if (selectedCount == Trade.Direction.values().size - 1) {
                        // After 200 ms this clears buy and sell and checks all. The posted block
                        // does not call applyFilter itself.
                        clickedView.postDelayed({
                            typeButtons.forEach { it.setChecked(false) }
                            filterTypeAll.setChecked(true)
                        }, 200)
                    } else {
                        allButton.setChecked(selectedCount == 0)
                    }

                    applyFilter()
                }
            }

            // ResetClickListener gets this dialog and the buy and sell buttons.
            filterTypeAll.setOnClickListener(ResetClickListener(this@EdgarFilterDialog, typeButtons))
        }
    }

    private fun bindIndexButtons() {
        binding.run {
            val indexButtons = listOf(
                filterIndexAll,
                filterIndexSp500,
                filterIndexDji,
                filterIndexNasdaq100
            )
            // These four act as one single-choice group, with all as a member. A tap checks that
            // button and unchecks the others by view id, and tapping the button that is already
            // checked leaves it checked.
            indexButtons.forEach { view ->
                view.setOnClickListener {
                    view.setChecked(true)

                    indexButtons.filter { it.id != view.id }.forEach { it.setChecked(false) }

                    applyFilter()
                }
            }
        }
    }

    private fun bindInstrumentButtons() {
        binding.run {
            val instrumentButtons = listOf(filterInstrumentStock, filterInstrumentDerivate)
            instrumentButtons.forEach { view ->
                view.setOnClickListener { clickedView ->
                    val allButton = filterInstrumentAll
                    allButton.setChecked(false)

                    val checked = !view.isChecked
                    view.setChecked(checked)

                    val selectedCount = readSelectedInstrumentTypes().size
                    if (selectedCount == Trade.AssetType.values().size) {
                        // Every single instrument selected: fall back to "all" after a short delay
                        clickedView.postDelayed({
                            // 200 ms later the individual buttons are replaced by all, after which
                            // readSelectedInstrumentTypes returns every AssetType value.
                            instrumentButtons.forEach { it.setChecked(false) }
                            filterInstrumentAll.setChecked(true)
                        }, 200)
                    } else {
                        allButton.setChecked(selectedCount == 0)
                    }

                    applyFilter()
                }
            }

            // FilterClickListener gets this dialog and the stock and derivate buttons.
            filterInstrumentAll.setOnClickListener(FilterClickListener(this@EdgarFilterDialog, instrumentButtons))
        }
    }

    private fun setupViews() {
        binding.run {
            filterButtonClose.setOnClickListener { dismiss() }

            // Restoring must come before the applyFilter call at the end, which reads these
            // restored states.
            restoreButtonStates()

            bindInstrumentButtons()
            bindTypeButtons()
            bindReporterButtons()
            bindIndexButtons()

            // The volume view is set up before that first applyFilter, which reads it through
            // readSelectedVolume.
            setupVolumeFilter()

            // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed
            // even if the fragment lives on.
            viewModel.edgarCount.observe(viewLifecycleOwner, LongObserver(this@EdgarFilterDialog))

            // Requests a count for the restored selection, so the label is filled before any tap.
            applyFilter()
        }
    }

    private fun setupVolumeFilter() {
        binding.run {
            val volumeFilterValues = VolumeFilterView.FilterMode.MIN_ONLY

            // Starts at the stored minimum, or at the first value of MIN_ONLY when none is stored.
            // The callback recounts on each volume change.
            filterVolume.setFilter(volumeFilterValues, initialVolume
                    ?: volumeFilterValues.values.first()) { applyFilter() }
        }
    }

    private fun restoreButtonStates() {
        binding.run {
            // Stored instrument and direction filters are single values, so at most one individual
            // button in each group is checked. The all button is only set when nothing is stored.
            if (selectedInstrumentType != null) {
                filterInstrumentStock.setChecked(selectedInstrumentType == Trade.AssetType.STOCK)
                filterInstrumentDerivate.setChecked(selectedInstrumentType == Trade.AssetType.DERIVATE)
            } else filterInstrumentAll.setChecked(true)

            if (selectedTransactionType != null) {
                filterTypeBuy.setChecked(selectedTransactionType == Trade.Direction.BUY)
                filterTypeSell.setChecked(selectedTransactionType == Trade.Direction.SELL)
            } else filterTypeAll.setChecked(true)

            // A list as long as the enum selects all. Any other list checks exactly its contained
            // positions: for example, [DIRECTOR, OFFICER] checks those two, unchecks the other two
            // and leaves all as it was.
            if (selectedRelationships.size == ReporterMapping.ReporterPosition.values().size) {
                filterPositionAll.setChecked(true)
            } else {
                filterPositionDirector.setChecked(selectedRelationships.contains(ReporterMapping.ReporterPosition.DIRECTOR))
                filterPositionOfficer.setChecked(selectedRelationships.contains(ReporterMapping.ReporterPosition.OFFICER))
                filterPositionTenPercentOwner.setChecked(selectedRelationships.contains(ReporterMapping.ReporterPosition.TEN_PERCENT_OWNER))
                filterPositionOtherRelationship.setChecked(selectedRelationships.contains(ReporterMapping.ReporterPosition.OTHER_RELATIONSHIP))
            }

            // A stored index checks exactly one of the three index buttons.
            if (selectedIndex != null) {
                filterIndexDji.setChecked(selectedIndex == StockIndex.DJI)
                filterIndexSp500.setChecked(selectedIndex == StockIndex.SP500)
                filterIndexNasdaq100.setChecked(selectedIndex == StockIndex.NASDAQ100)
            } else filterIndexAll.setChecked(true)
        }
    }

    private fun applyFilter() {
        // Sends the current selection to the view model for a new result count, which comes back
        // through edgarCount. It is called after every change and once from setupViews.
        viewModel.updateEdgarResultCount(
                readSelectedTransactionTypes(),
                readSelectedInstrumentTypes(),
                readSelectedRelationships(),
                readSelectedIndex(),
                readSelectedVolume())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onStart() {
        super.onStart()
        expandBottomSheet()
    }

    override fun onPause() {
        // The selection is saved on every pause, including dismissal, before super.onPause, while
        // the binding can still be read.
        viewModel.setEdgarFilters(
                readSelectedTransactionTypes(),
                readSelectedInstrumentTypes(),
                readSelectedRelationships(),
                readSelectedIndex(),
                readSelectedVolume())
        super.onPause()
    }

    companion object {
        /**
         * Key shared by newInstance, which writes it, and queryArgument, which reads it.
         */
        private const val EXTRA_QUERY = "EXTRA_QUERY"

        /**
         * Create a new [EdgarFilterDialog] instance for the [owner] Fragment
         */
        fun newInstance(owner: Fragment, filterQuery: String): EdgarFilterDialog {
            return EdgarFilterDialog().apply {
                // Fragment arguments are kept by the framework when the fragment is recreated, so
                // the query survives that.
                arguments = Bundle().apply {
                    // Set argument
                    putString(EXTRA_QUERY, filterQuery)
                }
            }
        }

        /**
         * Clears each position button and checks all without calling applyFilter, so the count
         * stays as computed at the tap.
         */
        @JvmStatic
        fun resetReporterButtonsAction(reporterButtons: List<CheckableTextView>, owner: EdgarFilterDialog) {
            reporterButtons.forEach { it.setChecked(false) }
            owner.binding.filterPositionAll.setChecked(true)
        }

        /**
         * Checks all, clears the individual positions, then recounts. With all checked,
         * readSelectedRelationships returns every position.
         */
        @JvmStatic
        fun onReporterAllClickAction(owner: EdgarFilterDialog, reporterButtons: List<CheckableTextView>, view: View) {
            owner.binding.filterPositionAll.setChecked(true)
            reporterButtons.forEach { it.setChecked(false) }
            owner.applyFilter()
        }

        /**
         * Same steps for the direction group: all checked, buy and sell cleared, then a recount.
         */
        @JvmStatic
        fun onTypeAllClickAction(owner: EdgarFilterDialog, typeButtons: List<CheckableTextView>, view: View) {
            owner.binding.filterTypeAll.setChecked(true)
            typeButtons.forEach { it.setChecked(false) }
            owner.applyFilter()
        }

        /**
         * Same steps for the instrument group: all checked, stock and derivate cleared, then a
         * recount.
         */
        @JvmStatic
        fun onInstrumentAllClickAction(owner: EdgarFilterDialog, instrumentButtons: List<CheckableTextView>, view: View) {
            owner.binding.filterInstrumentAll.setChecked(true)
            instrumentButtons.forEach { it.setChecked(false) }
            owner.applyFilter()
        }

        /**
         * Writes the count into the label through the filter_count_preview_edgar format string,
         * with count as its argument.
         */
        @JvmStatic
        fun onCountChangedAction(owner: EdgarFilterDialog, count: Long?) {
            owner.binding.filterResultCount.text = owner.getString(R.string.filter_count_preview_edgar, count)
        }
    }
}

/*
 * Shows a bottom-sheet dialog of trade filters (instrument, trade type, reporter role, stock index
 * and minimum volume) and previews how many results they match. The starting selection is read
 * once from the injected settings when the dialog is created. Each click rebuilds the selection
 * from the checked state of the buttons and asks the view model for a new count, which returns
 * through the observed tradeCount. The final selection is passed to the view model in onPause.
 * Each button group has an "all" button that stands for every enum value and excludes the group's
 * single buttons.
 */
package app.filter

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.binding.FilterBafinDialogBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import de.selnodor.traderradar.R
import de.selnodor.traderradar.views.CheckableTextView
import de.selnodor.traderradar.views.VolumeFilterView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import settings.SettingsManager
import app.stockdata.ReporterPosition
import app.stockdata.StockIndex
import app.stockdata.TradeInstrument
import app.stockdata.TradeType
import app.terms.BaseDialogFragment

class FilterDialog : BaseDialogFragment() {

    private val binding by viewBinding(FilterBafinDialogBinding::inflate)
    /**
     * Resolved on first use, which is the first read in the field initializers below, so injection
     * happens while the fragment is being constructed.
     */
    private val filterState: SettingsManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { inject<SettingsManager>().value }
    /**
     * Fails on first access when the dialog was created without newInstance, because only
     * newInstance puts the query into the arguments.
     */
    private val filterQuery: String by lazy(LazyThreadSafetyMode.NONE) { (arguments?.get(EXTRA_QUERY) as String?) ?: throw IllegalStateException("Argument $EXTRA_QUERY not set!") }
    /**
     * Fields 29 to 33 copy the saved filters once, at construction; later changes to the settings
     * do not reach this dialog. A missing settings value gives empty lists and null index and
     * volume.
     */
    private val selectedReporterRoles: List<ReporterPosition> = filterState.bafinFilters.value?.positionFilters ?: listOf()
    private val selectedTradeTypes: List<TradeType> = filterState.bafinFilters.value?.typeFilters ?: listOf()
    private val selectedInstrumentTypes: List<TradeInstrument> = filterState.bafinFilters.value?.instrumentFilters ?: listOf()
    private val selectedIndex: StockIndex? = filterState.bafinFilters.value?.indexFilter
    private val minVolume: Float? = filterState.bafinFilters.value?.volumeFilter

    /**
     * The query is passed as a creation parameter, so the first use of viewModel also reads the
     * arguments and can throw from filterQuery.
     */
    private val viewModel: FilterViewModel by viewModel { parametersOf(filterQuery) }

    companion object {
        private const val EXTRA_QUERY = "EXTRA_QUERY"

        /**
         * The owner parameter is not read; only the query is stored.
         */
        fun newInstance(owner: Fragment, filterQuery: String): FilterDialog {
            return FilterDialog().apply {
                arguments = bundleOf(
                    EXTRA_QUERY to filterQuery
                )
            }
        }

        /**
         * These static entry points forward to the private handlers of the given dialog, and the
         * view argument is not read. The index and reset variants take the owner after the
         * buttons.
         */
        @JvmStatic
        fun invokeCloseClick(owner: FilterDialog, view: View) = owner.dismiss()

        @JvmStatic
        fun invokeCountPreview(owner: FilterDialog, count: Long?) = owner.updateCountPreview(count)

        @JvmStatic
        fun invokeReporterClick(owner: FilterDialog, button: CheckableTextView, buttons: List<CheckableTextView>, view: View) = owner.onReporterButtonClick(button, buttons)

        @JvmStatic
        fun invokeReporterAllClick(owner: FilterDialog, buttons: List<CheckableTextView>, view: View) = owner.onReporterAllClick(buttons)

        @JvmStatic
        fun invokeInstrumentClick(owner: FilterDialog, button: CheckableTextView, buttons: List<CheckableTextView>, view: View) = owner.onInstrumentButtonClick(button, buttons)

        @JvmStatic
        fun invokeInstrumentAllClick(owner: FilterDialog, buttons: List<CheckableTextView>, view: View) = owner.onInstrumentAllClick(buttons)

        @JvmStatic
        fun invokeTypeClick(owner: FilterDialog, button: CheckableTextView, buttons: List<CheckableTextView>, view: View) = owner.onTypeButtonClick(button, buttons)

        @JvmStatic
        fun invokeTypeAllClick(owner: FilterDialog, buttons: List<CheckableTextView>, view: View) = owner.onTypeAllClick(buttons)

        @JvmStatic
        fun invokeIndexClick(button: CheckableTextView, buttons: List<CheckableTextView>, owner: FilterDialog, view: View) = owner.onIndexButtonClick(button, buttons)

        @JvmStatic
        fun invokeInstrumentReset(buttons: List<CheckableTextView>, owner: FilterDialog) = owner.resetInstrumentButtons(buttons)

        @JvmStatic
        fun invokeReporterReset(buttons: List<CheckableTextView>, owner: FilterDialog) = owner.resetReporterButtons(buttons)

        @JvmStatic
        fun invokeTypeReset(buttons: List<CheckableTextView>, owner: FilterDialog) = owner.resetTypeButtons(buttons)
    }

    /**
     * The selection is read from the views and handed to the view model before super.onPause, so
     * each pause passes on what is checked at that moment.
     */
    override fun onPause() {
        viewModel.setTradeFilters(
            getSelectedTradeTypes(),
            getSelectedInstrumentTypes(),
            getSelectedReporterRoles(),
            getSelectedIndex(),
            getSelectedVolume()
        )
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the sheet opens fully expanded again after returning to the
        // app.
        expandSheet()
    }

    private fun expandSheet() {
        (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    /**
     * A saved list is taken as "all" only when its size equals the enum's value count. Any other
     * list checks single buttons, so an empty saved list leaves every button in the group
     * unchecked, including the "all" button.
     */
    private fun restoreCheckedState() {

        // restore instruments from settings
        when {
            selectedInstrumentTypes.size == TradeInstrument.values().size -> binding.filterInstrumentAll.isChecked = true
            else -> {
                binding.filterInstrumentStock.isChecked = selectedInstrumentTypes.contains(TradeInstrument.STOCK)
                binding.filterInstrumentBond.isChecked = selectedInstrumentTypes.contains(TradeInstrument.BOND)
                binding.filterInstrumentDerivate.isChecked = selectedInstrumentTypes.contains(TradeInstrument.DERIVATE)
                // One button stands for two enum values, so either saved value checks it.
                binding.filterInstrumentEmissionOther.isChecked = selectedInstrumentTypes.contains(TradeInstrument.OTHER)
                        || selectedInstrumentTypes.contains(TradeInstrument.EMISSION_CERTIFICATE)
            }
        }

        // restore trade types
        when {
            selectedTradeTypes.size == TradeType.values().size -> binding.filterTypeAll.isChecked = true
            else -> {
                binding.filterTypeBuy.isChecked = selectedTradeTypes.contains(TradeType.BUY)
                binding.filterTypeSell.isChecked = selectedTradeTypes.contains(TradeType.SELL)
                binding.filterTypeOther.isChecked = selectedTradeTypes.contains(TradeType.OTHER)
            }
        }

        // restore reporter roles
        when {
            selectedReporterRoles.size == ReporterPosition.values().size -> binding.filterPositionAll.isChecked = true
            else -> {
                binding.filterPositionChairman.isChecked = selectedReporterRoles.contains(ReporterPosition.CHAIRMAN)
                binding.filterPositionBoardMember.isChecked = selectedReporterRoles.contains(ReporterPosition.BOARD_MEMBER)
                binding.filterPositionOtherManagement.isChecked = selectedReporterRoles.contains(ReporterPosition.OTHER_MANAGEMENT)
                binding.filterPositionCloseRelationship.isChecked = selectedReporterRoles.contains(ReporterPosition.CLOSE_RELATIONSHIP)
            }
        }

        // restore the index filter
        when {
            // A null index is the only case that checks the "all" index button; a saved index
            // checks just its own button.
            selectedIndex != null -> {
                binding.filterIndexDax.isChecked = selectedIndex == StockIndex.DAX
                binding.filterIndexMdax.isChecked = selectedIndex == StockIndex.MDAX
                binding.filterIndexSdax.isChecked = selectedIndex == StockIndex.SDAX
                binding.filterIndexTecdax.isChecked = selectedIndex == StockIndex.TECDAX
            }
            else -> {
                binding.filterIndexAll.isChecked = true
            }
        }
    }

    /**
     * Checked states are restored before the listeners are set and before applyFilter, so the
     * first count request uses the saved selection. The tradeCount observer is registered before
     * that first request is sent.
     */
    private fun setupViews() {
        binding.filterButtonClose.setOnClickListener(ToggleClickListener(this))
        restoreCheckedState()
        setupInstrumentButtons()
        setupTypeButtons()
        setupReporterButtons()
        setupIndexButtons()
        setupVolumeFilter()
        viewModel.tradeCount.observe(viewLifecycleOwner, LongValueObserver(this))
        applyFilter()
    }

    private fun setupVolumeFilter() {
        // With no saved minimum, the first value of the MIN_ONLY mode is the default; each change
        // in the volume view requests a new count.
        binding.filterVolume.setFilter(VolumeFilterView.FilterMode.MIN_ONLY, minVolume ?: VolumeFilterView.FilterMode.MIN_ONLY.values.first()) {
            applyFilter()
        }
    }

    private fun setupReporterButtons() {
        val buttons = listOf(
            binding.filterPositionChairman,
            binding.filterPositionBoardMember,
            binding.filterPositionOtherManagement,
            binding.filterPositionCloseRelationship
        )
        // The four role buttons share one list, and each listener gets that same list.
        buttons.forEach { button ->
            button.setOnClickListener(CheckableFilterClickListener(this, button, buttons))
        }
        binding.filterPositionAll.setOnClickListener(ListActionClickListener(this, buttons))
    }

    private fun setupInstrumentButtons() {
        val buttons = listOf(
            binding.filterInstrumentStock,
            binding.filterInstrumentBond,
            binding.filterInstrumentDerivate,
            binding.filterInstrumentEmissionOther
        )
        buttons.forEach { button ->
            button.setOnClickListener(CheckableItemClickListener(this, button, buttons))
        }
        binding.filterInstrumentAll.setOnClickListener(ListClickListener(this, buttons))
    }

    private fun setupTypeButtons() {
        val buttons = listOf(
            binding.filterTypeBuy,
            binding.filterTypeSell,
            binding.filterTypeOther
        )
        buttons.forEach { button ->
            button.setOnClickListener(CheckableOptionClickListener(this, button, buttons))
        }
        binding.filterTypeAll.setOnClickListener(ListFilterClickListener(this, buttons))
    }

    private fun setupIndexButtons() {
        // The "all" button is in this list, unlike the other groups, because index choice is
        // exclusive: exactly one of these five stays checked.
        val buttons = listOf(
            binding.filterIndexAll,
            binding.filterIndexDax,
            binding.filterIndexMdax,
            binding.filterIndexSdax,
            binding.filterIndexTecdax
        )
        buttons.forEach { button ->
            button.setOnClickListener(CheckableClickListener(button, buttons, this))
        }
    }

    /**
     * The view model gets the same five values that onPause passes on, so the preview count
     * matches what is later applied.
     */
    private fun applyFilter() {
        viewModel.updateBafinResultCount(
            getSelectedTradeTypes(),
            getSelectedInstrumentTypes(),
            getSelectedReporterRoles(),
            getSelectedIndex(),
            getSelectedVolume()
        )
    }

    private fun updateCountPreview(count: Long?) {
        // The count is passed to the format string as it is, including when it is null.
        binding.filterResultCount.text = getString(R.string.filter_count_preview, count)
    }

    private fun resetInstrumentButtons(buttons: List<CheckableTextView>) {
        // The single buttons are cleared and "all" is checked, without requesting a new count.
        buttons.forEach { it.isChecked = false }
        binding.filterInstrumentAll.isChecked = true
    }

    /**
     * The view is set to the "all" state and a new count is requested, so clicking "all" again
     * still sends a request.
     */
    private fun onInstrumentAllClick(buttons: List<CheckableTextView>) {
        binding.filterInstrumentAll.isChecked = true
        buttons.forEach { it.isChecked = false }
        applyFilter()
    }

    /**
     * Clicking a single button always clears "all" first, so getSelectedInstrumentTypes reads the
     * single buttons.
     */
    private fun onInstrumentButtonClick(button: CheckableTextView, buttons: List<CheckableTextView>) {
        binding.filterInstrumentAll.isChecked = false
        button.isChecked = !button.isChecked

        // remove all if checked all
        when {
            // The delayed runnable is posted on the clicked button and runs 200 ms later.
            // Otherwise "all" is checked only when nothing is left, for example: with only Stock
            // checked, clicking Stock unchecks it, the list is empty, "all" is checked, and the
            // count is requested for every instrument.
            getSelectedInstrumentTypes().size == TradeInstrument.values().size -> button.postDelayed(ReloadRunnable(buttons, this), 200L)
            else -> binding.filterInstrumentAll.isChecked = getSelectedInstrumentTypes().isEmpty()
        }

        // Runs before any delayed runnable, so this count uses the four checked single buttons.
        applyFilter()
    }

    /**
     * Checking all four single buttons adds five entries, because the last button adds two values.
     * The size check in onInstrumentButtonClick compares this list size with the enum's value
     * count.
     */
    private fun getSelectedInstrumentTypes(): List<TradeInstrument> {
        val list = mutableListOf<TradeInstrument>()
        when {
            // the "all" button selects every value
            binding.filterInstrumentAll.isChecked -> {
                // A checked "all" button wins over any single buttons that are still checked.
                list.addAll(TradeInstrument.values())
            }
            else -> {
                if (binding.filterInstrumentStock.isChecked) {
                    list.add(TradeInstrument.STOCK)
                }
                if (binding.filterInstrumentBond.isChecked) {
                    list.add(TradeInstrument.BOND)
                }
                if (binding.filterInstrumentDerivate.isChecked) {
                    list.add(TradeInstrument.DERIVATE)
                }
                if (binding.filterInstrumentEmissionOther.isChecked) {
                    // Both values are added together, so one button always filters for both
                    // values.
                    list.add(TradeInstrument.OTHER)
                    list.add(TradeInstrument.EMISSION_CERTIFICATE)
                }
            }
        }
        return list
    }

    /**
     * Same rule as resetInstrumentButtons: the view state changes and no new count is requested.
     */
    private fun resetReporterButtons(buttons: List<CheckableTextView>) {
        buttons.forEach { it.isChecked = false }
        binding.filterPositionAll.isChecked = true
    }

    private fun onReporterAllClick(buttons: List<CheckableTextView>) {
        binding.filterPositionAll.isChecked = true
        buttons.forEach { it.isChecked = false }
        applyFilter()
    }

    /**
     * Works like onInstrumentButtonClick, but each role button maps to exactly one enum value. For
     * example, checking all four roles gives a list of four entries.
     */
    private fun onReporterButtonClick(button: CheckableTextView, buttons: List<CheckableTextView>) {
        binding.filterPositionAll.isChecked = false
        button.isChecked = !button.isChecked

        // remove all if checked all
        when {
            // The runnable is posted on the clicked button with the same 200 ms delay as the other
            // groups.
            getSelectedReporterRoles().size == ReporterPosition.values().size -> button.postDelayed(RefreshRunnable(buttons, this), 200L)
            else -> binding.filterPositionAll.isChecked = getSelectedReporterRoles().isEmpty()
        }

        applyFilter()
    }

    /**
     * Every role is returned either when "all" is checked or when every single button is checked,
     * so both states filter the same way.
     */
    private fun getSelectedReporterRoles(): List<ReporterPosition> {
        val list = mutableListOf<ReporterPosition>()
        when {
            // the "all" button selects every value
            binding.filterPositionAll.isChecked -> {
                list.addAll(ReporterPosition.values())
            }
            else -> {
                if (binding.filterPositionChairman.isChecked) {
                    list.add(ReporterPosition.CHAIRMAN)
                }
                if (binding.filterPositionBoardMember.isChecked) {
                    list.add(ReporterPosition.BOARD_MEMBER)
                }
                if (binding.filterPositionOtherManagement.isChecked) {
                    list.add(ReporterPosition.OTHER_MANAGEMENT)
                }
                if (binding.filterPositionCloseRelationship.isChecked) {
                    list.add(ReporterPosition.CLOSE_RELATIONSHIP)
                }
            }
        }
        return list
    }

    private fun resetTypeButtons(buttons: List<CheckableTextView>) {
        buttons.forEach { it.isChecked = false }
        binding.filterTypeAll.isChecked = true
    }

    private fun onTypeAllClick(buttons: List<CheckableTextView>) {
        binding.filterTypeAll.isChecked = true
        buttons.forEach { it.isChecked = false }
        applyFilter()
    }

    /**
     * Same toggle rule as the other groups. For example, with Buy and Sell checked, clicking Other
     * gives three entries; that count is compared with the TradeType value count, and on a match
     * the delayed runnable is posted.
     */
    private fun onTypeButtonClick(button: CheckableTextView, buttons: List<CheckableTextView>) {
        binding.filterTypeAll.isChecked = false
        button.isChecked = !button.isChecked

        // remove all if checked all
        when {
            getSelectedTradeTypes().size == TradeType.values().size -> button.postDelayed(ListRunnable(buttons, this), 200L)
            else -> binding.filterTypeAll.isChecked = getSelectedTradeTypes().isEmpty()
        }

        applyFilter()
    }

    /**
     * The result is empty only when "all" and every single button are unchecked, for example after
     * restoring an empty saved list.
     */
    private fun getSelectedTradeTypes(): List<TradeType> {
        val list = mutableListOf<TradeType>()
        when {
            // the "all" button selects every value
            binding.filterTypeAll.isChecked -> {
                list.addAll(TradeType.values())
            }
            else -> {
                if (binding.filterTypeBuy.isChecked) {
                    list.add(TradeType.BUY)
                }
                if (binding.filterTypeSell.isChecked) {
                    list.add(TradeType.SELL)
                }
                if (binding.filterTypeOther.isChecked) {
                    list.add(TradeType.OTHER)
                }
            }
        }
        return list
    }

    /**
     * The checks run in DAX, MDAX, SDAX, TECDAX order, so the first checked button wins. The "all"
     * button has no case of its own and falls through to null.
     */
    private fun getSelectedIndex(): StockIndex? {
        return when {
            binding.filterIndexDax.isChecked -> StockIndex.DAX
            binding.filterIndexMdax.isChecked -> StockIndex.MDAX
            binding.filterIndexSdax.isChecked -> StockIndex.SDAX
            binding.filterIndexTecdax.isChecked -> StockIndex.TECDAX
            else -> null
        }
    }

    /**
     * Buttons are matched by view id. Clicking an already checked button keeps it checked and
     * still requests a new count.
     */
    private fun onIndexButtonClick(button: CheckableTextView, buttons: List<CheckableTextView>) {
        button.isChecked = true
        buttons.filter { it.id != button.id }.forEach { it.isChecked = false }
        applyFilter()
    }

    private fun getSelectedVolume(): Float {
        // Reads the value currently shown by the volume view; it is a non-null Float, unlike the
        // nullable saved minimum.
        return binding.filterVolume.selectedVolume
    }
}

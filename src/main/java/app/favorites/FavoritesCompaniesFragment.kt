/*
 * Shows the favorite companies in a recycler, fed from the view model of the parent
 * FavoritesFragment. Once the view exists, onViewCreated attaches the adapter and then registers
 * five observers on the view model's LiveData, each given this fragment. The companion's forward
 * functions take an owner fragment and either replace the company entries or pass per-country maps
 * to the adapter. Adapter callbacks open the history and minimum-volume dialogs through
 * FavoritesManager or hand a tapped entry to the parent. The history dialog reports back through
 * onHistoryLoadFinished, which shows a snackbar.
 */
package app.favorites

import android.os.Bundle
import android.view.View
import com.google.android.material.snackbar.Snackbar
import app.binding.FavoritesCompaniesBinding
import de.selnodor.traderradar.R
import de.selnodor.traderradar.extensions.showSnackbar
import app.filter.LoadHistoryDialog
import app.navigation.FavoritesManager
import org.koin.android.ext.android.inject
import settings.SettingsManager
import app.stockdata.Country
import app.stockdata.FavoritesEntry
import app.stockdata.FavoritesLastTrade
import app.stockdata.FavoritesTradeCount
import app.terms.BaseFragment2
import app.tooltip.TooltipManager
import app.tooltip.TooltipType
import favorites.FavoritesViewModel

class FavoritesCompaniesFragment : BaseFragment2(),
                                   LoadHistoryDialog.HistoryLoadListener {

    private val binding by viewBinding(FavoritesCompaniesBinding::inflate)
    private val settings: SettingsManager by inject()
    private val favoritesManager : FavoritesManager by inject()
    private val tooltipManager: TooltipManager by inject()
    /**
     * Built on first use and reads viewModel.lastUpdate, so the first access needs the parent
     * fragment to be a FavoritesFragment.
     */
    private val adapter: FavoritesAdapter by lazy {
        FavoritesAdapter(
            settings,
            viewModel.lastUpdate,
            { favoritesManager.showLoadHistoryDialog(this) },
            { entry -> favoritesManager.showMinVolumeDialog(this, entry) },
            { entry -> showCompanyDetailsDialog(entry) }
        )
    }
    /**
     * Shares the parent's view model, so this fragment fails if it is hosted anywhere other than a
     * FavoritesFragment.
     */
    private val viewModel: FavoritesViewModel by lazy {
        (parentFragment as FavoritesFragment).viewModel
    }

    companion object Factory {
        fun newInstance() = FavoritesCompaniesFragment()

        /**
         * These static helpers reach the private updateCompanies and adapter through an explicit
         * owner. Nullable maps are passed to the adapter unchanged.
         */
        @JvmStatic fun forwardCompanyList(owner: FavoritesCompaniesFragment, data: List<FavoritesEntry>) =
            owner.updateCompanies(data)
        @JvmStatic fun forwardSelectedMap(owner: FavoritesCompaniesFragment, value: Map<Country, List<FavoritesTradeCount>>?) =
            owner.adapter.setTrades30Days(value)
        @JvmStatic fun forwardRecentMap(owner: FavoritesCompaniesFragment, value: Map<Country, List<FavoritesLastTrade>>?) =
            owner.adapter.setLastTrades(value)
        @JvmStatic fun forwardFavoriteMap(owner: FavoritesCompaniesFragment, value: Map<Country, Long?>?) =
            owner.adapter.setLastUpdated(value)
        @JvmStatic fun forwardHiddenMap(owner: FavoritesCompaniesFragment, value: Map<Country, Map<String, Int>>?) =
            owner.adapter.setMinVolumes(value)
    }

    /**
     * Each observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and is
     * added again on the next onViewCreated.
     */
    private fun observeViewModel() {

        viewModel.favoriteItems.observe(
            viewLifecycleOwner,
            ViewModelListObserver(this)
        )
        viewModel.itemsByGroup.observe(
            viewLifecycleOwner,
            ViewModelMapObserver(this)
        )
        viewModel.entriesByGroup.observe(
            viewLifecycleOwner,
            ViewModelMapObserverTwo(this)
        )
        viewModel.timestampsByGroup.observe(
            viewLifecycleOwner,
            ViewModelMapObserverThree(this)
        )
        viewModel.minVolumes.observe(
            viewLifecycleOwner,
            ViewModelMapObserverFour(this)
        )

    }

    private fun updateCompanies(data: List<FavoritesEntry>) {
        adapter.setEntries(data)
        // An empty list shows the empty text. The history-button check reads favoriteItems.value
        // rather than the data parameter.
        binding.emptyText.visibility =
            if (data.isEmpty()) View.VISIBLE else View.GONE
        // only when cached data exists and at least one listed company is from the USA
        adapter.setLoadHistoryVisible(viewModel.hasCachedData()
                && viewModel.favoriteItems.value?.any { it.country == Country.USA } == true)
    }

    private fun setupRecycler() {
        binding.recycler.adapter = adapter
    }

    private fun showCompanyDetailsDialog(entry: FavoritesEntry) =
        (parentFragment as FavoritesFragment).selectFavoriteEntry(entry)

    override fun onHistoryLoadFinished(result: Boolean) {
        showUpdateSnackbar(result) { favoritesManager.showLoadHistoryDialog(this) }
    }

    /**
     * On success a normal snackbar appears. On failure the snackbar stays until dismissed and
     * offers a retry that runs the given lambda, here reopening the history dialog.
     */
    private fun showUpdateSnackbar(result: Boolean, retry: () -> Unit) {
        when (result) {
            true -> showSnackbar(binding.recycler, R.string.list_update_success)
            false -> showSnackbar(
                    binding.recycler, R.string.list_update_error,
                    length = Snackbar.LENGTH_INDEFINITE,
                    action = R.string.list_update_error_btn_retry to retry
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached before the observers are registered, so values that arrive at
        // once already have a recycler to draw into.
        setupRecycler()
        observeViewModel()
    }

    fun showTooltip(tooltip: TooltipType) {
        // Only LONG_CLICK_COMPANY is shown, and only when the list has at least one row for the
        // tooltip to point at. Any other type does nothing.
        if (tooltip == TooltipType.LONG_CLICK_COMPANY && adapter.itemCount > 0)
            tooltipManager.show(
                binding.recycler,
                viewLifecycleOwner,
                tooltip,
                TooltipType.TooltipPosition.CENTER
            )
    }

}

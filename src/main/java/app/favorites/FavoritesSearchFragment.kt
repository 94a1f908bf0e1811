/*
 * Shows a searchable list of favorites entries: text typed into the toolbar SearchView is
 * debounced, then written as the view model's current query, and the view model's filtered
 * companies and favorite map are observed and pushed into the recycler adapter. The search view
 * exists only after the options menu is created, so every use of it goes through a nullable field.
 * The companion's static functions forward to private members, giving code outside the instance a
 * way to call them.
 */
package app.favorites

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import app.terms.BaseFragment
import app.terms.BaseFragment.NavigationTab
import app.navigation.BackPressHandler
import app.util.KeyboardUtils
import de.selnodor.traderradar.MainActivity
import de.selnodor.traderradar.R
import app.binding.FavoritesSearchBinding
import app.stockdata.Country
import app.stockdata.FavoritesEntry
import da.FavoritesSearchAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class FavoritesSearchFragment : BaseFragment(), BackPressHandler {

    companion object {
        fun newInstance() = FavoritesSearchFragment()

        /**
         * A null search view or null query is pushed as an empty string.
         */
        @JvmStatic fun onSearchClick(owner: FavoritesSearchFragment) = owner.pushQuery(owner.searchView?.query?.toString() ?: "")

        @JvmStatic fun onRestoreQuery(owner: FavoritesSearchFragment, view: View) = owner.restoreQuery(owner.searchView)

        @JvmStatic fun onCompaniesChanged(owner: FavoritesSearchFragment, companies: List<FavoritesEntry>) =
            owner.showCompanies(companies)

        @JvmStatic fun onFavoritesChanged(owner: FavoritesSearchFragment, favorites: Map<Country, Set<String>>) =
            owner.showFavorites(favorites)
    }

    private val binding by viewBinding(FavoritesSearchBinding::inflate)
    private val viewModel by viewModel<FavoritesSearchViewModel>()
    /**
     * Built on first access, so the adapter is not created until it is first needed.
     */
    private val adapter by lazy { FavoritesSearchAdapter(settings) }
    private val searchRunnable = RefreshRunnable(this)

    private var searchView: SearchView? = null

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.favorites_search, menu)
        // Assigned here after the menu is inflated; before this point the field is null and the
        // null-safe calls elsewhere do nothing.
        searchView = (menu.findItem(R.id.menu_item_search)?.actionView as SearchView)
        setupSearchView()
    }

    override fun onStart() {
        super.onStart()
        setSubtitle(getString(R.string.favorites_title))
        setTitle(getString(R.string.favorites_search_title))

        (activity as MainActivity).setToolbarLangVisible(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recycler.adapter = adapter
        // Without this the fragment's onCreateOptionsMenu is not called, so the search view would
        // stay null.
        setHasOptionsMenu(true)
        observeViewModel()
    }

    override fun onBackPressed(): Boolean {
        // Only consumes back while the search view is expanded.
        return if (searchView?.isIconified == false) {
            searchView?.isIconified = true
            searchView?.isIconified = true
            true
        } else false
    }

    override val navigationTab = NavigationTab.FAVORITES
    override val isHomeAsUpEnabled = true

    private fun setupSearchView() {
        searchView?.run {
            setQueryHint(getString(R.string.favorites_search_query_hint))
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextChange(text: String): Boolean
                        = scheduleSearch()

                override fun onQueryTextSubmit(text: String): Boolean
                        = scheduleSearch(true)
            })
            setOnSearchClickListener(ViewClickAdapter(this@FavoritesSearchFragment))
        }
    }

    private fun restoreQuery(searchView: SearchView?) {
        // Passing false fills the field without submitting it.
        searchView?.setQuery(viewModel.currentQuery.value, false)
    }

    private fun scheduleSearch(hideKeyboard: Boolean = false): Boolean {
        // Removing the pending run first restarts the 300 ms wait on each keystroke, so typing
        // "abcd" quickly runs the search once, 300 ms after the last letter.
        binding.root.removeCallbacks(searchRunnable)
        binding.root.postDelayed(searchRunnable, 300)
        if (hideKeyboard) activity?.run { KeyboardUtils.hide(this) }
        // Returning true tells the SearchView that the event was handled.
        return true
    }

    private fun pushQuery(query: String) {
        // queries shorter than three characters count as empty
        viewModel.currentQuery.value = if (query.length < 3) "" else query
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner drops these observers when the view is destroyed, so
        // updates stop once the view goes away.
        viewModel.filteredCompanies.observe(viewLifecycleOwner, LiveListObserver(this))
        viewModel.favoriteMap.observe(viewLifecycleOwner, LiveMapObserver(this))
    }

    private fun showCompanies(companies: List<FavoritesEntry>) {
        adapter.setItems(companies)
        // The no-results text shows exactly when the list is empty.
        binding.noResultsText.isVisible = companies.isEmpty()
    }

    private fun showFavorites(favorites: Map<Country, Set<String>>) {
        adapter.setFavorites(favorites)
    }
}

package app.dashboard

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import app.binding.FragmentReorderItemsBinding
import app.terms.BaseFragment
import app.terms.BaseFragment.NavigationTab
import de.selnodor.traderradar.MainActivity
import de.selnodor.traderradar.R

class ReorderItemsFragment : BaseFragment() {

	override val navigationTab = NavigationTab.DASHBOARD

	override val isHomeAsUpEnabled = true

	companion object {
		/**
		 * Must be created through this so the dashboard is set as target fragment.
		 */
		fun newInstance(dashboardFragment: DashboardFragment) = ReorderItemsFragment().apply {
			// 4712 is the request code under which the dashboard is registered as target
			setTargetFragment(dashboardFragment, 4712)
		}
	}

	private val binding: FragmentReorderItemsBinding by viewBinding(FragmentReorderItemsBinding::inflate)

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		super.onCreateOptionsMenu(menu, inflater)
		inflater.inflate(R.menu.dashboard_reorder, menu)
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return when (item.itemId) {
			// Marks the dashboard for reload before leaving, so the new item order is picked up
			// when it is shown again, through the target fragment set in newInstance.
			R.id.action_customize_save -> {
				(targetFragment as DashboardFragment).requestReload(true)
				(activity as MainActivity).fragmentPager.goBack()
				true
			}
			else -> super.onOptionsItemSelected(item)
		}
	}

	override fun onStart() {
		super.onStart()
		setTitle(getString(R.string.action_customize))
		setSubtitle(getString(R.string.action_customize_subtitle))
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The adapter is built from settings each time the view is created, so a recreated view
		// shows the stored order.
		binding.recyclerView.adapter = DashboardItemAdapter(settings)
	}

}

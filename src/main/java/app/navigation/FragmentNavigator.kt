/*
 * Keeps a list of fragment tags for each tab, whose last entry is the shown fragment, and changes
 * the fragment manager in step with it. setRootFragmentListener must run before initialize, which
 * reads the tab count and the roots from the listener. onSaveInstanceState writes the tab, the tag
 * counter and every stack for the next initialize.
 */
package app.navigation

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * One back stack of fragments per bottom-navigation tab in one container. Only the top fragment of
 * the current tab is attached; the tops of other tabs stay detached until their tab is shown.
 */
class FragmentNavigator(private val fragmentManager: FragmentManager, @IdRes private val containerId: Int) {

    interface RootFragmentListener {
        fun getRootFragmentCount(): Int
        fun getRootFragment(index: Int): Fragment
    }

    private var rootFragmentListener: RootFragmentListener? = null
    private val stacks = mutableListOf<ArrayList<String>>()
    private var currentTab = 0
    /**
     * Grows with each push across all tabs, so tags stay unique: after pushes navigator_0_0 and
     * navigator_0_1, the next push in tab 1 gets navigator_1_2.
     */
    private var tagCount = 0

    fun setRootFragmentListener(listener: RootFragmentListener) {
        rootFragmentListener = listener
    }

    /** Shows tab [index], or after a recreation the tabs and stacks saved in [savedInstanceState]. */
    fun initialize(index: Int, savedInstanceState: Bundle?) {
        val count = rootFragmentListener?.getRootFragmentCount() ?: 0
        stacks.clear()
        // Stacks come back by index from the saved state or start empty; without a listener the
        // count is 0.
        repeat(count) { stacks.add(savedInstanceState?.getStringArrayList(KEY_STACK + it) ?: ArrayList()) }
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_TAB)) {
            // After recreation the fragment manager restores the fragments itself, so nothing is
            // added here.
            currentTab = savedInstanceState.getInt(KEY_TAB)
            tagCount = savedInstanceState.getInt(KEY_TAG_COUNT)
        } else {
            currentTab = index
            // commitNow adds the root at once, so a following lookup by tag finds it.
            fragmentManager.beginTransaction().apply { addRoot(index) }.commitNow()
        }
    }

    fun switchTab(index: Int) {
        if (index == currentTab) return
        fragmentManager.beginTransaction().apply {
            // Detached before currentTab changes, since currentFragment reads that tab; a tab
            // opened for the first time has an empty stack and gets its root.
            currentFragment()?.let { detach(it) }
            currentTab = index
            val top = currentFragment()
            if (top == null) addRoot(index) else attach(top)
        }.commit()
    }

    /** Pushes [fragment] onto the current tab's stack. */
    fun replace(fragment: Fragment) {
        fragmentManager.beginTransaction().apply {
            currentFragment()?.let { detach(it) }
            add(containerId, fragment, push())
        }.commit()
    }

    /** Removes the current tab's top fragment; a tab root stays. */
    fun popFragment() {
        if (isRootFragment()) return
        fragmentManager.beginTransaction().apply {
            currentFragment()?.let { remove(it) }
            // The tag is dropped after the removal is queued, so currentFragment next returns the
            // new top.
            stacks[currentTab].removeAt(stacks[currentTab].lastIndex)
            currentFragment()?.let { attach(it) }
        }.commit()
    }

    fun goBack() = popFragment()

    /**
     * A missing stack counts as size 0, so it reads as root and popFragment does nothing.
     */
    fun isRootFragment(): Boolean = (stacks.getOrNull(currentTab)?.size ?: 0) <= 1

    fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(KEY_TAB, currentTab)
        outState.putInt(KEY_TAG_COUNT, tagCount)
        stacks.forEachIndexed { i, stack -> outState.putStringArrayList(KEY_STACK + i, stack) }
    }

    private fun currentFragment(): Fragment? =
        stacks.getOrNull(currentTab)?.lastOrNull()?.let { fragmentManager.findFragmentByTag(it) }

    private fun androidx.fragment.app.FragmentTransaction.addRoot(index: Int) {
        add(containerId, rootFragmentListener!!.getRootFragment(index), push())
    }

    private fun push(): String = "navigator_${currentTab}_${tagCount++}".also { stacks[currentTab].add(it) }

    private companion object {
        const val KEY_TAB = "navigator_tab"
        const val KEY_TAG_COUNT = "navigator_tag_count"
        const val KEY_STACK = "navigator_stack_"
    }
}

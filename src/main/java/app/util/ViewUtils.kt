/*
 * Small view helpers for Android screens: finding views by text or id, checking whether a view is
 * visible on screen, toggling the activated state of list rows, hiding the soft keyboard, and
 * showing snackbars and toasts. The extension functions near the end hold no logic of their own
 * and only forward to the ViewUtils and KeyboardUtils objects. showSnackbar is the one helper that
 * combines others: it uses findViewOrNull to move the bar above the bottom navigation, but only
 * when the bar sits in a CoordinatorLayout and that navigation view exists in the anchor's window.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import de.selnodor.traderradar.R

/**
 * The framework search that findViewsByText relies on matches a view when its text or content
 * description contains the string, ignoring case. An empty result becomes null, which the
 * View.findViewsWithText extension near the end turns back into an empty list.
 */
object ViewUtils {
    /** The views under [view] whose text or content description equals [text]; null if none. */
    @JvmStatic
    fun findViewsByText(view: View, text: String): List<View>? =
        ArrayList<View>().also { view.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT or View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }
            .takeIf { it.isNotEmpty() }

    /**
     * The id is looked up from the root view of the hierarchy, not from [view] itself, so views
     * outside [view]'s own subtree, such as a bar elsewhere in the window, are found too; null
     * when no view in that hierarchy has the id.
     */
    @JvmStatic
    fun findViewOrNull(view: View, id: Int): View? = view.rootView?.findViewById(id)

    /** True when [view] is shown and on screen, entirely if [fully]. */
    @JvmStatic
    fun isVisibleOnScreen(view: View, fully: Boolean): Boolean {
        // isShown is false when the view or any ancestor is not VISIBLE, or when the view is not
        // attached to a window.
        if (!view.isShown) return false
        val rect = Rect()
        // getGlobalVisibleRect fills rect with the part left after the parents have clipped the
        // view, and returns false when no part is left.
        if (!view.getGlobalVisibleRect(rect)) return false
        // When fully is false, any visible part is enough. Example: a 100 by 200 view clipped to
        // 100 by 150 passes with fully false, but fails with fully true because 150 is less than
        // 200.
        return !fully || (rect.width() >= view.width && rect.height() >= view.height)
    }

    /** Highlights the selected row of a two-pane list. */
    @JvmStatic
    fun markSelected(view: View) { view.isActivated = true }

    /**
     * Clears the activated state that markSelected sets, so backgrounds keyed on state_activated
     * fall back to their normal look.
     */
    @JvmStatic
    fun markUnselected(view: View) { view.isActivated = false }
}

/**
 * Hides the soft keyboard of an activity; hide and the top-level hideKeyboard both forward here.
 */
object KeyboardUtils {
    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        // With no focused view, the decor view supplies the window token; with no window either,
        // the method returns and does nothing.
        val view = activity.currentFocus ?: activity.window?.decorView ?: return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Same as hideKeyboard under a shorter name.
     */
    @JvmStatic
    fun hide(activity: Activity) = hideKeyboard(activity)
}

/**
 * Top-level form that can be called without naming KeyboardUtils.
 */
fun hideKeyboard(activity: Activity) = KeyboardUtils.hideKeyboard(activity)

/**
 * Java-friendly entry to showSnackbar: short duration and no action, with the activity as context,
 * so the action text colour is applied.
 */
object SnackbarHelper {
    @JvmStatic
    fun show(activity: Activity, anchor: View, @StringRes messageRes: Int) = showSnackbar(activity, anchor, messageRes)
}

/**
 * action pairs a string resource for the button label with its callback. The action text colour is
 * set only when a context is given (for a fragment, while it is attached).
 */
fun showSnackbar(context: Context?, anchor: View, @StringRes messageRes: Int, length: Int = Snackbar.LENGTH_SHORT, action: Pair<Int, () -> Unit>? = null) {
    // Snackbar.make walks up from anchor to a CoordinatorLayout or the window content view and
    // attaches the bar there. That choice decides whether the layout-param cast below succeeds.
    Snackbar.make(anchor, messageRes, length).apply {
        // The button label is the string resource action.first, and a tap runs action.second.
        action?.let { setAction(action.first) { action.second() } }
        context?.let { setActionTextColor(ContextCompat.getColor(it, R.color.snackbar_text)) }
        // Inside a CoordinatorLayout, anchor the snackbar above the bottom navigation if it is present
        (this.view.layoutParams as? CoordinatorLayout.LayoutParams)?.let {
            // The bottom navigation is looked up from the anchor's root view. When it is absent,
            // the bar keeps its default place at the bottom of its parent.
            ViewUtils.findViewOrNull(anchor, R.id.include_bottom_navigation)?.let {
                // The params are assigned back to the view so that the new anchor and gravity
                // reach the layout.
                this.view.layoutParams = (this.view.layoutParams as CoordinatorLayout.LayoutParams).apply {
                    anchorId = R.id.include_bottom_navigation
                    gravity = Gravity.BOTTOM
                }
            }
        }
    }.show()
}

/**
 * Short toast from a string resource; this context must be able to show a toast.
 */
fun Context.showToast(@StringRes messageRes: Int) =
    android.widget.Toast.makeText(this, messageRes, android.widget.Toast.LENGTH_SHORT).show()

/**
 * isVisibleOnScreen, isFullyVisible and isShownOnScreen behave alike: each passes fully straight
 * through to ViewUtils.isVisibleOnScreen.
 */
fun View.isVisibleOnScreen(fully: Boolean) = ViewUtils.isVisibleOnScreen(this, fully)

fun View.isFullyVisible(fully: Boolean) = ViewUtils.isVisibleOnScreen(this, fully)

fun View.isShownOnScreen(fully: Boolean) = ViewUtils.isVisibleOnScreen(this, fully)

/**
 * A one-argument call resolves to this extension, because the View member of the same name takes
 * three arguments.
 */
fun View.findViewsWithText(text: String): List<View> = ViewUtils.findViewsByText(this, text) ?: emptyList()

fun View.findChildrenWithText(text: String): List<View> = findViewsWithText(text)

/**
 * updateLayoutParams casts the current layout params to the given type and assigns them back
 * afterwards, so the view must already have layout params.
 */
fun View.updateWidth(width: Int) = updateLayoutParams<ViewGroup.LayoutParams> { this.width = width }

/**
 * The view's layout params must be MarginLayoutParams, or the cast fails.
 */
fun View.updateMarginStart(margin: Int) = updateLayoutParams<ViewGroup.MarginLayoutParams> { marginStart = margin }

/**
 * Only selection events reach block; unselect and reselect events are ignored.
 */
fun TabLayout.onTabSelected(block: (TabLayout.Tab) -> Unit) = addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) = block(tab)
    override fun onTabUnselected(tab: TabLayout.Tab) {}
    override fun onTabReselected(tab: TabLayout.Tab) {}
})

/**
 * True only when every permission is granted, and true for an empty list. requireContext throws
 * when the fragment is not attached.
 */
fun hasPermissions(fragment: Fragment, vararg permissions: String) = permissions.all {
    ContextCompat.checkSelfPermission(fragment.requireContext(), it) == PackageManager.PERMISSION_GRANTED
}

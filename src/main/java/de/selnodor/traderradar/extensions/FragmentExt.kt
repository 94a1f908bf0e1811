package de.selnodor.traderradar.extensions

import android.text.Spanned
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.google.android.material.snackbar.Snackbar
import de.selnodor.traderradar.R
import androidx.core.text.HtmlCompat
import app.util.ViewUtils

/**
 * Runs [block] once the fragment's lifecycle is destroyed.
 */
fun Fragment.doOnDestroy(block: (Fragment) -> Unit) {
    // The observer is never removed, so block runs at most once per fragment lifecycle and
    // receives the fragment itself.
    lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) block(this@doOnDestroy)
    })
}

fun Fragment.getFormattedHtml(@StringRes resId: Int, vararg formatArgs: Any): Spanned {
    return HtmlCompat.fromHtml(getString(resId, *formatArgs), HtmlCompat.FROM_HTML_MODE_LEGACY)
}

/**
 * action pairs a string resource for the button label with its callback. The action text colour is
 * set only while the fragment is still attached to a context.
 */
fun Fragment.showSnackbar(anchor: View, @StringRes messageRes: Int, length: Int = Snackbar.LENGTH_SHORT, action: Pair<Int, () -> Unit>? = null) {
    Snackbar.make(anchor, messageRes, length).apply {
        action?.let { setAction(action.first) { action.second() } }
        this@showSnackbar.context?.let { setActionTextColor(ContextCompat.getColor(it, R.color.snackbar_text)) }
        // Inside a CoordinatorLayout, anchor the snackbar above the bottom navigation if it is present
        (this.view.layoutParams as? CoordinatorLayout.LayoutParams)?.let {
            // The bottom navigation is looked up from anchor; if it is absent the snackbar keeps
            // its default CoordinatorLayout placement.
            ViewUtils.findViewOrNull(anchor, R.id.include_bottom_navigation)?.let {
                this.view.layoutParams = (this.view.layoutParams as CoordinatorLayout.LayoutParams).apply {
                    anchorId = R.id.include_bottom_navigation
                    gravity = Gravity.BOTTOM
                }
            }
        }
    }.show()
}

fun Fragment.showToast(@StringRes messageRes: Int, length: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(requireContext(), getString(messageRes), length).show()
}

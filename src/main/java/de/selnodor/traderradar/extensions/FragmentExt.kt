/*
 * Extension helpers that let a Fragment run code when its lifecycle is destroyed, turn a formatted
 * string resource into styled HTML text, and show snackbars or toasts using its own context.
 */
package de.selnodor.traderradar.extensions

import android.text.Spanned
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.google.android.material.snackbar.Snackbar
import androidx.core.text.HtmlCompat

/**
 * Runs [block] once the fragment's lifecycle is destroyed.
 */
fun Fragment.doOnDestroy(block: (Fragment) -> Unit) {
    // The observer hears every lifecycle event, so the check keeps only ON_DESTROY; the block
    // receives this fragment rather than the observer's owner argument.
    lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) block(this@doOnDestroy)
    })
}

fun Fragment.getFormattedHtml(@StringRes resId: Int, vararg formatArgs: Any): Spanned {
    // Arguments are substituted before parsing, so any markup inside an argument is parsed as HTML
    // too; legacy mode puts blank lines between block elements.
    return HtmlCompat.fromHtml(getString(resId, *formatArgs), HtmlCompat.FROM_HTML_MODE_LEGACY)
}

/** Shows the snackbar of [app.util.showSnackbar] with this fragment's context. */
fun Fragment.showSnackbar(anchor: View, @StringRes messageRes: Int, length: Int = Snackbar.LENGTH_SHORT, action: Pair<Int, () -> Unit>? = null) =
    app.util.showSnackbar(context, anchor, messageRes, length, action)

fun Fragment.showToast(@StringRes messageRes: Int, length: Int = Toast.LENGTH_SHORT) {
    // requireContext throws IllegalStateException if the fragment is not attached.
    Toast.makeText(requireContext(), getString(messageRes), length).show()
}

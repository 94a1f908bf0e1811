package de.selnodor.traderradar.extensions

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.AdapterView
import android.widget.ListAdapter
import android.widget.Spinner
import android.widget.Toast
import androidx.annotation.StringRes
import app.stockdata.Country

/** True when the device has a connected network. */
@Suppress("DEPRECATION")
fun Context.isOnline(): Boolean =
    (getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.activeNetworkInfo?.isConnected == true

/**
 * Short toast from a string resource.
 */
fun Context.toast(@StringRes messageRes: Int) = Toast.makeText(this, messageRes, Toast.LENGTH_SHORT).show()

/** Selects the first selectable row whose item is [country]. */
fun Spinner.selectCountry(country: Country) {
    // A spinner without an adapter keeps its state.
    val items = adapter ?: return
    (0 until items.count).firstOrNull { (items as? ListAdapter)?.isEnabled(it) != false && items.getItem(it) == country }
        ?.let { if (it != selectedItemPosition) setSelection(it) }
}

/** Calls [block] with the selected item whenever the selection changes. */
fun AdapterView<*>.onItemSelected(block: (Any?) -> Unit) {
    // Replaces any earlier listener. Spinner also calls it for the initial selection, not only
    // after user changes.
    onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) = block(parent.getItemAtPosition(position))
        // Losing the selection is not reported to block.
        override fun onNothingSelected(parent: AdapterView<*>) {}
    }
}

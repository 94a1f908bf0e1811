/*
 * Reads a String argument from a fragment's arguments bundle under the given key each time it is
 * invoked; FundamentalsFragment wraps it in a lazy.
 */
package app.chart;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TickerArgument extends Lambda<String> implements Function0<String> {
    final Fragment fragment;
    final String argumentKey;

    public TickerArgument(Fragment fragment, String key) {
        super(0);
        this.fragment = fragment;
        this.argumentKey = key;
    }

    @Override
    public final String invoke() {
        Bundle bundle = fragment.getArguments();
        if (bundle != null) {
            Object value = bundle.get(this.argumentKey);
            if (value != null) {
                // A non-String value under the key throws ClassCastException here.
                return (String) value;
            }
        }
        // Reached when the bundle or the value is null, e.g. "Argument ARG_TICKER_FOR_API not
        // set!".
        throw new IllegalStateException("Argument " + this.argumentKey + " not set!");
    }
}

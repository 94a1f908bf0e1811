/*
 * Supplies a fragment argument as a TextFormatter.Currency, read from the fragment's arguments
 * bundle under the given key each time it is invoked; FundamentalsFragment wraps it in a lazy.
 */
package app.chart;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.ui.TextFormatter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CurrencyArgument extends Lambda<Object> implements Function0<Object> {
    final Fragment fragment;
    final String argumentKey;

    public CurrencyArgument(Fragment fragment, String key) {
        super(0);
        this.fragment = fragment;
        this.argumentKey = key;
    }

    @Override
    public final TextFormatter.Currency invoke() {
        Bundle bundle = fragment.getArguments();
        if (bundle != null) {
            Object value = bundle.get(this.argumentKey);
            if (value != null) {
                // A value of any other type under the key throws ClassCastException here.
                return (TextFormatter.Currency) value;
            }
        }
        // A missing bundle and a missing or null value both end here, e.g. key ARG_CURRENCY gives
        // "Argument ARG_CURRENCY not set!".
        throw new IllegalStateException("Argument " + this.argumentKey + " not set!");
    }
}

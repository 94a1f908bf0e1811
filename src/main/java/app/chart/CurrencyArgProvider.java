/*
 * Reads a fragment's currency argument under a given key, serving as the initializer of a Kotlin
 * lazy value.
 */
package app.chart;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.ui.TextFormatter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CurrencyArgProvider extends Lambda implements Function0 {
    final Fragment $this_lazyArg;
    final String $key;

    @Override
    public final Object invoke() {
        Bundle arguments = this.$this_lazyArg.getArguments();
        // A missing arguments bundle and a missing or null entry both throw IllegalStateException
        // naming the key. A fragment created without its arguments therefore fails on first read.
        if (arguments == null) {
            throw new IllegalStateException(("Argument " + this.$key + " not set!").toString());
        } else {
            Object value = arguments.get(this.$key);
            if (value == null) {
                throw new IllegalStateException(("Argument " + this.$key + " not set!").toString());
            } else {
                // A value of any other type throws ClassCastException here.
                return (TextFormatter.Currency)value;
            }
        }
    }

    public CurrencyArgProvider(Fragment fragment, String key) {
        super(0);
        this.$this_lazyArg = fragment;
        this.$key = key;
    }


}

/*
 * Reads a fragment's ticker argument under a given key, serving as the initializer of a Kotlin
 * lazy value.
 */
package app.chart;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TickerArgProvider extends Lambda implements Function0 {
    final Fragment $this_lazyArg;
    final String $key;

    @Override
    public final Object invoke() {
        Bundle arguments = this.$this_lazyArg.getArguments();
        // A missing bundle and a missing or null entry both throw IllegalStateException naming the
        // key, so an unset ticker fails on first read.
        if (arguments == null) {
            throw new IllegalStateException(("Argument " + this.$key + " not set!").toString());
        } else {
            Object value = arguments.get(this.$key);
            if (value == null) {
                throw new IllegalStateException(("Argument " + this.$key + " not set!").toString());
            } else {
                // A non-String value throws ClassCastException.
                return (String)value;
            }
        }
    }

    public TickerArgProvider(Fragment fragment, String key) {
        super(0);
        this.$this_lazyArg = fragment;
        this.$key = key;
    }
}

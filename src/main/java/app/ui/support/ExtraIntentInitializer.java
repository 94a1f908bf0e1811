/*
 * Initializer for a lazy value. On each call it reads the Intent stored under a given key in a
 * fragment's arguments, and EmailAppChooserDialog uses it for "EXTRA_INTENT".
 */
package app.ui.support;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ExtraIntentInitializer extends Lambda<Intent> implements Function0<Intent> {
    final Fragment fragment;
    final String key;

    public ExtraIntentInitializer(Fragment fragment, String key) {
        super(0);
        this.fragment = fragment;
        this.key = key;
    }

    @Override
    public final Intent invoke() {
        Bundle args = fragment.getArguments();
        if (args != null) {
            Object value = args.get(this.key);
            if (value != null) {
                // A non-Intent value under the key fails this cast with ClassCastException.
                return (Intent) value;
            }
        }

        // Reached when the fragment has no arguments bundle or when the key maps to no value.
        throw new IllegalStateException("Argument " + this.key + " not set!");
    }
}

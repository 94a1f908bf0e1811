/*
 * Lazy supplier that, when invoked, reads a ReporterMapping from the fragment's argument Bundle
 * under the stored key.
 */
package app.chart;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import app.stockdata.ReporterMapping;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReporterArgumentProvider extends Lambda implements Function0 {
    final Fragment $this_arguments;
    final String $key;

    public ReporterArgumentProvider(Fragment fragment, String str) {
        super(0);
        $this_arguments = fragment;
        $key = str;
    }

    @Override
    public final Object invoke() {
        Bundle arguments = $this_arguments.getArguments();
        Object obj;
        // A missing Bundle, or a missing or null value, throws IllegalStateException naming the
        // key; a value of another type fails the cast below.
        if (arguments == null || (obj = arguments.get(this.$key)) == null) {
            throw new IllegalStateException("Argument " + this.$key + " not set!");
        }
        return (ReporterMapping) obj;
    }
}

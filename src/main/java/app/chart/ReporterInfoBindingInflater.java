/*
 * Singleton three-argument function that the reporter fragment's viewBinding delegate calls. The
 * untyped invoke unboxes its arguments and hands them to the typed invoke, which calls
 * EdgarReporterInfoBinding.inflate and returns the new binding.
 */
package app.chart;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import app.binding.EdgarReporterInfoBinding;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Function reference to EdgarReporterInfoBinding.inflate for the viewBinding delegate. It
 * takes an inflater, an optional parent and an attach flag.
 */
final class ReporterInfoBindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final ReporterInfoBindingInflater INSTANCE = new ReporterInfoBindingInflater();

    ReporterInfoBindingInflater() {
        // Arity 3 and the name and signature strings only describe the referenced method to Kotlin
        // reflection; the typed invoke below calls inflate directly.
        super(3, EdgarReporterInfoBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/example/traderradar/databinding/FragmentEdgarReporterInfoBinding;", 0);
    }

    @Override
    public Object invoke(Object layoutInflater, Object viewGroup, Object bool) {
        // A null or non-Boolean third argument fails here while casting or unboxing, before
        // inflate is reached.
        return invoke((LayoutInflater) layoutInflater, (ViewGroup) viewGroup, ((Boolean) bool).booleanValue());
    }

    public final EdgarReporterInfoBinding invoke(LayoutInflater p0, ViewGroup viewGroup, boolean z) {
        // The inflater must be non-null; the parent is passed through as given and may be null.
        Intrinsics.checkNotNullParameter(p0, "p0");
        return EdgarReporterInfoBinding.inflate(p0, viewGroup, z);
    }
}

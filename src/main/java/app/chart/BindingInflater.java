/*
 * Adapts the static ChartIndicatorsBinding.inflate method into a three-argument Kotlin function
 * reference. A view-binding delegate can then build the binding from an inflater, a parent and an
 * attach flag. One shared INSTANCE is created, which ChartIndicatorsFragment hands to viewBinding.
 */
package app.chart;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.binding.ChartIndicatorsBinding;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class BindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final BindingInflater INSTANCE;

    @Override
    public Object invoke(Object inflater, Object parent, Object attachToParent) {
        // The untyped entry casts each argument and unboxes the flag, so a null or non-Boolean
        // third argument throws before inflation starts.
        return invoke((LayoutInflater) inflater, (ViewGroup) parent, ((Boolean) attachToParent).booleanValue());
    }

    public final ChartIndicatorsBinding invoke(LayoutInflater p0, ViewGroup p1, boolean p2) {
        // Only the inflater is checked; the parent may be null.
        Intrinsics.checkNotNullParameter(p0, "p0");
        return ChartIndicatorsBinding.inflate(p0, p1, p2);
    }

    BindingInflater() {
        super(3, ChartIndicatorsBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lde/selnodor/traderradar/databinding/FragmentChartIndicatorsBinding;", 0);
    }

    static {
        INSTANCE = new BindingInflater();
    }
}

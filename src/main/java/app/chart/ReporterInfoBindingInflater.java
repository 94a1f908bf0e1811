package app.chart;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import app.binding.FragmentEdgarReporterInfoBinding;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Function reference to FragmentEdgarReporterInfoBinding.inflate for the viewBinding delegate. It
 * takes an inflater, an optional parent and an attach flag.
 */
final class ReporterInfoBindingInflater extends FunctionReferenceImpl implements Function3<LayoutInflater, ViewGroup, Boolean, FragmentEdgarReporterInfoBinding> {
    public static final ReporterInfoBindingInflater INSTANCE = new ReporterInfoBindingInflater();

    ReporterInfoBindingInflater() {
        super(3, FragmentEdgarReporterInfoBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/example/traderradar/databinding/FragmentEdgarReporterInfoBinding;", 0);
    }

    @Override
    public FragmentEdgarReporterInfoBinding invoke(LayoutInflater layoutInflater, ViewGroup viewGroup, Boolean bool) {
        // Boxed bridge for Function3. It unboxes the Boolean, so a null flag would throw.
        return invoke(layoutInflater, viewGroup, bool.booleanValue());
    }

    public final FragmentEdgarReporterInfoBinding invoke(LayoutInflater p0, ViewGroup viewGroup, boolean z) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return FragmentEdgarReporterInfoBinding.inflate(p0, viewGroup, z);
    }
}

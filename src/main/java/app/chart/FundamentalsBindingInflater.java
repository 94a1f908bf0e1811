/*
 * Function reference to FundamentalsBinding.inflate that takes a layout inflater, a parent group
 * and an attach flag; FundamentalsFragment hands the shared INSTANCE to viewBinding to build its
 * binding.
 */
package app.chart;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.binding.FundamentalsBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class FundamentalsBindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final FundamentalsBindingInflater INSTANCE = new FundamentalsBindingInflater();

    FundamentalsBindingInflater() {
        super(3, FundamentalsBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lde/selnodor/traderradar/databinding/FragmentFundamentalsBinding;", 0);
    }

    @Override
    public Object invoke(Object layoutInflater, Object viewGroup, Object bool) {
        // The generic entry casts and unboxes the third argument, so a null or non-Boolean flag
        // throws before inflate runs.
        return invoke((LayoutInflater) layoutInflater, (ViewGroup) viewGroup, ((Boolean) bool).booleanValue());
    }

    public final FundamentalsBinding invoke(LayoutInflater p0, ViewGroup p1, boolean p2) {
        // Only the inflater is checked for null; the parent group is passed through unchecked.
        Intrinsics.checkNotNullParameter(p0, "p0");
        return FundamentalsBinding.inflate(p0, p1, p2);
    }
}

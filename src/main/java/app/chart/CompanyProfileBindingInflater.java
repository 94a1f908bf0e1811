package app.chart;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import app.binding.FragmentCompanyProfileBinding;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Function reference to FragmentCompanyProfileBinding.inflate, used by the viewBinding delegate.
 * It takes an inflater, an optional parent and an attach flag.
 */
final class CompanyProfileBindingInflater extends FunctionReferenceImpl implements Function3<LayoutInflater, ViewGroup, Boolean, FragmentCompanyProfileBinding> {
    public static final CompanyProfileBindingInflater INSTANCE = new CompanyProfileBindingInflater();

    CompanyProfileBindingInflater() {
        super(3, FragmentCompanyProfileBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/example/traderradar/databinding/FragmentCompanyProfileBinding;", 0);
    }

    @Override
    public FragmentCompanyProfileBinding invoke(LayoutInflater layoutInflater, ViewGroup viewGroup, Boolean bool) {
        // Boxed bridge for Function3. It unboxes the Boolean, so a null flag would throw.
        return invoke(layoutInflater, viewGroup, bool.booleanValue());
    }

    public final FragmentCompanyProfileBinding invoke(LayoutInflater p0, ViewGroup viewGroup, boolean z) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return FragmentCompanyProfileBinding.inflate(p0, viewGroup, z);
    }
}

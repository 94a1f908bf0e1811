/*
 * Holds one shared function object, INSTANCE, which StartPageSettingDialog passes to viewBinding.
 * Each generic call casts and unboxes its arguments, then forwards them to
 * StartPageSettingDialogBinding.inflate.
 */
package settings;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.binding.StartPageSettingDialogBinding;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts the three-argument inflate of StartPageSettingDialogBinding to a Function3 so viewBinding
 * can call it generically.
 */
final class StartPageBindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final StartPageBindingInflater INSTANCE;

    StartPageBindingInflater() {
        // Arity 3, the name and the JVM signature are the metadata FunctionReferenceImpl reports
        // for the referenced inflate method.
        super(3, StartPageSettingDialogBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lde/selnodor/traderradar/databinding/DialogStartPageSettingBinding;", 0);
    }

    public final StartPageSettingDialogBinding invoke(LayoutInflater p1, ViewGroup p2, boolean p3) {
        // Only the inflater is null-checked; the parent is passed through as is.
        Intrinsics.checkNotNullParameter(p1, "p0");
        return StartPageSettingDialogBinding.inflate(p1, p2, p3);
    }

    @Override
    public Object invoke(Object inflater, Object parent, Object attachToParent) {
        // Unboxing the third argument throws NullPointerException if it is null, and an argument
        // of the wrong type fails with ClassCastException.
        return this.invoke((LayoutInflater)inflater, (ViewGroup)parent, ((Boolean)attachToParent).booleanValue());
    }

    static {
        StartPageBindingInflater instance = new StartPageBindingInflater();
        INSTANCE = instance;
    }
}

/*
 * Exposes DialogDarkModeSettingBinding.inflate as a three-argument Kotlin function reference,
 * shared as one instance by DarkModeSettingDialog's viewBinding delegate.
 */
package settings;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.binding.DialogDarkModeSettingBinding;
import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.jvm.functions.Function3;

final class BindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final BindingInflater INSTANCE = new BindingInflater();

    BindingInflater() {
        super(3, DialogDarkModeSettingBinding.class, "inflate",
                "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lde/selnodor/traderradar/databinding/DialogDarkModeSettingBinding;",
                0);
    }

    @Override
    public Object invoke(Object inflater, Object parent, Object attachToParent) {
        // The untyped call casts its arguments and unboxes the flag, so a wrong type raises
        // ClassCastException and a null flag raises NullPointerException.
        return invoke((LayoutInflater) inflater, (ViewGroup) parent, ((Boolean) attachToParent).booleanValue());
    }

    public final DialogDarkModeSettingBinding invoke(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DialogDarkModeSettingBinding.inflate(inflater, parent, attachToParent);
    }
}

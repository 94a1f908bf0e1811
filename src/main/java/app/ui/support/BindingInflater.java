/*
 * Adapts the static inflate method of DialogEmailChooserBinding into a three-argument function
 * object, so one shared INSTANCE can be passed wherever a Function3 that builds this binding is
 * expected.
 */
package app.ui.support;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.binding.DialogEmailChooserBinding;
import kotlin.jvm.functions.Function3;

final class BindingInflater implements Function3<LayoutInflater, ViewGroup, Boolean, DialogEmailChooserBinding> {
    public static final BindingInflater INSTANCE = new BindingInflater();

    /**
     * Only the inflater gets a null check here; parent goes to the binding's inflate as given.
     */
    public final DialogEmailChooserBinding inflate(LayoutInflater p0, ViewGroup parent, boolean attachToParent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(p0, "p0");
        return DialogEmailChooserBinding.inflate(p0, parent, attachToParent);
    }

    @Override
    public DialogEmailChooserBinding invoke(LayoutInflater inflater, ViewGroup parent, Boolean attach) {
        // Unboxing a null attach flag throws.
        return inflate(inflater, parent, attach);
    }
}

package app.ui.support;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.binding.DialogEmailChooserBinding;

/**
 * Function object that inflates DialogEmailChooserBinding, used as the binding factory for the
 * dialog.
 */
final class BindingInflater extends cb.j_2 implements bb.q_2 {
    public static final BindingInflater INSTANCE = new BindingInflater();

    BindingInflater() {
        super(3, DialogEmailChooserBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lde/selnodor/traderradar/databinding/DialogEmailChooserBinding;", 0);
    }

    public final DialogEmailChooserBinding inflate(LayoutInflater p0, ViewGroup parent, boolean attachToParent) {
        cb.k_2.g(p0, "p0");
        return DialogEmailChooserBinding.inflate(p0, parent, attachToParent);
    }

    @Override
    public Object b(Object inflater, Object parent, Object attach) {
        // Generic three-argument entry point. It casts the arguments, and unboxing a null attach
        // flag throws.
        return inflate((LayoutInflater) inflater, (ViewGroup) parent, (Boolean) attach);
    }
}

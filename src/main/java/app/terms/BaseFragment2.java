/*
 * A fragment whose view can come from an installed factory instead of the default Fragment path. A
 * subclass calls viewBinding, or either of its two aliases, to get a read-only property delegate.
 * That delegate installs a factory on the fragment. When onCreateView runs, the factory inflates
 * the binding, stores it in the delegate and returns its root view. Reads through the delegate
 * then return the stored binding, and throw UninitializedBindingException until the factory has
 * run at least once.
 */
package app.terms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public class BaseFragment2 extends Fragment {

    /**
     * Null until a delegate installs one; while null, onCreateView uses the default Fragment
     * behaviour.
     */
    private Function2<? super LayoutInflater, ? super ViewGroup, ? extends View> viewFactory;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result;
        // Falls back to super.onCreateView both when no factory is set and when the factory
        // returns null.
        return (viewFactory != null && (result = viewFactory.invoke(inflater, container)) != null)
                ? result
                : super.onCreateView(inflater, container, savedInstanceState);
    }

    protected final <T extends ViewBinding> ReadOnlyProperty<BaseFragment2, T> viewBinding(
            Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends T> bindingInflater) {
        return new ViewBindingDelegate<>(this, bindingInflater);
    }

    protected final <T extends ViewBinding> ReadOnlyProperty<BaseFragment2, T> fragmentBinding(
            Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends T> bindingInflater) {
        // Same delegate as viewBinding, under another name.
        return viewBinding(bindingInflater);
    }

    protected final <T extends ViewBinding> ReadOnlyProperty<BaseFragment2, T> viewBindingDelegate(
            Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends T> bindingInflater) {
        // Another alias of viewBinding, with identical behaviour.
        return viewBinding(bindingInflater);
    }

    /**
     * Holds one binding per delegate; the binding field is written only by init, which runs from
     * the fragment's onCreateView.
     */
    private static final class ViewBindingDelegate<T extends ViewBinding> implements ReadOnlyProperty<BaseFragment2, T> {
        private final Function3<LayoutInflater, ViewGroup, Boolean, T> bindingInflater;
        private T binding;

        public ViewBindingDelegate(final BaseFragment2 fragment, final Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends T> bindingInflater) {
            // Unchecked cast that narrows the wildcard types so invoke can be called; the returned
            // value is cast back to T in init.
            this.bindingInflater = (Function3<LayoutInflater, ViewGroup, Boolean, T>) bindingInflater;
            // The factory is installed while the delegate is built, so the delegate must exist
            // before onCreateView runs. Each new delegate replaces the previous factory, so only
            // the last one supplies the view. The binding is kept after the fragment is destroyed,
            // so a task that was posted on its view can still read it.
            setViewFactory(fragment, this::init);
        }

        @Override
        public T getValue(final BaseFragment2 thisRef, final KProperty<?> property) {
            final T binding = this.binding;
            // Null means init has not yet run for this delegate, for example when the property is
            // read before onCreateView.
            if (binding == null) {
                throw new UninitializedBindingException();
            } else {
                return binding;
            }
        }

        public final View init(final LayoutInflater inflater, final ViewGroup container) {
            // Passes false as the third argument, the attach-to-parent flag of a generated
            // ViewBinding inflate, so the fragment machinery attaches the root itself. Each call
            // replaces the binding, so a recreated view gets a fresh binding.
            this.binding = (T) (bindingInflater.invoke(inflater, container, false));
            return binding.getRoot();
        }

    }

    /**
     * Static so the nested delegate can set the private field of the fragment it was given.
     */
    public static final void setViewFactory(final BaseFragment2 fragment, final Function2<? super LayoutInflater, ? super ViewGroup, ? extends View> viewFactory) {
        fragment.viewFactory = viewFactory;
    }

    /**
     * Thrown by getValue when the binding is read before the view was created.
     */
    public static final class UninitializedBindingException extends IllegalStateException {
    }

}

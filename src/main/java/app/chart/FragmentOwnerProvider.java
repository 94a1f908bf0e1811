/*
 * Returns the same fragment on every call and so supplies it as the owner to
 * ViewModelStoreProvider and ViewModelFactoryProvider.
 */
package app.chart;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentOwnerProvider extends Lambda<Fragment> implements Function0<Fragment> {
    final Fragment $this_viewModel;

    @Override
    public final Fragment invoke() {
        return this.$this_viewModel;
    }

    public FragmentOwnerProvider(Fragment fragment) {
        super(0);
        this.$this_viewModel = fragment;
    }


}

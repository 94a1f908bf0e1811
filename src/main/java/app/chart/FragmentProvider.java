/*
 * Function that returns the fragment given at construction; CompanyProfileFragment uses it as the
 * owner producer for its view model.
 */
package app.chart;

import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
    final Fragment $this_viewModel;

    public FragmentProvider(Fragment fragment) {
        super(0);
        $this_viewModel = fragment;
    }

    @Override
    public final Fragment invoke() {
        return $this_viewModel;
    }
}

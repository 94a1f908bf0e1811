/*
 * Shows the licenses screen under the settings tab, with an up button enabled. The view binding
 * comes from viewBinding with LicensesBindingInflater and is read through the KProperty stored in
 * delegates[0]. onStart sets the subtitle, and onViewCreated gives the Apache link a click
 * listener and the Flaticon text tappable links. onLinkClick routes to openApacheLicense, which
 * opens a URL string resource through the navigator. A static Factory singleton creates instances.
 */
package settings;

import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;

import app.binding.FragmentLicensesBinding;
import app.navigation.FavoritesManager;
import app.terms.BaseFragment;
import de.selnodor.traderradar.R;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class LicensesFragment extends BaseFragment {

    /**
     * The delegate is created at construction, but getBinding reads it only through the property
     * handle built in the static block.
     */
    private final ReadOnlyProperty bindingProperty = viewBinding(LicensesBindingInflater.INSTANCE);

    @Override
    public BaseFragment.NavigationTab getNavigationTab() { return BaseFragment.NavigationTab.SETTINGS; }
    @Override
    public boolean isHomeAsUpEnabled() { return true; }

    private FragmentLicensesBinding getBinding() {
        // delegates[0] is the reflection handle for the binding property, which the delegate's
        // getValue takes as its property argument.
        return (FragmentLicensesBinding) bindingProperty.getValue(this, LicensesFragment.delegates[0]);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The subtitle is set in onStart, so it is applied again each time the fragment starts.
        String subtitle = getString(R.string.settings_btn_licenses);
        Intrinsics.checkNotNullExpressionValue(subtitle, "getString(R.string.settings_btn_licenses)");
        setSubtitle(subtitle);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // A new listener holding this fragment is attached each time the view is created.
        getBinding().licensesLinkApache.setOnClickListener(new FooterClickListener(this));
        // Without LinkMovementMethod, links inside this TextView's text would render but not
        // respond to taps.
        getBinding().licensesLinkFlaticon.setMovementMethod(LinkMovementMethod.getInstance());
    }

    // Entry point for the link click listener.
    public static void onLinkClick(LicensesFragment fragment, View view) {
        openApacheLicense(fragment, view);
    }

    private static final void openApacheLicense(LicensesFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The navigator and context are resolved at click time; requireContext throws
        // IllegalStateException if the fragment is no longer attached.
        FavoritesManager navigator = this$0.getNavigator();
        Context context = this$0.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        navigator.openUrlResource(context, R.string.licenses_apache_url);
    }

    /**
     * Callers use LicensesFragment.FACTORY.create(); the static block calls the
     * DefaultConstructorMarker overload with null.
     */
    public static final class Factory {
        private Factory() {}

        public final LicensesFragment create() {
            return new LicensesFragment();
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }

    static final KProperty<Object>[] delegates;
    public static final LicensesFragment.Factory FACTORY;

    static {
        // Single-element array: index 0 must match the lookup in getBinding.
        KProperty<Object>[] properties = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(LicensesFragment.class, "binding", "getBinding()Lde/selnodor/traderradar/databinding/FragmentLicensesBinding;", 0))};
        delegates = properties;
        FACTORY = new LicensesFragment.Factory((DefaultConstructorMarker)null);
    }
}

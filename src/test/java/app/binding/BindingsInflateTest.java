/*
 * Inflates each listed view binding with its static inflate under the app theme and a throwaway
 * parent. It then reflects over the binding's public fields to require that each one is non-null,
 * recursing into included bindings. Afterwards the Robolectric qualifiers switch to a wide
 * landscape configuration, and the two layouts with a detail container are checked again there.
 */
package app.binding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.selnodor.traderradar.R;
import testsupport.AppTestBase;

/**
 * Inflates every layout through its binding's own inflate(), under the app theme, and checks that
 * bind() found every view, including those of the bindings it includes.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest extends AppTestBase {
    /**
     * Matches the static inflate(LayoutInflater, ViewGroup, boolean) signature of the generated
     * bindings, so method references of unrelated binding classes fit one list.
     */
    private interface Inflate {
        ViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent);
    }

    @Test
    public void everyBindingInflatesItsLayoutAndFindsEveryView() throws IllegalAccessException {
        List<Inflate> bindings = Arrays.asList(
                ActivityMainBinding::inflate, BafinSubtradeItemBinding::inflate,
                BafinTradeGroupItemBinding::inflate, BafinTradeItemBinding::inflate,
                ChartActivityBinding::inflate, ChartIndicatorsBinding::inflate, ChartWithTabsBinding::inflate,
                CompanyProfileBinding::inflate, DialogDarkModeSettingBinding::inflate,
                DialogEmailChooserBinding::inflate, DialogGetPremiumBinding::inflate,
                DialogGetPremiumItemBinding::inflate, DialogLoadHistoryBinding::inflate,
                DialogMinVolumeBinding::inflate, DialogShareChooserItemBinding::inflate,
                EdgarReporterInfoBinding::inflate, EdgarSubtradeItemBinding::inflate,
                EdgarTradeGroupItemBinding::inflate, EdgarTradeInfoBinding::inflate,
                EdgarTradeItemBinding::inflate, EdgarTradeSummaryBinding::inflate,
                EdgarTradeSummaryItemBinding::inflate, FavoritesBinding::inflate,
                FavoritesCompaniesBinding::inflate, FavoritesSearchBinding::inflate,
                FavoritesTradesBinding::inflate, FilterBafinDialogBinding::inflate,
                FilterDialogBinding::inflate, FragmentDashboardBinding::inflate,
                FragmentItemDetailBinding::inflate, FragmentItemListBinding::inflate,
                FragmentLicensesBinding::inflate, FragmentNotificationSettingsBinding::inflate,
                FragmentReorderItemsBinding::inflate, FragmentWebviewBinding::inflate,
                FundamentalsBinding::inflate, IncludeDerivateInfoBinding::inflate,
                IncludeTooltipBinding::inflate, ListItemCountryCollapsedBinding::inflate,
                ListItemCountryExpandedBinding::inflate, RecyclerItemFavoritesCompaniesBinding::inflate,
                RecyclerItemFavoritesSearchBinding::inflate, RecyclerItemLoadHistoryBinding::inflate,
                RecyclerItemNewsBinding::inflate, RecyclerItemTradeRelatedBinding::inflate,
                RecyclerItemWidgetBinding::inflate, SettingsDividerBinding::inflate,
                SettingsFragmentBinding::inflate, StartPageSettingDialogBinding::inflate,
                SubtradeSeeMoreBinding::inflate, TermsConsentDialogBinding::inflate,
                TopInsidersRowBinding::inflate, TopInsidersWidgetBinding::inflate, TopsWidgetBinding::inflate,
                TradeInfoBinding::inflate, WidgetActivityBinding::inflate, WidgetFlopsBinding::inflate,
                WidgetSentimentBinding::inflate, WidgetTopCompaniesBinding::inflate);
        for (Inflate inflate : bindings) {
            // With attachToParent false, the fresh parent only supplies layout params, and the
            // inflated root is not added to it.
            check(inflate.inflate(inflater(), parent(), false));
        }

        // The two-pane variants add the optional detail container.
        RuntimeEnvironment.setQualifiers("+sw600dp-land");
        // This confirms the two-pane resources are active, so the two assertions below test the
        // variant layouts and not the default ones.
        assertTrue(inflater().getContext().getResources().getBoolean(R.bool.is_twopane));
        assertNotNull(FavoritesBinding.inflate(inflater(), parent(), false).itemDetailContainer);
        assertNotNull(FragmentItemListBinding.inflate(inflater(), parent(), false).itemDetailContainer);
    }

    private static Context context() {
        // A new themed wrapper is made on each call, so it reads the configuration in force at
        // that moment. The theme lets attribute references in the layouts resolve.
        return new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    }

    private static LayoutInflater inflater() {
        return LayoutInflater.from(context());
    }

    private static ViewGroup parent() {
        return new FrameLayout(context());
    }

    private static void check(ViewBinding binding) throws IllegalAccessException {
        assertNotNull(binding.getRoot());
        // getFields returns the public fields, which is how generated bindings expose their views
        // and included bindings.
        for (Field field : binding.getClass().getFields()) {
            // itemDetailContainer exists only in the two-pane variants, so it is skipped here and
            // asserted separately after the qualifier change.
            if (field.getName().equals("itemDetailContainer")) {
                continue;
            }
            Object view = field.get(binding);
            assertNotNull(binding.getClass().getSimpleName() + "." + field.getName(), view);
            // An included layout appears as a nested binding field, so recursing checks its views
            // as well. The nested root is checked at the top of the call.
            if (view instanceof ViewBinding) {
                check((ViewBinding) view);
            }
        }
    }
}

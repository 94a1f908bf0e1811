/*
 * Tests the Koin graph under Robolectric in two ways. The first test walks the live instance
 * registry and resolves every definition, with parameters looked up per type. The second test
 * drives SettingsManager and reads the default SharedPreferences to check how it stores country,
 * start page, favourites and premium state. Work that the code posts is run by idling the main
 * looper before each assertion that depends on it.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import org.robolectric.RuntimeEnvironment;
import app.chart.ChartWithTabsViewModel;
import app.chart.DetailViewModel;
import app.chart.FilingNotesViewModel;
import app.chart.StockInfoViewModel;
import app.chart.TradeInfoViewModel;
import app.dashboard.StartPage;
import app.favorites.FavoriteVolumeViewModel;
import app.filter.FilterViewModel;
import app.stockdata.BafinTrade;
import app.stockdata.Country;
import app.stockdata.FavoritesEntry;
import app.stockdata.PremiumState;
import app.stockdata.TradeItemWrapper;
import app.ui.ColorPalette;
import java.time.Duration;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import kotlin.jvm.JvmClassMappingKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.koin.core.instance.InstanceFactory;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import settings.SettingsManager;
import testsupport.AppTestBase;

/** Koin as App starts it (four modules) and the settings rules the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class KoinGraphTest extends AppTestBase {

    @Test
    public void everyRegisteredTypeResolves() {
        Koin koin = KoinJavaComponent.getKoin();
        // This trade is built only so it can be wrapped into the TradeItemWrapper parameter that
        // DetailViewModel needs.
        BafinTrade trade = new BafinTrade(7001L, "KSW Kranichsee Werke AG", 1L, "DE000KSW1001", "KSW", "Anna Beispiel",
                "Vorstand", "Aktie", "Kauf", 12.5, 1000.0, new Date(), new Date(), "XETRA", new Date());
        // The parameters each type's callers pass (parametersOf in the fragments and views).
        Map<Class<?>, Object[]> params = new HashMap<>();
        params.put(ColorPalette.class, new Object[]{RuntimeEnvironment.getApplication()});
        params.put(FilterViewModel.class, new Object[]{"query"});
        params.put(DetailViewModel.class, new Object[]{new TradeItemWrapper(trade)});
        params.put(ChartWithTabsViewModel.class, new Object[]{"KSW", "KSW.DE", "KSW Kranichsee Werke AG", "DE000KSW1001"});
        params.put(StockInfoViewModel.class, new Object[]{"KSW.DE"});
        params.put(FilingNotesViewModel.class, new Object[]{"9001", 9001L});
        params.put(TradeInfoViewModel.class, new Object[]{7001L});
        params.put(FavoriteVolumeViewModel.class, new Object[]{new FavoritesEntry("KSW", "KSW Kranichsee Werke AG", Country.GERMANY)});

        int resolved = 0;
        // The loop makes one get per registered factory, so a qualified definition is resolved
        // separately from the default one of the same type.
        for (InstanceFactory<?> factory : koin.getInstanceRegistry().getInstances().values()) {
            Class<?> type = JvmClassMappingKt.getJavaClass(factory.getBeanDefinition().getPrimaryType());
            // A type missing from the map gets an empty parameter array, so its definition must be
            // resolvable without parameters.
            Object[] values = params.getOrDefault(type, new Object[0]);
            ParametersHolder holder = ParametersHolderKt.parametersOf(values);
            // The qualifier is passed so that each qualified definition builds itself rather than
            // the unqualified binding. The lambda hands Koin the prepared holder.
            Object instance = koin.get(factory.getBeanDefinition().getPrimaryType(),
                    factory.getBeanDefinition().getQualifier(), () -> holder);
            // isInstance is false for null, so this assertion also fails when a definition yields
            // null.
            assertTrue(type + " gave " + instance, type.isInstance(instance));
            resolved++;
        }
        // The lower bound keeps an empty or partly loaded registry from passing the loop with no
        // checks. For example, 40 resolved definitions fail here.
        assertTrue("only " + resolved + " definitions", resolved > 40);
        // Drains main-looper tasks that the constructed instances posted, so they run inside this
        // test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsRules() {
        SettingsManager settings = KoinJavaComponent.get(SettingsManager.class);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Idling first runs anything the manager posted while it was created, before its state is
        // changed below.
        shadowOf(Looper.getMainLooper()).idle();

        // Selected country: a change is stored and read back by the next start's store.
        settings.getCountry().setValue(Country.USA);
        // The country is stored as its enum name under key_last_country.
        assertEquals("USA", prefs.getString("key_last_country", null));
        settings.getCountry().setValue(Country.GERMANY);
        assertEquals("GERMANY", prefs.getString("key_last_country", null));

        // Start page: remembers the last page until one is chosen.
        assertEquals(StartPage.REMEMBER_LAST, settings.getStartPage());
        settings.setStartPage(StartPage.FAVORITES);
        assertEquals(StartPage.FAVORITES, settings.getStartPage());

        // Favourites toggle: adds an absent ticker, removes a present one, per country.
        settings.toggleFavorite(Country.GERMANY, "KSW");
        // The toggle's effect is only visible after the main looper runs, so every isFavorite
        // check follows an idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(settings.isFavorite(Country.GERMANY, "KSW"));
        // Favourites are kept per country, so the same ticker is not a favourite for USA.
        assertFalse(settings.isFavorite(Country.USA, "KSW"));
        settings.toggleFavorite(Country.GERMANY, "KSW");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(settings.isFavorite(Country.GERMANY, "KSW"));
        // After removing its only ticker, the per-country set (key prefix plus enum name) is
        // stored as an empty set, not removed. A missing key would throw here instead of failing
        // the assertion.
        assertTrue(prefs.getStringSet("key_prefix_favorites_GERMANY", null).isEmpty());

        // Premium state: none until a state is set; purchase follows it after its debounce.
        assertFalse(settings.isPremium());
        Object[] seen = new Object[1];
        // observeForever needs no lifecycle owner. The one-element array lets the lambda record
        // the last emitted value.
        settings.getPurchase().observeForever(state -> seen[0] = state);
        PremiumState state = new PremiumState("premium_month", "Premium", true, new Date());
        settings.getPremiumState().setValue(state);
        assertTrue(settings.isPremium());
        // Right after the state is set, purchase has not emitted yet, because its update waits for
        // the debounce.
        assertNull(seen[0]);
        // Advances the looper clock by 600 ms, which must cover the debounce for purchase to emit
        // the state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertNotNull(seen[0]);
        assertEquals(state, seen[0]);
    }
}

/*
 * Exercises MainActivity end to end under Robolectric at a fixed screen size. It covers terms
 * consent on first start, which tab the app opens on, the market chooser, the welcome overlay,
 * back-button handling, and the scroll-to-top button with the offline banner. Each test reads and
 * writes settings through the SettingsManager resolved from Koin before it runs, so a test can
 * preset the start page or consent before launching and check what the activity stored afterwards.
 * Helpers find the fragment currently in main_content, click bottom navigation items and search
 * the visible view tree for text, and each UI action is followed by running the main looper.
 */
package de.selnodor.traderradar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.chart.ItemDetailFragment;
import app.dashboard.DashboardFragment;
import app.dashboard.StartPage;
import app.favorites.FavoritesFragment;
import app.filter.ItemListFragment;
import app.notifications.JumpTarget;
import app.stockdata.Country;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import settings.SettingsFragment;
import settings.SettingsManager;
import testsupport.AppTestBase;

/** App start and the main screen, reached as a user does from the launcher. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h800dp-xhdpi")
public class MainActivityTest extends AppTestBase {
    private SettingsManager settings;

    @Before
    public void getSettings() {
        // Resolved from Koin as the app resolves it, so values set here are the ones the launched
        // activity reads.
        settings = KoinJavaComponent.get(SettingsManager.class);
    }

    /**
     * Runs only tasks already due; it does not move the clock, so delayed posts need idleFor
     * instead.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Detached tab fragments stay in the manager, so only one that is added, not detached and in
     * main_content counts. The first match in manager order wins, and null means no tab is shown.
     */
    private static Fragment shownTab(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isDetached() && f.getId() == R.id.main_content) return f;
        }
        return null;
    }

    /**
     * Clicking the menu item's view goes through the same listener a user tap would reach.
     */
    private static void clickTab(MainActivity activity, int itemId) {
        activity.findViewById(itemId).performClick();
        idle();
    }

    /**
     * Compares by identity, which works for enum constants. The loop does not stop at a match, so
     * the last matching position is selected; a country the chooser does not list leaves the
     * selection unchanged.
     */
    private static void choose(Spinner chooser, Country country) {
        for (int i = 0; i < chooser.getCount(); i++) {
            if (chooser.getItemAtPosition(i) == country) chooser.setSelection(i);
        }
        idle();
    }

    /**
     * Substring match on any shown TextView, searched depth-first and returning at the first hit.
     * Hidden subtrees are skipped because isShown is false under a hidden parent.
     */
    private static boolean shows(View view, String text) {
        if (!view.isShown()) return false;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Consent is stored before the activity is built, so no TermsDialog covers the screen in these
     * tests.
     */
    private MainActivity launch(Intent intent) {
        settings.setTermsAccepted(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void firstStartShowsTermsAndAcceptingStartsServices() {
        // Built without the launch helper, so terms are not marked accepted and the consent dialog
        // appears.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        DialogFragment terms = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("TermsDialog");
        assertNotNull(terms);
        Dialog dialog = terms.getDialog();
        assertTrue(dialog.isShowing());
        // Before consent the ad container is empty; the banner is only added once services start.
        assertEquals(0, activity.getBinding().mainAdContainer.getChildCount());
        dialog.findViewById(R.id.dialog_terms_btn_accept).performClick();
        idle();
        assertTrue(settings.isTermsAccepted());
        assertFalse(dialog.isShowing());
        // initServices ran: the ad banner is in place.
        assertEquals(1, activity.getBinding().mainAdContainer.getChildCount());

        // Dashboard tab, the toolbar's market chooser, and four bottom navigation items that switch tabs.
        assertTrue(shownTab(activity) instanceof DashboardFragment);
        assertEquals(View.VISIBLE, activity.getBinding().includeToolbar.toolbarLangChooser.getVisibility());
        BottomNavigationView nav = activity.getBinding().includeBottomNavigation.navigationView;
        assertEquals(4, nav.getMenu().size());
        // Each of the four menu titles must be found as visible text inside the navigation view.
        for (int i = 0; i < 4; i++) assertTrue(shows(nav, nav.getMenu().getItem(i).getTitle().toString()));
        clickTab(activity, R.id.action_trades);
        assertTrue(shownTab(activity) instanceof ItemListFragment);
        clickTab(activity, R.id.action_favorites);
        assertTrue(shownTab(activity) instanceof FavoritesFragment);
        clickTab(activity, R.id.action_settings);
        assertTrue(shownTab(activity) instanceof SettingsFragment);
        clickTab(activity, R.id.action_dashboard);
        assertTrue(shownTab(activity) instanceof DashboardFragment);
        // Returning to the dashboard also moves the navigation selection back to its item.
        assertEquals(R.id.action_dashboard, nav.getSelectedItemId());

        // A later start with consent given shows no dialog.
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Consent was stored by the accept click above, so this launch skips the dialog.
        idle();
        assertNull(second.getSupportFragmentManager().findFragmentByTag("TermsDialog"));
    }

    @Test
    public void startTabFollowsStartPageAndDeeplink() {
        // The start page is read at launch, so it is set before the activity is built.
        settings.setStartPage(StartPage.TRADES_LIST);
        MainActivity trades = launch(null);
        assertTrue(shownTab(trades) instanceof ItemListFragment);

        // REMEMBER_LAST reopens the tab chosen last.
        settings.setStartPage(StartPage.REMEMBER_LAST);
        // Under REMEMBER_LAST the tab click is recorded, and the fresh launch on the next line
        // opens that tab.
        clickTab(trades, R.id.action_settings);
        assertTrue(shownTab(launch(null)) instanceof SettingsFragment);

        // The deeplink extra wins over the remembered settings tab, and the navigation selection
        // follows it.
        Intent deeplink = new Intent(trades, MainActivity.class).putExtra(MainActivity.EXTRA_STARTUP_DEEPLINK, JumpTarget.FAVORITES);
        MainActivity favorites = launch(deeplink);
        assertTrue(shownTab(favorites) instanceof FavoritesFragment);
        assertEquals(R.id.action_favorites, favorites.getBinding().includeBottomNavigation.navigationView.getSelectedItemId());

        // A TRADES push tapped while a detail is open on the trades tab lands on the list.
        clickTab(favorites, R.id.action_trades);
        RecyclerView list = favorites.findViewById(R.id.item_list_recycler);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        // Opening the first row replaces the list with the detail on the trades tab.
        list.getChildAt(0).performClick();
        idle();
        assertTrue(shownTab(favorites) instanceof ItemDetailFragment);
        clickTab(favorites, R.id.action_favorites);
        // Delivered to the running activity as a new intent. idleFor then moves the clock a second
        // forward so delayed navigation can run before the check.
        favorites.onNewIntent(new Intent(favorites, MainActivity.class).putExtra(MainActivity.EXTRA_STARTUP_DEEPLINK, JumpTarget.TRADES));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shownTab(favorites) instanceof ItemListFragment);
    }

    @Test
    public void marketChooserSwitchesTheMarketShown() {
        settings.setStartPage(StartPage.TRADES_LIST);
        MainActivity activity = launch(null);
        Spinner chooser = activity.getBinding().includeToolbar.toolbarLangChooser;
        // The chooser writes through to the country LiveData in settings, which is checked after
        // each choice.
        choose(chooser, Country.USA);
        assertEquals(Country.USA, settings.getCountry().getValue());
        choose(chooser, Country.GERMANY);
        assertEquals(Country.GERMANY, settings.getCountry().getValue());
        // The trades list now shows the German issuers, and the next start keeps DE.
        waitFor(() -> shows(activity.getWindow().getDecorView(), "Kranichsee Werke AG"));
        // A fresh launch reads the stored country back into the chooser.
        assertEquals(Country.GERMANY, launch(null).getBinding().includeToolbar.toolbarLangChooser.getSelectedItem());
    }

    @Test
    public void welcomeOverlayButtonsStoreTheVersionAndHide() {
        // After a first sync the favourites tab shows the overlay.
        MainActivity activity = launch(null);
        // Either sync timestamp above zero counts as a completed first sync.
        waitFor(() -> settings.getLastFilingsSync() > 0 || settings.getLastTradesSync() > 0);
        clickTab(activity, R.id.action_favorites);
        View overlay = activity.getBinding().welcomeOverlay;
        waitFor(() -> overlay.getVisibility() == View.VISIBLE);
        // "No thanks" hides the overlay and starts no other activity.
        activity.getBinding().welcomeOverlayBtnNoThanks.performClick();
        assertEquals(View.GONE, overlay.getVisibility());
        // Both buttons leave the same item count in settings.
        assertEquals(2231, settings.getItemCount());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Resetting the stored welcome version to 0 makes the overlay show again on the next
        // launch.
        settings.setWelcomeVersion(0);
        MainActivity again = launch(null);
        clickTab(again, R.id.action_favorites);
        waitFor(() -> again.getBinding().welcomeOverlay.getVisibility() == View.VISIBLE);
        // The start button hides the overlay and opens the system notification settings for the
        // app.
        again.getBinding().welcomeOverlayBtnStart.performClick();
        assertEquals(View.GONE, again.getBinding().welcomeOverlay.getVisibility());
        assertEquals(2231, settings.getItemCount());
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(again).getNextStartedActivity().getAction());
    }

    @Test
    public void backCollapsesSheetAsksScreenPopsAndExitsOnDoublePress() {
        MainActivity activity = launch(null);
        // The screen is asked first: favourites goes back from its second tab to its first.
        clickTab(activity, R.id.action_favorites);
        // The tab layout belongs to the favourites fragment's own view, not to the activity.
        TabLayout tabs = shownTab(activity).requireView().findViewById(R.id.favorites_tabs);
        tabs.selectTab(tabs.getTabAt(1));
        idle();
        // Back is offered to the shown screen first; favourites uses it to return from its second
        // tab to the first and keeps the user on the tab.
        activity.onBackPressed();
        idle();
        assertEquals(0, tabs.getSelectedTabPosition());
        assertTrue(shownTab(activity) instanceof FavoritesFragment);

        // A trade opened from the list is popped by back, after the news sheet is collapsed.
        clickTab(activity, R.id.action_trades);
        RecyclerView list = activity.findViewById(R.id.item_list_recycler);
        // Waits for an adapter with items and a laid-out row, since clicking index 0 needs a child
        // view.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        idle();
        assertTrue(shownTab(activity) instanceof ItemDetailFragment);
        View sheetView = activity.getBinding().includeBottomSheet.bottomSheet;
        waitFor(() -> sheetView.getVisibility() == View.VISIBLE);
        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(sheetView);
        // Clicking the sheet head expands it; idleFor lets the state settle before the check.
        activity.getBinding().includeBottomSheet.head.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getState());
        // The first back press only collapses the expanded sheet and leaves the detail in place.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getState());
        assertTrue(shownTab(activity) instanceof ItemDetailFragment);
        // The second press pops the detail and returns to the list.
        activity.onBackPressed();
        idle();
        assertTrue(shownTab(activity) instanceof ItemListFragment);

        // At a tab root the first press only warns, a second one within a second exits.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // The first press only shows the warning toast.
        assertEquals(activity.getString(R.string.toast_press_back_again), ShadowToast.getTextOfLatestToast());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fabScrollsTheShownListUpAndBannerTellsOffline() {
        settings.setStartPage(StartPage.TRADES_LIST);
        MainActivity activity = launch(null);
        RecyclerView list = activity.findViewById(R.id.item_list_recycler);
        // More than five items are required so that scrolling to the end moves the first visible
        // row off position 0.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 5 && list.getChildCount() > 0);
        // Jumps to the last item; the assertion below then confirms the list really moved.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        assertTrue(layout.findFirstVisibleItemPosition() > 0);
        // The floating button scrolls the list shown in the current tab back to the top.
        activity.getBinding().fab.performClick();
        idle();
        assertEquals(0, layout.findFirstVisibleItemPosition());

        View banner = activity.getBinding().mainNoInternetWarning;
        assertEquals(View.GONE, banner.getVisibility());
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        // With no active network the next connectivity check sees the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        // The connectivity broadcast makes the activity recheck the network and show the banner.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }
}

/*
 * Runs the favourites screen of the main activity with a premium purchase handed to the billing
 * client before each test and cleared after it. One test adds a company through search, sets a
 * minimum volume through a popup menu and a dialog, and removes it through a context menu. After
 * each change it checks the JSON body the backend stub last received. The other test marks a
 * favourite through the settings manager and checks the trades tab. rows and row read RecyclerView
 * children by a text view id, while findList and findInDialogs look inside the latest popup window
 * and dialog.
 */
package app.favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.material.slider.RangeSlider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import de.selnodor.traderradar.MainActivity;
import de.selnodor.traderradar.R;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import settings.SettingsManager;
import app.stockdata.Country;
import com.google.android.material.tabs.TabLayout;
import testsupport.AppTestBase;

/** Favourites tab (premium): companies added through the search, minimum volume, removal, their trades, sync. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h800dp-xhdpi")
public class FavoritesTest extends AppTestBase {
    /**
     * Set by openFavorites; each test must call that before any helper that reads it.
     */
    private MainActivity activity;

    @Before
    public void premium() throws Exception {
        // The purchase JSON is built at call time so its purchase time is current. It has state 1,
        // and the second argument, the signature, is left empty.
        BillingClient.setTestPurchases(List.of(new Purchase(
                "{\"productId\":\"premium_yearly\",\"purchaseToken\":\"p1\",\"purchaseTime\":" + System.currentTimeMillis() + ",\"purchaseState\":1}", "")));
    }

    @After
    public void clearPurchases() {
        // Reset to null so that tests run later do not see the purchase.
        BillingClient.setTestPurchases(null);
    }

    private void openFavorites() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The bottom-bar favourites action switches the screen.
        activity.findViewById(R.id.action_favorites).performClick();
        // The add-company action exists only once the favourites screen is shown, so its presence
        // is the ready signal.
        waitFor(() -> activity.findViewById(R.id.action_add_company) != null);
    }

    /** The shown rows of a list, as the texts of the given view in each row. */
    private List<String> rows(int recyclerId, int textId) {
        RecyclerView list = activity.findViewById(recyclerId);
        List<String> texts = new ArrayList<>();
        // Returns an empty list while the RecyclerView is not yet in the layout, so callers can
        // poll inside waitFor.
        if (list == null) return texts;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(textId);
            // Only attached children are read, and among them only those whose text view is shown.
            if (text != null && text.isShown()) texts.add(text.getText().toString());
        }
        return texts;
    }

    /**
     * Returns the first attached row whose text view contains part, or null. Unlike rows, it
     * ignores visibility.
     */
    private View row(int recyclerId, int textId, String part) {
        RecyclerView list = activity.findViewById(recyclerId);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(textId);
            if (text != null && text.getText().toString().contains(part)) return list.getChildAt(i);
        }
        return null;
    }

    private JsonObject lastUpdate() {
        // Parses the most recent favourites request body the stub recorded. There is nothing to
        // parse before the first request, hence the null check ahead of the first use.
        return JsonParser.parseString(backend.getLastFavoritesRequest()).getAsJsonObject();
    }

    @Test
    public void addCompanyThroughSearchSetMinimumVolumeAndRemoveIt() throws Exception {
        openFavorites();
        activity.findViewById(R.id.action_add_company).performClick();
        // Search results include the ticker in parentheses, so "(TWRB)" picks that company's row.
        waitFor(() -> row(R.id.favorites_search_recycler, R.id.favorites_search_name, "(TWRB)") != null);
        row(R.id.favorites_search_recycler, R.id.favorites_search_name, "(TWRB)").performClick();
        // Back leaves the search and returns to the favourites list.
        activity.onBackPressed();

        // Listed with its trade count; the change is sent with user id, push token and tickers.
        waitFor(() -> rows(R.id.favorites_companies_recycler, R.id.text_name).contains("Tidewell Robotics Inc. (TWRB)")
                && rows(R.id.favorites_companies_recycler, R.id.text_trades).toString().startsWith("[4 trades in the last "));
        SettingsManager settings = KoinJavaComponent.get(SettingsManager.class);
        // The null check comes first so lastUpdate is not called before a request exists. The
        // request must carry this device's push token and exactly the one US ticker.
        waitFor(() -> backend.getLastFavoritesRequest() != null && lastUpdate().get("pushToken").getAsString().equals(settings.getPushToken())
                && lastUpdate().get("tickerSymbolsUS").toString().equals("[\"TWRB\"]"));
        // The request identifies the user by the signed-in user's uid.
        assertEquals(FirebaseAuth.getInstance().getCurrentUser().getUid(), lastUpdate().get("firebaseUserId").getAsString());

        // Minimum volume through the row's options menu and the dialog's slider.
        row(R.id.favorites_companies_recycler, R.id.text_name, "(TWRB)").findViewById(R.id.button_options).performClick();
        // Idling lets the options click open its popup window.
        shadowOf(Looper.getMainLooper()).idle();
        // The popup's menu is the first ListView inside the latest popup window's content.
        ListView options = findList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        // Item 0 of the options menu opens the minimum-volume dialog; a null view and id 0 are
        // enough for the click.
        options.performItemClick(null, 0, 0);
        waitFor(() -> findInDialogs(R.id.favorites_min_volume_btn_ok) != null);
        ((RangeSlider) findInDialogs(R.id.volume_filter_slider)).setValues(3f);
        // OK applies the slider value to the company.
        findInDialogs(R.id.favorites_min_volume_btn_ok).performClick();
        waitFor(() -> rows(R.id.favorites_companies_recycler, R.id.text_min_volume).toString().contains("Min. volume"));
        // Slider position 3 is shown as 250k here and sent as 250000 below.
        assertEquals(List.of("Min. volume: 250k"), rows(R.id.favorites_companies_recycler, R.id.text_min_volume));
        // Leaving the tab sends the change.
        activity.findViewById(R.id.action_dashboard).performClick();
        // Minimum volumes go out as a map keyed by ticker once the tab is left.
        waitFor(() -> lastUpdate().get("minVolumesUS").toString().equals("{\"TWRB\":250000}"));

        // Removing it through the row's context menu empties the list, and the update is sent.
        activity.findViewById(R.id.action_favorites).performClick();
        waitFor(() -> row(R.id.favorites_companies_recycler, R.id.text_name, "(TWRB)") != null);
        // A context menu is built by reflection through the platform's internal
        // ContextMenuBuilder, so the test needs no long press. createContextMenu lets the row's
        // listener fill it.
        ContextMenu menu = (ContextMenu) Class.forName("com.android.internal.view.menu.ContextMenuBuilder")
                .getConstructor(Context.class).newInstance(activity);
        row(R.id.favorites_companies_recycler, R.id.text_name, "(TWRB)").createContextMenu(menu);
        // Invoking the remove item by its id, with no flags, triggers the removal.
        menu.performIdentifierAction(R.id.action_remove_favorite, 0);
        // Both must hold: no rows left and the empty-state view shown.
        waitFor(() -> rows(R.id.favorites_companies_recycler, R.id.text_name).isEmpty()
                && activity.findViewById(R.id.favorites_companies_empty).isShown());
        activity.findViewById(R.id.action_dashboard).performClick();
        // An empty ticker array shows the removal reached the backend.
        waitFor(() -> lastUpdate().get("tickerSymbolsUS").toString().equals("[]"));
    }

    @Test
    public void tradesTabListsStoredTradesOfFavoritesOnly() {
        SettingsManager settings = KoinJavaComponent.get(SettingsManager.class);
        // Marks the US ticker as a favourite directly in settings before the screen opens.
        settings.toggleFavorite(Country.USA, "TWRB");
        openFavorites();
        TabLayout tabs = activity.findViewById(R.id.favorites_tabs);
        // Tab index 1 is the trades tab; clicking its view selects it as a user would.
        tabs.getTabAt(1).view.performClick();
        // The four stored TWRB filings, none of the other stored companies' (the weekly files are stored one by one).
        waitFor(() -> rows(R.id.favorites_trades_recycler, R.id.issuer_name).equals(Collections.nCopies(4, "\uD83C\uDF1F Tidewell Robotics Inc.")));
        // Tab 0 still carries its title after the switch.
        assertEquals("Companies", tabs.getTabAt(0).getText());
    }

    private static ListView findList(View view) {
        // Depth-first search for the first ListView, or null when there is none.
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private View findInDialogs(int id) {
        // Looks the id up in the most recent dialog, or returns null when none has opened, so
        // callers can poll it.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return dialog == null ? null : dialog.findViewById(id);
    }
}

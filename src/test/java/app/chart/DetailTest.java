/*
 * Drives MainActivity under Robolectric from the trades list into a trade detail and checks what
 * the detail shows from the backend's fixture data. It covers a German trade, a US filing, chart
 * ranges with and without premium, profile, news, favourites, sharing, the full-screen chart and
 * the rating prompt. Premium comes from test purchases seeded in BillingClient, which the @After
 * method clears. The helpers search view trees for texts and rows, and each step waits with
 * waitFor on a view condition before asserting.
 */
package app.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.stockdata.Country;
import app.stockdata.TradeItemWrapper;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.github.mikephil.charting.data.LineData;
import com.google.android.material.tabs.TabLayout;
import de.selnodor.traderradar.MainActivity;
import de.selnodor.traderradar.R;
import de.selnodor.traderradar.detail.FullScreenChartActivity;
import de.selnodor.traderradar.views.StockChart;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.Locale;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import settings.SettingsManager;
import testsupport.AppTestBase;

/** The trade detail as reached from the trades tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h800dp-xhdpi")
public class DetailTest extends AppTestBase {
    private MainActivity activity;
    private SettingsManager settings;

    @After
    public void clearPurchases() {
        // Clears the purchases set by setPremium so that the next test starts unpaid.
        BillingClient.setTestPurchases(null);
    }

    /** Starts the app in the given market, opens the trades tab and taps the row showing the text. */
    private void openFromList(Country country, String rowText, int shownId) {
        settings = KoinJavaComponent.get(SettingsManager.class);
        // The country is set before the activity is built, so the list opens in that market.
        settings.getCountry().setValue(country);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.action_trades).performClick();
        waitFor(() -> row(activity.findViewById(R.id.item_list_recycler), rowText) != null);
        // The row is clicked as a whole, not just the matching text view inside it.
        row(activity.findViewById(R.id.item_list_recycler), rowText).performClick();
        // The detail counts as open once the given view is shown with text.
        waitFor(() -> text(shownId) != null);
    }

    private static View row(RecyclerView list, String text) {
        // Only attached children are searched, so a row scrolled out of view, or a null list,
        // gives null.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            java.util.ArrayList<View> found = new java.util.ArrayList<>();
            // findViewsWithText with this flag matches views whose text contains the given text,
            // ignoring case.
            list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) return list.getChildAt(i);
        }
        return null;
    }

    private String text(int id) {
        View v = activity.findViewById(id);
        // Returns null for a missing or hidden view, so text(id) != null works as a visibility
        // test in waitFor. The cast assumes the id is a TextView.
        return v == null || !v.isShown() ? null : ((TextView) v).getText().toString();
    }

    private boolean shows(int stringId) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // Searches the whole window's view tree, so messages shown over the content are found as
        // well.
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(stringId), View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    private int chartPoints() {
        LineData data = ((StockChart) activity.findViewById(R.id.item_chart)).getData();
        // Counts the entries of the first data set, and 0 before the chart has data.
        return data == null ? 0 : data.getDataSets().get(0).getEntryCount();
    }

    private void selectChartRange(String label) {
        TabLayout tabs = activity.findViewById(R.id.item_chart_tabs);
        // Selects the tab whose label equals the given text. An unknown label selects nothing.
        for (int i = 0; i < tabs.getTabCount(); i++) if (label.contentEquals(tabs.getTabAt(i).getText())) tabs.getTabAt(i).select();
    }

    private static void setPremium() throws Exception {
        // The purchase JSON carries purchaseState 1 and the current time, and its signature is
        // empty.
        BillingClient.setTestPurchases(List.of(new Purchase("{\"productId\":\"premium_yearly\",\"purchaseToken\":\"p1\",\"purchaseTime\":"
                + System.currentTimeMillis() + ",\"purchaseState\":1}", "")));
    }

    @Test
    public void deTradeShowsInfoChartProfileAndNews() {
        openFromList(Country.GERMANY, "Falkenrode Pharma AG", R.id.item_detail_reporter);
        assertEquals("Falkenrode Pharma AG", text(R.id.toolbar_title));
        assertEquals("Prof. Anselm Riedhuber (Chairman)", text(R.id.item_detail_reporter));
        assertEquals("Sell (Stock)", text(R.id.item_detail_action));
        assertEquals("68,466.00 at 114.11", text(R.id.item_detail_volume));
        // trade date 2026-12-08 in the data, served shifted so that its newest file (2026-12-11) lies yesterday
        LocalDate served = LocalDate.of(2026, 12, 8).plusDays(ChronoUnit.DAYS.between(LocalDate.of(2026, 12, 11), LocalDate.now().minusDays(1)));
        assertEquals(served.format(DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.US)), text(R.id.item_detail_date_trade));
        // related trades: FRP has four trades (7002, 7005, 7008, 7011); unpaid, the list lies under the overlay
        waitFor(() -> "4 more trades of Falkenrode Pharma AG".equals(text(R.id.related_trades_header)));
        assertTrue(activity.findViewById(R.id.premium_overlay_related_trades).isShown());

        // chart: charts/FRP.json daily bars; unpaid, the chart keeps its month (about 21 bars) and other ranges get the overlay
        assertTrue(backend.getRequestCount("charts/history.php") > 0);
        // A range rather than an exact count allows for the varying number of trading days in a
        // month.
        waitFor(() -> chartPoints() > 15 && chartPoints() < 25);
        int month = chartPoints();
        selectChartRange("1Y");
        waitFor(() -> activity.findViewById(R.id.premium_overlay_chart).isShown());
        // While unpaid, choosing 1Y only raises the overlay and leaves the loaded month unchanged.
        assertEquals(month, chartPoints());

        // company profile tab: yahoo/profiles.json FRP
        ((TabLayout) activity.findViewById(R.id.trade_tabs)).getTabAt(3).select();
        waitFor(() -> "Drug Manufacturers".equals(text(R.id.company_profile_industry)));
        assertEquals("Healthcare", text(R.id.company_profile_sector));
        assertEquals("https://www.example.com/frp", text(R.id.company_profile_website));

        // news sheet: the stock's news in the app's language; tapping opens the article
        RecyclerView news = activity.findViewById(R.id.bottom_sheet_recycler);
        waitFor(() -> row(news, "Falkenrode Pharma gets approval for new plant") != null);
        // Only one news item exists for this stock in the app's language.
        assertEquals(1, news.getAdapter().getItemCount());
        row(news, "Falkenrode Pharma gets approval for new plant").performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The article link points at the test backend, whose base URL it must start with.
        assertTrue(open.getDataString(), open.getDataString().startsWith(backend.getBaseUrl()));

        // unpaid: the favourite toggle asks for premium and changes nothing
        activity.findViewById(R.id.action_toggle_favorite).performClick();
        // Idling runs any posted work, so a change the toggle might have made would show before
        // the assertion.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(settings.isFavorite(Country.GERMANY, "FRP"));
    }

    @Test
    public void premiumFavouriteShareAndFullScreen() throws Exception {
        setPremium();
        openFromList(Country.GERMANY, "Falkenrode Pharma AG", R.id.item_detail_reporter);
        // paid, the chart opens on a year: all 40 bars of charts/FRP.json from 2026-10-19 (close 110.12); a week shows a few
        waitFor(() -> chartPoints() >= 40);
        // Index 0 is the oldest of the 40 bars, and its close is compared within 0.001.
        assertEquals(110.12f, ((StockChart) activity.findViewById(R.id.item_chart)).getData().getDataSets().get(0).getEntryForIndex(0).getY(), 0.001f);
        selectChartRange("1W");
        // A week holds between 1 and 9 bars.
        waitFor(() -> chartPoints() > 0 && chartPoints() < 10);

        // the message tells what the toggle did
        activity.findViewById(R.id.action_toggle_favorite).performClick();
        waitFor(() -> settings.isFavorite(Country.GERMANY, "FRP"));
        waitFor(() -> shows(R.string.favorites_toast_added));
        // The added message must not appear together with the removed one.
        assertFalse(shows(R.string.favorites_toast_removed));
        activity.findViewById(R.id.action_toggle_favorite).performClick();
        waitFor(() -> !settings.isFavorite(Country.GERMANY, "FRP"));
        // The removed message replaces the added one after its hide animation, which runs on the looper's clock.
        waitFor(() -> {
            // Each poll moves the looper clock on by 50 ms, because idling alone does not advance
            // time for the hide animation.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            return shows(R.string.favorites_toast_removed);
        });

        // Storage permissions are granted so that sharing can write its image, which the
        // EXTRA_STREAM assertion below relies on.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.findViewById(R.id.action_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(activity.getString(R.string.share_image_body), share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(activity.getString(R.string.share_image_subject), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));

        activity.findViewById(R.id.stock_overview_btn_fullscreen).performClick();
        Intent full = shadowOf(activity).getNextStartedActivity();
        // The full-screen intent carries the trade as a serializable extra under EXTRA_TRADE.
        assertEquals("FRP", ((TradeItemWrapper) full.getSerializableExtra("EXTRA_TRADE")).getTicker());
        // The recorded intent was not launched, so the full-screen activity is built from it here.
        FullScreenChartActivity screen = Robolectric.buildActivity(FullScreenChartActivity.class, full).setup().get();
        waitFor(() -> screen.findViewById(R.id.item_chart) != null);
        assertEquals("Falkenrode Pharma AG", ((TextView) screen.findViewById(R.id.title_text)).getText().toString());
    }

    @Test
    public void usFilingShowsItsTrade() {
        // edgar 2026-12-11.json: HBLF filing of 2026-12-10, trade 9013 (code F, footnoted price)
        openFromList(Country.USA, "Harborlight Foods Corp.", R.id.reporter_title);
        assertEquals("Harborlight Foods Corp.", text(R.id.toolbar_title));
        assertEquals("Filing Form 4", text(R.id.edgar_header));
        View trade = activity.findViewById(R.id.edgar_pager);
        // The trade views are looked up inside the pager, not from the activity root.
        assertEquals("900 @ $63.64", ((TextView) trade.findViewById(R.id.trade_amount)).getText().toString());
        assertEquals("F", ((TextView) trade.findViewById(R.id.trade_transaction_code)).getText().toString());
        assertEquals("Strand Peter L", text(R.id.reporter_title));
        waitFor(() -> chartPoints() > 0);
        // chart facts, the filing's first page: the values of yahoo/profiles.json HBLF
        waitFor(() -> text(R.id.chart_indicators_open) != null && text(R.id.chart_indicators_open).contains("64.30"));
        assertTrue(text(R.id.chart_indicators_prev_close).contains("64.30"));
    }

    @Test
    public void tenthDetailAWeekAfterInstallAsksForARating() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Setting the first install time 8 days back puts it more than a week in the past.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime = System.currentTimeMillis() - java.util.concurrent.TimeUnit.DAYS.toMillis(8);
        settings = KoinJavaComponent.get(SettingsManager.class);
        // With the counter at 9, opening this detail is the tenth.
        settings.setReviewCounter(9);
        openFromList(Country.GERMANY, "Falkenrode Pharma AG", R.id.item_detail_reporter);
        waitFor(() -> {
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            java.util.ArrayList<View> found = new java.util.ArrayList<>();
            // Only a dialog that is still showing is searched for the rating title.
            if (dialog != null && dialog.isShowing()) dialog.getWindow().getDecorView().findViewsWithText(found, app.getString(R.string.rating_hint_title), View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        // Showing the prompt resets the counter to 0.
        assertEquals(0, settings.getReviewCounter());
    }
}

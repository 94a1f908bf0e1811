/*
 * Feeds Firebase RemoteMessages straight to PushMsgService.onMessageReceived and inspects the
 * notifications recorded by Robolectric's NotificationManager shadow. It checks the channel chosen
 * by topic, the text and title, and the deeplink and country extras of the tap intent, then
 * delivers that intent to a running MainActivity. It also checks that per-index topics post
 * nothing, and that onNewToken stores the token and sends it with a favourites request to the test
 * backend. BillingClient test purchases set by a test are cleared after each one.
 */
package de.selnodor.traderradar.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import app.favorites.FavoritesFragment;
import app.filter.ItemListFragment;
import app.notifications.JumpTarget;
import app.stockdata.Country;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.firebase.messaging.RemoteMessage;
import de.selnodor.traderradar.MainActivity;
import de.selnodor.traderradar.R;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import settings.SettingsManager;
import testsupport.AppTestBase;

/** Pushes become notifications with deeplinks; a new token is stored and synced. */
@RunWith(RobolectricTestRunner.class)
public class PushMsgServiceTest extends AppTestBase {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The shadow of this manager keeps every posted notification, so tests can read them back.
     */
    private final NotificationManager notifications = context.getSystemService(NotificationManager.class);

    @After
    public void clearPurchases() {
        // Purchases are set on the class, so one test's premium state would otherwise carry over
        // into the next.
        BillingClient.setTestPurchases(null);
    }

    private void receive(String from, Map<String, String> data) {
        // A new service per message, created through Robolectric so its onCreate runs before the
        // message arrives.
        PushMsgService service = Robolectric.buildService(PushMsgService.class).create().get();
        service.onMessageReceived(new RemoteMessage(from, data));
    }

    /** The item notification (not the group summary) of the last push. */
    private Notification lastItem() {
        // Each push posts an item together with a group summary, hence waiting for two. The last
        // non-summary in the list is returned, and the assertion fails if only summaries exist.
        waitFor(() -> shadowOf(notifications).getAllNotifications().size() >= 2);
        Notification item = null;
        for (Notification n : shadowOf(notifications).getAllNotifications()) {
            if ((n.flags & Notification.FLAG_GROUP_SUMMARY) == 0) item = n;
        }
        assertNotNull(item);
        return item;
    }

    /**
     * Same lookup as in the activity tests: the added, non-detached fragment in main_content, or
     * null.
     */
    private static Fragment shownTab(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isDetached() && f.getId() == R.id.main_content) return f;
        }
        return null;
    }

    @Test
    public void deTradesAndUsFilingsPostInTheirChannelAndOpenTheTradesTab() {
        Map<String, String> de = new HashMap<>();
        // The count and the trades array agree: two trades.
        de.put("tradeCount", "2");
        de.put("trades", "[{\"id\":7001,\"issuerName\":\"Kranichsee Werke AG\",\"issuerBafinId\":40011,\"issuerIsin\":\"DE000KSW1001\","
                + "\"issuerTickerSymbol\":\"KSW\",\"reporterName\":\"Dr. Helga Brunnmeier\",\"reporterPosition\":\"CHAIRMAN\","
                + "\"tradeInstrument\":\"STOCK\",\"tradeType\":\"BUY\",\"averagePrice\":48.09,\"aggregatedVolume\":96180.0,"
                + "\"reportDate\":\"2026-10-21 10:10:00\",\"tradeDate\":\"2026-10-20\",\"marketPlace\":\"Tradegate\",\"activationDate\":\"2026-10-21 14:20:00\"},"
                + "{\"id\":7002,\"issuerName\":\"Falkenrode Pharma AG\",\"issuerBafinId\":40033,\"issuerIsin\":\"DE000FRP3003\","
                + "\"issuerTickerSymbol\":\"FRP\",\"reporterName\":\"Carla Wendeborn\",\"reporterPosition\":\"BOARD_MEMBER\","
                + "\"tradeInstrument\":\"STOCK\",\"tradeType\":\"SELL\",\"averagePrice\":108.61,\"aggregatedVolume\":162915.0,"
                + "\"reportDate\":\"2026-10-29 10:11:00\",\"tradeDate\":\"2026-10-28\",\"marketPlace\":\"XETRA\",\"activationDate\":\"2026-10-29 14:21:00\"}]");
        // The bafin "all" topic posts in channel_bafin.
        receive("/topics/bafin_trades_all_android", de);
        Notification deItem = lastItem();
        assertEquals("channel_bafin", deItem.getChannelId());
        String deText = deItem.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        // The second trade's issuer leads the text and the first follows, each followed by " - (".
        assertTrue(deText, deText.startsWith("Falkenrode Pharma AG - (") && deText.contains("Kranichsee Werke AG - ("));
        // The title carries the trade count from the payload.
        assertTrue(deItem.extras.getCharSequence(Notification.EXTRA_TITLE).toString().contains("2"));
        // The saved intent is the one wrapped in the notification's PendingIntent, so its extras
        // are what a tap would deliver.
        Intent deTap = shadowOf(deItem.contentIntent).getSavedIntent();
        assertEquals(JumpTarget.TRADES, deTap.getSerializableExtra(MainActivity.EXTRA_STARTUP_DEEPLINK));
        assertEquals(Country.GERMANY, deTap.getSerializableExtra(MainActivity.EXTRA_STARTUP_COUNTRY));

        // Clearing first makes sure lastItem picks up only the notification from the next push.
        notifications.cancelAll();
        // The edgar payload maps a ticker to a code string under the key "t".
        receive("/topics/edgar_trades_android", Collections.singletonMap("t", "{\"TWRB\":\"AD\"}"));
        Notification usItem = lastItem();
        assertEquals("channel_edgar", usItem.getChannelId());
        String usText = usItem.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        // US text starts with the ticker rather than an issuer name.
        assertTrue(usText, usText.startsWith("TWRB - ("));
        Intent usTap = shadowOf(usItem.contentIntent).getSavedIntent();
        assertEquals(JumpTarget.TRADES, usTap.getSerializableExtra(MainActivity.EXTRA_STARTUP_DEEPLINK));
        assertEquals(Country.USA, usTap.getSerializableExtra(MainActivity.EXTRA_STARTUP_COUNTRY));

        // Tapping the DE one while the app shows the dashboard opens the trades tab of the German market.
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = app.get();
        // Lets the default start page settle on the dashboard before the push intent arrives.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.action_dashboard, activity.getBinding().includeBottomNavigation.navigationView.getSelectedItemId());
        // Delivers the tapped intent to the running activity, as a tap does when the app is
        // already open.
        app.newIntent(deTap);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownTab(activity) instanceof ItemListFragment);
        assertEquals(R.id.action_trades, activity.getBinding().includeBottomNavigation.navigationView.getSelectedItemId());
        SettingsManager settings = KoinJavaComponent.get(SettingsManager.class);
        // The country extra also switches the stored market, not just the shown tab.
        assertEquals(Country.GERMANY, settings.getCountry().getValue());
    }

    @Test
    public void messageForBlockedChannelPostsNothing() {
        // The per-index channels start switched off (importance none).
        receive("/topics/bafin_trades_dax_android", Collections.singletonMap("trades", "[]"));
        receive("/topics/edgar_trades_sp500_android", Collections.singletonMap("t", "{\"TWRB\":\"A\"}"));
        // Runs pending work so any notification posted later would show up in the count.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void newTokenIsStoredAndFavoritesUpdateSent() throws Exception {
        // A premium user who has opened the favourites tab (that signs them in).
        BillingClient.setTestPurchases(List.of(new Purchase(
                "{\"productId\":\"premium_yearly\",\"purchaseToken\":\"p1\",\"purchaseTime\":" + System.currentTimeMillis() + ",\"purchaseState\":1}", "")));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opening the favourites tab is the step that signs the premium user in.
        activity.findViewById(R.id.action_favorites).performClick();
        waitFor(() -> shownTab(activity) instanceof FavoritesFragment);

        PushMsgService service = Robolectric.buildService(PushMsgService.class).create().get();
        // The token comes from a new service instance, apart from the running activity.
        service.onNewToken("token-from-test");
        SettingsManager settings = KoinJavaComponent.get(SettingsManager.class);
        assertEquals("token-from-test", settings.getPushToken());
        // Waits until the backend has received a favourites request that carries the new token,
        // since the upload happens after the token is stored.
        waitFor(() -> backend.getLastFavoritesRequest() != null && backend.getLastFavoritesRequest().contains("token-from-test"));
    }
}

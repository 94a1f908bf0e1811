/*
 * Drives the real MainActivity under Robolectric from the bottom navigation into the settings tab,
 * then checks each entry: the dark-mode and start-page dialogs store their choice in the
 * SettingsManager resolved from Koin, and the notification, licence, contact, terms and
 * restore-purchase entries open the expected screen, intent or state. Each test launches
 * activities through launch(), which records their controllers so reset() can tear them all down.
 * reset() also puts back the global night mode and the purchases handed to BillingClient. Clicks
 * are followed by idling the main looper so posted fragment transactions and dialogs settle before
 * any assertion.
 */
package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import app.dashboard.StartPage;
import app.filter.ItemListFragment;
import app.notifications.Topic;
import app.stockdata.PremiumState;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import de.selnodor.traderradar.MainActivity;
import de.selnodor.traderradar.R;
import java.time.Duration;
import java.util.Collections;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import testsupport.AppTestBase;

/** The settings tab as a user reaches it: bottom navigation, then its entries. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest extends AppTestBase {
    /**
     * The activity of the most recent launch(); click() and shown() look up views and fragments in
     * it only.
     */
    private MainActivity activity;
    /**
     * Every controller started in the current test, in launch order;
     * startPageIsStoredAndOpensNextLaunch launches twice, and reset() destroys both.
     */
    private final java.util.List<ActivityController<MainActivity>> launched = new java.util.ArrayList<>();

    @After
    public void reset() {
        // Runs before AppTestBase's stopKoin, since JUnit 4 runs a subclass's @After methods
        // first. Each launched activity goes through pause, stop and destroy so it is no longer
        // live in later tests.
        for (ActivityController<MainActivity> c : launched) c.pause().stop().destroy();
        // Night mode is process-wide in AppCompatDelegate, so without this
        // darkModeIsStoredAndApplied would leave later tests running in night mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        // Clears the purchase list set by restorePurchases so later tests see no purchase.
        BillingClient.setTestPurchases(null);
    }

    private MainActivity launch() {
        // setup() takes the activity through create, start, resume and visible before the test
        // touches it.
        launched.add(Robolectric.buildActivity(MainActivity.class).setup());
        // Assigns the field as well as returning it, so helpers always act on the newest activity.
        return activity = launched.get(launched.size() - 1).get();
    }

    private MainActivity openSettings() {
        launch();
        // The settings tab is reached the way a user reaches it, through its bottom navigation
        // item.
        activity.findViewById(R.id.action_settings).performClick();
        // The fragment switch is posted, so the looper must run before SettingsFragment is
        // attached.
        shadowOf(Looper.getMainLooper()).idle();
        // Every test passes through here, so broken navigation fails each of them at this point
        // first.
        assertNotNull(shown(SettingsFragment.class));
        return activity;
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Lets work posted by the click, such as fragment transactions or showing a dialog, run
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T shown(Class<T> type) {
        // Only the activity's top-level fragments are searched, not child fragments.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // A match must be added, not detached and have a view; a fragment that is only
            // committed or torn down is skipped. The cast is safe because isInstance has already
            // been checked.
            if (type.isInstance(f) && f.isAdded() && !f.isDetached() && f.getView() != null) return (T) f;
        }
        // null tells callers that no such fragment is on screen, which the tests check with
        // assertNotNull.
        return null;
    }

    /** Night mode recreates every live activity; earlier tests' activities (never destroyed) are no longer live. */
    private void dropOtherActivities() {
        try {
            // Reads AppCompatDelegate's private static registry of delegates by reflection.
            java.lang.reflect.Field f = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
            f.setAccessible(true);
            ((java.util.Collection<?>) f.get(null)).removeIf(ref ->
                    ((java.lang.ref.WeakReference<?>) ref).get() != activity.getDelegate());
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field fails the test instead of letting night mode recreate
            // stale activities.
            throw new AssertionError(e);
        }
    }

    private SettingsManager settings() {
        // Resolved on every call instead of cached in a field, since Koin is stopped after each
        // test.
        return KoinJavaComponent.get(SettingsManager.class);
    }

    @Test
    public void darkModeIsStoredAndApplied() {
        openSettings();
        click(R.id.settings_btn_dark_mode);
        DarkModeSettingDialog dialog = shown(DarkModeSettingDialog.class);
        assertNotNull(dialog);
        // Follows the system until chosen otherwise.
        assertTrue(((android.widget.RadioButton) dialog.requireView().findViewById(R.id.dark_mode_radio_system)).isChecked());
        // Must come before the radio click, because changing the night mode recreates each
        // registered activity.
        dropOtherActivities();
        dialog.requireView().findViewById(R.id.dark_mode_radio_always_on).performClick();
        // Advances the looper 400 ms in virtual time so any delayed work posted by the click runs
        // before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // Both the applied global mode and the stored setting must read MODE_NIGHT_YES.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, settings().getNightMode());
    }

    @Test
    public void startPageIsStoredAndOpensNextLaunch() {
        openSettings();
        click(R.id.settings_btn_start_page);
        StartPageSettingDialog dialog = shown(StartPageSettingDialog.class);
        assertNotNull(dialog);
        dialog.requireView().findViewById(R.id.start_page_radio_trades_list).performClick();
        // No looper idle comes first, so the click must store the choice synchronously.
        assertEquals(StartPage.TRADES_LIST, settings().getStartPage());

        // A second activity in the same test reads the stored start page at launch.
        launch();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shown(ItemListFragment.class));
        // The bottom navigation's selected item must match the page that opened.
        assertEquals(R.id.action_trades, ((com.google.android.material.bottomnavigation.BottomNavigationView)
                activity.findViewById(R.id.include_bottom_navigation)).getSelectedItemId());
    }

    @Test
    public void notificationTopics() {
        openSettings();
        // From Android O on, the entry opens the system's notification settings of the app.
        click(R.id.settings_btn_notifications);
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // intent can be read only once.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, intent.getAction());
        assertEquals(activity.getPackageName(), intent.getStringExtra(Settings.EXTRA_APP_PACKAGE));

        // Below O the entry opens the app's own topic list (the same fragment loader).
        activity.getFragmentPager().replace(NotificationSettingsFragment.Companion.newInstance());
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup topics = shown(NotificationSettingsFragment.class).requireView().findViewById(R.id.notification_settings_container);
        Topic topic = null;
        SwitchCompat toggle = null;
        // Stops at the first SwitchCompat that is checked; the outer condition ends the loop once
        // toggle is set.
        for (int i = 0; i < topics.getChildCount() && toggle == null; i++) {
            if (!(topics.getChildAt(i) instanceof SwitchCompat) || !((SwitchCompat) topics.getChildAt(i)).isChecked()) continue;
            toggle = (SwitchCompat) topics.getChildAt(i);
            for (Topic t : Topic.values()) {
                // The topic is found by comparing its channel's display name with the switch's
                // label; if none matches, topic stays null.
                if (activity.getString(t.getChannel().getNameRes()).contentEquals(toggle.getText())) topic = t;
            }
        }
        assertNotNull("no topic switched on by default", toggle);
        assertTrue(settings().isTopicEnabled(topic));
        // No looper idle comes before the next check, so toggling must store the change
        // synchronously.
        toggle.performClick();
        assertFalse(settings().isTopicEnabled(topic));
    }

    @Test
    public void licencesListEntries() {
        openSettings();
        click(R.id.settings_btn_licenses);
        LicensesFragment licences = shown(LicensesFragment.class);
        assertNotNull(licences);
        TextView apache = licences.requireView().findViewById(R.id.licenses_link_apache);
        assertEquals("Apache License 2.0", apache.getText().toString());
        assertTrue(((TextView) licences.requireView().findViewById(R.id.licenses_link_flaticon)).getText().toString().contains("flaticon.com"));
        apache.performClick();
        // This started intent is read from the application's shadow, while the other tests read
        // the activity's.
        assertEquals(Uri.parse(activity.getString(R.string.licenses_apache_url)),
                shadowOf(activity.getApplication()).getNextStartedActivity().getData());
    }

    @Test
    public void contactOffersEmailAppsWithBody() {
        // Registers a mail app in Robolectric's package manager with a SENDTO filter for mailto,
        // so that exactly one app is offered.
        ComponentName mailApp = new ComponentName("org.example.mail", "org.example.mail.Compose");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addDataScheme("mailto");
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager())
                .addActivityIfNotPresent(mailApp);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager())
                .addIntentFilterForActivity(mailApp, filter);
        openSettings();
        click(R.id.settings_btn_contact);
        Fragment chooser = shown(app.ui.support.EmailAppChooserDialog.class);
        assertNotNull(chooser);
        ViewGroup apps = chooser.requireView().findViewById(R.id.share_apps_container);
        assertEquals(1, apps.getChildCount());
        apps.getChildAt(0).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(mailApp, mail.getComponent());
        Uri data = mail.getData();
        // The mailto address is the scheme-specific part before the '?' that starts the query.
        assertEquals(activity.getString(R.string.settings_email_address), data.getSchemeSpecificPart().split("\\?")[0]);
        // mailto URIs are opaque, and Android's Uri.getQueryParameter throws on those, so the
        // encoded query is moved onto a hierarchical URI before the body is read.
        String body = Uri.parse("x://y?" + data.getEncodedQuery()).getQueryParameter("body");
        // The expected body is built with the version name, the SDK level and a "manufacturer -
        // product (model)" device string.
        assertEquals(activity.getString(R.string.settings_email_body, "2.2.3", Build.VERSION.SDK_INT,
                Build.MANUFACTURER + " - " + Build.PRODUCT + " (" + Build.MODEL + ")"), body);
    }

    @Test
    public void webPageEntriesOpenTheirPage() {
        openSettings();
        click(R.id.settings_btn_terms);
        Fragment page = shown(app.navigation.WebPageFragment.class);
        assertNotNull(page);
        WebView web = page.requireView().findViewById(R.id.web_view);
        // The WebView shadow records the URL the fragment loaded, so no page is fetched.
        assertEquals(activity.getString(R.string.url_terms), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void restorePurchases() throws Exception {
        openSettings();
        // Advances the looper 600 ms so the fragment's premium check settles before the restore
        // button is expected to show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.settings_btn_restore_iap).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.settings_btn_premium_active).getVisibility());

        // A purchase built from its JSON form with purchaseTime set to now; "sig" is its signature
        // argument.
        Purchase purchase = new Purchase("{\"productId\":\"premium_yearly\",\"purchaseTime\":" + System.currentTimeMillis()
                + ",\"purchaseState\":0,\"autoRenewing\":true,\"purchaseToken\":\"t\"}", "sig");
        // The next purchase query made through BillingClient returns this single purchase.
        BillingClient.setTestPurchases(Collections.singletonList(purchase));
        click(R.id.settings_btn_restore_iap);
        // The restore result is shown in a snackbar, read back by snackbarText().
        assertEquals("Purchases restored", snackbarText());
        PremiumState state = settings().getPremiumState().getValue();
        assertEquals("premium_yearly", state.getSku());
        // Once premium is active, the two entries swap visibility.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.settings_btn_premium_active).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.settings_btn_restore_iap).getVisibility());
        // The active subscription entry opens its management page in the store.
        click(R.id.settings_btn_premium_active);
        // The store URL is built from the subscription's SKU and the app's package name.
        assertEquals(activity.getString(R.string.playstore_url_prefix_subscriptions, "premium_yearly", activity.getPackageName()),
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    private String snackbarText() {
        // Looks up Material's snackbar text view in the activity; it only exists while a snackbar
        // is shown.
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        // null means no snackbar is on screen, which makes the assertEquals in restorePurchases
        // fail.
        return text == null ? null : text.getText().toString();
    }
}

/*
 * Drives MainActivity under Robolectric to check the premium gate on the favourites tab. Without a
 * purchase, the favourites overlay and the ad container are visible, and the overlay button opens
 * the GetPremiumDialog listing two subscriptions. Purchases are injected through
 * BillingClient.setTestPurchases, which is called on the class rather than an instance, so
 * clearPurchases resets it and tears down every launched activity after each test. The screens
 * read purchase state through a debounced LiveData, so each step that can change it is followed by
 * settle before anything is asserted.
 */
package app.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import de.selnodor.traderradar.MainActivity;
import de.selnodor.traderradar.R;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import testsupport.AppTestBase;

/** Premium through the billing stand-in: unpaid shows overlays and ads, a test purchase unlocks. */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest extends AppTestBase {

    private final List<ActivityController<MainActivity>> launched = new ArrayList<>();

    @After
    public void clearPurchases() {
        // The purchases are set on the class, not on an activity, so without this reset a purchase
        // made in one test would still unlock content in the next.
        BillingClient.setTestPurchases(null);
        // Pause, stop, then destroy, in that order, because Robolectric's controller expects the
        // same sequence a real activity goes through.
        for (ActivityController<MainActivity> c : launched) c.pause().stop().destroy();
    }

    /**
     * setup runs create, start, resume and makes the activity visible. The returned activity is
     * the one appended last, at index size minus one.
     */
    private MainActivity launch() {
        launched.add(Robolectric.buildActivity(MainActivity.class).setup());
        return launched.get(launched.size() - 1).get();
    }

    /**
     * Advances the simulated clock by 600 ms rather than only running due tasks. The extra 100 ms
     * past the debounce makes sure the delayed emission has been posted and handled before
     * assertions.
     */
    private static void settle() {
        // The purchase LiveData the screens observe is debounced by 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * Looks the overlay up by id on the whole activity, so it is only found once the favourites
     * tab has been shown and inflated.
     */
    private static View overlay(MainActivity activity) {
        return activity.findViewById(R.id.premium_overlay_favorites);
    }

    @Test
    public void unpaidShowsOverlayAndDialogListsSubscriptions() {
        MainActivity activity = launch();
        // The tab click alone does not update the overlay; settle lets the debounced purchase
        // state reach it first.
        activity.findViewById(R.id.action_favorites).performClick();
        settle();
        assertEquals(View.VISIBLE, overlay(activity).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_ad_container).getVisibility());

        // Running the looper commits the fragment transaction that shows the dialog;
        // findFragmentByTag would return null before that.
        overlay(activity).findViewById(R.id.premium_overlay_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("GetPremiumDialog");
        assertNotNull(dialog);
        // The product rows appear after the dialog itself, so the test waits until exactly two
        // titled rows exist before comparing them.
        waitFor(() -> titles(dialog).size() == 2);
        // Titles come back in container order, so monthly must be the first row and yearly the
        // second.
        assertEquals(List.of("Premium premium_monthly", "Premium premium_yearly"), titles(dialog));

        // Buying goes to the store; the stand-in buys nothing, so the dialog stays and content stays locked.
        ((ViewGroup) dialog.requireView().findViewById(R.id.get_premium_item_container)).getChildAt(0)
                .findViewById(R.id.iap_item_btn).performClick();
        // Settling here gives any purchase result time to arrive, so the following checks show
        // that nothing changed rather than that it had not changed yet.
        settle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("GetPremiumDialog"));
        assertEquals(View.VISIBLE, overlay(activity).getVisibility());
    }

    @Test
    public void purchaseUnlocksAndHidesAds() throws Exception {
        MainActivity activity = launch();
        activity.findViewById(R.id.action_favorites).performClick();
        settle();
        overlay(activity).findViewById(R.id.premium_overlay_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("GetPremiumDialog");

        // A purchase made elsewhere (set through the stand-in) is picked up by the dialog's restore button.
        BillingClient.setTestPurchases(Collections.singletonList(new Purchase("{\"productId\":\"premium_monthly\",\"purchaseTime\":"
                + System.currentTimeMillis() + ",\"purchaseState\":0,\"autoRenewing\":true,\"purchaseToken\":\"t\"}", "sig")));
        // The purchase list is already set before this click, so restoring finds one active
        // monthly subscription.
        dialog.requireView().findViewById(R.id.get_premium_btn_restore_iap).performClick();
        // Without this settle the dialog and overlay would still show the pre-purchase state
        // because of the debounce.
        settle();
        // A null lookup means the dialog dismissed itself once premium was detected.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("GetPremiumDialog"));
        assertEquals(View.GONE, overlay(activity).getVisibility());
        // Ads are hidden by the same premium state that removes the overlay.
        assertEquals(View.GONE, activity.findViewById(R.id.main_ad_container).getVisibility());
    }

    /**
     * Collects the trimmed title text of each child of the item container. Children without an
     * iap_item_title view are skipped, so only product rows count; an empty container yields an
     * empty list.
     */
    private static List<String> titles(Fragment dialog) {
        List<String> titles = new ArrayList<>();
        ViewGroup items = dialog.requireView().findViewById(R.id.get_premium_item_container);
        for (int i = 0; i < items.getChildCount(); i++) {
            TextView title = items.getChildAt(i).findViewById(R.id.iap_item_title);
            if (title != null) titles.add(title.getText().toString().trim());
        }
        return titles;
    }
}

/*
 * Checks the trades list of the main activity in each market against the data the stub serves.
 * Each test builds the activity, chooses a market in the toolbar chooser, opens the trades tab,
 * and waits for names known from the data. Then it asserts order, absence or filtering. listText
 * scrolls through every adapter position and flattens the bound rows into one string, so order
 * checks compare the first index of one name with another. Filtering goes through the type chip's
 * dialog. A row tap is checked by finding a visible detail fragment in any nested fragment
 * manager.
 */
package app.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import de.selnodor.traderradar.MainActivity;
import de.selnodor.traderradar.R;
import app.chart.ItemDetailFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import settings.SettingsManager;
import testsupport.AppTestBase;

/** Trades tab: the DE and US lists, their filter dialogs, load history, row tap. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h800dp-xhdpi")
public class TradesTabTest extends AppTestBase {
    /**
     * Set by openTrades, which every test calls first.
     */
    private MainActivity activity;

    @Test
    public void listShowsDeTradesByIssuerNewestFirstAndUsFilingsAfterMarketSwitch() {
        openTrades(1);
        waitFor(() -> listText().contains("Kranichsee Werke AG"));
        String de = listText();
        // Earlier in the flattened text means higher in the list; the message prints the whole
        // text on failure.
        assertTrue(de, de.indexOf("Kranichsee Werke AG") < de.indexOf("Falkenrode Pharma AG"));
        assertTrue(de, de.indexOf("Falkenrode Pharma AG") < de.indexOf("Lindenhain Solar SE"));

        // Position 2 switches the list to the US filings.
        market(2);
        // Each row shows its filing's accept time (the data's 16:38 New York time of the newest Quillstone filing).
        String accepted = ZonedDateTime.now(ZoneId.of("America/New_York")).with(LocalTime.of(16, 38))
                .withZoneSameInstant(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("HH:mm"));
        // The weekly files are stored one by one: wait for the oldest asserted row too.
        waitFor(() -> listText().contains("Tidewell Robotics Inc.") && listText().contains("Harborlight Foods Corp.") && listText().contains(accepted));
        String us = listText();
        // None of the German rows remain after the switch.
        assertFalse(us, us.contains("Kranichsee"));
        // The newest filing's company must come before the older one's.
        assertTrue(us, us.indexOf("Quillstone Energy Inc.") < us.indexOf("Harborlight Foods Corp."));
    }

    @Test
    public void searchNarrowsTheListAndHidesTheKeyboardOnlyOnSubmit() {
        openTrades(1);
        waitFor(() -> listText().contains("Falkenrode Pharma AG"));
        // The search view is the action view of the search item in the toolbar's menu.
        SearchView search = (SearchView) ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_item_search).getActionView();
        // Expanding the view gives it focus, so the keyboard can be shown for it.
        search.setIconified(false);
        InputMethodManager keyboard = activity.getSystemService(InputMethodManager.class);
        // The keyboard is shown explicitly so the submit step has something to hide.
        keyboard.showSoftInput(search, 0);
        // Passing false updates the query without submitting, so the list narrows while the
        // keyboard stays up.
        search.setQuery("Kranich", false);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        waitFor(() -> !listText().contains("Falkenrode Pharma AG"));
        assertTrue(listText().contains("Kranichsee Werke AG"));
        // Passing true submits the query, and the shadow input method manager then records the
        // keyboard as hidden.
        search.setQuery("Kranichsee", true);
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }

    @Test
    public void buyOnlyFilterNarrowsBothListsAndResetRestoresThem() {
        openTrades(1);
        waitFor(() -> listText().contains("Jonas Tiedekamp"));
        chooseBuyOnly();
        waitFor(() -> !listText().contains("Jonas Tiedekamp"));
        assertTrue(listText().contains("Mira Oelschlegel"));
        // The chip shows the chosen type's label from the app's string resources.
        assertEquals(activity.getString(R.string.trade_type_buy), text(R.id.filter_chip_type_value));
        // The chip's icon clears the type filter, which brings the hidden seller back.
        activity.findViewById(R.id.filter_chip_type_icon).performClick();
        waitFor(() -> listText().contains("Jonas Tiedekamp"));

        market(2);
        waitFor(() -> listText().contains("Strand Peter L"));
        chooseBuyOnly();
        // Waiting for a buyer to be present as well shows the filtered list has loaded, not merely
        // emptied.
        waitFor(() -> !listText().contains("Strand Peter L") && listText().contains("Greyfield Holdings LP"));
        activity.findViewById(R.id.filter_chip_type_icon).performClick();
        waitFor(() -> listText().contains("Strand Peter L"));
    }

    @Test
    public void loadHistoryDialogFetchesOlderFilingsIntoTheList() {
        // A user who synced three days ago: the refresh fetches only the newest weekly file.
        KoinJavaComponent.<SettingsManager>get(SettingsManager.class).setLastFilingsSync(System.currentTimeMillis() - 3 * 86_400_000L);
        // Position 2 is the US market, where the load-history footer is checked.
        openTrades(2);
        waitFor(() -> listText().contains("Ito Kenji"));
        // The older filing is not in the newest weekly file, so it is missing before the history
        // load.
        assertFalse(listText().contains("Okafor Daniel"));
        RecyclerView list = list();
        // The last adapter position is the footer that holds the load-more button.
        int footer = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(footer);
        // The footer's holder exists only once it is scrolled into view and bound, so both are
        // awaited before the click.
        waitFor(() -> list.findViewHolderForAdapterPosition(footer) != null && list.findViewHolderForAdapterPosition(footer).itemView.isShown());
        list.findViewHolderForAdapterPosition(footer).itemView.findViewById(R.id.recycler_item_no_trades_load_more).performClick();
        waitFor(() -> listText().contains("Okafor Daniel"));
    }

    @Test
    public void tappingARowOpensItsDetail() {
        openTrades(2);
        waitFor(() -> listText().contains("Quillstone Energy Inc."));
        // Position 0 is the newest filing's row, whose company the detail must show.
        list().findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> detail(activity.getSupportFragmentManager()) != null);
        // The detail's texts are flattened the same way as the rows' and must name that row's
        // company.
        assertTrue(texts(detail(activity.getSupportFragmentManager()).requireView(), new StringBuilder()).toString().contains("Quillstone Energy Inc."));
    }

    private void openTrades(int marketPosition) {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The market is chosen before the tab opens, so the list loads for that market first.
        market(marketPosition);
        activity.findViewById(R.id.action_trades).performClick();
        // Idling lets the tab switch run before the test reads the list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a market in the toolbar chooser: 1 = DE, 2 = US. */
    private void market(int position) {
        ((Spinner) activity.findViewById(R.id.toolbar_lang_chooser)).setSelection(position);
        // Idling lets the market change reach the screen before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the type chip's dialog, picks buy and closes it. Each idle lets the dialog appear or
     * the filter apply before the next step.
     */
    private void chooseBuyOnly() {
        activity.findViewById(R.id.filter_chip_type).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.filter_type_buy).performClick();
        dialog.findViewById(R.id.filter_button_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.item_list_recycler);
    }

    /** The texts of every row, scrolling through the list as a user would. */
    private String listText() {
        RecyclerView list = list();
        StringBuilder out = new StringBuilder();
        // Returns an empty string while the list or its adapter is not ready, so callers can poll
        // it.
        if (list == null || list.getAdapter() == null) return "";
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each position is scrolled to and the looper idled so its holder is bound; a row off
            // screen has no holder to read.
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            // A row that is not visible is skipped, and each row's texts end with a newline.
            if (row != null && row.itemView.getVisibility() == View.VISIBLE) texts(row.itemView, out).append('\n');
        }
        // Scrolling back to the top leaves position 0 bound for a later tap.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        return out.toString();
    }

    private static StringBuilder texts(View view, StringBuilder out) {
        // Only the view's own visibility is checked, and a view that is not visible is skipped
        // together with its subtree.
        if (view.getVisibility() != View.VISIBLE) return out;
        // Each TextView's text is followed by a " | " separator, in pre-order.
        if (view instanceof TextView) out.append(((TextView) view).getText()).append(" | ");
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        return out;
    }

    private static Fragment detail(FragmentManager fm) {
        // Searches fragments depth-first, including each child fragment manager, so the detail is
        // found whichever manager hosts it. It must also be visible.
        for (Fragment f : fm.getFragments()) {
            if (f instanceof ItemDetailFragment && f.isVisible()) return f;
            Fragment inner = detail(f.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }
}

/*
 * Runs the main activity under Robolectric against the backend stub from the base class, and
 * checks the dashboard by reading the visible texts of the whole view tree. Each test first stores
 * USA as the last country and waits for a known name from the served report. It then acts through
 * tab clicks, the market chooser, Retry, or the customize list with a simulated drag. texts and
 * collect flatten the shown TextViews in depth-first pre-order, so after and shown read values by
 * their position relative to a section title, in the same order as the widgets on screen.
 */
package app.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import backendstub.BackendServer;
import com.google.android.material.tabs.TabLayout;
import de.selnodor.traderradar.MainActivity;
import de.selnodor.traderradar.R;
import de.selnodor.traderradar.views.InsiderActivityChart;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.MonthDay;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import testsupport.AppTestBase;

/** Dashboard widgets per market and range, update errors, customized order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h800dp")
public class DashboardTest extends AppTestBase {

    @Test
    public void showsTopInsidersAndTopsOfChosenMarketAndRange() {
        MainActivity activity = launchUs();
        // Waiting for a name from the served report makes sure the widgets are filled before their
        // texts are read; reading earlier would see an empty or partial tree.
        waitFor(() -> texts(activity).contains("Greyfield Holdings LP"));
        // Month (the default tab): top insider and top buy of the served US report.
        assertEquals(List.of("14 trades, $5.49m", "Greyfield Holdings LP", "$3,946,650.00"), after(activity, "Top insiders", 3));
        // subList(1, 3) drops the first text after the title and keeps the next two, the name and
        // its signed amount.
        assertEquals(List.of("Harborlight Foods Corp.", "+$3,735,924.00"), after(activity, "Top buys", 3).subList(1, 3));

        // Week tab: the week's part of the report, with net sellers under "Top sells".
        TabLayout tabs = activity.findViewById(R.id.dashboard_tabs);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(0).performClick();
        // idleFor moves the paused main looper's clock ahead by 400 ms, so work the tab click
        // posts with a delay of up to that long also runs; plain idle would only run work that is
        // already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // Waiting for the month's top name to vanish shows that the week's data has replaced the
        // month's, so the assertions below cannot read the old widgets.
        waitFor(() -> !texts(activity).contains("Greyfield Holdings LP"));
        assertEquals(List.of("5 trades, $531.93k", "Ito Kenji", "$190,560.00"), after(activity, "Top insiders", 3));
        assertEquals(List.of("Quillstone Energy Inc.", "-$94,740.00"), after(activity, "Top sells", 3).subList(1, 3));

        // Market chooser to Germany: the week's DE trades from the database.
        ((Spinner) activity.findViewById(R.id.toolbar_lang_chooser)).setSelection(1);
        // Position 1 of the toolbar chooser is Germany; the wait is on a name that only the German
        // data holds.
        waitFor(() -> texts(activity).contains("Prof. Anselm Riedhuber"));
        // The amounts now use the euro format, with the symbol after the number, so the widgets
        // format by the chosen market and not by a fixed currency.
        assertEquals(List.of("3 trades, 130.51k €", "Prof. Anselm Riedhuber", "68,466.00 €"), after(activity, "Top insiders", 3));
        assertEquals(List.of("Lindenhain Solar SE", "+57,120.00 €"), after(activity, "Top buys", 3).subList(1, 3));
        // The US week's top insider must be gone, so the widgets were rebuilt for the new market
        // rather than extended.
        assertFalse(texts(activity).contains("Ito Kenji"));

        // Quarter tab: each weekly activity bar is labelled with a date, the Monday after its week's start.
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // The activity chart's x-axis formatter turns a bar index into its date label.
        InsiderActivityChart chart = activity.findViewById(R.id.widget_activity_chart);
        // The label for index 0 is polled until it has the short form of three letters, a space
        // and one or two digits, which it has only once the quarter data is in the chart.
        waitFor(() -> chart.getXAxis().getValueFormatter().getFormattedValue(0f).matches("\\w{3} \\d{1,2}"));
        // The label has no year, so it is parsed with the default locale's month names and given
        // the current year.
        LocalDate today = LocalDate.now(), label = MonthDay.parse(chart.getXAxis().getValueFormatter().getFormattedValue(0f),
                DateTimeFormatter.ofPattern("MMM d", Locale.getDefault())).atYear(today.getYear());
        // A label more than 10 days after today belongs to last year. For example, a late-December
        // label read in early January would otherwise land almost a year ahead, so it is moved
        // back one year before its weekday is checked.
        assertEquals(DayOfWeek.MONDAY, (label.isAfter(today.plusDays(10)) ? label.minusYears(1) : label).getDayOfWeek());
    }

    @Test
    public void failedUpdateOffersRetryThatFetchesAgain() throws Exception {
        // A server that is down: the update fails; Retry after it is back up loads the widgets.
        BackendServer later = BackendServer.start(0);
        // Starting on port 0 takes a free port and stopping it leaves nothing listening there, so
        // requests to that URL fail to connect.
        later.stop();
        // The property is set before launch so that the activity's first update goes to the dead
        // URL.
        System.setProperty("traderradar.backendUrl", later.getBaseUrl());
        try {
            MainActivity activity = launchUs();
            waitFor(() -> texts(activity).contains("Retry"));
            assertTrue(texts(activity).contains("Update failed"));
            // In the error state no widget section is shown, only the failure text and Retry.
            assertFalse(texts(activity).contains("Top insiders"));
            // Restarting on the same port makes the URL the app already holds reachable again, so
            // Retry can succeed without a new launch.
            later = BackendServer.start(later.getPort());
            click(activity, "Retry");
            waitFor(() -> texts(activity).contains("Greyfield Holdings LP"));
        } finally {
            // The property is restored to the shared stub's URL even when an assertion fails, so
            // later tests are not pointed at this server. The server is stopped as well.
            System.setProperty("traderradar.backendUrl", backend.getBaseUrl());
            later.stop();
        }
    }

    @Test
    public void reorderingSectionsChangesTheDashboardOrder() {
        MainActivity activity = launchUs();
        waitFor(() -> texts(activity).contains("Greyfield Holdings LP"));
        // The default order of the six section titles.
        List<String> titles = List.of("Top companies", "Top insiders", "Sentiment", "Activity", "Top buys", "Top sells");
        // shown keeps only the titles, in screen order, so this checks the default arrangement
        // before it is changed.
        assertEquals(titles, shown(activity, titles));

        click(activity, "Customize");
        // The first shown RecyclerView under the activity's decor view is the reorder list that
        // Customize opened.
        RecyclerView list = find(activity.getWindow().getDecorView(), RecyclerView.class);
        // All six rows must be laid out before a row's handle has a position to touch.
        waitFor(() -> list.getChildCount() == 6);
        // Drag "Top companies" by its handle below "Top insiders", and switch "Activity" off.
        View first = list.getChildAt(0), handle = first.findViewById(R.id.reorder_widget_handle);
        // Touch coordinates are relative to the RecyclerView, so the handle's centre is its offset
        // inside the row plus the row's offset in the list.
        float x = first.getLeft() + handle.getLeft() + handle.getWidth() / 2f, y = first.getTop() + handle.getTop() + handle.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        // Six moves of a quarter row each carry the finger down 1.5 rows in small steps (6 × h/4 =
        // 1.5h). The drag passes the second row's midpoint gradually instead of jumping there.
        for (int i = 1; i <= 6; i++) touch(list, MotionEvent.ACTION_MOVE, x, y + i * first.getHeight() / 4f);
        // Releasing at the same 1.5-row offset ends the drag with the first two rows swapped.
        touch(list, MotionEvent.ACTION_UP, x, y + 1.5f * first.getHeight());
        // After the swap the order is Top insiders, Top companies, Sentiment, Activity, so index 3
        // is the Activity row, whose switch turns it off.
        list.getChildAt(3).findViewById(R.id.reorder_widget_switch).performClick();
        click(activity, "Save");

        // Saving rebuilds the dashboard; the wait ensures the new arrangement is on screen before
        // it is read.
        waitFor(() -> texts(activity).contains("Greyfield Holdings LP"));
        // Activity is gone and the first two sections are swapped; the others keep their relative
        // order.
        assertEquals(List.of("Top insiders", "Top companies", "Sentiment", "Top buys", "Top sells"), shown(activity, titles));
    }

    /**
     * Stores USA as the last country before the activity is built, so every test starts on the US
     * market whatever an earlier test chose.
     */
    private static MainActivity launchUs() {
        // commit writes synchronously, so the value is in place before setup creates the activity.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("key_last_country", "USA").commit();
        // setup drives the activity through create, start and resume so its views are attached and
        // shown.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now; metaState 0 means no modifier keys.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        // Advancing the looper 50 ms after each event lets work posted with short delays run
        // before the next event, as with a real finger.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * Clicks the first shown TextView whose text equals the given text, then idles the looper so
     * the click's effects run. When no such view exists, findText gives null and performClick
     * throws.
     */
    private static void click(MainActivity activity, String text) {
        findText(activity.getWindow().getDecorView(), text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns up to count texts after the first occurrence of title. For example, with texts [A,
     * Top insiders, x, y] and count 3, i is 1 and the result is subList(2, 4), which is [x, y].
     * When the title is absent, i is -1 and the slice starts at the first text.
     */
    private static List<String> after(MainActivity activity, String title, int count) {
        List<String> texts = texts(activity);
        int i = texts.indexOf(title);
        return texts.subList(i + 1, Math.min(texts.size(), i + 1 + count));
    }

    /**
     * Copies the visible texts and keeps only those equal to one of the titles, preserving screen
     * order; a title shown twice stays twice.
     */
    private static List<String> shown(MainActivity activity, List<String> titles) {
        List<String> out = new ArrayList<>(texts(activity));
        out.retainAll(titles);
        return out;
    }

    private static List<String> texts(MainActivity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // isShown also checks the ancestors, and returning here skips the whole subtree of a view
        // that is not shown.
        if (!view.isShown()) return;
        // Empty texts are left out. A group's own text would come before its children's, which
        // keeps pre-order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }

    private static View findText(View view, String text) {
        // contentEquals compares the CharSequence itself, so styled text matches too. Children of
        // a hidden group are still visited, but each fails its own isShown.
        if (view.isShown() && view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Returns the first shown view of the type in depth-first pre-order, or null when there is
        // none.
        if (type.isInstance(view) && view.isShown()) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}

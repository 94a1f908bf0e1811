/*
 * Stores the app's user settings in one SharedPreferences instance and exposes several of them as
 * live data. Simple values are read and written directly under fixed keys, and every write ends
 * with apply(). Enum values are stored by name and read back with valueOf. Structured values such
 * as filters, the EDGAR dashboard, the favorites payload and minimum volumes are stored as Gson
 * JSON. Favorites and minimum volumes are stored per country under a key prefix plus the country
 * name, and each change rewrites that key and then rebuilds the whole country map for the matching
 * live data.
 */
package de.selnodor.traderradar.settings;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import de.selnodor.traderradar.model.Country;
import de.selnodor.traderradar.model.EdgarDashboard;
import de.selnodor.traderradar.model.EdgarFilter;
import de.selnodor.traderradar.model.Favorite;
import de.selnodor.traderradar.model.FavoritesPayload;
import de.selnodor.traderradar.model.Filter;
import de.selnodor.traderradar.model.SymbolIndex;
import de.selnodor.traderradar.push.PushTopic;

import home.HomeWidget;
import home.StartPage;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.text.StringsKt;

import threading.ThreadUtils;
import tooltip.Tooltip;
import util.LiveDataUtils;

public final class SettingsManagerImpl
  implements SettingsManager
{
  public static final Companion Companion = new Companion();
  /**
   * Names of all HomeWidget constants, sorted by their default position and joined with "|". It is
   * the fallback when no widget order has been stored.
   */
  private static final String defaultWidgetOrder;
  private static final StartPage defaultStartPage;
  private static final Gson gson2;
  /**
   * The TypeToken keeps the generic type Map<String, ? extends Integer> at runtime, so Gson reads
   * the volumes back as integers. With a raw Map, Gson would produce Double values.
   */
  private static final Type minVolumesType;
  private final SharedPreferences prefs;
  /**
   * The injected Gson serializes only the two filter objects. The dashboard, the favorites payload
   * and the minimum volumes all go through gson2.
   */
  private final Gson gson;
  /**
   * Raw change signal. debouncedChanges is built from it with LiveDataUtils.debounce and a 500 ms
   * argument.
   */
  private final MutableLiveData changeTrigger;
  private final LiveData debouncedChanges;
  private final MutableLiveData lastFilterLiveData;
  private final MutableLiveData lastEdgarFilterLiveData;
  private final MutableLiveData lastCountryLiveData;
  private final MutableLiveData lastEdgarDashboardLiveData;
  /**
   * Maps each Country to its set of favorite tickers. Only GERMANY and USA are filled in, because
   * buildFavoritesMap adds only those two.
   */
  private final MutableLiveData favoritesLiveData;
  /**
   * Maps each Country to a ticker-to-volume map, built the same way as favoritesLiveData and for
   * the same two countries.
   */
  private final MutableLiveData minVolumesLiveData;

  public SettingsManagerImpl(SharedPreferences sharedPreferences, Gson gson)
  {
    this.prefs = sharedPreferences;
    this.gson = gson;
    this.changeTrigger = new MutableLiveData();
    // getChangeTrigger() just returns the field assigned on the previous line, so these two
    // assignments must stay in this order.
    this.debouncedChanges = LiveDataUtils.debounce(this.getChangeTrigger(), 500L);
    // Each of the following live data persists every new value it receives.
    MutableLiveData filterLiveData = new MutableLiveData(this.loadLastFilter());
    ThreadUtils.onMainThreadGlobal(scope -> {
      filterLiveData.i(filter -> saveLastFilter((Filter) filter));
      return Unit.INSTANCE;
    });
    this.lastFilterLiveData = filterLiveData;
    MutableLiveData edgarFilterLiveData = new MutableLiveData(this.loadLastEdgarFilter());
    ThreadUtils.onMainThreadGlobal(scope -> {
      edgarFilterLiveData.i(edgarFilter -> saveLastEdgarFilter((EdgarFilter) edgarFilter));
      return Unit.INSTANCE;
    });
    this.lastEdgarFilterLiveData = edgarFilterLiveData;
    MutableLiveData countryLiveData = new MutableLiveData(this.loadLastCountry());
    ThreadUtils.onMainThreadGlobal(scope -> {
      countryLiveData.i(country -> saveLastCountry((Country) country));
      return Unit.INSTANCE;
    });
    this.lastCountryLiveData = countryLiveData;
    MutableLiveData dashboardLiveData = new MutableLiveData(this.loadLastEdgarDashboard());
    ThreadUtils.onMainThreadGlobal(scope -> {
      dashboardLiveData.i(dashboard -> saveLastEdgarDashboard((EdgarDashboard) dashboard));
      return Unit.INSTANCE;
    });
    this.lastEdgarDashboardLiveData = dashboardLiveData;
    // These two maps are read synchronously from preferences in the constructor, with no save
    // callback. Later changes go only through addFavorite, removeFavorite and setMinVolume.
    this.favoritesLiveData = new MutableLiveData(this.buildFavoritesMap());
    this.minVolumesLiveData = new MutableLiveData(this.buildMinVolumesMap());
  }


private final EdgarDashboard loadLastEdgarDashboard()
{
// Gson's fromJson returns null for a null string, so with no stored dashboard this method returns
// null rather than a default instance.
return gson2.fromJson(prefs.getString("key_last_edgar_dashboard", null), EdgarDashboard.class);
         }

private final EdgarFilter loadLastEdgarFilter()
{
EdgarFilter edgarFilter = null;
        String json = prefs.getString("key_last_edgar_filter", null);
        if (json != null) {
        edgarFilter = gson.fromJson(json, EdgarFilter.class);
         }

        // A missing key and a JSON string that Gson turns into null both fall back to a fresh
        // EdgarFilter, so callers never get null.
        return edgarFilter == null ? new EdgarFilter() : edgarFilter;
         }

private final Map loadMinVolumes(Country country)
{
// The key is the prefix plus the enum name, for example "key_prefix_min_volumes_USA". A missing
// key gives null from Gson, which becomes an empty map.
Map map = (Map) gson2.fromJson(prefs.getString("key_prefix_min_volumes_" + country.name(), null), minVolumesType);
        return map == null ? MapsKt.emptyMap() : map;
         }

private final void saveLastFilter(Filter filter)
{
prefs.edit().putString("key_last_filter", gson.toJson(filter)).apply();
        }

private final void saveLastCountry(Country country)
{
prefs.edit().putString("key_last_country", country.name()).apply();
        }

private final void saveLastEdgarDashboard(EdgarDashboard edgarDashboard)
{
// A null dashboard is not written, so the last non-null dashboard stays stored.
if(edgarDashboard != null)
        prefs.edit().putString("key_last_edgar_dashboard", gson2.toJson(edgarDashboard)).apply();
        }

private final void saveLastEdgarFilter(EdgarFilter edgarFilter)
{
prefs.edit().putString("key_last_edgar_filter", gson.toJson(edgarFilter)).apply();
        }

private final HashMap buildFavoritesMap()
{
HashMap map = new HashMap<>();
        Country country = Country.GERMANY;
        map.put(country, this.loadFavorites(country));
        country = Country.USA;
        map.put(country, this.loadFavorites(country));
        return map;
        }

private final HashMap buildMinVolumesMap()
{
HashMap map = new HashMap<>();
        Country country = Country.GERMANY;
        map.put(country, this.loadMinVolumes(country));
        country = Country.USA;
        map.put(country, this.loadMinVolumes(country));
        return map;
        }

private final Set loadFavorites(Country country)
{
// The empty set is the default when the key is missing. The null check below also covers a stored
// null.
Set<String> set = prefs.getStringSet("key_prefix_favorites_" + country.name(), SetsKt.emptySet());
        if(set == null)
        set = SetsKt.emptySet();

        return set;
        }

private final Filter loadLastFilter()
{
Filter filter = null;
        String json = prefs.getString("key_last_filter", null);
        if (json != null) {
        filter = gson.fromJson(json, Filter.class);
         }

        return filter == null ? new Filter() : filter;
         }

private final Country loadLastCountry()
{
Country.Companion companion = Country.Companion;
// If the stored name matches no Country constant, Country.valueOf throws IllegalArgumentException.
String name = prefs.getString("key_last_country", companion.getDefault().name());
if(name == null)
        name = companion.getDefault().name();

        return Country.valueOf(name);
        }

@Override
public void setLastUpdateBafin(long value)
{
prefs.edit().putLong("key_last_update_bafin", value).apply();
        }

@Override
public void setGdprConsent(boolean value)
{
// The version suffix is part of the key, so a value stored under any other key name is not read
// here.
prefs.edit().putBoolean("key_gdpr_consent_V2.1", value).apply();
        }

@Override
public StartPage getStartPage()
{
// Unless a value has been stored, the start page is REMEMBER_LAST, which is set in the static
// initializer.
String name = prefs.getString("key_start_page", defaultStartPage.name());
if(name == null)
        name = defaultStartPage.name();

        return StartPage.valueOf(name);
        }

@Override
public MutableLiveData getMinVolumesLiveData()
{
return this.minVolumesLiveData;
        }

@Override
public void setTooltipConsumed(Tooltip tooltip, boolean consumed)
{
// Only a consumed tooltip updates the last-shown time.
if(consumed)
        this.setTooltipLastShown(System.currentTimeMillis());

        SharedPreferences.Editor editor = prefs.edit();
        // The tooltip is appended to the current consumed set, mapped to names and turned into a
        // set, so duplicates collapse. For example, {A} plus A stays {A}, and {A} plus B becomes
        // {A, B}.
        Iterable tooltips = CollectionsKt.plus((Iterable) this.getTooltipsConsumed(), (Iterable) CollectionsKt.listOf(tooltip));
        Collection names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tooltips, 10));

        for (Tooltip item : (Iterable<Tooltip>) tooltips) {
        names.add(item.name());
        }

        editor.putStringSet("key_tooltips_consumed", CollectionsKt.toSet(names)).apply();
        }

@Override
public LiveData getDebouncedChanges()
{
return this.debouncedChanges;
        }

@Override
public void setUnreadMsgCount(int value)
{
prefs.edit().putInt("key_unread_msg_count", value).apply();
        }

@Override
public void setDarkModeSetting(int value)
{
prefs.edit().putInt("key_dark_mode_setting", value).apply();
        }

@Override
public Set getAvailableEdgarFiles()
{
// Unlike most set getters here, this one passes a null default and relies on the null check below
// for the empty result.
Set<String> set = prefs.getStringSet("key_available_edgar_files", null);
        if(set == null)
        set = SetsKt.emptySet();

        return set;
        }

@Override
public void setDisabledWidgets(List value)
{
SharedPreferences.Editor editor = prefs.edit();
Iterable widgets = (Iterable) value;
        Collection names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(widgets, 10));

        for (HomeWidget widget : (Iterable<HomeWidget>) widgets) {
        names.add(widget.name());
        }

        // A string set keeps no order and merges duplicates, so getDisabledWidgets may return the
        // widgets in a different order from the one given.
        editor.putStringSet("key_disabled_widgets", CollectionsKt.toMutableSet(names)).apply();
        }

public void setTooltipLastShown(long value)
{
prefs.edit().putLong("key_tooltip_last_shown", value).apply();
        }

@Override
public Set getEdgarFileDefaults()
{
return SettingsManager.DefaultImpls.getEdgarFileDefaults(this);
        }

@Override
public void setLastEdgarFileTimestamp(long value)
{
prefs.edit().putLong("key_last_edgar_file_timestamp_unix", value).apply();
        }

@Override
public void setPushToken(String value)
{
prefs.edit().putString("key_push_token", value).apply();
        }

@Override
public void setLastUpdateEdgar(long value)
{
prefs.edit().putLong("key_last_update_edgar", value).apply();
        }

@Override
public void setLastUpdateSymbols(long value)
{
prefs.edit().putLong("key_last_update_symbols", value).apply();
        }

@Override
public void setStartPage(StartPage value)
{
prefs.edit().putString("key_start_page", value.name()).apply();
        }

@Override
public void setLastSelectedNavIdx(int value)
{
prefs.edit().putInt("key_last_selected_nav_idx", value).apply();
        }

@Override
public void setLastVersionTourTaken(int value)
{
prefs.edit().putInt("key_last_version_tour_taken", value).apply();
        }

@Override
public long getLastEdgarFileTimestamp()
{
return this.prefs.getLong("key_last_edgar_file_timestamp_unix", 0L);
        }

@Override
public long getLastUpdateSymbols()
{
return this.prefs.getLong("key_last_update_symbols", 0L);
        }

@Override
public int getDarkModeSetting()
{
// -1 is returned when no dark mode setting has been stored.
return this.prefs.getInt("key_dark_mode_setting", -1);
        }

@Override
public List getDisabledWidgets()
{
Set<String> set = prefs.getStringSet("key_disabled_widgets", SetsKt.emptySet());
        List result;
        if(set != null) {
        Iterable<String> names = set;
        result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(names, 10));

        for (String name : names) {
        // Each stored name must match a HomeWidget constant, because HomeWidget.valueOf throws
        // IllegalArgumentException for an unknown name.
        result.add(HomeWidget.valueOf(name));
        }
        } else {
        result = CollectionsKt.emptyList();
        }

        return result;
        }

@Override
public MutableLiveData getLastCountryLiveData()
{
return this.lastCountryLiveData;
        }

@Override
public long getLastUpdateBafin()
{
return this.prefs.getLong("key_last_update_bafin", 0L);
        }

@Override
public int getLastSelectedFavoritesTab()
{
return this.prefs.getInt("key_last_selected_favorites_tab", 0);
        }

@Override
public FavoritesPayload getLastUpdateFavoritesPayload()
{
// Returns null when no payload has been stored, since Gson maps a null string to null.
return gson2.fromJson(prefs.getString("key_last_update_favorites_payload", null), FavoritesPayload.class);
        }

@Override
public void setRatingRelevantActionCount(long value)
{
prefs.edit().putLong("key_rating_relevant_action_count", value).apply();
        }

@Override
public String getPushToken()
{
String token = prefs.getString("key_push_token", "");
// A missing key or a stored null both come back as an empty string.
return token != null?token:"";
        }

@Override
public Set getLoadedEdgarFiles()
{
Set<String> set = prefs.getStringSet("key_loaded_edgar_files", null);
        if(set == null)
        set = SetsKt.emptySet();

        return set;
        }

@Override
public void setLastUpdateFavoritesPayload(FavoritesPayload value)
{
prefs.edit().putString("key_last_update_favorites_payload", gson2.toJson(value)).apply();
        }

@Override
public Set getLoadedEdgarFilesOrDefault()
{
return SettingsManager.DefaultImpls.getLoadedEdgarFilesOrDefault(this);
        }

@Override
public void setPushTokenIfAbsent(String token)
{
SettingsManager.DefaultImpls.setPushTokenIfAbsent(this, token);
        }

@Override
public void setDontShowRatingDialogAgain(boolean value)
{
prefs.edit().putBoolean("key_dont_show_rating_dialog_again", value).apply();
        }

@Override
public void setLastSelectedFavoritesTab(int value)
{
prefs.edit().putInt("key_last_selected_favorites_tab", value).apply();
        }

@Override
public void setWidgetOrder(List value)
{
// Widget names are joined with "|" with no prefix, suffix or limit. getWidgetOrder splits on the
// same separator, so widget names must not contain "|".
prefs.edit().putString("key_widget_order", CollectionsKt.joinToString((Iterable) value, "|", "", "", -1, "...", widget -> ((HomeWidget) widget).name())).apply();
        }

@Override
public MutableLiveData getEdgarDashboardLiveData()
{
return this.lastEdgarDashboardLiveData;
        }

@Override
public void setCrashlyticsEnabled(boolean value)
{
prefs.edit().putBoolean("key_crashlytics_enabled", value).apply();
        }

@Override
public void toggleFavorite(Country country, String ticker)
{
// The favorite check reads the live data's current map, not preferences. A missing map or a
// missing country counts as not a favorite, and then the ticker is added.
Map map = (Map)this.getFavoritesLiveData().getValue();
boolean contains = false;
if(map != null) {
        Set tickers = (Set)map.get(country);
        if(tickers != null && tickers.contains(ticker))
        contains = true;
        }

        if(contains)
        this.removeFavorite(new Favorite(ticker, "not used, can be empty here", country));
        else
        this.addFavorite(new Favorite(ticker, "not used, can be empty here", country));
        }

@Override
public boolean isCrashlyticsEnabled()
{
// Crash reporting counts as enabled until a value is stored.
return this.prefs.getBoolean("key_crashlytics_enabled", true);
        }

@Override
public MutableLiveData getChangeTrigger()
{
return this.changeTrigger;
        }

@Override
public int getLastSelectedNavIdx()
{
return this.prefs.getInt("key_last_selected_nav_idx", 0);
        }

@Override
public Set getSymbols(SymbolIndex index)
{
// With no stored set for this index, the index's own defaults are returned instead of an empty
// set.
Set<String> set = prefs.getStringSet("key_prefix_symbols_" + index.name(), index.getDefaults());
        if(set == null)
        set = index.getDefaults();

        return set;
        }

@Override
public void setPushEnabled(PushTopic topic, boolean value)
{
prefs.edit().putBoolean("key_prefix_push_enabled_" + topic.name(), value).apply();
        }

@Override
public void setSymbols(SymbolIndex index, Set value)
{
prefs.edit().putStringSet("key_prefix_symbols_" + index.name(), value).apply();
        }

@Override
public int getUnreadMsgCount()
{
return this.prefs.getInt("key_unread_msg_count", 0);
        }

@Override
public long getLastUpdateEdgar()
{
return this.prefs.getLong("key_last_update_edgar", 0L);
        }

@Override
public void setLoadedEdgarFiles(Set value)
{
prefs.edit().putStringSet("key_loaded_edgar_files", value).apply();
        }

@Override
public void setMinVolume(Country country, String ticker, int volume)
{
SharedPreferences.Editor editor = prefs.edit();
String key = "key_prefix_min_volumes_" + country.name();
// The stored map is copied into a mutable map, so an existing ticker is overwritten and a new one
// is added. For example, {"SAP": 100} plus ("SAP", 250) becomes {"SAP": 250}.
Map minVolumes = MapsKt.toMutableMap(this.loadMinVolumes(country));
minVolumes.put(ticker, volume);
editor.putString(key, gson2.toJson(minVolumes)).apply();
// apply() updates the in-memory preferences at once, so buildMinVolumesMap already reads the new
// value here, even before the disk write finishes.
this.getMinVolumesLiveData().o(this.buildMinVolumesMap());
        }

@Override
public long getLastUpdateCompanies()
{
return this.prefs.getLong("key_last_update_companies", 0L);
        }

@Override
public boolean shouldRequestRating(Context context)
{
try {
// Integer division rounds the elapsed time down to whole days. For example, 6 days and 23 hours
// gives 6, which fails the 7-day check.
long daysSinceInstall = (System.currentTimeMillis()
        - context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime)
        / TimeUnit.DAYS.toMillis(1L);
// All three conditions must hold. For example, with the dialog not dismissed, 12 relevant actions
// and 8 days since install, the result is true.
return !this.getDontShowRatingDialogAgain() && this.getRatingRelevantActionCount() >= 10L && daysSinceInstall >= 7L;
} catch (Throwable throwable) {
// getPackageInfo declares a checked NameNotFoundException, and sneakyThrow rethrows it unchanged
// without wrapping.
throw sneakyThrow(throwable);
}
        }

@Override
public long getTooltipLastShown()
{
return this.prefs.getLong("key_tooltip_last_shown", 0L);
        }

@Override
public int getLastVersionTourTaken()
{
return this.prefs.getInt("key_last_version_tour_taken", 0);
        }

@Override
public long getRatingRelevantActionCount()
{
return this.prefs.getLong("key_rating_relevant_action_count", 0L);
        }

@Override
public void removeFavorite(Favorite favorite)
{
// SetsKt.minus returns a new set without the ticker. The set read from preferences is never
// changed in place, and a ticker that is not present leaves the set as it was.
prefs.edit().putStringSet("key_prefix_favorites_" + favorite.getCountry().name(), SetsKt.minus(this.loadFavorites(favorite.getCountry()), favorite.getTicker())).apply();
// The full map is rebuilt from preferences, so the live data reflects what was just stored for
// every country.
this.getFavoritesLiveData().o(this.buildFavoritesMap());
        }

@Override
public void resetSymbols(Country country, SymbolIndex index)
{
SettingsManager.DefaultImpls.resetSymbols(this, country, index);
        }

@Override
public MutableLiveData getLastFilterLiveData()
{
return this.lastFilterLiveData;
        }

@Override
public boolean isPushEnabled(PushTopic topic)
{
// With nothing stored, each topic's config decides whether push is enabled.
return this.prefs.getBoolean("key_prefix_push_enabled_" + topic.name(), topic.getConfig().isEnabledByDefault());
        }

@Override
public void setAvailableEdgarFiles(Set value)
{
prefs.edit().putStringSet("key_available_edgar_files", value).apply();
        }

public void addFavorite(Favorite favorite)
{
// SetsKt.plus returns a new set. Adding a ticker that is already present leaves the stored set
// unchanged apart from the rewrite.
prefs.edit().putStringSet("key_prefix_favorites_" + favorite.getCountry().name(), SetsKt.plus(this.loadFavorites(favorite.getCountry()), favorite.getTicker())).apply();
this.getFavoritesLiveData().o(this.buildFavoritesMap());
        }

@Override
public MutableLiveData getLastEdgarFilterLiveData()
{
return this.lastEdgarFilterLiveData;
        }

@Override
public List getWidgetOrder()
{
// Widget order has no live data. Each call re-reads the string and parses it, and it uses
// defaultWidgetOrder until an order is stored.
String order = prefs.getString("key_widget_order", defaultWidgetOrder);
        List result;
        if(order != null) {
        // The split is literal and case-sensitive with no limit. For example, "A|B|C" gives ["A",
        // "B", "C"], and each name is passed to HomeWidget.valueOf.
        Iterable names = StringsKt.split(order, new String[]{"|"}, false, 0);
        result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(names, 10));

        for (String name : (Iterable<String>) names) {
        result.add(HomeWidget.valueOf(name));
        }

        return result;
        }

        result = CollectionsKt.emptyList();
        return result;
        }

@Override
public boolean isFavorite(Country country, String ticker)
{
return SettingsManager.DefaultImpls.isFavorite(this, country, ticker);
        }

public boolean getDontShowRatingDialogAgain()
{
// Defaults to false, so with no stored value the rating prompt is not dismissed.
return this.prefs.getBoolean("key_dont_show_rating_dialog_again", false);
        }

@Override
public Set getTooltipsConsumed()
{
// Each stored name goes through Tooltip.valueOf, so every entry must match a current Tooltip
// constant, or the call throws.
Set<String> set = prefs.getStringSet("key_tooltips_consumed", SetsKt.emptySet());
        Set result;
        if(set != null) {
        Iterable<String> names = set;
        Collection tooltips = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(names, 10));

        for (String name : names) {
        tooltips.add(Tooltip.valueOf(name));
        }

        result = CollectionsKt.toSet(tooltips);
        return result;
        }

        result = SetsKt.emptySet();
        return result;
        }

@Override
public MutableLiveData getFavoritesLiveData()
{
return this.favoritesLiveData;
        }

@Override
public boolean isGdprConsent()
{
// Consent counts as not given until true is stored under this versioned key.
return this.prefs.getBoolean("key_gdpr_consent_V2.1", false);
        }

@Override
public void setLastUpdateCompanies(long value)
{
prefs.edit().putLong("key_last_update_companies", value).apply();
        }

@Override
public boolean isDefaultState()
{
return SettingsManager.DefaultImpls.isDefaultState(this);
        }

// Rethrows a checked exception without declaring it.
@SuppressWarnings("unchecked")
private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
{
throw (T) thrown;
        }

static
{
// Sorts a copy of HomeWidget.values() by getDefaultPosition using compareValues, then joins the
// names in that order.
defaultWidgetOrder = CollectionsKt.joinToString(ArraysKt.sortedWith(HomeWidget.values(), new Comparator<HomeWidget>() {
        @Override
        public final int compare(HomeWidget first, HomeWidget second)
        {
        return ComparisonsKt.compareValues(first.getDefaultPosition(), second.getDefaultPosition());
        }
        }), "|", "", "", -1, "...", widget -> widget.name());
        // These fields are static, so they are set once when the class loads and shared by every
        // instance.
        defaultStartPage = StartPage.REMEMBER_LAST;
        gson2 = new GsonBuilder().c().create();
        minVolumesType = new TypeToken<Map<String, ? extends Integer>>() {}.getType();
        }

/**
 * An empty holder with a private constructor. The only instance is the static Companion field.
 */
public static final class Companion {
  private Companion() {
  }
}
}

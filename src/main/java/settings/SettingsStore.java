/*
 * Keeps the app's user settings in one SharedPreferences instance and mirrors the most-watched
 * ones in LiveData. Plain values go through get and put calls under fixed keys. Enums are stored
 * by name and read back with valueOf. Models, maps and payloads are stored as Gson JSON. Filters,
 * country and edgar dashboard are loaded once at construction, and each gets an observer that
 * writes later values back through the static persist methods. Favorites and minimum volumes have
 * no observer; the methods that change them write prefs first and then publish a freshly rebuilt
 * map.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.dashboard.DashboardSection;
import app.dashboard.StartPage;
import app.livedata.FlowLiveData;
import app.notifications.Topic;
import app.stockdata.BafinFiltersModel;
import app.stockdata.Country;
import app.stockdata.EdgarFiltersModel;
import app.stockdata.FavoritesEntry;
import app.stockdata.InsiderReport;
import app.stockdata.PremiumState;
import app.stockdata.StockIndex;
import app.tooltip.TooltipType;
import app.ui.BackgroundTasks;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import de.selnodor.traderradar.backend.FavoritesApi;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class SettingsStore implements SettingsManager {
    public static final Companion COMPANION = new Companion(null);
    /**
     * Pipe-joined names of every DashboardSection in getIndex order. It is built in the static
     * block and used by getDashboardOrder when no order is stored.
     */
    private static final String DEFAULT_WIDGET_ORDER;
    private static final StartPage DEFAULT_START_PAGE;
    /**
     * Shared Gson for the dashboard, the minimum volumes and the favorites payload; the injected
     * gson handles only the two filter models.
     */
    private static final Gson GSON;
    /**
     * Full generic type for Gson, so volume values come back as Integer and not as the Double that
     * Gson picks for untyped numbers.
     */
    private static final Type VOLUME_MAP_TYPE;
    private final SharedPreferences prefs;
    private final Gson gson;
    /**
     * Writable premium state. statusData is the view derived from it, and getPurchase returns that
     * view.
     */
    private final MutableLiveData<PremiumState> statusLive;
    private final LiveData<PremiumState> statusData;
    private final MutableLiveData<BafinFiltersModel> filterLive;
    private final MutableLiveData<EdgarFiltersModel> edgarFilterLive;
    private final MutableLiveData<Country> countryLive;
    private final MutableLiveData<InsiderReport> edgarDashboardLive;
    /**
     * Favorite ticker sets per country, holding only GERMANY and USA entries. addFavorite and
     * removeFavorite replace the whole map.
     */
    private final MutableLiveData<Map<Country, Set<String>>> favoritesLive;
    /**
     * Minimum volume per ticker for each country, with the same two keys as favoritesLive;
     * saveFavorite republishes it.
     */
    private final MutableLiveData<Map<Country, Map<String, Integer>>> volumesLive;

    public SettingsStore(SharedPreferences sharedPreferences, Gson gson) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        Intrinsics.checkNotNullParameter(gson, "gson");
        // prefs and gson are assigned first because every read below uses them, and the observers
        // capture this before the constructor finishes.
        this.prefs = sharedPreferences;
        this.gson = gson;
        this.statusLive = new MutableLiveData<>();
        // getPremiumState returns statusLive, so statusLive must be assigned on the line above or
        // debounce would receive null.
        this.statusData = FlowLiveData.debounce(getPremiumState(), 500L);
        // Each of the four pairs seeds a MutableLiveData from the stored value, then gives
        // BackgroundTasks a lambda that attaches the persisting observer. The lambda holds the
        // local data directly, so the field is assigned afterwards.
        MutableLiveData filter = new MutableLiveData<>(readLastFilter());
        BackgroundTasks.onMainThreadGlobal(new FilterObserver(filter, this));
        this.filterLive = filter;
        MutableLiveData edgarFilter = new MutableLiveData<>(readLastEdgarFilter());
        BackgroundTasks.onMainThreadGlobal(new EdgarFilterObserver(edgarFilter, this));
        this.edgarFilterLive = edgarFilter;
        MutableLiveData country = new MutableLiveData<>(readLastCountry());
        BackgroundTasks.onMainThreadGlobal(new CountryObserver(country, this));
        this.countryLive = country;
        MutableLiveData edgarDashboard = new MutableLiveData<>(readLastEdgarDashboard());
        BackgroundTasks.onMainThreadGlobal(new DashboardObserver(edgarDashboard, this));
        this.edgarDashboardLive = edgarDashboard;
        // Built once here; later values come only from the favorite and volume methods
        // republishing, not from an observer.
        this.favoritesLive = new MutableLiveData<>(buildFavoritesMap());
        this.volumesLive = new MutableLiveData<>(buildMinVolumesMap());
    }

    private final InsiderReport readLastEdgarDashboard() {
        // With nothing stored, Gson gets a null string and returns null, so the edgar dashboard
        // LiveData can start out null.
        return (InsiderReport) GSON.fromJson(prefs.getString("key_last_edgar_dashboard", null), InsiderReport.class);
    }

    private final EdgarFiltersModel readLastEdgarFilter() {
        SharedPreferences prefs = this.prefs;
        EdgarFiltersModel filters = null;
        String string = prefs.getString("key_last_edgar_filter", null);
        if (string != null) {
            // Malformed JSON makes Gson throw JsonSyntaxException here, which aborts construction.
            filters = (EdgarFiltersModel) this.gson.fromJson(string, EdgarFiltersModel.class);
        }
        // Falls back to a newly constructed model when nothing is stored or the JSON parses to
        // null, so this LiveData never starts null.
        return filters == null ? new EdgarFiltersModel(null, null, null, null, null, 31, null) : filters;
    }

    private final Map<String, Integer> readMinVolumes(Country country) {
        // The key is the prefix plus the enum name, for example key_prefix_min_volumes_USA. When
        // nothing is stored, Gson returns null and an empty map is used.
        Map map = (Map)GSON.fromJson(prefs.getString("key_prefix_min_volumes_" + country.name(), null), VOLUME_MAP_TYPE);
        return map == null ? MapsKt.emptyMap() : map;
    }

    private final void writeLastFilter(BafinFiltersModel filters) {
        // apply updates the in-memory prefs at once and writes to disk in the background, so a
        // later read in this process already sees the new value.
        prefs.edit().putString("key_last_filter", gson.toJson(filters)).apply();
    }

    private final void writeLastCountry(Country country) {
        // Stores the enum name, which readLastCountry turns back with valueOf.
        prefs.edit().putString("key_last_country", country.name()).apply();
    }

    private final void writeLastEdgarDashboard(InsiderReport dashboard) {
        // A null dashboard is skipped, leaving the previously stored JSON in place.
        if (dashboard != null) {
            prefs.edit().putString("key_last_edgar_dashboard", GSON.toJson(dashboard)).apply();
        }
    }

    private final void writeLastEdgarFilter(EdgarFiltersModel filters) {
        prefs.edit().putString("key_last_edgar_filter", gson.toJson(filters)).apply();
    }

    /**
     * Static entry points that take the store explicitly; the observer classes' persistChange
     * methods call them, and each one forwards to a private writer.
     */
    public static final void persistFilter(SettingsStore store,
                                           BafinFiltersModel filters) {
        store.writeLastFilter(filters);
    }

    public static final void persistCountry(SettingsStore store,
                                            Country country) {
        store.writeLastCountry(country);
    }

    public static final void persistEdgarDashboard(SettingsStore store,
                                                   InsiderReport dashboard) {
        store.writeLastEdgarDashboard(dashboard);
    }

    public static final void persistEdgarFilter(SettingsStore store,
                                                EdgarFiltersModel filters) {
        store.writeLastEdgarFilter(filters);
    }

    private final HashMap<Country, Set<String>> buildFavoritesMap() {
        // A new HashMap on every call, so setValue publishes a distinct object. Only GERMANY and
        // USA are filled; toggleFavorite treats any other country as having no favorites.
        HashMap<Country, Set<String>> map = new HashMap<>();
        Country country = Country.GERMANY;
        map.put(country, readFavorites(country));
        country = Country.USA;
        map.put(country, readFavorites(country));
        return map;
    }

    private final HashMap<Country, Map<String, Integer>> buildMinVolumesMap() {
        HashMap<Country, Map<String, Integer>> map = new HashMap<>();
        Country country = Country.GERMANY;
        map.put(country, readMinVolumes(country));
        country = Country.USA;
        map.put(country, readMinVolumes(country));
        return map;
    }

    private final Set<String> readFavorites(Country country) {
        // Returns the set SharedPreferences holds, so it is treated as read-only; addFavorite and
        // removeFavorite build new sets with SetsKt.plus and minus and do not change it.
        Set<String> stringSet = prefs.getStringSet("key_prefix_favorites_" + country.name(), SetsKt.emptySet());
        return stringSet == null ? SetsKt.emptySet() : stringSet;
    }

    private final BafinFiltersModel readLastFilter() {
        SharedPreferences prefs = this.prefs;
        BafinFiltersModel filters = null;
        String string = prefs.getString("key_last_filter", null);
        if (string != null) {
            filters = (BafinFiltersModel) this.gson.fromJson(string, BafinFiltersModel.class);
        }
        // Same fallback as readLastEdgarFilter: a newly constructed BafinFiltersModel when nothing
        // usable is stored.
        return filters == null ? new BafinFiltersModel(null, null, null, null, null, 31, null) : filters;
    }

    private final Country readLastCountry() {
        SharedPreferences prefs = this.prefs;
        Country.Companion companion = Country.Companion;
        // With no stored country, Country.Companion.detect supplies the default name. valueOf
        // throws IllegalArgumentException if the stored text names no Country constant.
        String string = prefs.getString("key_last_country", companion.detect().name());
        if (string == null) {
            string = companion.detect().name();
        }
        Intrinsics.checkNotNullExpressionValue(string, "sharedPreferences.getStr\u2026Country.getDefault().name");
        return Country.valueOf(string);
    }

    @Override
    public StartPage getStartPage() {
        SharedPreferences prefs = this.prefs;
        StartPage page = DEFAULT_START_PAGE;
        // Stored by name through setStartPage; when nothing is stored, the result is
        // DEFAULT_START_PAGE, REMEMBER_LAST.
        String string = prefs.getString("key_start_page", page.name());
        if (string == null) {
            string = page.name();
        }
        Intrinsics.checkNotNullExpressionValue(string, "sharedPreferences.getStr\u2026: DEFAULT_START_PAGE.name");
        return StartPage.valueOf(string);
    }

    @Override
    public LiveData<PremiumState> getPurchase() {
        // Returns the view derived from statusLive in the constructor, not statusLive itself.
        return statusData;
    }

    @Override
    public void setBadgeCount(int count) {
        prefs.edit().putInt("key_unread_msg_count", count).apply();
    }

    @Override
    public MutableLiveData<Map<Country, Map<String, Integer>>> getMinVolumes() {
        return volumesLive;
    }

    @Override
    public void setDarkMode(int mode) {
        prefs.edit().putInt("key_dark_mode_setting", mode).apply();
    }

    @Override
    public void saveSymbols(StockIndex index,
                                 Set<String> symbols) {
        Intrinsics.checkNotNullParameter(index, "index");
        Intrinsics.checkNotNullParameter(symbols, "symbols");
        // One string set per index, keyed by its name; getPrefixSymbols reads the same key.
        prefs.edit().putStringSet("key_prefix_symbols_" + index.name(), symbols).apply();
    }

    @Override
    public Set<String> getAvailableEdgarFiles() {
        Set<String> stringSet = prefs.getStringSet("key_available_edgar_files", null);
        return stringSet == null ? SetsKt.emptySet() : stringSet;
    }

    @Override
    public void saveHiddenDashboardItems(List<? extends DashboardSection> value) {
        Intrinsics.checkNotNullParameter(value, "value");
        SharedPreferences.Editor editor = prefs.edit();
        Collection collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(value, 10));
        Iterator iterator = value.iterator();

        while(iterator.hasNext()) {
            collection.add(((DashboardSection)iterator.next()).name());
        }

        // toSet drops duplicates and the list order, so getHiddenDashboardItems later returns
        // sections in set iteration order. For example, [A, A, B] is stored as {A, B}.
        editor.putStringSet("key_disabled_widgets", CollectionsKt.toSet(collection)).apply();
    }

    @Override
    public Set<String> getDefaultFlags() {
        return SettingsManager.DefaultImpls.getDefaultFlags(this);
    }

    @Override
    public void setLastEdgarFileTimestamp(long timestamp) {
        prefs.edit().putLong("key_last_edgar_file_timestamp_unix", timestamp).apply();
    }

    public void setTooltipLastShown(long timestamp) {
        prefs.edit().putLong("key_tooltip_last_shown", timestamp).apply();
    }

    @Override
    public void setPushToken(String token) {
        Intrinsics.checkNotNullParameter(token, "value");
        prefs.edit().putString("key_push_token", token).apply();
    }

    @Override
    public void setLastFilingsSync(long timestamp) {
        prefs.edit().putLong("key_last_update_edgar", timestamp).apply();
    }

    @Override
    public void setSymbolsSyncTime(long timestamp) {
        prefs.edit().putLong("key_last_update_symbols", timestamp).apply();
    }

    @Override
    public void setLastPage(int index) {
        prefs.edit().putInt("key_last_selected_nav_idx", index).apply();
    }

    @Override
    public void setWelcomeVersion(int version) {
        prefs.edit().putInt("key_last_version_tour_taken", version).apply();
    }

    @Override
    public void addFavorite(FavoritesEntry favorite) {
        Intrinsics.checkNotNullParameter(favorite, "favorite");
        // Writes a new set holding the stored tickers plus this one, then rereads both countries
        // and publishes the result. setValue must run on the main thread. Adding a ticker that is
        // already present leaves the set unchanged but still republishes it.
        prefs.edit().putStringSet("key_prefix_favorites_" + favorite.getCountry().name(), SetsKt.plus(readFavorites(favorite.getCountry()), favorite.getTicker())).apply();
        getFavoriteTickers().setValue(buildFavoritesMap());
    }

    @Override
    public void setTopicEnabled(Topic topic,
                               boolean enabled) {
        Intrinsics.checkNotNullParameter(topic, "topic");
        prefs.edit().putBoolean("key_prefix_push_enabled_" + topic.name(), enabled).apply();
    }

    @Override
    public long getLastEdgarFileTimestamp() {
        return prefs.getLong("key_last_edgar_file_timestamp_unix", 0L);
    }

    @Override
    public long getSymbolsSyncTime() {
        return prefs.getLong("key_last_update_symbols", 0L);
    }

    @Override
    public int getNightMode() {
        // Returns -1 when setDarkMode has never stored a mode.
        return prefs.getInt("key_dark_mode_setting", -1);
    }

    @Override
    public void toggleFavorite(Country country,
                               String ticker) {
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(ticker, "ticker");
        // Decides from the cached LiveData map, not from prefs. A null map or a missing country
        // counts as not a favorite, so the ticker is added.
        Map<Country, Set<String>> map = getFavoriteTickers().getValue();
        Set<String> set;
        boolean found =
                map != null && (set = (Set)map.get(country)) != null && set.contains(ticker);
        if (found)
            removeFavorite(new FavoritesEntry(ticker, "not used, can be empty here", country));
        else {
            addFavorite(new FavoritesEntry(ticker, "not used, can be empty here", country));
        }
    }

    @Override
    public List<DashboardSection> getHiddenDashboardItems() {
        // Each stored name goes through valueOf, so an unknown name throws
        // IllegalArgumentException instead of being skipped.
        Iterable<String> stringSet = prefs.getStringSet("key_disabled_widgets", SetsKt.emptySet());
        List list;
        if (stringSet != null) {
            list = (List)(new ArrayList(CollectionsKt.collectionSizeOrDefault(stringSet, 10)));
            Iterator iterator = stringSet.iterator();

            while(iterator.hasNext()) {
                String it = (String)iterator.next();
                Intrinsics.checkNotNullExpressionValue(it, "it");
                list.add(DashboardSection.valueOf(it));
            }
        } else {
            list = CollectionsKt.emptyList();
        }

        return list;
    }

    @Override
    public MutableLiveData<Country> getCountry() {
        return countryLive;
    }

    @Override
    public boolean isFavorite(Country country,
                              String ticker) {
        return SettingsManager.DefaultImpls.isFavorite(this, country, ticker);
    }

    @Override
    public long getLastTradesSync() {
        return prefs.getLong("key_last_update_bafin", 0L);
    }

    @Override
    public int getFavoritesTab() {
        return prefs.getInt("key_last_selected_favorites_tab", 0);
    }

    @Override
    public FavoritesApi.FavoritesUpdateRequest getLastFavoritesUpdate() {
        // Returns null when no payload has been stored, because Gson maps a null string to null.
        return (FavoritesApi.FavoritesUpdateRequest)GSON.fromJson(prefs.getString("key_last_update_favorites_payload", null), FavoritesApi.FavoritesUpdateRequest.class);
    }

    @Override
    public void setReviewCounter(long count) {
        prefs.edit().putLong("key_rating_relevant_action_count", count).apply();
    }

    @Override
    public Set<String> getLoadedEdgarFiles() {
        Set<String> stringSet = prefs.getStringSet("key_loaded_edgar_files", null);
        return stringSet == null ? SetsKt.emptySet() : stringSet;
    }

    @Override
    public String getPushToken() {
        String string = prefs.getString("key_push_token", "");
        // A missing token reads as the empty string rather than null.
        return string != null ? string : "";
    }

    @Override
    public void setStartPage(StartPage value) {
        Intrinsics.checkNotNullParameter(value, "value");
        prefs.edit().putString("key_start_page", value.name()).apply();
    }

    @Override
    public void setPendingNavigation(TooltipType tooltip,
                                   boolean updateLastShown) {
        Intrinsics.checkNotNullParameter(tooltip, "tooltip");
        if (updateLastShown) {
            // The timestamp is written before the tooltip set. Passing false records the tooltip
            // without moving the value getTooltipLastShown returns.
            setTooltipLastShown(System.currentTimeMillis());
        }

        SharedPreferences.Editor editor = prefs.edit();
        // Appends the tooltip to those already recorded under key_tooltips_consumed and converts
        // them all to names. toSet collapses repeats, so a tooltip marked twice is stored once.
        // getShownTooltips reads this set back.
        Iterable iterable = CollectionsKt.plus(getShownTooltips(), CollectionsKt.listOf(tooltip));
        Collection collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator iterator = iterable.iterator();

        while(iterator.hasNext()) {
            TooltipType item = (TooltipType)iterator.next();
            collection.add(item.name());
        }

        editor.putStringSet("key_tooltips_consumed", CollectionsKt.toSet(collection)).apply();
    }

    @Override
    public Set<TooltipType> getUnseenTooltips() {
        return SettingsManager.DefaultImpls.getUnseenTooltips(this);
    }

    @Override
    public void removeLoadedEdgarFile(String fileName) {
        SettingsManager.DefaultImpls.removeLoadedEdgarFile(this, fileName);
    }

    @Override
    public void setRatingHintDisabled(boolean dontShow) {
        prefs.edit().putBoolean("key_dont_show_rating_dialog_again", dontShow).apply();
    }

    @Override
    public void setFavoritesTab(int tab) {
        prefs.edit().putInt("key_last_selected_favorites_tab", tab).apply();
    }

    @Override
    public void saveDashboardOrder(List<? extends DashboardSection> value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Joins section names with | and no truncation, for example sections A then B become A|B,
        // the format getDashboardOrder splits.
        prefs.edit().putString("key_widget_order", CollectionsKt.joinToString((Iterable)value, "|", "", "", -1, "...", WidgetOrderNameSelector.INSTANCE)).apply();
    }

    @Override
    public MutableLiveData<InsiderReport> getReport() {
        return edgarDashboardLive;
    }

    @Override
    public void setCrashlyticsEnabled(boolean enabled) {
        prefs.edit().putBoolean("key_crashlytics_enabled", enabled).apply();
    }

    @Override
    public MutableLiveData<PremiumState> getPremiumState() {
        return statusLive;
    }

    @Override
    public boolean isCrashlyticsEnabled() {
        // Defaults to enabled until setCrashlyticsEnabled stores a value.
        return prefs.getBoolean("key_crashlytics_enabled", true);
    }

    @Override
    public long getLastFilingsSync() {
        return prefs.getLong("key_last_update_edgar", 0L);
    }

    @Override
    public int getLastPage() {
        return prefs.getInt("key_last_selected_nav_idx", 0);
    }

    @Override
    public void saveFavorite(Country country,
                             String ticker,
                             int volume) {
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(ticker, "ticker");
        // Copies the stored map so it can be changed, sets or overwrites this ticker's volume, and
        // stores the whole map as JSON. For example, {X=100} with X and 50 becomes {X=50}.
        Map map = MapsKt.toMutableMap(readMinVolumes(country));
        map.put(ticker, volume);
        prefs.edit().putString(
                "key_prefix_min_volumes_" + country.name(),
                GSON.toJson(map)
        ).apply();
        // Republishes both countries from prefs; like every setValue, this must run on the main
        // thread.
        getMinVolumes().setValue(buildMinVolumesMap());
    }

    @Override
    public int getBadgeCount() {
        return prefs.getInt("key_unread_msg_count", 0);
    }

    @Override
    public boolean shouldRequestReview(Context context) {
        try {
            Intrinsics.checkNotNullParameter(context, "context");
            // Counts whole days since install: elapsed milliseconds are integer-divided by
            // 86,400,000, so 6.9 days counts as 6.
            long daysSinceInstall = (System.currentTimeMillis() - context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).firstInstallTime) / TimeUnit.DAYS.toMillis(1L);
            // All three conditions must hold: the dialog was not dismissed, at least 10 actions
            // were counted and at least 7 days have passed. For example, 12 actions after 6 days
            // gives false.
            return !isRatingDialogDismissed() && getReviewCounter() >= (long)10 && daysSinceInstall >= (long)7;
        } catch (Throwable thrown) {
            // getPackageInfo declares a checked exception, so any failure is passed on unchanged
            // through rethrow without a throws clause.
            throw rethrow(thrown);
        }
    }

    @Override
    public void setLoadedEdgarFiles(Set<String> value) {
        Intrinsics.checkNotNullParameter(value, "value");
        prefs.edit().putStringSet("key_loaded_edgar_files", value).apply();
    }

    @Override
    public int getItemCount() {
        // Reads the key that setWelcomeVersion writes, and returns 0 when nothing is stored.
        return prefs.getInt("key_last_version_tour_taken", 0);
    }

    @Override
    public long getLastCompaniesSync() {
        return prefs.getLong("key_last_update_companies", 0L);
    }

    @Override
    public MutableLiveData<BafinFiltersModel> getBafinFilters() {
        return filterLive;
    }

    @Override
    public long getTooltipLastShown() {
        return prefs.getLong("key_tooltip_last_shown", 0L);
    }

    @Override
    public void selectStockIndex(Country country,
                             StockIndex index) {
        SettingsManager.DefaultImpls.selectStockIndex(this, country, index);
    }

    @Override
    public long getReviewCounter() {
        return prefs.getLong("key_rating_relevant_action_count", 0L);
    }

    @Override
    public void setLastFavoritesUpdate(FavoritesApi.FavoritesUpdateRequest request) {
        prefs.edit().putString("key_last_update_favorites_payload", GSON.toJson(request)).apply();
    }

    @Override
    public void setAvailableEdgarFiles(Set<String> value) {
        Intrinsics.checkNotNullParameter(value, "value");
        prefs.edit().putStringSet("key_available_edgar_files", value).apply();
    }

    @Override
    public MutableLiveData<EdgarFiltersModel> getEdgarFilters() {
        return edgarFilterLive;
    }

    @Override
    public List<DashboardSection> getDashboardOrder() {
        // Falls back to DEFAULT_WIDGET_ORDER. Each |-separated part then goes through valueOf,
        // which throws IllegalArgumentException for any part that is not a DashboardSection name.
        String string = prefs.getString("key_widget_order", DEFAULT_WIDGET_ORDER);
        List list = null;
        List parts;
        if (string != null && (parts = StringsKt.split(string, new String[]{"|"}, false, 0)) != null) {
            list = (List) (new ArrayList(CollectionsKt.collectionSizeOrDefault(parts, 10)));

            for(Object item : parts) {
                list.add(DashboardSection.valueOf((String) item));
            }
        }

        return list == null ? CollectionsKt.emptyList() : list;
    }

    @Override
    public boolean isTopicEnabled(Topic topic) {
        Intrinsics.checkNotNullParameter(topic, "topic");
        // Without a stored choice, the default comes from the topic's channel.
        return prefs.getBoolean("key_prefix_push_enabled_" + topic.name(), topic.getChannel().isEnabledByDefault());
    }

    public void removeFavorite(FavoritesEntry favorite) {
        Intrinsics.checkNotNullParameter(favorite, "favorite");
        // Same sequence as addFavorite with the ticker removed; removing an absent ticker still
        // rewrites and republishes the unchanged set.
        prefs.edit().putStringSet("key_prefix_favorites_" + favorite.getCountry().name(), SetsKt.minus(readFavorites(favorite.getCountry()), favorite.getTicker())).apply();
        getFavoriteTickers().setValue(buildFavoritesMap());
    }

    @Override
    public Set<TooltipType> getShownTooltips() {
        Iterable<String> stringSet = prefs.getStringSet("key_tooltips_consumed", SetsKt.emptySet());
        Set set = null;
        if (stringSet != null) {
            Collection collection = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(stringSet, 10)));
            Iterator iterator = stringSet.iterator();

            while(iterator.hasNext()) {
                String it = (String)iterator.next();
                Intrinsics.checkNotNullExpressionValue(it, "it");
                // Unknown stored names make valueOf throw instead of being ignored.
                collection.add(TooltipType.valueOf(it));
            }

            set = CollectionsKt.toSet(collection);
        }

        return set == null ? SetsKt.emptySet() : set;
    }

    @Override
    public boolean isTermsAccepted() {
        // The key carries its own version suffix; consent saved under any other key is not read,
        // so the result stays false.
        return prefs.getBoolean("key_gdpr_consent_V2.1", false);
    }

    @Override
    public void setLastCompaniesSync(long timestamp) {
        prefs.edit().putLong("key_last_update_companies", timestamp).apply();
    }

    public boolean isRatingDialogDismissed() {
        // Defaults to false, so with no stored value the rating dialog counts as not dismissed.
        return prefs.getBoolean("key_dont_show_rating_dialog_again", false);
    }

    @Override
    public Set<String> getPrefixSymbols(StockIndex index) {
        Intrinsics.checkNotNullParameter(index, "index");
        // When no set is stored for the index, returns that index's getDefaults set.
        Set<String> stringSet = prefs.getStringSet("key_prefix_symbols_" + index.name(), index.getDefaults());
        return stringSet == null ? index.getDefaults() : stringSet;
    }

    @Override
    public MutableLiveData<Map<Country, Set<String>>> getFavoriteTickers() {
        return favoritesLive;
    }

    @Override
    public boolean isPremium() {
        return SettingsManager.DefaultImpls.isPremium(this);
    }

    @Override
    public void setLastTradesSync(long timestamp) {
        prefs.edit().putLong("key_last_update_bafin", timestamp).apply();
    }

    @Override
    public void setTermsAccepted(boolean consent) {
        prefs.edit().putBoolean("key_gdpr_consent_V2.1", consent).apply();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked, so the original throwable is thrown as it is and this method
        // never returns. The RuntimeException return type only lets callers write throw
        // rethrow(x), so Java treats that path as ending.
        throw (T) thrown;
    }

    static {
        // Sorts every DashboardSection by getIndex and joins their names with |. The sort is
        // stable, so equal indexes keep declaration order. This is the same format
        // saveDashboardOrder writes.
        DEFAULT_WIDGET_ORDER = CollectionsKt.joinToString(
                (Iterable) ArraysKt.sortedWith(DashboardSection.values(), new Comparator() {
                    @Override
                    public final int compare(Object o1, Object o2) {
                        return ComparisonsKt.compareValues(((DashboardSection) o1).getIndex(), ((DashboardSection) o2).getIndex());
                    }
                }),
                "|", "", "", -1, "...", (Function1)WidgetNameSelector.INSTANCE);
        DEFAULT_START_PAGE = StartPage.REMEMBER_LAST;
        // enableComplexMapKeySerialization lets maps with non-string keys round-trip as key/value
        // arrays. String-keyed maps such as the volume maps still serialize as plain JSON objects.
        GSON = new GsonBuilder().enableComplexMapKeySerialization().create();
        // The anonymous subclass keeps the generic parameters, so getType returns the full Map
        // type.
        VOLUME_MAP_TYPE = new TypeToken<Map<String, ? extends Integer>>() {
        }.getType();
    }

    /**
     * Has no members; COMPANION, created in the field initializer, is its only instance.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

package settings;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.dashboard.DashboardSection;
import app.dashboard.StartPage;
import app.notifications.Topic;
import app.stockdata.BafinFiltersModel;
import app.stockdata.Country;
import app.stockdata.EdgarFiltersModel;
import app.stockdata.FavoritesEntry;
import app.stockdata.InsiderReport;
import app.stockdata.PremiumState;
import app.stockdata.StockIndex;

import collections.ListUtils;
import collections.Sets;

import de.selnodor.traderradar.backend.FavoritesApi;

import tooltips.TooltipType;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Application settings: plain getters and setters, plus LiveData holders that screens observe. The
 * mutable holders can be set directly, as the helpers below do.
 */
public interface SettingsManager {

    /**
     * Helpers written only against the interface, so they work with any implementation.
     */
    final class TraderSettingsHelpers {

        public static void addTickerToWatchlist(SettingsManager settingsManager, String name) {
            Set<String> tickers = ListUtils.toMutableSet(settingsManager.getWatchlist());
            tickers.add(name);
            settingsManager.setHiddenTickers(tickers);
        }

        public static Set<TooltipType> getAllMarkets(SettingsManager settingsManager) {
            return Sets.intersect(TooltipType.values(), settingsManager.getEnabledMarkets());
        }

        /**
         * Reads the current value without observing. It stays false until a value has been set.
         */
        public static boolean hasSelectedQuote(SettingsManager settingsManager) {
            return settingsManager.observeSelectedQuote().getValue() != null;
        }

        public static Set<String> getVisibleTickers(SettingsManager settingsManager) {
            return ListUtils.minus(settingsManager.getHiddenTickers(), settingsManager.getWatchlist());
        }

        public static void updateCountryState(SettingsManager settingsManager, Country country, StockIndex stockIndex) {
            // only the stock index is passed, the other fields take their default values
            switch (country) {
                case GERMANY:
                    // Only replaces a state that is already loaded. While the value is still null,
                    // nothing is written. Germany updates the country state, USA updates the
                    // market state, and other countries change nothing.
                    if (settingsManager.observeCountryState().getValue() != null) {
                        settingsManager.observeCountryState().setValue(new BafinFiltersModel(null, null, null, stockIndex, null, 23, null));
                        return;
                    }
                    return;
                case USA:
                    if (settingsManager.observeMarketState().getValue() != null) {
                        settingsManager.observeMarketState().setValue(new EdgarFiltersModel(null, null, null, stockIndex, null, 23, null));
                        return;
                    }
                    return;
                default:
                    break;
            }
        }

        public static boolean isTickerWatched(SettingsManager settingsManager, Country country, String ticker) {
            // The map may not be loaded yet. In that case, or when the country has no ticker set,
            // the ticker counts as not watched.
            Map<Country, Set<String>> tickersByCountry = settingsManager.observeTickers().getValue();
            if (tickersByCountry != null) {
                Set<String> tickers = tickersByCountry.get(country);
                if (tickers != null && tickers.contains(ticker)) {
                    return true;
                }
            }
            return false;
        }
    }

    void addTicker(Country country, String ticker);

    void assignWatchlist(Country country, StockIndex stockIndex);

    int getColumnCount();

    long getFirstLaunchTime();

    int getLayoutMode();

    String getLocale();

    List<DashboardSection> getPortfolio();

    FavoritesApi.FavoritesUpdateRequest getFavorites();

    List<DashboardSection> getAlerts();

    long getCacheTime();

    long getLastSyncTime();

    long getNextSyncTime();

    Set<TooltipType> getEnabledMarkets();

    Set<String> getTickersFor(StockIndex stockIndex);

    Set<String> getWatchlist();

    Set<String> getFavoriteTickers();

    Set<String> getHiddenTickers();

    StartPage getSortOrder();

    Set<TooltipType> getMarkets();

    int getStartPage();

    int getVersion();

    long getLastAlertTime();

    long getLastUpdate();

    void setLocaleName(String locale);

    int getRefreshInterval();

    long getApiCallCount();

    boolean isLoggedIn();

    boolean isSyncEnabled();

    boolean isVibrateEnabled();

    MutableLiveData<BafinFiltersModel> observeCountryState();

    MutableLiveData<InsiderReport> observeLastSync();

    LiveData<PremiumState> observeQuoteList();

    MutableLiveData<EdgarFiltersModel> observeMarketState();

    LiveData<Map<Country, Map<String, Integer>>> observeCounts();

    MutableLiveData<PremiumState> observeSelectedQuote();

    LiveData<Map<Country, Set<String>>> observeTickers();

    void putTickerGroup(StockIndex stockIndex, Set<String> tickers);

    void setAlerts(List<? extends DashboardSection> alerts);

    void setSortOrder(StartPage startPage);

    void setHiddenTickers(Set<String> tickers);

    void setMarketEnabled(TooltipType tooltipType, boolean enabled);

    void setCacheTime(long time);

    void setChartRange(int range);

    void setColorScheme(int scheme);

    void setDarkMode(int mode);

    MutableLiveData<Country> observeCountry();

    void putTickerCount(Country country, String ticker, int count);

    boolean hasPermission(Context context);

    void setFavorites(FavoritesApi.FavoritesUpdateRequest favoritesUpdateRequest);

    void setFavoriteTickers(Set<String> tickers);

    void setFirstLaunchTime(long time);

    void setLastAlertTime(long time);

    void setLastSyncTime(long time);

    void setLastUpdate(long time);

    void setNextSyncTime(long time);

    void setNotificationMode(FavoritesEntry favoritesEntry);

    void setPortfolio(List<? extends DashboardSection> portfolio);

    void setApiToken(String token);

    void setRefreshInterval(int interval);

    void setShowVolume(boolean show);

    void setStartPage(int page);

    void setStockNotification(Topic topic, boolean enabled);

    boolean isStockNotificationEnabled(Topic topic);

    void setSyncEnabled(boolean enabled);

    void setVibrate(boolean vibrate);

    boolean containsTicker(Country country, String ticker);
}

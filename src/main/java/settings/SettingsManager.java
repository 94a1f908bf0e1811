/*
 * Declares the app's settings store: sync timestamps, favorites, filters, tooltips, dashboard
 * layout, notification topics and other flags, several exposed as LiveData for observers.
 * DefaultImpls holds static bodies for the derived operations, each built only from other members
 * of this interface, so an implementation can forward to them. For example, removeLoadedEdgarFile
 * reads getLoadedEdgarFiles and writes the result back through setLoadedEdgarFiles.
 */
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

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import de.selnodor.traderradar.backend.FavoritesApi;

import app.tooltip.TooltipType;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface SettingsManager {

    final class DefaultImpls {

        public static void removeLoadedEdgarFile(SettingsManager settingsManager, String fileName) {
            // The stored set is copied into a mutable set and written back whole, so the setter
            // runs even when fileName was not present.
            Set<String> files = CollectionsKt.toMutableSet(settingsManager.getLoadedEdgarFiles());
            files.remove(fileName);
            settingsManager.setLoadedEdgarFiles(files);
        }

        public static Set<TooltipType> getUnseenTooltips(SettingsManager settingsManager) {
            // Returns every TooltipType not in getShownTooltips; with no tooltips shown yet, all
            // values come back.
            return ArraysKt.subtract(TooltipType.values(), settingsManager.getShownTooltips());
        }

        public static boolean isPremium(SettingsManager settingsManager) {
            // Any non-null PremiumState counts as premium without its contents being inspected; a
            // state not yet set gives false.
            return settingsManager.getPremiumState().getValue() != null;
        }

        public static Set<String> getDefaultFlags(SettingsManager settingsManager) {
            // Gives the files that are available but not yet loaded: available {a, b, c} and
            // loaded {b} give {a, c}.
            return SetsKt.minus(settingsManager.getAvailableEdgarFiles(), settingsManager.getLoadedEdgarFiles());
        }

        public static void selectStockIndex(SettingsManager settingsManager, Country country, StockIndex stockIndex) {
            // only the stock index is passed, the other fields take their default values
            switch (country) {
                case GERMANY:
                    // The filters are replaced only when a value is already present, so unset
                    // filters stay unset. setValue notifies observers and must run on the main
                    // thread.
                    if (settingsManager.getBafinFilters().getValue() != null) {
                        settingsManager.getBafinFilters().setValue(new BafinFiltersModel(null, null, null, stockIndex, null, 23, null));
                        return;
                    }
                    return;
                case USA:
                    if (settingsManager.getEdgarFilters().getValue() != null) {
                        settingsManager.getEdgarFilters().setValue(new EdgarFiltersModel(null, null, null, stockIndex, null, 23, null));
                        return;
                    }
                    return;
                // Countries other than GERMANY and USA change nothing.
                default:
                    break;
            }
        }

        public static boolean isFavorite(SettingsManager settingsManager, Country country, String ticker) {
            // Returns false when the map is unset, has no entry for the country, or the country's
            // set lacks the ticker.
            Map<Country, Set<String>> tickersByCountry = settingsManager.getFavoriteTickers().getValue();
            if (tickersByCountry != null) {
                Set<String> tickers = tickersByCountry.get(country);
                if (tickers != null && tickers.contains(ticker)) {
                    return true;
                }
            }
            return false;
        }
    }

    void addFavorite(FavoritesEntry favorite);

    void removeFavorite(FavoritesEntry favorite);

    void setPendingNavigation(TooltipType tooltip, boolean updateLastShown);

    int getNightMode();

    List<DashboardSection> getHiddenDashboardItems();

    FavoritesApi.FavoritesUpdateRequest getLastFavoritesUpdate();

    List<DashboardSection> getDashboardOrder();

    long getLastEdgarFileTimestamp();

    long getLastCompaniesSync();

    long getLastTradesSync();

    long getLastFilingsSync();

    long getSymbolsSyncTime();

    Set<TooltipType> getShownTooltips();

    Set<String> getAvailableEdgarFiles();

    /**
     * removeLoadedEdgarFile reads and replaces this set as a whole, and getDefaultFlags subtracts
     * it from getAvailableEdgarFiles.
     */
    Set<String> getLoadedEdgarFiles();

    Set<String> getDefaultFlags();

    StartPage getStartPage();

    Set<TooltipType> getUnseenTooltips();

    int getLastPage();

    int getItemCount();

    int getFavoritesTab();

    String getPushToken();

    long getReviewCounter();

    Set<String> getPrefixSymbols(StockIndex index);

    int getBadgeCount();

    long getTooltipLastShown();

    boolean isTermsAccepted();

    boolean isCrashlyticsEnabled();

    boolean isPremium();

    boolean isFavorite(Country country, String ticker);

    boolean isTopicEnabled(Topic topic);

    /**
     * selectStockIndex writes here for GERMANY, and to getEdgarFilters for USA, only while a value
     * is held.
     */
    MutableLiveData<BafinFiltersModel> getBafinFilters();

    MutableLiveData<InsiderReport> getReport();

    /**
     * isPremium only tests this value for null.
     */
    MutableLiveData<PremiumState> getPremiumState();

    LiveData<PremiumState> getPurchase();

    MutableLiveData<EdgarFiltersModel> getEdgarFilters();

    MutableLiveData<Map<Country, Map<String, Integer>>> getMinVolumes();

    MutableLiveData<Map<Country, Set<String>>> getFavoriteTickers();

    MutableLiveData<Country> getCountry();

    void saveSymbols(StockIndex index, Set<String> symbols);

    void saveHiddenDashboardItems(List<? extends DashboardSection> value);

    void saveDashboardOrder(List<? extends DashboardSection> value);

    void removeLoadedEdgarFile(String fileName);

    void selectStockIndex(Country country, StockIndex index);

    void setAvailableEdgarFiles(Set<String> value);

    void setCrashlyticsEnabled(boolean enabled);

    /**
     * DarkModeSettingDialog passes the same value it gives AppCompatDelegate.setDefaultNightMode:
     * 1, 2 or -1.
     */
    void setDarkMode(int mode);

    void setRatingHintDisabled(boolean dontShow);

    void setTermsAccepted(boolean consent);

    void setLastEdgarFileTimestamp(long timestamp);

    void setLastPage(int index);

    void setFavoritesTab(int tab);

    void setLastFavoritesUpdate(FavoritesApi.FavoritesUpdateRequest request);

    void setLastTradesSync(long timestamp);

    void setLastCompaniesSync(long timestamp);

    void setLastFilingsSync(long timestamp);

    void setSymbolsSyncTime(long timestamp);

    void setWelcomeVersion(int version);

    void setLoadedEdgarFiles(Set<String> value);

    void saveFavorite(Country country, String ticker, int volume);

    void setTopicEnabled(Topic topic, boolean enabled);

    void setPushToken(String token);

    void setReviewCounter(long count);

    void setStartPage(StartPage value);

    void setBadgeCount(int count);

    boolean shouldRequestReview(Context context);

    void toggleFavorite(Country country, String ticker);
}

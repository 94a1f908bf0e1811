/*
 * Receives Firebase push messages and turns them into local notifications. onMessageReceived first
 * initialises bundled emoji support. Once that is ready, it maps the sender to a Topic, drops the
 * message if that topic is blocked, and dispatches it. Trade pushes carry a JSON list of trades,
 * tag and favourites pushes carry a JSON map of names to direction symbols, and general pushes
 * carry title and message text keyed by language. Count-bearing pushes also raise the stored badge
 * count and refresh the badge. The repository, settings and a named Gson are fetched from Koin
 * lazily and shared by all handlers. Favourites are resent after every push that is not dropped
 * and after every token refresh.
 */
package de.selnodor.traderradar.push;

import android.app.NotificationChannel;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;
import androidx.emoji.bundled.BundledEmojiCompatConfig;
import androidx.emoji.text.EmojiCompat;

import com.android.billingclient.api.BillingClient;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.selnodor.traderradar.R;

import app.billing.ApiConfig;
import app.data.FavoritesRepo;
import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.qualifier.StringQualifier;
import org.koin.java.KoinJavaComponent;
import app.logging.AppLogger;
import app.notifications.BadgeUpdater;
import app.notifications.NotificationSender;
import app.notifications.Topic;
import app.stockdata.BafinTrade;
import app.stockdata.BafinTradeTextKt;
import app.stockdata.Country;
import app.stockdata.Trade;
import app.stockdata.TradeType;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import settings.SettingsManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class PushMsgService extends FirebaseMessagingService {
    public static final Keys KEYS = new Keys(null);
    /**
     * Koin-resolved collaborators, each created on first use. SYNCHRONIZED mode makes callbacks
     * that arrive on different threads share a single instance.
     */
    private final Lazy repository;
    private final Lazy preferences;
    private final Lazy gson;

    public PushMsgService() {
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        repository = LazyKt.lazy(mode, new Function0<FavoritesRepo>() {
            @Override
            public final FavoritesRepo invoke() {
                return (FavoritesRepo) ComponentCallbackExtKt.getKoin(PushMsgService.this).get(Reflection.getOrCreateKotlinClass(FavoritesRepo.class), null, null);
            }
        });
        preferences = LazyKt.lazy(mode, new Function0<SettingsManager>() {
            @Override
            public final SettingsManager invoke() {
                return (SettingsManager) ComponentCallbackExtKt.getKoin(PushMsgService.this).get(Reflection.getOrCreateKotlinClass(SettingsManager.class), null, null);
            }
        });
        // The qualifier is built once, at construction, so the lazy lookup returns the Gson
        // registered under that name rather than an unqualified one.
        final StringQualifier gsonQualifier = QualifierKt.named(ApiConfig.getGsonQualifier());
        gson = LazyKt.lazy(mode, new Function0<Gson>() {
            @Override
            public final Gson invoke() {
                return (Gson) ComponentCallbackExtKt.getKoin(PushMsgService.this).get(Reflection.getOrCreateKotlinClass(Gson.class), gsonQualifier, null);
            }
        });
    }

    /**
     * Default-argument bridge. Bit 2 of mask means the caller left topic out, so it becomes
     * FAVORITES. For example, mask 2 with topic null sends under FAVORITES, while mask 0 keeps the
     * topic passed in.
     */
    static void sendFavoritesNotification$default(PushMsgService pushMsgService, RemoteMessage remoteMessage, Topic topic, int mask, Object marker) {
        if ((mask & 2) != 0) {
            topic = Topic.FAVORITES;
        }
        pushMsgService.sendFavoritesNotification(remoteMessage, topic);
    }

    /**
     * Same bridge as above, with GENERAL as the fallback topic when bit 2 of mask is set.
     */
    static void sendGeneralNotification$default(PushMsgService pushMsgService, RemoteMessage remoteMessage, Topic topic, int mask, Object marker) {
        if ((mask & 2) != 0) {
            topic = Topic.GENERAL;
        }
        pushMsgService.sendGeneralNotification(remoteMessage, topic);
    }

    // Sorted, distinct trade type labels of the given trades, e.g. "(label1/label2)".
    private final String formatTrades(List<BafinTrade> trades) {
        // sortedWith is a stable sort, so trades with the same type keep their pushed order.
        // Labels therefore come out in type-ordinal order.
        Iterable<BafinTrade> sortedTrades = CollectionsKt.sortedWith(trades, new TradeTypeComparator<>());
        Collection labels = new ArrayList(CollectionsKt.collectionSizeOrDefault(sortedTrades, 10));
        for (BafinTrade trade : sortedTrades) {
            Context applicationContext = getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
            labels.add(BafinTradeTextKt.getTradeTypeLabel(trade, applicationContext));
        }
        // distinct collapses repeated labels. Three trades of two types give two labels, such as
        // "(a/b)". A limit of -1 means the list is never truncated.
        return CollectionsKt.joinToString(CollectionsKt.distinct(labels), "/", "(", ")", -1, "...", null);
    }

    /**
     * Returns null when the "trades" key is absent or the JSON cannot be parsed. A parse error is
     * logged rather than thrown, so a malformed push simply yields no trade notification.
     */
    private final List<BafinTrade> parseTrades(RemoteMessage message) {
        if (!message.getData().containsKey("trades")) {
            return null;
        }
        try {
            // The TypeToken keeps the element type, so Gson builds BafinTrade objects rather than
            // generic maps.
            return (List) getGson().fromJson((String) message.getData().get("trades"), new TradeListToken().getType());
        } catch (Exception e) {
            AppLogger.INSTANCE.error(e);
            return null;
        }
    }

    /**
     * Reads the "t" entry as a map from a name to a string of direction symbols, which badgeLabels
     * later decodes. A missing key or bad JSON gives null, and parse errors are logged.
     */
    private final Map<String, String> parseTags(RemoteMessage message) {
        if (!message.getData().containsKey("t")) {
            return null;
        }
        try {
            return (Map) getGson().fromJson((String) message.getData().get("t"), new TagMapToken().getType());
        } catch (Exception e) {
            AppLogger.INSTANCE.error(e);
            return null;
        }
    }

    // Labels for the trade directions whose symbols occur in the given string.
    private final String badgeLabels(String directions) {
        // Each direction is checked on its own, so the output order is always buy, sell, other,
        // whatever the order of symbols in the input. For example, a sell symbol followed by a buy
        // symbol gives "(buy/sell)" with the localized labels. An empty string, or one with no
        // known symbol, gives "()".
        List badges = new ArrayList();
        boolean hasBuy = false;
        for (int i = 0; i < directions.length(); i++) {
            // Each character is compared as a one-character string, so only a direction symbol of
            // exactly one character can ever match.
            if (Intrinsics.areEqual(String.valueOf(directions.charAt(i)), Trade.Direction.BUY.getSymbol())) {
                hasBuy = true;
                break;
            }
        }
        if (hasBuy) {
            String string = getString(R.string.push_badge_buy);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.push_badge_buy)");
            badges.add(string);
        }
        boolean hasSell = false;
        for (int i = 0; i < directions.length(); i++) {
            if (Intrinsics.areEqual(String.valueOf(directions.charAt(i)), Trade.Direction.SELL.getSymbol())) {
                hasSell = true;
                break;
            }
        }
        if (hasSell) {
            String string2 = getString(R.string.push_badge_sell);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.push_badge_sell)");
            badges.add(string2);
        }
        boolean hasOther = false;
        for (int i = 0; i < directions.length(); i++) {
            if (Intrinsics.areEqual(String.valueOf(directions.charAt(i)), Trade.Direction.OTHER.getSymbol())) {
                hasOther = true;
                break;
            }
        }
        if (hasOther) {
            String string3 = getString(R.string.push_badge_other);
            Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.push_badge_other)");
            badges.add(string3);
        }
        return CollectionsKt.joinToString(badges, "/", "(", ")", -1, "...", null);
    }

    private final FavoritesRepo getRepository() {
        return (FavoritesRepo) this.repository.getValue();
    }

    private final Gson getGson() {
        return (Gson) this.gson.getValue();
    }

    // Adds the pushed count to the badge and builds the matching title.
    private final String buildCountTitle(RemoteMessage message, String countKey) {
        // Without a count the plain title is returned and the badge is left unchanged.
        if (!message.getData().containsKey(countKey)) {
            String string = getString(R.string.push_title);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.push_title)");
            return string;
        }
        try {
            String str = (String) message.getData().get(countKey);
            if (str != null) {
                // A non-numeric value throws here, before the badge is touched. The catch below
                // then falls through to the plain title.
                int count = Integer.parseInt(str);
                SettingsManager settings = getPreferences();
                // The pushed count is added to the stored total. For example, a stored 3 and a
                // pushed "2" store 5 and push 5 to the badge. A negative count lowers the total.
                settings.setBadgeCount(settings.getBadgeCount() + count);
                BadgeUpdater badgeUpdater = BadgeUpdater.INSTANCE;
                Context applicationContext = getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                badgeUpdater.updateBadge(applicationContext, getPreferences().getBadgeCount());
                // A count above 1 uses the counted title format, exactly 1 uses the singular
                // title, and 0 or below uses the plain title.
                if (count > 1) {
                    String string2 = getString(R.string.push_title_with_count, new Object[]{Integer.valueOf(count)});
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.push_title_with_count, it)");
                    return string2;
                } else if (count == 1) {
                    String string3 = getString(R.string.push_title_with_one);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.push_title_with_one)");
                    return string3;
                } else {
                    String string4 = getString(R.string.push_title);
                    Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.push_title)");
                    return string4;
                }
            }
        } catch (Exception e) {
            AppLogger.INSTANCE.error(e);
        }
        // Reached when the value is null or parsing failed.
        String string5 = getString(R.string.push_title);
        Intrinsics.checkNotNullExpressionValue(string5, "getString(R.string.push_title)");
        return string5;
    }

    /**
     * Updates the badge exactly like buildCountTitle but picks the favourites titles. A zero or
     * negative count gives the favourites plain title, while a missing key or bad number falls
     * back to the general plain title.
     */
    private final String buildFavoritesTitle(RemoteMessage message, String countKey) {
        if (!message.getData().containsKey(countKey)) {
            String string = getString(R.string.push_title);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.push_title)");
            return string;
        }
        try {
            String str = (String) message.getData().get(countKey);
            if (str != null) {
                int count = Integer.parseInt(str);
                SettingsManager settings = getPreferences();
                settings.setBadgeCount(settings.getBadgeCount() + count);
                BadgeUpdater badgeUpdater = BadgeUpdater.INSTANCE;
                Context applicationContext = getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                badgeUpdater.updateBadge(applicationContext, getPreferences().getBadgeCount());
                if (count > 1) {
                    String string2 = getString(R.string.push_title_with_count_favorites, new Object[]{Integer.valueOf(count)});
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.push_\u2026with_count_favorites, it)");
                    return string2;
                } else if (count == 1) {
                    String string3 = getString(R.string.push_title_with_one_favorites);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.push_title_with_one_favorites)");
                    return string3;
                } else {
                    String string4 = getString(R.string.push_title_favorites);
                    Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.push_title_favorites)");
                    return string4;
                }
            }
        } catch (Exception e) {
            AppLogger.INSTANCE.error(e);
        }
        String string5 = getString(R.string.push_title);
        Intrinsics.checkNotNullExpressionValue(string5, "getString(R.string.push_title)");
        return string5;
    }

    private final SettingsManager getPreferences() {
        return (SettingsManager) this.preferences.getValue();
    }

    /**
     * Nothing is shown, and the badge is untouched, when the trade list is missing or empty. The
     * title, and with it the badge update, is built only after that check.
     */
    private final void sendTradeNotification(RemoteMessage message, Topic topic) {
        List<BafinTrade> list = parseTrades(message);
        if (list != null && !list.isEmpty()) {
            String notificationTitle = buildCountTitle(message, "tradeCount");
            // EmojiCompat.get is only valid after init, which holds here because the dispatch runs
            // from the init callback in onMessageReceived.
            CharSequence title = EmojiCompat.get().process(topic.getTitlePrefix() + " " + notificationTitle + topic.getTitleSuffix());
            // Trades grouped by issuer, keeping the order of first appearance
            Map<String, List<BafinTrade>> tradesByIssuer = new LinkedHashMap<>();
            for (BafinTrade trade : list) {
                String issuer = trade.getIssuerName();
                List<BafinTrade> group = tradesByIssuer.get(issuer);
                if (group == null) {
                    group = new ArrayList<>();
                    tradesByIssuer.put(issuer, group);
                }
                group.add(trade);
            }
            // Each issuer becomes one line, "issuer - (labels)". For example, two same-type trades
            // for X and one trade for Y give two lines, one for X with a single label and one for
            // Y.
            Collection<String> lines = new ArrayList<>(tradesByIssuer.size());
            for (Map.Entry<String, List<BafinTrade>> entry : tradesByIssuer.entrySet()) {
                lines.add(entry.getKey() + " - " + formatTrades(entry.getValue()));
            }
            // Lines are sorted alphabetically and joined with a comma and a newline, and the
            // notification is tagged as German.
            NotificationSender.INSTANCE.showNotification(this, title, CollectionsKt.joinToString(CollectionsKt.sorted(lines), ",\n", "", "", -1, "...", null), topic, Country.GERMANY);
        }
    }

    /**
     * Same flow as the trade notification, but the source is the tag map, the count comes from "c"
     * and each line lists direction labels. Nothing is shown, and the badge is untouched, for a
     * missing or empty map.
     */
    private final void sendTagNotification(RemoteMessage message, Topic topic) {
        Map<String, String> map = parseTags(message);
        if (map != null && !map.isEmpty()) {
            String notificationTitle = buildCountTitle(message, "c");
            CharSequence title = EmojiCompat.get().process(topic.getTitlePrefix() + " " + notificationTitle + topic.getTitleSuffix());
            Collection<String> lines = new ArrayList<>(map.size());
            for (Map.Entry<String, String> entry : map.entrySet()) {
                lines.add(entry.getKey() + " - " + badgeLabels(entry.getValue()));
            }
            // Tagged as a US notification.
            NotificationSender.INSTANCE.showNotification(this, title, CollectionsKt.joinToString(CollectionsKt.sorted(CollectionsKt.distinct(lines)), ",\n", "", "", -1, "...", null), topic, Country.USA);
        }
    }

    /**
     * Package-private so the default-argument bridge can reach it. It differs from
     * sendTagNotification only in its favourites titles and in passing no country.
     */
    final void sendFavoritesNotification(RemoteMessage message, Topic topic) {
        Map<String, String> map = parseTags(message);
        if (map != null && !map.isEmpty()) {
            String notificationTitle = buildFavoritesTitle(message, "c");
            CharSequence title = EmojiCompat.get().process(topic.getTitlePrefix() + " " + notificationTitle + topic.getTitleSuffix());
            Collection<String> lines = new ArrayList<>(map.size());
            for (Map.Entry<String, String> entry : map.entrySet()) {
                lines.add(entry.getKey() + " - " + badgeLabels(entry.getValue()));
            }
            NotificationSender.INSTANCE.showNotification(this, title, CollectionsKt.joinToString(CollectionsKt.sorted(CollectionsKt.distinct(lines)), ",\n", "", "", -1, "...", null), topic, null);
        }
    }

    /**
     * Keys come from the current device language with English as a fallback. For example, with
     * language "de" it reads title_de, then title_en if that is absent. Nothing is shown unless
     * both title and message are non-blank. This path never changes the badge.
     */
    final void sendGeneralNotification(RemoteMessage message, Topic topic) {
        String title = (String) message.getData().get(KEYS.getTitleKey());
        if (title == null) {
            title = (String) message.getData().get("title_en");
        }
        String msg = (String) message.getData().get(KEYS.getMessageKey());
        if (msg == null) {
            msg = (String) message.getData().get("msg_en");
        }
        if (title != null && !StringsKt.isBlank(title) && msg != null && !StringsKt.isBlank(msg)) {
            NotificationSender.INSTANCE.showNotification(this, EmojiCompat.get().process(title), EmojiCompat.get().process(msg), topic, null);
        }
    }

    private final boolean isChannelBlocked(Topic topic) {
        // From API 26 the push counts as blocked when its channel does not exist, the channel's
        // importance is 0, or notifications are off for the whole app. Older versions rely on the
        // stored per-topic setting instead.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManagerCompat manager = NotificationManagerCompat.from(getApplicationContext());
            NotificationChannel notificationChannel = manager.getNotificationChannel(topic.getChannel().getId());
            if (notificationChannel != null && notificationChannel.getImportance() != 0 && manager.areNotificationsEnabled()) {
                return false;
            }
            return true;
        } else if (getPreferences().isTopicEnabled(topic)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Static bridges that let the anonymous init callback in onMessageReceived reach the private
     * members.
     */
    public static final FavoritesRepo repositoryOf(PushMsgService service) {
        return service.getRepository();
    }

    public static final void dispatchTrades(PushMsgService service, RemoteMessage message, Topic topic) {
        service.sendTradeNotification(message, topic);
    }

    public static final void dispatchTags(PushMsgService service, RemoteMessage message, Topic topic) {
        service.sendTagNotification(message, topic);
    }

    public static final void dispatchGeneral(PushMsgService service, RemoteMessage message, Topic topic) {
        service.sendGeneralNotification(message, topic);
    }

    public static final boolean isTopicBlocked(PushMsgService service, Topic topic) {
        return service.isChannelBlocked(topic);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Resolves the billing client from the service locator
        KoinJavaComponent.get(BillingClient.class, null, null);
    }

    @Override
    public void onMessageReceived(final RemoteMessage message) {
        Intrinsics.checkNotNullParameter(message, "message");
        AppLogger.INSTANCE.info(Intrinsics.stringPlus("New push received: ", message));
        // Init is requested on every message and all handling happens in the callback, so nothing
        // is shown until emoji data is loaded. onFailed is not overridden here, so a failed init
        // shows nothing for that message.
        EmojiCompat.init(new BundledEmojiCompatConfig(this)).registerInitCallback(new EmojiCompat.InitCallback() {
            @Override
            public void onInitialized() {
                PushMsgService service = PushMsgService.this;
                String from = message.getFrom();
                // A null sender is treated as empty, and a sender with no matching Topic yields
                // null. The blocked check then applies only to known topics.
                Topic topic = Topic.Companion.findByFcmFrom(from == null ? "" : from);
                if (topic != null && isTopicBlocked(service, topic)) {
                    return;
                }
                if (topic == null) {
                    // An unknown sender tries both favourites and general handling. Each shows a
                    // notification only if its own payload is present, so neither, one or both may
                    // appear.
                    sendFavoritesNotification$default(service, message, null, 2, null);
                    sendGeneralNotification$default(service, message, null, 2, null);
                } else {
                    switch (topic) {
                        case BAFIN:
                        case BAFIN_DEBUG:
                        case BAFIN_DAX:
                        case BAFIN_MDAX:
                        case BAFIN_SDAX:
                        case BAFIN_TECDAX:
                            dispatchTrades(service, message, topic);
                            break;
                        case EDGAR:
                        case EDGAR_DEBUG:
                        case EDGAR_SP500:
                        case EDGAR_DJI:
                        case EDGAR_NASDAQ100:
                            dispatchTags(service, message, topic);
                            break;
                        case GENERAL:
                            dispatchGeneral(service, message, topic);
                            break;
                        // Any other known topic is handled like an unknown sender.
                        default:
                            sendFavoritesNotification$default(service, message, null, 2, null);
                            sendGeneralNotification$default(service, message, null, 2, null);
                            break;
                    }
                }
                // Runs for every push not dropped above, even when no notification was shown.
                repositoryOf(service).sendFavoritesUpdate();
            }
        });
    }

    @Override
    public void onNewToken(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        AppLogger.INSTANCE.info(Intrinsics.stringPlus("Refreshed token: ", token));
        // The token is saved before the update, so any read of the push token during
        // sendFavoritesUpdate sees the new value.
        getPreferences().setPushToken(token);
        getRepository().sendFavoritesUpdate();
    }

    // Data keys for the localized title and message of general pushes.
    public static final class Keys {
        private Keys() {
        }

        public Keys(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * The language is read on every call, so a changed device language applies from the next
         * push. For example, "fr" gives "msg_fr".
         */
        public final String getMessageKey() {
            return Intrinsics.stringPlus("msg_", Locale.getDefault().getLanguage());
        }

        public final String getTitleKey() {
            return Intrinsics.stringPlus("title_", Locale.getDefault().getLanguage());
        }
    }

    /**
     * A subclass keeps the generic type at runtime, so Gson can build a String-to-String map.
     * TradeListToken does the same for the trade list.
     */
    public static final class TagMapToken extends TypeToken<Map<String, ? extends String>> {
        TagMapToken() {
        }
    }

    public static final class TradeListToken extends TypeToken<ArrayList<BafinTrade>> {
        TradeListToken() {
        }
    }

    // Orders trades by the ordinal of their trade type; trades without a type come first.
    public static final class TradeTypeComparator<T> implements Comparator {
        @Override
        public final int compare(Object first, Object second) {
            TradeType firstType = BafinTradeTextKt.getTradeType((BafinTrade) first);
            Integer firstOrdinal = firstType != null ? Integer.valueOf(firstType.ordinal()) : null;
            TradeType secondType = BafinTradeTextKt.getTradeType((BafinTrade) second);
            return ComparisonsKt.compareValues(firstOrdinal, secondType != null ? Integer.valueOf(secondType.ordinal()) : null);
        }
    }
}

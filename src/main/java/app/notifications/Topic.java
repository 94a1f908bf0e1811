/*
 * Defines the messaging topics the app receives. Each topic ties a topic name to a ChannelType, an
 * optional parent topic and stock index, a title prefix and suffix, a debug flag and a JumpTarget.
 * A static initializer splits the constants into active (non-debug) and inactive (debug)
 * collections once, when the class loads. TopicFinder exposes these collections and resolves an
 * incoming sender string to a topic.
 */
package app.notifications;

import app.country.CountryCode;
import app.stockdata.StockIndex;
import kotlin.collections.ArraysKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public enum Topic {
    GENERAL((Topic) null, (StockIndex) null, ChannelType.GENERAL, "general_android", "\ud83c\udf1f", "", false, JumpTarget.TRADES),
    FAVORITES((Topic) null, (StockIndex) null, ChannelType.FAVORITES, "favorite_trades_android", "\ud83c\udf1f", "", false, JumpTarget.FAVORITES),
    BAFIN((Topic) null, (StockIndex) null, ChannelType.BAFIN, "bafin_trades_all_android", CountryCode.toFlagEmoji("DE"), "", false, JumpTarget.TRADES),
    /**
     * Parent topics such as BAFIN must be declared before the index topics that reference them,
     * because an enum constant can only refer to constants that are already created.
     */
    BAFIN_DAX(Topic.BAFIN, StockIndex.DAX, ChannelType.BAFIN_DAX, "bafin_trades_dax_android", CountryCode.toFlagEmoji("DE"), " (DAX)", false, JumpTarget.TRADES),
    BAFIN_MDAX(Topic.BAFIN, StockIndex.MDAX, ChannelType.BAFIN_MDAX, "bafin_trades_mdax_android", CountryCode.toFlagEmoji("DE"), " (MDAX)", false, JumpTarget.TRADES),
    BAFIN_SDAX(Topic.BAFIN, StockIndex.SDAX, ChannelType.BAFIN_SDAX, "bafin_trades_sdax_android", CountryCode.toFlagEmoji("DE"), " (SDAX)", false, JumpTarget.TRADES),
    BAFIN_TECDAX(Topic.BAFIN, StockIndex.TECDAX, ChannelType.BAFIN_TECDAX, "bafin_trades_tecdax_android", CountryCode.toFlagEmoji("DE"), " (TecDAX)", false, JumpTarget.TRADES),
    EDGAR((Topic) null, (StockIndex) null, ChannelType.EDGAR, "edgar_trades_android", CountryCode.toFlagEmoji("US"), "", false, JumpTarget.TRADES),
    EDGAR_SP500(Topic.EDGAR, StockIndex.SP500, ChannelType.EDGAR_SP500, "edgar_trades_sp500_android", CountryCode.toFlagEmoji("US"), " (S&P 500)", false, JumpTarget.TRADES),
    EDGAR_DJI(Topic.EDGAR, StockIndex.DJI, ChannelType.EDGAR_DJI, "edgar_trades_dji_android", CountryCode.toFlagEmoji("US"), " (DJI)", false, JumpTarget.TRADES),
    EDGAR_NASDAQ100(Topic.EDGAR, StockIndex.NASDAQ100, ChannelType.EDGAR_NASDAQ100, "edgar_trades_nasdaq100_android", CountryCode.toFlagEmoji("US"), " (NASDAQ-100)", false, JumpTarget.TRADES),
    /**
     * Debug topics reuse the BAFIN and EDGAR channels, so their notifications appear in the same
     * channels as the live ones.
     */
    BAFIN_DEBUG((Topic) null, (StockIndex) null, ChannelType.BAFIN, "test_bafin_trades_all_android", CountryCode.toFlagEmoji("DE"), "", true, JumpTarget.TRADES),
    EDGAR_DEBUG((Topic) null, (StockIndex) null, ChannelType.EDGAR, "test_edgar_trades_all_android", CountryCode.toFlagEmoji("US"), "", true, JumpTarget.TRADES);

    /**
     * A single finder instance; its getters return the static collections built when Topic is
     * loaded.
     */
    public static final TopicFinder Companion = new TopicFinder();
    private static final List<Topic> activeTopics;
    private static final Set<Topic> inactiveTopics;
    private final ChannelType channel;
    private final StockIndex index;
    private final JumpTarget jumpTarget;
    private final boolean isDebug;

    /**
     * Null for top-level topics; each index topic points to the BAFIN or EDGAR topic of its
     * country.
     */
    private final Topic parent;

    private final String titlePrefix;

    /**
     * Empty for topics without an index; otherwise a space followed by the index label in
     * parentheses, such as " (DAX)".
     */
    private final String titleSuffix;
    
    private final String topicName;

    static {
        Topic[] topics = values();
        List<Topic> list = new ArrayList<>();
        // Declaration order is kept, so the list holds the eleven non-debug topics from GENERAL to
        // EDGAR_NASDAQ100.
        for (Topic topic : topics) {
            if (!topic.isDebug) {
                list.add(topic);
            }
        }
        activeTopics = list;
        // Debug topics are the only inactive ones
        inactiveTopics = ArraysKt.subtract(values(), activeTopics);
    }

    Topic(Topic parent, StockIndex index, ChannelType channel, String topicName, String titlePrefix, String titleSuffix, boolean isDebug, JumpTarget jumpTarget) {
        this.parent = parent;
        this.index = index;
        this.channel = channel;
        this.topicName = topicName;
        this.titlePrefix = titlePrefix;
        this.titleSuffix = titleSuffix;
        this.isDebug = isDebug;
        this.jumpTarget = jumpTarget;
    }

    public final ChannelType getChannel() {
        return this.channel;
    }

    public final StockIndex getIndex() {
        return this.index;
    }

    public final JumpTarget getJumpTarget() {
        return this.jumpTarget;
    }

    public static final class TopicFinder {
        private TopicFinder() {
        }

        public final List<Topic> getActiveTopics() {
            return Topic.activeTopics;
        }

        public final Set<Topic> getInactiveTopics() {
            return Topic.inactiveTopics;
        }

        /**
         * Strips a leading "/topics/" if present and compares the rest with each topic name in
         * declaration order, returning the first match or null. For example,
         * "/topics/bafin_trades_dax_android" and "bafin_trades_dax_android" both give BAFIN_DAX.
         * Debug topics can match too, because all values are scanned.
         */
        public final Topic findByFcmFrom(String fcmFrom) {
            Topic[] topics = Topic.values();
            int length = topics.length;
            for (int i = 0; i < length; i++) {
                Topic topic = topics[i];
                if (Objects.equals(StringsKt.removePrefix(fcmFrom, "/topics/"), topic.getTopicName())) {
                    return topic;
                }
            }
            return null;
        }
    }

    public final Topic getParent() {
        return this.parent;
    }

    public final String getTitlePrefix() {
        return this.titlePrefix;
    }

    public final String getTitleSuffix() {
        return this.titleSuffix;
    }

    public final String getTopicName() {
        return this.topicName;
    }

    public final boolean isDebug() {
        return this.isDebug;
    }
}

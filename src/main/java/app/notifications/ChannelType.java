/*
 * Defines each notification channel: its id, its display-name resource, whether it starts enabled,
 * and the ChannelGroup it belongs to. Topic picks one channel per topic, and NotificationSender
 * posts to that channel's id.
 */
package app.notifications;

import de.selnodor.traderradar.R;

public enum ChannelType {
    BAFIN(ChannelGroup.GERMANY, "channel_bafin", R.string.notification_channel_name_bafin, true),
    BAFIN_DAX(ChannelGroup.GERMANY, "channel_bafin_dax", R.string.notification_channel_name_bafin_dax, false),
    BAFIN_MDAX(ChannelGroup.GERMANY, "channel_bafin_mdax", R.string.notification_channel_name_bafin_mdax, false),
    BAFIN_SDAX(ChannelGroup.GERMANY, "channel_bafin_sdax", R.string.notification_channel_name_bafin_sdax, false),
    BAFIN_TECDAX(ChannelGroup.GERMANY, "channel_bafin_tecdax", R.string.notification_channel_name_bafin_tecdax, false),
    EDGAR(ChannelGroup.USA, "channel_edgar", R.string.notification_channel_name_edgar, true),
    EDGAR_SP500(ChannelGroup.USA, "channel_edgar_sp500", R.string.notification_channel_name_edgar_sp500, false),
    EDGAR_DJI(ChannelGroup.USA, "channel_edgar_dji", R.string.notification_channel_name_edgar_dji, false),
    EDGAR_NASDAQ100(ChannelGroup.USA, "channel_edgar_nasdaq100", R.string.notification_channel_name_edgar_nasdaq, false),
    FAVORITES(ChannelGroup.FAVORITES, "favorite_trades_android", R.string.notification_channel_name_favorites, true),
    /**
     * GENERAL is the only channel with a null group, so code that reads getGroup must handle null.
     */
    GENERAL(null, "general_android", R.string.notification_channel_name_general, true);

    private final ChannelGroup group;

    /**
     * All channel ids are distinct; FAVORITES and GENERAL use the same strings as the topic names
     * of the matching Topic constants.
     */
    private final String id;

    private final int nameRes;

    /**
     * True only for the four broad channels (BAFIN, EDGAR, FAVORITES, GENERAL); all seven
     * per-index channels start disabled.
     */
    private final boolean enabledByDefault;

    ChannelType(ChannelGroup group, String id, int nameRes, boolean enabledByDefault) {
        this.group = group;
        this.id = id;
        this.nameRes = nameRes;
        this.enabledByDefault = enabledByDefault;
    }

    public final boolean isEnabledByDefault() {
        return this.enabledByDefault;
    }

    public final ChannelGroup getGroup() {
        return this.group;
    }

    public final String getId() {
        return this.id;
    }

    public final int getNameRes() {
        return this.nameRes;
    }
}

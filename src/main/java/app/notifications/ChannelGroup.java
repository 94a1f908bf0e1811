/*
 * Lists the three notification channel groups, each with a fixed id string and a string resource
 * for its display name; ChannelType points every channel except GENERAL at one of them.
 */
package app.notifications;

import de.selnodor.traderradar.R;

public enum ChannelGroup {
    FAVORITES("channel_group_favorites", R.string.notification_channel_group_favorites_name),
    GERMANY("channel_group_germany", R.string.notification_channel_group_germany_name),
    USA("channel_group_usa", R.string.notification_channel_group_usa_name);

    private final String id;

    private final int nameRes;

    ChannelGroup(String id, int nameRes) {
        this.id = id;
        this.nameRes = nameRes;
    }

    public final String getId() {
        return this.id;
    }

    public final int getNameRes() {
        return this.nameRes;
    }
}

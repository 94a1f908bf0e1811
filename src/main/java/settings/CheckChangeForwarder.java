/*
 * Forwards a compound button's checked-state change to
 * NotificationSettingsFragment.onTopicToggled, together with the fragment and notification topic
 * captured at construction.
 */
package settings;

import android.widget.CompoundButton;

import app.notifications.Topic;

public final class CheckChangeForwarder implements CompoundButton.OnCheckedChangeListener {
    public final NotificationSettingsFragment fragment;
    public final Topic topic;

    public CheckChangeForwarder(NotificationSettingsFragment fragment, Topic topic) {
        this.fragment = fragment;
        this.topic = topic;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // The captured topic lets one static handler serve several switches and tell which topic
        // was toggled.
        NotificationSettingsFragment.onTopicToggled(this.fragment, this.topic, button, isChecked);
    }
}

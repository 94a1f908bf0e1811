/*
 * Fills the notification settings screen with one switch per non-debug Topic, grouped under a
 * header for each ChannelGroup, and keeps a parent topic and its children from being enabled
 * together. Each switch starts from the stored setting and is recorded in topicSwitches as it is
 * built. Its listener is a CheckChangeForwarder. onTopicToggled saves a change and, when a topic
 * is switched on, turns off conflicting switches through that map.
 */
package settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.binding.FragmentNotificationSettingsBinding
import app.binding.SettingsDividerBinding
import app.notifications.ChannelGroup
import app.notifications.Topic
import app.terms.BaseFragment
import app.terms.BaseFragment.NavigationTab
import de.selnodor.traderradar.R
import java.util.Locale

class NotificationSettingsFragment : BaseFragment() {
  private val binding by viewBinding(FragmentNotificationSettingsBinding::inflate)
  override val navigationTab = NavigationTab.SETTINGS
  override val isHomeAsUpEnabled = true
  /**
   * Holds only the switches built by populateTopics, so a conflicting topic with no switch, such
   * as a debug one, has no entry and is skipped.
   */
  private val topicSwitches = mutableMapOf<Topic, SwitchCompat>()
  override fun onStart() {
    super.onStart()
    setSubtitle(getString(R.string.action_settings))
    setTitle(getString(R.string.settings_btn_notifications))
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setHasOptionsMenu(true)
    populateTopics()
  }

  private fun createDivider(parent: ViewGroup): View {
    val inflater = LayoutInflater.from(parent.context)
    return SettingsDividerBinding.inflate(inflater, parent, false).root
  }

  private fun createCategoryHeader(category: ChannelGroup, parent: ViewGroup): TextView {
    val inflater = LayoutInflater.from(requireContext())
    return (inflater.inflate(R.layout.include_settings_category, parent, false) as TextView).apply {
      text = getString(category.nameRes)
    }
  }

  private fun createTopicSwitch(topic: Topic, parent: ViewGroup): SwitchCompat {
    val inflater = LayoutInflater.from(requireContext())
    // isChecked is set before the listener is attached, so loading the stored value does not write
    // it back to settings.
    val switch = (inflater.inflate(R.layout.include_settings_switch, parent, false) as SwitchCompat).apply {
      text = getString(topic.channel.nameRes)
      isChecked = settings.isTopicEnabled(topic)
      setOnCheckedChangeListener(CheckChangeForwarder(this@NotificationSettingsFragment, topic))
    }
    topicSwitches += Pair(topic, switch)
    return switch
  }

  private fun populateTopics() {
    for (category in ChannelGroup.values()) {
      // Topics are sorted by enum name ignoring case, not by the shown label, and the header is
      // added even when a group has no topics.
      val topics = Topic.values().filter { it.channel.group == category && !it.isDebug }
                                             .sortedWith(TopicComparator())
      val container = binding.settingsContainer
      container.addView(createCategoryHeader(category, container))
      for ((index, topic) in topics.withIndex()) {
        container.addView(createTopicSwitch(topic, container))
        // Dividers go only between switches: three topics give switch, divider, switch, divider,
        // switch.
        if (index < topics.lastIndex) {
          container.addView(createDivider(container))
        }
      }
    }
  }

  private fun uncheckConflicting(topic: Topic) {
    // A top-level topic turns off all of its children, while a child turns off only its parent,
    // e.g. enabling one child leaves its sibling children on.
    if (topic.parent == null) {
      topicSwitches.filterKeys { it.parent == topic }.values.forEach { it.isChecked = false }
    } else {
      topicSwitches[topic.parent]?.isChecked = false
    }
  }

  class TopicComparator: Comparator<Topic> {
    override fun compare(o1: Topic, o2: Topic): Int {
      val name1 = o1.name.lowercase(Locale.ROOT)
      val name2 = o2.name.lowercase(Locale.ROOT)
      return name1.compareTo(name2)
    }
  }

  companion object {
    fun newInstance() = NotificationSettingsFragment()

    @JvmStatic fun onTopicToggled(fragment: NotificationSettingsFragment, topic: Topic, button: CompoundButton, checked: Boolean) {
      fragment.settings.setTopicEnabled(topic, checked)
      if (checked) {
        fragment.uncheckConflicting(topic)
      }
    }
  }
}

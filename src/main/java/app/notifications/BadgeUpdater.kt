package app.notifications

import android.content.Context
import android.content.Intent

/** Sets the unread count on the launcher icon, for launchers that take the badge broadcast. */
object BadgeUpdater {
    @JvmStatic
    fun updateBadge(context: Context, count: Int) {
        // Without a launch activity there is no class name to badge, so nothing is sent.
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)?.component ?: return
        // Fire-and-forget: launchers that ignore this broadcast show no badge, and nothing reports
        // it.
        context.sendBroadcast(Intent("android.intent.action.BADGE_COUNT_UPDATE")
            .putExtra("badge_count", count)
            .putExtra("badge_count_package_name", context.packageName)
            .putExtra("badge_count_class_name", launcher.className))
    }
}

/*
 * Posts one notification for a received message, together with a group summary. showNotification
 * builds two launch intents for MainActivity that carry the topic's jump target and, when present,
 * the country and stock index. It wraps each intent in a one-shot pending intent and posts both
 * notifications under a shared group key. A static counter supplies the request codes and the
 * notification id, so successive calls get new values.
 */
package app.notifications;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.logging.AppLogger;
import app.stockdata.Country;
import app.stockdata.StockIndex;

import de.selnodor.traderradar.MainActivity;
import de.selnodor.traderradar.R;

import java.util.UUID;

public final class NotificationSender {
    public static final NotificationSender INSTANCE = new NotificationSender();
    /**
     * Shared by all calls and pre-incremented three times per call: the first call uses 2 and 3 as
     * pending-intent request codes and 4 as the notification id, and the next call uses 5, 6 and
     * 7.
     */
    private static int nextRequestCode = 1;

    private NotificationSender() {
    }

    /**
     * The topic must not be null, because its jump target, index and channel are read; a null
     * country only leaves out the country extra. The channel id comes from the topic's
     * ChannelType.
     */
    public final void showNotification(Context context, CharSequence title, CharSequence text, Topic topic, Country country) {
        Intent notificationIntent = new Intent(context, MainActivity.class);
        notificationIntent.addFlags(67108864);
        // A random action and matching data keep every pending intent distinct
        notificationIntent.setAction(context.getPackageName() + UUID.randomUUID());
        notificationIntent.setData(Uri.parse("https://app.example/trader_radar?" + notificationIntent.getAction()));
        notificationIntent.putExtra("extra_startup_deeplink", topic.getJumpTarget());
        if (country != null) {
            notificationIntent.putExtra("extra_startup_country", country);
        }
        // The index is null for topics not tied to a stock index, such as GENERAL or BAFIN, and
        // then no index extra is added.
        StockIndex index = topic.getIndex();
        if (index != null) {
            notificationIntent.putExtra("extra_startup_stock_index", index);
        }
        // Distinct request codes keep the two pending intents apart. With FLAG_ONE_SHOT each of
        // them can be sent only once; FLAG_IMMUTABLE is required from Android 12 on.
        int pendingRequestCode = ++nextRequestCode;
        PendingIntent pendingIntent = PendingIntent.getActivity(context, pendingRequestCode, notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        // The summary intent carries the same extras as the item intent, so tapping the summary
        // leads to the same target as the most recently posted notification.
        Intent summaryIntent = new Intent(context, MainActivity.class);
        summaryIntent.addFlags(67108864);
        summaryIntent.setAction(context.getPackageName() + UUID.randomUUID());
        summaryIntent.setData(Uri.parse("https://app.example/trader_radar?" + summaryIntent.getAction()));
        summaryIntent.putExtra("extra_startup_deeplink", topic.getJumpTarget());
        if (country != null) {
            summaryIntent.putExtra("extra_startup_country", country);
        }
        StockIndex summaryIndex = topic.getIndex();
        if (summaryIndex != null) {
            summaryIntent.putExtra("extra_startup_stock_index", summaryIndex);
        }
        PendingIntent pendingIntentSummary = PendingIntent.getActivity(context, ++nextRequestCode, summaryIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Every notification uses the same group key whatever its topic, so all of them are
        // bundled under one summary.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, topic.getChannel().getId())
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setGroup("cm_notification_group")
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setContentIntent(pendingIntent);
        // The summary is posted on the current topic's channel and is reposted on every call, so
        // its channel follows the latest topic.
        NotificationCompat.Builder notificationSummaryBuilder = new NotificationCompat.Builder(context, topic.getChannel().getId())
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(context.getString(R.string.notification_summary_title))
                .setContentText(context.getString(R.string.notification_summary_text))
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(context.getString(R.string.notification_summary_text)))
                .setGroup("cm_notification_group")
                .setGroupSummary(true)
                .setContentIntent(pendingIntentSummary);
        // If decoding the launcher icon throws, the exception is only logged and both
        // notifications are still posted without a large icon; when decoding succeeds, both
        // builders share one bitmap.
        try {
            Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
            notificationBuilder.setLargeIcon(bm);
            notificationSummaryBuilder.setLargeIcon(bm);
        } catch (Exception ex) {
            AppLogger.INSTANCE.logException(ex);
        }
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // A new id for each call keeps every notification separate instead of replacing the
        // previous one.
        int notificationId = ++nextRequestCode;
        notificationManager.notify(notificationId, notificationBuilder.build());
        // The group summary always uses id 0 so it is replaced rather than stacked
        notificationManager.notify(0, notificationSummaryBuilder.build());
    }

}

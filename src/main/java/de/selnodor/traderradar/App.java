/*
 * Sets the app-wide logger, registers notification channel groups and channels, then starts Koin
 * when the process starts. Channels are set up only on API 26 or higher. Groups are registered
 * before the channels that refer to them, and Koin starts with the Android context and four
 * modules after all of this. onCreate runs this order once for each process.
 */
package de.selnodor.traderradar;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.os.Build;

import app.billing.ApiConfig;
import app.billing.AppModule;
import app.billing.AppModules;
import app.billing.BillingConnector;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.module.Module;
import app.notifications.ChannelGroup;
import app.notifications.ChannelType;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import app.logging.AndroidLogger;
import app.logging.AppLogger;
import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.KoinApplication;
import org.koin.core.context.DefaultContextExtKt;

import java.util.ArrayList;

public final class App extends Application {
    private final NotificationChannel createNotificationChannel(ChannelType options) {
        // FAVORITES gets importance 3 (IMPORTANCE_DEFAULT). Other types get 2 (IMPORTANCE_LOW)
        // when enabled by default, and 0 (IMPORTANCE_NONE) otherwise, which blocks that channel.
        NotificationChannel channel = new NotificationChannel(options.getId(), getString(options.getNameRes()), options == ChannelType.FAVORITES ? 3 : options.isEnabledByDefault() ? 2 : 0);
        channel.setLightColor(-16711936);
        ChannelGroup group = options.getGroup();
        // Types without a group become ungrouped channels.
        if (group != null) {
            channel.setGroup(group.getId());
        }
        return channel;
    }

    private final void createNotificationChannels() {
        AppLogger.logger = new AndroidLogger(this);
        // Notification channel APIs exist only from API 26. On older devices the logger is still
        // set but no channels are created.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager nm = getSystemService(NotificationManager.class);
            if (nm != null) {
                // Removes the channel stored under the old id, so it no longer shows in the system
                // notification settings.
                nm.deleteNotificationChannel(getString(R.string.default_notification_channel_id_old));
                ChannelGroup[] groups = ChannelGroup.values();
                ArrayList<NotificationChannelGroup> channelGroups = new ArrayList<>(groups.length);
                for (ChannelGroup group : groups) {
                    channelGroups.add(new NotificationChannelGroup(group.getId(), getString(group.getNameRes())));
                }
                // Groups must exist before channels that set them by id.
                nm.createNotificationChannelGroups(channelGroups);
                ChannelType[] types = ChannelType.values();
                ArrayList<NotificationChannel> channels = new ArrayList<>(types.length);
                for (ChannelType type : types) {
                    channels.add(createNotificationChannel(type));
                }
                // Creating a channel that already exists does not reset the settings the user
                // chose for it, so this can run on every start.
                nm.createNotificationChannels(channels);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        createNotificationChannels();
        // Configuration block that startKoin runs with the KoinApplication as receiver.
        final class KoinConfiguration extends Lambda implements Function1 {
            KoinConfiguration() {
                super(1);
            }

            public final void configure(KoinApplication startKoin) {
                Intrinsics.checkNotNullParameter(startKoin, "$this$startKoin");
                KoinExtKt.androidContext(startKoin, App.this);
                // Registers the API, app, further app and billing modules with the app context
                // attached.
                startKoin.modules(CollectionsKt.listOf(new Module[]{ApiConfig.getApiModule(), AppModules.getModule(), AppModule.getModule(), BillingConnector.getBillingModule()}));
            }

            @Override
            public Object invoke(Object obj) {
                configure((KoinApplication) obj);
                return Unit.INSTANCE;
            }
        }
        DefaultContextExtKt.startKoin(new KoinConfiguration());
    }
}

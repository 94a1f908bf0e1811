/*
 * Wires a Play Billing client into Koin as a root-scope singleton and keeps it connected. When
 * Koin first builds the client, it starts a connection whose listener queries purchases once setup
 * succeeds. On a failed setup or a disconnect, the listener posts a delayed retry to the main
 * looper, reusing itself. Client purchase updates also trigger a query, and the results pass
 * through PurchaseObserver into the premium state held by SettingsManager. The module must be
 * loaded into Koin with an Android context before connect or refreshPurchases run, since both look
 * the client up through KoinJavaComponent.
 */
package app.billing;

import android.os.Handler;

import app.stockdata.PremiumState;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;


import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;

import org.koin.dsl.ModuleDSLKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import app.util.PurchaseObserver;

import org.koin.core.instance.SingleInstanceFactory;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.Pair;
import kotlin.Unit;

import com.android.billingclient.api.BillingClientStateListener;

import org.koin.java.KoinJavaComponent;

import app.logging.AppLogger;

import org.koin.core.module.Module;

import org.koin.core.parameter.ParametersHolder;

import org.koin.android.ext.koin.ModuleExtKt;

import org.koin.core.registry.ScopeRegistry;

import org.koin.core.scope.Scope;

import settings.SettingsManager;

public final class BillingConnector {

    /**
     * Built once when the class loads; the false argument leaves the module not created-at-start,
     * so the check near the end of defineModule skips eager creation and the client is built on
     * first lookup.
     */
    private static final Module billingModule = ModuleDSLKt.module(false, BillingModule.INSTANCE);

    public static void connect(BillingClientStateListener listener) {
        startConnection(listener);
    }

    public static final void refreshPurchases() {
        queryPurchases();
    }

    public static final Module getBillingModule() {
        return billingModule;
    }

    public static final void scheduleReconnect(Scope scope, BillingClientStateListener listener) {
        postReconnect(scope, listener);
    }

    // Retries the billing connection on the main thread after five seconds.
    private static final void postReconnect(Scope scope, BillingClientStateListener listener) {
        // The delay is in milliseconds, and the same listener is passed on so the retried
        // connection reports to the same callbacks.
        new Handler(ModuleExtKt.androidContext(scope).getMainLooper()).postDelayed(() -> startConnection(listener), 5000L);
    }

    /**
     * Looking up the client through global Koin can itself create the singleton, whose factory
     * already starts one connection.
     */
    private static final void startConnection(BillingClientStateListener stateListener) {
        ((BillingClient) KoinJavaComponent.get(BillingClient.class))
                .startConnection(stateListener);
    }

    private static final void queryPurchases() {
        // PurchaseUpdateHandler is the callback that receives each PremiumState the observer
        // produces.
        PurchaseObserver.observe(
                (BillingClient) KoinJavaComponent.get(BillingClient.class),
                PurchaseUpdateHandler.INSTANCE
        );
    }

    // Registers the BillingClient as a singleton that connects as soon as it is created.
    static final class BillingModule extends Lambda implements Function1 {
        public static final BillingModule INSTANCE = new BillingModule();

        BillingModule() {
            super(1);
        }

        public final void defineModule(Module module) {
            // Koin runs this factory when the singleton is first resolved; scope supplies the
            // Android context for the builder and for later retries.
            Function2<Scope, ParametersHolder, BillingClient> create = (scope, it) -> {
                BillingClientStateListener listener = new BillingClientStateListener() {
                    @Override
                    public void onBillingSetupFinished(BillingResult result) {
                        AppLogger.INSTANCE.log("onBillingSetupFinished: " + (result.getResponseCode() == BillingClient.BillingResponseCode.OK));

                        // Only OK counts as success; any other code, for example
                        // SERVICE_UNAVAILABLE, schedules another attempt, and this repeats until
                        // setup reports OK.
                        if ((result.getResponseCode() == BillingClient.BillingResponseCode.OK)) {
                            refreshPurchases();
                        } else {
                            // Passing this keeps the same anonymous listener in charge of every
                            // later outcome.
                            scheduleReconnect(scope, this);
                        }
                    }

                    @Override
                    public void onBillingServiceDisconnected() {
                        AppLogger.INSTANCE.log("onBillingServiceDisconnected");
                        scheduleReconnect(scope, this);
                    }
                };

                // Each purchase update, whatever its result code or list, triggers a fresh query
                // instead of reading the delivered purchases.
                BillingClient client = BillingClient.newBuilder(ModuleExtKt.androidContext(scope))
                        .setListener((billingResult, purchases) -> refreshPurchases())
                        .enablePendingPurchases()
                        .build();

                client.startConnection(listener);

                return client;
            };

            List list = CollectionsKt.emptyList();
            // Declared in the root scope with no name qualifier and no secondary types, so it
            // resolves only by the BillingClient class.
            BeanDefinition<BillingClient> definition =
                    new BeanDefinition<>(
                            ScopeRegistry.Companion.getRootScopeQualifier(),
                            Reflection.getOrCreateKotlinClass(BillingClient.class),
                            null,
                            create,
                            Kind.Singleton,
                            list
                    );

            SingleInstanceFactory<BillingClient> single =
                    new SingleInstanceFactory<>(definition);

            // Indexing under the primary type lets KoinJavaComponent.get(BillingClient.class) find
            // this factory.
            module.indexPrimaryType(single);

            if (module.get_createdAtStart()) {
                module.prepareForCreationAtStart(single);
            }

            new Pair<>(module, single);
        }

        @Override
        public Object invoke(Object o) {
            // Koin calls invoke with the module being declared; the Unit return satisfies
            // Function1.
            defineModule((Module) o);
            return Unit.INSTANCE;
        }
    }

    static final class PurchaseUpdateHandler extends Lambda implements Function1 {
        public static final PurchaseUpdateHandler INSTANCE = new PurchaseUpdateHandler();

        PurchaseUpdateHandler() {
            super(1);
        }

        /**
         * Posting the value hands the new premium state to whatever observes the setting.
         */
        public final void onPurchaseEvent(PremiumState state) {
            ((SettingsManager) KoinJavaComponent.get(SettingsManager.class))
                    .getPremiumState()
                    .postValue(state);
        }

        @Override
        public Object invoke(Object o) {
            // The cast expects PremiumState values only; any other argument would throw
            // ClassCastException.
            onPurchaseEvent((PremiumState) o);
            return Unit.INSTANCE;
        }
    }
}

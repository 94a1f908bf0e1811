package app.billing;

import android.os.Handler;

import app.stockdata.PremiumState;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import collections.ListUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;

import definition.Definition;
import org.koin.core.definition.Kind;

import dsl.ModuleDsl;

import kotlin.jvm.functions.Function2;
import functions.ItemClickCallback;

import helpers.ConnectionHelper;
import helpers.ResultChecker;

import dc.SingleInstance;

import java.util.List;

import lang.Mapping;
import kotlin.Unit;

import com.android.billingclient.api.BillingClientStateListener;

import locator.ServiceLocator;

import logging.AppLogger;

import org.koin.core.module.Module;

import params.Parameters;

import platform.ContextProvider;

import org.koin.core.registry.ScopeRegistry;

import org.koin.core.scope.Scope;

import settings.SettingsManager;

public final class BillingConnector {

    private static final Module billingModule = ModuleDsl.module(false, BillingModule.INSTANCE, 1, null);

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
        // The handler uses the main looper so the retry runs on the main thread whatever thread
        // reported the failure or disconnect.
        new Handler(ContextProvider.androidContext(scope).getMainLooper()).postDelayed(() -> startConnection(listener), 5000L);
    }

    private static final void startConnection(BillingClientStateListener stateListener) {
        ((BillingClient) ServiceLocator.get(BillingClient.class, null, null, 6, null))
                .startConnection(stateListener);
    }

    /**
     * Requires the client to be connected; it is called after a successful setup and after
     * purchase updates.
     */
    private static final void queryPurchases() {
        ConnectionHelper.fetchPremiumState(
                (BillingClient) ServiceLocator.get(BillingClient.class, null, null, 6, null),
                PurchaseUpdateHandler.INSTANCE
        );
    }

    // Registers the BillingClient as a singleton that connects as soon as it is created.
    static final class BillingModule extends Lambda implements ItemClickCallback {
        public static final BillingModule INSTANCE = new BillingModule();

        BillingModule() {
            super(1);
        }

        public final void defineModule(Module module) {
            Function2<Scope, Parameters, BillingClient> create = (scope, it) -> {
                BillingClientStateListener listener = new BillingClientStateListener() {
                    @Override
                    public void onBillingSetupFinished(BillingResult result) {
                        AppLogger.INSTANCE.log("onBillingSetupFinished: " + ResultChecker.isSuccessful(result));

                        if (ResultChecker.isSuccessful(result)) {
                            refreshPurchases();
                        } else {
                            // A failed setup is retried after the delay in postReconnect with this
                            // same listener, so retries repeat until a setup succeeds; there is no
                            // retry limit.
                            scheduleReconnect(scope, this);
                        }
                    }

                    @Override
                    public void onBillingServiceDisconnected() {
                        AppLogger.INSTANCE.log("onBillingServiceDisconnected");
                        // Reconnects with this same listener, so a later successful setup again
                        // refreshes purchases.
                        scheduleReconnect(scope, this);
                    }
                };

                BillingClient client = BillingClient.newBuilder(ContextProvider.androidContext(scope))
                        .setListener((billingResult, purchases) -> refreshPurchases())
                        .enablePendingPurchases()
                        .build();

                // The connection is started inside the factory, so the first lookup of the client
                // both creates and connects it; a later connect() call starts another connection
                // on the same singleton.
                client.startConnection(listener);

                return client;
            };

            List list = ListUtils.emptyList();
            Definition<BillingClient> definition =
                    new Definition<>(
                            ScopeRegistry.Companion.getRootScopeQualifier(),
                            Reflection.getOrCreateKotlinClass(BillingClient.class),
                            null,
                            create,
                            Kind.Singleton,
                            list
                    );

            SingleInstance<BillingClient> single =
                    new SingleInstance<>(definition);

            module.addFactory(single);

            // Only an eagerly created module builds the client at start; otherwise nothing
            // connects until the client is first looked up.
            if (module.isCreatedAtStart()) {
                module.prepareForCreationAtStart(single);
            }

            new Mapping<>(module, single);
        }

        @Override
        public Object invoke(Object o) {
            defineModule((Module) o);
            return Unit.INSTANCE;
        }
    }

    static final class PurchaseUpdateHandler extends Lambda implements ItemClickCallback {
        public static final PurchaseUpdateHandler INSTANCE = new PurchaseUpdateHandler();

        PurchaseUpdateHandler() {
            super(1);
        }

        /**
         * Stores the queried premium state in the settings store, replacing the previous value.
         */
        public final void onPurchaseEvent(PremiumState state) {
            ((SettingsManager) ServiceLocator.get(SettingsManager.class, null, null, 6, null))
                    .getPremiumStateStore()
                    .update(state);
        }

        @Override
        public Object invoke(Object o) {
            onPurchaseEvent((PremiumState) o);
            return Unit.INSTANCE;
        }
    }
}

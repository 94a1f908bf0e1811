/*
 * Declares the app's data layer as Koin singletons: five Room databases, the seven DAOs read from
 * them, the repositories built over those DAOs, the default shared preferences and the settings
 * manager. Koin calls invoke with the module it is building, and defineDependencies registers one
 * definition per type. Each definition pairs a bound class with a provider object from this
 * package. That provider runs only when its class is first looked up, and Koin keeps the result
 * for later lookups. Dependencies between definitions are resolved inside the providers at that
 * moment, so the order of registration here sets no creation order.
 */
package app.billing;

import android.content.SharedPreferences;

import app.data.BafinRepository;
import app.data.ChartDao;
import app.data.ChartRepository;
import app.data.CompanyDao;
import app.data.EdgarRepository;
import app.data.FavoritesRepo;
import app.data.FilingsDao;
import app.data.NewsDao;
import app.data.NewsRepository;
import app.data.RichPreviewDao;
import app.data.StockInfoRepository;
import app.data.StockProfileDao;
import app.data.SymbolSyncer;
import app.data.TradeDao;

import app.ui.WorldTradingRepository;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.collections.CollectionsKt;

import de.selnodor.traderradar.repository.EdgarDatabase;
import de.selnodor.traderradar.repository.FavoritesDatabase;
import de.selnodor.traderradar.repository.NewsDatabase;
import de.selnodor.traderradar.repository.StockInfoDatabase;
import de.selnodor.traderradar.repository.TradeDatabase;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;

import kotlin.jvm.functions.Function1;

import org.koin.core.instance.SingleInstanceFactory;

import kotlin.Pair;
import kotlin.Unit;

import org.koin.core.module.Module;

import org.koin.core.registry.ScopeRegistry;

import settings.SettingsManager;

/**
 * A stateless Kotlin function object of arity one that serves as the module's declaration block.
 */
final class AppModuleDefinition extends Lambda implements Function1 {

    /**
     * The instance AppModules passes to the module builder, which runs it once when that module is
     * created.
     */
    final public static AppModuleDefinition INSTANCE = new AppModuleDefinition();

    AppModuleDefinition() {
        // Arity one tells the Kotlin runtime this lambda takes a single argument, the module.
        super(1);
    }

    /**
     * Adds 22 definitions to the module, all in the root scope with no qualifier and no secondary
     * types, so each is found only by asking for its exact class. Lookup follows the bound class,
     * not the provider's name: ChartDao, for instance, is served by TradeRecordDaoProvider.
     */
    public final void defineDependencies(Module module) {
        // Every definition is a singleton; it is also prepared at start when the module is created eagerly.
        SingleInstanceFactory tradeDatabaseFactory = new SingleInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(TradeDatabase.class), null, TradeDatabaseProvider.INSTANCE, Kind.Singleton, CollectionsKt.emptyList()));
        // Indexing stores the factory under a key built from the class, the null qualifier and the
        // root scope. Scope.get looks up that key, so a block that skipped this call would leave
        // its type unresolvable.
        module.indexPrimaryType(tradeDatabaseFactory);
        // AppModules builds this module with createdAtStart set to false, so this test and each
        // copy of it below is false, and each singleton is created lazily on its first lookup.
        if (module.get_createdAtStart()) {
            // If the module were created eagerly, Koin would open the trades database as soon as
            // the application started.
            module.prepareForCreationAtStart(tradeDatabaseFactory);
        }
        new Pair(module, tradeDatabaseFactory);

        // The news database, shared by the NewsDao and RichPreviewDao definitions, which both
        // resolve this one instance.
        SingleInstanceFactory newsDatabaseFactory = new SingleInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(NewsDatabase.class), null, NewsDatabaseProvider.INSTANCE, Kind.Singleton, CollectionsKt.emptyList()));
        module.indexPrimaryType(newsDatabaseFactory);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(newsDatabaseFactory);
        }
        new Pair(module, newsDatabaseFactory);

        // The stock info database; among these definitions only StockProfileDao reads from it.
        SingleInstanceFactory stockInfoDatabaseFactory = new SingleInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(StockInfoDatabase.class), null, StockInfoDatabaseProvider.INSTANCE, Kind.Singleton, CollectionsKt.emptyList()));
        module.indexPrimaryType(stockInfoDatabaseFactory);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(stockInfoDatabaseFactory);
        }
        new Pair(module, stockInfoDatabaseFactory);

        // The Edgar database, whose only consumer here is FilingsDao.
        SingleInstanceFactory edgarDatabaseFactory = new SingleInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(EdgarDatabase.class), null, EdgarDatabaseProvider.INSTANCE, Kind.Singleton, CollectionsKt.emptyList()));
        module.indexPrimaryType(edgarDatabaseFactory);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(edgarDatabaseFactory);
        }
        new Pair(module, edgarDatabaseFactory);

        // The favorites database, from which CompanyDao is taken.
        SingleInstanceFactory favoritesDatabaseFactory = new SingleInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(FavoritesDatabase.class), null, FavoritesDatabaseProvider.INSTANCE, Kind.Singleton, CollectionsKt.emptyList()));
        module.indexPrimaryType(favoritesDatabaseFactory);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(favoritesDatabaseFactory);
        }
        new Pair(module, favoritesDatabaseFactory);

        // TradeDao is injected into BafinRepository, ChartRepository, FavoritesRepo and
        // WorldTradingRepository; because it is a singleton, all four receive the same object.
        SingleInstanceFactory tradeDaoFactory = new SingleInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(TradeDao.class), null, TradeDaoProvider.INSTANCE, Kind.Singleton, CollectionsKt.emptyList()));
        module.indexPrimaryType(tradeDaoFactory);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(tradeDaoFactory);
        }
        new Pair(module, tradeDaoFactory);

        // ChartDao comes from the trades database as well, so chart data and trades share one Room
        // instance and one database file.
        SingleInstanceFactory chartDaoFactory = new SingleInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ChartDao.class), null, TradeRecordDaoProvider.INSTANCE, Kind.Singleton, CollectionsKt.emptyList()));
        module.indexPrimaryType(chartDaoFactory);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(chartDaoFactory);
        }
        new Pair(module, chartDaoFactory);

        // NewsDao is read by NewsRepository.
        SingleInstanceFactory newsDaoFactory = new SingleInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(NewsDao.class), null, NewsDaoProvider.INSTANCE, Kind.Singleton, CollectionsKt.emptyList()));
        module.indexPrimaryType(newsDaoFactory);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(newsDaoFactory);
        }
        new Pair(module, newsDaoFactory);

        // RichPreviewDao is taken from the news database through its news source getter.
        SingleInstanceFactory richPreviewDaoFactory = new SingleInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(RichPreviewDao.class), null, NewsArticleDaoProvider.INSTANCE, Kind.Singleton, CollectionsKt.emptyList()));
        module.indexPrimaryType(richPreviewDaoFactory);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(richPreviewDaoFactory);
        }
        new Pair(module, richPreviewDaoFactory);

        // StockProfileDao backs StockInfoRepository.
        SingleInstanceFactory stockProfileDaoFactory = new SingleInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(StockProfileDao.class), null, StockInfoDaoProvider.INSTANCE, Kind.Singleton, CollectionsKt.emptyList()));
        module.indexPrimaryType(stockProfileDaoFactory);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(stockProfileDaoFactory);
        }
        new Pair(module, stockProfileDaoFactory);

        // FilingsDao is injected into both EdgarRepository and FavoritesRepo.
        SingleInstanceFactory filingsDaoFactory = new SingleInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(FilingsDao.class), null, EdgarDaoProvider.INSTANCE, Kind.Singleton, CollectionsKt.emptyList()));
        module.indexPrimaryType(filingsDaoFactory);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(filingsDaoFactory);
        }
        new Pair(module, filingsDaoFactory);

        // CompanyDao is built from the favorites database and, among these definitions, used only
        // by FavoritesRepo.
        SingleInstanceFactory companyDaoFactory = new SingleInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(CompanyDao.class), null, FavoritesDaoProvider.INSTANCE, Kind.Singleton, CollectionsKt.emptyList()));
        module.indexPrimaryType(companyDaoFactory);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(companyDaoFactory);
        }
        new Pair(module, companyDaoFactory);

        // From here on the providers also fetch API clients such as ChartApi. No API type is
        // defined in this module, so another module loaded into the same Koin application has to
        // supply them, or the first lookup of the repository throws.
        SingleInstanceFactory chartRepositoryFactory = new SingleInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ChartRepository.class), null, ChartRepositoryProvider.INSTANCE, Kind.Singleton, CollectionsKt.emptyList()));
        module.indexPrimaryType(chartRepositoryFactory);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(chartRepositoryFactory);
        }
        new Pair(module, chartRepositoryFactory);

        // BafinRepository needs SettingsManager, which is registered further down. That works
        // because dependencies are looked up only when the provider runs, not during registration.
        SingleInstanceFactory bafinRepositoryFactory = new SingleInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(BafinRepository.class), null, BafinRepositoryProvider.INSTANCE, Kind.Singleton, CollectionsKt.emptyList()));
        module.indexPrimaryType(bafinRepositoryFactory);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(bafinRepositoryFactory);
        }
        new Pair(module, bafinRepositoryFactory);

        // NewsRepository pairs a news API client with NewsDao.
        SingleInstanceFactory newsRepositoryFactory = new SingleInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(NewsRepository.class), null, GNewsRepositoryProvider.INSTANCE, Kind.Singleton, CollectionsKt.emptyList()));
        module.indexPrimaryType(newsRepositoryFactory);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(newsRepositoryFactory);
        }
        new Pair(module, newsRepositoryFactory);

        // StockInfoRepository pairs a remote API client with StockProfileDao.
        SingleInstanceFactory stockInfoRepositoryFactory = new SingleInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(StockInfoRepository.class), null, YahooProxyRepositoryProvider.INSTANCE, Kind.Singleton, CollectionsKt.emptyList()));
        module.indexPrimaryType(stockInfoRepositoryFactory);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(stockInfoRepositoryFactory);
        }
        new Pair(module, stockInfoRepositoryFactory);

        // EdgarRepository is also a dependency of FavoritesRepo, so whichever of the two is
        // requested first causes this one to be built.
        SingleInstanceFactory edgarRepositoryFactory = new SingleInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(EdgarRepository.class), null, EdgarRepositoryProvider.INSTANCE, Kind.Singleton, CollectionsKt.emptyList()));
        module.indexPrimaryType(edgarRepositoryFactory);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(edgarRepositoryFactory);
        }
        new Pair(module, edgarRepositoryFactory);

        // SymbolSyncer depends only on SettingsManager and SymbolsApi.
        SingleInstanceFactory symbolSyncerFactory = new SingleInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(SymbolSyncer.class), null, SymbolsRepositoryProvider.INSTANCE, Kind.Singleton, CollectionsKt.emptyList()));
        module.indexPrimaryType(symbolSyncerFactory);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(symbolSyncerFactory);
        }
        new Pair(module, symbolSyncerFactory);

        // FavoritesRepo has the widest dependency set. Its first lookup also builds
        // BafinRepository, EdgarRepository, SettingsManager and the DAOs and databases behind
        // them, unless they already exist.
        SingleInstanceFactory favoritesRepoFactory = new SingleInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(FavoritesRepo.class), null, FavoritesRepositoryProvider.INSTANCE, Kind.Singleton, CollectionsKt.emptyList()));
        module.indexPrimaryType(favoritesRepoFactory);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(favoritesRepoFactory);
        }
        new Pair(module, favoritesRepoFactory);

        // The default SharedPreferences, which SettingsStoreProvider reads when it builds the
        // settings manager.
        SingleInstanceFactory sharedPreferencesFactory = new SingleInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, SharedPreferencesProvider.INSTANCE, Kind.Singleton, CollectionsKt.emptyList()));
        module.indexPrimaryType(sharedPreferencesFactory);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(sharedPreferencesFactory);
        }
        new Pair(module, sharedPreferencesFactory);

        // SettingsManager is bound to SettingsStoreProvider, which also needs a Gson registered
        // under a name, so that named Gson must be defined in a loaded module too.
        SingleInstanceFactory settingsManagerFactory = new SingleInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(SettingsManager.class), null, SettingsStoreProvider.INSTANCE, Kind.Singleton, CollectionsKt.emptyList()));
        module.indexPrimaryType(settingsManagerFactory);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(settingsManagerFactory);
        }
        new Pair(module, settingsManagerFactory);

        // WorldTradingRepository sits in the UI package but is registered as a singleton like the
        // data repositories.
        SingleInstanceFactory worldTradingRepositoryFactory = new SingleInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(WorldTradingRepository.class), null, WorldTradingRepositoryProvider.INSTANCE, Kind.Singleton, CollectionsKt.emptyList()));
        module.indexPrimaryType(worldTradingRepositoryFactory);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(worldTradingRepositoryFactory);
        }
        new Pair(module, worldTradingRepositoryFactory);
    }

    @Override
    public Object invoke(Object obj) {
        // Koin passes the module as an untyped Object; the cast assumes the caller is the module
        // builder, which passes a Module.
        defineDependencies((Module) obj);
        // Returning Unit fills Function1's Object result, as a Kotlin lambda without a value does.
        return Unit.INSTANCE;
    }
}

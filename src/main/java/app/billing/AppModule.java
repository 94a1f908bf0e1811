/*
 * Builds one Koin module that tells the dependency container how to construct the app's UI
 * helpers, view models and a few repositories. The static field runs the registration function
 * once, during class initialisation, and getModule hands out that same Module to whatever starts
 * Koin. defineModules wraps each nested definition lambda in a BeanDefinition, then in a cached
 * single-instance factory or an uncached per-call factory, and indexes it by type in the root
 * scope. Nothing is built at registration time. Each nested lambda runs later on lookup: it pulls
 * collaborators from the Scope, reads call-site arguments from the ParametersHolder by position,
 * and calls the constructor.
 */
package app.billing;

import android.content.Context;

import app.chart.ChartWithTabsViewModel;
import app.chart.DetailViewModel;
import app.chart.FilingNotesViewModel;
import app.chart.StockInfoViewModel;
import app.chart.TradeInfoViewModel;

import app.dashboard.DashboardViewModel;

import app.data.BafinRepository;
import app.data.ChartRepository;
import app.data.EdgarRepository;
import app.data.FavoritesRepo;
import app.data.NewsRepository;
import app.data.RichPreviewDao;
import app.data.RichPreviewRepo;
import app.data.StockInfoRepository;

import app.favorites.FavoriteVolumeViewModel;
import app.favorites.FavoritesSearchViewModel;

import favorites.FavoritesViewModel;

import app.filter.FilterViewModel;
import app.filter.InstrumentListViewModel;
import app.filter.LoadHistoryViewModel;

import app.navigation.FavoritesManager;
import app.navigation.NavigationHandler;

import app.stockdata.FavoritesEntry;
import app.stockdata.TradeItemWrapper;

import app.tooltip.TooltipManager;

import app.ui.ColorPalette;
import app.ui.ResourceHelper;
import app.ui.TextFormatter;

import common.AdRequestFactory;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import okhttp3.OkHttpClient;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;
import org.koin.core.scope.Scope;
import org.koin.dsl.ModuleDSLKt;

import settings.SettingsManager;

/**
 * Its only state is the prebuilt module. Class initialisation runs every registration below, but
 * it creates none of the registered objects.
 */
public final class AppModule {
    /**
     * The false argument is Koin's createdAtStart flag, so definitions here default to lazy
     * creation. The registration lambda runs right here, so the module is fully populated before
     * getModule can return it.
     */
    private static final Module module = ModuleDSLKt.module(false, AppModuleDefinitions.instance);

    /**
     * Returns the same Module instance on every call. The module is never rebuilt, so
     * registrations cannot change after class initialisation.
     */
    public static final Module getModule() {
        return module;
    }

    /**
     * A function object of arity one that receives the Module being filled. Lambda supplies the
     * arity, and Function1 is the type ModuleDSLKt.module calls. It holds no fields.
     */
    static final class AppModuleDefinitions extends Lambda implements Function1 {
        /**
         * A single shared instance serves every call, since the object carries no state.
         */
        public static final AppModuleDefinitions instance = new AppModuleDefinitions();

        AppModuleDefinitions() {
            // Arity 1 matches the single Module argument taken by invoke(Object) below.
            super(1);
        }

        /**
         * Every definition follows the same recipe. Build a BeanDefinition from the root-scope
         * qualifier, the target class, a null named qualifier, the creating lambda, a kind and an
         * empty secondary-type list. Wrap it in a factory matching that kind, then index it.
         * Because every entry is unqualified and in the root scope, each class can be requested by
         * its exact type alone. Order here only affects registration order; dependencies are
         * resolved later, when an instance is requested.
         */
        public final void defineModules(Module module) {
            // Throws if called with null. The string in the message is the receiver name of the
            // module-building lambda, not a real parameter name.
            Intrinsics.checkNotNullParameter(module, "$this$module");
            // Each block is an inlined Koin single/factory registration in the root scope.
            HttpServiceDefinition richPreviewRepoDefinition = HttpServiceDefinition.instance;
            // The same companion supplies the root qualifier for every definition below, so all of
            // them live in the root scope rather than a custom scope.
            ScopeRegistry.Companion scopeRegistry = ScopeRegistry.Companion;
            Qualifier richPreviewRepoQualifier = scopeRegistry.getRootScopeQualifier();
            // Singleton kind means Koin creates the instance on first request and reuses it for
            // the life of the container. This same value is reused for the later singleton
            // entries.
            Kind singleton = Kind.Singleton;
            // Having no secondary types means lookups must name RichPreviewRepo exactly; asking
            // for a supertype or interface will not find this entry.
            List richPreviewRepoSecondaryTypes = CollectionsKt.emptyList();
            // The null third argument means no named qualifier, so a plain scope.get by class
            // reaches this definition.
            BeanDefinition richPreviewRepoBean = new BeanDefinition<>(richPreviewRepoQualifier, Reflection.getOrCreateKotlinClass(RichPreviewRepo.class), null, richPreviewRepoDefinition, singleton, richPreviewRepoSecondaryTypes);
            // SingleInstanceFactory keeps the first created value and returns it on later
            // requests, so the lambda runs at most once per container.
            SingleInstanceFactory richPreviewRepoFactory = new SingleInstanceFactory<>(richPreviewRepoBean);
            // Indexing maps the class plus the root qualifier to this factory. Without this step,
            // a lookup of RichPreviewRepo would find no definition.
            module.indexPrimaryType(richPreviewRepoFactory);
            // The module was built with createdAtStart false, so this branch is skipped here. If
            // the flag were true, the singleton would be created when Koin starts instead of on
            // first use.
            if (module.get_createdAtStart()) {
                module.prepareForCreationAtStart(richPreviewRepoFactory);
            }
            new Pair<>(module, richPreviewRepoFactory);

            // TextFormatter is a singleton built from the application Context, so one formatter is
            // shared by every caller.
            SessionDefinition textFormatterDefinition = SessionDefinition.instance;
            Qualifier textFormatterQualifier = scopeRegistry.getRootScopeQualifier();
            List textFormatterSecondaryTypes = CollectionsKt.emptyList();
            BeanDefinition textFormatterBean = new BeanDefinition<>(textFormatterQualifier, Reflection.getOrCreateKotlinClass(TextFormatter.class), null, textFormatterDefinition, singleton, textFormatterSecondaryTypes);
            SingleInstanceFactory textFormatterFactory = new SingleInstanceFactory<>(textFormatterBean);
            module.indexPrimaryType(textFormatterFactory);
            if (module.get_createdAtStart()) {
                module.prepareForCreationAtStart(textFormatterFactory);
            }
            new Pair<>(module, textFormatterFactory);

            // ColorPalette is the only non-view-model factory entry. Its Context comes from the
            // caller, not from Koin.
            ContextFactoryDefinition colorPaletteDefinition = ContextFactoryDefinition.instance;
            Qualifier colorPaletteQualifier = scopeRegistry.getRootScopeQualifier();
            // Factory kind means the lambda runs on every request and nothing is kept. This same
            // value is reused for all the view-model entries below.
            Kind factoryKind = Kind.Factory;
            List colorPaletteSecondaryTypes = CollectionsKt.emptyList();
            BeanDefinition colorPaletteBean = new BeanDefinition<>(colorPaletteQualifier, Reflection.getOrCreateKotlinClass(ColorPalette.class), null, colorPaletteDefinition, factoryKind, colorPaletteSecondaryTypes);
            // FactoryInstanceFactory has no cache. Factory definitions are not prepared for eager
            // creation, which is why no createdAtStart check follows.
            FactoryInstanceFactory colorPaletteFactory = new FactoryInstanceFactory<>(colorPaletteBean);
            module.indexPrimaryType(colorPaletteFactory);
            new Pair<>(module, colorPaletteFactory);

            // Registered under FavoritesManager, but CacheDefinition builds a NavigationHandler.
            // Callers asking for FavoritesManager get that subtype as a shared singleton. A lookup
            // by NavigationHandler finds nothing here, because no secondary types are listed.
            CacheDefinition favoritesManagerDefinition = CacheDefinition.instance;
            Qualifier favoritesManagerQualifier = scopeRegistry.getRootScopeQualifier();
            List favoritesManagerSecondaryTypes = CollectionsKt.emptyList();
            BeanDefinition favoritesManagerBean = new BeanDefinition<>(favoritesManagerQualifier, Reflection.getOrCreateKotlinClass(FavoritesManager.class), null, favoritesManagerDefinition, singleton, favoritesManagerSecondaryTypes);
            SingleInstanceFactory favoritesManagerFactory = new SingleInstanceFactory<>(favoritesManagerBean);
            module.indexPrimaryType(favoritesManagerFactory);
            if (module.get_createdAtStart()) {
                module.prepareForCreationAtStart(favoritesManagerFactory);
            }
            new Pair<>(module, favoritesManagerFactory);

            // The view-model entries from here through FavoriteVolumeViewModel all use the factory
            // kind. Each lookup builds a fresh view model, and any reuse must happen outside Koin.
            ScoreViewModelDefinition instrumentListDefinition = ScoreViewModelDefinition.instance;
            Qualifier instrumentListQualifier = scopeRegistry.getRootScopeQualifier();
            List instrumentListSecondaryTypes = CollectionsKt.emptyList();
            BeanDefinition instrumentListBean = new BeanDefinition<>(instrumentListQualifier, Reflection.getOrCreateKotlinClass(InstrumentListViewModel.class), null, instrumentListDefinition, factoryKind, instrumentListSecondaryTypes);
            FactoryInstanceFactory instrumentListFactory = new FactoryInstanceFactory<>(instrumentListBean);
            module.indexPrimaryType(instrumentListFactory);
            new Pair<>(module, instrumentListFactory);

            // FilterViewModel requires one String from the caller in addition to three resolved
            // dependencies.
            NamedViewModelDefinition filterDefinition = NamedViewModelDefinition.instance;
            Qualifier filterQualifier = scopeRegistry.getRootScopeQualifier();
            List filterSecondaryTypes = CollectionsKt.emptyList();
            BeanDefinition filterBean = new BeanDefinition<>(filterQualifier, Reflection.getOrCreateKotlinClass(FilterViewModel.class), null, filterDefinition, factoryKind, filterSecondaryTypes);
            FactoryInstanceFactory filterFactory = new FactoryInstanceFactory<>(filterBean);
            module.indexPrimaryType(filterFactory);
            new Pair<>(module, filterFactory);

            // DetailViewModel requires a TradeItemWrapper from the caller and resolves seven
            // dependencies when it is created.
            ResultViewModelDefinition detailDefinition = ResultViewModelDefinition.instance;
            Qualifier detailQualifier = scopeRegistry.getRootScopeQualifier();
            List detailSecondaryTypes = CollectionsKt.emptyList();
            BeanDefinition detailBean = new BeanDefinition<>(detailQualifier, Reflection.getOrCreateKotlinClass(DetailViewModel.class), null, detailDefinition, factoryKind, detailSecondaryTypes);
            FactoryInstanceFactory detailFactory = new FactoryInstanceFactory<>(detailBean);
            module.indexPrimaryType(detailFactory);
            new Pair<>(module, detailFactory);

            // ChartWithTabsViewModel expects exactly four String parameters from the caller, read
            // by position.
            FourStringViewModelDefinition chartWithTabsDefinition = FourStringViewModelDefinition.instance;
            Qualifier chartWithTabsQualifier = scopeRegistry.getRootScopeQualifier();
            List chartWithTabsSecondaryTypes = CollectionsKt.emptyList();
            BeanDefinition chartWithTabsBean = new BeanDefinition<>(chartWithTabsQualifier, Reflection.getOrCreateKotlinClass(ChartWithTabsViewModel.class), null, chartWithTabsDefinition, factoryKind, chartWithTabsSecondaryTypes);
            FactoryInstanceFactory chartWithTabsFactory = new FactoryInstanceFactory<>(chartWithTabsBean);
            module.indexPrimaryType(chartWithTabsFactory);
            new Pair<>(module, chartWithTabsFactory);

            // StockInfoViewModel expects one String parameter and a StockInfoRepository.
            NamedStringViewModelDefinition stockInfoDefinition = NamedStringViewModelDefinition.instance;
            Qualifier stockInfoQualifier = scopeRegistry.getRootScopeQualifier();
            List stockInfoSecondaryTypes = CollectionsKt.emptyList();
            BeanDefinition stockInfoBean = new BeanDefinition<>(stockInfoQualifier, Reflection.getOrCreateKotlinClass(StockInfoViewModel.class), null, stockInfoDefinition, factoryKind, stockInfoSecondaryTypes);
            FactoryInstanceFactory stockInfoFactory = new FactoryInstanceFactory<>(stockInfoBean);
            module.indexPrimaryType(stockInfoFactory);
            new Pair<>(module, stockInfoFactory);

            // FilingNotesViewModel expects a String and a number from the caller, in that order.
            GameViewModelDefinition filingNotesDefinition = GameViewModelDefinition.instance;
            Qualifier filingNotesQualifier = scopeRegistry.getRootScopeQualifier();
            List filingNotesSecondaryTypes = CollectionsKt.emptyList();
            BeanDefinition filingNotesBean = new BeanDefinition<>(filingNotesQualifier, Reflection.getOrCreateKotlinClass(FilingNotesViewModel.class), null, filingNotesDefinition, factoryKind, filingNotesSecondaryTypes);
            FactoryInstanceFactory filingNotesFactory = new FactoryInstanceFactory<>(filingNotesBean);
            module.indexPrimaryType(filingNotesFactory);
            new Pair<>(module, filingNotesFactory);

            // TradeInfoViewModel expects a single numeric parameter from the caller.
            LongParamViewModelDefinition tradeInfoDefinition = LongParamViewModelDefinition.instance;
            Qualifier tradeInfoQualifier = scopeRegistry.getRootScopeQualifier();
            List tradeInfoSecondaryTypes = CollectionsKt.emptyList();
            BeanDefinition tradeInfoBean = new BeanDefinition<>(tradeInfoQualifier, Reflection.getOrCreateKotlinClass(TradeInfoViewModel.class), null, tradeInfoDefinition, factoryKind, tradeInfoSecondaryTypes);
            FactoryInstanceFactory tradeInfoFactory = new FactoryInstanceFactory<>(tradeInfoBean);
            module.indexPrimaryType(tradeInfoFactory);
            new Pair<>(module, tradeInfoFactory);

            // DashboardViewModel takes no caller parameters; anything passed is ignored.
            TripleDependencyViewModelDefinition dashboardDefinition = TripleDependencyViewModelDefinition.instance;
            Qualifier dashboardQualifier = scopeRegistry.getRootScopeQualifier();
            List dashboardSecondaryTypes = CollectionsKt.emptyList();
            BeanDefinition dashboardBean = new BeanDefinition<>(dashboardQualifier, Reflection.getOrCreateKotlinClass(DashboardViewModel.class), null, dashboardDefinition, factoryKind, dashboardSecondaryTypes);
            FactoryInstanceFactory dashboardFactory = new FactoryInstanceFactory<>(dashboardBean);
            module.indexPrimaryType(dashboardFactory);
            new Pair<>(module, dashboardFactory);

            // LoadHistoryViewModel needs only EdgarRepository and ignores caller parameters.
            ProfileViewModelDefinition loadHistoryDefinition = ProfileViewModelDefinition.instance;
            Qualifier loadHistoryQualifier = scopeRegistry.getRootScopeQualifier();
            List loadHistorySecondaryTypes = CollectionsKt.emptyList();
            BeanDefinition loadHistoryBean = new BeanDefinition<>(loadHistoryQualifier, Reflection.getOrCreateKotlinClass(LoadHistoryViewModel.class), null, loadHistoryDefinition, factoryKind, loadHistorySecondaryTypes);
            FactoryInstanceFactory loadHistoryFactory = new FactoryInstanceFactory<>(loadHistoryBean);
            module.indexPrimaryType(loadHistoryFactory);
            new Pair<>(module, loadHistoryFactory);

            // The FavoritesViewModel class comes from the top-level favorites package, not from
            // app.favorites like the two entries after it.
            TwoDependencyViewModelDefinition favoritesDefinition = TwoDependencyViewModelDefinition.instance;
            Qualifier favoritesQualifier = scopeRegistry.getRootScopeQualifier();
            List favoritesSecondaryTypes = CollectionsKt.emptyList();
            BeanDefinition favoritesBean = new BeanDefinition<>(favoritesQualifier, Reflection.getOrCreateKotlinClass(FavoritesViewModel.class), null, favoritesDefinition, factoryKind, favoritesSecondaryTypes);
            FactoryInstanceFactory favoritesFactory = new FactoryInstanceFactory<>(favoritesBean);
            module.indexPrimaryType(favoritesFactory);
            new Pair<>(module, favoritesFactory);

            // FavoritesSearchViewModel needs only FavoritesRepo.
            SingleDependencyViewModelDefinition favoritesSearchDefinition = SingleDependencyViewModelDefinition.instance;
            Qualifier favoritesSearchQualifier = scopeRegistry.getRootScopeQualifier();
            List favoritesSearchSecondaryTypes = CollectionsKt.emptyList();
            BeanDefinition favoritesSearchBean = new BeanDefinition<>(favoritesSearchQualifier, Reflection.getOrCreateKotlinClass(FavoritesSearchViewModel.class), null, favoritesSearchDefinition, factoryKind, favoritesSearchSecondaryTypes);
            FactoryInstanceFactory favoritesSearchFactory = new FactoryInstanceFactory<>(favoritesSearchBean);
            module.indexPrimaryType(favoritesSearchFactory);
            new Pair<>(module, favoritesSearchFactory);

            // FavoriteVolumeViewModel expects a FavoritesEntry from the caller.
            StringParamViewModelDefinition favoriteVolumeDefinition = StringParamViewModelDefinition.instance;
            Qualifier favoriteVolumeQualifier = scopeRegistry.getRootScopeQualifier();
            List favoriteVolumeSecondaryTypes = CollectionsKt.emptyList();
            BeanDefinition favoriteVolumeBean = new BeanDefinition<>(favoriteVolumeQualifier, Reflection.getOrCreateKotlinClass(FavoriteVolumeViewModel.class), null, favoriteVolumeDefinition, factoryKind, favoriteVolumeSecondaryTypes);
            FactoryInstanceFactory favoriteVolumeFactory = new FactoryInstanceFactory<>(favoriteVolumeBean);
            module.indexPrimaryType(favoriteVolumeFactory);
            new Pair<>(module, favoriteVolumeFactory);

            // TooltipManager goes back to the singleton kind, so it is created once and shared.
            RepositoryDefinition tooltipDefinition = RepositoryDefinition.instance;
            Qualifier tooltipQualifier = scopeRegistry.getRootScopeQualifier();
            List tooltipSecondaryTypes = CollectionsKt.emptyList();
            BeanDefinition tooltipBean = new BeanDefinition<>(tooltipQualifier, Reflection.getOrCreateKotlinClass(TooltipManager.class), null, tooltipDefinition, singleton, tooltipSecondaryTypes);
            SingleInstanceFactory tooltipFactory = new SingleInstanceFactory<>(tooltipBean);
            module.indexPrimaryType(tooltipFactory);
            if (module.get_createdAtStart()) {
                module.prepareForCreationAtStart(tooltipFactory);
            }
            new Pair<>(module, tooltipFactory);

            // ResourceHelper is a singleton tied to the application Context supplied when Koin was
            // started.
            StorageDefinition resourceHelperDefinition = StorageDefinition.instance;
            Qualifier resourceHelperQualifier = scopeRegistry.getRootScopeQualifier();
            List resourceHelperSecondaryTypes = CollectionsKt.emptyList();
            BeanDefinition resourceHelperBean = new BeanDefinition<>(resourceHelperQualifier, Reflection.getOrCreateKotlinClass(ResourceHelper.class), null, resourceHelperDefinition, singleton, resourceHelperSecondaryTypes);
            SingleInstanceFactory resourceHelperFactory = new SingleInstanceFactory<>(resourceHelperBean);
            module.indexPrimaryType(resourceHelperFactory);
            if (module.get_createdAtStart()) {
                module.prepareForCreationAtStart(resourceHelperFactory);
            }
            new Pair<>(module, resourceHelperFactory);

            // MainActivity builds its banner ad requests through this factory.
            SingleInstanceFactory adRequestFactory = new SingleInstanceFactory<>(new BeanDefinition<>(scopeRegistry.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(AdRequestFactory.class), null, (Function2<Scope, ParametersHolder, AdRequestFactory>) (scope, params) -> new AdRequestFactory(), singleton, CollectionsKt.emptyList()));
            // The inline lambda ignores both scope and parameters, so AdRequestFactory has no
            // injected dependencies and is created once, on first request.
            module.indexPrimaryType(adRequestFactory);
            if (module.get_createdAtStart()) {
                module.prepareForCreationAtStart(adRequestFactory);
            }
        }

        @Override
        public Object invoke(Object p1) {
            // Untyped Function1 entry point used by the module DSL. The cast throws
            // ClassCastException for anything other than a Module.
            defineModules((Module) p1);
            // Unit is returned because the lambda's Kotlin type is (Module) -> Unit.
            return Unit.INSTANCE;
        }

        /**
         * Builds a FilingNotesViewModel from EdgarRepository plus two caller parameters. For
         * example, parameters ("ABC", 5000L) give symbol "ABC" and sinceMillis 5000. An Integer 5
         * in the second slot also works, because it is read through Number and widened to 5L.
         */
        static final class GameViewModelDefinition extends Lambda<FilingNotesViewModel> implements Function2<Scope, ParametersHolder, FilingNotesViewModel> {
            public static final GameViewModelDefinition instance = new GameViewModelDefinition();

            GameViewModelDefinition() {
                // Arity 2 covers the Scope receiver and the ParametersHolder.
                super(2);
            }

            @Override
            public final FilingNotesViewModel invoke(Scope scope, ParametersHolder params) {
                Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
                Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
                // elementAt throws if the holder has no value at index 0. The value comes back
                // unchecked, so a non-String only fails at the String cast in the constructor
                // call.
                Object symbol = params.elementAt(0, Reflection.getOrCreateKotlinClass(String.class));
                int i = 1;
                // Reading through Number accepts any boxed numeric type. A null at index 1 would
                // fail on longValue.
                long sinceMillis = ((Number) params.elementAt(i, Reflection.getOrCreateKotlinClass(Long.class))).longValue();
                // EdgarRepository is looked up with no qualifier and no parameters. The lookup
                // fails at this point unless some loaded module defines it, since this module does
                // not.
                return new FilingNotesViewModel(scope.get(Reflection.getOrCreateKotlinClass(EdgarRepository.class), null, null), (String) symbol, sinceMillis);
            }
        }

        /**
         * Builds a TradeInfoViewModel from BafinRepository and one numeric caller parameter. For
         * example, passing Integer 42 yields contestId 42L, while passing nothing makes elementAt
         * throw.
         */
        static final class LongParamViewModelDefinition extends Lambda<TradeInfoViewModel> implements Function2<Scope, ParametersHolder, TradeInfoViewModel> {
            public static final LongParamViewModelDefinition instance = new LongParamViewModelDefinition();

            LongParamViewModelDefinition() {
                super(2);
            }

            @Override
            public final TradeInfoViewModel invoke(Scope scope, ParametersHolder params) {
                Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
                Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
                // Index 0 is the only parameter read. Any extra values in the holder are ignored.
                Object element = params.elementAt(0, Reflection.getOrCreateKotlinClass(Long.class));
                long contestId = ((Number) element).longValue();
                return new TradeInfoViewModel(scope.get(Reflection.getOrCreateKotlinClass(BafinRepository.class), null, null), contestId);
            }
        }

        /**
         * Ignores caller parameters. Resolves SettingsManager, BafinRepository and EdgarRepository
         * in that order, matching the constructor's argument order.
         */
        static final class TripleDependencyViewModelDefinition extends Lambda<DashboardViewModel> implements Function2<Scope, ParametersHolder, DashboardViewModel> {
            public static final TripleDependencyViewModelDefinition instance = new TripleDependencyViewModelDefinition();

            TripleDependencyViewModelDefinition() {
                super(2);
            }

            @Override
            public final DashboardViewModel invoke(Scope scope, ParametersHolder it) {
                Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
                Intrinsics.checkNotNullParameter(it, "it");
                // Java evaluates the arguments left to right. If a later lookup fails, any
                // singleton created by an earlier lookup stays cached in the container.
                return new DashboardViewModel(scope.get(Reflection.getOrCreateKotlinClass(SettingsManager.class), null, null), scope.get(Reflection.getOrCreateKotlinClass(BafinRepository.class), null, null), scope.get(Reflection.getOrCreateKotlinClass(EdgarRepository.class), null, null));
            }
        }

        /**
         * Builds a LoadHistoryViewModel around EdgarRepository alone. The parameter holder is
         * checked for null but never read.
         */
        static final class ProfileViewModelDefinition extends Lambda<LoadHistoryViewModel> implements Function2<Scope, ParametersHolder, LoadHistoryViewModel> {
            public static final ProfileViewModelDefinition instance = new ProfileViewModelDefinition();

            ProfileViewModelDefinition() {
                super(2);
            }

            @Override
            public final LoadHistoryViewModel invoke(Scope scope, ParametersHolder it) {
                Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
                Intrinsics.checkNotNullParameter(it, "it");
                return new LoadHistoryViewModel(scope.get(Reflection.getOrCreateKotlinClass(EdgarRepository.class), null, null));
            }
        }

        /**
         * Builds the favorites-package FavoritesViewModel from SettingsManager and FavoritesRepo,
         * in that order. Caller parameters are ignored.
         */
        static final class TwoDependencyViewModelDefinition extends Lambda<FavoritesViewModel> implements Function2<Scope, ParametersHolder, FavoritesViewModel> {
            public static final TwoDependencyViewModelDefinition instance = new TwoDependencyViewModelDefinition();

            TwoDependencyViewModelDefinition() {
                super(2);
            }

            @Override
            public final FavoritesViewModel invoke(Scope scope, ParametersHolder it) {
                Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
                Intrinsics.checkNotNullParameter(it, "it");
                return new FavoritesViewModel(scope.get(Reflection.getOrCreateKotlinClass(SettingsManager.class), null, null), scope.get(Reflection.getOrCreateKotlinClass(FavoritesRepo.class), null, null));
            }
        }

        /**
         * Builds FavoritesSearchViewModel from FavoritesRepo only. Because the entry is a factory,
         * every search screen gets its own instance.
         */
        static final class SingleDependencyViewModelDefinition extends Lambda<FavoritesSearchViewModel> implements Function2<Scope, ParametersHolder, FavoritesSearchViewModel> {
            public static final SingleDependencyViewModelDefinition instance = new SingleDependencyViewModelDefinition();

            SingleDependencyViewModelDefinition() {
                super(2);
            }

            @Override
            public final FavoritesSearchViewModel invoke(Scope scope, ParametersHolder it) {
                Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
                Intrinsics.checkNotNullParameter(it, "it");
                return new FavoritesSearchViewModel(scope.get(Reflection.getOrCreateKotlinClass(FavoritesRepo.class), null, null));
            }
        }

        /**
         * Builds FavoriteVolumeViewModel for one FavoritesEntry that the caller must pass at index
         * 0.
         */
        static final class StringParamViewModelDefinition extends Lambda<FavoriteVolumeViewModel> implements Function2<Scope, ParametersHolder, FavoriteVolumeViewModel> {
            public static final StringParamViewModelDefinition instance = new StringParamViewModelDefinition();

            StringParamViewModelDefinition() {
                super(2);
            }

            @Override
            public final FavoriteVolumeViewModel invoke(Scope scope, ParametersHolder params) {
                Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
                Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
                // A wrong type at index 0 only fails at the FavoritesEntry cast on the next line,
                // because elementAt returns the value unchecked.
                Object entry = params.elementAt(0, Reflection.getOrCreateKotlinClass(FavoritesEntry.class));
                return new FavoriteVolumeViewModel(scope.get(Reflection.getOrCreateKotlinClass(FavoritesRepo.class), null, null), (FavoritesEntry) entry);
            }
        }

        /**
         * Singleton recipe for TooltipManager. It reads SettingsManager from the scope once, when
         * the manager is first requested.
         */
        static final class RepositoryDefinition extends Lambda<TooltipManager> implements Function2<Scope, ParametersHolder, TooltipManager> {
            public static final RepositoryDefinition instance = new RepositoryDefinition();

            RepositoryDefinition() {
                super(2);
            }

            @Override
            public final TooltipManager invoke(Scope scope, ParametersHolder it) {
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(it, "it");
                // The cast only narrows the looked-up value to the constructor's parameter type.
                return new TooltipManager((SettingsManager) scope.get(Reflection.getOrCreateKotlinClass(SettingsManager.class), null, null));
            }
        }

        /**
         * Singleton recipe for ResourceHelper, built from the container's Android context.
         */
        static final class StorageDefinition extends Lambda<ResourceHelper> implements Function2<Scope, ParametersHolder, ResourceHelper> {
            public static final StorageDefinition instance = new StorageDefinition();

            StorageDefinition() {
                super(2);
            }

            @Override
            public final ResourceHelper invoke(Scope scope, ParametersHolder it) {
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(it, "it");
                // androidContext fails unless the Koin application was started with an Android
                // context. The first ResourceHelper request is therefore where a missing context
                // surfaces.
                return new ResourceHelper(ModuleExtKt.androidContext(scope));
            }
        }

        /**
         * Singleton recipe for RichPreviewRepo. OkHttpClient and RichPreviewDao must both be
         * provided by another loaded module.
         */
        static final class HttpServiceDefinition extends Lambda<RichPreviewRepo> implements Function2<Scope, ParametersHolder, RichPreviewRepo> {
            public static final HttpServiceDefinition instance = new HttpServiceDefinition();

            HttpServiceDefinition() {
                super(2);
            }

            @Override
            public final RichPreviewRepo invoke(Scope scope, ParametersHolder it) {
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(it, "it");
                // OkHttpClient is resolved first and RichPreviewDao second, matching the
                // constructor order.
                return new RichPreviewRepo(scope.get(Reflection.getOrCreateKotlinClass(OkHttpClient.class), null, null), scope.get(Reflection.getOrCreateKotlinClass(RichPreviewDao.class), null, null));
            }
        }

        /**
         * Singleton recipe for TextFormatter, built from the container's Android context.
         */
        static final class SessionDefinition extends Lambda<TextFormatter> implements Function2<Scope, ParametersHolder, TextFormatter> {
            public static final SessionDefinition instance = new SessionDefinition();

            SessionDefinition() {
                super(2);
            }

            @Override
            public final TextFormatter invoke(Scope scope, ParametersHolder it) {
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(it, "it");
                return new TextFormatter(ModuleExtKt.androidContext(scope));
            }
        }

        /**
         * Factory recipe for ColorPalette. Unlike the singletons above, the Context is supplied
         * per call, so each palette is tied to whatever context the caller passes.
         */
        static final class ContextFactoryDefinition extends Lambda<ColorPalette> implements Function2<Scope, ParametersHolder, ColorPalette> {
            public static final ContextFactoryDefinition instance = new ContextFactoryDefinition();

            ContextFactoryDefinition() {
                super(2);
            }

            @Override
            public final ColorPalette invoke(Scope scope, ParametersHolder params) {
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
                // elementAt throws if no parameter was passed. A non-Context value fails at the
                // cast below.
                Object context = params.elementAt(0, Reflection.getOrCreateKotlinClass(Context.class));
                return new ColorPalette((Context) context);
            }
        }

        /**
         * Singleton recipe that satisfies FavoritesManager lookups with a NavigationHandler.
         */
        static final class CacheDefinition extends Lambda<FavoritesManager> implements Function2<Scope, ParametersHolder, FavoritesManager> {
            public static final CacheDefinition instance = new CacheDefinition();

            CacheDefinition() {
                super(2);
            }

            @Override
            public final FavoritesManager invoke(Scope scope, ParametersHolder it) {
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(it, "it");
                // The created NavigationHandler is cached by the singleton factory, so every
                // FavoritesManager request shares it and its SettingsManager.
                return new NavigationHandler((SettingsManager) scope.get(Reflection.getOrCreateKotlinClass(SettingsManager.class), null, null));
            }
        }

        /**
         * Builds InstrumentListViewModel from SettingsManager, BafinRepository and
         * EdgarRepository, in that order. Caller parameters are ignored.
         */
        static final class ScoreViewModelDefinition extends Lambda<InstrumentListViewModel> implements Function2<Scope, ParametersHolder, InstrumentListViewModel> {
            public static final ScoreViewModelDefinition instance = new ScoreViewModelDefinition();

            ScoreViewModelDefinition() {
                super(2);
            }

            @Override
            public final InstrumentListViewModel invoke(Scope scope, ParametersHolder it) {
                Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
                Intrinsics.checkNotNullParameter(it, "it");
                return new InstrumentListViewModel(scope.get(Reflection.getOrCreateKotlinClass(SettingsManager.class), null, null), scope.get(Reflection.getOrCreateKotlinClass(BafinRepository.class), null, null), scope.get(Reflection.getOrCreateKotlinClass(EdgarRepository.class), null, null));
            }
        }

        /**
         * Builds FilterViewModel from one caller String plus three dependencies. Here the order is
         * BafinRepository, EdgarRepository, SettingsManager, which differs from the order used by
         * InstrumentListViewModel.
         */
        static final class NamedViewModelDefinition extends Lambda<FilterViewModel> implements Function2<Scope, ParametersHolder, FilterViewModel> {
            public static final NamedViewModelDefinition instance = new NamedViewModelDefinition();

            NamedViewModelDefinition() {
                super(2);
            }

            @Override
            public final FilterViewModel invoke(Scope scope, ParametersHolder params) {
                Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
                Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
                // The String parameter is appended after the resolved dependencies in the
                // constructor call.
                Object value = params.elementAt(0, Reflection.getOrCreateKotlinClass(String.class));
                return new FilterViewModel(scope.get(Reflection.getOrCreateKotlinClass(BafinRepository.class), null, null), scope.get(Reflection.getOrCreateKotlinClass(EdgarRepository.class), null, null), scope.get(Reflection.getOrCreateKotlinClass(SettingsManager.class), null, null), (String) value);
            }
        }

        /**
         * Builds DetailViewModel from a TradeItemWrapper at index 0 plus seven resolved
         * dependencies.
         */
        static final class ResultViewModelDefinition extends Lambda<DetailViewModel> implements Function2<Scope, ParametersHolder, DetailViewModel> {
            public static final ResultViewModelDefinition instance = new ResultViewModelDefinition();

            ResultViewModelDefinition() {
                super(2);
            }

            @Override
            public final DetailViewModel invoke(Scope scope, ParametersHolder params) {
                Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
                Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
                Object tradeItem = params.elementAt(0, Reflection.getOrCreateKotlinClass(TradeItemWrapper.class));
                // All seven lookups run, left to right, before the constructor. A failure part-way
                // leaves any singletons created so far cached.
                return new DetailViewModel(scope.get(Reflection.getOrCreateKotlinClass(SettingsManager.class), null, null), scope.get(Reflection.getOrCreateKotlinClass(ChartRepository.class), null, null), scope.get(Reflection.getOrCreateKotlinClass(BafinRepository.class), null, null), scope.get(Reflection.getOrCreateKotlinClass(EdgarRepository.class), null, null), scope.get(Reflection.getOrCreateKotlinClass(NewsRepository.class), null, null), scope.get(Reflection.getOrCreateKotlinClass(StockInfoRepository.class), null, null), scope.get(Reflection.getOrCreateKotlinClass(FavoritesRepo.class), null, null), (TradeItemWrapper) tradeItem);
            }
        }

        /**
         * Builds ChartWithTabsViewModel from SettingsManager, ChartRepository, BafinRepository,
         * EdgarRepository and four caller Strings.
         */
        static final class FourStringViewModelDefinition extends Lambda<ChartWithTabsViewModel> implements Function2<Scope, ParametersHolder, ChartWithTabsViewModel> {
            public static final FourStringViewModelDefinition instance = new FourStringViewModelDefinition();

            FourStringViewModelDefinition() {
                super(2);
            }

            @Override
            public final ChartWithTabsViewModel invoke(Scope scope, ParametersHolder params) {
                Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
                Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
                // Parameters are matched by position, not name. Swapping two strings at the call
                // site still compiles and runs, but sends them to the wrong constructor slots.
                // Fewer than four values makes elementAt throw at the first missing index.
                Object firstArg = params.elementAt(0, Reflection.getOrCreateKotlinClass(String.class));
                Object secondArg = params.elementAt(1, Reflection.getOrCreateKotlinClass(String.class));
                Object thirdArg = params.elementAt(2, Reflection.getOrCreateKotlinClass(String.class));
                Object fourthArg = params.elementAt(3, Reflection.getOrCreateKotlinClass(String.class));
                return new ChartWithTabsViewModel(scope.get(Reflection.getOrCreateKotlinClass(SettingsManager.class), null, null), scope.get(Reflection.getOrCreateKotlinClass(ChartRepository.class), null, null), scope.get(Reflection.getOrCreateKotlinClass(BafinRepository.class), null, null), scope.get(Reflection.getOrCreateKotlinClass(EdgarRepository.class), null, null), (String) firstArg, (String) secondArg, (String) thirdArg, (String) fourthArg);
            }
        }

        /**
         * Builds StockInfoViewModel from StockInfoRepository and one caller String at index 0.
         */
        static final class NamedStringViewModelDefinition extends Lambda<StockInfoViewModel> implements Function2<Scope, ParametersHolder, StockInfoViewModel> {
            public static final NamedStringViewModelDefinition instance = new NamedStringViewModelDefinition();

            NamedStringViewModelDefinition() {
                super(2);
            }

            @Override
            public final StockInfoViewModel invoke(Scope scope, ParametersHolder params) {
                Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
                Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
                Object symbol = params.elementAt(0, Reflection.getOrCreateKotlinClass(String.class));
                // The String cast is where a wrong parameter type fails, since elementAt itself
                // does not check the value against the class it is given.
                return new StockInfoViewModel(scope.get(Reflection.getOrCreateKotlinClass(StockInfoRepository.class), null, null), (String) symbol);
            }
        }
    }
}

/*
 * Supplies search results from two sources: BaFin trades and EDGAR filings. The search text lives
 * in currentQuery, and a deduplicated copy is paired with each source's filter model from
 * SettingsManager. switchMap turns each new pair into a fresh repository query through
 * SwitchMapFunction or BafinSwitchMapFunction. Those adapters call back into the static
 * edgarSource and bafinSource helpers, which unpack the pair, replace null parts with defaults and
 * query the repository. resetFilter edits the current country's filter model in place and
 * republishes it, which drives the same chain again.
 */
package app.filter;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.dashboard.DashboardViewModel;
import app.data.BafinRepository;
import app.data.EdgarRepository;
import settings.SettingsManager;
import app.stockdata.BafinFiltersModel;
import app.stockdata.BafinTrade;
import app.stockdata.Country;
import app.stockdata.EdgarFiltersModel;
import app.stockdata.ReporterMapping;
import app.stockdata.FilingWithData;
import app.stockdata.ReporterPosition;
import app.stockdata.StockIndex;
import app.stockdata.TradeInstrument;
import app.stockdata.TradeType;
import app.ui.DoubleTrigger;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class InstrumentListViewModel extends DashboardViewModel {
    /**
     * currentQuery with consecutive equal values dropped. Both result chains listen to this, not
     * to currentQuery directly.
     */
    private final LiveData<String> distinctQuery;
    private final LiveData<Date> lastUpdate;
    private final EdgarRepository edgarRepo;
    private final LiveData<List<FilingWithData>> edgarResults;
    private final LiveData<List<BafinTrade>> bafinResults;
    /**
     * Writable search text. Callers set it through getCurrentQuery, and hasActiveFilter reads its
     * current value.
     */
    private final MutableLiveData<String> currentQuery;

    /**
     * Maps a Country ordinal to the branch resetFilter takes: GERMANY to 1, USA to 2. Any other
     * country keeps the array default 0, so resetFilter leaves it untouched.
     */
    public static final class WhenMappings {
        public static final int[] $EnumSwitchMapping$0;

        static {
            int[] iArr = new int[Country.values().length];
            iArr[Country.GERMANY.ordinal()] = 1;
            iArr[Country.USA.ordinal()] = 2;
            $EnumSwitchMapping$0 = iArr;
        }
    }

    /**
     * Static entry point for BafinSwitchMapFunction. It only delegates, so all query building
     * stays in loadBafinTrades.
     */
    public static LiveData bafinSource(BafinRepository bafinRepository, Pair it) {
        return loadBafinTrades(bafinRepository, it);
    }

    /**
     * Static entry point for SwitchMapFunction. It needs the view model itself because
     * loadEdgarFilings reads the private edgarRepo field.
     */
    public static LiveData edgarSource(InstrumentListViewModel instrumentListViewModel, Pair it) {
        return loadEdgarFilings(instrumentListViewModel, it);
    }

    // Builds the EDGAR query from the (search text, filters) pair; missing values fall back to defaults.
    private static final LiveData loadEdgarFilings(InstrumentListViewModel instrumentListViewModel, Pair it) {
        EdgarRepository edgarRepository = instrumentListViewModel.edgarRepo;
        String str = (String) it.getFirst();
        // A null search text becomes the empty string, e.g. Pair(null, filters) queries with "".
        String query = str == null ? "" : str;
        EdgarFiltersModel filters = (EdgarFiltersModel) it.getSecond();
        // With no filter model, index, type, instrument and minimum volume all stay null and reach
        // the repository as null. Positions, by contrast, are never null.
        StockIndex index = filters != null ? filters.getIndexFilter() : null;
        List positions;
        // With no filter model or no position filter, the position list falls back to an empty list.
        if (filters == null || (positions = filters.getPositionFilter()) == null) {
            positions = CollectionsKt.emptyList();
        }
        // Argument order is query, index, type, instrument, positions, minimum volume.
        return edgarRepository.getFilings(query, index, filters != null ? filters.getTypeFilter() : null, filters != null ? filters.getInstrumentFilter() : null, positions, filters != null ? filters.getMinVolumeFilter() : null);
    }

    // Builds the BaFin query from the (search text, filters) pair; enum filters are passed by name.
    private static final LiveData loadBafinTrades(BafinRepository bafinRepository, Pair it) {
        List list2;
        List list3;
        List list4;
        float f;
        String str = (String) it.getFirst();
        // As on the EDGAR path, a null search text is queried as "".
        String query = str == null ? "" : str;
        BafinFiltersModel filters = (BafinFiltersModel) it.getSecond();
        StockIndex index = filters != null ? filters.getIndexFilter() : null;
        Iterable instruments;
        // Each enum list is mapped to its constant names, pre-sized from the source when it is a
        // collection and otherwise starting at capacity 10. A missing model or list yields an
        // empty list; e.g. instruments [X, Y] become ["X", "Y"].
        if (filters != null && (instruments = filters.getInstrumentFilters()) != null) {
            list2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(instruments, 10));
            for (TradeInstrument instrument : (Iterable<TradeInstrument>) instruments) {
                list2.add(instrument.name());
            }
        } else {
            list2 = CollectionsKt.emptyList();
        }
        Iterable types;
        if (filters != null && (types = filters.getTypeFilters()) != null) {
            list3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(types, 10));
            for (TradeType type : (Iterable<TradeType>) types) {
                list3.add(type.name());
            }
        } else {
            list3 = CollectionsKt.emptyList();
        }
        Iterable positions;
        if (filters != null && (positions = filters.getPositionFilters()) != null) {
            list4 = new ArrayList(CollectionsKt.collectionSizeOrDefault(positions, 10));
            for (ReporterPosition position : (Iterable<ReporterPosition>) positions) {
                list4.add(position.name());
            }
        } else {
            list4 = CollectionsKt.emptyList();
        }
        Float volume;
        // A missing volume filter becomes 0.0f, whereas the EDGAR path passes null. resetFilter
        // also restores the BaFin volume to 0.0f.
        if (filters != null && (volume = filters.getVolumeFilter()) != null) {
            f = volume;
        } else {
            f = 0.0f;
        }
        // Argument order is query, index, instrument names, type names, position names, volume.
        return bafinRepository.getTrades(query, index, list2, list3, list4, f);
    }

    public InstrumentListViewModel(SettingsManager settingsManager, BafinRepository bafinRepository, EdgarRepository edgarRepository) {
        super(settingsManager, bafinRepository, edgarRepository);
        this.edgarRepo = edgarRepository;
        // Starts as the empty string, so hasActiveFilter sees "" rather than null until text is
        // set.
        MutableLiveData<String> query = new MutableLiveData<>("");
        this.currentQuery = query;
        // Setting the same text twice emits only once, so an unchanged query does not re-trigger
        // anything through distinctQuery.
        LiveData<String> distinct = Transformations.distinctUntilChanged(query);
        this.distinctQuery = distinct;
        // Exposed unchanged from the EDGAR repository.
        this.lastUpdate = edgarRepository.observeLastUpdated();
        // For each new (query, EDGAR filters) pair, switchMap drops the previous repository
        // LiveData and observes the one SwitchMapFunction returns. The BaFin chain below works the
        // same way with its own filters and adapter.
        LiveData<List<FilingWithData>> edgar = Transformations.switchMap(new DoubleTrigger(distinct, settingsManager.getEdgarFilters()), new SwitchMapFunction(this));
        this.edgarResults = edgar;
        LiveData<List<BafinTrade>> bafin = Transformations.switchMap(new DoubleTrigger(distinct, settingsManager.getBafinFilters()), new BafinSwitchMapFunction(bafinRepository));
        this.bafinResults = bafin;
    }

    public final LiveData<List<BafinTrade>> getBafinResults() {
        return this.bafinResults;
    }

    public final MutableLiveData<String> getCurrentQuery() {
        return this.currentQuery;
    }

    public final LiveData<List<FilingWithData>> getEdgarResults() {
        return this.edgarResults;
    }

    public final LiveData<Date> getLastUpdate() {
        return this.lastUpdate;
    }

    /**
     * The search text counts as active unless it is null or blank. Otherwise the filter
     * model of the current country decides, and any other country returns false.
     */
    public final boolean hasActiveFilter() {
        String query = this.currentQuery.getValue();
        boolean z = false;
        // Blank text such as "  " falls through to the filter checks, while any non-blank text
        // skips straight to return true.
        if (query == null || StringsKt.isBlank(query)) {
            if (getSettingsManager().getCountry().getValue() == Country.GERMANY) {
                BafinFiltersModel bafinFilters = (BafinFiltersModel) getSettingsManager().getBafinFilters().getValue();
                if (bafinFilters != null && bafinFilters.isFiltered()) {
                    return true;
                }
            }
            // GERMANY also reaches this point when its model is null or unfiltered, and then
            // returns false here.
            if (getSettingsManager().getCountry().getValue() != Country.USA) {
                return z;
            }
            // EDGAR filters are judged by hasAnyFilter, whereas BaFin filters use isFiltered.
            EdgarFiltersModel edgarFilters = (EdgarFiltersModel) getSettingsManager().getEdgarFilters().getValue();
            if (edgarFilters == null || !edgarFilters.hasAnyFilter()) {
                return z;
            }
        }
        return true;
    }

    /**
     * Reads the repository state on every call; nothing is cached here.
     */
    public final boolean isEdgarUpdating() {
        return this.edgarRepo.isUpdating();
    }

    /**
     * Returns one filter of the current country's model to its unfiltered value and republishes
     * the model. It does nothing when the country or its model is null, or when the country is
     * neither GERMANY nor USA.
     */
    public final void resetFilter(FilterType filterType) {
        Country country = (Country) getSettingsManager().getCountry().getValue();
        if (country == null) {
            return;
        }
        int i2 = WhenMappings.$EnumSwitchMapping$0[country.ordinal()];
        if (i2 == 1) {
            BafinFiltersModel bafinFiltersModel = (BafinFiltersModel) getSettingsManager().getBafinFilters().getValue();
            if (bafinFiltersModel == null) {
                return;
            }
            // Ordinals follow FilterType order: 0 INSTRUMENT, 1 TYPE, 2 POSITION, 3 INDEX, 4
            // VOLUME. List filters reset to every enum constant, i.e. all selected; e.g.
            // resetFilter(TYPE) sets all TradeType values.
            int ordinal = filterType.ordinal();
            if (ordinal == 0) {
                bafinFiltersModel.setInstrumentFilters(ArraysKt.asList(TradeInstrument.values()));
            } else if (ordinal == 1) {
                bafinFiltersModel.setTypeFilters(ArraysKt.asList(TradeType.values()));
            } else if (ordinal == 2) {
                bafinFiltersModel.setPositionFilters(ArraysKt.asList(ReporterPosition.values()));
            } else if (ordinal == 3) {
                bafinFiltersModel.setIndexFilter(null);
            } else if (ordinal == 4) {
                bafinFiltersModel.setVolumeFilter(0.0f);
            }
            // The model was changed in place, so posting the same object is what notifies
            // observers. postValue delivers on the main thread, so this can be called from any
            // thread.
            getSettingsManager().getBafinFilters().postValue(bafinFiltersModel);
            return;
        }
        if (i2 != 2) {
            return;
        }
        EdgarFiltersModel edgarFiltersModel = (EdgarFiltersModel) getSettingsManager().getEdgarFilters().getValue();
        if (edgarFiltersModel == null) {
            return;
        }
        // For EDGAR, instrument and type reset to null rather than to a full list, while positions
        // reset to every ReporterMapping.ReporterPosition constant.
        int ordinal2 = filterType.ordinal();
        if (ordinal2 == 0) {
            edgarFiltersModel.setInstrumentFilter(null);
        } else if (ordinal2 == 1) {
            edgarFiltersModel.setTypeFilter(null);
        } else if (ordinal2 == 2) {
            edgarFiltersModel.setPositionFilter(ArraysKt.toList(ReporterMapping.ReporterPosition.values()));
        } else if (ordinal2 == 3) {
            edgarFiltersModel.setIndexFilter(null);
        } else if (ordinal2 == 4) {
            edgarFiltersModel.setMinVolumeFilter(0.0f);
        }
        // As with BaFin, re-posting the mutated object is what makes the EDGAR chain query again.
        getSettingsManager().getEdgarFilters().postValue(edgarFiltersModel);
    }
}

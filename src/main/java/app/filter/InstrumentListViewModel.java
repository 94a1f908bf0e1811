package app.filter;

import androidx.lifecycle.LiveData;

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
import stockdata.EdgarReporter;
import app.stockdata.FilingWithData;
import app.stockdata.ReporterPosition;
import app.stockdata.StockIndex;
import app.stockdata.TradeInstrument;
import app.stockdata.TradeType;
import ui.DoubleTrigger;

public final class InstrumentListViewModel extends DashboardViewModel {
    private final LiveData<String> distinctQuery;
    private final LiveData<Date> lastUpdate;
    private final EdgarRepository edgarRepo;
    private final LiveData<List<FilingWithData>> edgarResults;
    private final LiveData<List<BafinTrade>> bafinResults;
    private final androidx.lifecycle.b0_2<String> currentQuery;

    /**
     * Maps Country ordinals to switch cases: GERMANY is 1 and USA is 2. Every other country maps
     * to 0, and resetFilter ignores it.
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

    public static LiveData bafinSource(BafinRepository bafinRepository, ra.n_2 it) {
        return loadBafinTrades(bafinRepository, it);
    }

    public static LiveData edgarSource(InstrumentListViewModel instrumentListViewModel, ra.n_2 it) {
        return loadEdgarFilings(instrumentListViewModel, it);
    }

    // Builds the EDGAR query from the (search text, filters) pair; missing values fall back to defaults.
    private static final LiveData loadEdgarFilings(InstrumentListViewModel instrumentListViewModel, ra.n_2 it) {
        EdgarRepository edgarRepository = instrumentListViewModel.edgarRepo;
        String str = (String) it.c();
        // A null search text becomes "", so the repository never receives a null query.
        String query = str == null ? "" : str;
        EdgarFiltersModel filters = (EdgarFiltersModel) it.d();
        StockIndex index = filters != null ? filters.getIndexFilter() : null;
        List positions;
        // With no filter model or no position filter, the position list falls back to sa.n_2.d().
        if (filters == null || (positions = filters.getPositionFilter()) == null) {
            positions = sa.n_2.d();
        }
        // Every other filter is passed as null when there is no filter model.
        return edgarRepository.getFilings(query, index, filters != null ? filters.getTypeFilter() : null, filters != null ? filters.getInstrumentFilter() : null, positions, filters != null ? filters.getMinVolumeFilter() : null);
    }

    // Builds the BaFin query from the (search text, filters) pair; enum filters are passed by name.
    private static final LiveData loadBafinTrades(BafinRepository bafinRepository, ra.n_2 it) {
        List list2;
        List list3;
        List list4;
        float f;
        // The pair's first value is the search text and its second is the BaFin filter model.
        String str = (String) it.c();
        String query = str == null ? "" : str;
        BafinFiltersModel filters = (BafinFiltersModel) it.d();
        StockIndex index = filters != null ? filters.getIndexFilter() : null;
        Iterable instruments;
        if (filters != null && (instruments = filters.getInstrumentFilters()) != null) {
            // Enum filters are passed to the repository as their name() strings, so renaming an
            // enum constant changes the query.
            list2 = new ArrayList(sa.n_2.l(instruments, 10));
            for (TradeInstrument instrument : (Iterable<TradeInstrument>) instruments) {
                list2.add(instrument.name());
            }
        } else {
            list2 = sa.n_2.d();
        }
        Iterable types;
        if (filters != null && (types = filters.getTypeFilters()) != null) {
            list3 = new ArrayList(sa.n_2.l(types, 10));
            for (TradeType type : (Iterable<TradeType>) types) {
                list3.add(type.name());
            }
        } else {
            list3 = sa.n_2.d();
        }
        Iterable positions;
        if (filters != null && (positions = filters.getPositionFilters()) != null) {
            list4 = new ArrayList(sa.n_2.l(positions, 10));
            for (ReporterPosition position : (Iterable<ReporterPosition>) positions) {
                list4.add(position.name());
            }
        } else {
            list4 = sa.n_2.d();
        }
        Float volume;
        // A missing volume filter becomes 0.0f, which is the same value resetFilter writes.
        if (filters != null && (volume = filters.getVolumeFilter()) != null) {
            f = volume;
        } else {
            f = 0.0f;
        }
        return bafinRepository.getTrades(query, index, list2, list3, list4, f);
    }

    public InstrumentListViewModel(SettingsManager settingsManager, BafinRepository bafinRepository, EdgarRepository edgarRepository) {
        super(settingsManager, bafinRepository, edgarRepository);
        this.edgarRepo = edgarRepository;
        // The query starts as "", not null.
        androidx.lifecycle.b0_2<String> query = new androidx.lifecycle.b0_2<>("");
        this.currentQuery = query;
        // Both result sources watch this derived query rather than currentQuery directly.
        LiveData<String> distinct = androidx.lifecycle.r0_2.a(query);
        this.distinctQuery = distinct;
        this.lastUpdate = edgarRepository.getLastUpdate();
        // Each result source is rebuilt whenever either the query or its country's filter model
        // emits. The two values reach the switch-map as one pair.
        LiveData<List<FilingWithData>> edgar = androidx.lifecycle.r0_2.c(new DoubleTrigger(distinct, settingsManager.getEdgarFilters()), new SwitchMapFunction(this));
        this.edgarResults = edgar;
        LiveData<List<BafinTrade>> bafin = androidx.lifecycle.r0_2.c(new DoubleTrigger(distinct, settingsManager.getBafinFilters()), new BafinSwitchMapFunction(bafinRepository));
        this.bafinResults = bafin;
    }

    public final LiveData<List<BafinTrade>> getBafinResults() {
        return this.bafinResults;
    }

    public final androidx.lifecycle.b0_2<String> getCurrentQuery() {
        return this.currentQuery;
    }

    public final LiveData<List<FilingWithData>> getEdgarResults() {
        return this.edgarResults;
    }

    public final LiveData<Date> getLastUpdate() {
        return this.lastUpdate;
    }

    /**
     * The search text counts as active unless it is null or passes lb.k_2.h. Otherwise the filter
     * model of the current country decides, and any other country returns false.
     */
    public final boolean hasActiveFilter() {
        String query = this.currentQuery.e();
        boolean z = false;
        if (query == null || lb.k_2.h(query)) {
            if (getSettingsManager().getCountry().e() == Country.GERMANY) {
                BafinFiltersModel bafinFilters = (BafinFiltersModel) getSettingsManager().getBafinFilters().e();
                if (bafinFilters != null && bafinFilters.isFiltered()) {
                    return true;
                }
            }
            // The GERMANY case drops through to this check and returns false here, because its
            // country is not USA.
            if (getSettingsManager().getCountry().e() != Country.USA) {
                return z;
            }
            EdgarFiltersModel edgarFilters = (EdgarFiltersModel) getSettingsManager().getEdgarFilters().e();
            if (edgarFilters == null || !edgarFilters.hasAnyFilter()) {
                return z;
            }
        }
        return true;
    }

    public final boolean isEdgarUpdating() {
        return this.edgarRepo.isUpdating();
    }

    /**
     * Does nothing when the country or its filter model is null.
     */
    public final void resetFilter(FilterType filterType) {
        Country country = (Country) getSettingsManager().getCountry().e();
        if (country == null) {
            return;
        }
        int i2 = WhenMappings.$EnumSwitchMapping$0[country.ordinal()];
        if (i2 == 1) {
            BafinFiltersModel bafinFiltersModel = (BafinFiltersModel) getSettingsManager().getBafinFilters().e();
            if (bafinFiltersModel == null) {
                return;
            }
            // The branch is chosen by FilterType ordinal (INSTRUMENT 0 to VOLUME 4), so reordering
            // FilterType changes which filter gets reset.
            int ordinal = filterType.ordinal();
            if (ordinal == 0) {
                // BaFin list filters are reset to every enum value, while EDGAR instrument and
                // type filters are reset to null.
                bafinFiltersModel.setInstrumentFilters(sa.f_2.b(TradeInstrument.values()));
            } else if (ordinal == 1) {
                bafinFiltersModel.setTypeFilters(sa.f_2.b(TradeType.values()));
            } else if (ordinal == 2) {
                bafinFiltersModel.setPositionFilters(sa.f_2.b(ReporterPosition.values()));
            } else if (ordinal == 3) {
                bafinFiltersModel.setIndexFilter(null);
            } else if (ordinal == 4) {
                bafinFiltersModel.setVolumeFilter(0.0f);
            }
            // The edited model is posted back so that observers, including the BaFin result
            // source, pick up the reset.
            getSettingsManager().getBafinFilters().o(bafinFiltersModel);
            return;
        }
        if (i2 != 2) {
            return;
        }
        EdgarFiltersModel edgarFiltersModel = (EdgarFiltersModel) getSettingsManager().getEdgarFilters().e();
        if (edgarFiltersModel == null) {
            return;
        }
        int ordinal2 = filterType.ordinal();
        if (ordinal2 == 0) {
            edgarFiltersModel.setInstrumentFilter(null);
        } else if (ordinal2 == 1) {
            edgarFiltersModel.setTypeFilter(null);
        } else if (ordinal2 == 2) {
            edgarFiltersModel.setPositionFilter(sa.f_2.u(EdgarReporter.Position.values()));
        } else if (ordinal2 == 3) {
            edgarFiltersModel.setIndexFilter(null);
        } else if (ordinal2 == 4) {
            edgarFiltersModel.setMinVolumeFilter(0.0f);
        }
        // Posts the EDGAR model back so that the EDGAR result source queries again.
        getSettingsManager().getEdgarFilters().o(edgarFiltersModel);
    }
}

package app.filter;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import kotlin.Pair;

import app.data.BafinRepository;

/**
 * Switch-map step that turns a (query, filters) pair into a BaFin trades source from the captured
 * repository.
 */
public final class BafinSwitchMapFunction implements Function<Pair, LiveData> {
    public final BafinRepository repository;

    public BafinSwitchMapFunction(BafinRepository bafinRepository) {
        this.repository = bafinRepository;
    }

    @Override
    public final LiveData apply(Pair obj) {
        return InstrumentListViewModel.bafinSource(this.repository, obj);
    }
}

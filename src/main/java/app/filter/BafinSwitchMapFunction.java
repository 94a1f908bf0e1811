/*
 * Adapts the BaFin query step for Transformations.switchMap. Each (search text, filters) pair is
 * handed, with the stored repository, to InstrumentListViewModel.bafinSource, and the LiveData it
 * returns becomes the current source.
 */
package app.filter;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import java.util.List;

import app.stockdata.BafinTrade;
import kotlin.Pair;

import app.data.BafinRepository;

public final class BafinSwitchMapFunction implements Function<Pair, LiveData<List<BafinTrade>>> {
    public final BafinRepository repository;

    public BafinSwitchMapFunction(BafinRepository bafinRepository) {
        this.repository = bafinRepository;
    }

    @Override
    public final LiveData<List<BafinTrade>> apply(Pair obj) {
        return InstrumentListViewModel.bafinSource(this.repository, obj);
    }
}

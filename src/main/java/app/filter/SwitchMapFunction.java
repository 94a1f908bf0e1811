/*
 * Adapts the EDGAR query step for Transformations.switchMap. Each (search text, filters) pair is
 * handed, with the view model, to InstrumentListViewModel.edgarSource, and the LiveData it returns
 * becomes the current source.
 */
package app.filter;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import java.util.List;

import app.stockdata.FilingWithData;
import kotlin.Pair;

public final class SwitchMapFunction implements Function<Pair, LiveData<List<FilingWithData>>> {
    public final InstrumentListViewModel viewModel;

    public SwitchMapFunction(InstrumentListViewModel instrumentListViewModel) {
        this.viewModel = instrumentListViewModel;
    }

    @Override
    public final LiveData<List<FilingWithData>> apply(Pair obj) {
        return InstrumentListViewModel.edgarSource(this.viewModel, obj);
    }
}

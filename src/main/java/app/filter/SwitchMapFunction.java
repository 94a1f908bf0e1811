package app.filter;

/**
 * Switch-map step that turns a (query, filters) pair into an EDGAR filings source.
 */
public final class SwitchMapFunction implements p.a_2 {
    public final InstrumentListViewModel viewModel;

    public SwitchMapFunction(InstrumentListViewModel instrumentListViewModel) {
        this.viewModel = instrumentListViewModel;
    }

    @Override
    public final Object a( Object obj) {
        return InstrumentListViewModel.edgarSource(this.viewModel, (ra.n_2) obj);
    }
}

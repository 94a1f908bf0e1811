package app.filter;

import app.data.BafinRepository;

/**
 * Switch-map step that turns a (query, filters) pair into a BaFin trades source from the captured
 * repository.
 */
public final class BafinSwitchMapFunction implements p.a_2 {
    public final BafinRepository repository;

    public BafinSwitchMapFunction(BafinRepository bafinRepository) {
        this.repository = bafinRepository;
    }

    @Override
    public final Object a( Object obj) {
        return InstrumentListViewModel.bafinSource(this.repository, (ra.n_2) obj);
    }
}

package app.billing;

import app.data.FilingsDao;

import app.util.Lambda;
import app.util.Reflection;

import de.selnodor.traderradar.repository.EdgarDatabase;

import functions.Function2;

import parameter.ParametersHolder;

import scope.Scope;

/**
 * Hands out the FilingsDao held by the EdgarDatabase singleton; it is backed by the edgar_db file.
 */
final class EdgarDaoProvider extends Lambda<FilingsDao> implements Function2<Scope, ParametersHolder, FilingsDao> {

    final public static EdgarDaoProvider INSTANCE = new EdgarDaoProvider();

    EdgarDaoProvider() {
        super(2);
    }

    @Override
    public final FilingsDao invoke(Scope $this$single, ParametersHolder it) {
        return ((EdgarDatabase) $this$single.get(Reflection.getOrCreateKotlinClass(EdgarDatabase.class), null, null)).getEdgarDao();
    }
}

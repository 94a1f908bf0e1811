/*
 * Supplies FilingsDao by resolving the Edgar database singleton and asking it for its DAO.
 */
package app.billing;

import app.data.FilingsDao;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import de.selnodor.traderradar.repository.EdgarDatabase;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

final class EdgarDaoProvider extends Lambda<FilingsDao> implements Function2<Scope, ParametersHolder, FilingsDao> {

    final public static EdgarDaoProvider INSTANCE = new EdgarDaoProvider();

    EdgarDaoProvider() {
        super(2);
    }

    @Override
    public final FilingsDao invoke(Scope $this$single, ParametersHolder it) {
        // The first FilingsDao lookup therefore also opens edgar_db; later lookups reuse the DAO
        // Koin kept, without calling this again.
        return ((EdgarDatabase) $this$single.get(Reflection.getOrCreateKotlinClass(EdgarDatabase.class), null, null)).getEdgarDao();
    }
}

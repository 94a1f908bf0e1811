package app.data;

import app.stockdata.FileReference;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Holds comparators for EDGAR file references.
 */
public final class EdgarRepository {

    // Orders file references by name, descending.
    public static final class SummaryComparator<T> implements Comparator {
        @Override
        public final int compare(Object t, Object t1) {
            // The arguments are swapped to give descending order. Names compare as strings, not
            // numbers.
            return ComparisonsKt.compareValues(((FileReference) t1).getName(), ((FileReference) t).getName());
        }
    }

}

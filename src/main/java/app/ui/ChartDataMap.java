package app.ui;

import java.util.TreeMap;

/**
 * Chart and related-trade series keyed by date, kept in key order; Gson builds it through the
 * no-arg constructor.
 */
public class ChartDataMap<K, V> extends TreeMap<K, V> {
}

/*
 * Filter kinds. InstrumentListViewModel.resetFilter branches on these ordinals, so their order
 * matters.
 */
package app.filter;

public enum FilterType {
    INSTRUMENT,
    TYPE,
    POSITION,
    INDEX,
    VOLUME
}

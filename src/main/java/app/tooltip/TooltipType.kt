package app.tooltip

import androidx.annotation.StringRes
import de.selnodor.traderradar.R

/**
 * One-time hints. A hint with anchors is offered only on those screens; one without is offered on
 * every tab screen. Consumed hints are stored by name, so the names must stay.
 */
enum class TooltipType(@StringRes val textRes: Int, vararg val anchors: TooltipAnchor) {
    /**
     * Declaration order is priority, because findTooltip takes the first match. These two have no
     * anchors and so come before any screen hint on every screen.
     */
    MARKET_CHOOSER(R.string.tooltip_market_chooser),
    SETTINGS_TAB(R.string.tooltip_settings_tab),
    /**
     * Moving an entry changes when it is offered. Renaming one makes it count as unseen again.
     */
    DASHBOARD_REORDER(R.string.tooltip_dashboard_reorder, TooltipAnchor.DASHBOARD),
    FILTER(R.string.tooltip_filter, TooltipAnchor.TRADES_LIST),
    SHOW_MORE(R.string.tooltip_show_more, TooltipAnchor.TRADES_LIST, TooltipAnchor.FAVORITES),
    SHOW_SUMMARY(R.string.tooltip_show_summary, TooltipAnchor.TRADES_LIST, TooltipAnchor.FAVORITES),
    LONG_CLICK_TRADE(R.string.tooltip_long_click_trade, TooltipAnchor.TRADES_LIST, TooltipAnchor.FAVORITES),
    ADD_COMPANY(R.string.tooltip_add_company, TooltipAnchor.FAVORITES),
    LONG_CLICK_COMPANY(R.string.tooltip_long_click_company, TooltipAnchor.FAVORITES),
    CHART_INTERACTION(R.string.tooltip_chart_interaction, TooltipAnchor.DETAILS),
    CHART_DOTS(R.string.tooltip_chart_dots, TooltipAnchor.DETAILS),
    SHARE(R.string.tooltip_share, TooltipAnchor.DETAILS),
    TOGGLE_FAVORITE(R.string.tooltip_toggle_favorite, TooltipAnchor.DETAILS),
    FULLSCREEN(R.string.tooltip_fullscreen, TooltipAnchor.DETAILS),
    RELATED_TRADES(R.string.tooltip_related_trades, TooltipAnchor.DETAILS),
    FOOTNOTES(R.string.tooltip_footnotes, TooltipAnchor.DETAILS);

    /** The screen a hint belongs to (BaseFragment.tooltipTarget). */
    enum class TooltipAnchor { DASHBOARD, TRADES_LIST, FAVORITES, DETAILS }

    /**
     * Where show places the popup relative to its anchor view: ABOVE ends at its top edge, BELOW
     * starts at its bottom, CENTER is centred on it.
     */
    enum class TooltipPosition { ABOVE, BELOW, CENTER }
}

/*
 * Feeds a RecyclerView with insider-trade filings: plain trade rows, expandable group rows for
 * filings with mixed transactions, and one trailing load-history row. setTrades replaces the list,
 * rebuilds the day headers and rebinds everything, and onAttachedToRecyclerView must run first for
 * the two-pane layout and the scroll listener to take effect. Selection (two-pane only), expanded
 * groups, favorites and the tooltip target are held in adapter fields and read again on every
 * bind. Click and menu handlers are private and are reached through the companion's static
 * forwarders.
 */
package app.filter

import android.annotation.SuppressLint
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.binding.EdgarSubtradeItemBinding
import app.binding.EdgarTradeGroupItemBinding
import app.binding.EdgarTradeItemBinding
import app.binding.RecyclerItemLoadHistoryBinding
import app.binding.SubtradeSeeMoreBinding
import app.stockdata.Country
import app.stockdata.FilingWithData
import app.stockdata.Trade
import app.stockdata.InsiderTradesKt
import app.tooltip.TooltipManager
import app.tooltip.TooltipType
import app.tooltip.TooltipType.TooltipPosition
import app.ui.ColorPalette
import app.ui.TextFormatter
import app.ui.TradeViewHolder
import app.util.context
import app.util.getString
import app.util.ViewUtils
import app.util.isFullyVisible
import de.selnodor.traderradar.R
import java.lang.ref.WeakReference
import java.util.GregorianCalendar
import kotlin.math.abs
import org.koin.java.KoinJavaComponent.inject
import settings.SettingsManager

/**
 * The callbacks let the host react to row clicks, load-history presses and favorite toggles on
 * filings with no ticker; trColors supplies the buy, sell and neutral colours used for net values.
 */
class TradeListAdapter(
    private val settingsManager: SettingsManager,
    private val viewLifecycleOwner: LifecycleOwner,
    private val itemClickCallback: (FilingWithData) -> Unit,
    private val loadHistoryCallback: () -> Unit,
    private val noTickerCallback: () -> Unit,
    private val trColors: ColorPalette
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * View types returned by getItemViewType; the load-history type is used only for the extra
         * position after the last trade.
         */
        private const val ITEMTYPE_NORMAL = 1
        private const val ITEMTYPE_GROUP = 2
        private const val ITEMTYPE_LOADHISTORY = 3

        /**
         * These static entry points hand the private handlers to outside listener objects, which
         * receive the adapter and call back through them.
         */
        @JvmStatic
        fun forwardAddFavoriteMenu(adapter: TradeListAdapter, item: FilingWithData, menu: ContextMenu, v: View, menuInfo: ContextMenu.ContextMenuInfo?) =
            adapter.addFavoriteMenuItem(item, menu, v, menuInfo)

        @JvmStatic
        fun forwardFavoriteMenuItemClick(item: FilingWithData, adapter: TradeListAdapter, menuItem: MenuItem) =
            adapter.onFavoriteMenuItemClick(item, menuItem)

        @JvmStatic
        fun forwardLoadHistoryClick(adapter: TradeListAdapter, v: View) = adapter.onLoadHistoryClick(v)

        @JvmStatic
        fun forwardGroupRowClick(adapter: TradeListAdapter, holder: TradeViewHolder<EdgarTradeGroupItemBinding>, item: FilingWithData, v: View) =
            adapter.onGroupRowClick(holder, item, v)

        @JvmStatic
        fun forwardToggleGroupClick(adapter: TradeListAdapter, groupPosition: Int, v: View) = adapter.onToggleGroupClick(groupPosition, v)

        @JvmStatic
        fun forwardTradeRowClick(adapter: TradeListAdapter, holder: TradeViewHolder<EdgarTradeItemBinding>, item: FilingWithData, v: View) =
            adapter.onTradeRowClick(holder, item, v)
    }

    /**
     * Read when the footer row binds; while false the footer still counts as an item but is set to
     * GONE.
     */
    var showLoadHistory = false
    /**
     * Checked only when a row binds, so rows bound before it changes keep their earlier
     * context-menu state.
     */
    var contextMenuEnabled = false

    /**
     * Maps the first filing of each accept day to its header text; filings missing from the map
     * show no header.
     */
    private val dateLabels = mutableMapOf<FilingWithData, String>()
    private var trades: List<FilingWithData> = emptyList()
    /**
     * selectedPosition is only used to rebind the previously selected row, while selectedId
     * decides which row is highlighted, so the highlight follows the filing id.
     */
    private var selectedPosition: Int? = null
    private var selectedId: String? = null
    /**
     * Holds adapter positions, not filings, of the group rows currently expanded.
     */
    private val expandedGroups = mutableListOf<Int>()

    private val numberFormatter: TextFormatter by inject(TextFormatter::class.java)
    /**
     * The most recently bound see-more button; this is where the tooltip is anchored.
     */
    private var expandButton: View? = null
    private val tooltipManager: TooltipManager by inject(TooltipManager::class.java)

    /**
     * A weak reference does not keep the RecyclerView alive after it is detached.
     */
    private var recyclerViewRef: WeakReference<RecyclerView>? = null
    private var isTwoPane = false
    var mode: TooltipType? = null
        set(value) {
            field = value
            // Removing before adding keeps the listener registered at most once, whatever the
            // number of times mode is assigned.
            recyclerViewRef?.get()?.removeOnScrollListener(scrollListener)
            recyclerViewRef?.get()?.addOnScrollListener(scrollListener)
        }


    // Shows the tooltip on the expand button once scrolling stops with the button fully visible
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            expandButton?.let { button ->
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (button.isFullyVisible(true)) {
                        // A null mode falls back to SHOW_SUMMARY; nothing happens while no group
                        // row has been bound.
                        tooltipManager.show(button, viewLifecycleOwner, mode
                            ?: TooltipType.SHOW_SUMMARY, TooltipPosition.ABOVE).also {
                            // Removing itself makes the tooltip appear only once per registration;
                            // assigning mode registers it again.
                            recyclerView.removeOnScrollListener(this)
                        }
                    }
                }
            }
        }
    }

    /**
     * Attaching happens only while contextMenuEnabled is true, and the listener captures this
     * specific filing.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun View.attachContextMenu(item: FilingWithData) {
        if (contextMenuEnabled) {
            setOnCreateContextMenuListener(ContextMenuListener(this@TradeListAdapter, item))
        }
    }

    private fun addFavoriteMenuItem(
        item: FilingWithData,
        menu: ContextMenu,
        v: View,
        menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        // The label reflects the filing's current favorite state for the USA market, so the menu
        // reads "remove" for a ticker that is already a favorite.
        val favoriteAction = if (settingsManager.isFavorite(
                Country.USA,
                item.filing.tickerSymbol
            )
        ) R.string.action_remove_from_favorites
        else R.string.action_add_to_favorites
        menu.add(0, R.id.action_toggle_favorite, 0, favoriteAction)
            .setOnMenuItemClickListener(MenuItemListener(item, this))
            .setEnabled(!item.filing.tickerSymbol.isBlank())
    }

    private fun onFavoriteMenuItemClick(item: FilingWithData, menuItem: MenuItem): Boolean {
        // The blank-ticker check is repeated here, so a click that still arrives goes to
        // noTickerCallback instead of toggling.
        if (!item.filing.tickerSymbol.isBlank()) {
            settingsManager.toggleFavorite(Country.USA, item.filing.tickerSymbol)
            // A full rebind is used because every row of the same ticker shows a favorite label
            // that may change.
            notifyDataSetChanged()
        } else noTickerCallback()
        // Returning true marks the click as consumed.
        return true
    }

    private fun TradeViewHolder<RecyclerItemLoadHistoryBinding>.bindLoadHistory() {
        // When shown, the message depends on whether any trades are loaded, offering either inline
        // history or a no-trades prompt.
        if (showLoadHistory) {
            binding.apply {
                message.setText(
                    if (trades.isNotEmpty()) R.string.item_list_load_history_inline else R.string.item_list_no_trades_load_history
                )
                loadMoreButton.setOnClickListener(FilterMenuClickListener(this@TradeListAdapter))
            }
            itemView.visibility = View.VISIBLE
        } else itemView.visibility = View.GONE
    }

    private fun onLoadHistoryClick(v: View) {
        loadHistoryCallback()
    }

    /**
     * Recycled holders carry views from earlier binds, so every field, child list and margin is
     * set again here.
     */
    private fun TradeViewHolder<EdgarTradeGroupItemBinding>.bindEdgarGroup(item: FilingWithData) {
        itemView.applySelectionHighlight(item)
        // The current adapter position serves both as the expansion key and as the position handed
        // to the see-more click listener.
        val pos = adapterPosition
        val expanded = isExpanded(pos)
        val inflater = LayoutInflater.from(binding.context)
        binding.apply {
            issuerName.text = InsiderTradesKt.getFavoriteLabel(item, settingsManager)
            // With more than one reporter the name is replaced by a count; for example three
            // reporters yield the multiple-reporters string formatted with 3.
            reporterName.text =
                if (item.reporters.size > 1) binding.getString(R.string.list_edgar_multiple_reporters, item.reporters.size)
                else item.reporters.first().reporterName
            reporterPosition.text = InsiderTradesKt.getReporterLabel(item, context)

            tradeCount.text =
                binding.getString(R.string.list_group_transaction_count, item.trades.size)
            // Magnitude and sign are shown separately: the absolute net value as text and the sign
            // as colour, where positive uses the buy colour, negative the sell colour, and zero
            // the neutral colour.
            aggregatedVolume.text =
                numberFormatter.formatDollars(abs(InsiderTradesKt.netTransactionValue(item)))
            aggregatedVolume.setTextColor(
                when {
                    InsiderTradesKt.netTransactionValue(item) > 0 -> trColors.buyColor
                    InsiderTradesKt.netTransactionValue(item) < 0 -> trColors.sellColor
                    else -> trColors.textPrimaryAlt
                }
            )
            // The derivatives badge only counts derivative trades with a positive price, so
            // zero-priced derivatives do not show it.
            includesDerivatives.visibility =
                if (item.trades.any { it.price > 0.0 && it.assetType == Trade.AssetType.DERIVATE }) View.VISIBLE
                else View.GONE
            tradeDate.text = numberFormatter.formatTime(item.filing.acceptDate)
            // A filing with no entry sets null text, which the blank check below turns into a
            // hidden header.
            header.text = dateLabels[item]
            header.visibility =
                if (!header.text.isNullOrBlank()) View.VISIBLE else View.GONE
            // Clearing first stops sub-rows from earlier binds of this recycled view from stacking
            // up.
            subTradeContainer.removeAllViews()
            // Expanded groups get up to four summary sub-rows in fixed order: stock buys, stock
            // sells, derivative buys, derivative sells. Empty categories are skipped, and trades
            // that fit none of the four are not summarized.
            if (expanded) {
                // BUYs
                val buys = item.trades.filter { InsiderTradesKt.getTransactionType(it) == Trade.Direction.BUY && it.assetType == Trade.AssetType.STOCK }
                if (buys.isNotEmpty())
                    subTradeContainer.addView(inflater.createSubTradeView(subTradeContainer, buys))
                val sells = item.trades.filter { InsiderTradesKt.getTransactionType(it) == Trade.Direction.SELL && it.assetType == Trade.AssetType.STOCK }
                if (sells.isNotEmpty())
                    subTradeContainer.addView(inflater.createSubTradeView(subTradeContainer, sells))
                val buyDerivatives = item.trades.filter { InsiderTradesKt.getTransactionType(it) == Trade.Direction.BUY && it.assetType == Trade.AssetType.DERIVATE }
                if (buyDerivatives.isNotEmpty())
                    subTradeContainer.addView(inflater.createSubTradeView(subTradeContainer, buyDerivatives))
                val sellDerivatives = item.trades.filter { InsiderTradesKt.getTransactionType(it) == Trade.Direction.SELL && it.assetType == Trade.AssetType.DERIVATE }
                if (sellDerivatives.isNotEmpty())
                    subTradeContainer.addView(inflater.createSubTradeView(subTradeContainer, sellDerivatives))
            }

            root.tag = item
            root.setOnClickListener(ItemClickListener(this@TradeListAdapter, this@bindEdgarGroup, item))
            // Add "See More"
            subTradeContainer.addView(
                SubtradeSeeMoreBinding.inflate(inflater, subTradeContainer, false).apply {
                    if (expanded) {
                        seeMore.setText(R.string.list_group_collapse)
                        seeMore.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_baseline_keyboard_arrow_up_18,
                            0
                        )
                    } else {
                        seeMore.setText(R.string.list_group_see_more_edgar)
                        seeMore.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_baseline_keyboard_arrow_down_18,
                            0
                        )
                    }
                    seeMore.setOnClickListener(IndexClickListener(this@TradeListAdapter, pos))
                    // Each group bind overwrites this, so the tooltip targets whichever see-more
                    // button was bound most recently.
                    expandButton = seeMore
                }.root
            )
            val vp = binding.root.layoutParams as RecyclerView.LayoutParams
            // In two-pane mode the last trade row gets a bottom margin equal to the bottom-sheet
            // head height; every other bind resets it to zero so a recycled view does not keep
            // that margin.
            if (isTwoPane && pos == trades.size - 1) {
                vp.setMargins(
                    0,
                    0,
                    0,
                    binding.context.resources.getDimension(R.dimen.bottom_sheet_head_height).toInt()
                )
            } else vp.setMargins(0, 0, 0, 0)
            binding.root.layoutParams = vp
        }
    }

    private fun onGroupRowClick(
        holder: TradeViewHolder<EdgarTradeGroupItemBinding>,
        item: FilingWithData,
        v: View
    ) {
        // Selection is recorded only in two-pane mode; the callback fires in both modes.
        if (isTwoPane)
            rememberSelection(selectedPosition, holder.adapterPosition, item)
        itemClickCallback(item)
    }

    private fun onToggleGroupClick(pos: Int, v: View) {
        toggleGroup(pos)
    }

    /**
     * Single filings without mixed transactions bind here, with the same name, value and layout
     * rules as group rows but no sub-rows.
     */
    private fun TradeViewHolder<EdgarTradeItemBinding>.bindEdgarTrade(item: FilingWithData) {
        itemView.applySelectionHighlight(item)
        binding.apply {
            issuerName.text = InsiderTradesKt.getFavoriteLabel(item, settingsManager)
            reporterName.text =
                if (item.reporters.size > 1) binding.getString(R.string.list_edgar_multiple_reporters, item.reporters.size)
                else item.reporters.first().reporterName
            // Shares add up only trades with a positive price, while volume signs each price times
            // shares by direction. Example: buy 100 @ 10 and sell 40 @ 5 give 140 shares and
            // volume 1000 − 200 = 800, shown as 140 @ 800/140 ≈ 5.71.
            tradeAmount.text = if (InsiderTradesKt.averagePositiveValue(item) > 0) {
                var shares = 0
                item.trades.filter { it.price > 0.0 }.forEach {
                    shares += it.shares.toInt()
                }
                var volume = 0.0
                item.trades.forEach {
                    volume += it.price * it.shares * (if (InsiderTradesKt.getTransactionType(it) == Trade.Direction.BUY) 1 else -1)
                }
                numberFormatter.formatInteger(shares) + " @ " + numberFormatter.formatDollars(
                    abs(volume) / shares
                )
            } else binding.getString(R.string.list_edgar_see_details)
            // For several trades the latest-transaction label gets a count prefix, such as "3 × "
            // followed by the label.
            tradeTitle.text = if (item.trades.size > 1)
                item.trades.size.toString() + " × " + InsiderTradesKt.getLatestTransactionLabel(item, context)
            else InsiderTradesKt.getLatestTransactionLabel(item, context)

            aggregatedVolume.text =
                numberFormatter.formatDollars(abs(InsiderTradesKt.netTransactionValue(item)))
            aggregatedVolume.setTextColor(
                when {
                    InsiderTradesKt.netTransactionValue(item) > 0 -> trColors.buyColor
                    InsiderTradesKt.netTransactionValue(item) < 0 -> trColors.sellColor
                    else -> trColors.textPrimaryAlt
                }
            )
            tradeIncludesDerivates.visibility =
                if (item.trades.any { it.price > 0.0 && it.assetType == Trade.AssetType.DERIVATE }) View.VISIBLE
                else View.GONE
            reporterPosition.text = InsiderTradesKt.getReporterLabel(item, context)
            tradeDate.text = numberFormatter.formatTime(item.filing.acceptDate)
            // Unlike the group row, the header is shown only when a label exists for this filing
            // and hidden otherwise.
            dateLabels[item]?.run {
                header.visibility = View.VISIBLE
                header.text = this
            } ?: run { header.visibility = View.GONE }
            root.tag = item
            // The row's click listener is given this holder and filing.
            root.setOnClickListener(ItemLongClickListener(this@TradeListAdapter, this@bindEdgarTrade, item))
            val vp = binding.root.layoutParams as RecyclerView.LayoutParams
            if (isTwoPane && adapterPosition == trades.size - 1) {
                vp.setMargins(
                    0,
                    0,
                    0,
                    binding.context.resources.getDimension(R.dimen.bottom_sheet_head_height).toInt()
                )
            } else vp.setMargins(0, 0, 0, 0)
            binding.root.layoutParams = vp
        }
    }

    private fun onTradeRowClick(
        holder: TradeViewHolder<EdgarTradeItemBinding>,
        item: FilingWithData,
        v: View
    ) {
        if (isTwoPane)
            rememberSelection(selectedPosition, holder.adapterPosition, item)
        itemClickCallback(item)
    }

    /**
     * Builds one sub-row summarizing trades that share one direction and asset type, so the first
     * trade's type label stands for the whole list.
     */
    private fun LayoutInflater.createSubTradeView(container: ViewGroup, trades: List<Trade>):
            ConstraintLayout {
        val binding = EdgarSubtradeItemBinding.inflate(this, container, false)
        // Shares count only positively priced trades, while volume is signed by direction.
        // Example: sells of 200 @ 3 and 100 @ 6 give 300 shares, volume −1200, price 4, and 1,200
        // shown in the sell colour.
        var shares = 0
        trades.filter { it.price > 0.0 }.forEach { shares += it.shares.toInt() }
        var volume = 0.0
        trades.forEach {
            volume += it.price * it.shares * (if (InsiderTradesKt.getTransactionType(it) == Trade.Direction.BUY) 1 else -1)
        }
        val price = abs(volume) / shares
        binding.apply {
            tradeTitle.text =
                trades.size.toString() + " × " + (InsiderTradesKt.getTransactionTypeLabel(trades.first(), context))
            // A non-positive average price shows the see-details text in place of shares @ price.
            tradeAmount.text = when {
                price > 0 -> (numberFormatter.formatInteger(shares) + " @ " + numberFormatter.formatDollars(
                    price
                ))
                else -> binding.getString(R.string.list_edgar_see_details)
            }
            aggregatedVolume.text = numberFormatter.formatDollars(abs(volume))
            aggregatedVolume.setTextColor(
                when {
                    volume > 0 -> trColors.buyColor
                    volume < 0 -> trColors.sellColor
                    else -> trColors.textPrimaryAlt
                }
            )
            // Returning from inside apply exits the whole function with the inflated root.
            return root
        }
    }

    private fun isExpanded(position: Int): Boolean = expandedGroups.contains(position)

    /**
     * Both the previous and the new positions are rebound so one loses its highlight and the other
     * gains it; with no earlier selection only the new row is rebound.
     */
    private fun rememberSelection(selected: Int?, self: Int, item: FilingWithData) {
        selectedPosition = self
        selectedId = item.filing.id
        selected?.run { notifyItemChanged(selected) }
        notifyItemChanged(self)
    }

    /**
     * Only highlights in two-pane mode; in single-pane the view is left as is.
     */
    private fun View.applySelectionHighlight(item: FilingWithData) {
        if (isTwoPane)
            if (selectedId == item.filing.id) ViewUtils.markSelected(this) else ViewUtils.markUnselected(this)
    }

    /**
     * Adds or removes the position, then rebinds only that row, which redraws its sub-rows and the
     * see-more arrow.
     */
    private fun toggleGroup(adapterPos: Int) {
        if (adapterPos in expandedGroups) expandedGroups.remove(adapterPos) else expandedGroups.add(
            adapterPos
        )
        notifyItemChanged(adapterPos)
    }

    /**
     * A header is assigned to each filing whose accept day-of-year differs from the filing just
     * before it. Example: accept days 40, 40, 39 label the first and third filings.
     */
    private fun buildDateLabels() {
        dateLabels.clear()
        val groupByCal = GregorianCalendar()
        var lastDay = -1
        for (trx in trades) {
            groupByCal.time = trx.filing.acceptDate
            // Only DAY_OF_YEAR is compared, not the year.
            val currentDay = groupByCal[GregorianCalendar.DAY_OF_YEAR]
            if (currentDay != lastDay)
                dateLabels[trx] = numberFormatter.formatListHeader(trx.filing.acceptDate)
            lastDay = currentDay
        }
    }

    /**
     * Removing the scroll listener first means no tooltip appears for the new list until mode is
     * assigned again.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setTrades(mappedTrades: List<FilingWithData>) {
        recyclerViewRef?.get()?.removeOnScrollListener(scrollListener)
        trades = mappedTrades
        buildDateLabels()
        notifyDataSetChanged()
    }

    /**
     * The extra item is the load-history footer, which is present even when trades is empty.
     */
    override fun getItemCount(): Int = trades.size + 1

    override fun getItemViewType(position: Int): Int {
        return when {
            // Any position past the last trade is the footer; with an empty list, position 0 is
            // the footer.
            position > trades.lastIndex -> ITEMTYPE_LOADHISTORY
            InsiderTradesKt.isMixedTransactionSet(trades[position]) -> ITEMTYPE_GROUP
            else -> ITEMTYPE_NORMAL
        }
    }

    override fun onAttachedToRecyclerView(view: RecyclerView) {
        super.onAttachedToRecyclerView(view)
        // isTwoPane is read from a boolean resource here, so binds that run before attachment
        // treat the list as single-pane.
        recyclerViewRef = WeakReference(view)
        isTwoPane = view.context.resources.getBoolean(R.bool.is_twopane)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            ITEMTYPE_LOADHISTORY -> ((holder as TradeViewHolder<RecyclerItemLoadHistoryBinding>).bindLoadHistory())
            ITEMTYPE_GROUP -> (holder as TradeViewHolder<EdgarTradeGroupItemBinding>).bindEdgarGroup(
                trades[position]
            )
            else -> (holder as TradeViewHolder<EdgarTradeItemBinding>).bindEdgarTrade(trades[position])
        }
        // getOrNull returns null for the footer position, so only trade rows get a context menu.
        trades.getOrNull(position)?.run { holder.itemView.attachContextMenu(this) }
    }

    /**
     * Each view type inflates its own binding through TradeViewHolder; any unknown type falls back
     * to the plain trade row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEMTYPE_LOADHISTORY -> TradeViewHolder(
                parent,
                RecyclerItemLoadHistoryBinding::inflate
            )
            ITEMTYPE_GROUP -> TradeViewHolder(
                parent,
                EdgarTradeGroupItemBinding::inflate
            )
            else -> TradeViewHolder(
                parent,
                EdgarTradeItemBinding::inflate
            )
        }
    }

}

/*
 * Turns a list of filings into RecyclerView rows, using a grouped row for mixed transaction sets
 * and a single-trade row otherwise. setTrades replaces the data and recomputes the date headers
 * before a full refresh. Binding then fills each row from the item, its precomputed header, the
 * set of expanded positions and the two-pane flag read at attach time. Group rows can be expanded
 * into subtotals by direction and asset type through the companion entry point, which rebinds only
 * that row. The row whose filing id matches highlightTrade is tinted and remembered, so a scroll
 * listener installed by setListMode can show a related-trades tooltip once that row rests on
 * screen.
 */
package app.chart

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import de.selnodor.traderradar.R
import app.binding.EdgarSubtradeItemBinding
import app.binding.EdgarTradeItemBinding
import app.binding.EdgarTradeGroupItemBinding
import app.binding.SubtradeSeeMoreBinding
import org.koin.java.KoinJavaComponent.inject
import settings.SettingsManager
import app.stockdata.FilingWithData
import app.stockdata.InsiderTradesKt
import app.stockdata.Trade
import app.tooltip.TooltipManager
import app.tooltip.TooltipType
import app.ui.ColorPalette
import app.ui.TextFormatter
import app.ui.TradeViewHolder
import app.util.getString
import app.util.isShownOnScreen
import app.util.ViewUtils

import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.GregorianCalendar
import kotlin.math.abs
import kotlin.math.absoluteValue

class TradeListAdapter(
    private val settingsManager: SettingsManager,
    private val viewLifecycleOwner: LifecycleOwner,
    private val highlightTrade: String,
    private val trColors: ColorPalette,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var trades: List<FilingWithData> = emptyList()
    /**
     * Held weakly so the adapter does not keep a detached RecyclerView alive. It is null until
     * onAttachedToRecyclerView runs, and in that case setListMode registers no scroll listener.
     */
    private var recyclerView: WeakReference<RecyclerView>? = null

    /**
     * Maps the first item of each filing day to its formatted header text. It is rebuilt on every
     * setTrades and keyed by the item itself, so lookups depend on FilingWithData equality.
     */
    private val dateLabels = mutableMapOf<FilingWithData, String>()
    /**
     * Adapter positions of the group rows that are currently expanded. toggleExpanded changes it
     * and group binding reads it.
     */
    private val expandedPositions = mutableListOf<Int>()

    private val formatter: TextFormatter by inject(TextFormatter::class.java)

    private val tooltipManager: TooltipManager by inject(TooltipManager::class.java)

    /**
     * Set from the is_twopane resource when the adapter is attached. It controls selection marking
     * and the extra bottom margin on the last row.
     */
    private var twoPane: Boolean = false
    private var selectedAccount: String? = null // for two pane

    private var listMode: TooltipType? = null

    /**
     * The most recently bound view of the highlighted filing, which scrollListener checks.
     */
    private var highlightedView: View? = null

    /**
     * Acts at most once per registration. When the highlighted row passes isShownOnScreen(true) at
     * idle, it shows the tooltip centred on that row and unregisters itself, so the tooltip comes
     * back only after setListMode adds the listener again.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // when scrolling ends, check if view is visible to show tooltip
            val bottomView = highlightedView
            if (bottomView != null) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (bottomView.isShownOnScreen(true)) {
                        tooltipManager.show(
                            bottomView,
                            viewLifecycleOwner,
                            TooltipType.RELATED_TRADES,
                            TooltipType.TooltipPosition.CENTER
                        )
                        recyclerView.removeOnScrollListener(this)
                    }
                }
            }
        }
    }

    fun setListMode(mode: TooltipType) {
        this.listMode = mode
        // Removing before adding keeps the listener registered once, even if the mode is set
        // repeatedly.
        recyclerView?.get()?.removeOnScrollListener(scrollListener)
        recyclerView?.get()?.addOnScrollListener(scrollListener)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setTrades(mappedTrades: List<FilingWithData>) {
        trades = mappedTrades
        // The headers must be rebuilt before the refresh so that binding reads labels for the new
        // list.
        buildDateHeaders()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return trades.size
    }

    // 2 = group of mixed transactions, 1 = single trade
    override fun getItemViewType(position: Int): Int {
        val item = trades[position]
        return if (InsiderTradesKt.isMixedTransactionSet(item)) {
            2
        } else {
            1
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = WeakReference(recyclerView)
        // Read from the attached view's resources, so it stays false until attachment.
        twoPane = recyclerView.context.resources.getBoolean(R.bool.is_twopane)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = trades[position]
        // Derives the view type again so the unchecked cast matches the holder that
        // onCreateViewHolder built for this position.
        if (2 == getItemViewType(position))
            bindGroupHolder(holder as TradeViewHolder<EdgarTradeGroupItemBinding>, item)
        else
            bindTradeHolder(holder as TradeViewHolder<EdgarTradeItemBinding>, item)
        // Set on every bind because holders are recycled; without the default branch a reused row
        // would keep the highlight colour.
        holder.itemView.setBackgroundColor(
            if (item.filing.id == highlightTrade) trColors.primaryLight30
            else trColors.defaultBackground
        )
        if (item.filing.id == highlightTrade) {
            highlightedView = holder.itemView
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 2) TradeViewHolder(parent, EdgarTradeGroupItemBinding::inflate)
        else TradeViewHolder(parent, EdgarTradeItemBinding::inflate)
    }

    private fun bindGroupHolder(holder: TradeViewHolder<EdgarTradeGroupItemBinding>, item: FilingWithData) {
        val binding = holder.binding
        // This bind-time position is the key for expanded state and is also handed to the click
        // listener.
        val position: Int = holder.position
        val expanded = isExpanded(position)
        val inflater = LayoutInflater.from(holder.itemView.context)
        with(binding) {
            issuerName.isVisible = false
            tradeDate.text = holder.itemView.context.getString(
                R.string.item_detail_related_date, InsiderTradesKt.formatDateRange(item, formatter))
            tradeDate.layoutParams = tradeDate.layoutParams.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }
            issuerName.text = InsiderTradesKt.getFavoriteLabel(item, settingsManager)
            // Several reporters are shown as a count label; otherwise the first reporter's name is
            // used, which needs a non-empty reporter list.
            reporterName.text = if (item.reporters.size > 1) holder.itemView.context.getString(
                R.string.list_edgar_multiple_reporters,
                item.reporters.size
            ) else item.reporters.first().reporterName
            reporterPosition.text = InsiderTradesKt.getReporterLabel(item, holder.itemView.context)
            tradeCount.text = holder.itemView.context.getString(
                R.string.list_group_transaction_count,
                item.trades.size
            )
            // The text shows the size of the net value and the colour carries its sign: positive
            // uses buyColor, negative uses sellColor and zero uses textPrimaryAlt.
            aggregatedVolume.text = formatter.formatDollars(InsiderTradesKt.netTransactionValue(item).absoluteValue)
            aggregatedVolume.setTextColor(
                if (InsiderTradesKt.netTransactionValue(item) > 0) {
                    trColors.buyColor
                } else if (InsiderTradesKt.netTransactionValue(item) < 0) {
                    trColors.sellColor
                } else {
                    trColors.textPrimaryAlt
                }
            )
            header.text = dateLabels[item]
            // A missing or blank label hides the header, so only the first row of each filing day
            // shows one.
            header.isVisible = !header.text.isNullOrBlank()
            // Cleared first because a recycled holder still contains the previous item's subtotal
            // and toggle views.
            subTradeContainer.removeAllViews()
            // An expanded row adds up to four subtotal rows in a fixed order: stock buys, stock
            // sells, derivative buys, then derivative sells. takeIf skips any category with no
            // trades.
            if (expanded) {
                item.trades.filter { trade -> InsiderTradesKt.getTransactionType(trade) == Trade.Direction.BUY && trade.assetType == Trade.AssetType.STOCK }.takeIf { t -> t.isNotEmpty() }?.let { t ->
                    subTradeContainer.addView(createSubTradeGroupView(inflater, subTradeContainer, t))
                }
                item.trades.filter { trade -> InsiderTradesKt.getTransactionType(trade) == Trade.Direction.SELL && trade.assetType == Trade.AssetType.STOCK }.takeIf { t -> t.isNotEmpty() }?.let { t ->
                    subTradeContainer.addView(createSubTradeGroupView(inflater, subTradeContainer, t))
                }
                item.trades
                    .filter { trade -> InsiderTradesKt.getTransactionType(trade) == Trade.Direction.BUY && trade.assetType == Trade.AssetType.DERIVATE }
                    .takeIf { t -> t.isNotEmpty() }?.let { t ->
                        subTradeContainer.addView(createSubTradeGroupView(inflater, subTradeContainer, t))
                    }
                item.trades
                    .filter { trade -> InsiderTradesKt.getTransactionType(trade) == Trade.Direction.SELL && trade.assetType == Trade.AssetType.DERIVATE }
                    .takeIf { t -> t.isNotEmpty() }?.let { t ->
                        subTradeContainer.addView(createSubTradeGroupView(inflater, subTradeContainer, t))
                    }
            }
            // The see-more or collapse toggle is always appended last, after any subtotal rows.
            // Its text and arrow reflect the current expanded state.
            val seeMoreView = SubtradeSeeMoreBinding.inflate(inflater, subTradeContainer, false)
            if (expanded) {
                seeMoreView.seeMore.setText(R.string.list_group_collapse)
                seeMoreView.seeMore.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_baseline_keyboard_arrow_up_18,
                    0
                )
            } else {
                seeMoreView.seeMore.setText(R.string.list_group_see_more_edgar)
                seeMoreView.seeMore.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_baseline_keyboard_arrow_down_18,
                    0
                )
            }
            // ItemClickListener2 receives this adapter and the bound position.
            seeMoreView.seeMore.setOnClickListener(ItemClickListener2(this@TradeListAdapter, position))
            subTradeContainer.addView(seeMoreView.root)
            val params = holder.itemView.layoutParams as RecyclerView.LayoutParams
            // In two-pane mode the last row gets a bottom margin equal to
            // bottom_sheet_head_height. Every other row is reset to zero, because the layout
            // params persist across recycling.
            if (twoPane && position == trades.size - 1) {
                params.setMargins(
                    0,
                    0,
                    0,
                    holder.itemView.context.resources.getDimension(R.dimen.bottom_sheet_head_height)
                        .toInt()
                )
            } else {
                params.setMargins(0, 0, 0, 0)
            }
            holder.itemView.layoutParams = params
        }
    }

    /**
     * Builds one subtotal row for a category of trades. It shows the count with the first trade's
     * type label, the volume at the average price, and the value coloured by its sign.
     */
    private fun createSubTradeGroupView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        t: List<Trade>
    ): ConstraintLayout {
        val binding = EdgarSubtradeItemBinding.inflate(inflater, parent, false)
        // Volume counts only trades with a positive price, while totalValue sums over all trades.
        val pricedTrades = t.filter { t1 -> t1.price > 0 }
        val totalVolume = pricedTrades.sumOf { a -> a.volume.toInt() }
        // signed sum: buys count positive, sells negative
        val totalValue =
            t.sumOf { a -> a.price * a.volume * if (InsiderTradesKt.getTransactionType(a) == Trade.Direction.BUY) 1 else -1 }
        // Example: buys of 100 shares at 10 and 50 shares at 0 give totalVolume 100, totalValue
        // 1000 and avgPrice 10. A single sell of 10 shares at 20 gives totalValue -200 and
        // avgPrice 20, shown in sellColor.
        val avgPrice = totalValue.absoluteValue / totalVolume
        binding.tradeTitle.text = "${t.size} \u00D7 ${InsiderTradesKt.getTransactionTypeLabel(t.first(), parent.context)}"
        // A non-positive average falls back to the see-details text instead of volume at price.
        binding.tradeAmount.text = if (avgPrice > 0) {
            "${formatter.formatInteger(totalVolume)} @ ${formatter.formatDollars(avgPrice)}"
        } else {
            binding.getString(R.string.list_edgar_see_details)
        }
        binding.aggregatedVolume.text = formatter.formatDollars(totalValue.absoluteValue)
        binding.aggregatedVolume.setTextColor(
            if (totalValue > 0) {
                trColors.buyColor
            } else if (totalValue < 0) {
                trColors.sellColor
            } else {
                trColors.textPrimaryAlt
            }
        )
        return binding.root
    }

    /**
     * Binds a single-trade row. It follows the group binding, but adds two-pane selection marking
     * and computes the amount over all of the filing's trades.
     */
    private fun bindTradeHolder(holder: TradeViewHolder<EdgarTradeItemBinding>, item: FilingWithData) {
        val binding = holder.binding
        val itemView = holder.itemView

        updateSelectionVisibility(itemView, item)

        binding.issuerName.isVisible = false

        binding.tradeDate.text = holder.itemView.context.getString(
            R.string.item_detail_related_date, InsiderTradesKt.formatDateRange(item, formatter))
        binding.tradeDate.layoutParams = binding.tradeDate.layoutParams.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        binding.issuerName.text = InsiderTradesKt.getFavoriteLabel(item, settingsManager)
        binding.reporterName.text =
            if (item.reporters.size > 1) holder.itemView.context.getString(
                R.string.list_edgar_multiple_reporters,
                item.reporters.size
            ) else item.reporters.first().reporterName
        // Volume at price is shown only when averagePositiveValue is positive. The average is the
        // absolute signed value divided by the volume of priced trades; for example, a sell of 200
        // shares at 5 gives 1000 / 200 = 5.
        binding.tradeAmount.text = if (InsiderTradesKt.averagePositiveValue(item) > 0) {
            val pricedTrades = item.trades.filter { t -> t.price > 0 }
            val totalVolume = pricedTrades.sumOf { a -> a.volume.toInt() }
            val totalValue =
                item.trades.sumOf { a -> a.price * a.volume * if (InsiderTradesKt.getTransactionType(a) == Trade.Direction.BUY) 1 else -1 }
                    .absoluteValue
            val avgPrice = totalValue / totalVolume
            "${formatter.formatInteger(totalVolume)} @ ${formatter.formatDollars(avgPrice)}"
        } else {
            holder.itemView.context.getString(R.string.list_edgar_see_details)
        }
        binding.tradeTitle.text = InsiderTradesKt.getLatestTransactionLabel(item, holder.itemView.context)
        binding.aggregatedVolume.text = formatter.formatDollars(abs(InsiderTradesKt.netTransactionValue(item)))
        binding.reporterPosition.text = InsiderTradesKt.getReporterLabel(item, holder.itemView.context)
        binding.aggregatedVolume.setTextColor(
            if (InsiderTradesKt.netTransactionValue(item) > 0) {
                trColors.buyColor
            } else if (InsiderTradesKt.netTransactionValue(item) < 0) {
                trColors.sellColor
            } else {
                trColors.textPrimaryAlt
            }
        )
        val label = dateLabels[item]
        // Visibility is set in both branches because a recycled row may still show a header from
        // its previous item.
        if (label != null) {
            binding.header.visibility = View.VISIBLE
            binding.header.text = label
        } else {
            binding.header.visibility = View.GONE
        }
        val params = holder.itemView.layoutParams as RecyclerView.LayoutParams
        // Uses the same last-row bottom margin rule as group rows.
        if (twoPane && holder.position == trades.size - 1) {
            params.setMargins(
                0,
                0,
                0,
                holder.itemView.context.resources.getDimension(R.dimen.bottom_sheet_head_height).toInt()
            )
        } else {
            params.setMargins(0, 0, 0, 0)
        }
        holder.itemView.layoutParams = params
    }

    /**
     * Expanded state is keyed by adapter position, not by item.
     */
    private fun isExpanded(position: Int) = expandedPositions.contains(position)

    private fun updateSelectionVisibility(
        view: View, item: FilingWithData
    ) {
        // Selection marking applies only in two-pane mode; in single-pane mode the view's marking
        // is left as it is.
        if (twoPane) {
            if (selectedAccount == item.filing.id) {
                ViewUtils.markSelected(view)
            } else {
                ViewUtils.markUnselected(view)
            }
        }
    }

    /**
     * Flips membership and rebinds only this row, which redraws its subtotals and its toggle text.
     */
    private fun toggleExpanded(position: Int) {
        if (expandedPositions.contains(position)) {
            expandedPositions.remove(position)
        } else expandedPositions.add(position)
        notifyItemChanged(position)
    }

    // only the first trade of each day gets a date header
    private fun buildDateHeaders() {
        dateLabels.clear()
        // Starts at -1, which no DAY_OF_YEAR value equals, so the first item always gets a header.
        var lastDay = -1
        val cal = GregorianCalendar()
        for (t in trades) {
            cal.time = t.filing.filingDate
            // Only the day of the year is compared between neighbouring items, so the list order
            // decides where headers go. Example: filings on 3 Mar, 3 Mar and 4 Mar label the first
            // and third items.
            val day = cal[Calendar.DAY_OF_YEAR]
            if (day != lastDay) {
                dateLabels[t] = formatter.formatListHeader(t.filing.filingDate)
            }
            lastDay = day
        }
    }

    companion object {
        /**
         * Static entry point, callable from Java, that forwards to toggleExpanded for the given
         * position.
         */
        @JvmStatic
        fun onExpandClick(adapter: TradeListAdapter, position: Int, view: View) = adapter.toggleExpanded(position)
    }
}

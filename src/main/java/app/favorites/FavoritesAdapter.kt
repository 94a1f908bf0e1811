/*
 * Shows a mixed list of EDGAR filings and BaFin trades, each as a single row or as an expandable
 * group, followed by one footer row that offers to load older history. setTrades replaces the
 * list, recomputes the day headers and rebinds everything. getItemViewType inspects each wrapper
 * to pick one of five layouts, and onBindViewHolder dispatches to one bind method per layout.
 * Selection (only in two-pane layouts) and group expansion are kept as adapter state and redrawn
 * by notifying the affected positions. The companion's static functions take the adapter as an
 * explicit owner and forward to its private handlers, and a scroll listener shows a one-time
 * tooltip over the most recently bound expand button.
 */
package app.favorites

import android.annotation.SuppressLint
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.binding.BafinSubtradeItemBinding
import app.binding.EdgarSubtradeItemBinding
import app.binding.BafinTradeItemBinding
import app.binding.BafinTradeGroupItemBinding
import app.binding.EdgarTradeItemBinding
import app.binding.EdgarTradeGroupItemBinding
import app.binding.RecyclerItemLoadHistoryBinding
import app.binding.SubtradeSeeMoreBinding
import app.stockdata.BafinTrade
import app.stockdata.BafinTradeTextKt
import app.stockdata.InsiderTradesKt
import app.stockdata.Trade
import app.stockdata.TradeType
import app.stockdata.UnifiedTradeListWrapper
import app.tooltip.TooltipManager
import app.tooltip.TooltipType
import app.ui.ColorPalette
import app.ui.TextFormatter
import app.ui.TradeViewHolder
import app.util.BindingUtils
import app.util.ViewUtils
import app.util.context
import app.util.getFormattedString
import app.util.getString
import de.selnodor.traderradar.R
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import kotlin.math.abs
import org.koin.java.KoinJavaComponent.inject
import settings.SettingsManager

/**
 * RecyclerView adapter for the Favorites tab.
 * Handles five view types: EDGAR trade, EDGAR trade group, BaFin trade, BaFin trade group and the "Load more" history footer.
 */
class TradeListAdapter(
    private val settingsManager: SettingsManager,
    private val viewLifecycleOwner: LifecycleOwner,
    private val itemClickCallback: (UnifiedTradeListWrapper) -> Unit,
    private val loadHistoryCallback: () -> Unit,
    private val trColors: ColorPalette
)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * When false, the footer is bound as GONE. Changing it does not trigger a rebind, so it takes
     * effect the next time the footer is bound.
     */
    var showHistory = false

    /**
     * Tooltip type shown over the expand button; null falls back to SHOW_SUMMARY in the scroll
     * listener.
     */
    var summaryMode: TooltipType? = null
        set(value) {
            // Removing before adding keeps the listener registered at most once and arms the
            // one-shot tooltip again. Both calls do nothing while no RecyclerView is attached.
            field = value
            recyclerViewRef?.get()?.removeOnScrollListener(scrollListener)
            recyclerViewRef?.get()?.addOnScrollListener(scrollListener)
        }

    /**
     * Replaced only through setTrades, which keeps dateHeaders in step with this list.
     */
    var trades = listOf<UnifiedTradeListWrapper>()
        private set

    /**
     * Id of the selected item as a string: either an EDGAR filing id or a BaFin trade id, compared
     * in updateSelectionHighlight.
     */
    private var selectedId: String? = null

    /**
     * Adapter position of the selected row. It is passed as the previous position on the next
     * selection so the old row gets rebound without highlight.
     */
    private var selectedPosition: Int? = null

    /**
     * Held weakly so the adapter does not keep a detached RecyclerView alive; the setter and
     * setTrades use it to manage the scroll listener.
     */
    private var recyclerViewRef: WeakReference<RecyclerView>? = null

    /**
     * Read from R.bool.is_twopane on attach and false until then. Selection highlighting and the
     * extra bottom margin depend on it.
     */
    private var twoPane: Boolean = false

    /**
     * The see-more button of the group bound most recently. Each group bind overwrites it, and the
     * scroll listener anchors its tooltip here.
     */
    private var expandButton: View? = null

    private val tooltipManager: TooltipManager by inject(TooltipManager::class.java)

    private val formatter: TextFormatter by inject(TextFormatter::class.java)

    /**
     * Maps the first item of each day to its header text. Items that continue the same day have no
     * entry, which the bind methods treat as a hidden header.
     */
    private val dateHeaders = mutableMapOf<UnifiedTradeListWrapper, String>()

    /**
     * Adapter positions of expanded groups. They are keyed by index rather than by item, and
     * setTrades does not clear them.
     */
    private val expandedPositions = ArrayList<Int>()

    /**
     * Any position past the end of trades, which is exactly the extra footer position, falls into
     * the else branch.
     */
    override fun getItemViewType(position: Int): Int =
        when {
            // EDGAR is checked before BaFin, so a wrapper carrying both is laid out as EDGAR.
            // isSingleFiling true selects the group layout and false the plain row; the BaFin line
            // below follows the same rule.
            trades.getOrNull(position)?.edgarFiling != null -> if (trades.getOrNull(position)!!.isSingleFiling) VIEW_TYPE_EDGAR_TRADE_DERIVATIVE_GROUP else VIEW_TYPE_EDGAR_TRADE
            trades.getOrNull(position)?.bafinTrades != null -> if (trades.getOrNull(position)!!.isSingleFiling) VIEW_TYPE_BAFIN_TRADE_GROUP else VIEW_TYPE_BAFIN_TRADE
            else -> VIEW_TYPE_LOAD_HISTORY
        }

    override fun getItemCount(): Int = trades.size + 1 // + 1 for the load history item

    /**
     * Registered by the summaryMode setter and removed by setTrades or by itself after showing the
     * tooltip.
     */
    private val scrollListener = object: RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            expandButton?.let {
                // Acts only once scrolling has settled and the button is on screen. Otherwise it
                // keeps waiting for the next idle state.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && ViewUtils.isVisibleOnScreen(it, true)) {
                    tooltipManager.show(it, viewLifecycleOwner, summaryMode ?: TooltipType.SHOW_SUMMARY,
                        TooltipType.TooltipPosition.ABOVE)
                    // Self-removal makes the tooltip appear once per registration. Setting
                    // summaryMode registers the listener again.
                    recyclerView.removeOnScrollListener(this)
                }
            }
        }
    }

    override fun onAttachedToRecyclerView(view: RecyclerView) {
        super.onAttachedToRecyclerView(view)
        recyclerViewRef = WeakReference(view)
        // Evaluated once per attach, so the pane mode is fixed for as long as the adapter stays
        // attached to this view.
        twoPane = view.context.resources.getBoolean(R.bool.is_twopane)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setTrades(mappedTrades: List<UnifiedTradeListWrapper>) {
        // Unregistering here means no tooltip appears for the new data until summaryMode is set
        // again.
        recyclerViewRef?.get()?.removeOnScrollListener(scrollListener)
        trades = mappedTrades
        // Must run before notifying, because every bind method reads dateHeaders.
        buildDateHeaders()
        notifyDataSetChanged()
    }

    /**
     * The holder casts rely on onCreateViewHolder having built the binding that matches the same
     * view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            VIEW_TYPE_EDGAR_TRADE -> bindEdgarTrade(holder as TradeViewHolder<EdgarTradeItemBinding>, trades[position])
            VIEW_TYPE_EDGAR_TRADE_DERIVATIVE_GROUP -> bindEdgarGroup(holder as TradeViewHolder<EdgarTradeGroupItemBinding>, trades[position])
            VIEW_TYPE_BAFIN_TRADE -> bindBafinTrade(holder as TradeViewHolder<BafinTradeItemBinding>, trades[position])
            VIEW_TYPE_BAFIN_TRADE_GROUP -> bindBafinGroup(holder as TradeViewHolder<BafinTradeGroupItemBinding>, trades[position])
            else -> bindLoadHistory(holder as TradeViewHolder<RecyclerItemLoadHistoryBinding>)
        }
        // The footer position has no trade, so getOrNull skips attaching a context menu to it.
        trades.getOrNull(position)?.let { attachContextMenu(holder.itemView, it) }
    }

    /**
     * Must map the same constants as getItemViewType, or the casts in onBindViewHolder would fail.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_EDGAR_TRADE -> TradeViewHolder(parent, EdgarTradeItemBinding::inflate)
            VIEW_TYPE_EDGAR_TRADE_DERIVATIVE_GROUP -> TradeViewHolder(parent, EdgarTradeGroupItemBinding::inflate)
            VIEW_TYPE_BAFIN_TRADE -> TradeViewHolder(parent, BafinTradeItemBinding::inflate)
            VIEW_TYPE_BAFIN_TRADE_GROUP -> TradeViewHolder(parent, BafinTradeGroupItemBinding::inflate)
            else -> TradeViewHolder(parent, RecyclerItemLoadHistoryBinding::inflate)
        }
    }

    private fun attachContextMenu(view: View, trade: UnifiedTradeListWrapper) {
        // A new listener is set on every bind, so a recycled view always carries the menu for the
        // trade it now shows.
        view.setOnCreateContextMenuListener(ContextMenuListener2(this, trade))
    }

    private fun bindBafinGroup(holder: TradeViewHolder<BafinTradeGroupItemBinding>, trade: UnifiedTradeListWrapper) {
        val binding = holder.binding
        // Returns without binding if the wrapper has no BaFin list; the first() calls below also
        // require that list to be non-empty.
        val trades = trade.bafinTrades ?: return
        // Captured at bind time and handed to the expand button's listener, and also compared
        // against the last index for the margin.
        val pos = holder.adapterPosition
        val expanded = isExpanded(pos)
        binding.issuerName.text = BafinTradeTextKt.withFavoriteMark(trades.first(), settingsManager)
        binding.tradeDate.text = formatter.formatTime(trades.first().activationDate)
        binding.header.text = dateHeaders[trade]
        // The expression text?.isBlank() != false is true for both null and blank text, so a
        // missing map entry hides the header.
        binding.header.visibility = if (binding.header.text?.isBlank() != false) View.GONE else View.VISIBLE

        val tradesCount = if (expanded) trades.size else 1
        // Sub-rows are rebuilt on every bind, since the holder may have been recycled from another
        // group.
        binding.subTradeContainer.removeAllViews()
        val inflater = LayoutInflater.from(binding.context)

        // Trades are sorted by reporter name and then cut to one row when collapsed. Example: a
        // collapsed group of four shows only the alphabetically first reporter, and the button
        // reports the other 3.
        val sortedTrades = trades.sortedWith(compareBy<BafinTrade> { it.reporterName }).subList(0, tradesCount)

        for (t in sortedTrades) {
            val subTradeBinding = BafinSubtradeItemBinding.inflate(inflater, binding.subTradeContainer, false)
            // Each sub-row is highlighted on its own by wrapping its single trade. Selecting one
            // BaFin trade therefore marks only that sub-row.
            updateSelectionHighlight(subTradeBinding.root, UnifiedTradeListWrapper(listOf(t)))
            subTradeBinding.instrument.text = BafinTradeTextKt.getInstrumentLabel(t, binding.context)
            subTradeBinding.reporterName.text = t.reporterName
            subTradeBinding.reporterPosition.text = BafinTradeTextKt.getPositionLabel(t, binding.context)
            subTradeBinding.aggregatedVolume.text = formatter.formatEuros(t.aggregatedVolume)
            subTradeBinding.aggregatedVolume.setTextColor(when (BafinTradeTextKt.getTradeType(t)) {
                TradeType.BUY -> trColors.buyColor
                TradeType.SELL -> trColors.sellColor
                else -> trColors.textPrimaryAlt
            })
            // Aggregated volume divided by average price gives the share count: 5000 at 25 yields
            // 200, shown as 200 @ the formatted 25. Without a positive average price the field
            // stays empty and no division happens.
            subTradeBinding.amount.text = if (t.averagePrice > 0) "${formatter.formatInteger(t.aggregatedVolume/t.averagePrice)} @ ${formatter.formatEuros(t.averagePrice)}" else ""
            // This runs after the type-based color, so a zero volume always ends in the neutral
            // color.
            if (t.aggregatedVolume == 0.0) {
                subTradeBinding.aggregatedVolume.setTextColor(trColors.textPrimaryAlt)
            }
            subTradeBinding.root.tag = t
            // The listener receives this adapter, the group holder and the sub-trade.
            subTradeBinding.root.setOnClickListener(CompanyTradeClickListener(this, holder, t))
            binding.subTradeContainer.addView(subTradeBinding.root)
        }

        // Appended after the sub-rows, so the button always sits at the bottom of the container.
        val seeMoreButtonBinding = SubtradeSeeMoreBinding.inflate(inflater, binding.subTradeContainer, false)
        seeMoreButtonBinding.seeMore.apply {
            if (expanded) {
                setText(R.string.list_group_collapse)
                setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_baseline_keyboard_arrow_up_18, 0)
            } else {
                // The count is the number of trades hidden while collapsed, i.e. all but one.
                BindingUtils.setFormattedText(this, R.string.list_group_see_more, trades.size-1)
                setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_baseline_keyboard_arrow_down_18, 0)
            }
            // The listener receives this adapter and the position captured above.
            setOnClickListener(IndexedRemoveListener(this@TradeListAdapter, pos))
        }
        expandButton = seeMoreButtonBinding.seeMore
        binding.subTradeContainer.addView(seeMoreButtonBinding.root)

        // Both branches set margins, because recycled views keep whatever margins their previous
        // bind left. In two-pane mode the last trade, the row just above the footer, gets a bottom
        // margin of bottom_sheet_head_height.
        binding.root.layoutParams = (binding.root.layoutParams as RecyclerView.LayoutParams).apply {
            if (twoPane && pos == this@TradeListAdapter.trades.size - 1) {
                setMargins(0, 0, 0, binding.context.resources.getDimension(R.dimen.bottom_sheet_head_height).toInt())
            } else {
                this.setMargins(0,0,0,0)
            }
        }
    }

    private fun onSubTradeSelected(holder: TradeViewHolder<BafinTradeGroupItemBinding>, trade: BafinTrade) {
        if (twoPane) {
            // The selected position becomes the group's position, while selectedId becomes the
            // sub-trade's id, so after rebinding only that sub-row is highlighted.
            selectSubTrade(selectedPosition, holder.adapterPosition, trade)
        }
        // The callback always receives a wrapper holding just the tapped sub-trade.
        itemClickCallback(UnifiedTradeListWrapper(listOf(trade)))
    }

    private fun bindBafinTrade(holder: TradeViewHolder<BafinTradeItemBinding>, trade: UnifiedTradeListWrapper) {
        val binding = holder.binding
        // Only the first BaFin trade is displayed; if there is none, the row is left unbound.
        val singleBafinTrade = trade.bafinTrades?.firstOrNull() ?: return
        updateSelectionHighlight(binding.root, trade)

        binding.issuerName.text = BafinTradeTextKt.withFavoriteMark(singleBafinTrade, settingsManager)
        binding.reporterName.text = singleBafinTrade.reporterName
        binding.reporterPosition.text = BafinTradeTextKt.getPositionLabel(singleBafinTrade, binding.context)
        binding.tradeAmount.text = formatter.formatEuros(singleBafinTrade.aggregatedVolume)
        binding.tradeDate.text = formatter.formatTime(singleBafinTrade.activationDate)
        binding.instrument.text = BafinTradeTextKt.getInstrumentLabel(singleBafinTrade, binding.context)
        // Shows the share count derived from volume divided by average price, as in the group
        // sub-rows. It is empty when the average price is not positive.
        binding.aggregatedVolume.text = if (singleBafinTrade.averagePrice > 0) "${formatter.formatInteger(singleBafinTrade.aggregatedVolume/singleBafinTrade.averagePrice)} @ ${formatter.formatEuros(singleBafinTrade.averagePrice)}" else ""
        binding.tradeAmount.setTextColor(when (BafinTradeTextKt.getTradeType(singleBafinTrade)) {
            TradeType.BUY -> trColors.buyColor
            TradeType.SELL -> trColors.sellColor
            else -> trColors.textPrimaryAlt
        })
        // Applied after the type color, so a zero volume always ends in the neutral color.
        if (singleBafinTrade.aggregatedVolume == 0.0) {
            binding.tradeAmount.setTextColor(trColors.textPrimaryAlt)
        }

        // Here the presence of a map entry decides visibility, so an entry holding a blank string
        // would still be shown.
        dateHeaders[trade]?.let {
            binding.header.visibility = View.VISIBLE
            binding.header.text = it
        } ?: run {
            binding.header.visibility = View.GONE
        }

        binding.root.tag = singleBafinTrade
        // The listener receives this adapter, the holder and the whole wrapper.
        binding.root.setOnClickListener(CompanyRemoveClickListener(this, holder, trade))

        binding.root.layoutParams = (binding.root.layoutParams as RecyclerView.LayoutParams).apply {
            if (twoPane && holder.adapterPosition == this@TradeListAdapter.trades.size - 1) {
                setMargins(0, 0, 0, binding.context.resources.getDimension(R.dimen.bottom_sheet_head_height).toInt())
            } else {
                this.setMargins(0,0,0,0)
            }
        }
    }

    private fun onBafinTradeSelected(holder: TradeViewHolder<BafinTradeItemBinding>, trade: UnifiedTradeListWrapper) {
        if (twoPane) {
            // Selection state only changes in two-pane mode, but the callback fires in both
            // layouts.
            selectTrade(selectedPosition, holder.adapterPosition, trade)
        }
        itemClickCallback(trade)
    }

    private fun bindLoadHistory(holder: TradeViewHolder<RecyclerItemLoadHistoryBinding>) {
        val binding = holder.binding
        // Visibility is set on every bind, so a recycled footer never keeps a stale state.
        binding.root.visibility = if (showHistory) View.VISIBLE else View.GONE
        if (showHistory) {
            // The message differs when the list is empty, since the footer is then the only
            // visible row.
            binding.message.setText(
                if (trades.isNotEmpty()) R.string.favorites_load_history_inline
                else R.string.favorites_no_trades_load_history
            )
            // The listener receives only this adapter.
            binding.loadMoreButton.setOnClickListener(OptionsClickListener(this))
        }
    }

    private fun bindEdgarGroup(holder: TradeViewHolder<EdgarTradeGroupItemBinding>, trade: UnifiedTradeListWrapper) {
        val binding = holder.binding
        val edgarFiling = trade.edgarFiling ?: return
        // The whole group row is highlighted here, unlike BaFin groups, where each sub-row is
        // highlighted on its own.
        updateSelectionHighlight(binding.root, trade)
        val pos = holder.adapterPosition
        val expanded = isExpanded(pos)
        val inflater = LayoutInflater.from(binding.context)

        //Set base texts
        binding.issuerName.text = InsiderTradesKt.getFavoriteLabel(edgarFiling, settingsManager)
        // More than one reporter shows a count string. Otherwise the first reporter's name is
        // shown, which requires at least one reporter.
        binding.reporterName.text =
            if (edgarFiling.reporters.size > 1)
                binding.getFormattedString(R.string.list_edgar_multiple_reporters, edgarFiling.reporters.size)
            else edgarFiling.reporters.first().reporterName
        binding.reporterPosition.text = InsiderTradesKt.getReporterLabel(edgarFiling, binding.context)
        binding.tradeCount.text = binding.getFormattedString(R.string.list_group_transaction_count, edgarFiling.trades.size)
        // Shows the magnitude of the net value, and the sign is carried only by the color below: a
        // net value of -1200 shows 1200 in the sell color.
        binding.aggregatedVolume.text = formatter.formatDollars(abs(InsiderTradesKt.netTransactionValue(edgarFiling)))
        binding.aggregatedVolume.setTextColor(
            if (InsiderTradesKt.netTransactionValue(edgarFiling) > 0) trColors.buyColor
            else if (InsiderTradesKt.netTransactionValue(edgarFiling) < 0) trColors.sellColor else trColors.textPrimaryAlt)
        // The derivatives marker appears only if some derivative trade has a positive price.
        binding.includesDerivatives.visibility =
            if (edgarFiling.trades
                    .any { it.price > 0 && it.assetType == Trade.AssetType.DERIVATE }
            ) View.VISIBLE else View.GONE
        binding.tradeDate.text = formatter.formatTime(edgarFiling.filing.filingDate)
        binding.header.text = dateHeaders[trade]
        binding.header.visibility = if (binding.header.text?.isBlank() != false) View.GONE else View.VISIBLE

        // Always cleared, so a collapsed group shows only the see-more button added below.
        binding.subTradeContainer.removeAllViews()

        // When expanded, up to four summary rows are added in a fixed order: stock buys, stock
        // sells, derivative buys, derivative sells. Empty categories add no row, and trades
        // matching none of the four get no row.
        if (expanded) {
            edgarFiling.trades.filter { InsiderTradesKt.getTransactionType(it) == Trade.Direction.BUY && it.assetType == Trade.AssetType.STOCK }.apply {
                if (isNotEmpty()) binding.subTradeContainer.addView(createSubTradeView(inflater, binding.subTradeContainer, this))
            }
            edgarFiling.trades.filter { InsiderTradesKt.getTransactionType(it) == Trade.Direction.SELL && it.assetType == Trade.AssetType.STOCK }.apply {
                if (isNotEmpty()) binding.subTradeContainer.addView(createSubTradeView(inflater, binding.subTradeContainer, this))
            }
            edgarFiling.trades.filter { InsiderTradesKt.getTransactionType(it) == Trade.Direction.BUY && it.assetType == Trade.AssetType.DERIVATE }.apply {
                if (isNotEmpty()) binding.subTradeContainer.addView(createSubTradeView(inflater, binding.subTradeContainer, this))
            }
            edgarFiling.trades.filter { InsiderTradesKt.getTransactionType(it) == Trade.Direction.SELL && it.assetType == Trade.AssetType.DERIVATE }.apply {
                if (isNotEmpty()) binding.subTradeContainer.addView(createSubTradeView(inflater, binding.subTradeContainer, this))
            }
        }

        binding.root.tag = edgarFiling
        binding.root.setOnClickListener(CompanyActionClickListener(this, holder, trade))

        val seeMoreButtonBinding = SubtradeSeeMoreBinding.inflate(inflater, binding.subTradeContainer, false)
        seeMoreButtonBinding.seeMore.apply {
            if (expanded) {
                setText(R.string.list_group_collapse)
                setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_baseline_keyboard_arrow_up_18, 0)
            } else {
                // Unlike the BaFin group, this label carries no count of hidden trades.
                setText(R.string.list_group_see_more_edgar)
                setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_baseline_keyboard_arrow_down_18, 0)
            }
            // The listener receives this adapter and the position captured at bind time.
            setOnClickListener(IndexedClickListener(this@TradeListAdapter, pos))
        }
        expandButton = seeMoreButtonBinding.seeMore
        binding.subTradeContainer.addView(seeMoreButtonBinding.root)

        // Margins are reset on both branches for recycled views, as in the BaFin group.
        binding.root.layoutParams = (binding.root.layoutParams as RecyclerView.LayoutParams).apply {
            if (twoPane && pos == this@TradeListAdapter.trades.size - 1) {
                setMargins(0, 0, 0, binding.context.resources.getDimension(R.dimen.bottom_sheet_head_height).toInt())
            } else {
                this.setMargins(0,0,0,0)
            }
        }
    }

    /**
     * Takes a wildcard holder, so both EDGAR layouts share this handler; only the holder's
     * position is used.
     */
    private fun onEdgarTradeSelected(holder: TradeViewHolder<*>, trade: UnifiedTradeListWrapper) {
        if (twoPane) {
            selectTrade(selectedPosition, holder.adapterPosition, trade)
        }
        itemClickCallback(trade)
    }

    private fun bindEdgarTrade(holder: TradeViewHolder<EdgarTradeItemBinding>, trade: UnifiedTradeListWrapper) {
        val binding = holder.binding
        val singleEdgarTrade = trade.edgarFiling ?: return
        // Highlights itemView, which is the same root view the other binders highlight.
        updateSelectionHighlight(holder.itemView, trade)

        binding.issuerName.text = InsiderTradesKt.getFavoriteLabel(singleEdgarTrade, settingsManager)
        binding.reporterName.text =
            if (singleEdgarTrade.reporters.size > 1)
                binding.getFormattedString(R.string.list_edgar_multiple_reporters, singleEdgarTrade.reporters.size)
            else singleEdgarTrade.reporters.first().reporterName

        // Share details are shown only when averagePositiveValue is above zero; otherwise the
        // see-details text is shown.
        binding.tradeAmount.text =
            if (InsiderTradesKt.averagePositiveValue(singleEdgarTrade) > 0) {
                val derivativeShares = singleEdgarTrade.trades.filter { it.price > 0 }
                // Only trades with a positive price count toward shares, and each share amount is
                // truncated by toInt before summing.
                val numberOfShares = derivativeShares.sumOf { it.shares.toInt() }
                // Buys add and sells subtract, and the magnitude of the sum is divided by the
                // share count. Example: buys of 100 @ 10 and 50 @ 13 give 1650 / 150 = 11.
                val avgSharePrice = abs(singleEdgarTrade.trades.sumOf { it.price * it.shares * (if (InsiderTradesKt.getTransactionType(it) == Trade.Direction.BUY) 1 else -1) }) / numberOfShares

                val shareDetails = "${formatter.formatInteger(numberOfShares)} @ ${formatter.formatDollars(avgSharePrice)}"
                shareDetails
            }
            else {
                binding.getString(R.string.list_edgar_see_details)
            }
        // With several trades the title is prefixed with their count, e.g. "3 × " followed by the
        // latest transaction label.
        binding.tradeTitle.text = if (singleEdgarTrade.trades.size > 1)
            "${singleEdgarTrade.trades.size} × ${InsiderTradesKt.getLatestTransactionLabel(singleEdgarTrade, binding.context)}" else InsiderTradesKt.getLatestTransactionLabel(singleEdgarTrade, binding.context)
        binding.aggregatedVolume.text = formatter.formatDollars(abs(InsiderTradesKt.netTransactionValue(singleEdgarTrade)))
        binding.tradeIncludesDerivates.visibility =
            if (singleEdgarTrade.trades
                    .any { it.price > 0 && it.assetType == Trade.AssetType.DERIVATE }
            ) View.VISIBLE else View.GONE

        binding.reporterPosition.text = InsiderTradesKt.getReporterLabel(singleEdgarTrade, binding.context)
        binding.tradeDate.text = formatter.formatTime(singleEdgarTrade.filing.filingDate)
        // Positive net value uses the buy color, negative the sell color, and exactly zero the
        // neutral color.
        binding.aggregatedVolume.setTextColor(if (InsiderTradesKt.netTransactionValue(singleEdgarTrade) > 0) trColors.buyColor
            else if (InsiderTradesKt.netTransactionValue(singleEdgarTrade) < 0) trColors.sellColor else trColors.textPrimaryAlt)

        dateHeaders[trade]?.let {
            binding.header.visibility = View.VISIBLE
            binding.header.text = it
        } ?: run {
            binding.header.visibility = View.GONE
        }

        binding.root.tag = singleEdgarTrade
        // The listener receives this adapter, the holder and the whole wrapper.
        binding.root.setOnClickListener(CompanyMenuClickListener(this, holder, trade))

        binding.root.layoutParams = (binding.root.layoutParams as RecyclerView.LayoutParams).apply {
            if (twoPane && holder.adapterPosition == this@TradeListAdapter.trades.size - 1) {
                setMargins(0, 0, 0, binding.context.resources.getDimension(R.dimen.bottom_sheet_head_height).toInt())
            } else {
                this.setMargins(0,0,0,0)
            }
        }
    }

    /**
     * Each of the four call sites passes trades of one direction and one asset type, so the signed
     * sum is all positive for buys and all negative for sells.
     */
    private fun createSubTradeView(inflater: LayoutInflater, parent: ViewGroup, trades: List<Trade>): ConstraintLayout {
        val subTradeBinding = EdgarSubtradeItemBinding.inflate(inflater, parent, false)

        val numberOfShares = trades.filter { it.price > 0 }.sumOf { it.shares.toInt() }
        // Example: sells of 100 @ 10 and 50 @ 13 sum to -1650, whose magnitude divided by 150
        // shares gives 11.
        val avgSharePrice = abs(trades.sumOf { it.price * it.shares * (if (InsiderTradesKt.getTransactionType(it) == Trade.Direction.BUY) 1 else -1) }) / numberOfShares

        // The first trade's label stands for the whole list, since every trade in it shares one
        // direction.
        subTradeBinding.tradeTitle.text = "${trades.size} × ${InsiderTradesKt.getTransactionTypeLabel(trades.first(), subTradeBinding.context)}"
        // A positive average selects the share details; otherwise the see-details text is shown.
        subTradeBinding.aggregatedVolume.text =
            if (avgSharePrice > 0f) "${formatter.formatInteger(numberOfShares)} @ ${formatter.formatDollars(avgSharePrice)}"
            else subTradeBinding.getString(R.string.list_edgar_see_details)
        subTradeBinding.tradeAmount.text = formatter.formatDollars(abs(trades.sumOf { it.price * it.shares * (if (InsiderTradesKt.getTransactionType(it) == Trade.Direction.BUY) 1 else -1) }))
        // The color follows the same signed sum, so buy rows use the buy color and sell rows the
        // sell color.
        subTradeBinding.tradeAmount.setTextColor(
            if (trades.sumOf { it.price * it.shares * (if (InsiderTradesKt.getTransactionType(it) == Trade.Direction.BUY) 1 else -1) } > 0) trColors.buyColor
            else if (trades.sumOf { it.price * it.shares * (if (InsiderTradesKt.getTransactionType(it) == Trade.Direction.BUY) 1 else -1) } < 0) trColors.sellColor
            else trColors.textPrimaryAlt)

        return subTradeBinding.root
    }

    /**
     * Linear search of the list; it answers by position only.
     */
    private fun isExpanded(position: Int): Boolean = expandedPositions.contains(position)

    /**
     * previousId is a position, not an id.
     */
    private fun selectSubTrade(previousId: Int?, newPos: Int, trade: BafinTrade) {
        selectedPosition = newPos
        selectedId = trade.tradeId.toString()
        // Both the old and new positions are notified so that updateSelectionHighlight repaints
        // both rows. If they are equal, the row is notified twice.
        previousId?.let { notifyItemChanged(previousId) }
        notifyItemChanged(newPos)
    }

    private fun selectTrade(previousId: Int?, newPos: Int, trade: UnifiedTradeListWrapper) {
        selectedPosition = newPos
        // A filing id takes precedence over a BaFin trade id when the wrapper carries both.
        selectedId = trade.edgarFiling?.filing?.id ?: trade.bafinTrades?.firstOrNull()?.tradeId?.toString()
        previousId?.let { notifyItemChanged(previousId) }
        notifyItemChanged(newPos)
    }

    private fun updateSelectionHighlight(view: View, trade: UnifiedTradeListWrapper) {
        // Nothing is touched outside two-pane mode.
        if (twoPane) {
            // A row matches either through the EDGAR filing id or through any of its BaFin trade
            // ids, so a group matches if one of its trades is selected.
            if (selectedId == (trade.edgarFiling?.filing?.id ?: 0)
                || trade.bafinTrades?.any { selectedId == it.tradeId.toString() } == true) {
                ViewUtils.markSelected(view)
            } else {
                ViewUtils.markUnselected(view)
            }
        }
    }

    private fun toggleExpanded(pos: Int) {
        if (expandedPositions.contains(pos)) {
            // In Kotlin, remove with an Int on this list removes the element equal to pos, not the
            // element at that index.
            expandedPositions.remove(pos)
        } else {
            expandedPositions.add(pos)
        }
        // Only this row rebinds, and its bind reads isExpanded to rebuild the sub-rows and the
        // button label.
        notifyItemChanged(pos)
    }

    private fun buildDateHeaders() {
        dateHeaders.clear()
        // -1 is never a day of year, so the first item always gets a header.
        var previousDay = -1
        val tmpCalendar = GregorianCalendar()

        trades.forEach {
            // The EDGAR filing date takes precedence; an item with no date falls back to Date(0L)
            // and still goes through the comparison.
            val date = it.edgarFiling?.filing?.filingDate
                ?: it.bafinTrades?.firstOrNull()?.activationDate
                ?: Date(0L)
            tmpCalendar.time = date
            // Only DAY_OF_YEAR is compared. Example: items dated the 5th, the 5th and the 4th of a
            // month get headers at indexes 0 and 2.
            val day = tmpCalendar.get(Calendar.DAY_OF_YEAR)
            if (day != previousDay) {
                dateHeaders[it] = formatter.formatListHeader(tmpCalendar.time)
            }
            // Updated for every item, so each item is compared only with its direct predecessor.
            previousDay = day
        }
    }

    companion object {
        /**
         * The values only need to be distinct, and getItemViewType and onCreateViewHolder must
         * agree on them.
         */
        private const val VIEW_TYPE_EDGAR_TRADE = 1
        private const val VIEW_TYPE_EDGAR_TRADE_DERIVATIVE_GROUP = 2
        private const val VIEW_TYPE_BAFIN_TRADE = 4
        private const val VIEW_TYPE_BAFIN_TRADE_GROUP = 5
        private const val VIEW_TYPE_LOAD_HISTORY = 3

        /**
         * Adds a single entry whose title reflects the current favorite state of the trade's
         * region and issuer.
         */
        @JvmStatic fun onCreateContextMenu(owner: TradeListAdapter, trade: UnifiedTradeListWrapper, menu: ContextMenu, view: View?,
                                           menuInfo: ContextMenu.ContextMenuInfo?) {
            menu.add(
                Menu.NONE,
                R.id.action_toggle_favorite,
                Menu.NONE,
                if (owner.settingsManager.isFavorite(trade.region, trade.issuerName))
                    R.string.action_remove_from_favorites
                else
                    R.string.action_add_to_favorites
            ).setOnMenuItemClickListener(ThresholdMenuItemListener(owner, trade)).let { item ->
                // Items without an issuer id cannot be toggled as favorite
                item.isEnabled = !trade.issuerName.isBlank()
            }
        }

        /**
         * Returning true marks the click as handled under Android's menu item click contract; the
         * menu item itself is not used.
         */
        @JvmStatic fun toggleFavoriteMenuItem(owner: TradeListAdapter, trade: UnifiedTradeListWrapper, item: MenuItem?): Boolean {
            owner.settingsManager.toggleFavorite(trade.region, trade.issuerName)
            return true
        }

        /**
         * owner is passed explicitly so that these static entry points can reach the adapter's
         * private handlers.
         */
        @JvmStatic fun onSubTradeClick(owner: TradeListAdapter, holder: TradeViewHolder<BafinTradeGroupItemBinding>, trade: BafinTrade,
                                       view: View) = owner.onSubTradeSelected(holder, trade)

        /**
         * Shares toggleExpanded with onSubTradeExpandClick; the index is the position captured
         * when the group was bound.
         */
        @JvmStatic fun onBafinExpandClick(owner: TradeListAdapter, index: Int, view: View) = owner.toggleExpanded(index)

        @JvmStatic fun onBafinTradeGroupClick(owner: TradeListAdapter, holder: TradeViewHolder<BafinTradeItemBinding>,
                                              trade: UnifiedTradeListWrapper, view: View) = owner.onBafinTradeSelected(holder, trade)

        /**
         * Invokes loadHistoryCallback and leaves expansion state untouched.
         */
        @JvmStatic fun onEdgarExpandClick(owner: TradeListAdapter, view: View) = owner.loadHistoryCallback()

        /**
         * Forwards to the same handler as onEdgarTradeClick.
         */
        @JvmStatic fun onTradeGroupClick(owner: TradeListAdapter, holder: TradeViewHolder<*>, trade: UnifiedTradeListWrapper,
                                         view: View) = owner.onEdgarTradeSelected(holder, trade)

        /**
         * Toggles the given position and rebinds only that row.
         */
        @JvmStatic fun onSubTradeExpandClick(owner: TradeListAdapter, index: Int, view: View) = owner.toggleExpanded(index)

        /**
         * Forwards to onEdgarTradeSelected, which accepts either EDGAR holder type.
         */
        @JvmStatic fun onEdgarTradeClick(owner: TradeListAdapter, holder: TradeViewHolder<*>, trade: UnifiedTradeListWrapper,
                                         view: View) = owner.onEdgarTradeSelected(holder, trade)
    }
}

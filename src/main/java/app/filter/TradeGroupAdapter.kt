/*
 * Shows BaFin trades in a RecyclerView as one row per grouping key, newest key first. submitTrades
 * groups the list, sorts the keys in reverse order and computes day headers; each bind then looks
 * its key up by position. A key with one trade gets a plain item row. A key with several trades
 * gets an expandable group row whose expanded state is kept per adapter position. Clicks, a
 * favorite context menu and a one-time "see more" tooltip go through listener classes in the
 * companion, which call back into the adapter's private state.
 */
package app.filter

import android.annotation.SuppressLint
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.binding.BafinSubtradeItemBinding
import app.binding.BafinTradeItemBinding
import app.binding.BafinTradeGroupItemBinding
import app.binding.SubtradeSeeMoreBinding
import app.stockdata.BafinTrade
import app.stockdata.Country
import app.stockdata.TradeGroupingKey
import app.stockdata.TradeType
import app.stockdata.BafinTradeTextKt
import app.tooltip.TooltipManager
import app.tooltip.TooltipType
import app.ui.ColorPalette
import app.ui.TextFormatter
import app.ui.TradeViewHolder
import app.util.ViewUtils
import app.util.isVisibleOnScreen
import app.util.setPluralText
import org.koin.java.KoinJavaComponent.inject
import settings.SettingsManager
import de.selnodor.traderradar.R
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.SortedMap
import java.util.TreeMap

/**
 * RecyclerView adapter that groups BaFin trades by date in expandable sections.
 */
class TradeGroupAdapter(
    private val settingsManager: SettingsManager,
    private val viewLifecycleOwner: LifecycleOwner,
    private val itemClickCallback: (BafinTrade) -> Unit,
    private val noTickerCallback: () -> Unit,
    private val trColors: ColorPalette) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read at bind time, so enabling it only affects rows bound afterwards.
     */
    private var contextMenuEnabled = false
    /**
     * Setting a sort mode re-arms the one-time tooltip. The listener is removed first, so repeated
     * assignments never register it twice.
     */
    var sortMode: TooltipType? = null
        set(value) {
            field = value
            recyclerView?.get()?.removeOnScrollListener(scrollListener)
            recyclerView?.get()?.addOnScrollListener(scrollListener)
        }
    /**
     * Weak, so the adapter does not keep a detached RecyclerView alive. It stays null until
     * onAttachedToRecyclerView runs.
     */
    private var recyclerView: WeakReference<RecyclerView>? = null

    // "See more" button of the most recently bound group, used as tooltip anchor
    private var expandButton: View? = null

    /**
     * Only the first key of each calendar day has an entry here. Rows whose key is missing hide
     * their header.
     */
    private val dateLabels = mutableMapOf<TradeGroupingKey, String>()
    private var groupedTrades: SortedMap<TradeGroupingKey, List<BafinTrade>> = TreeMap()
    /**
     * Holds adapter positions, not keys, so an expanded flag belongs to whatever group currently
     * sits at that index.
     */
    private val expandedGroups = mutableListOf<Int>()

    private var twoPane = false
    /**
     * The previously selected position is needed so its row can be rebound without the highlight.
     * selectedTradeId decides which view is highlighted.
     */
    private var selectedPosition: Int? = null
    private var selectedTradeId: Long? = null

    private val formatter: TextFormatter by inject(TextFormatter::class.java)
    private val tooltipManager: TooltipManager by inject(TooltipManager::class.java)
    /**
     * Fires only when scrolling settles and the latest bound "see more" button is on screen. The
     * tooltip uses sortMode if set, otherwise SHOW_MORE, and the listener then removes itself, so
     * it shows at most once per arming.
     */
    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            expandButton?.let {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && it.isVisibleOnScreen(true)) {
                    tooltipManager.show(
                        it, viewLifecycleOwner,
                        sortMode ?: TooltipType.SHOW_MORE, TooltipType.TooltipPosition.ABOVE
                    )
                    recyclerView.removeOnScrollListener(this)
                }
            }
        }
    }

    fun setContextMenuEnabled(enabled: Boolean) {
        contextMenuEnabled = enabled
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submitTrades(mappedTrades: List<BafinTrade>) {
        // New data disarms the tooltip until sortMode is assigned again.
        recyclerView?.get()?.removeOnScrollListener(scrollListener)
        // Trades with equal grouping keys end up in one list. The key's reverse ordering puts the
        // newest dates at position 0.
        val groups = mappedTrades.groupBy { BafinTradeTextKt.toTradeGroupingKey(it) }
        groupedTrades = groups.toSortedMap(reverseOrder())
        buildDateLabels()
        notifyDataSetChanged()
    }

    /**
     * One row per key, whether it holds one trade or many.
     */
    override fun getItemCount() = groupedTrades.size

    override fun getItemViewType(position: Int): Int {
        // elementAt walks the key set, so each lookup costs time proportional to the position.
        val itemKey = groupedTrades.keys.elementAt(position)
        // Example: a key mapping to 3 trades yields GROUP, a key mapping to 1 trade yields ITEM.
        // onCreateViewHolder and onBindViewHolder rely on this split.
        return if ((groupedTrades[itemKey]?.size ?: 0) > 1) GROUP else ITEM
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = WeakReference(recyclerView)
        // The layout resource decides two-pane mode, which enables selection highlighting and the
        // extra bottom margin.
        twoPane = recyclerView.context.resources.getBoolean(R.bool.is_twopane)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemKey = groupedTrades.keys.elementAt(position)
        // A missing key leaves the recycled view as it was.
        val trades = groupedTrades[itemKey] ?: return
        if (trades.size > 1) {
            // The casts match the binding chosen in onCreateViewHolder for the same size test.
            bindGroup(holder as TradeViewHolder<BafinTradeGroupItemBinding>, trades)
        } else {
            bindSingle(holder as TradeViewHolder<BafinTradeItemBinding>, trades.first())
            (
                holder.itemView
            ).registerContextMenu(trades.first())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == GROUP) {
            TradeViewHolder(parent, BafinTradeGroupItemBinding::inflate)
        } else {
            TradeViewHolder(parent, BafinTradeItemBinding::inflate)
        }
    }

    private fun View.registerContextMenu(trade: BafinTrade) {
        if (contextMenuEnabled) {
            setOnCreateContextMenuListener(ContextMenuListener(this@TradeGroupAdapter, trade))
        }
    }

    class TradeNameComparator : Comparator<BafinTrade> {
        /**
         * Orders sub-rows by reporter name, so the one row shown in a collapsed group is the
         * alphabetically first reporter.
         */
        override fun compare(a: BafinTrade, b: BafinTrade): Int = compareValues(a.reporterName, b.reporterName)
    }

    private fun bindGroup(holder: TradeViewHolder<BafinTradeGroupItemBinding>, trades: List<BafinTrade>) = with(holder.binding) {
        // Captured now and reused by the toggle listener, so a later position change is not seen
        // by that listener.
        val adapterPosition = holder.bindingAdapterPosition
        val isExpanded = isGroupExpanded(adapterPosition)

        issuerName.text = BafinTradeTextKt.withFavoriteMark(trades.first(), settingsManager)
        tradeDate.text = formatter.formatTime(trades.first().activationDate)
        header.text = dateLabels[BafinTradeTextKt.toTradeGroupingKey(trades.first())]
        // A missing label gives null text, which hides the header.
        header.visibility = if (header.text.isNullOrBlank()) View.GONE else View.VISIBLE

        // A collapsed group shows a single sub-row; an expanded one shows every trade.
        val tradeCount = if (isExpanded) trades.size else 1
        // Recycled holders still contain the previous group's sub-rows, so they are cleared before
        // inflating new ones.
        subTradeContainer.removeAllViews()

        val inflater = LayoutInflater.from(holder.itemView.context)
        val sortedTrades = trades.sortedWith(TradeNameComparator())
        for (trade in sortedTrades.subList(0, tradeCount)) {
            val binding = BafinSubtradeItemBinding.inflate(
                inflater,
                subTradeContainer, false,
            )
            binding.root.applySelectionState(trade)
            binding.reporterPosition.text = BafinTradeTextKt.getPositionLabel(trade, holder.itemView.context)
            binding.reporterName.text = trade.reporterName
            binding.instrument.text = BafinTradeTextKt.describeTrade(trade, holder.itemView.context)
            binding.aggregatedVolume.text = formatter.formatEuros(trade.aggregatedVolume)
            binding.aggregatedVolume.setTextColor(
                when (BafinTradeTextKt.getTradeType(trade)) {
                    TradeType.BUY -> trColors.buyColor
                    TradeType.SELL -> trColors.sellColor
                    else -> trColors.textPrimaryAlt
                },
            )
            // The share count is volume divided by average price. For example, volume 10000 and
            // price 25 give 400 shares. The price > 0 check avoids dividing by zero and leaves the
            // text empty instead.
            binding.amount.text = if (trade.averagePrice > 0) "${formatter.formatInteger(trade.aggregatedVolume / trade.averagePrice)} " +
                "@ ${formatter.formatEuros(trade.averagePrice)}" else ""

            // A zero volume overrides the buy/sell color with the neutral one.
            if (trade.aggregatedVolume == 0.0) binding.aggregatedVolume.setTextColor(trColors.textPrimaryAlt)
            binding.root.tag = trade

            // Each sub-row reports its own trade, but the selection position is the whole group
            // row, so a click rebinds the group.
            binding.root.setOnClickListener(GroupChildClickListener(this@TradeGroupAdapter, holder, trade))
            // Every sub-row's menu acts on the group's first trade in submission order, not on the
            // sub-row's own trade.
            binding.root.registerContextMenu(trades.first())
            subTradeContainer.addView(binding.root)
        }

        val moreBinding = SubtradeSeeMoreBinding.inflate(
            inflater,
            subTradeContainer, false,
        )
        // Example: 4 trades collapsed show 1 sub-row and a button for the remaining 3; when
        // expanded, the button turns into "collapse" with an up arrow.
        if (isExpanded) {
            moreBinding.seeMore.setText(R.string.list_group_collapse)
            moreBinding.seeMore.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.ic_baseline_keyboard_arrow_up_18, 0,
            )
        } else {
            moreBinding.seeMore.setPluralText(R.string.list_group_see_more, trades.size - 1)
            moreBinding.seeMore.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.ic_baseline_keyboard_arrow_down_18, 0,
            )
        }
        moreBinding.seeMore.setOnClickListener(GroupToggleListener(this@TradeGroupAdapter, adapterPosition))
        // Each group bind overwrites this, so the tooltip anchors to the most recently bound group
        // row.
        expandButton = moreBinding.seeMore
        subTradeContainer.addView(moreBinding.root)

        val params = holder.itemView.layoutParams as RecyclerView.LayoutParams
        // In two-pane mode the last row gets a bottom margin equal to the bottom sheet head
        // height.
        if (twoPane && adapterPosition == groupedTrades.size - 1) {
            params.setMargins(
                0,
                0,
                0,
                holder.itemView.context.resources
                    .getDimension(R.dimen.bottom_sheet_head_height)
                    .toInt(),
            )
        } else {
            // Margins are reset explicitly because a recycled view may still carry the last row's
            // margin.
            params.setMargins(0, 0, 0, 0)
        }
        // Assigning the params back triggers a new layout with the changed margins.
        holder.itemView.layoutParams = params
    }

    private fun bindSingle(holder: TradeViewHolder<BafinTradeItemBinding>, trade: BafinTrade) = with(holder) {
        // Runs first on a recycled view so a stale highlight is replaced before the content is
        // filled in.
        itemView.applySelectionState(trade)
        binding.issuerName.text = BafinTradeTextKt.withFavoriteMark(trade, settingsManager)
        binding.reporterName.text = trade.reporterName
        binding.instrument.text = BafinTradeTextKt.describeTrade(trade, itemView.context)
        binding.aggregatedVolume.text = formatter.formatEuros(trade.aggregatedVolume)
        binding.tradeDate.text = formatter.formatTime(trade.activationDate)
        binding.reporterPosition.text = BafinTradeTextKt.getPositionLabel(trade, holder.itemView.context)
        // Same shares-at-price text as a group sub-row, empty when the price is not positive.
        binding.tradeAmount.text = if (trade.averagePrice > 0) {
            "${formatter.formatInteger(trade.aggregatedVolume / trade.averagePrice)} " +
                "@ ${formatter.formatEuros(trade.averagePrice)}"
        } else {
            ""
        }
        binding.aggregatedVolume.setTextColor(
            when (BafinTradeTextKt.getTradeType(trade)) {
                TradeType.BUY -> trColors.buyColor
                TradeType.SELL -> trColors.sellColor
                else -> trColors.textPrimaryAlt
            },
        )
        // A zero volume always shows the neutral color, whatever the trade type.
        if (trade.aggregatedVolume == 0.0) binding.aggregatedVolume.setTextColor(trColors.textPrimaryAlt)

        val dateLabel = dateLabels[BafinTradeTextKt.toTradeGroupingKey(trade)]
        // Only the first row of each day carries a header. Setting visibility in both branches
        // matters for recycled views.
        if (dateLabel != null) {
            binding.header.visibility = View.VISIBLE
            binding.header.text = dateLabel
        } else {
            binding.header.visibility = View.GONE
        }

        // The tag exposes the bound trade on the view itself.
        itemView.tag = trade
        itemView.setOnClickListener(SingleClickListener(this@TradeGroupAdapter, holder, trade))

        val params = holder.itemView.layoutParams as RecyclerView.LayoutParams
        // Same last-row bottom margin rule as in bindGroup, using the holder's current position.
        if (twoPane && holder.bindingAdapterPosition == groupedTrades.size - 1) {
            params.setMargins(
                0,
                0,
                0,
                holder.itemView.context.resources
                    .getDimension(R.dimen.bottom_sheet_head_height)
                    .toInt(),
            )
        } else {
            params.setMargins(0, 0, 0, 0)
        }
        holder.itemView.layoutParams = params
    }

    private fun isGroupExpanded(position: Int): Boolean = expandedGroups.contains(position)

    /**
     * Both the old and the new position are rebound, so the highlight moves. Without notifying the
     * old position, two rows would look selected.
     */
    private fun rememberSelection(previous: Int?, position: Int, trade: BafinTrade) {
        selectedPosition = position
        selectedTradeId = trade.tradeId
        previous?.let { notifyItemChanged(it) }
        notifyItemChanged(position)
    }

    // Marks the selected trade in the two-pane layout
    private fun View.applySelectionState(trade: BafinTrade) {
        // Only in two-pane mode: the selected trade's view is highlighted, the others are not. In
        // single-pane mode the view is left as it is.
        if (twoPane) if (selectedTradeId == trade.tradeId) ViewUtils.markSelected(this) else ViewUtils.markUnselected(this)
    }

    /**
     * Flips membership and rebinds only this row; bindGroup then reads the new state.
     */
    private fun toggleGroupExpanded(position: Int) {
        if (expandedGroups.contains(position)) {
            expandedGroups.remove(position)
        } else {
            expandedGroups.add(position)
        }
        notifyItemChanged(position)
    }

    /**
     * Walks the keys in display order and keeps the last seen day of year. A label goes on the
     * first key of every new day. Example: keys on days 120, 120, 119 label the first and third
     * only.
     */
    private fun buildDateLabels() {
        dateLabels.clear()
        val calendar = GregorianCalendar()
        var lastDayOfYear = -1

        for ((groupingKey, trades) in groupedTrades) {
            calendar.time = groupingKey.activationDate
            val currentDayOfYear = calendar[Calendar.DAY_OF_YEAR]

            if (currentDayOfYear != lastDayOfYear) {
                lastDayOfYear = currentDayOfYear
                val formattedDate = formatter.formatListHeader(groupingKey.activationDate)
                // Because the groups come from the same function, this is the same key as
                // groupingKey.
                dateLabels[BafinTradeTextKt.toTradeGroupingKey(trades.first())] = formattedDate
            }
        }
    }

    companion object {
        /**
         * View type codes returned by getItemViewType and checked in onCreateViewHolder.
         */
        private const val ITEM = 1
        private const val GROUP = 2

        /**
         * The data class listeners hold the adapter and forward the click to a companion function
         * that can reach the adapter's private members.
         */
        private data class GroupChildClickListener(
            private val adapter: TradeGroupAdapter,
            private val holder: TradeViewHolder<*>,
            private val trade: BafinTrade,
        ) : View.OnClickListener {
            override fun onClick(v: View) {
                onGroupChildClick(adapter, holder, trade, v)
            }
        }

        private data class SingleClickListener(
            private val adapter: TradeGroupAdapter,
            private val holder: TradeViewHolder<*>,
            private val trade: BafinTrade,
        ) : View.OnClickListener {
            override fun onClick(v: View) {
                onSingleClick(adapter, holder, trade, v)
            }
        }

        private data class GroupToggleListener(
            private val adapter: TradeGroupAdapter,
            private val position: Int,
        ) : View.OnClickListener {
            override fun onClick(v: View) {
                onGroupToggle(adapter, position, v)
            }
        }

        /**
         * The menu is rebuilt each time it opens, so its title reflects the current favorite
         * state.
         */
        private data class ContextMenuListener(
            private val adapter: TradeGroupAdapter,
            private val trade: BafinTrade,
        ) : View.OnCreateContextMenuListener {
            override fun onCreateContextMenu(menu: ContextMenu, v: View?, menuInfo: ContextMenu.ContextMenuInfo?) {
                addContextMenuItems(adapter, trade, menu, v, menuInfo)
            }
        }

        private fun addContextMenuItems(
            adapter: TradeGroupAdapter,
            trade: BafinTrade,
            menu: ContextMenu,
            v: View?,
            menuInfo: ContextMenu.ContextMenuInfo?,
        ) {
            // The favorite check always uses Country.GERMANY together with the issuer ticker.
            menu.add(
                Menu.NONE,
                R.id.action_toggle_favorite,
                Menu.NONE,
                if (adapter.settingsManager.isFavorite(
                        Country.GERMANY,
                        trade.issuerTickerSymbol,
                    )
                ) {
                    R.string.action_remove_from_favorites
                } else {
                    R.string.action_add_to_favorites
                },
            ).setOnMenuItemClickListener(FilterItemMenuListener(trade, adapter))
        }

        @SuppressLint("NotifyDataSetChanged")
        @JvmStatic
        fun dispatchContextMenuItem(
            trade: BafinTrade,
            adapter: TradeGroupAdapter,
            @Suppress("UNUSED_PARAMETER") it: MenuItem?,
        ): Boolean {
            // A blank ticker cannot be a favorite, so the no-ticker callback runs instead. Both
            // branches return true, so the item click counts as handled.
            return if (!trade.issuerTickerSymbol.isBlank()) {
                adapter.settingsManager.toggleFavorite(
                    Country.GERMANY,
                    trade.issuerTickerSymbol,
                )
                // A full refresh, because any row of the same issuer may show the favorite mark.
                adapter.notifyDataSetChanged()
                true
            } else {
                adapter.noTickerCallback()
                true
            }
        }

        private fun onGroupToggle(adapter: TradeGroupAdapter, position: Int, v: View) {
            // The position is the one captured when the group was bound.
            adapter.toggleGroupExpanded(position)
        }

        private fun onGroupChildClick(
            adapter: TradeGroupAdapter,
            holder: TradeViewHolder<*>,
            trade: BafinTrade,
            @Suppress("UNUSED_PARAMETER") v: View,
        ) {
            // In single-pane mode no selection is stored, and the click only forwards the trade.
            if (adapter.twoPane) {
                adapter.rememberSelection(
                    adapter.selectedPosition,
                    holder.bindingAdapterPosition,
                    trade,
                )
            }
            // Called after the selection update, so the highlight is already scheduled when the
            // caller reacts.
            adapter.itemClickCallback(trade)
        }

        private fun onSingleClick(
            adapter: TradeGroupAdapter,
            holder: TradeViewHolder<*>,
            trade: BafinTrade,
            @Suppress("UNUSED_PARAMETER") v: View,
        ) {
            // Same selection handling as a group child, keyed by this item row's position.
            if (adapter.twoPane) {
                adapter.rememberSelection(
                    adapter.selectedPosition,
                    holder.bindingAdapterPosition,
                    trade,
                )
            }
            // Forwards the tapped trade whether or not two-pane selection was recorded.
            adapter.itemClickCallback(trade)
        }
    }
}

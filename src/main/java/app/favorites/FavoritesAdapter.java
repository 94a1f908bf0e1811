/*
 * Drives a RecyclerView of favorite companies followed by one load-history footer row. Callers
 * push data through setters that swap a list or a Country-keyed map and, except for the footer
 * flag, call notifyDataSetChanged; onBindViewHolder then picks bindCompany or bindLoadHistory by
 * view type. bindCompany finds a row's details by looking up the entry's country in each map and
 * then matching its ticker. The static on... methods take the adapter explicitly and forward to
 * its private handlers or to the constructor's callbacks.
 */
package app.favorites;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.RecyclerItemFavoritesCompaniesBinding;
import app.binding.RecyclerItemLoadHistoryBinding;
import app.stockdata.Country;
import app.stockdata.FavoritesEntry;
import app.stockdata.FavoritesLastTrade;
import app.stockdata.FavoritesTradeCount;
import app.ui.TextFormatter;
import app.ui.TradeViewHolder;
import app.util.BindingUtils;
import de.selnodor.traderradar.R;
import settings.SettingsManager;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import org.koin.java.KoinJavaComponent;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class FavoritesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final Companion companion = new Companion(null);

    /**
     * Read only when the footer row is bound; setLoadHistoryVisible does not notify, so a change
     * shows once that row is rebound, for example after any other setter.
     */
    private boolean loadHistoryVisible;
    private final SettingsManager settings;
    /**
     * Upper bound applied to the per-country lastUpdated value before it is printed in the
     * trade-count text.
     */
    private final long timeWindow;
    private final Function0<Unit> onLoadHistory;
    /**
     * Invoked only when the options popup reports the action_set_notification_threshold item.
     */
    private final Function1<FavoritesEntry, Unit> onOptionsClick;
    /**
     * Invoked by the static three-argument onRemoveClick, not by the private one that removes the
     * favorite.
     */
    private final Function1<FavoritesEntry, Unit> onItemClick;
    /**
     * Resolved from Koin on the first getFormatter call, so injection waits until a row first
     * formats a date or number.
     */
    private final Lazy<TextFormatter> formatter;
    private List<FavoritesEntry> entries;
    private Map<Country, ? extends List<FavoritesTradeCount>> trades30Days;
    private Map<Country, ? extends List<FavoritesLastTrade>> lastTrades;
    private Map<Country, Long> lastUpdated;
    private Map<Country, ? extends Map<String, Integer>> minVolumes;

    public FavoritesAdapter(SettingsManager settingsManager, long timeWindow, Function0<Unit> loadHistoryCallback,
            Function1<? super FavoritesEntry, Unit> onOptionsClickCallback, Function1<? super FavoritesEntry, Unit> onClickCallback) {
        settings = settingsManager;
        this.timeWindow = timeWindow;
        onLoadHistory = loadHistoryCallback;
        onOptionsClick = (Function1<FavoritesEntry, Unit>) onOptionsClickCallback;
        onItemClick = (Function1<FavoritesEntry, Unit>) onClickCallback;
        formatter = KoinJavaComponent.inject(TextFormatter.class);
        // Starting empty means a bind before any setter shows only fallback texts, and
        // getItemCount is 1, the footer alone.
        entries = CollectionsKt.emptyList();
        trades30Days = MapsKt.emptyMap();
        lastTrades = MapsKt.emptyMap();
        lastUpdated = MapsKt.emptyMap();
        minVolumes = MapsKt.emptyMap();
    }

    private final void bindCompany(TradeViewHolder<RecyclerItemFavoritesCompaniesBinding> holder, FavoritesEntry entry) {
        RecyclerItemFavoritesCompaniesBinding binding = holder.getBinding();
        TextView nameView = binding.textName;
        // The span starts at the first '(' in the whole string: for "Acme (ACM)" it covers "(ACM)"
        // from index 5, but a '(' inside the issuer name would pull part of the name into that
        // style.
        SpannableString title = new SpannableString(entry.getIssuerName() + " (" + entry.getTicker() + ")");
        // the ticker in parentheses is shown in caption style
        title.setSpan(new TextAppearanceSpan(BindingUtils.getContext(binding), R.style.TextAppearance_AppCompat_Caption),
                StringsKt.indexOf(title, "(", 0, false), title.length(), 17);
        nameView.setText(title);
        // elapsed is the country's lastUpdated value capped at timeWindow: 45 with a window of 30
        // gives 30, 12 gives 12, and no value gives 0.
        Long lastUpdatedTime = lastUpdated.get(entry.getCountry());
        long elapsed;
        if (lastUpdatedTime != null) {
            elapsed = RangesKt.coerceAtMost(lastUpdatedTime.longValue(), timeWindow);
        } else {
            elapsed = 0L;
        }
        // Linear search for the first last-trade record whose ticker equals the entry's, using
        // null-safe equality; lastTrade ends null when nothing matches.
        Iterable<FavoritesLastTrade> lastTradeList = lastTrades.get(entry.getCountry());
        boolean lastTradeShown = false;
        if (lastTradeList != null) {
            Iterator<FavoritesLastTrade> iterator = lastTradeList.iterator();
            FavoritesLastTrade lastTrade;
            do {
                if (!iterator.hasNext()) {
                    lastTrade = null;
                    break;
                }
                lastTrade = iterator.next();
            } while (!kotlin.jvm.internal.Intrinsics.areEqual(lastTrade.getTicker(), entry.getTicker()));
            if (lastTrade != null) {
                Date date = lastTrade.getLastTrade();
                if (date != null) {
                    binding.textLastTrade.setText(BindingUtils.getContext(binding).getString(R.string.favorites_last_trade, getFormatter().formatFullDate(date)));
                    binding.textLastTrade.setVisibility(View.VISIBLE);
                    lastTradeShown = true;
                }
            }
        }
        // Hiding here matters: a recycled holder would otherwise keep the previous entry's
        // last-trade text visible.
        if (!lastTradeShown) {
            binding.textLastTrade.setVisibility(View.GONE);
        }
        Map<String, Integer> volumes = minVolumes.get(entry.getCountry());
        Integer minVolume;
        if (volumes != null) {
            minVolume = volumes.get(entry.getTicker());
        } else {
            minVolume = null;
        }
        // Only a positive volume is formatted: 500 shows the min-volume text, while 0, a negative
        // value or a missing country or ticker shows the none text.
        if (minVolume != null && minVolume.intValue() > 0) {
            binding.textMinVolume.setText(BindingUtils.getContext(binding).getString(R.string.favorites_min_volume, getFormatter().formatInteger(minVolume, true)));
        } else {
            binding.textMinVolume.setText(BindingUtils.getContext(binding).getString(R.string.favorites_min_volume_none));
        }
        // Same ticker search as for last trades; a count above 0 prints the count and elapsed, a
        // matched count of 0 prints the no-trades text with elapsed.
        Iterable<FavoritesTradeCount> tradeCounts = trades30Days.get(entry.getCountry());
        boolean tradeCountShown = false;
        if (tradeCounts != null) {
            Iterator<FavoritesTradeCount> iterator = tradeCounts.iterator();
            FavoritesTradeCount tradeCount;
            do {
                if (!iterator.hasNext()) {
                    tradeCount = null;
                    break;
                }
                tradeCount = iterator.next();
            } while (!kotlin.jvm.internal.Intrinsics.areEqual(tradeCount.getTicker(), entry.getTicker()));
            if (tradeCount != null) {
                TextView tradesView = binding.textTrades;
                long count = tradeCount.getTradeCount();
                Context context = BindingUtils.getContext(binding);
                tradesView.setText(count > 0L
                        ? context.getString(R.string.favorites_trades_30days, Long.valueOf(tradeCount.getTradeCount()), Long.valueOf(elapsed))
                        : context.getString(R.string.favorites_no_trades_30days, Long.valueOf(elapsed)));
                tradeCountShown = true;
            }
        }
        // No list for the country or no matching ticker also prints the no-trades text, so no
        // recycled value survives.
        if (!tradeCountShown) {
            binding.textTrades.setText(BindingUtils.getContext(binding).getString(R.string.favorites_no_trades_30days, Long.valueOf(elapsed)));
        }
        binding.imageCountry.setImageResource(entry.getCountry().getFlagRes());
        // Listeners and tag are replaced on every bind so a recycled row refers to the current
        // entry, not the one it showed before.
        holder.itemView.setOnClickListener(new FavoriteRemoveListener(this, entry));
        holder.itemView.setOnCreateContextMenuListener(new ContextMenuListener(this, entry));
        binding.buttonOptions.setOnClickListener(new FavoriteClickListener(this, entry));
        holder.itemView.setTag(entry);
    }

    /**
     * Invokes the onItemClick callback with the entry and ignores the view; it does not touch
     * settings, unlike the private onRemoveClick(entry).
     */
    public static void onRemoveClick(FavoritesAdapter adapter, FavoritesEntry entry, View view) {
        adapter.onItemClick.invoke(entry);
    }

    public static void onCreateContextMenu(FavoritesAdapter adapter, FavoritesEntry entry, android.view.ContextMenu menu,
            View view, android.view.ContextMenu.ContextMenuInfo menuInfo) {
        adapter.populateContextMenu(entry, menu);
    }

    public static void onOptionsButtonClick(FavoritesAdapter adapter, FavoritesEntry entry, View view) {
        adapter.showOptions(view, entry);
    }

    /**
     * Adds a single remove item in group 0 at order 0; its listener is built with this adapter and
     * the entry of the row whose menu is created.
     */
    private final void populateContextMenu(FavoritesEntry entry, android.view.ContextMenu menu) {
        menu.add(0, R.id.action_remove_favorite, 0, R.string.action_remove_from_favorites)
                .setOnMenuItemClickListener(new MenuItemClickListener(this, entry));
    }

    /**
     * Returns the private handler's result, which is always true, so the menu click counts as
     * handled.
     */
    public static boolean onRemoveMenuItem(FavoritesAdapter adapter, FavoritesEntry entry, MenuItem item) {
        return adapter.onRemoveClick(entry);
    }

    /**
     * Removes the favorite through SettingsManager only; entries here stay unchanged until
     * setEntries is called again.
     */
    private final boolean onRemoveClick(FavoritesEntry entry) {
        settings.removeFavorite(entry);
        return true;
    }

    /**
     * A new button listener wraps the callback on each bind; when not visible the root is GONE
     * while the row still counts in getItemCount.
     */
    private final void bindLoadHistory(TradeViewHolder<RecyclerItemLoadHistoryBinding> holder, boolean visible, Function0<Unit> loadHistoryCallback) {
        RecyclerItemLoadHistoryBinding binding = holder.getBinding();
        binding.message.setText(R.string.item_list_load_history_inline);
        binding.loadMoreButton.setOnClickListener(new ClickDelegate(loadHistoryCallback));
        View root = binding.getRoot();
        root.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void onLoadHistoryButtonClick(Function0<Unit> action, View view) {
        action.invoke();
    }

    private final TextFormatter getFormatter() {
        return formatter.getValue();
    }

    private final void showOptions(View anchor, FavoritesEntry entry) {
        PopupMenu popup = new PopupMenu(anchor.getContext(), anchor);
        popup.setOnMenuItemClickListener(new MenuItemListener(this, entry));
        popup.inflate(R.menu.favorites_company_options);
        popup.show();
    }

    public static boolean onOptionsItemClick(FavoritesAdapter adapter, FavoritesEntry entry, MenuItem item) {
        return adapter.onOptionsMenuItemClick(entry, item);
    }

    /**
     * A null item, or any id other than action_set_notification_threshold, returns false; that id
     * invokes onOptionsClick with the entry and returns true.
     */
    private final boolean onOptionsMenuItemClick(FavoritesEntry favoritesEntry, MenuItem item) {
        Integer itemId;
        if (item != null) {
            itemId = item.getItemId();
        } else {
            itemId = null;
        }
        boolean handled;
        if (itemId == null || itemId.intValue() != R.id.action_set_notification_threshold) {
            handled = false;
        } else {
            onOptionsClick.invoke(favoritesEntry);
            handled = true;
        }
        return handled;
    }

    /**
     * Stores the map reference as given and rebinds every row; the other data setters do the same,
     * except setLoadHistoryVisible.
     */
    public final void setLastTrades(Map<Country, ? extends List<FavoritesLastTrade>> value) {
        lastTrades = value;
        notifyDataSetChanged();
    }

    public final void setMinVolumes(Map<Country, ? extends Map<String, Integer>> value) {
        minVolumes = value;
        notifyDataSetChanged();
    }

    public final void setLoadHistoryVisible(boolean visible) {
        this.loadHistoryVisible = visible;
    }

    public final void setTrades30Days(Map<Country, ? extends List<FavoritesTradeCount>> value) {
        trades30Days = value;
        notifyDataSetChanged();
    }

    public final void setLastUpdated(Map<Country, Long> value) {
        lastUpdated = value;
        notifyDataSetChanged();
    }

    public final void setEntries(List<FavoritesEntry> value) {
        entries = value;
        notifyDataSetChanged();
    }

    // one extra row at the end for the load-history footer
    @Override
    public int getItemCount() {
        // Three entries give 4 rows; an empty list still gives 1.
        return entries.size() + 1;
    }

    // view type 2 is the load-history footer, 1 a favorite company
    @Override
    public int getItemViewType(int position) {
        // getLastIndex is size minus one: with 3 entries positions 0 to 2 are companies and 3 is
        // the footer; with none, position 0 is the footer.
        return position > CollectionsKt.getLastIndex(entries) ? 2 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder casts rely on onCreateViewHolder pairing type 2 with the footer binding;
        // getOrNull leaves a company row untouched if its position is out of range.
        if (getItemViewType(position) == 2) {
            bindLoadHistory((TradeViewHolder) holder, loadHistoryVisible, onLoadHistory);
        } else {
            FavoritesEntry entry = CollectionsKt.getOrNull(entries, position);
            if (entry != null) {
                bindCompany((TradeViewHolder) holder, entry);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 2 gets a load-history binding and any other type a company binding, matching the
        // view types from getItemViewType.
        return viewType == 2 ? new TradeViewHolder<>(parent, LoadHistoryInflater.INSTANCE) : new TradeViewHolder<>(parent, CompanyItemInflater.INSTANCE);
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

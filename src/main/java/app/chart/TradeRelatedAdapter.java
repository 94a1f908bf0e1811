/*
 * Lists trades related to one trade in a RecyclerView, with a date header above the first trade of
 * each day and the trade matching tradeId highlighted. setTrades replaces the list, rebuilds the
 * header map and redraws every row; onBindViewHolder fills each row from the list and the header
 * map and records the highlighted row's view. When attached, the adapter keeps a weak reference to
 * the RecyclerView, and setRelatedSheet then registers a scroll listener that shows the
 * related-trades tooltip once the highlighted row is visible after scrolling stops. The formatter
 * and the tooltip manager are fetched lazily from Koin.
 */
package app.chart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import de.selnodor.traderradar.R;

import java.lang.ref.WeakReference;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import org.koin.java.KoinJavaComponent;

import app.binding.RecyclerItemTradeRelatedBinding;
import app.stockdata.BafinTrade;
import app.stockdata.BafinTradeTextKt;
import app.stockdata.TradeType;
import app.tooltip.TooltipManager;
import app.tooltip.TooltipType;
import app.ui.ColorPalette;
import app.ui.TextFormatter;
import app.ui.TradeViewHolder;
import app.util.TextViewUtils;
import app.util.ViewUtils;

public final class TradeRelatedAdapter extends RecyclerView.Adapter<TradeViewHolder<RecyclerItemTradeRelatedBinding>> {
    /**
     * Current list, replaced as a whole by setTrades; it starts empty, so getItemCount returns 0
     * before the first call.
     */
    private List<BafinTrade> trades;
    /**
     * Maps a trade to its header text; only trades that open a new day have an entry, and the
     * insertion order follows the list.
     */
    private final Map<BafinTrade, String> dateHeaders;
    private final ColorPalette trColors;
    /**
     * Id of the trade to highlight and to anchor the tooltip on.
     */
    private final long tradeId;
    private final LifecycleOwner lifecycleOwner;
    private final Lazy tradeColorsProvider;
    private final Lazy relatedTradesProvider;
    private TooltipType relatedSheet;
    /**
     * View of the highlighted row from its latest bind; the scroll listener reads it and does
     * nothing while it is null.
     */
    private View currentView;
    /**
     * Weak, so the adapter does not keep the RecyclerView alive; set in onAttachedToRecyclerView.
     */
    private WeakReference<RecyclerView> recyclerView;
    private final RecyclerView.OnScrollListener scrollListener;

    public TradeRelatedAdapter(LifecycleOwner viewLifecycleOwner, long tradeId, ColorPalette trColors) {
        super();
        Intrinsics.checkNotNullParameter(viewLifecycleOwner, "viewLifecycleOwner");
        Intrinsics.checkNotNullParameter(trColors, "trColors");
        this.lifecycleOwner = viewLifecycleOwner;
        this.tradeId = tradeId;
        this.trColors = trColors;
        this.dateHeaders = new LinkedHashMap<>();
        this.trades = CollectionsKt.emptyList();
        // qualifier and parameters take their defaults
        Lazy formatterLazy = KoinJavaComponent.inject(TextFormatter.class);
        this.tradeColorsProvider = formatterLazy;
        Lazy tooltipLazy = KoinJavaComponent.inject(TooltipManager.class);
        this.relatedTradesProvider = tooltipLazy;
        // A single listener instance is kept so setRelatedSheet can remove and re-add the same
        // object.
        this.scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                View view = TradeRelatedAdapter.this.currentView;
                if (view == null) {
                    return;
                }
                // Once scrolling has stopped and the current trade is visible, show the tooltip a single time
                if (newState == 0 && ViewUtils.isVisibleOnScreen(view, true)) {
                    TradeRelatedAdapter.this.getTooltipManager().show(view,
                            TradeRelatedAdapter.this.lifecycleOwner, TooltipType.RELATED_TRADES,
                            TooltipType.TooltipPosition.CENTER, 0.0f);
                    // Removing itself makes the tooltip appear at most once per registration;
                    // scroll stops while the row is off screen leave the listener in place.
                    recyclerView.removeOnScrollListener(this);
                }
            }
        };
    }

    private final TooltipManager getTooltipManager() {
        return (TooltipManager) this.relatedTradesProvider.getValue();
    }

    private final TextFormatter getTextFormatter() {
        return (TextFormatter) this.tradeColorsProvider.getValue();
    }

    /**
     * Walks the list in order and compares each trade's day of year (Calendar field 6) with the
     * previous trade's, so a header is stored for the first trade and at each change of day. For
     * days 40, 40, 39 the first and third trades get headers.
     */
    private final void updateDateHeaders() {
        this.dateHeaders.clear();
        GregorianCalendar gregCal = new GregorianCalendar();
        // -1 is never a day of year, so the first trade always gets a header.
        int lastDay = -1;
        for (BafinTrade trade : this.trades) {
            gregCal.setTime(trade.getActivationDate());
            int currDay = gregCal.get(6);
            if (currDay != lastDay) {
                this.dateHeaders.put(trade, this.getTextFormatter().formatListHeader(trade.getActivationDate()));
            }
            lastDay = currDay;
        }
    }

    /**
     * Sets every field of the row, including colors, header visibility and possibly empty text,
     * because a recycled holder keeps whatever a previous bind left.
     */
    @Override
    public void onBindViewHolder(final TradeViewHolder<RecyclerItemTradeRelatedBinding> holder, int
            position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        RecyclerItemTradeRelatedBinding binding = holder.getBinding();
        BafinTrade trade = this.trades.get(position);
        binding.reporterName.setText((CharSequence) trade.getReporterName());
        Context context = holder.itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "holder.itemView.context");
        binding.instrument.setText((CharSequence) BafinTradeTextKt.describeTrade(trade, context));
        TextView tradeDate = binding.tradeDate;
        Intrinsics.checkNotNullExpressionValue(tradeDate, "tradeDate");
        TextViewUtils.setFormattedText(tradeDate, R.string.item_detail_related_date, this.getTextFormatter().formatTradeDate(trade.getTradeDate()));
        Context itemContext = holder.itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(itemContext, "holder.itemView.context");
        binding.reporterPosition.setText((CharSequence) BafinTradeTextKt.getPositionLabel(trade, itemContext));
        binding.aggregatedVolume.setText((CharSequence) TextFormatter.formatAmount$default(this.getTextFormatter(), Double.valueOf(trade.getAggregatedVolume()), false, 2, null));
        TextView volumeView = binding.aggregatedVolume;
        // The type is first reduced to an index: BUY 1, SELL 2, any other type 0, and a missing
        // type -1. The index then picks the buy color, the sell color, or the alternate text color
        // for both 0 and -1.
        TradeType tradeType = BafinTradeTextKt.getTradeType(trade);
        int typeIndex;
        if (tradeType == null) {
            typeIndex = -1;
        } else {
            switch (tradeType) {
                case BUY:
                    typeIndex = 1;
                    break;
                case SELL:
                    typeIndex = 2;
                    break;
                default:
                    typeIndex = 0;
            }
        }

        int volumeColor;
        switch (typeIndex) {
            case 1:
                volumeColor = this.trColors.getBuyColor();
                break;
            case 2:
                volumeColor = this.trColors.getSellColor();
                break;
            default:
                volumeColor = this.trColors.getTextPrimaryAlt();
        }

        volumeView.setTextColor(volumeColor);
        TextView priceView = binding.tradeAmount;
        String priceText;
        // With a positive average price the row shows the implied quantity, volume divided by
        // price, then the price; for volume 10000 and price 50 that is 200 @ 50 before formatting.
        // A zero or negative price gives empty text, which also avoids dividing by zero.
        if (trade.getAveragePrice() > (double) 0) {
            priceText = TextFormatter.formatInteger$default(this.getTextFormatter(),
                    Double.valueOf(trade.getAggregatedVolume() / trade.getAveragePrice()), false, 2, null) + " @ "
                    + TextFormatter.formatAmount$default(this.getTextFormatter(), Double.valueOf(trade.getAveragePrice()), false, 2, null);
        } else {
            priceText = "";
        }

        priceView.setText((CharSequence) priceText);
        // A zero volume overrides the type color chosen above with the neutral text color.
        if (trade.getAggregatedVolume() == (double) 0) {
            binding.aggregatedVolume.setTextColor(this.trColors.getTextPrimaryAlt());
        }

        // The highlighted trade gets a tinted background; every other row gets the default
        // background, which also resets recycled rows.
        holder.itemView.setBackgroundColor(trade.getTradeId() == this.tradeId ? this.trColors.getPrimaryLight30()
                : this.trColors.getDefaultBackground());
        // Only the matching row updates currentView; other binds leave it unchanged.
        if (trade.getTradeId() == this.tradeId) {
            this.currentView = holder.itemView;
        }

        String header = (String) this.dateHeaders.get(trade);
        if (header == null) {
            // 8 is View.GONE, so rows without a header take no space; 0 below is View.VISIBLE.
            binding.header.setVisibility(8);
        } else {
            binding.header.setVisibility(0);
            binding.header.setText((CharSequence) header);
        }

        // The trade is stored as the row's tag so code that holds the view can reach its trade.
        holder.itemView.setTag(trade);
    }

    @Override
    public TradeViewHolder<RecyclerItemTradeRelatedBinding> onCreateViewHolder(ViewGroup parent, int
            i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Every row uses the same layout; the view type argument is ignored.
        return new TradeViewHolder<>(parent, TradeItemBinder.INSTANCE);
    }

    /**
     * Removes the scroll listener before adding it, so repeated calls leave exactly one
     * registration. If the adapter has not been attached yet, or the RecyclerView has been
     * collected, nothing is registered.
     */
    public final void setRelatedSheet(TooltipType relatedSheet) {
        this.relatedSheet = relatedSheet;
        RecyclerView view;
        WeakReference<RecyclerView> reference = this.recyclerView;
        if (reference != null) {
            view = reference.get();
            if (view != null) {
                view.removeOnScrollListener(this.scrollListener);
            }
        }

        reference = this.recyclerView;
        if (reference != null) {
            view = reference.get();
            if (view != null) {
                view.addOnScrollListener(this.scrollListener);
            }
        }
    }

    /**
     * Keeps the caller's list itself, so its headers are only recomputed on the next setTrades
     * call.
     */
    public final void setTrades(List<BafinTrade> value) {
        Intrinsics.checkNotNullParameter(value, "list");
        this.trades = value;
        // The headers are rebuilt before the notify call, so every bind sees the new headers.
        this.updateDateHeaders();
        // notifyDataSetChanged rebinds every row, so highlight and header states are all
        // refreshed.
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.trades.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onAttachedToRecyclerView(view);
        // Each attach replaces the reference; setRelatedSheet needs it to register the scroll
        // listener.
        this.recyclerView = new WeakReference<>(view);
    }

    /**
     * Three-argument function wrapping RecyclerItemTradeRelatedBinding.inflate; one shared
     * instance is handed to every TradeViewHolder.
     */
    static final class TradeItemBinder extends FunctionReferenceImpl implements Function3 {
        public static final TradeItemBinder INSTANCE = new TradeItemBinder();

        TradeItemBinder() {
            super(3, RecyclerItemTradeRelatedBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lde/selnodor/traderradar/databinding/RecyclerItemTradeRelatedBinding;", 0);
        }

        @Override
        public Object invoke(Object inflater, Object parent, Object attachToParent) {
            // Casts the raw arguments; the third must be a Boolean.
            return this.inflate((LayoutInflater) inflater, (ViewGroup) parent, ((Boolean) attachToParent).booleanValue());
        }

        public final RecyclerItemTradeRelatedBinding inflate(LayoutInflater p0, ViewGroup p1, boolean p2) {
            Intrinsics.checkNotNullParameter(p0, "p0");
            return RecyclerItemTradeRelatedBinding.inflate(p0, p1, p2);
        }
    }
}

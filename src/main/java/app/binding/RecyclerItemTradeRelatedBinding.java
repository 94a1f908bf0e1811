/*
 * Binds one row of the recycler_item_trade_related layout: a LinearLayout root with seven
 * TextViews for a header, an instrument, reporter name and position, trade amount and date, and an
 * aggregated volume. inflate creates a row against an optional parent and passes it to bind. bind
 * looks the seven ids up in alphabetical order and either returns a binding with every field set
 * or throws, naming the first absent id. Each row needs its own binding, since the fields point
 * into one inflated root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.selnodor.traderradar.R;

public final class RecyclerItemTradeRelatedBinding implements ViewBinding {

    /**
     * The LinearLayout root; getRoot hands back this same object.
     */
    private final LinearLayout rootView;

    /**
     * All seven content fields are plain TextViews; the binding holds references only and sets no
     * text.
     */
    public final TextView aggregatedVolume;

    public final TextView header;

    public final TextView instrument;

    public final TextView reporterName;

    public final TextView reporterPosition;

    public final TextView tradeAmount;

    public final TextView tradeDate;

    private RecyclerItemTradeRelatedBinding(@NonNull LinearLayout rootView,
                                            @NonNull TextView aggregatedVolume,
                                            @NonNull TextView header,
                                            @NonNull TextView instrument,
                                            @NonNull TextView reporterName,
                                            @NonNull TextView reporterPosition,
                                            @NonNull TextView tradeAmount,
                                            @NonNull TextView tradeDate) {
        this.rootView = rootView;
        this.aggregatedVolume = aggregatedVolume;
        this.header = header;
        this.instrument = instrument;
        this.reporterName = reporterName;
        this.reporterPosition = reporterPosition;
        this.tradeAmount = tradeAmount;
        this.tradeDate = tradeDate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemTradeRelatedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // attachToRoot stays false so inflate returns the row root, not parent. With a null
        // parent, the root's layout_ attributes from XML are ignored. parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.recycler_item_trade_related, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemTradeRelatedBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Order is alphabetical by id, so aggregated_volume is checked first: a row missing
            // both it and trade_date reports aggregated_volume.
            id = R.id.aggregated_volume;
            TextView aggregatedVolume = ViewBindings.findChildViewById(rootView, id);
            if (aggregatedVolume == null) {
                break missingId;
            }

            id = R.id.header;
            TextView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.instrument;
            TextView instrument = ViewBindings.findChildViewById(rootView, id);
            if (instrument == null) {
                break missingId;
            }

            id = R.id.reporter_name;
            TextView reporterName = ViewBindings.findChildViewById(rootView, id);
            if (reporterName == null) {
                break missingId;
            }

            id = R.id.reporter_position;
            TextView reporterPosition = ViewBindings.findChildViewById(rootView, id);
            if (reporterPosition == null) {
                break missingId;
            }

            id = R.id.trade_amount;
            TextView tradeAmount = ViewBindings.findChildViewById(rootView, id);
            if (tradeAmount == null) {
                break missingId;
            }

            // Last lookup; passing it means all seven views exist.
            id = R.id.trade_date;
            TextView tradeDate = ViewBindings.findChildViewById(rootView, id);
            if (tradeDate == null) {
                break missingId;
            }

            // Casts to LinearLayout, throwing ClassCastException for any other root type.
            return new RecyclerItemTradeRelatedBinding((LinearLayout) rootView, aggregatedVolume, header,
                    instrument, reporterName, reporterPosition, tradeAmount, tradeDate);
        }
        // Builds the exception text from the resource name of the id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

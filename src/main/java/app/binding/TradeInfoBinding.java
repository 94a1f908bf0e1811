/*
 * Binds the fragment_trade_info layout into fourteen TextViews under a ConstraintLayout root,
 * arranged as seven pairs. Each pair is a value view and its matching title view, for action,
 * activation date, report date, trade date, market, reporter and volume. inflate creates the
 * layout and passes its root to bind, which looks up each value id followed by its title id. bind
 * either returns a binding with all fourteen fields set or throws, naming the first id it could
 * not find. The constructor is private, so every instance comes from bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.selnodor.traderradar.R;

public final class TradeInfoBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    /**
     * Each value field is declared right before its title field; the constructor and bind keep the
     * same pairing order.
     */
    public final TextView itemDetailAction;

    /**
     * Title views are plain TextViews like the values; only their ids tell the two apart.
     */
    public final TextView itemDetailActionTitle;

    public final TextView itemDetailDateActivation;

    public final TextView itemDetailDateActivationTitle;

    public final TextView itemDetailDateReport;

    public final TextView itemDetailDateReportTitle;

    public final TextView itemDetailDateTrade;

    public final TextView itemDetailDateTradeTitle;

    public final TextView itemDetailMarket;

    public final TextView itemDetailMarketTitle;

    public final TextView itemDetailReporter;

    public final TextView itemDetailReporterTitle;

    public final TextView itemDetailVolume;

    public final TextView itemDetailVolumeTitle;

    /**
     * Fourteen TextView parameters in a row share one type, so a swapped pair still compiles. The
     * order here must stay aligned with the call at the end of bind.
     */
    private TradeInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemDetailAction,
                             @NonNull TextView itemDetailActionTitle, @NonNull TextView itemDetailDateActivation,
                             @NonNull TextView itemDetailDateActivationTitle,
                             @NonNull TextView itemDetailDateReport,
                             @NonNull TextView itemDetailDateReportTitle, @NonNull TextView itemDetailDateTrade,
                             @NonNull TextView itemDetailDateTradeTitle, @NonNull TextView itemDetailMarket,
                             @NonNull TextView itemDetailMarketTitle, @NonNull TextView itemDetailReporter,
                             @NonNull TextView itemDetailReporterTitle, @NonNull TextView itemDetailVolume,
                             @NonNull TextView itemDetailVolumeTitle) {
        this.rootView = rootView;
        this.itemDetailAction = itemDetailAction;
        this.itemDetailActionTitle = itemDetailActionTitle;
        this.itemDetailDateActivation = itemDetailDateActivation;
        this.itemDetailDateActivationTitle = itemDetailDateActivationTitle;
        this.itemDetailDateReport = itemDetailDateReport;
        this.itemDetailDateReportTitle = itemDetailDateReportTitle;
        this.itemDetailDateTrade = itemDetailDateTrade;
        this.itemDetailDateTradeTitle = itemDetailDateTradeTitle;
        this.itemDetailMarket = itemDetailMarket;
        this.itemDetailMarketTitle = itemDetailMarketTitle;
        this.itemDetailReporter = itemDetailReporter;
        this.itemDetailReporterTitle = itemDetailReporterTitle;
        this.itemDetailVolume = itemDetailVolume;
        this.itemDetailVolumeTitle = itemDetailVolumeTitle;
    }

    /**
     * Returns the root captured by bind, which is the view inflate created, not parent.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TradeInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // The layout name fragment_trade_info differs from the class name. attachToRoot false
        // makes inflate return that layout's root rather than parent, so bind gets the right view.
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_trade_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TradeInfoBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup; when the labeled block is left early, it still names
        // the failing view.
        int id;
        missingId: {
            // Lookups go action, activation date, report date, trade date, market, reporter,
            // volume, each value before its title. If item_detail_market_title and
            // item_detail_volume are both missing, only item_detail_market_title is reported.
            id = R.id.item_detail_action;
            TextView itemDetailAction = ViewBindings.findChildViewById(rootView, id);
            if (itemDetailAction == null) {
                break missingId;
            }

            id = R.id.item_detail_action_title;
            TextView itemDetailActionTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemDetailActionTitle == null) {
                break missingId;
            }

            // Each step follows the same pattern: set id, search below rootView, and break out on
            // null without trying the rest.
            id = R.id.item_detail_date_activation;
            TextView itemDetailDateActivation = ViewBindings.findChildViewById(rootView, id);
            if (itemDetailDateActivation == null) {
                break missingId;
            }

            id = R.id.item_detail_date_activation_title;
            TextView itemDetailDateActivationTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemDetailDateActivationTitle == null) {
                break missingId;
            }

            id = R.id.item_detail_date_report;
            TextView itemDetailDateReport = ViewBindings.findChildViewById(rootView, id);
            if (itemDetailDateReport == null) {
                break missingId;
            }

            id = R.id.item_detail_date_report_title;
            TextView itemDetailDateReportTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemDetailDateReportTitle == null) {
                break missingId;
            }

            id = R.id.item_detail_date_trade;
            TextView itemDetailDateTrade = ViewBindings.findChildViewById(rootView, id);
            if (itemDetailDateTrade == null) {
                break missingId;
            }

            id = R.id.item_detail_date_trade_title;
            TextView itemDetailDateTradeTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemDetailDateTradeTitle == null) {
                break missingId;
            }

            // The market pair follows the three date pairs, matching alphabetical id order rather
            // than screen position.
            id = R.id.item_detail_market;
            TextView itemDetailMarket = ViewBindings.findChildViewById(rootView, id);
            if (itemDetailMarket == null) {
                break missingId;
            }

            id = R.id.item_detail_market_title;
            TextView itemDetailMarketTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemDetailMarketTitle == null) {
                break missingId;
            }

            id = R.id.item_detail_reporter;
            TextView itemDetailReporter = ViewBindings.findChildViewById(rootView, id);
            if (itemDetailReporter == null) {
                break missingId;
            }

            id = R.id.item_detail_reporter_title;
            TextView itemDetailReporterTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemDetailReporterTitle == null) {
                break missingId;
            }

            id = R.id.item_detail_volume;
            TextView itemDetailVolume = ViewBindings.findChildViewById(rootView, id);
            if (itemDetailVolume == null) {
                break missingId;
            }

            // Final lookup; once it succeeds, every one of the fourteen views is known to exist.
            id = R.id.item_detail_volume_title;
            TextView itemDetailVolumeTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemDetailVolumeTitle == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root and throws ClassCastException otherwise;
            // arguments follow the constructor's value-then-title order.
            return new TradeInfoBinding((ConstraintLayout) rootView, itemDetailAction, itemDetailActionTitle,
                    itemDetailDateActivation, itemDetailDateActivationTitle, itemDetailDateReport,
                    itemDetailDateReportTitle, itemDetailDateTrade, itemDetailDateTradeTitle, itemDetailMarket,
                    itemDetailMarketTitle, itemDetailReporter, itemDetailReporterTitle, itemDetailVolume,
                    itemDetailVolumeTitle);
        }
        // Turns the stored numeric id into its resource name so the NullPointerException message
        // identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

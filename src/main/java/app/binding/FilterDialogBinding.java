/*
 * Collects the views of the dialog_filter_edgar dialog into one object: a close button, a title, a
 * result-count text, and five option groups (index, instrument, position, type, volume), each with
 * a title TextView. Most options are CheckableTextView views. Every group except volume has its
 * own "all" option next to specific choices, while volume is a single VolumeFilterView. inflate
 * creates the layout and passes its root to bind, which requires all twenty-four ids to be present
 * under a ConstraintLayout root and otherwise throws, naming the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.selnodor.traderradar.R;
import de.selnodor.traderradar.views.CheckableTextView;
import de.selnodor.traderradar.views.VolumeFilterView;

public final class FilterDialogBinding implements ViewBinding {

    /**
     * Root of the dialog. bind casts the inflated root to ConstraintLayout, so the layout's top
     * view must be one.
     */
    private final ConstraintLayout rootView;

    /**
     * Close control, typed as a plain ImageView; bind fails if the layout lacks
     * filter_button_close.
     */
    public final ImageView filterButtonClose;

    /**
     * First of four index options: filterIndexAll sits beside three specific choices, and bind
     * requires every one of them.
     */
    public final CheckableTextView filterIndexAll;

    public final CheckableTextView filterIndexDji;

    public final CheckableTextView filterIndexNasdaq100;

    public final CheckableTextView filterIndexSp500;

    /**
     * Heading for the index group, a plain TextView rather than a checkable one.
     */
    public final TextView filterIndexTitle;

    /**
     * Instrument group: an "all" option plus two specific choices, all required by bind.
     */
    public final CheckableTextView filterInstrumentAll;

    public final CheckableTextView filterInstrumentDerivate;

    public final CheckableTextView filterInstrumentStock;

    public final TextView filterInstrumentTitle;

    /**
     * Position group, the largest: an "all" option plus four specific choices, five checkable
     * views in total, followed by filterPositionTitle.
     */
    public final CheckableTextView filterPositionAll;

    public final CheckableTextView filterPositionDirector;

    public final CheckableTextView filterPositionOfficer;

    public final CheckableTextView filterPositionOtherRelationship;

    public final CheckableTextView filterPositionTenPercentOwner;

    public final TextView filterPositionTitle;

    /**
     * Standalone TextView outside the option groups; like every field here, it is assigned once in
     * the constructor and never reassigned.
     */
    public final TextView filterResultCount;


    /**
     * Dialog heading, separate from the per-group titles.
     */
    public final TextView filterTitle;

    /**
     * Type group: an "all" option and two specific choices, filterTypeBuy and filterTypeSell.
     */
    public final CheckableTextView filterTypeAll;

    public final CheckableTextView filterTypeBuy;

    public final CheckableTextView filterTypeSell;

    /**
     * Heading for the type group; each group's title is found right after its options because ids
     * are looked up in alphabetical order.
     */
    public final TextView filterTypeTitle;

    /**
     * The only custom non-checkable control; it fills the volume group with one view instead of a
     * set of options.
     */
    public final VolumeFilterView filterVolume;

    /**
     * Heading for the volume group and the last id looked up, so its absence is reported only when
     * every other view exists.
     */
    public final TextView filterVolumeTitle;

    /**
     * Receives all twenty-four views plus the root in the same order bind finds them. It is
     * private, so bind is the only way to build one, and every field is non-null.
     */
    private FilterDialogBinding(@NonNull ConstraintLayout rootView,
                                @NonNull ImageView filterButtonClose,
                                @NonNull CheckableTextView filterIndexAll,
                                @NonNull CheckableTextView filterIndexDji,
                                @NonNull CheckableTextView filterIndexNasdaq100,
                                @NonNull CheckableTextView filterIndexSp500,
                                @NonNull TextView filterIndexTitle,
                                @NonNull CheckableTextView filterInstrumentAll,
                                @NonNull CheckableTextView filterInstrumentDerivate,
                                @NonNull CheckableTextView filterInstrumentStock,
                                @NonNull TextView filterInstrumentTitle,
                                @NonNull CheckableTextView filterPositionAll,
                                @NonNull CheckableTextView filterPositionDirector,
                                @NonNull CheckableTextView filterPositionOfficer,
                                @NonNull CheckableTextView filterPositionOtherRelationship,
                                @NonNull CheckableTextView filterPositionTenPercentOwner,
                                @NonNull TextView filterPositionTitle,
                                @NonNull TextView filterResultCount,
                                @NonNull TextView filterTitle,
                                @NonNull CheckableTextView filterTypeAll,
                                @NonNull CheckableTextView filterTypeBuy,
                                @NonNull CheckableTextView filterTypeSell,
                                @NonNull TextView filterTypeTitle,
                                @NonNull VolumeFilterView filterVolume,
                                @NonNull TextView filterVolumeTitle) {
        this.rootView = rootView;
        this.filterButtonClose = filterButtonClose;
        this.filterIndexAll = filterIndexAll;
        this.filterIndexDji = filterIndexDji;
        this.filterIndexNasdaq100 = filterIndexNasdaq100;
        this.filterIndexSp500 = filterIndexSp500;
        this.filterIndexTitle = filterIndexTitle;
        this.filterInstrumentAll = filterInstrumentAll;
        this.filterInstrumentDerivate = filterInstrumentDerivate;
        this.filterInstrumentStock = filterInstrumentStock;
        this.filterInstrumentTitle = filterInstrumentTitle;
        this.filterPositionAll = filterPositionAll;
        this.filterPositionDirector = filterPositionDirector;
        this.filterPositionOfficer = filterPositionOfficer;
        this.filterPositionOtherRelationship = filterPositionOtherRelationship;
        this.filterPositionTenPercentOwner = filterPositionTenPercentOwner;
        this.filterPositionTitle = filterPositionTitle;
        this.filterResultCount = filterResultCount;
        this.filterTitle = filterTitle;
        this.filterTypeAll = filterTypeAll;
        this.filterTypeBuy = filterTypeBuy;
        this.filterTypeSell = filterTypeSell;
        this.filterTypeTitle = filterTypeTitle;
        this.filterVolume = filterVolume;
        this.filterVolumeTitle = filterVolumeTitle;
    }

    /**
     * Returns the ConstraintLayout found at bind time, the same object on every call.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FilterDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // The layout name differs from the class name: this binding is tied to
        // dialog_filter_edgar. attachToRoot is false so the returned view is the dialog root
        // rather than parent, which bind requires. parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.dialog_filter_edgar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FilterDialogBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that, after a break, it still names the id that came back
        // null.
        int id;
        // The labeled block lets any failed lookup jump straight to the error code below without
        // nesting twenty-four ifs.
        missingId: {
            // Lookups follow the ids in alphabetical order, which fixes what is reported: if
            // filter_index_dji and filter_volume are both missing, only filter_index_dji appears
            // in the exception.
            id = R.id.filter_button_close;
            ImageView filterButtonClose = ViewBindings.findChildViewById(rootView, id);
            if (filterButtonClose == null) {
                break missingId;
            }

            id = R.id.filter_index_all;
            // ViewBindings.findChildViewById searches the views below rootView and returns null
            // when nothing matches; every check below handles that case.
            CheckableTextView filterIndexAll = ViewBindings.findChildViewById(rootView, id);
            if (filterIndexAll == null) {
                break missingId;
            }

            id = R.id.filter_index_dji;
            CheckableTextView filterIndexDji = ViewBindings.findChildViewById(rootView, id);
            if (filterIndexDji == null) {
                break missingId;
            }

            id = R.id.filter_index_nasdaq100;
            CheckableTextView filterIndexNasdaq100 = ViewBindings.findChildViewById(rootView, id);
            if (filterIndexNasdaq100 == null) {
                break missingId;
            }

            id = R.id.filter_index_sp500;
            CheckableTextView filterIndexSp500 = ViewBindings.findChildViewById(rootView, id);
            if (filterIndexSp500 == null) {
                break missingId;
            }

            id = R.id.filter_index_title;
            TextView filterIndexTitle = ViewBindings.findChildViewById(rootView, id);
            if (filterIndexTitle == null) {
                break missingId;
            }

            id = R.id.filter_instrument_all;
            CheckableTextView filterInstrumentAll = ViewBindings.findChildViewById(rootView, id);
            if (filterInstrumentAll == null) {
                break missingId;
            }

            id = R.id.filter_instrument_derivate;
            CheckableTextView filterInstrumentDerivate = ViewBindings.findChildViewById(rootView, id);
            if (filterInstrumentDerivate == null) {
                break missingId;
            }

            id = R.id.filter_instrument_stock;
            CheckableTextView filterInstrumentStock = ViewBindings.findChildViewById(rootView, id);
            if (filterInstrumentStock == null) {
                break missingId;
            }

            id = R.id.filter_instrument_title;
            TextView filterInstrumentTitle = ViewBindings.findChildViewById(rootView, id);
            if (filterInstrumentTitle == null) {
                break missingId;
            }

            id = R.id.filter_position_all;
            CheckableTextView filterPositionAll = ViewBindings.findChildViewById(rootView, id);
            if (filterPositionAll == null) {
                break missingId;
            }

            id = R.id.filter_position_director;
            CheckableTextView filterPositionDirector = ViewBindings.findChildViewById(rootView, id);
            if (filterPositionDirector == null) {
                break missingId;
            }

            id = R.id.filter_position_officer;
            CheckableTextView filterPositionOfficer = ViewBindings.findChildViewById(rootView, id);
            if (filterPositionOfficer == null) {
                break missingId;
            }

            id = R.id.filter_position_other_relationship;
            CheckableTextView filterPositionOtherRelationship = ViewBindings.findChildViewById(rootView, id);
            if (filterPositionOtherRelationship == null) {
                break missingId;
            }

            id = R.id.filter_position_ten_percent_owner;
            CheckableTextView filterPositionTenPercentOwner = ViewBindings.findChildViewById(rootView, id);
            if (filterPositionTenPercentOwner == null) {
                break missingId;
            }

            id = R.id.filter_position_title;
            TextView filterPositionTitle = ViewBindings.findChildViewById(rootView, id);
            if (filterPositionTitle == null) {
                break missingId;
            }

            // Looked up between the position and type groups, matching its id's alphabetical place
            // rather than any grouping. bind's order only affects which missing id is reported.
            id = R.id.filter_result_count;
            TextView filterResultCount = ViewBindings.findChildViewById(rootView, id);
            if (filterResultCount == null) {
                break missingId;
            }

            id = R.id.filter_title;
            TextView filterTitle = ViewBindings.findChildViewById(rootView, id);
            if (filterTitle == null) {
                break missingId;
            }

            id = R.id.filter_type_all;
            CheckableTextView filterTypeAll = ViewBindings.findChildViewById(rootView, id);
            if (filterTypeAll == null) {
                break missingId;
            }

            id = R.id.filter_type_buy;
            CheckableTextView filterTypeBuy = ViewBindings.findChildViewById(rootView, id);
            if (filterTypeBuy == null) {
                break missingId;
            }

            id = R.id.filter_type_sell;
            CheckableTextView filterTypeSell = ViewBindings.findChildViewById(rootView, id);
            if (filterTypeSell == null) {
                break missingId;
            }

            id = R.id.filter_type_title;
            TextView filterTypeTitle = ViewBindings.findChildViewById(rootView, id);
            if (filterTypeTitle == null) {
                break missingId;
            }

            // Found by the same generic call as the others. A view with this id but of another
            // type fails with ClassCastException at the assignment instead of reaching the null
            // check.
            id = R.id.filter_volume;
            VolumeFilterView filterVolume = ViewBindings.findChildViewById(rootView, id);
            if (filterVolume == null) {
                break missingId;
            }

            id = R.id.filter_volume_title;
            TextView filterVolumeTitle = ViewBindings.findChildViewById(rootView, id);
            if (filterVolumeTitle == null) {
                break missingId;
            }

            // Only reached when all lookups succeeded. Argument order must match the constructor's
            // parameter list, since many neighbours share the same type and a swap would still
            // compile.
            return new FilterDialogBinding((ConstraintLayout) rootView, filterButtonClose, filterIndexAll,
                    filterIndexDji, filterIndexNasdaq100, filterIndexSp500, filterIndexTitle, filterInstrumentAll,
                    filterInstrumentDerivate, filterInstrumentStock, filterInstrumentTitle, filterPositionAll,
                    filterPositionDirector, filterPositionOfficer, filterPositionOtherRelationship,
                    filterPositionTenPercentOwner, filterPositionTitle, filterResultCount, filterTitle, filterTypeAll,
                    filterTypeBuy, filterTypeSell, filterTypeTitle, filterVolume, filterVolumeTitle);
        }
        // Resolves the failing id to its resource name for the message. The exception is a
        // NullPointerException even though no null was dereferenced.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

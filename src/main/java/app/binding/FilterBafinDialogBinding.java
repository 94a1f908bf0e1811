/*
 * Maps the views of the dialog_filter_bafin layout onto typed, final fields so callers reach each
 * filter control without repeated lookups. inflate builds the layout from resources and hands its
 * root to bind. bind looks up each required child by id, stops at the first one that is absent,
 * and otherwise passes all of them to the private constructor. A successful bind therefore yields
 * an object whose fields are all non-null, while a missing child raises a NullPointerException
 * naming that child's resource. Instances can only come from inflate or bind, because the
 * constructor is private.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.selnodor.traderradar.R;
import de.selnodor.traderradar.views.CheckableTextView;
import de.selnodor.traderradar.views.VolumeFilterView;

/**
 * Holds one reference per required view; every field is final and assigned once in the
 * constructor.
 */
public final class FilterBafinDialogBinding implements ViewBinding {
    /**
     * Root of the layout, exposed through getRoot; bind fills it by casting the view it receives
     * to ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    /**
     * Image view that bind looks up first, so if it is missing the error names it before any other
     * absent view.
     */
    public final AppCompatImageView filterButtonClose;

    /**
     * The index filter group is an All option, four named options and the filterIndexTitle
     * heading, looked up by bind in the same order as declared here.
     */
    public final CheckableTextView filterIndexAll;

    public final CheckableTextView filterIndexDax;

    public final CheckableTextView filterIndexMdax;

    public final CheckableTextView filterIndexSdax;

    public final CheckableTextView filterIndexTecdax;

    public final TextView filterIndexTitle;

    /**
     * The instrument group has the same shape: an All option, four options and the
     * filterInstrumentTitle heading.
     */
    public final CheckableTextView filterInstrumentAll;

    public final CheckableTextView filterInstrumentBond;

    public final CheckableTextView filterInstrumentDerivate;

    public final CheckableTextView filterInstrumentEmissionOther;

    public final CheckableTextView filterInstrumentStock;

    public final TextView filterInstrumentTitle;

    /**
     * The position group likewise has an All option, four options and its own heading view.
     */
    public final CheckableTextView filterPositionAll;

    public final CheckableTextView filterPositionBoardMember;

    public final CheckableTextView filterPositionChairman;

    public final CheckableTextView filterPositionCloseRelationship;

    public final CheckableTextView filterPositionOtherManagement;

    public final TextView filterPositionTitle;

    /**
     * Plain text view outside any option group; bind still requires it like every other field.
     */
    public final TextView filterResultCount;

    public final TextView filterTitle;

    /**
     * The type group has All, buy, other and sell options, with filterTypeTitle as its heading;
     * the options are CheckableTextView, so a view of another class with one of these ids fails
     * the cast in bind rather than the null check.
     */
    public final CheckableTextView filterTypeAll;

    public final CheckableTextView filterTypeBuy;

    public final CheckableTextView filterTypeOther;

    public final CheckableTextView filterTypeSell;

    public final TextView filterTypeTitle;

    /**
     * Custom volume filter control, paired with the filterVolumeTitle heading.
     */
    public final VolumeFilterView filterVolume;

    public final TextView filterVolumeTitle;

    /**
     * Private so that instances come only from bind, which has already checked that each argument
     * is non-null and of the declared type; the arguments follow the field declaration order.
     */
    private FilterBafinDialogBinding(ConstraintLayout rootView, AppCompatImageView filterButtonClose,
            CheckableTextView filterIndexAll, CheckableTextView filterIndexDax,
            CheckableTextView filterIndexMdax, CheckableTextView filterIndexSdax,
            CheckableTextView filterIndexTecdax, TextView filterIndexTitle,
            CheckableTextView filterInstrumentAll, CheckableTextView filterInstrumentBond,
            CheckableTextView filterInstrumentDerivate,
            CheckableTextView filterInstrumentEmissionOther,
            CheckableTextView filterInstrumentStock, TextView filterInstrumentTitle,
            CheckableTextView filterPositionAll, CheckableTextView filterPositionBoardMember,
            CheckableTextView filterPositionChairman,
            CheckableTextView filterPositionCloseRelationship,
            CheckableTextView filterPositionOtherManagement, TextView filterPositionTitle,
            TextView filterResultCount, TextView filterTitle,
            CheckableTextView filterTypeAll, CheckableTextView filterTypeBuy,
            CheckableTextView filterTypeOther, CheckableTextView filterTypeSell,
            TextView filterTypeTitle, VolumeFilterView filterVolume, TextView filterVolumeTitle) {
        this.rootView = rootView;
        this.filterButtonClose = filterButtonClose;
        this.filterIndexAll = filterIndexAll;
        this.filterIndexDax = filterIndexDax;
        this.filterIndexMdax = filterIndexMdax;
        this.filterIndexSdax = filterIndexSdax;
        this.filterIndexTecdax = filterIndexTecdax;
        this.filterIndexTitle = filterIndexTitle;
        this.filterInstrumentAll = filterInstrumentAll;
        this.filterInstrumentBond = filterInstrumentBond;
        this.filterInstrumentDerivate = filterInstrumentDerivate;
        this.filterInstrumentEmissionOther = filterInstrumentEmissionOther;
        this.filterInstrumentStock = filterInstrumentStock;
        this.filterInstrumentTitle = filterInstrumentTitle;
        this.filterPositionAll = filterPositionAll;
        this.filterPositionBoardMember = filterPositionBoardMember;
        this.filterPositionChairman = filterPositionChairman;
        this.filterPositionCloseRelationship = filterPositionCloseRelationship;
        this.filterPositionOtherManagement = filterPositionOtherManagement;
        this.filterPositionTitle = filterPositionTitle;
        this.filterResultCount = filterResultCount;
        this.filterTitle = filterTitle;
        this.filterTypeAll = filterTypeAll;
        this.filterTypeBuy = filterTypeBuy;
        this.filterTypeOther = filterTypeOther;
        this.filterTypeSell = filterTypeSell;
        this.filterTypeTitle = filterTypeTitle;
        this.filterVolume = filterVolume;
        this.filterVolumeTitle = filterVolumeTitle;
    }

    /**
     * Returns the same view bind received, typed as ConstraintLayout.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout and binds it; when attachToParent is true, parent must be non-null
     * because it is used for addView.
     */
    public static FilterBafinDialogBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing false still lets the inflater use parent to build layout parameters for the
        // root. The attach step is done explicitly below, so the view handed to bind is always the
        // inflated root and not the parent the inflater would otherwise return.
        View root = inflater.inflate(R.layout.dialog_filter_bafin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child of rootView by id in a fixed order and builds the binding only
     * if every lookup succeeds; any failure jumps out of the labelled block to the error path
     * after it. A view with the right id but the wrong class throws ClassCastException at its cast
     * instead. Example: if filter_index_mdax is absent, the lookups stop right after
     * filter_index_dax succeeds, id still holds the mdax id, and the exception names that
     * resource.
     */
    public static FilterBafinDialogBinding bind(View rootView) {
        // Tracks the id currently being looked up so the error path knows which view was missing;
        // it is assigned before each lookup.
        int id;
        // Labelled block: break missingId leaves it and falls through to the throw, while the
        // success path returns from inside, so code after the block runs only on failure.
        missingId: {
            id = R.id.filter_button_close;
            // findChildViewById returns null when no view with this id is found; the cast lets
            // null pass through, and the check below turns it into a break.
            AppCompatImageView filterButtonClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (filterButtonClose == null) {
                break missingId;
            }

            id = R.id.filter_index_all;
            CheckableTextView filterIndexAll = (CheckableTextView) ViewBindings.findChildViewById(rootView, id);
            if (filterIndexAll == null) {
                break missingId;
            }

            id = R.id.filter_index_dax;
            CheckableTextView filterIndexDax = (CheckableTextView) ViewBindings.findChildViewById(rootView, id);
            if (filterIndexDax == null) {
                break missingId;
            }

            id = R.id.filter_index_mdax;
            CheckableTextView filterIndexMdax = (CheckableTextView) ViewBindings.findChildViewById(rootView, id);
            if (filterIndexMdax == null) {
                break missingId;
            }

            id = R.id.filter_index_sdax;
            CheckableTextView filterIndexSdax = (CheckableTextView) ViewBindings.findChildViewById(rootView, id);
            if (filterIndexSdax == null) {
                break missingId;
            }

            id = R.id.filter_index_tecdax;
            CheckableTextView filterIndexTecdax = (CheckableTextView) ViewBindings.findChildViewById(rootView, id);
            if (filterIndexTecdax == null) {
                break missingId;
            }

            // Headings are looked up as plain TextView, and the cast also accepts any TextView
            // subclass the layout uses here.
            id = R.id.filter_index_title;
            TextView filterIndexTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (filterIndexTitle == null) {
                break missingId;
            }

            id = R.id.filter_instrument_all;
            CheckableTextView filterInstrumentAll = (CheckableTextView) ViewBindings.findChildViewById(rootView, id);
            if (filterInstrumentAll == null) {
                break missingId;
            }

            id = R.id.filter_instrument_bond;
            CheckableTextView filterInstrumentBond = (CheckableTextView) ViewBindings.findChildViewById(rootView, id);
            if (filterInstrumentBond == null) {
                break missingId;
            }

            id = R.id.filter_instrument_derivate;
            CheckableTextView filterInstrumentDerivate = (CheckableTextView) ViewBindings.findChildViewById(rootView, id);
            if (filterInstrumentDerivate == null) {
                break missingId;
            }

            id = R.id.filter_instrument_emission_other;
            CheckableTextView filterInstrumentEmissionOther = (CheckableTextView) ViewBindings.findChildViewById(rootView, id);
            if (filterInstrumentEmissionOther == null) {
                break missingId;
            }

            id = R.id.filter_instrument_stock;
            CheckableTextView filterInstrumentStock = (CheckableTextView) ViewBindings.findChildViewById(rootView, id);
            if (filterInstrumentStock == null) {
                break missingId;
            }

            id = R.id.filter_instrument_title;
            TextView filterInstrumentTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (filterInstrumentTitle == null) {
                break missingId;
            }

            id = R.id.filter_position_all;
            CheckableTextView filterPositionAll = (CheckableTextView) ViewBindings.findChildViewById(rootView, id);
            if (filterPositionAll == null) {
                break missingId;
            }

            id = R.id.filter_position_board_member;
            CheckableTextView filterPositionBoardMember = (CheckableTextView) ViewBindings.findChildViewById(rootView, id);
            if (filterPositionBoardMember == null) {
                break missingId;
            }

            id = R.id.filter_position_chairman;
            CheckableTextView filterPositionChairman = (CheckableTextView) ViewBindings.findChildViewById(rootView, id);
            if (filterPositionChairman == null) {
                break missingId;
            }

            id = R.id.filter_position_close_relationship;
            CheckableTextView filterPositionCloseRelationship = (CheckableTextView) ViewBindings.findChildViewById(rootView, id);
            if (filterPositionCloseRelationship == null) {
                break missingId;
            }

            id = R.id.filter_position_other_management;
            CheckableTextView filterPositionOtherManagement = (CheckableTextView) ViewBindings.findChildViewById(rootView, id);
            if (filterPositionOtherManagement == null) {
                break missingId;
            }

            id = R.id.filter_position_title;
            TextView filterPositionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (filterPositionTitle == null) {
                break missingId;
            }

            id = R.id.filter_result_count;
            TextView filterResultCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (filterResultCount == null) {
                break missingId;
            }

            id = R.id.filter_title;
            TextView filterTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (filterTitle == null) {
                break missingId;
            }

            id = R.id.filter_type_all;
            CheckableTextView filterTypeAll = (CheckableTextView) ViewBindings.findChildViewById(rootView, id);
            if (filterTypeAll == null) {
                break missingId;
            }

            id = R.id.filter_type_buy;
            CheckableTextView filterTypeBuy = (CheckableTextView) ViewBindings.findChildViewById(rootView, id);
            if (filterTypeBuy == null) {
                break missingId;
            }

            id = R.id.filter_type_other;
            CheckableTextView filterTypeOther = (CheckableTextView) ViewBindings.findChildViewById(rootView, id);
            if (filterTypeOther == null) {
                break missingId;
            }

            id = R.id.filter_type_sell;
            CheckableTextView filterTypeSell = (CheckableTextView) ViewBindings.findChildViewById(rootView, id);
            if (filterTypeSell == null) {
                break missingId;
            }

            id = R.id.filter_type_title;
            TextView filterTypeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (filterTypeTitle == null) {
                break missingId;
            }

            // A view with this id that is not a VolumeFilterView throws ClassCastException here
            // and never reaches the null check.
            id = R.id.filter_volume;
            VolumeFilterView filterVolume = (VolumeFilterView) ViewBindings.findChildViewById(rootView, id);
            if (filterVolume == null) {
                break missingId;
            }

            id = R.id.filter_volume_title;
            TextView filterVolumeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (filterVolumeTitle == null) {
                break missingId;
            }

            // Reached only after all required views were found; rootView itself is cast to
            // ConstraintLayout, so a root of any other type fails here even though every child was
            // present.
            return new FilterBafinDialogBinding((ConstraintLayout) rootView, filterButtonClose,
                    filterIndexAll, filterIndexDax, filterIndexMdax, filterIndexSdax,
                    filterIndexTecdax, filterIndexTitle, filterInstrumentAll, filterInstrumentBond,
                    filterInstrumentDerivate, filterInstrumentEmissionOther, filterInstrumentStock,
                    filterInstrumentTitle, filterPositionAll, filterPositionBoardMember,
                    filterPositionChairman, filterPositionCloseRelationship,
                    filterPositionOtherManagement, filterPositionTitle, filterResultCount,
                    filterTitle, filterTypeAll, filterTypeBuy, filterTypeOther, filterTypeSell,
                    filterTypeTitle, filterVolume, filterVolumeTitle);
        }
        // Turns the id left by the failed lookup into its full resource name for the message; the
        // local variable may share the label's name because Java keeps labels and variables in
        // separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports a missing view as a NullPointerException, matching the null the lookup returned;
        // no binding object is produced.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

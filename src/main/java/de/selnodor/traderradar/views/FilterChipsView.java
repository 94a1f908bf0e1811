/*
 * A horizontally scrolling strip of five filter chips (instrument, type, position, index and
 * volume), each with a value text and an icon. It is filled from either a BaFin or an EDGAR filter
 * model. showBafinFilters and showEdgarFilters each run five update methods. Each method sets a
 * chip's label to the "all" string or to a summary of the selection, and chooses the icon,
 * background and clickability through getChipIcon and getChipBackground. Chip bodies and icons are
 * wired in onViewAdded, and the static onClick and onReset methods forward a FilterType to
 * whichever callback the host has set. The view binding and the TextFormatter are both resolved
 * lazily on first use.
 */
package de.selnodor.traderradar.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.binding.FilterChipsBinding;
import kotlin.collections.CollectionsKt;
import de.selnodor.traderradar.R;
import app.filter.FilterType;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import org.koin.java.KoinJavaComponent;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.util.TextExtKt;
import app.stockdata.BafinFiltersModel;
import app.stockdata.EdgarFiltersModel;
import app.stockdata.ReporterMapping;
import app.stockdata.ReporterPosition;
import app.stockdata.StockIndex;
import app.stockdata.Trade;
import app.stockdata.TradeInstrument;
import app.stockdata.TradeType;
import app.ui.TextFormatter;
import app.ui.support.FilterChipsEighthClickListener;
import app.ui.support.FilterChipsFifthClickListener;
import app.ui.support.FilterChipsFirstClickListener;
import app.ui.support.FilterChipsFourthClickListener;
import app.ui.support.FilterChipsNinthClickListener;
import app.ui.support.FilterChipsSecondClickListener;
import app.ui.support.FilterChipsSeventhClickListener;
import app.ui.support.FilterChipsSixthClickListener;
import app.ui.support.FilterChipsTenthClickListener;
import app.ui.support.FilterChipsThirdClickListener;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class FilterChipsView extends HorizontalScrollView {
    public static final Companion Companion = new Companion(null);
    private FilterResetCallback filterResetCallback;
    private FilterClickCallback filterClickCallback;
    /**
     * Holds the binding of this view's own children. It is built by BindingInitializer on the
     * first getBinding call, not in the constructor.
     */
    private final Lazy binding;
    /**
     * Koin injection is deferred as well. The formatter is only resolved when a minimum-volume
     * chip needs to format a number.
     */
    private final Lazy trFormat;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Fired with the chip's FilterType when its icon is clicked, which resets that one filter.
     */
    public interface FilterResetCallback {
        void onFilterReset(FilterType type);
    }

    /**
     * Fired with the chip's FilterType when a chip body is clicked.
     */
    public interface FilterClickCallback {
        void onFilterClick(FilterType type);
    }

    /**
     * Runs at most once, through the lazy delegate in the binding field, and binds to the
     * enclosing FilterChipsView itself.
     */
    final class BindingInitializer extends Lambda<FilterChipsBinding> implements Function0<FilterChipsBinding> {
        BindingInitializer() {
            super(0);
        }

        @Override
        public final FilterChipsBinding invoke() {
            FilterChipsBinding bind = FilterChipsBinding.bind(FilterChipsView.this);
            return bind;
        }
    }

    /**
     * Mask 4 makes the masked constructor substitute 0 for defStyleAttr while keeping
     * attributeSet.
     */
    public FilterChipsView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public FilterChipsView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.binding = LazyKt.lazy(new BindingInitializer());
        this.trFormat = KoinJavaComponent.inject(TextFormatter.class);
    }

    /**
     * Bit 2 of defaultsMask nulls attributeSet and bit 4 zeroes defStyleAttr before delegating to
     * the three-argument constructor.
     */
    public FilterChipsView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Fills the instrument chip, not a type chip, from the BaFin instrument set.
     */
    private final void updateBafinTypeChip(BafinFiltersModel bafinFiltersModel) {
        // All instruments count as selected when the set's size equals the number of
        // TradeInstrument constants, with no element-by-element comparison.
        boolean allSelected = bafinFiltersModel.getInstrumentFilters().size() == TradeInstrument.values().length;
        TextView textView = getBinding().instrumentValue;
        String string;
        if (allSelected) {
            string = getContext().getString(R.string.filter_chip_all);
        } else {
            Iterable<TradeInstrument> instrumentFilters = bafinFiltersModel.getInstrumentFilters();
            ArrayList arrayList = new ArrayList();
            for (TradeInstrument instrument : instrumentFilters) {
                // EMISSION_CERTIFICATE is left out of the label even when selected, though it
                // still counts toward allSelected above. If it is the only selection, the joined
                // label is empty.
                if (instrument != TradeInstrument.EMISSION_CERTIFICATE) {
                    arrayList.add(instrument);
                }
            }
            // A limit of -1 means joinToString never truncates, so its "..." marker is unused.
            // Shortening happens only in ellipsize with a limit of 24 and "…". For example, three
            // 10-character labels join to 34 characters, which is over that limit.
            string = TextExtKt.ellipsize(CollectionsKt.joinToString(arrayList, ", ", "", "", -1, "...", new ChipResLabelFormatter()), 24, "…");
        }
        textView.setText(string);
        ImageView imageView = getBinding().instrumentIcon;
        // When no filter is active, the icon shows the filter symbol and is not clickable, so a
        // reset can only be requested for a narrowed filter.
        imageView.setImageResource(getChipIcon(allSelected));
        imageView.setBackground(getChipBackground(allSelected));
        imageView.setClickable(!allSelected);
    }

    /**
     * Gives the chip-specific label of an instrument through its getStringResChip resource.
     */
    final class ChipResLabelFormatter extends Lambda<CharSequence> implements Function1<TradeInstrument, CharSequence> {
        ChipResLabelFormatter() {
            super(1);
        }

        @Override
        public final CharSequence invoke(TradeInstrument it) {
            String string = FilterChipsView.this.getContext().getString(it.getStringResChip());
            return string;
        }
    }

    /**
     * Fills the type chip, not a volume chip. All types count as selected when the set's size
     * equals the number of TradeType constants; otherwise the chip shows the joined labels, cut by
     * ellipsize at 24.
     */
    private final void updateBafinVolumeChip(BafinFiltersModel bafinFiltersModel) {
        boolean allSelected = bafinFiltersModel.getTypeFilters().size() == TradeType.values().length;
        getBinding().typeValue.setText(allSelected ? getContext().getString(R.string.filter_chip_all) : TextExtKt.ellipsize(CollectionsKt.joinToString(bafinFiltersModel.getTypeFilters(), ", ", "", "", -1, "...", new StringResLabelFormatter()), 24, "…"));
        ImageView imageView = getBinding().typeIcon;
        imageView.setImageResource(getChipIcon(allSelected));
        imageView.setBackground(getChipBackground(allSelected));
        imageView.setClickable(!allSelected);
    }

    /**
     * Gives a TradeType's label through its getStringRes resource.
     */
    final class StringResLabelFormatter extends Lambda<CharSequence> implements Function1<TradeType, CharSequence> {
        StringResLabelFormatter() {
            super(1);
        }

        @Override
        public final CharSequence invoke(TradeType it) {
            String string = FilterChipsView.this.getContext().getString(it.getStringRes());
            return string;
        }
    }

    /**
     * Compares against ReporterMapping.ReporterPosition, a different type from the top-level
     * ReporterPosition used by the BaFin position chip. It writes the same positionValue and
     * positionIcon views as updateBafinPositionChip.
     */
    private final void updateEdgarPositionChip(EdgarFiltersModel edgarFiltersModel) {
        boolean allSelected = edgarFiltersModel.getPositionFilter().size() == ReporterMapping.ReporterPosition.values().length;
        getBinding().positionValue.setText(allSelected ? getContext().getString(R.string.filter_chip_all) : TextExtKt.ellipsize(CollectionsKt.joinToString(edgarFiltersModel.getPositionFilter(), ", ", "", "", -1, "...", new EdgarShortLabelFormatter()), 24, "…"));
        ImageView imageView = getBinding().positionIcon;
        imageView.setImageResource(getChipIcon(allSelected));
        imageView.setBackground(getChipBackground(allSelected));
        imageView.setClickable(!allSelected);
    }

    /**
     * Gives the short label of an EDGAR reporter position.
     */
    final class EdgarShortLabelFormatter extends Lambda<CharSequence> implements Function1<ReporterMapping.ReporterPosition, CharSequence> {
        EdgarShortLabelFormatter() {
            super(1);
        }

        @Override
        public final CharSequence invoke(ReporterMapping.ReporterPosition it) {
            String string = FilterChipsView.this.getContext().getString(it.getStringResShort());
            return string;
        }
    }

    /**
     * Shares its views with updateEdgarPositionChip, so whichever model was shown last decides
     * this chip's content.
     */
    private final void updateBafinPositionChip(BafinFiltersModel bafinFiltersModel) {
        boolean allSelected = bafinFiltersModel.getPositionFilters().size() == ReporterPosition.values().length;
        getBinding().positionValue.setText(allSelected ? getContext().getString(R.string.filter_chip_all) : TextExtKt.ellipsize(CollectionsKt.joinToString(bafinFiltersModel.getPositionFilters(), ", ", "", "", -1, "...", new ChipShortLabelFormatter()), 24, "…"));
        ImageView imageView = getBinding().positionIcon;
        imageView.setImageResource(getChipIcon(allSelected));
        imageView.setBackground(getChipBackground(allSelected));
        imageView.setClickable(!allSelected);
    }

    /**
     * Gives the short label of a BaFin reporter position.
     */
    final class ChipShortLabelFormatter extends Lambda<CharSequence> implements Function1<ReporterPosition, CharSequence> {
        ChipShortLabelFormatter() {
            super(1);
        }

        @Override
        public final CharSequence invoke(ReporterPosition it) {
            String string = FilterChipsView.this.getContext().getString(it.getStringResShort());
            return string;
        }
    }

    /**
     * Fills the volume chip from the BaFin minimum volume. Both null and 0 mean no minimum and
     * show "all".
     */
    private final void updateBafinMinVolumeChip(BafinFiltersModel bafinFiltersModel) {
        boolean allSelected;
        String string;
        String chipText;
        // The null test must come first, because comparing the boxed Float with 0.0f unboxes it
        // and would throw on null.
        if (bafinFiltersModel.getVolumeFilter() != null && bafinFiltersModel.getVolumeFilter() != 0.0f) {
            allSelected = false;
        } else {
            allSelected = true;
        }
        TextView textView = getBinding().volumeValue;
        if (allSelected) {
            chipText = getContext().getString(R.string.filter_chip_all);
        } else {
            Float volumeFilter = bafinFiltersModel.getVolumeFilter();
            // The flag passed with the value here is true. For a filter of 5000.0, the string
            // returned by formatInteger is inserted into the filter_volume_min_set_chip format.
            string = getTrFormat().formatInteger(volumeFilter != null ? volumeFilter.floatValue() : 0.0f, true);
            chipText = getContext().getString(R.string.filter_volume_min_set_chip, string);
        }
        textView.setText(chipText);
        ImageView imageView = getBinding().volumeIcon;
        imageView.setImageResource(getChipIcon(allSelected));
        imageView.setBackground(getChipBackground(allSelected));
        imageView.setClickable(!allSelected);
    }

    /**
     * Fills the index chip from the single StockIndex on the EDGAR model. Null means every index,
     * so the chip shows the "all" string.
     */
    private final void updateEdgarInstrumentChip(EdgarFiltersModel edgarFiltersModel) {
        boolean allSelected;
        int stringResShort;
        if (edgarFiltersModel.getIndexFilter() == null) {
            allSelected = true;
        } else {
            allSelected = false;
        }
        TextView textView = getBinding().indexValue;
        StockIndex indexFilter = edgarFiltersModel.getIndexFilter();
        if (indexFilter != null) {
            stringResShort = indexFilter.getTitleResShort();
        } else {
            stringResShort = R.string.filter_chip_all;
        }
        // setText(int) resolves a string resource id, so both branches pass an id rather than
        // text.
        textView.setText(stringResShort);
        ImageView imageView = getBinding().indexIcon;
        imageView.setImageResource(getChipIcon(allSelected));
        imageView.setBackground(getChipBackground(allSelected));
        imageView.setClickable(!allSelected);
    }

    /**
     * Same logic as updateEdgarInstrumentChip, applied to the BaFin model's index filter and
     * writing the same index views.
     */
    private final void updateBafinInstrumentChip(BafinFiltersModel bafinFiltersModel) {
        boolean allSelected;
        int stringResShort;
        if (bafinFiltersModel.getIndexFilter() == null) {
            allSelected = true;
        } else {
            allSelected = false;
        }
        TextView textView = getBinding().indexValue;
        StockIndex indexFilter = bafinFiltersModel.getIndexFilter();
        if (indexFilter != null) {
            stringResShort = indexFilter.getTitleResShort();
        } else {
            stringResShort = R.string.filter_chip_all;
        }
        textView.setText(stringResShort);
        ImageView imageView = getBinding().indexIcon;
        imageView.setImageResource(getChipIcon(allSelected));
        imageView.setBackground(getChipBackground(allSelected));
        imageView.setClickable(!allSelected);
    }

    /**
     * EDGAR counterpart of updateBafinMinVolumeChip. Null or 0 shows "all"; otherwise the
     * formatted minimum fills the chip format string.
     */
    private final void updateEdgarMinVolumeChip(EdgarFiltersModel edgarFiltersModel) {
        boolean allSelected;
        String string;
        String chipText;
        // As in the BaFin variant, the null check guards the unboxing comparison with 0.0f.
        if (edgarFiltersModel.getMinVolumeFilter() != null && edgarFiltersModel.getMinVolumeFilter() != 0.0f) {
            allSelected = false;
        } else {
            allSelected = true;
        }
        TextView textView = getBinding().volumeValue;
        if (allSelected) {
            chipText = getContext().getString(R.string.filter_chip_all);
        } else {
            Float minVolumeFilter = edgarFiltersModel.getMinVolumeFilter();
            string = getTrFormat().formatInteger(minVolumeFilter != null ? minVolumeFilter.floatValue() : 0.0f, true);
            chipText = getContext().getString(R.string.filter_volume_min_set_chip, string);
        }
        textView.setText(chipText);
        ImageView imageView = getBinding().volumeIcon;
        imageView.setImageResource(getChipIcon(allSelected));
        imageView.setBackground(getChipBackground(allSelected));
        imageView.setClickable(!allSelected);
    }

    /**
     * The first call creates the binding through BindingInitializer, and later calls return that
     * same instance.
     */
    private final FilterChipsBinding getBinding() {
        return (FilterChipsBinding) this.binding.getValue();
    }

    private final TextFormatter getTrFormat() {
        return (TextFormatter) this.trFormat.getValue();
    }

    /**
     * Neutral background when every value is selected and the accent background when the filter
     * narrows the list. The drawable is fetched from the context on each call.
     */
    private final Drawable getChipBackground(boolean allSelected) {
        int backgroundRes;
        if (allSelected) {
            backgroundRes = R.drawable.round_bg_primary_dark;
        } else {
            backgroundRes = R.drawable.round_bg_accent;
        }
        return ContextCompat.getDrawable(getContext(), backgroundRes);
    }

    /**
     * The close icon appears only on narrowed filters, matching the icon's clickable state set by
     * each update method.
     */
    private final int getChipIcon(boolean allSelected) {
        if (allSelected) {
            return R.drawable.ic_filter_list_white_24dp;
        }
        return R.drawable.ic_close_white_24dp;
    }

    /**
     * Wires ten views, the five chip bodies and their five icons, each with its own listener built
     * around this view. Android's setOnClickListener marks a view clickable, so running this after
     * an update method re-enables an icon that the update had set non-clickable.
     */
    private final void bindClickListeners() {
        getBinding().instrumentChip.setOnClickListener(new FilterChipsThirdClickListener(this));
        getBinding().typeChip.setOnClickListener(new FilterChipsEighthClickListener(this));
        getBinding().positionChip.setOnClickListener(new FilterChipsNinthClickListener(this));
        getBinding().indexChip.setOnClickListener(new FilterChipsSecondClickListener(this));
        getBinding().volumeChip.setOnClickListener(new FilterChipsSeventhClickListener(this));
        getBinding().instrumentIcon.setOnClickListener(new FilterChipsSixthClickListener(this));
        getBinding().typeIcon.setOnClickListener(new FilterChipsFifthClickListener(this));
        getBinding().positionIcon.setOnClickListener(new FilterChipsFourthClickListener(this));
        getBinding().indexIcon.setOnClickListener(new FilterChipsTenthClickListener(this));
        getBinding().volumeIcon.setOnClickListener(new FilterChipsFirstClickListener(this));
    }

    /**
     * Static so that a listener holding a FilterChipsView can call it with that view. The clicked
     * View argument is ignored, and nothing happens while no click callback is set.
     */
    public static void onClickInstrument(FilterChipsView chipsView, View view) {
        FilterClickCallback filterClickCallback = chipsView.filterClickCallback;
        if (filterClickCallback != null) {
            filterClickCallback.onFilterClick(FilterType.INSTRUMENT);
        }
    }

    public static void onClickType(FilterChipsView chipsView, View view) {
        FilterClickCallback filterClickCallback = chipsView.filterClickCallback;
        if (filterClickCallback != null) {
            filterClickCallback.onFilterClick(FilterType.TYPE);
        }
    }

    public static void onClickPosition(FilterChipsView chipsView, View view) {
        FilterClickCallback filterClickCallback = chipsView.filterClickCallback;
        if (filterClickCallback != null) {
            filterClickCallback.onFilterClick(FilterType.POSITION);
        }
    }

    public static void onClickIndex(FilterChipsView chipsView, View view) {
        FilterClickCallback filterClickCallback = chipsView.filterClickCallback;
        if (filterClickCallback != null) {
            filterClickCallback.onFilterClick(FilterType.INDEX);
        }
    }

    public static void onClickVolume(FilterChipsView chipsView, View view) {
        FilterClickCallback filterClickCallback = chipsView.filterClickCallback;
        if (filterClickCallback != null) {
            filterClickCallback.onFilterClick(FilterType.VOLUME);
        }
    }

    /**
     * Reset handlers mirror the click handlers, but they go to the reset callback and are likewise
     * no-ops when it is null.
     */
    public static void onResetInstrumentClick(FilterChipsView chipsView, View view) {
        FilterResetCallback filterResetCallback = chipsView.filterResetCallback;
        if (filterResetCallback != null) {
            filterResetCallback.onFilterReset(FilterType.INSTRUMENT);
        }
    }

    public static void onResetTypeClick(FilterChipsView chipsView, View view) {
        FilterResetCallback filterResetCallback = chipsView.filterResetCallback;
        if (filterResetCallback != null) {
            filterResetCallback.onFilterReset(FilterType.TYPE);
        }
    }

    public static void onResetPositionClick(FilterChipsView chipsView, View view) {
        FilterResetCallback filterResetCallback = chipsView.filterResetCallback;
        if (filterResetCallback != null) {
            filterResetCallback.onFilterReset(FilterType.POSITION);
        }
    }

    public static void onResetIndexClick(FilterChipsView chipsView, View view) {
        FilterResetCallback filterResetCallback = chipsView.filterResetCallback;
        if (filterResetCallback != null) {
            filterResetCallback.onFilterReset(FilterType.INDEX);
        }
    }

    public static void onResetVolumeClick(FilterChipsView chipsView, View view) {
        FilterResetCallback filterResetCallback = chipsView.filterResetCallback;
        if (filterResetCallback != null) {
            filterResetCallback.onFilterReset(FilterType.VOLUME);
        }
    }

    /**
     * Runs once for each child added to this ScrollView, so all ten listeners are rebuilt on every
     * addition. The first run also forces the lazy binding.
     */
    @Override // android.view.ViewGroup
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        bindClickListeners();
    }

    public final FilterClickCallback getFilterClickCallback() {
        return this.filterClickCallback;
    }

    public final FilterResetCallback getFilterResetCallback() {
        return this.filterResetCallback;
    }

    /**
     * Either callback may stay null; the static handlers check for null before each dispatch.
     */
    public final void setFilterClickCallback(FilterClickCallback filterClickCallback) {
        this.filterClickCallback = filterClickCallback;
    }

    public final void setFilterResetCallback(FilterResetCallback filterResetCallback) {
        this.filterResetCallback = filterResetCallback;
    }

    /**
     * Refreshes all five chips from one BaFin model. The same chip views are used by
     * showEdgarFilters, so only the latest call's model is displayed.
     */
    public final void showBafinFilters(BafinFiltersModel bafinFilters) {
        updateBafinTypeChip(bafinFilters);
        updateBafinVolumeChip(bafinFilters);
        updateBafinPositionChip(bafinFilters);
        updateBafinInstrumentChip(bafinFilters);
        updateBafinMinVolumeChip(bafinFilters);
    }

    /**
     * EDGAR counterpart of showBafinFilters. Most EDGAR filters are single nullable values rather
     * than sets, so null means "all".
     */
    public final void showEdgarFilters(EdgarFiltersModel edgarFilters) {
        updateEdgarTypeChip(edgarFilters);
        updateEdgarVolumeChip(edgarFilters);
        updateEdgarPositionChip(edgarFilters);
        updateEdgarInstrumentChip(edgarFilters);
        updateEdgarMinVolumeChip(edgarFilters);
    }

    /**
     * Fills the instrument chip from a single Trade.AssetType. Null shows "all" and leaves the
     * icon non-clickable.
     */
    private final void updateEdgarTypeChip(EdgarFiltersModel edgarFiltersModel) {
        boolean allSelected;
        int stringResId;
        if (edgarFiltersModel.getInstrumentFilter() == null) {
            allSelected = true;
        } else {
            allSelected = false;
        }
        TextView textView = getBinding().instrumentValue;
        Trade.AssetType instrumentFilter = edgarFiltersModel.getInstrumentFilter();
        if (instrumentFilter != null) {
            stringResId = instrumentFilter.getStringRes();
        } else {
            stringResId = R.string.filter_chip_all;
        }
        textView.setText(stringResId);
        ImageView imageView = getBinding().instrumentIcon;
        imageView.setImageResource(getChipIcon(allSelected));
        imageView.setBackground(getChipBackground(allSelected));
        imageView.setClickable(!allSelected);
    }

    /**
     * Fills the type chip, not a volume chip, from a single Trade.Direction. Null means both
     * directions and shows "all".
     */
    private final void updateEdgarVolumeChip(EdgarFiltersModel edgarFiltersModel) {
        boolean allSelected;
        int stringResId;
        if (edgarFiltersModel.getTypeFilter() == null) {
            allSelected = true;
        } else {
            allSelected = false;
        }
        TextView textView = getBinding().typeValue;
        Trade.Direction typeFilter = edgarFiltersModel.getTypeFilter();
        if (typeFilter != null) {
            stringResId = typeFilter.getStringRes();
        } else {
            stringResId = R.string.filter_chip_all;
        }
        textView.setText(stringResId);
        ImageView imageView = getBinding().typeIcon;
        imageView.setImageResource(getChipIcon(allSelected));
        imageView.setBackground(getChipBackground(allSelected));
        imageView.setClickable(!allSelected);
    }

}

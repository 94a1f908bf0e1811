/*
 * Draws insider activity as a combined chart: one bar per activity entry for its total volume on
 * the left axis, and a line of its trade counts on the right axis. The constructor lazily injects
 * the text formatter and colour palette, builds three date formats from string resources, creates
 * the three axis label formatters and then calls configureChart, which needs those formatters to
 * exist. Callers pass data through setActivityData. It stores the entries and time range, builds
 * the chart data from them and fixes the x range. The date formatter later reads the same two
 * fields while labels are drawn, so they must stay consistent with the data currently set.
 */
package de.selnodor.traderradar.views;

import android.content.Context;
import android.util.AttributeSet;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import app.dashboard.TimeRange;
import app.stockdata.InsiderReport;
import app.ui.ColorPalette;
import app.ui.TextFormatter;

import com.github.mikephil.charting.charts.CombinedChart;

import de.selnodor.traderradar.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import com.github.mikephil.charting.animation.Easing;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import com.github.mikephil.charting.formatter.ValueFormatter;

import kotlin.jvm.functions.Function0;

import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;

import kotlin.collections.CollectionsKt;

import kotlin.math.MathKt;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;
import org.koin.java.KoinJavaComponent;
import timber.log.Timber;

public final class InsiderActivityChart extends CombinedChart {
    /**
     * Resolved on first use through getTrFormat; the two value-axis formatters call it each time
     * they label a value.
     */
    private final Lazy trFormat;
    /**
     * Injected with the view's context as a Koin parameter, supplied by ThemeColorsProvider, so
     * the palette can depend on that context.
     */
    private final Lazy trColors;
    /**
     * Starts empty so the date formatter can look up an index before any data is set; it then
     * returns an empty label.
     */
    private List<InsiderReport.ActivityEntry> entries;
    /**
     * Chooses which date format, and whether a one-week shift, the x-axis labels use;
     * setActivityData replaces it.
     */
    private TimeRange timeRange;
    private final SimpleDateFormat fullDateFormat;
    private final SimpleDateFormat weekDateFormat;
    private final SimpleDateFormat monthDateFormat;
    private final ValueFormatter dateAxisFormatter;
    private final ValueFormatter leftAxisFormatter;
    private final ValueFormatter rightAxisFormatter;

    public InsiderActivityChart(Context context, AttributeSet attributeSet) {
        // The mask 4 tells the marker constructor to use 0 as the default style, while the
        // attribute set is passed through.
        this(context, attributeSet, 0, 4, null);
    }

    public InsiderActivityChart(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.trFormat = KoinJavaComponent.inject(TextFormatter.class);
        this.trColors = KoinJavaComponent.inject(ColorPalette.class, null, new ThemeColorsProvider(context));
        this.entries = CollectionsKt.emptyList();
        this.timeRange = TimeRange.WEEK;
        // All three formats use the device's default locale, so month and weekday names follow the
        // system language.
        this.fullDateFormat = new SimpleDateFormat(context.getString(R.string.dashboard_activity_date_fmt_full), Locale.getDefault());
        this.weekDateFormat = new SimpleDateFormat(context.getString(R.string.dashboard_activity_date_fmt_week), Locale.getDefault());
        this.monthDateFormat = new SimpleDateFormat(context.getString(R.string.dashboard_activity_date_fmt_month), Locale.getDefault());
        this.dateAxisFormatter = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The x value is rounded to the nearest entry index, so 1.6 reads entry 2; a
                // negative or too large index gives null and an empty label.
                InsiderReport.ActivityEntry firstOrNull = (InsiderReport.ActivityEntry) CollectionsKt.getOrNull(InsiderActivityChart.this.entries, MathKt.roundToInt(value));
                String format;
                // if there is no date, just display an empty string.
                if (firstOrNull != null) {
                    SimpleDateFormat dateFormat;
                    Date firstDate;
                    // based on the time range, create the date string.
                    switch (InsiderActivityChart.this.timeRange.ordinal()) {
                        case 2:
                            dateFormat = InsiderActivityChart.this.weekDateFormat;
                            // shift the date one week ahead.
                            firstDate = firstOrNull.getDate();
                            Calendar instance = new GregorianCalendar();
                            instance.setTime(firstDate);
                            // Adding one WEEK_OF_YEAR moves the date forward by seven days and
                            // rolls over month and year ends.
                            instance.add(Calendar.WEEK_OF_YEAR, 1);
                            // getDate returns a new Date, so shifting it leaves the entry as it is.
                            firstDate.setTime(instance.getTime().getTime());
                            break;

                        case 3:
                            dateFormat = InsiderActivityChart.this.monthDateFormat;
                            firstDate = firstOrNull.getDate();
                            break;

                        case 0:
                        case 1:
                            dateFormat = InsiderActivityChart.this.fullDateFormat;
                            firstDate = firstOrNull.getDate();
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    format = dateFormat.format(firstDate);
                } else {
                    format = null;
                }
                if (format == null) {
                    format = "";
                }
                return format;
            }
        };
        this.leftAxisFormatter = new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                // Values of zero or below get no label, so the zero baseline of the axis stays
                // unlabelled.
                if (value <= 0.0f) {
                    return "";
                }
                // Labels the left axis with whole numbers; the true argument is passed on to the
                // formatter unchanged.
                return getTrFormat().formatInteger(Float.valueOf(value), true);
            }
        };
        this.rightAxisFormatter = new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                if (value <= 0.0f) {
                    return "";
                }
                // The right axis uses the amount format, called through its Kotlin
                // default-argument bridge with mask 2.
                return TextFormatter.formatAmount$default(getTrFormat(), Float.valueOf(value), false, 2, null);
            }
        };
        // Must stay last in the constructor, because it hands the formatter fields to the axes and
        // reads the palette.
        configureChart();
    }

    public InsiderActivityChart(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 of the mask replaces the attribute set with null and bit 4 replaces the style with
        // 0.
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }

    /**
     * Walks the entries twice, once for the bar entries and once for the line entries. Both use
     * the entry's list position as x, so bar i and line point i stand over the same date label.
     */
    private final CombinedData buildChartData() {
        // convert the list to bar chart entry objects.
        Iterable volumeEntries = this.entries;
        ArrayList<BarEntry> barEntries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(volumeEntries, 10));
        Iterator it = volumeEntries.iterator();
        int i = 0;
        while (true) {
            if (it.hasNext()) {
                Object next = it.next();
                int nextIndex = i + 1;
                // The index only goes negative after it wraps past Integer.MAX_VALUE, and the
                // Kotlin helper throws in that case.
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                InsiderReport.ActivityEntry activityVolumeEntry = (InsiderReport.ActivityEntry) next;
                double totalVolume = activityVolumeEntry.getTotalVolume();
                // The volume is narrowed from double to float for the chart, so very large volumes
                // lose precision.
                barEntries.add(new BarEntry(i, (float) totalVolume));
                i = nextIndex;
            } else {
                Iterable activityEntries = this.entries;
                ArrayList<Entry> lineEntries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(activityEntries, 10));
                int tradeIndex = 0;
                Iterator tradeIterator = activityEntries.iterator();
                while (true) {
                    if (tradeIterator.hasNext()) {
                        Object tradeItem = tradeIterator.next();
                        int nextTradeIndex = tradeIndex + 1;
                        if (tradeIndex < 0) {
                            CollectionsKt.throwIndexOverflow();
                        }
                        InsiderReport.ActivityEntry activityTradeEntry = (InsiderReport.ActivityEntry) tradeItem;
                        long totalTimes = activityTradeEntry.getTotalTrades();
                        // The trade count, a long, widens to float here, so huge counts are
                        // rounded.
                        lineEntries.add(new Entry((float) tradeIndex, totalTimes));
                        tradeIndex = nextTradeIndex;
                    } else {
                        BarDataSet volumeDataset = new BarDataSet(barEntries, "Volumen");
                        volumeDataset.setColor(getTrColors().getPrimaryLight());
                        setDrawMarkers(false);
                        volumeDataset.setDrawValues(false);
                        // Volume bars are tied to the left axis, which configureChart starts at 0.
                        volumeDataset.setAxisDependency(YAxis.AxisDependency.LEFT);
                        LineDataSet tradesDataset = new LineDataSet(lineEntries, "Trades");
                        tradesDataset.setDrawFilled(false);
                        tradesDataset.setDrawValues(false);
                        tradesDataset.setDrawCircles(false);
                        setDrawMarkers(false);
                        tradesDataset.setDrawHighlightIndicators(false);
                        tradesDataset.setColor(getTrColors().getColoredText());
                        tradesDataset.setLineWidth(2.0f);
                        // The trade line is tied to the right axis, which has its own scale and
                        // dashed grid.
                        tradesDataset.setAxisDependency(YAxis.AxisDependency.RIGHT);
                        CombinedData data = new CombinedData();
                        // The line and the bar data are set as separate parts of one CombinedData,
                        // which the chart renders together.
                        data.setData(new LineData(tradesDataset));
                        data.setData(new BarData(volumeDataset));
                        // Applied after both parts are set, so value text is off for every dataset
                        // in the combined data.
                        data.setDrawValues(false);
                        return data;
                    }
                }
            }
        }
    }

    private final void configureChart() {
        // Turns off the description and all tap, zoom and scale gestures, so the chart only
        // displays data.
        this.getDescription().setEnabled(false);
        this.setHighlightPerTapEnabled(false);
        this.setDoubleTapToZoomEnabled(false);
        this.setHighlightFullBarEnabled(false);
        this.setPinchZoom(false);
        this.setScaleEnabled(false);
        // An empty no-data text leaves the area blank until setActivityData supplies entries.
        this.setNoDataText("");
        this.setDrawMarkers(true);
        XAxis xAxis = this.getXAxis();
        xAxis.setXOffset(0.0f);
        xAxis.setYOffset(0.0f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(this.dateAxisFormatter);
        xAxis.setTextColor(this.getTrColors().getTextPrimary());
        // Granularity 1 keeps x labels on whole indices, which the date formatter maps to entries.
        xAxis.setGranularity(1.0f);
        // Asks for about five x labels however many entries there are.
        xAxis.setLabelCount(5);
        YAxis leftAxis = this.getAxisLeft();
        leftAxis.setGranularity(1.0f);
        leftAxis.setEnabled(true);
        leftAxis.setValueFormatter(this.leftAxisFormatter);
        leftAxis.setTextColor(this.getTrColors().getTextPrimary());
        leftAxis.setAxisMinimum(0.0f);
        YAxis rightAxis = this.getAxisRight();
        rightAxis.setGranularity(1.0f);
        rightAxis.setEnabled(true);
        rightAxis.setValueFormatter(this.rightAxisFormatter);
        rightAxis.setTextColor(this.getTrColors().getTextPrimary());
        // Both value axes start at 0, so bars and line rise from a common baseline.
        rightAxis.setAxisMinimum(0.0f);
        rightAxis.enableGridDashedLine(5.0f, 5.0f, 0.0f);
        this.getLegend().setEnabled(true);
        this.getLegend().setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        this.getLegend().setTextColor(this.getTrColors().getTextSecondary());
    }

    private final ColorPalette getTrColors() {
        return (ColorPalette) this.trColors.getValue();
    }

    private final TextFormatter getTrFormat() {
        return (TextFormatter) this.trFormat.getValue();
    }

    /**
     * The fields are assigned before building the data, because buildChartData and the date
     * formatter read them.
     */
    public final void setActivityData(List<InsiderReport.ActivityEntry> values, TimeRange timeRange) {
        this.entries = values;
        this.timeRange = timeRange;
        setData(buildChartData());

        AxisBase xAxis = this.getXAxis();
        float t = ((CombinedData) this.getData()).getBarData().getBarWidth();
        // The range runs from minus half a bar width to the entry count minus half a bar width.
        // With three entries and width 0.8 that is -0.4 to 2.6, so the first bar, spanning -0.4 to
        // 0.4, is fully visible.
        xAxis.setAxisMinimum(-(t / 2));
        xAxis.setAxisMaximum(((float) values.size()) - (((CombinedData) this.getData()).getBarData().getBarWidth() / 2));
        // Bars and line grow vertically over 300 ms with a quadratic ease in and out.
        this.animateY(300, Easing.EaseInOutQuad);
        // Forces a redraw so the new data, axis range and labels appear.
        this.invalidate();
    }

    /**
     * Supplies the context as parameters when the lazy palette is first resolved.
     */
    static final class ThemeColorsProvider extends Lambda<ParametersHolder> implements Function0<ParametersHolder> {
        final Context context;

        ThemeColorsProvider(Context context) {
            super(0);
            this.context = context;
        }

        @Override
        public final ParametersHolder invoke() {
            return ParametersHolderKt.parametersOf(this.context);
        }
    }

    // exceptions thrown by the chart while detaching are logged instead of crashing.
    @Override
    protected void onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow();
        } catch (Exception ex) {
            Timber.d(ex, "Error in super() call!");
        }
    }
}

/*
 * Plots closing prices as a line chart, using either the daily history or the intraday map
 * depending on viewPort, with optional buy, sell and neutral trade dots drawn over it. setHistory,
 * setIntradayHistory, viewPort and highlightTrades each rebuild the whole chart through
 * recalculateChart, which runs buildChartData on the main thread. buildChartData fills
 * visibleDates, which maps each x index back to its Date. The axis formatter, the marker and the
 * listener reports all read visibleDates. After every draw, a runnable is posted to the view's
 * handler that reports the first and last visible close to dataChangeListener.
 */
package de.selnodor.traderradar.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.widget.TextView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import app.data.TradeRepository.TradeAction
import de.selnodor.traderradar.R
import de.selnodor.traderradar.backend.ChartApi
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent.inject
import app.stockdata.AlphavantageHistory
import app.stockdata.AlphavantageIntraday
import app.ui.support.ChartRange
import app.ui.support.StockChartFirstRunnable
import app.ui.support.StockChartSecondRunnable
import timber.log.Timber
import app.ui.BackgroundTasks
import app.ui.ChartDataMap
import app.ui.ColorPalette
import app.ui.TextFormatter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

class StockChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
		LineChart(context, attrs, defStyle) {

	fun setHistory(history: AlphavantageHistory) {
		// A null or empty map is replaced by a fresh one. Otherwise the caller's map object is
		// kept as is, so the merging in buildChartData writes into that same object.
		valuesHistory = if (!history.chartData.isNullOrEmpty()) history.chartData else ChartDataMap()
		recalculateChart()
	}

	fun setIntradayHistory(intraday: AlphavantageIntraday) {
		intradayValues = if (!intraday.chartData.isNullOrEmpty()) intraday.chartData else ChartDataMap()
		// The last intraday entry is kept separately so that buildChartData can fold today's
		// latest price into the daily history.
		latestEntry = intradayValues.lastEntry()
		recalculateChart()
	}

	// Errors thrown while detaching are logged instead of crashing the view
	override fun onDetachedFromWindow() {
		try {
			super.onDetachedFromWindow()
		} catch (e: Exception) {
			Timber.d(e, "Error in super() call!")
		}
	}

	/**
	 * Receives the first and last visible close after a draw, or null and null when the selected
	 * range has no dates.
	 */
	var dataChangeListener: ((Double?, Double?) -> Unit)? = null

	// Set Premium
	private var premium: Boolean = false
	fun setPremium(premium: Boolean) {
		// Only the trade dot sets follow the premium flag, not the price line (which also draws
		// circles below two points). New builds read the stored flag through setVisible(premium).
		if (this.premium != premium) {
			data?.dataSets?.forEach {
				if (it.label.startsWith("Trades")) {
					it.setVisible(premium)
				}
			}
		}
		this.premium = premium
	}

	// Currency
	var currency: TextFormatter.Currency = TextFormatter.Currency.EURO

	/**
	 * Null until intraday data arrives; while it is null, no merging into the history happens.
	 */
	private var latestEntry: Map.Entry<Date, ChartApi.ChartItem>? = null
	private var valuesHistory = ChartDataMap<Date, ChartApi.ChartItem>()
	private var intradayValues = ChartDataMap<Date, ChartApi.ChartItem>()
	/**
	 * Index i holds the date plotted at x = i. It is rebuilt on every recalculation and read by
	 * the formatters and the marker.
	 */
	private var visibleDates = listOf<Date>()
	private val trFormat: TextFormatter by inject(TextFormatter::class.java)
	private val trColors: ColorPalette by inject(ColorPalette::class.java, null) { parametersOf(context) }

	/**
	 * Chooses the map that both buildChartData and postListenerRange read, so the reported values
	 * always come from the map that is plotted.
	 */
	private val values
		get() = if (viewPort == ChartRange.INTRADAY) intradayValues else valuesHistory

	// Public Properties
	var viewPort: ChartRange = ChartRange.ONE_WEEK
		set(value) {
			field = value
			recalculateChart()
		}

	var highlightTrades: Map<Date, TradeAction> = mapOf()
		set(value) {
			field = value
			recalculateChart()
		}

	private val xAxisFormatter = object : ValueFormatter() {
		override fun getFormattedValue(value: Float): String {
			// X values are indices, not times, so they are rounded to the nearest index. For
			// example, 2.6 becomes 3. An index outside visibleDates gets an empty label.
			val intValue = value.roundToInt()
			return if (intValue in visibleDates.indices) {
				when (viewPort) {
					ChartRange.INTRADAY -> trFormat.formatIntradayChart(visibleDates[intValue])
					ChartRange.ONE_YEAR, ChartRange.TOTAL -> trFormat.formatOverallChart(visibleDates[intValue])
					else -> trFormat.formatChartMonth(visibleDates[intValue])
				}
			} else ""
		}
	}

	private val yAxisFormatter = object : ValueFormatter() {
		override fun getFormattedValue(value: Float): String {
			return trFormat.formatByCurrency(value, currency)
		}
	}

	private val marker = ChartMarker(context, this)

	private fun setupChart() {
		// General Setup
		description.isEnabled = false
		setHighlightPerTapEnabled(true)
		setDoubleTapToZoomEnabled(false)
		setPinchZoom(false)
		setScaleEnabled(false)

		// No Data Text
		setNoDataText("")

		// Marker
		marker.setChartView(this)
		setMarker(marker)
		setDrawMarkers(true)

		// Axis Setup
		xAxis.setXOffset(0f)
		xAxis.setYOffset(0f)
		xAxis.position = XAxis.XAxisPosition.BOTTOM
		xAxis.valueFormatter = xAxisFormatter
		xAxis.textColor = trColors.textPrimary
		// A granularity of 1 keeps x labels on whole indices, which is the only place the
		// formatter can resolve a date.
		xAxis.granularity = 1f

		axisLeft.isEnabled = false
		axisRight.valueFormatter = yAxisFormatter
		// A granularity of 0.01 lets price labels step in cents.
		axisRight.granularity = 0.01f
		axisRight.textColor = trColors.textPrimary

		// Legend
		legend.isEnabled = false
	}

	private fun buildChartData(): LineData? {
		val format = SimpleDateFormat("yyMMdd", Locale.getDefault())
		// Merging compares calendar days as yyMMdd strings. Because the strings have a fixed
		// width, comparing them as strings orders them by date.
		latestEntry?.let {
			// Replace the last history entry if the latest value is from the same day
			val latestDate = format.format(it.key)
			val historyDate = valuesHistory.lastEntry()?.let { format.format(it.key) }
			if (latestDate == historyDate) {
				// On the same day, the existing last key is kept and only its value is
				// overwritten. After that, historyDate2 equals latestDate, so the check below adds
				// nothing.
				valuesHistory.put(valuesHistory.lastEntry()?.key ?: it.key, it.value)
			}

			// Check if we have a new day
			val historyDate2 = valuesHistory.lastEntry()?.let { format.format(it.key) }
			// A later day is appended under the intraday timestamp. When the history is empty, the
			// empty-string fallback means the entry is always added.
			if (latestDate > (historyDate2 ?: "")) {
				valuesHistory.put(it.key, it.value)
			}
		}

		val startTimestamp = viewPort.startMillis(intradayValues)
		// The x positions follow the iteration order of values.keys, limited to dates at or after
		// the range start.
		visibleDates = values.keys.filter { it.time >= startTimestamp }

		// An empty range clears the listener's values with nulls, posted like onDraw's report.
		if (visibleDates.isEmpty()) {
			// The handler is null while the view is detached, so in that case nothing is posted.
			handler?.post(StockChartFirstRunnable(this))
			return null
		}

		val points = mutableListOf<Entry>()
		val neutralTrades = mutableListOf<Entry>()
		val buyTrades = mutableListOf<Entry>()
		val sellTrades = mutableListOf<Entry>()

		visibleDates.forEachIndexed { index, date ->
			val xVal = index.toFloat()
			// A missing close is plotted as 0.
			val yVal = values[date]?.close?.toFloat() ?: 0f
			// A trade matches by calendar day, not exact time. If several trades share that day,
			// only the first one found counts.
			val trade = highlightTrades.entries.firstOrNull { format.format(it.key) == format.format(date) }
			// Trade dots are skipped in the intraday range.
			if (viewPort != ChartRange.INTRADAY && trade != null) {
				when (trade.value) {
					TradeAction.BUY -> buyTrades.add(Entry(xVal, yVal))
					TradeAction.SELL -> sellTrades.add(Entry(xVal, yVal))
					else -> neutralTrades.add(Entry(xVal, yVal))
				}
			}
			// Skip points
			val skipData = index != 0 && index != visibleDates.lastIndex && trade == null && (viewPort == ChartRange.TOTAL && index % 4 != 0)
			// Only the TOTAL range is thinned. It keeps the first index, the last index, days with
			// trades and every fourth index. With 10 dates and no trades, indices 0, 4, 8 and 9
			// remain.
			if (!skipData) {
				points.add(Entry(xVal, yVal))
			}
		}

		// Color Positive/Negative
		val firstDate = visibleDates.firstOrNull() ?: Date()
		val lastDate = visibleDates.lastOrNull() ?: Date()
		val firstValue = values[firstDate]?.close ?: 0.0
		val lastValue = values[lastDate]?.close ?: 0.0
		// An unchanged price counts as positive and is drawn in buyColor.
		val positive = firstValue <= lastValue

		// Line Chart Setup
		val set = LineDataSet(points, "Chart")
		set.setColor(if (positive) trColors.buyColor else trColors.sellColor)
		set.setFillColor(if (positive) trColors.buyColor else trColors.sellColor)
		set.setDrawFilled(true)
		set.setLineWidth(2f)
		// Circles are drawn only when there are fewer than two points, because a single point
		// forms no line.
		set.setDrawCircles(points.size < 2)
		setDrawMarkers(true)
		set.setDrawHighlightIndicators(true)

		// General Trades
		val trade1 = LineDataSet(neutralTrades, "TradesGeneral")
		trade1.setDrawFilled(false)
		trade1.setDrawValues(false)
		trade1.setDrawCircles(true)
		setDrawMarkers(true)
		trade1.setDrawHighlightIndicators(true)
		// The trade sets draw no line, only circles, so they look like dots over the price line.
		trade1.setColor(Color.TRANSPARENT)
		trade1.setCircleColor(trColors.tradeDotNeutral)
		trade1.setCircleHoleColor(trColors.defaultBackground)
		trade1.setCircleRadius(4f)
		trade1.setLineWidth(0f)
		trade1.setVisible(premium)
		// With highlighting disabled on the trade sets, tap highlights and the marker go to the
		// price line.
		trade1.setHighlightEnabled(false)

		// Sell Trades
		val trade2 = LineDataSet(sellTrades, "TradesSell")
		trade2.setDrawFilled(false)
		trade2.setDrawValues(false)
		trade2.setDrawCircles(true)
		setDrawMarkers(true)
		trade2.setDrawHighlightIndicators(true)
		trade2.setColor(Color.TRANSPARENT)
		trade2.setCircleColor(trColors.tradeDotNegative)
		trade2.setCircleHoleColor(trColors.defaultBackground)
		trade2.setCircleRadius(4f)
		trade2.setLineWidth(0f)
		trade2.setVisible(premium)
		trade2.setHighlightEnabled(false)

		// Buy Trades
		val trade3 = LineDataSet(buyTrades, "TradesBuy")
		trade3.setDrawFilled(false)
		trade3.setDrawValues(false)
		trade3.setDrawCircles(true)
		setDrawMarkers(true)
		trade3.setDrawHighlightIndicators(true)
		trade3.setColor(Color.TRANSPARENT)
		trade3.setCircleColor(trColors.tradeDotPositive)
		trade3.setCircleHoleColor(trColors.defaultBackground)
		trade3.setCircleRadius(4f)
		trade3.setLineWidth(0f)
		trade3.setVisible(premium)
		trade3.setHighlightEnabled(false)

		// Build Data
		return LineData(listOf(set, trade1, trade2, trade3)).apply {
			setDrawValues(false)
		}
	}

	private fun recalculateChart() {
		// The data is built and applied inside the Main dispatcher, so the history map and
		// visibleDates change only on the thread that draws them and reports them to the listener.
		BackgroundTasks.onMainThreadGlobal {
			val data = buildChartData()
			if (data != null) {
				// Assigning new data replaces all four sets. When the range is empty, clear()
				// removes them instead.
				this@StockChart.data = data
			} else clear()
			// The previous highlight is dropped because its index may now point to a different
			// date.
			highlightValues(null)
			invalidate()
		}
	}

	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)
		// The report is posted on every draw, not only when the data changes, so the listener can
		// be called many times with the same values.
		handler?.post(StockChartSecondRunnable(this))
	}

	init {
		setupChart()
	}

	/**
	 * The marker text is resolved through the owning chart's visibleDates, viewPort, formatter and
	 * currency.
	 */
	private class ChartMarker(context: Context, private val chart: StockChart) :
			MarkerView(context, R.layout.chart_marker) {

		private val tvContent: TextView by lazy { findViewById(R.id.tvContent) }

		/**
		 * posX and posY are ignored. The marker is centred horizontally and drawn 16 pixels from
		 * the top of the canvas.
		 */
		override fun draw(canvas: Canvas, posX: Float, posY: Float) {
			val saveState = canvas.save()
			// place the marker exactly in the middle of the chart
			val xOffset = -width.toFloat() / 2f
			canvas.translate(xOffset + canvas.width / 2f, 16f)
			// This is the one-argument View.draw, which renders the marker's layout at the
			// translated position.
			draw(canvas)
			canvas.restoreToCount(saveState)
		}

		override fun refreshContent(e: Entry, highlight: Highlight) {
			// If the index no longer maps to a visible date, the content stays unchanged and
			// super.refreshContent is not called.
			val date = chart.visibleDates.getOrNull(e.x.roundToInt())
			if (date != null) {
				val line1 = when (chart.viewPort) {
					ChartRange.INTRADAY -> chart.trFormat.formatTime(date)
					ChartRange.ONE_YEAR, ChartRange.TOTAL -> chart.trFormat.formatMarkerDate(date)
					else -> chart.trFormat.formatTradeDate(date)
				}
				// The price shown is the highlighted y value, formatted in the chart's current
				// currency.
				val line2 = chart.trFormat.formatByCurrency(highlight.y, chart.currency)
				tvContent.text = line1 + "\n" + line2
				super.refreshContent(e, highlight)
			}
		}
	}

	companion object {
		@JvmStatic
		fun postListenerCleared(chart: StockChart) {
			// The listener is told that no range is visible.
			chart.dataChangeListener?.invoke(null, null)
		}

		@JvmStatic
		fun postListenerRange(chart: StockChart) {
			// Report the first and last visible value
			if (chart.values.isNotEmpty() && chart.visibleDates.isNotEmpty()) {
				val firstVal = chart.values[chart.visibleDates.firstOrNull()]
				val lastVal = chart.values[chart.visibleDates.lastOrNull()]
				if (firstVal != null && lastVal != null) {
					chart.dataChangeListener?.invoke(firstVal.close, lastVal.close)
				}
			}
		}
	}

}

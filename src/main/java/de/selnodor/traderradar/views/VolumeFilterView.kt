/*
 * Lets the user pick a minimum volume from a fixed list of steps, using a bar chart with a
 * single-thumb range slider under it. setFilter stores the mode and callback, draws one bar per
 * step and places the thumb on the index of the given selection. Each slider move recolours the
 * selected bar and updates the title at once. The callback goes through a posted runnable, so it
 * fires only after the slider stops moving. Attaching to a window sets up the chart and slider
 * styling, then aligns the slider with the bars after the first layout.
 */
package de.selnodor.traderradar.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.google.android.material.slider.LabelFormatter
import com.google.android.material.slider.RangeSlider
import app.ui.ColorPalette
import app.ui.TextFormatter
import app.ui.support.VolumeFilterRunnable
import app.ui.support.VolumeFilterSliderListener
import de.selnodor.traderradar.R
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent.inject
import kotlin.math.abs
import kotlin.math.sign
import kotlin.math.sqrt

class VolumeFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Slider positions are indices into this list, so the thumb's range is 0 to 7, and index 0
         * holds a volume of 0.
         */
        private val VOLUME_STEPS = listOf(0f, 50_000f, 100_000f, 250_000f, 500_000f, 1_000_000f, 5_000_000f, 10_000_000f)

        @JvmStatic
        fun forwardSliderChange(view: VolumeFilterView, rangeSlider: RangeSlider, slider: RangeSlider, value: Float, fromUser: Boolean) = view.onSliderChanged(rangeSlider)

        @JvmStatic
        fun notifySelectedVolume(view: VolumeFilterView) = view.notifySelectedVolume()
    }

    /**
     * Each mode carries its own step list, and sliderValues reads it on every access, so switching
     * modes changes both the bars and the slider range.
     */
    enum class FilterMode(val values: List<Float>) {
        MIN_ONLY(VOLUME_STEPS)
    }

    private val chart by lazy { findViewById<BarChart>(R.id.volume_filter_chart) }
    private val rangeSlider by lazy { findViewById<RangeSlider>(R.id.volume_filter_slider) }
    private val titleText by lazy { findViewById<TextView>(R.id.volume_filter_title) }

    private var filterMode = FilterMode.MIN_ONLY
    private val sliderValues: List<Float> get() = filterMode.values

    private val trFormat: TextFormatter by inject<TextFormatter>(TextFormatter::class.java)
    private val trColors: ColorPalette by inject<ColorPalette>(ColorPalette::class.java, parameters = { parametersOf(context) })

    private var callback: ((Float) -> Unit)? = null

    // Square-root scale with a minimum bar height of 100
    private fun sqrtScale(value: Float) = (sqrt(abs(value)) * sign(value)).coerceAtLeast(100f)

    /**
     * Needs the child views with these ids to exist, since the lazy lookups resolve them on first
     * use; for example, a selection of 250_000 puts the thumb at index 3.
     */
    fun setFilter(filterMode: FilterMode, selection: Float, callback: (Float) -> Unit = {}) {
        this.filterMode = filterMode
        this.callback = callback
        setupData(selection)
    }

    private fun configureChart() {
        chart.axisLeft.apply {
            setDrawLabels(false)
            setDrawAxisLine(false)
            setDrawGridLines(false)
            setAxisMinimum(0f)
            // Matches the top bar's height: sqrt(10_000_000) ≈ 3162, the same as sqrtScale gives
            // for the largest step.
            setAxisMaximum(sqrt(sliderValues.max()))
        }
        chart.axisRight.apply {
            setDrawLabels(false)
            setDrawAxisLine(false)
            setDrawGridLines(false)
            setAxisMinimum(0f)
            setAxisMaximum(sqrt(sliderValues.max()))
        }
        chart.xAxis.apply {
            setDrawGridLines(false)
            setDrawAxisLine(false)
            setDrawLabels(false)
        }
        chart.legend.isEnabled = false
        chart.description = Description().apply { isEnabled = false }
    }

    private fun configureSlider() {
        rangeSlider.apply {
            valueFrom = 0f
            // With stepSize 1, the thumb only rests on whole indices, so values[0].toInt() later
            // loses nothing.
            valueTo = sliderValues.lastIndex.toFloat()
            stepSize = 1f
            haloRadius = 15
            labelBehavior = LabelFormatter.LABEL_GONE
            ContextCompat.getColorStateList(context, R.color.primary_light)?.let { haloTintList = it }
            ContextCompat.getColorStateList(context, R.color.primary30)?.let { trackActiveTintList = it }
            ContextCompat.getColorStateList(context, R.color.primary30)?.let { trackInactiveTintList = it }
            ContextCompat.getColorStateList(context, R.color.primary)?.let { thumbTintList = it }
            addOnChangeListener(VolumeFilterSliderListener(this@VolumeFilterView, this))
        }
    }

    /**
     * A single shared instance lets removeCallbacks cancel the earlier post before the next one is
     * made.
     */
    private val pendingApply = VolumeFilterRunnable(this)

    // The callback only fires once the slider has rested for 300 ms
    private fun onSliderChanged(sliderApplied: RangeSlider) {
        refreshDisplay()
        // Without this removal, every step the thumb passed through would still fire the callback
        // 300 ms later.
        sliderApplied.removeCallbacks(pendingApply)
        sliderApplied.postDelayed(pendingApply, 300)
    }

    /**
     * Maps the thumb index to its volume; for example, thumb 2 gives 100_000.
     */
    val selectedVolume: Float get() = sliderValues[rangeSlider.values[0].toInt()]

    private fun notifySelectedVolume() {
        // This passes the volume at the selected step, not the raw slider index.
        callback?.invoke(selectedVolume)
    }

    private fun refreshDisplay() {
        val currentSelection = rangeSlider.values[0].toInt()

        // The safe cast yields null before setupData has set chart data, and then only the title
        // is refreshed.
        val barSet = chart.data?.dataSets?.firstOrNull() as? BarDataSet
        // Builds one colour per step, so the list length matches the entries; only the selected
        // index gets buyColor.
        barSet?.setColors(sliderValues.mapIndexed { index, _ -> if (index == currentSelection) trColors.buyColor else trColors.tradeDotPositive })
        chart.invalidate()

        // Index 0 is the zero-volume step, so it shows the "any" text instead of a formatted
        // minimum.
        if (currentSelection == 0)
            titleText.text = context.getString(R.string.filter_volume_any)
        else
            titleText.text = context.getString(R.string.filter_volume_min_set, trFormat.formatInteger(sliderValues[currentSelection], true))
    }

    private fun setupData(selectedValue: Float) {
        // The bars use sqrtScale heights: 50_000 becomes about 224 and 1_000_000 becomes 1000,
        // while 0 is raised to 100 so the first bar still shows.
        val entries = sliderValues.mapIndexed { index, value ->
            BarEntry(index.toFloat(), sqrtScale(value))
        }

        val dataSet = BarDataSet(entries, "volume").apply {
            setColors(sliderValues.map { trColors.buyColor })
            setDrawValues(false)
        }

        chart.data = BarData(dataSet)
        rangeSlider.valueTo = sliderValues.lastIndex.toFloat()
        // indexOf returns -1 for a selection not in the list, such as 75_000, and coerceIn then
        // clamps that to index 0.
        rangeSlider.values = listOf(sliderValues.indexOf(selectedValue).toFloat().coerceIn(rangeSlider.valueFrom, rangeSlider.valueTo))
        refreshDisplay()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        configureChart()
        configureSlider()
        // Once per attach: re-adding it on every measure relaid the view out on every frame, since
        // setting the margins requests a new layout
        chart.viewTreeObserver.apply {
            // A dead observer can't take listeners, so the alignment is skipped.
            if (!isAlive) return@apply
            addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removing the listener first makes it run once per attach.
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // Inset the slider so its steps line up with the bar centres
                    val spaceStart = chart.width / sliderValues.size / 2
                    rangeSlider.layoutParams = (rangeSlider.layoutParams as ConstraintLayout.LayoutParams).apply {
                        setMarginStart(spaceStart - 6)
                        setMarginEnd(spaceStart - 6)
                    }
                }
            })
        }
    }
}

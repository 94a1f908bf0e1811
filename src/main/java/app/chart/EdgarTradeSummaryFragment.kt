/*
 * Shows a summary of one insider-trade filing that arrives as a serialized fragment argument. The
 * header lists the issuer, the reporter or reporter count, the reporter label, the trade count,
 * the net value colored by its sign, and the filing date. The filing's trades are split into stock
 * buys, stock sells, derivative buys and derivative sells, and each non-empty group adds one row
 * to the container in that order. Create the fragment through newInstance so the argument exists
 * before the view is built.
 */
package app.chart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.stockdata.FilingWithData
import app.stockdata.InsiderTradesKt
import app.stockdata.Trade
import app.ui.ColorPalette
import app.ui.TextFormatter
import app.terms.BaseActivity
import app.terms.BaseFragment2
import de.selnodor.traderradar.R
import app.binding.EdgarTradeSummaryItemBinding
import app.binding.EdgarTradeSummaryBinding
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent
import kotlin.math.abs

class EdgarTradeSummaryFragment : BaseFragment2() {

    private val binding by viewBinding(EdgarTradeSummaryBinding::inflate)

    private val formatter by lazy { get<TextFormatter>() }
    private val colors: ColorPalette by KoinJavaComponent.inject(ColorPalette::class.java, parameters = { parametersOf(activity as BaseActivity) })

    /**
     * Read on first access, which happens in onViewCreated; it fails fast if the fragment was
     * created without the argument.
     */
    private val filing: FilingWithData by lazy(LazyThreadSafetyMode.NONE) {
        (arguments?.get("ARG_FILING")
            ?: throw IllegalStateException("Argument ARG_FILING not set!")) as FilingWithData
    }

    /**
     * Needs a non-empty list because the title uses txs.first(); every caller checks isNotEmpty
     * first.
     */
    private fun buildTradeRow(parent: ViewGroup, txs: List<Trade>): ConstraintLayout {
        val binding = EdgarTradeSummaryItemBinding.inflate(LayoutInflater.from(requireContext()), parent, false)
        // Buys add to the value, sells subtract from it
        val transactionValue = txs.fold(0.0) { acc, tx -> acc + tx.price * tx.shares * (if (InsiderTradesKt.getTransactionType(tx) == Trade.Direction.BUY) 1 else -1) }
        // Trades with a zero price add nothing to the value and are also left out of the share
        // count. Example: buys of 10 @ 5 and 20 @ 0 give a value of 50, 10 shares and an average
        // of 5.
        val totalShares = txs.filter { it.price > 0.0 }.sumOf { it.shares.toInt() }
        // The magnitude is used so a sell group, e.g. -50 over 10 shares, still gives 5. If every
        // price is zero this is 0/0, which is NaN; NaN > 0 is false, so the amount text is left
        // blank.
        val avgPrice = abs(transactionValue) / totalShares
        binding.tradeTitle.text = "${txs.size} \u00d7 ${InsiderTradesKt.getTransactionTypeLabel(txs.first(), parent.context)}"
        binding.tradeAmount.text= if (avgPrice > 0)
            "${formatter.formatAmount(totalShares)} @ ${formatter.formatDollars(avgPrice)}" else ""
        binding.aggregatedVolume.text = formatter.formatDollars(abs(transactionValue))
        // Positive value takes the buy color, negative the sell color, and exactly zero the
        // neutral text color.
        binding.aggregatedVolume.setTextColor(if (transactionValue > 0.0) colors.buyColor
            else if (transactionValue < 0.0) colors.sellColor else colors.textPrimaryAlt)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.issuerName.text = filing.filing.issuer
        // With one reporter their name is shown; the list must hold at least one entry for first()
        // to succeed.
        binding.reporterName.text =  if (filing.reporters.size > 1)
            getString(R.string.list_edgar_multiple_reporters, filing.reporters.size)
            else filing.reporters.first().reporterName
        binding.reporterPosition.text = InsiderTradesKt.getReporterLabel(filing, requireContext())
        binding.summaryTitle.text = getString(R.string.list_group_transaction_count, filing.trades.size)
        // Only the magnitude of the net value is printed; its sign is carried by the text color
        // below.
        binding.aggregatedVolume.text = formatter.formatDollars(abs(InsiderTradesKt.netTransactionValue(filing)))
        binding.aggregatedVolume.setTextColor(if (InsiderTradesKt.netTransactionValue(filing) > 0) colors.buyColor
            else if (InsiderTradesKt.netTransactionValue(filing) < 0) colors.sellColor else colors.textPrimaryAlt)
        binding.tradeDate.text = formatter.formatFullDateTime(filing.filing.filingDate)

        // These four filters fix the row order. A trade whose direction or asset type matches none
        // of them appears in no row.
        filing.trades.filter { InsiderTradesKt.getTransactionType(it) == Trade.Direction.BUY && it.assetType == Trade.AssetType.STOCK }.let {
            if (it.isNotEmpty()) binding.subTradeContainer.addView(buildTradeRow(binding.subTradeContainer, it))
        }
        filing.trades.filter { InsiderTradesKt.getTransactionType(it) == Trade.Direction.SELL && it.assetType == Trade.AssetType.STOCK }.let {
            if (it.isNotEmpty()) binding.subTradeContainer.addView(buildTradeRow(binding.subTradeContainer, it))
        }
        filing.trades.filter { InsiderTradesKt.getTransactionType(it) == Trade.Direction.BUY && it.assetType == Trade.AssetType.DERIVATE }.let {
            if (it.isNotEmpty()) binding.subTradeContainer.addView(buildTradeRow(binding.subTradeContainer, it))
        }
        filing.trades.filter { InsiderTradesKt.getTransactionType(it) == Trade.Direction.SELL && it.assetType == Trade.AssetType.DERIVATE }.let {
            if (it.isNotEmpty()) binding.subTradeContainer.addView(buildTradeRow(binding.subTradeContainer, it))
        }
    }

    companion object Factory {
        /**
         * Stores the filing under the same key that the lazy filing property reads.
         */
        fun newInstance(filing: FilingWithData) = EdgarTradeSummaryFragment().apply {
            arguments = Bundle().apply {
                putSerializable("ARG_FILING", filing)
            }
        }
    }
}

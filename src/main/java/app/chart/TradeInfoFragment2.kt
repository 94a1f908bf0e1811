/*
 * Shows one insider trade from a filing, identified by the filing id and trade id passed in the
 * fragment arguments, and attaches filing footnotes to its labels. Once the view exists, the view
 * model's summary stream is observed, and footnote notes are observed only after scheduleFootnotes
 * runs. bindTrade fills the labels from a trade, and bindLabels links each label to the footnotes
 * whose field names match that label's key set. Derivative trades also get a button that opens a
 * focusable popup, which observes the same notes while it is open. The companion's static
 * functions take the fragment as an explicit argument so code outside it can reach its private
 * members.
 */
package app.chart

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewTreeObserver
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.Observer
import app.binding.EdgarTradeInfoBinding
import app.binding.IncludeDerivateInfoBinding
import app.navigation.FavoritesManager
import app.stockdata.FootnoteWithFields
import app.stockdata.InsiderTradesKt
import app.stockdata.Trade
import app.stockdata.TransactionCode
import app.terms.BaseActivity
import app.terms.BaseFragment2
import app.tooltip.TooltipManager
import app.tooltip.TooltipType
import app.ui.ColorPalette
import app.ui.SafeRunner
import app.ui.TextFormatter
import app.util.bindFootnotes
import app.util.isFullyVisible
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent
import settings.SettingsManager

class TradeInfoFragment2 : BaseFragment2() {
    /**
     * Set the first time a label with footnotes is given a layout listener, and never reset here,
     * so each fragment instance attaches that tooltip listener at most once.
     */
    private var footnotesShown = false
    private val bindingDelegate = viewBinding<EdgarTradeInfoBinding>(EdgarTradeInfoBinding::inflate)
    private val binding: EdgarTradeInfoBinding by bindingDelegate

    companion object {
        private const val ARG_TRADE_ID = "ARG_TRADE_ID"
        private const val ARG_FILING_ID = "ARG_FILING_ID"

        /**
         * The filing id goes in as a String and the trade id as a Long; the lazy holders below
         * read them back with exactly these types.
         */
        fun newInstance(trade: Trade): TradeInfoFragment2 =
            TradeInfoFragment2().apply { arguments = Bundle().apply { putString(
                ARG_FILING_ID, trade.filingId); putLong(ARG_TRADE_ID, trade.id) } }
        /**
         * Each key array holds the footnote field names that belong to one label; a footnote is
         * linked to a label when its field equals any name in the array.
         */
        private val securityTitleKeys       = arrayOf("securityTitle")
        private val ownershipKeys           = arrayOf("directOrIndirectOwnership", "natureOfOwnership")
        private val priceKeys               = arrayOf("transactionPricePerShare", "transactionShares")
        private val sharesAfterKeys         = arrayOf("sharesOwnedFollowingTransaction", "sharesOwnedFollowingTransaction")
        private val transactionCodeKeys     = arrayOf("transactionCoding", "transactionAcquiredDisposedCode")
        private val dateKeys                = arrayOf("deemedExecutionDate", "transactionDate", "transactionTimeliness")
        private val underlyingTitleKeys     = arrayOf("underlyingSecurityTitle")
        private val derivateDateKeys        = arrayOf("exerciseDate",  "expirationDate")
        private val derivateShareKeys       = arrayOf("conversionOrExercisePrice", "transactionTotalValue",
                                                  "underlyingSecurityShares", "underlyingSecurityValue")

        /**
         * Passes the fragment itself as the host for the dialog; the view argument is not used.
         */
        @JvmStatic
        fun onOpenTradeClickStatic(fragment: TradeInfoFragment2, trade: Trade, view: View) =
            fragment.tradeActions.showTransactionDialog(fragment, trade)

        @JvmStatic
        fun onDerivateClickStatic(fragment: TradeInfoFragment2, trade: Trade, view: View) = fragment.showDerivatePopup(trade)

        /**
         * Binds the popup's three labels from the notes list, using the same key filtering as the
         * main labels.
         */
        @JvmStatic
        fun onPopupTradesChanged(fragment: TradeInfoFragment2, popupBinding: IncludeDerivateInfoBinding, list: List<FootnoteWithFields>) = with(popupBinding) {
            fragment.bindFilteredLabel(dates, derivateDateKeys, list)
            fragment.bindFilteredLabel(securityTitle, underlyingTitleKeys, list)
            fragment.bindFilteredLabel(numberOfShares, derivateShareKeys, list)
        }

        /**
         * Removing the observer and then dismissing also fires the popup's dismiss listener, which
         * removes the same observer again; LiveData ignores removing an observer that is not
         * registered.
         */
        @JvmStatic
        fun onPopupDismissed(fragment: TradeInfoFragment2, notesObserver: Observer<List<FootnoteWithFields>>, popup: PopupWindow, view: View) {
            fragment.viewModel.notes.removeObserver(notesObserver)
            popup.dismiss()
        }

        /**
         * A null trade is skipped, so labels keep their last values rather than being cleared.
         */
        @JvmStatic
        fun forwardTradeChanged(fragment: TradeInfoFragment2, trade: Trade?) {
            if (trade != null) fragment.bindTrade(trade)
        }

        /**
         * An empty list is skipped, so labels keep any footnote links already bound.
         */
        @JvmStatic
        fun onTradeListChanged(fragment: TradeInfoFragment2, list: List<FootnoteWithFields>) {
            if (list.isNotEmpty()) fragment.bindLabels(list)
        }

        @JvmStatic
        fun bindFootnotesStatic(fragment: TradeInfoFragment2, view: TextView) = fragment.placeFootnotes(view)
    }

    /**
     * Resolved on first use; the cast throws if the fragment is not attached to a BaseActivity at
     * that point.
     */
    private val colors : ColorPalette by KoinJavaComponent.inject<ColorPalette>(ColorPalette::class.java,
        parameters = { parametersOf(activity as BaseActivity) })
    /**
     * Read on first access: a missing argument throws IllegalStateException through error(), and a
     * value of the wrong type throws ClassCastException.
     */
    private val tradeIdHolder: Lazy<Long> = lazy(LazyThreadSafetyMode.NONE) {
        (arguments?.get(ARG_TRADE_ID) ?: error("Argument ${ARG_TRADE_ID} not set!")) as Long
    }
    private val filingIdHolder: Lazy<String> = lazy(LazyThreadSafetyMode.NONE) {
        (arguments?.get(ARG_FILING_ID) ?: error("Argument ${ARG_FILING_ID} not set!")) as String
    }

    /**
     * Despite its name, this returns the filing id, and tradeIdValue returns the trade id.
     */
    private val tradeId: String
        get() = filingIdHolder.value

    private val tradeIdValue: Long
        get() = tradeIdHolder.value

    /**
     * The view model is created with the filing id first and the trade id second.
     */
    private val viewModel: FilingNotesViewModel by viewModel {
        parametersOf(tradeId, tradeIdValue)
    }

    private val tradeActions: FavoritesManager  by inject<FavoritesManager>()
    private val settings: SettingsManager by inject<SettingsManager>()
    private val tooltipManager: TooltipManager by inject()
    private val formatter: TextFormatter by inject()

    /**
     * All values are formatted through the injected formatter, so they follow its date and number
     * conventions.
     */
    private fun bindTrade(trade: Trade) = with(binding) {
        tradeDate.text = formatter.formatFullDate(trade.date)
        tradeTitle.text = trade.securityTitle
        tradeInstrument.text = InsiderTradesKt.getTransactionTypeLabel(trade, requireContext())
        tradeAmount.text = "${formatter.formatInteger(trade.shares)} @ ${formatter.formatDollars(trade.price)}"
        // The total is price times shares; for example, 100 shares at 12.5 gives 1250 before
        // formatting.
        tradeAggregatedVolume.text = formatter.formatDollars(trade.price * trade.shares)
        // Buy and sell trades get their own colours, and any other direction falls back to the
        // alternate primary text colour.
        tradeAggregatedVolume.setTextColor(when(InsiderTradesKt.getTransactionType(trade)) {
            Trade.Direction.BUY  -> colors.buyColor
            Trade.Direction.SELL -> colors.sellColor
            else                 -> colors.textPrimaryAlt
        })
        // When the trade has an additional relation, the K code is appended after a slash, for
        // example "P / K" if the relation code is P.
        tradeTransactionCode.text = if (trade.hasAdditionalRelation) "${trade.relation.code} / ${TransactionCode.K.code}" else trade.relation.code
        tradeTransactionCode.setOnClickListener(TradeClickListener(this@TradeInfoFragment2, trade))
        tradeAmountAfterTrade.text = formatter.formatInteger(trade.sharesAfterTrade)
        tradeOwnershipForm.text = InsiderTradesKt.getOwnershipLabel(trade, requireContext())
        tradeDerivateInfoBtn.setOnClickListener(ActionClickListener(this@TradeInfoFragment2, trade))
        // The derivative button always gets a click listener, but it is shown only for DERIVATE
        // assets.
        tradeDerivateInfoBtn.visibility = if (trade.assetType != Trade.AssetType.DERIVATE) GONE
                            else VISIBLE
    }

    private fun submitTrades(trades: List<FootnoteWithFields>) {
        tradeActions.showFootnotes(this, trades)
    }

    /**
     * Each label is bound independently, so a label whose filtered list is empty is still passed
     * to bindFootnotes with that empty list.
     */
    private fun bindLabels(trades: List<FootnoteWithFields>) = with(binding) {
        bindFilteredLabel(tradeTitle,                 securityTitleKeys,   trades)
        bindFilteredLabel(tradeOwnershipForm,         ownershipKeys,       trades)
        bindFilteredLabel(tradeAmount,                priceKeys,           trades)
        bindFilteredLabel(tradeAmountAfterTradeTitle, sharesAfterKeys,     trades)
        bindFilteredLabel(tradeTransactionCodeTitle,  transactionCodeKeys, trades)
        bindFilteredLabel(tradeDate,                  dateKeys,            trades)
    }

    private fun bindFilteredLabel(view: TextView, keys: Array<String>, trades: List<FootnoteWithFields>) {
        val filtered = filterTradesByKeys(trades, keys)
        view.bindFootnotes(filtered, ::submitTrades)
        // The footnote tooltip is anchored only once, to the first label that has footnotes.
        if (!footnotesShown && filtered.isNotEmpty() && settings.unseenTooltips.contains(TooltipType.FOOTNOTES)) {
            footnotesShown = true
            view.viewTreeObserver.addOnGlobalLayoutListener(FootnoteLayoutListener(view, this))
        }
    }

    /**
     * Keeps the notes whose field matches any key, then removes duplicate footnote ids, keeping
     * the first. For example, with dateKeys, the notes (securityTitle, 1), (transactionDate, 2),
     * (deemedExecutionDate, 2) reduce to just (transactionDate, 2).
     */
    private fun filterTradesByKeys(trades: List<FootnoteWithFields>, keys: Array<String>): List<FootnoteWithFields> =
      trades.filter { trade -> keys.any { key -> key == trade.field } }
         .distinctBy { it.footnoteId }

    /**
     * Shows the footnote tooltip centred on the label with zero offset, scoped to the view's
     * lifecycle.
     */
    private fun placeFootnotes(view: TextView) {
        tooltipManager.show(view, viewLifecycleOwner, TooltipType.FOOTNOTES, TooltipType.TooltipPosition.CENTER, 0f)
    }

    /**
     * The fragment's root view, if it is a ViewGroup, is used only to inflate the layout params;
     * the popup view is not attached to it.
     */
    private fun showDerivatePopup(trade: Trade) {
        val inflater  = LayoutInflater.from(requireContext())
        val container = view as? ViewGroup
        val popupBinding = IncludeDerivateInfoBinding.inflate(inflater, container, false)
        // Passing true makes the popup focusable, so it takes input while it is shown.
        val popup     = PopupWindow(popupBinding.root, WRAP_CONTENT, WRAP_CONTENT, true).apply {
            setBackgroundDrawable(ColorDrawable(Color.WHITE))
            elevation = 20f
        }

        with(popupBinding) {
            securityTitle.text = trade.underlyingSecurityTitle
            // Missing share counts and prices show as 0, and missing dates show as " - ", so the
            // popup always has text in each field.
            numberOfShares.text = "${formatter.formatInteger(trade.underlyingShares ?: 0L)}" +
                    " @ ${formatter.formatDollars(trade.exercisePrice ?: 0)}"
            dates.text = "${(trade.exerciseDate?.let { formatter.formatPlainDate(it) } ?: " - ")}" +
                         " / ${(trade.expirationDate?.let {    formatter.formatPlainDate(it) } ?: " - ")}"

            val notesObserver = TradeListBinder(this@TradeInfoFragment2, this)
            // The observer is tied to viewLifecycleOwner and is removed whenever the popup is
            // dismissed, however that happens.
            viewModel.notes.observe(viewLifecycleOwner, notesObserver)

            closeButton.setOnClickListener(PopupClickListener(this@TradeInfoFragment2, notesObserver, popup))
            popup.setOnDismissListener { viewModel.notes.removeObserver(notesObserver) }
        }
        // Centred on the fragment's root view with no offset.
        popup.showAtLocation(view, Gravity.CENTER, 0, 0)
    }

    /**
     * Only the summary is observed here; footnote notes are not observed until scheduleFootnotes
     * is called.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.summary.observe(viewLifecycleOwner, TradeInfoObserver(this))
    }

    private fun TradeInfoFragment2.observeDerivates() {
        viewModel.notes.observe(viewLifecycleOwner, TradeListChangedObserver(this))
    }

    /**
     * Runs through SafeRunner and does nothing once the fragment is detached. Registration is also
     * skipped while the notes already have any observer, including an open derivative popup's,
     * which prevents a second list observer from being added.
     */
    fun scheduleFootnotes() {
       SafeRunner.runSafely {
          if(isAdded && !viewModel.notes.hasObservers()) {
              observeDerivates()
          }
       }
    }


    /**
     * A one-shot listener: it removes itself after its first layout pass, whether or not anything
     * was posted.
     */
    class FootnoteLayoutListener(
        private val view: TextView,
        private val fragment: TradeInfoFragment2
    ) : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            // The unseen-tooltip setting is checked again here because it may have changed since
            // the listener was attached; the 300 ms delay is applied only when the label is fully
            // visible.
            if (view.isFullyVisible(true) && fragment.settings.unseenTooltips.contains(TooltipType.FOOTNOTES)) {
                view.postDelayed(TextViewRunner(fragment, view), 300)
            }
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }
}

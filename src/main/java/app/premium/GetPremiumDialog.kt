/*
 * Shows the available subscriptions as premium offers in a dialog and closes once a purchase state
 * is known. When the view is created, it wires the close and restore buttons and starts a
 * coroutine that asks the hosting BaseActivity for SkuDetails, adding one row per SKU. It also
 * observes the settings' purchase value. Buying, restoring and loading options all go through
 * BaseActivity, and each does nothing when the host is some other activity.
 */
package app.premium

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import app.binding.DialogGetPremiumBinding
import app.binding.DialogGetPremiumItemBinding
import app.logging.AppLogger
import app.stockdata.PremiumState
import app.terms.BaseDialogFragment
import app.terms.BaseActivity
import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import settings.SettingsManager

class GetPremiumDialog : BaseDialogFragment() {

    private val binding by fragmentBinding(DialogGetPremiumBinding::inflate)
    private val settings: SettingsManager by inject()

    /**
     * Any non-null state dismisses the dialog, while null leaves it open.
     */
    private fun onPurchaseChanged(state: PremiumState?) {
        if (state != null) {
            dismiss()
        }
    }


    private fun bindClickListeners() {
        binding.closeButton.setOnClickListener { onDismissClick(it) }
        binding.restoreIapButton.setOnClickListener { onUpgradeClick(it) }
    }


    private fun onDismissClick(
        view: View
    ) {
        dismiss()
    }

    /**
     * Asks the host activity to update the active subscription with the flag set to true.
     */
    private fun onUpgradeClick(
        view: View
    ) {
        (activity as? BaseActivity)?.updateActiveSubscription(true)
    }

    /**
     * Starts the billing flow for the SKU whose row button was tapped.
     */
    private fun onSkuClick(
        skuDetails: SkuDetails,
        view: View
    ) {
        (activity as? BaseActivity)?.launchBillingFlow(skuDetails)
    }

    private fun loadIapData() {

        lifecycleScope.launch {

            // Without a BaseActivity host the coroutine ends and no rows are added.
            val activity = activity as? BaseActivity ?: return@launch

            val skus = activity.getSubscriptionOptions()

            // Each SKU's row is inflated and attached on the main dispatcher because it creates
            // and changes views.
            skus.forEach { skuDetails ->

                withContext(Dispatchers.Main) {

                    AppLogger.log("SKU: " + skuDetails.sku + ", " + skuDetails.title + ", " + skuDetails.price)

                    val itemBinding = DialogGetPremiumItemBinding.inflate(LayoutInflater.from(requireContext()), binding.itemContainer, false)

                    // Keeps the text before the first "(", e.g. "Premium (App)" gives "Premium ";
                    // without a "(" the whole title stays.
                    itemBinding.title.text = skuDetails.title.substringBefore("(")

                    if(skuDetails.introductoryPriceAmountMicros > 0) {//has introductory price
                        // Shows the price struck through and the introductory price in bold, separated
                        // by two non-breaking spaces.
                        itemBinding.price.text = HtmlCompat.fromHtml("<s>" + skuDetails.price + "</s>&nbsp;&nbsp;<b>" + skuDetails.introductoryPrice + "</b>", HtmlCompat.FROM_HTML_MODE_LEGACY)
                        // The introductory label is made visible only in this branch; otherwise it
                        // keeps its layout default.
                        itemBinding.introductionPrice.visibility = View.VISIBLE
                    }
                    else {
                        itemBinding.price.text = skuDetails.price
                    }

                    itemBinding.description.text = skuDetails.description
                    itemBinding.iapItemButton.setOnClickListener { onSkuClick(skuDetails, it) }

                    // Inserting at childCount - 1 places each row before the container's last
                    // child, e.g. at index 1 when two children exist.
                    binding.itemContainer.addView(itemBinding.root, binding.itemContainer.childCount - 1)
                }
            }
        }
    }




    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindClickListeners()
        loadIapData()
        // Tying the observer to viewLifecycleOwner stops updates once the dialog's view is
        // destroyed.
        settings.purchase.observe(viewLifecycleOwner) { onPurchaseChanged(it) }
    }

    companion object {
        fun newInstance() = GetPremiumDialog()
    }
}

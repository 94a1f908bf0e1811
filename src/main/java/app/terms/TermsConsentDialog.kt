/*
 * Shows a terms consent dialog that the user can leave only by accepting. Both onCreateDialog and
 * onViewCreated turn cancelling off, and the dialog also ignores touches outside it, so neither
 * back presses nor outside taps close it. Accepting stores the consent, asks the hosting
 * MainActivity to start its services and then dismisses the dialog. The three info buttons each
 * open a URL held in a string resource.
 */
package app.terms

import android.app.Dialog
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.Window
import app.binding.TermsConsentDialogBinding
import app.navigation.FavoritesManager
import de.selnodor.traderradar.MainActivity
import de.selnodor.traderradar.R
import org.koin.android.ext.android.inject
import settings.SettingsManager

/**
 * Terms consent dialog. Non-cancellable and not dismissable
 * until the user accepts.
 */
class TermsConsentDialog : BaseDialogFragment() {

    private val binding: TermsConsentDialogBinding by viewBinding(TermsConsentDialogBinding::inflate)

    private val settingsManager: SettingsManager by inject()
    private val linkOpener: FavoritesManager by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()
        // The user must not be able to dismiss the dialog other than via the
        // Accept button (onAcceptClick already calls dismiss()).
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Also set here, not only in onViewCreated, so the dialog is non-cancellable from the
        // moment it is built.
        isCancelable = false
        dialog.setCanceledOnTouchOutside(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    private fun bindListeners() {
        binding.dialogTermsBtnAccept.setOnClickListener(::onAcceptClick)
        binding.dialogTermsBtnMoreInfoFirebase.setOnClickListener(::onFirebaseMoreInfoClick)
        binding.dialogTermsBtnMoreInfoAdmob.setOnClickListener(::onAdmobMoreInfoClick)
        binding.dialogTermsBtnMoreInfoDisclaimer.setOnClickListener(::onTermsMoreInfoClick)
        // Makes the links inside the accept text respond to taps.
        binding.dialogTermsAcceptText.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun onAcceptClick(view: View) {
        settingsManager.setTermsAccepted(true)
        (activity as MainActivity).initServices()
        dismiss()
    }

    private fun onFirebaseMoreInfoClick(view: View) {
        // Each info button passes a different string resource holding the URL to open.
        linkOpener.openUrlResource(requireContext(), R.string.dialog_terms_more_info_url_firebase)
    }

    private fun onAdmobMoreInfoClick(view: View) {
        linkOpener.openUrlResource(requireContext(), R.string.dialog_terms_more_info_url_admob)
    }

    private fun onTermsMoreInfoClick(view: View) {
        linkOpener.openUrlResource(requireContext(), R.string.dialog_terms_more_info_url_disclaimer)
    }

    companion object {
        fun create(): TermsConsentDialog = TermsConsentDialog()
    }
}

package settings

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.widget.CompoundButton
import app.binding.SettingsFragmentBinding
import app.stockdata.PremiumState
import app.terms.BaseActivity
import app.terms.BaseFragment
import app.terms.BaseFragment.NavigationTab
import de.selnodor.traderradar.MainActivity
import de.selnodor.traderradar.R
import de.selnodor.traderradar.extensions.showToast

class SettingsFragment : BaseFragment() {

    /**
     * The binding is built by viewBinding from SettingsFragmentBinding, so views are only
     * reachable through it while the fragment has a view.
     */
    private val binding by viewBinding(SettingsFragmentBinding::inflate)

    override val navigationTab: NavigationTab = NavigationTab.SETTINGS

    private fun setupListeners() {
        // The handler names do not match the buttons they serve. The mapping here is what decides
        // each button's action.
        binding.settingsBtnGetPremium.setOnClickListener { bv -> onManageClick(bv) }
        binding.settingsBtnPremiumActive.setOnClickListener { bv -> onManagePremiumClick(bv) }
        // A long press on the active-premium button also opens the premium screen, the same as the
        // get-premium button.
        binding.settingsBtnPremiumActive.setOnLongClickListener { bv -> onPremiumLongClick(bv) }
        binding.settingsBtnNotifications.setOnClickListener { bv -> onSyncClick(bv) }
        binding.settingsBtnDarkMode.setOnClickListener { bv -> onBackupClick(bv) }
        binding.settingsBtnStartPage.setOnClickListener { bv -> onImportClick(bv) }
        binding.settingsBtnContact.setOnClickListener { bv -> onEmailClick(bv) }
        binding.settingsBtnRateApp.setOnClickListener { bv -> onShareClick(bv) }
        binding.settingsBtnFacebook.setOnClickListener { bv -> onFacebookClick(bv) }
        binding.settingsBtnRestoreIap.setOnClickListener { bv -> onContactClick(bv) }
        binding.settingsBtnImprint.setOnClickListener { bv -> onImprintClick(bv) }
        binding.settingsBtnTerms.setOnClickListener { bv -> onTermsClick(bv) }
        binding.settingsBtnLicenses.setOnClickListener { bv -> onExportClick(bv) }
        binding.settingsBtnPrivacy.setOnClickListener { bv -> onPrivacyClick(bv) }
        binding.settingsBtnCrashlytics.apply {
            // The switch is seeded before its listener is attached, so setting the stored value
            // does not fire onToggleListener.
            isChecked = settings.isCrashlyticsEnabled()
            setOnCheckedChangeListener { cv, isChecked -> onToggleListener(cv, isChecked) }
        }
        binding.settingsVersion.apply {
            setText("Version: 2.2.3")
            append(Html.fromHtml("<b><br>Patched by: <a href=https://forum.example/memberlist.php?mode=viewprofile&u=1>jdoe</a> 👻<br>"))
            // LinkMovementMethod is required for the anchor in the appended HTML to respond to
            // taps.
            movementMethod = LinkMovementMethod.getInstance()
            gravity = Gravity.CENTER_HORIZONTAL
            setLinkTextColor(Color.parseColor("#ff0000"))
        }
    }

    private fun updatePremiumUi(premium: PremiumState?) {
        // Any non-null state counts as premium. Null shows the purchase and restore buttons
        // instead.
        val isPremium = premium != null
        // Registers another observer on every update; each one rebinds the premium details.
        settings.premiumState.observe(viewLifecycleOwner) { bindPremiumState(it) }
        // Exactly one of the premium-active and get-premium buttons is visible. Restore follows
        // get-premium.
        binding.settingsBtnPremiumActive.visibility = if (isPremium) View.VISIBLE else View.GONE
        binding.settingsBtnGetPremium.visibility = if (isPremium) View.GONE else View.VISIBLE
        binding.settingsBtnRestoreIap.visibility = if (isPremium) View.GONE else View.VISIBLE
    }

    override fun onStart() {
        super.onStart()

        setSubtitle(getString(R.string.action_settings))
        setTitle("")

        // This cast throws if the fragment is hosted by anything other than MainActivity.
        val main = activity as MainActivity
        main.setToolbarLangVisible(visible = false)
        main.setWelcomeOverlayVisible(visible = false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        setupListeners()
        // Observing with viewLifecycleOwner ties the observer to the view, so it stops when the
        // view is destroyed.
        settings.premiumState.observe(viewLifecycleOwner) { updatePremiumUi(it) }
    }

    private fun onManagePremiumClick(view: View): Unit = with(binding) {
        // The tag holds the sku written by bindPremiumState. An empty string is passed when no
        // state has been bound yet.
        premium.openPlayStoreSubscription(activity as BaseActivity, settingsBtnPremiumActive.tag as? String ?: "")
    }

    private fun onSyncClick(view: View): Unit = with(premium) {
        openNotificationSettings(activity as BaseActivity)
    }

    private fun onBackupClick(view: View): Unit = with(premium) {
        showDarkModeDialog(activity as BaseActivity)
    }

    private fun onImportClick(view: View): Unit = with(premium) {
        openStartPageSettings(activity as BaseActivity)
    }

    private fun onShareClick(view: View): Unit = with(premium) {
        openPlayStore(requireContext())
    }

    private fun onExportClick(view: View): Unit = with(premium) {
        openSettings(activity as MainActivity)
    }

    private fun bindPremiumState(premium: PremiumState?) {
        // A null state leaves the previous title, subtitle and tag in place.
        premium?.run {
            binding.settingsBtnPremiumActive.tag = this.sku
            binding.settingsBtnPremiumActiveTitle.text = getString(R.string.settings_btn_premium_active_title, this.productName)
            // The subtitle wording depends on auto-renewal: active when renewing, cancelled
            // otherwise. Both show the formatted expiry date.
            binding.settingsBtnPremiumActiveSubtitle.text = getString(
                if (this.isAutoRenewing) R.string.settings_btn_premium_active_subtitle
                else R.string.settings_btn_premium_cancelled_subtitle,
                textFormatter.formatFullDate(this.expiryDate)
            )
        }
    }

    companion object {
        fun newInstance() = SettingsFragment()
    }

    private fun onEmailClick(view: View): Unit = with(premium) {
        // The email body carries the version string, the SDK level and the device as "manufacturer
        // - product (model)".
        sendEmail(
            activity as BaseActivity,
            getString(R.string.settings_email_address),
            getString(R.string.settings_email_subject),
            getString(
                R.string.settings_email_body,
                "2.2.3",
                Build.VERSION.SDK_INT,
                "${Build.MANUFACTURER} - ${Build.PRODUCT} (${Build.MODEL})"
            )
        )
    }

    private fun onTermsClick(view: View): Unit = with(premium) {
        openWebPage(activity as MainActivity, R.string.url_terms, R.string.settings_btn_terms)
    }

    private fun onImprintClick(view: View): Unit = with(premium) {
        openWebPage(activity as MainActivity, R.string.url_imprint, R.string.settings_btn_imprint)
    }

    private fun onContactClick(view: View): Unit = with(premium) {
        (activity as MainActivity).updateActiveSubscription(true)
    }

    private fun onPrivacyClick(view: View): Unit = with(premium) {
        openWebPage(activity as MainActivity, R.string.url_privacy, R.string.settings_btn_privacy)
    }

    private fun onFacebookClick(view: View): Unit = with(premium) {
        openUrlResource(requireContext(), R.string.url_facebook)
    }

    /**
     * The safe cast makes this a no-op when there is no BaseActivity host.
     */
    private fun onManageClick(view: View) {
        (activity as? BaseActivity)?.onGetPremiumClicked(view)
    }

    private fun onPremiumLongClick(view: View): Boolean {
        (activity as? BaseActivity)?.onGetPremiumClicked(view)
        // Returning true consumes the long press, so no click follows it.
        return true
    }

    private fun onToggleListener(button: CompoundButton, isChecked: Boolean) {
        settings.setCrashlyticsEnabled(isChecked)
        // The new value is stored right away, but the toast tells the user it only takes effect
        // after a restart.
        showToast(R.string.restart_required)
    }
}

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
        binding.settingsBtnGetPremium.setOnClickListener(SettingsActionRelayThree(this))
        binding.settingsBtnPremiumActive.setOnClickListener(SettingsActionRelayFive(this))
        // A long press on the active-premium button also opens the premium screen, the same as the
        // get-premium button.
        binding.settingsBtnPremiumActive.setOnLongClickListener(SettingsLongClickRelay(this))
        binding.settingsBtnNotifications.setOnClickListener(SettingsActionRelayTwo(this))
        binding.settingsBtnDarkMode.setOnClickListener(SettingsActionRelaySix(this))
        binding.settingsBtnStartPage.setOnClickListener(SettingsActionRelaySeven(this))
        binding.settingsBtnContact.setOnClickListener(SettingsActionRelayThirteen(this))
        binding.settingsBtnRateApp.setOnClickListener(SettingsActionRelayOne(this))
        binding.settingsBtnFacebook.setOnClickListener(SettingsActionRelayNine(this))
        binding.settingsBtnRestoreIap.setOnClickListener(SettingsActionRelayTen(this))
        binding.settingsBtnImprint.setOnClickListener(SettingsActionRelayFour(this))
        binding.settingsBtnTerms.setOnClickListener(SettingsActionRelayEight(this))
        binding.settingsBtnLicenses.setOnClickListener(SettingsActionRelayTwelve(this))
        binding.settingsBtnPrivacy.setOnClickListener(SettingsActionRelayEleven(this))
        binding.settingsBtnCrashlytics.apply {
            // The switch is seeded before its listener is attached, so setting the stored value
            // does not fire onToggleListener.
            isChecked = settings.isCrashlyticsEnabled()
            setOnCheckedChangeListener(SettingsCheckedRelay(this@SettingsFragment))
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
        settings.premiumState.observe(viewLifecycleOwner, SettingsStateRelayTwo(this))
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
        settings.premiumState.observe(viewLifecycleOwner, SettingsStateRelayOne(this))
    }

    private fun onManagePremiumClick(view: View): Unit = with(binding) {
        // The tag holds the sku written by bindPremiumState. An empty string is passed when no
        // state has been bound yet.
        navigator.openPlayStoreSubscription(activity as BaseActivity, settingsBtnPremiumActive.tag as? String ?: "")
    }

    private fun onSyncClick(view: View): Unit = with(navigator) {
        openNotificationSettings(activity as BaseActivity)
    }

    private fun onBackupClick(view: View): Unit = with(navigator) {
        showDarkModeDialog(activity as BaseActivity)
    }

    private fun onImportClick(view: View): Unit = with(navigator) {
        openStartPageSettings(activity as BaseActivity)
    }

    private fun onShareClick(view: View): Unit = with(navigator) {
        openPlayStore(requireContext())
    }

    private fun onExportClick(view: View): Unit = with(navigator) {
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

        @JvmStatic fun onManageClick(fragment: SettingsFragment, view: View) = fragment.onManageClick(view)
        @JvmStatic fun onMenuListener(fragment: SettingsFragment, view: View) = fragment.onManagePremiumClick(view)
        @JvmStatic fun onPremiumLongListener(fragment: SettingsFragment, view: View) = fragment.onPremiumLongClick(view)
        @JvmStatic fun onSyncClick(fragment: SettingsFragment, view: View) = fragment.onSyncClick(view)
        @JvmStatic fun onSyncListener(fragment: SettingsFragment, view: View) = fragment.onBackupClick(view)
        @JvmStatic fun onImportListener(fragment: SettingsFragment, view: View) = fragment.onImportClick(view)
        @JvmStatic fun onEmailListener(fragment: SettingsFragment, view: View) = fragment.onEmailClick(view)
        @JvmStatic fun onShareListener(fragment: SettingsFragment, view: View) = fragment.onShareClick(view)
        @JvmStatic fun onFacebookListener(fragment: SettingsFragment, view: View) = fragment.onFacebookClick(view)
        @JvmStatic fun onContactListener(fragment: SettingsFragment, view: View) = fragment.onContactClick(view)
        @JvmStatic fun onImprintClick(fragment: SettingsFragment, view: View) = fragment.onImprintClick(view)
        @JvmStatic fun onTermsListener(fragment: SettingsFragment, view: View) = fragment.onTermsClick(view)
        @JvmStatic fun onExportListener(fragment: SettingsFragment, view: View) = fragment.onExportClick(view)
        @JvmStatic fun onPrivacyListener(fragment: SettingsFragment, view: View) = fragment.onPrivacyClick(view)
        @JvmStatic fun onToggleListener(fragment: SettingsFragment, button: CompoundButton, isChecked: Boolean) =
            fragment.onToggleListener(button, isChecked)
        @JvmStatic fun onPremiumListener(fragment: SettingsFragment, premium: PremiumState?) = fragment.updatePremiumUi(premium)
        @JvmStatic fun onPremiumStateListener(fragment: SettingsFragment, premium: PremiumState?) =
            fragment.bindPremiumState(premium)
    }

    private fun onEmailClick(view: View): Unit = with(navigator) {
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

    private fun onTermsClick(view: View): Unit = with(navigator) {
        openWebPage(activity as MainActivity, R.string.url_terms, R.string.settings_btn_terms)
    }

    private fun onImprintClick(view: View): Unit = with(navigator) {
        openWebPage(activity as MainActivity, R.string.url_imprint, R.string.settings_btn_imprint)
    }

    private fun onContactClick(view: View): Unit = with(navigator) {
        (activity as MainActivity).updateActiveSubscription(true)
    }

    private fun onPrivacyClick(view: View): Unit = with(navigator) {
        openWebPage(activity as MainActivity, R.string.url_privacy, R.string.settings_btn_privacy)
    }

    private fun onFacebookClick(view: View): Unit = with(navigator) {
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

/*
 * Binds the fragment_settings layout. inflate builds it from resources, and bind resolves each
 * required child by id into a final field of the matching type. The lookups run in a fixed
 * sequence and stop at the first absent id, which is then reported by resource name in a
 * NullPointerException. When all the views are present, the private constructor receives them
 * together with the root, a NestedScrollView, so a binding returned by bind never holds a null
 * field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.selnodor.traderradar.R;

/**
 * Fields are public and final and assigned once in the constructor; most are TextView, with one
 * SwitchCompat and one LinearLayout.
 */
public final class SettingsFragmentBinding implements ViewBinding {
    /**
     * Scrolling root, returned by getRoot and obtained by casting the view passed to bind.
     */
    private final NestedScrollView rootView;

    public final TextView settingsBtnContact;

    /**
     * The only toggle in this layout; it is typed SwitchCompat so callers get its checked state
     * without a cast.
     */
    public final SwitchCompat settingsBtnCrashlytics;

    public final TextView settingsBtnDarkMode;

    public final TextView settingsBtnFacebook;

    public final TextView settingsBtnGetPremium;

    public final TextView settingsBtnImprint;

    public final TextView settingsBtnLicenses;

    public final TextView settingsBtnNotifications;

    /**
     * A LinearLayout rather than a text view; settingsBtnPremiumActiveTitle and
     * settingsBtnPremiumActiveSubtitle are looked up separately from the root, not through this
     * container.
     */
    public final LinearLayout settingsBtnPremiumActive;

    public final TextView settingsBtnPremiumActiveSubtitle;

    public final TextView settingsBtnPremiumActiveTitle;

    public final TextView settingsBtnPrivacy;

    public final TextView settingsBtnRateApp;

    public final TextView settingsBtnRestoreIap;

    public final TextView settingsBtnStartPage;

    public final TextView settingsBtnTerms;

    /**
     * Section headings are bound like the buttons and are just as required.
     */
    public final TextView settingsHeadlineLegal;

    public final TextView settingsHeadlineMisc;

    public final TextView settingsHeadlinePremium;

    /**
     * Bound last in bind, so it is the final check before the binding is built.
     */
    public final TextView settingsVersion;

    /**
     * Only bind calls this, after every argument has passed its null check; the argument order
     * mirrors the field declarations.
     */
    private SettingsFragmentBinding(NestedScrollView rootView, TextView settingsBtnContact,
            SwitchCompat settingsBtnCrashlytics, TextView settingsBtnDarkMode,
            TextView settingsBtnFacebook, TextView settingsBtnGetPremium,
            TextView settingsBtnImprint, TextView settingsBtnLicenses,
            TextView settingsBtnNotifications, LinearLayout settingsBtnPremiumActive,
            TextView settingsBtnPremiumActiveSubtitle, TextView settingsBtnPremiumActiveTitle,
            TextView settingsBtnPrivacy, TextView settingsBtnRateApp, TextView settingsBtnRestoreIap,
            TextView settingsBtnStartPage, TextView settingsBtnTerms, TextView settingsHeadlineLegal,
            TextView settingsHeadlineMisc, TextView settingsHeadlinePremium,
            TextView settingsVersion) {
        this.rootView = rootView;
        this.settingsBtnContact = settingsBtnContact;
        this.settingsBtnCrashlytics = settingsBtnCrashlytics;
        this.settingsBtnDarkMode = settingsBtnDarkMode;
        this.settingsBtnFacebook = settingsBtnFacebook;
        this.settingsBtnGetPremium = settingsBtnGetPremium;
        this.settingsBtnImprint = settingsBtnImprint;
        this.settingsBtnLicenses = settingsBtnLicenses;
        this.settingsBtnNotifications = settingsBtnNotifications;
        this.settingsBtnPremiumActive = settingsBtnPremiumActive;
        this.settingsBtnPremiumActiveSubtitle = settingsBtnPremiumActiveSubtitle;
        this.settingsBtnPremiumActiveTitle = settingsBtnPremiumActiveTitle;
        this.settingsBtnPrivacy = settingsBtnPrivacy;
        this.settingsBtnRateApp = settingsBtnRateApp;
        this.settingsBtnRestoreIap = settingsBtnRestoreIap;
        this.settingsBtnStartPage = settingsBtnStartPage;
        this.settingsBtnTerms = settingsBtnTerms;
        this.settingsHeadlineLegal = settingsHeadlineLegal;
        this.settingsHeadlineMisc = settingsHeadlineMisc;
        this.settingsHeadlinePremium = settingsHeadlinePremium;
        this.settingsVersion = settingsVersion;
    }

    /**
     * Returns the NestedScrollView that bind received.
     */
    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Passing false to the inflater keeps it from attaching on its own, so the method always binds
     * the inflated root. The explicit addView below attaches it when asked, which requires a
     * non-null parent.
     */
    public static SettingsFragmentBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves the required views one by one inside a labelled block; each failed lookup breaks
     * out of it, so the statements after the block run only on failure. A view that exists but has
     * another class throws ClassCastException at its cast instead. Example: if
     * settings_btn_rate_app is missing, the earlier lookups succeed, id is left at that id, and
     * the message names it.
     */
    public static SettingsFragmentBinding bind(View rootView) {
        // Holds the id of the current lookup; it is assigned just before each one so the error
        // path reports the right view.
        int id;
        missingId: {
            id = R.id.settings_btn_contact;
            TextView settingsBtnContact = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (settingsBtnContact == null) {
                break missingId;
            }

            // A null result passes the SwitchCompat cast unchanged and is caught by the check
            // below.
            id = R.id.settings_btn_crashlytics;
            SwitchCompat settingsBtnCrashlytics = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
            if (settingsBtnCrashlytics == null) {
                break missingId;
            }

            id = R.id.settings_btn_dark_mode;
            TextView settingsBtnDarkMode = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (settingsBtnDarkMode == null) {
                break missingId;
            }

            id = R.id.settings_btn_facebook;
            TextView settingsBtnFacebook = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (settingsBtnFacebook == null) {
                break missingId;
            }

            id = R.id.settings_btn_get_premium;
            TextView settingsBtnGetPremium = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (settingsBtnGetPremium == null) {
                break missingId;
            }

            id = R.id.settings_btn_imprint;
            TextView settingsBtnImprint = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (settingsBtnImprint == null) {
                break missingId;
            }

            id = R.id.settings_btn_licenses;
            TextView settingsBtnLicenses = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (settingsBtnLicenses == null) {
                break missingId;
            }

            id = R.id.settings_btn_notifications;
            TextView settingsBtnNotifications = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (settingsBtnNotifications == null) {
                break missingId;
            }

            id = R.id.settings_btn_premium_active;
            LinearLayout settingsBtnPremiumActive = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (settingsBtnPremiumActive == null) {
                break missingId;
            }

            id = R.id.settings_btn_premium_active_subtitle;
            TextView settingsBtnPremiumActiveSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (settingsBtnPremiumActiveSubtitle == null) {
                break missingId;
            }

            id = R.id.settings_btn_premium_active_title;
            TextView settingsBtnPremiumActiveTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (settingsBtnPremiumActiveTitle == null) {
                break missingId;
            }

            id = R.id.settings_btn_privacy;
            TextView settingsBtnPrivacy = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (settingsBtnPrivacy == null) {
                break missingId;
            }

            id = R.id.settings_btn_rate_app;
            TextView settingsBtnRateApp = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (settingsBtnRateApp == null) {
                break missingId;
            }

            id = R.id.settings_btn_restore_iap;
            TextView settingsBtnRestoreIap = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (settingsBtnRestoreIap == null) {
                break missingId;
            }

            id = R.id.settings_btn_start_page;
            TextView settingsBtnStartPage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (settingsBtnStartPage == null) {
                break missingId;
            }

            id = R.id.settings_btn_terms;
            TextView settingsBtnTerms = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (settingsBtnTerms == null) {
                break missingId;
            }

            id = R.id.settings_headline_legal;
            TextView settingsHeadlineLegal = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (settingsHeadlineLegal == null) {
                break missingId;
            }

            id = R.id.settings_headline_misc;
            TextView settingsHeadlineMisc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (settingsHeadlineMisc == null) {
                break missingId;
            }

            id = R.id.settings_headline_premium;
            TextView settingsHeadlinePremium = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (settingsHeadlinePremium == null) {
                break missingId;
            }

            id = R.id.settings_version;
            TextView settingsVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (settingsVersion == null) {
                break missingId;
            }

            // Runs only when all lookups succeeded; casting rootView to NestedScrollView throws if
            // the root is another view type.
            return new SettingsFragmentBinding((NestedScrollView) rootView, settingsBtnContact,
                    settingsBtnCrashlytics, settingsBtnDarkMode, settingsBtnFacebook,
                    settingsBtnGetPremium, settingsBtnImprint, settingsBtnLicenses,
                    settingsBtnNotifications, settingsBtnPremiumActive,
                    settingsBtnPremiumActiveSubtitle, settingsBtnPremiumActiveTitle,
                    settingsBtnPrivacy, settingsBtnRateApp, settingsBtnRestoreIap,
                    settingsBtnStartPage, settingsBtnTerms, settingsHeadlineLegal,
                    settingsHeadlineMisc, settingsHeadlinePremium, settingsVersion);
        }
        // Converts the failing id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Missing views surface as a NullPointerException with the resource name appended.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Dialog that lets the user choose light, dark or system-following night mode. onViewCreated wires
 * the close button and preselects the radio button for AppCompat's current default mode. A later
 * check change is posted with a delay; applyMode then maps the button to a mode, applies it
 * app-wide, stores it in SettingsManager and disables the group. Delegates supply both the view
 * binding and the SettingsManager.
 */
package settings;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatDelegate;

import app.binding.DialogDarkModeSettingBinding;
import app.terms.BaseDialogFragment;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import de.selnodor.traderradar.R;

import kotlin.properties.ReadOnlyProperty;

import kotlin.reflect.KProperty;

public final class DarkModeSettingDialog extends BaseDialogFragment {
    static final KProperty[] $$delegatedProperties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(DarkModeSettingDialog.class, "binding", "getBinding()Lde/selnodor/traderradar/databinding/DialogDarkModeSettingBinding;", 0))};
    public static final Companion COMPANION = new Companion(null);
    /**
     * BindingInflater produces the binding through the base class's viewBinding helper, and
     * getBinding reads it back with the property reference above.
     */
    private final ReadOnlyProperty binding$delegate = viewBinding(BindingInflater.INSTANCE);
    /**
     * SettingsProvider is given no qualifier or parameters, and the synchronized lazy runs its
     * lookup at most once.
     */
    private final Lazy settings$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new SettingsProvider(this, null, null));

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final DarkModeSettingDialog newInstance() {
            return new DarkModeSettingDialog();
        }
    }

    public static void onModeChangedDelayed(int checkedId, DarkModeSettingDialog dialog, RadioGroup group) {
        applyMode(checkedId, dialog, group);
    }

    public static void onDismissClick(DarkModeSettingDialog dialog, View view) {
        handleDismissClick(dialog, view);
    }

    public static void onModeChanged(DarkModeSettingDialog dialog, RadioGroup group, int checkedId) {
        handleModeChanged(dialog, group, checkedId);
    }

    private final DialogDarkModeSettingBinding getBinding() {
        return (DialogDarkModeSettingBinding) this.binding$delegate.getValue(this, $$delegatedProperties[0]);
    }

    private final SettingsManager getSettings() {
        return (SettingsManager) this.settings$delegate.getValue();
    }

    private final void setupListeners() {
        DialogDarkModeSettingBinding binding = getBinding();
        binding.closeButton.setOnClickListener(new DismissClickListener2(this));
        RadioGroup radioGroup = binding.radioGroup;
        int modeId = AppCompatDelegate.getDefaultNightMode();
        // AppCompatDelegate mode 1 is night off and 2 is night on; any other value, such as -1 for
        // following the system, selects the system button.
        radioGroup.check(modeId != 1
                ? modeId != 2 ? R.id.dark_mode_radio_system
                : R.id.dark_mode_radio_always_on
                : R.id.dark_mode_radio_always_off);
        // The listener is attached only after the initial check, so preselecting the current mode
        // does not trigger applyMode.
        radioGroup.setOnCheckedChangeListener(new DarkModeCheckedListener(this));
    }

    private static final void handleDismissClick(DarkModeSettingDialog dialog, View view) {
        dialog.dismiss();
    }

    private static final void handleModeChanged(DarkModeSettingDialog dialog, RadioGroup group, int checkedId) {
        // apply the mode a little later so the radio button can show its new state first
        group.getHandler().postDelayed(new ApplyModeRunnable(checkedId, dialog, group), 400L);
    }

    private static final void applyMode(int checkedId, DarkModeSettingDialog dialog, RadioGroup group) {
        int mode;
        // The reverse mapping: always off gives 1, always on gives 2, and the system button falls
        // through to -1, AppCompat's follow-system mode.
        switch (checkedId) {
            case R.id.dark_mode_radio_always_off:
                mode = 1;
                break;
            case R.id.dark_mode_radio_always_on:
                mode = 2;
                break;
            default:
                mode = -1;
                break;
        }
        AppCompatDelegate.setDefaultNightMode(mode);
        dialog.getSettings().setDarkMode(mode);
        group.setEnabled(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupListeners();
    }
}

/*
 * Edits the StartPage setting held by a SettingsManager view model. Once the view is created,
 * setupRadioGroup reads the current StartPage, checks the matching radio button and only then
 * attaches StartPageRadioListener. Each later selection is mapped from radio id to StartPage and
 * saved at once through setStartPage. The close button dismisses the dialog. The view model is
 * fetched from Koin through ViewModelInjector on first use, and the binding comes from viewBinding
 * with StartPageBindingInflater.
 */
package settings;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import app.binding.StartPageSettingDialogBinding;
import app.dashboard.StartPage;
import app.terms.BaseDialogFragment;
import de.selnodor.traderradar.R;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class StartPageSettingDialog extends BaseDialogFragment {

    private final ReadOnlyProperty bindingProperty = viewBinding(StartPageBindingInflater.INSTANCE);
    /**
     * Holds a lazy Koin lookup that runs on the first getViewModel call; SYNCHRONIZED mode makes
     * concurrent first reads share one instance.
     */
    private final Lazy viewModel;

    private StartPageSettingDialogBinding getBinding() {
        return (StartPageSettingDialogBinding) bindingProperty.getValue(this, StartPageSettingDialog.delegates[0]);
    }

    private SettingsManager getViewModel() {
        return (SettingsManager) viewModel.getValue();
    }

    private final void setupRadioGroup() {
        getBinding().startPageButtonClose.setOnClickListener(new DismissClickListener(this));
        RadioGroup radioGroup = getBinding().startPageRadioGroup;
        // WhenMappings turns the enum ordinal into a case number from 1 to 4; for example,
        // TRADES_LIST maps to 2 and checks the trades list button. A StartPage with no entry maps
        // to 0, matches no case and leaves the group unchecked.
        switch(WhenMappings.$EnumSwitchMapping$0[getViewModel().getStartPage().ordinal()]) {
        case 1:
            radioGroup.check(R.id.start_page_radio_dashboard);
            break;
        case 2:
            radioGroup.check(R.id.start_page_radio_trades_list);
            break;
        case 3:
            radioGroup.check(R.id.start_page_radio_favorites);
            break;
        case 4:
            radioGroup.check(R.id.start_page_radio_remember_last);
        }

        // The listener is attached after check(...), so the initial selection does not call
        // onRadioChanged and save the stored value again.
        radioGroup.setOnCheckedChangeListener(new StartPageRadioListener(this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.setupRadioGroup();
    }

    private static final void onCloseClicked(StartPageSettingDialog this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
    }

    private static final void onRadioChanged(StartPageSettingDialog this$0, RadioGroup group, int checkedId) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        StartPage startPage;
        // Any id other than favorites, remember-last or trades-list falls to DASHBOARD, including
        // the dashboard id and the -1 RadioGroup reports when the group is cleared.
        switch (checkedId) {
            case R.id.start_page_radio_favorites:
                startPage = StartPage.FAVORITES;
                break;
            case R.id.start_page_radio_remember_last:
                startPage = StartPage.REMEMBER_LAST;
                break;
            case R.id.start_page_radio_trades_list:
                startPage = StartPage.TRADES_LIST;
                break;
            default:
                startPage = StartPage.DASHBOARD;
                break;
        }
        // Saved on every change; the dialog stays open until the close button dismisses it.
        this$0.getViewModel().setStartPage(startPage);
    }

    /**
     * Callers use StartPageSettingDialog.FACTORY.create(); the static block calls the marker
     * overload with null.
     */
    public static final class Factory {
        private Factory() {}

        public final StartPageSettingDialog create() {
            return new StartPageSettingDialog();
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }

    static final KProperty<Object>[] delegates;
    public static final StartPageSettingDialog.Factory FACTORY;

    static {
        // Index 0 must stay the binding property that getBinding reads.
        KProperty<Object>[] properties = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(StartPageSettingDialog.class, "binding", "getBinding()Lde/selnodor/traderradar/databinding/DialogStartPageSettingBinding;", 0))};
        delegates = properties;
        FACTORY = new StartPageSettingDialog.Factory((DefaultConstructorMarker)null);
    }

    public StartPageSettingDialog() {
        super();
        // This dialog serves as the ComponentCallbacks owner for the Koin lookup; the null
        // qualifier and parameters ask for the default SettingsManager definition.
        this.viewModel = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ViewModelInjector(this, null, null));
    }

    // Entry points for the listener classes.
    public static void onCloseClick(StartPageSettingDialog dialog, View view) {
        onCloseClicked(dialog, view);
    }

    public static void onRadioCheckedChanged(StartPageSettingDialog dialog, RadioGroup group, int checkedId) {
        onRadioChanged(dialog, group, checkedId);
    }

    public static final class WhenMappings {
        public static final int[] $EnumSwitchMapping$0;

        static {
            // Sized by values().length, so every ordinal has a slot; constants not listed below
            // keep 0.
            int[] mapping = new int[StartPage.values().length];
            mapping[StartPage.DASHBOARD.ordinal()] = 1;
            mapping[StartPage.TRADES_LIST.ordinal()] = 2;
            mapping[StartPage.FAVORITES.ordinal()] = 3;
            mapping[StartPage.REMEMBER_LAST.ordinal()] = 4;
            $EnumSwitchMapping$0 = mapping;
        }
    }
}

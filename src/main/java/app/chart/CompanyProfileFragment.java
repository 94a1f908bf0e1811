/*
 * Shows a company's profile (sector, industry, employee count, address, phone, fax and website)
 * for one ticker. The Factory stores the ticker in the fragment arguments. The constructor sets up
 * lazy values that read the ticker back, pass it as the parameter of a StockInfoViewModel built
 * through the Koin scope, and resolve a TextFormatter and a FavoritesManager. Once the view
 * exists, onViewCreated observes the view model's stock info, onProfileChanged skips null values
 * and bindProfile fills each text view, falling back to "-". onPhoneClicked and onWebsiteClicked
 * dial or open through FavoritesManager.
 */
package app.chart;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import app.binding.CompanyProfileBinding;
import app.navigation.FavoritesManager;
import app.stockdata.StockProfile;
import app.stockdata.TradeItemWrapper;
import app.terms.BaseFragment2;
import app.ui.PriceFormats;
import app.ui.TextFormatter;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;
import org.koin.core.scope.Scope;

public final class CompanyProfileFragment extends BaseFragment2 {
    public static final Factory Companion = new Factory(null);
    /**
     * Property metadata for the binding delegate; getBinding passes entry 0, together with this
     * fragment, to read the binding.
     */
    static final KProperty<?>[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(CompanyProfileFragment.class, "binding", "getBinding()Lcom/example/traderradar/databinding/FragmentCompanyProfileBinding;", 0))};
    /**
     * Binding delegate built from CompanyProfileBindingInflater; getBinding is its only reader.
     */
    private final ReadOnlyProperty binding = viewBinding(CompanyProfileBindingInflater.INSTANCE);
    private final Lazy numberFormatter;
    private final Lazy externalLinks$delegate;
    private final Lazy ticker$delegate;
    private final Lazy viewModel$delegate;

    public CompanyProfileFragment() {
        // The formatter and the FavoritesManager are each created once, on first use, with
        // synchronized initialization.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        numberFormatter = LazyKt.lazy(mode, new FormatterProvider(this, null, null));
        externalLinks$delegate = LazyKt.lazy(mode, new ExternalLinksProvider(this, null, null));
        // The ticker is read from the arguments on first use without synchronization; reading it
        // with the key unset or null throws IllegalStateException from ArgumentProvider.
        ticker$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ArgumentProvider(this, "ARG_TICKER_FOR_API"));

        // Hands the ticker to the view model definition.
        final class TickerParameters extends Lambda<ParametersHolder> implements Function0<ParametersHolder> {
            TickerParameters() {
                super(0);
            }

            @Override
            public final ParametersHolder invoke() {
                // Passes the ticker as the single definition parameter; invoking this reads
                // getTicker, so it throws if the argument is not set.
                return ParametersHolderKt.parametersOf(getTicker());
            }
        }
        TickerParameters parameters = new TickerParameters();
        // The fragment itself serves as the owner for both the factory producer and the view model
        // store producer.
        FragmentProvider ownerProducer = new FragmentProvider(this);
        Scope scope = AndroidKoinScopeExtKt.getKoinScope(this);
        // No qualifier is passed; the Koin scope is fetched now in the constructor, while
        // createViewModelLazy only builds the view model on the first getViewModel call.
        ViewModelFactoryProvider factoryProducer = new ViewModelFactoryProvider(ownerProducer, null, parameters, scope);
        viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(StockInfoViewModel.class), new ViewModelStoreProvider(ownerProducer), factoryProducer);
    }

    public static final class Factory {
        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Factory() {
        }

        /**
         * Builds a new fragment whose only argument is the wrapper's exchange ticker; a null
         * ticker is stored as null, and getTicker then throws because Bundle.get returns null for
         * it.
         */
        public final CompanyProfileFragment create(TradeItemWrapper tradeItemWrapper) {
            Intrinsics.checkNotNullParameter(tradeItemWrapper, "tradeItemWrapper");
            CompanyProfileFragment companyProfileFragment = new CompanyProfileFragment();
            Bundle bundle = new Bundle();
            bundle.putString("ARG_TICKER_FOR_API", tradeItemWrapper.getExchangeTicker());
            companyProfileFragment.setArguments(bundle);
            return companyProfileFragment;
        }
    }

    private final CompanyProfileBinding getBinding() {
        return (CompanyProfileBinding) this.binding.getValue(this, $$delegatedProperties[0]);
    }

    private final StockInfoViewModel getViewModel() {
        return (StockInfoViewModel) this.viewModel$delegate.getValue();
    }

    private final String getTicker() {
        return (String) this.ticker$delegate.getValue();
    }

    // Prefixes a number with '+' unless it is blank or already starts with '+' or '0'.
    private final String withPlusPrefix(String str) {
        // For example "1 555 0100" becomes "+1 555 0100", while "0049 30" and "+44 20" are
        // returned as they are, and a blank string is returned unchanged.
        return !StringsKt.isBlank(str) && !StringsKt.startsWith(str, "+", false) && !StringsKt.startsWith(str, "0", false) ? '+' + str : str;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // A blank ticker skips observing, so no profile is bound; the observer is tied to the view
        // lifecycle, so it stops when the view is destroyed, not the fragment.
        if (!StringsKt.isBlank(getTicker())) {
            getViewModel().getStockInfo().observe(getViewLifecycleOwner(), new StockInfoObserver(this));
        }
    }

    /**
     * Receives each stock-info value; a null profile is ignored and leaves the previously bound
     * texts and listeners in place.
     */
    static final void onProfileChanged(CompanyProfileFragment this$0, StockProfile stockProfile) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (stockProfile != null) {
            this$0.bindProfile(stockProfile);
        }
    }

    /**
     * Fills each field from the asset profile, showing "-" when a value or its formatted text is
     * null, and attaches click listeners to phone and website; it runs again for every new value,
     * replacing texts and listeners.
     */
    private final void bindProfile(final StockProfile stockProfile) {
        TextView textView = getBinding().companyProfileSector;
        String sector = stockProfile.getAssetProfile().getSector();
        String str = "-";
        if (sector != null) {
            PriceFormats.Companion companion = PriceFormats.Companion;
            Context requireContext = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            // The sector goes through PriceFormats with the current context; a null result falls
            // back to "-" just like a missing sector, and industry below follows the same pattern.
            str = companion.translateSector(requireContext, sector);
            if (str == null) {
                str = "-";
            }
        }
        textView.setText(str);
        TextView textView2 = getBinding().companyProfileIndustry;
        String industry = stockProfile.getAssetProfile().getIndustry();
        String industryText = "-";
        if (industry != null) {
            PriceFormats.Companion companion2 = PriceFormats.Companion;
            Context requireContext2 = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
            industryText = companion2.translateIndustry(requireContext2, industry);
            if (industryText == null) {
                industryText = "-";
            }
        }
        textView2.setText(industryText);
        TextView textView3 = getBinding().companyProfileFte;
        Integer fullTimeEmployees = stockProfile.getAssetProfile().getFullTimeEmployees();
        String employeesText = "-";
        if (fullTimeEmployees != null) {
            // The count is formatted with the lazily created TextFormatter; a null formatted text
            // also shows "-".
            employeesText = TextFormatter.formatAmount$default(getNumberFormatter(), fullTimeEmployees.intValue(), false, 2, null);
            if (employeesText == null) {
                employeesText = "-";
            }
        }
        textView3.setText(employeesText);
        TextView textView4 = getBinding().companyProfileAddress;
        // Address is street, newline, city, space, zip, with each missing part as empty text; for
        // example street "1 Main St", city "Springfield" and zip null give "1 Main St\nSpringfield
        // ".
        StringBuilder sb = new StringBuilder();
        String street = stockProfile.getAssetProfile().getAddress1();
        sb.append(street != null ? street : "").append("\n");
        String city = stockProfile.getAssetProfile().getCity();
        sb.append(city != null ? city : "").append(' ');
        String zip = stockProfile.getAssetProfile().getZip();
        sb.append(zip != null ? zip : "");
        textView4.setText(sb.toString());
        // With all three parts missing the text is "\n ", which is blank, so "-" replaces it.
        if (StringsKt.isBlank(getBinding().companyProfileAddress.getText())) {
            getBinding().companyProfileAddress.setText("-");
        }
        final TextView textView5 = getBinding().companyProfilePhone;
        String phone = stockProfile.getAssetProfile().getPhone();
        if (phone == null) {
            phone = "";
        }
        // The view shows the prefixed number, and onPhoneClicked dials that shown text; a missing
        // phone shows as empty text, not "-".
        textView5.setText(withPlusPrefix(phone));
        textView5.setOnClickListener(new TextClickListener(stockProfile, this, textView5));
        TextView textView6 = getBinding().companyProfileFax;
        String fax = stockProfile.getAssetProfile().getFax();
        // The fax follows the same prefix rule but gets no click listener.
        textView6.setText(withPlusPrefix(fax != null ? fax : ""));
        TextView textView7 = getBinding().companyProfileWebsite;
        StringBuilder sb2 = new StringBuilder();
        // The website is wrapped in <u> tags and parsed as HTML in legacy mode (flag 0) so it
        // shows underlined; a missing website yields an empty text.
        sb2.append("<u>");
        String website = stockProfile.getAssetProfile().getWebsite();
        if (website == null) {
            website = "";
        }
        sb2.append(website).append("</u>");
        textView7.setText(HtmlCompat.fromHtml(sb2.toString(), 0));
        textView7.setOnClickListener(new ItemClickListener(stockProfile, this));
    }

    static final void onPhoneClicked(StockProfile profile, CompanyProfileFragment this$0, TextView this_apply, View view) {
        Intrinsics.checkNotNullParameter(profile, "$profile");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
        String phone = profile.getAssetProfile().getPhone();
        // Clicks do nothing when the profile has no phone or only whitespace.
        if (phone != null && !StringsKt.isBlank(phone)) {
            FavoritesManager externalLinks = this$0.getExternalLinks();
            Context requireContext = this$0.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            // Dials the text as displayed, including any '+' added by withPlusPrefix, rather than
            // the raw profile value.
            externalLinks.dialPhoneNumber(requireContext, this_apply.getText().toString());
        }
    }

    static final void onWebsiteClicked(StockProfile profile, CompanyProfileFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(profile, "$profile");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        String website = profile.getAssetProfile().getWebsite();
        // Only a non-blank website is opened, and the raw profile value is passed to openUrl, not
        // the underlined display text.
        if (website != null && !StringsKt.isBlank(website)) {
            FavoritesManager externalLinks = this$0.getExternalLinks();
            Context requireContext = this$0.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            externalLinks.openUrl(requireContext, profile.getAssetProfile().getWebsite());
        }
    }

    /**
     * Both getters below resolve their lazy values on first call; the formatter comes from
     * FormatterProvider and the FavoritesManager from ExternalLinksProvider through Koin.
     */
    private final TextFormatter getNumberFormatter() {
        return (TextFormatter) this.numberFormatter.getValue();
    }

    private final FavoritesManager getExternalLinks() {
        return (FavoritesManager) this.externalLinks$delegate.getValue();
    }
}

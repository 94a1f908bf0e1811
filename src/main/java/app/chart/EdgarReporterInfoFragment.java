/*
 * Shows one reporter's name, position and role flags. The Factory puts a ReporterMapping into the
 * arguments as a Serializable, a lazy value reads it back through ReporterArgumentProvider, and
 * onViewCreated fills the binding once from it. The position line joins the non-blank officer and
 * other-relationship titles, and each flag view is shown or hidden from the matching boolean.
 */
package app.chart;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import app.binding.EdgarReporterInfoBinding;
import app.stockdata.ReporterMapping;
import app.terms.BaseFragment2;
import java.util.ArrayList;
import java.util.Collection;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

public final class EdgarReporterInfoFragment extends BaseFragment2 {
    public static final Factory Companion = new Factory(null);
    /**
     * Metadata for the binding delegate; getBinding reads entry 0 with this fragment.
     */
    static final KProperty<?>[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(EdgarReporterInfoFragment.class, "binding", "getBinding()Lcom/example/traderradar/databinding/FragmentEdgarReporterInfoBinding;", 0))};
    private final ReadOnlyProperty binding = viewBinding(ReporterInfoBindingInflater.INSTANCE);
    /**
     * Read without synchronization on first use; throws IllegalStateException if the arguments or
     * the ARG_REPORTER entry are missing.
     */
    private final Lazy reporter$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ReporterArgumentProvider(this, "ARG_REPORTER"));

    private final EdgarReporterInfoBinding getBinding() {
        return (EdgarReporterInfoBinding) this.binding.getValue(this, $$delegatedProperties[0]);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        getBinding().reporterTitle.setText(getReporter().getReporterName());
        TextView textView = getBinding().reporterPosition;
        // Officer title comes first, then the other-relationship title; blank titles are dropped
        // before joining.
        String[] titles = new String[]{getReporter().getOfficerTitle(), getReporter().getOtherRelationshipTitle()};
        Iterable listOf = CollectionsKt.listOf(titles);
        Collection collection = new ArrayList();
        for (Object next : listOf) {
            if (!StringsKt.isBlank((String) next)) {
                collection.add(next);
            }
        }
        // Joined with ", " and limit -1, so nothing is truncated; for example "CEO" and "" give
        // "CEO", while "CEO" and "Trustee" give "CEO, Trustee".
        textView.setText(CollectionsKt.joinToString(collection, ", ", "", "", -1, "...", ReporterNameMapper.INSTANCE));
        View view2 = getBinding().reporterPosition;
        Intrinsics.checkNotNullExpressionValue(view2, "binding.reporterPosition");
        // Set to GONE (8) when both titles were blank, so no empty row takes space, otherwise
        // VISIBLE (0).
        view2.setVisibility(!StringsKt.isBlank(getBinding().reporterPosition.getText()) ? 0 : 8);
        View view3 = getBinding().reporterIsDirector;
        Intrinsics.checkNotNullExpressionValue(view3, "binding.reporterIsDirector");
        // Each flag view is visible only when its own flag is true; the four checks are
        // independent, so several can show at once.
        view3.setVisibility(getReporter().isDirector() ? 0 : 8);
        View view4 = getBinding().reporterIsOfficer;
        Intrinsics.checkNotNullExpressionValue(view4, "binding.reporterIsOfficer");
        view4.setVisibility(getReporter().isOfficer() ? 0 : 8);
        View view5 = getBinding().reporterIsTenPercentOwner;
        Intrinsics.checkNotNullExpressionValue(view5, "binding.reporterIsTenPercentOwner");
        view5.setVisibility(getReporter().isTenPercentOwner() ? 0 : 8);
        View view6 = getBinding().reporterIsOtherRelation;
        Intrinsics.checkNotNullExpressionValue(view6, "binding.reporterIsOtherRelation");
        view6.setVisibility(getReporter().isOtherRelationship() ? 0 : 8);
    }

    private final ReporterMapping getReporter() {
        return (ReporterMapping) this.reporter$delegate.getValue();
    }

    public static final class Factory {
        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Factory() {
        }

        /**
         * Stores the reporter as a Serializable under ARG_REPORTER, the key the fragment's lazy
         * reporter reads.
         */
        public final EdgarReporterInfoFragment create(ReporterMapping trade) {
            Intrinsics.checkNotNullParameter(trade, "trade");
            EdgarReporterInfoFragment edgarReporterInfoFragment = new EdgarReporterInfoFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("ARG_REPORTER", trade);
            edgarReporterInfoFragment.setArguments(bundle);
            return edgarReporterInfoFragment;
        }
    }
}

/*
 * Serves a country list with a header row at position 0, followed by one row per Country constant
 * in declaration order. getView builds a compact row with short title and flag. getDropDownView
 * builds an expanded row with full title, subtitle and flag. Both return the shared header layout
 * at position 0. The header is disabled, and every position maps to a Country through getItem.
 */
package app.ui.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.constraintlayout.widget.ConstraintLayout;

import de.selnodor.traderradar.R;

import app.binding.ListItemCountryCollapsedBinding;
import app.binding.ListItemCountryExpandedBinding;
import app.stockdata.Country;

public final class CountryAdapter extends BaseAdapter {

    /**
     * Compact row with short title and flag, used by getView for positions above 0. A new view is
     * inflated on each call.
     */
    private final View createItemView(ViewGroup container, int position) {
        ListItemCountryCollapsedBinding binding = ListItemCountryCollapsedBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
        Country country = this.getItem(position);
        binding.countryChooserTitle.setText(country.getTitleResShort());
        binding.countryChooserFlag.setImageResource(country.getFlagRes());
        ConstraintLayout root = binding.getRoot();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "inflate(LayoutInflater.f…agRes)\n            }.root");
        return root;
    }

    /**
     * Expanded row with full title, subtitle and flag, used by getDropDownView for positions above
     * 0.
     */
    private final View createDetailItemView(ViewGroup container, int position) {
        ListItemCountryExpandedBinding binding = ListItemCountryExpandedBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
        Country country = this.getItem(position);
        binding.countryChooserTitle.setText(country.getTitleRes());
        binding.countryChooserSubtitle.setText(country.getSubTitleRes());
        binding.countryChooserFlag.setImageResource(country.getFlagRes());
        ConstraintLayout root = binding.getRoot();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "inflate(LayoutInflater.f…agRes)\n            }.root");
        return root;
    }

    /**
     * Plain header layout, shared by the collapsed and drop-down paths for position 0.
     */
    private final View createHeaderView(ViewGroup container) {
        View headerView = LayoutInflater.from(container.getContext()).inflate(R.layout.list_item_header, container, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(headerView, "from(container.context).…header, container, false)");
        return headerView;
    }

    /**
     * Only the header at position 0 is disabled. Every country row can be selected.
     */
    @Override
    public boolean isEnabled(int position) {
        return position > 0;
    }

    @Override
    public Country getItem(int position) {
        // Shifted by one for the header. Position 1 gives Country.values()[0], and position 3
        // gives values()[2]. Position 0 returns GERMANY even though a header is shown there.
        return position == 0 ? Country.GERMANY : Country.values()[position - 1];
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, header included.
        return (long)position;
    }

    @Override
    public int getCount() {
        // Adds one slot for the header. Five Country constants give a count of 6.
        return Country.values().length + 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(container, "container");
        // Position 0 goes to the header. Any other position builds a compact country row.
        return position > 0 ? this.createItemView(container, position) : this.createHeaderView(container);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup container) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(container, "container");
        // Same header rule as getView, but countries get the detailed layout.
        return position > 0 ? this.createDetailItemView(container, position) : this.createHeaderView(container);
    }
}

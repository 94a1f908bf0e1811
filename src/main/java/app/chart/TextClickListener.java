/*
 * Captures a StockProfile, its CompanyProfileFragment and a TextView; each click forwards all
 * three plus the clicked view to the fragment's static phone-click handler.
 */
package app.chart;

import android.view.View;
import android.widget.TextView;

import app.stockdata.StockProfile;

public final class TextClickListener implements View.OnClickListener {
    public final StockProfile stockInfo;
    public final CompanyProfileFragment owner;
    public final TextView textView;

    public TextClickListener(StockProfile stockInfo, CompanyProfileFragment owner, TextView textView) {
        this.stockInfo = stockInfo;
        this.owner = owner;
        this.textView = textView;
    }

    @Override
    public final void onClick(View it) {
        CompanyProfileFragment.onPhoneClicked(this.stockInfo, this.owner, this.textView, it);
    }
}

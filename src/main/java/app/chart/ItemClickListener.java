/*
 * Bound to one StockProfile; each click passes that profile, the owning CompanyProfileFragment and
 * the clicked view to the fragment's static website-click handler.
 */
package app.chart;

import android.view.View;

import app.stockdata.StockProfile;

public final class ItemClickListener implements View.OnClickListener {
    public final StockProfile stockInfo;
    public final CompanyProfileFragment owner;

    public ItemClickListener(StockProfile stockInfo, CompanyProfileFragment owner) {
        this.stockInfo = stockInfo;
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        CompanyProfileFragment.onWebsiteClicked(this.stockInfo, this.owner, it);
    }
}

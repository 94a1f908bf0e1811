/*
 * Typed observer that hands each stock profile emission, null included, to
 * FundamentalsFragment.onStockInfo, where null values are dropped before any binding.
 */
package app.chart;

import androidx.lifecycle.Observer;

import app.stockdata.StockProfile;

public final class OwnerStockInfoObserver implements Observer<StockProfile> {
    public final FundamentalsFragment fragment;

    public OwnerStockInfoObserver(FundamentalsFragment fundamentalsFragment) {
        this.fragment = fundamentalsFragment;
    }

    @Override
    public final void onChanged(StockProfile stockInfo) {
        FundamentalsFragment.onStockInfo(this.fragment, stockInfo);
    }
}

/*
 * Untyped observer that casts each emission to StockProfile and forwards it to
 * CompanyProfileFragment's static profile handler; other types throw ClassCastException.
 */
package app.chart;

import androidx.lifecycle.Observer;

import app.stockdata.StockProfile;

public final class StockInfoObserver implements Observer {
    public final CompanyProfileFragment owner;

    public StockInfoObserver(CompanyProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        CompanyProfileFragment.onProfileChanged(this.owner, (StockProfile) value);
    }
}

/*
 * Click listener that forwards each click, with its owning LicensesFragment, to
 * LicensesFragment.onLinkClick.
 */
package settings;

import android.view.View;

public final class FooterClickListener implements View.OnClickListener {
    public final LicensesFragment owner;

    public FooterClickListener(LicensesFragment licensesFragment) {
        this.owner = licensesFragment;
    }

    @Override
    public final void onClick(View view) {
        LicensesFragment.onLinkClick(this.owner, view);
    }
}

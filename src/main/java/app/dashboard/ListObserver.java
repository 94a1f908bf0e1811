/*
 * Observer bound to one flops widget binding: each value is cast to a raw List, so element types
 * go unchecked here, and passed with the binding and fragment to
 * DashboardFragment.onFlopsRowsChanged.
 */
package app.dashboard;

import java.util.List;

import androidx.lifecycle.Observer;

import app.binding.WidgetFlopsBinding;

public final class ListObserver implements Observer {
   public final WidgetFlopsBinding source;

   public final DashboardFragment viewModel;

   public ListObserver(WidgetFlopsBinding source, DashboardFragment viewModel) {
      this.source = source;
      this.viewModel = viewModel;
   }

   @Override
   public final void onChanged(Object value) {
      DashboardFragment.onFlopsRowsChanged(this.source, this.viewModel, (List)value);
   }
}

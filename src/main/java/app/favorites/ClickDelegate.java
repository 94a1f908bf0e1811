/*
 * Turns a view click into a call of FavoritesAdapter.onLoadHistoryButtonClick, passing the stored
 * action together with the clicked view.
 */
package app.favorites;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClickDelegate implements View.OnClickListener {
  /**
   * Passed on unchanged on every click; this class never invokes it itself.
   */
  public final Function0<Unit> action;

  public ClickDelegate(Function0<Unit> action) {
    this.action = action;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    FavoritesAdapter.onLoadHistoryButtonClick(this.action, view);
  }
}

package app.favorites;

import android.view.View;

/**
 * Runs the given action when the view is clicked, through the adapter's handler.
 */
public final class ClickDelegate implements View.OnClickListener {
  public final bb.a_2 action;

  public ClickDelegate(bb.a_2 action) {
    this.action = action;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    FavoritesAdapter.onLoadHistoryButtonClick(this.action, view);
  }
}

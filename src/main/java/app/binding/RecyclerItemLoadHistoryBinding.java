/*
 * Binds a list item layout holding a load-more button and a message text under a LinearLayout
 * root. inflate builds R.layout.recycler_item_load_history, and bind resolves both views by id.
 * bind throws a NullPointerException naming the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.selnodor.traderradar.R;

public final class RecyclerItemLoadHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names differ from the ids: loadMoreButton comes from recycler_item_no_trades_load_more
   * and message comes from recycler_item_no_trades_msg.
   */
  @NonNull
  public final AppCompatButton loadMoreButton;

  @NonNull
  public final TextView message;

  private RecyclerItemLoadHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton loadMoreButton, @NonNull TextView message) {
    this.rootView = rootView;
    this.loadMoreButton = loadMoreButton;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemLoadHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the item's own root. addView attaches it only on request and
    // fails on a null parent.
    View root = inflater.inflate(R.layout.recycler_item_load_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemLoadHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button is checked first, so when both views are missing the message names
      // R.id.recycler_item_no_trades_load_more.
      id = R.id.recycler_item_no_trades_load_more;
      AppCompatButton loadMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreButton == null) {
        break missingId;
      }

      id = R.id.recycler_item_no_trades_msg;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The root must be a LinearLayout.
      return new RecyclerItemLoadHistoryBinding((LinearLayout) rootView, loadMoreButton, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

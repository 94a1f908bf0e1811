/*
 * Wraps an already inflated bottom sheet layout and finds its four required child views once, so
 * callers read them through final fields instead of repeated lookups. bind is the only way to
 * create an instance. It checks each id in turn and throws on the first one that is absent, so a
 * returned binding always holds every view. The root is exposed twice, through getRoot and through
 * bottomSheet, and both are the same ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.selnodor.traderradar.R;

public final class BottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final TextView head;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView resultCount;

  @NonNull
  public final TextView title;

  private BottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheet, @NonNull TextView head, @NonNull RecyclerView recycler,
      @NonNull TextView resultCount, @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.head = head;
    this.recycler = recycler;
    this.resultCount = resultCount;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      // This root cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing children are checked.
      ConstraintLayout bottomSheet = (ConstraintLayout) rootView;

      id = R.id.bottom_sheet_head;
      TextView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_result_count;
      TextView resultCount = ViewBindings.findChildViewById(rootView, id);
      if (resultCount == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new BottomSheetBinding((ConstraintLayout) rootView, bottomSheet, head, recycler,
          resultCount, title);
    }
    // Reached only through break, with id still holding the lookup that failed. For example, if
    // both head and title are absent, head is checked first, so its name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

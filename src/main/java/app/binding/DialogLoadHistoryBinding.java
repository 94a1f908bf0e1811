/*
 * Inflates or wraps the load-history dialog layout and gathers its cancel button, progress bar and
 * three text views into one object. inflate builds the view tree from the layout resource and
 * hands it to bind. bind looks up five ids in a fixed order and throws on the first absent one, so
 * a returned binding always has every field set. Views are read from the public final fields, and
 * getRoot gives the LinearLayout at the top of the tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.selnodor.traderradar.R;

public final class DialogLoadHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView progressSubtitle;

  @NonNull
  public final TextView progressTitle;

  @NonNull
  public final TextView title;

  private DialogLoadHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton cancelButton, @NonNull ProgressBar progress,
      @NonNull TextView progressSubtitle, @NonNull TextView progressTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.progress = progress;
    this.progressSubtitle = progressSubtitle;
    this.progressTitle = progressTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and a parent lets the parent supply layout parameters without attaching
    // the view yet. Attaching is done separately, so bind always receives the inflated root. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_load_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadHistoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Each lookup assigns id first, so a break leaves id naming the view that was missing. Only
    // the first missing view is reported, even if several are absent.
    missingId: {
      id = R.id.load_history_btn_cancel;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.load_history_progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.load_history_progress_subtitle;
      TextView progressSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (progressSubtitle == null) {
        break missingId;
      }

      id = R.id.load_history_progress_title;
      TextView progressTitle = ViewBindings.findChildViewById(rootView, id);
      if (progressTitle == null) {
        break missingId;
      }

      id = R.id.load_history_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type throws
      // ClassCastException here, after all children were found.
      return new DialogLoadHistoryBinding((LinearLayout) rootView, cancelButton, progress,
          progressSubtitle, progressTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

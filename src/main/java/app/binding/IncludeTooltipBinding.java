/*
 * Binds the include_tooltip layout to typed public fields: a hint TextView, an AppCompatImageView
 * icon and a text TextView under a ConstraintLayout. inflate creates the tree, adds it to the
 * parent only on request, and passes it to bind. bind checks the three ids in order and throws
 * naming the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.selnodor.traderradar.R;

public final class IncludeTooltipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView includeTooltipHint;

  @NonNull
  public final AppCompatImageView includeTooltipIcon;

  @NonNull
  public final TextView includeTooltipText;

  private IncludeTooltipBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView includeTooltipHint, @NonNull AppCompatImageView includeTooltipIcon,
      @NonNull TextView includeTooltipText) {
    this.rootView = rootView;
    this.includeTooltipHint = includeTooltipHint;
    this.includeTooltipIcon = includeTooltipIcon;
    this.includeTooltipText = includeTooltipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent contributes only layout params. The following addView needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.include_tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTooltipBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.include_tooltip_hint;
      TextView includeTooltipHint = ViewBindings.findChildViewById(rootView, id);
      if (includeTooltipHint == null) {
        break missingId;
      }

      id = R.id.include_tooltip_icon;
      // Declared as AppCompatImageView, so the layout entry must be that class or a subclass for
      // the implicit cast to succeed.
      AppCompatImageView includeTooltipIcon = ViewBindings.findChildViewById(rootView, id);
      if (includeTooltipIcon == null) {
        break missingId;
      }

      id = R.id.include_tooltip_text;
      TextView includeTooltipText = ViewBindings.findChildViewById(rootView, id);
      if (includeTooltipText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new IncludeTooltipBinding((ConstraintLayout) rootView, includeTooltipHint,
          includeTooltipIcon, includeTooltipText);
    }
    // A missing icon, for instance, gives a message ending in id/include_tooltip_icon, since id
    // was assigned just before that lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

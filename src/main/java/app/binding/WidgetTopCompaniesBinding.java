/*
 * Binds a card with a LinearLayout container, a title and a volume text under a CardView root.
 * inflate builds the card from its layout and passes the root to bind. bind finds the container,
 * title and volume in order and throws a NullPointerException naming the first absent id, so no
 * field of a returned binding is null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.selnodor.traderradar.R;

public final class WidgetTopCompaniesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout companiesContainer;

  @NonNull
  public final TextView companiesTitle;

  @NonNull
  public final TextView companiesVolume;

  private WidgetTopCompaniesBinding(@NonNull CardView rootView,
      @NonNull LinearLayout companiesContainer, @NonNull TextView companiesTitle,
      @NonNull TextView companiesVolume) {
    this.rootView = rootView;
    this.companiesContainer = companiesContainer;
    this.companiesTitle = companiesTitle;
    this.companiesVolume = companiesVolume;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTopCompaniesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, using the parent's layout parameters. attachToParent true then adds it
    // to the parent and requires a non-null parent.
    View root = inflater.inflate(R.layout.widget_top_companies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTopCompaniesBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.widget_top_companies_container;
      // The container is a LinearLayout, a ViewGroup whose children can be added or removed
      // through this field. A view of another type at this id throws ClassCastException.
      LinearLayout companiesContainer = ViewBindings.findChildViewById(rootView, id);
      if (companiesContainer == null) {
        break missingId;
      }

      id = R.id.widget_top_companies_title;
      TextView companiesTitle = ViewBindings.findChildViewById(rootView, id);
      if (companiesTitle == null) {
        break missingId;
      }

      id = R.id.widget_top_companies_volume;
      TextView companiesVolume = ViewBindings.findChildViewById(rootView, id);
      if (companiesVolume == null) {
        break missingId;
      }

      // The root must be a CardView. This cast runs only after all three children were found.
      return new WidgetTopCompaniesBinding((CardView) rootView, companiesContainer, companiesTitle,
          companiesVolume);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

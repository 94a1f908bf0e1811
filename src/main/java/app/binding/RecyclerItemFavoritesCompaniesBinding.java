/*
 * Binds one favorites row: an options button, a country image, and text views for name, trade
 * count, last trade and minimum volume. inflate() uses the parent only for layout params and
 * attaches the row itself when asked. bind() resolves the six ids or throws for the first one
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.selnodor.traderradar.R;

/**
 * Holds the views of R.layout.recycler_item_favorites_companies, one favorite company row.
 */
public final class RecyclerItemFavoritesCompaniesBinding implements ViewBinding {
  /**
   * The row root; bind() casts the given view to ConstraintLayout to fill it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found as an ImageView, so turning the options control into another widget type in XML breaks
   * the assignment in bind().
   */
  @NonNull
  public final ImageView buttonOptions;

  @NonNull
  public final ImageView imageCountry;

  @NonNull
  public final TextView textLastTrade;

  @NonNull
  public final TextView textMinVolume;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textTrades;

  /**
   * Only bind() calls this, after all six lookups succeed.
   */
  private RecyclerItemFavoritesCompaniesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonOptions, @NonNull ImageView imageCountry,
      @NonNull TextView textLastTrade, @NonNull TextView textMinVolume, @NonNull TextView textName,
      @NonNull TextView textTrades) {
    this.rootView = rootView;
    this.buttonOptions = buttonOptions;
    this.imageCountry = imageCountry;
    this.textLastTrade = textLastTrade;
    this.textMinVolume = textMinVolume;
    this.textName = textName;
    this.textTrades = textTrades;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemFavoritesCompaniesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.recycler_item_favorites_companies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemFavoritesCompaniesBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order (button_options, image_country, text_last_trade, text_min_volume,
    // text_name, text_trades) decides which missing id is reported.
    missingId: {
      id = R.id.button_options;
      ImageView buttonOptions = ViewBindings.findChildViewById(rootView, id);
      if (buttonOptions == null) {
        break missingId;
      }

      id = R.id.image_country;
      ImageView imageCountry = ViewBindings.findChildViewById(rootView, id);
      if (imageCountry == null) {
        break missingId;
      }

      id = R.id.text_last_trade;
      TextView textLastTrade = ViewBindings.findChildViewById(rootView, id);
      if (textLastTrade == null) {
        break missingId;
      }

      id = R.id.text_min_volume;
      TextView textMinVolume = ViewBindings.findChildViewById(rootView, id);
      if (textMinVolume == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_trades;
      TextView textTrades = ViewBindings.findChildViewById(rootView, id);
      if (textTrades == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout passes every lookup and then throws
      // ClassCastException here.
      return new RecyclerItemFavoritesCompaniesBinding((ConstraintLayout) rootView, buttonOptions,
          imageCountry, textLastTrade, textMinVolume, textName, textTrades);
    }
    // The resource name is looked up only on failure, so a successful bind never does that lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

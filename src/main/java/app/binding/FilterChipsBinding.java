/*
 * Wraps a FilterChipsView and finds the twenty-one child views that make up its five chips, so
 * code holding the binding can update each chip through fields instead of repeated lookups. Each
 * chip has the same shape, a ConstraintLayout with an icon, a label and a value text, and the
 * index chip adds a CardView container. There is no inflate: bind is applied to an existing
 * FilterChipsView tree. It checks ids in a fixed order and throws a NullPointerException on the
 * first absent one, so a binding never holds a null view. The root is exposed both by getRoot and
 * by filterChips.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.selnodor.traderradar.R;
import de.selnodor.traderradar.views.FilterChipsView;

public final class FilterChipsBinding implements ViewBinding {
  @NonNull
  private final FilterChipsView rootView;

  /**
   * Index chip group. Unlike the other four chips it has an extra CardView container, which is
   * checked right after the chip itself.
   */
  @NonNull
  public final ConstraintLayout indexChip;

  @NonNull
  public final CardView indexContainer;

  @NonNull
  public final ImageView indexIcon;

  @NonNull
  public final TextView indexLabel;

  @NonNull
  public final TextView indexValue;

  /**
   * The instrument, position, type and volume groups below each hold a chip layout, an icon, a
   * label and a value text, looked up in that order.
   */
  @NonNull
  public final ConstraintLayout instrumentChip;

  @NonNull
  public final ImageView instrumentIcon;

  @NonNull
  public final TextView instrumentLabel;

  @NonNull
  public final TextView instrumentValue;

  @NonNull
  public final ConstraintLayout positionChip;

  @NonNull
  public final ImageView positionIcon;

  @NonNull
  public final TextView positionLabel;

  @NonNull
  public final TextView positionValue;

  @NonNull
  public final ConstraintLayout typeChip;

  @NonNull
  public final ImageView typeIcon;

  @NonNull
  public final TextView typeLabel;

  @NonNull
  public final TextView typeValue;

  @NonNull
  public final ConstraintLayout volumeChip;

  @NonNull
  public final ImageView volumeIcon;

  @NonNull
  public final TextView volumeLabel;

  @NonNull
  public final TextView volumeValue;

  /**
   * Same object as rootView, typed as FilterChipsView: bind casts the root instead of searching
   * for it.
   */
  @NonNull
  public final FilterChipsView filterChips;

  /**
   * Receives only views that bind has already found and checked for null. Because the constructor
   * is private, no other path can build a binding with missing views.
   */
  private FilterChipsBinding(@NonNull FilterChipsView rootView,
      @NonNull ConstraintLayout indexChip, @NonNull CardView indexContainer,
      @NonNull ImageView indexIcon, @NonNull TextView indexLabel, @NonNull TextView indexValue,
      @NonNull ConstraintLayout instrumentChip, @NonNull ImageView instrumentIcon,
      @NonNull TextView instrumentLabel, @NonNull TextView instrumentValue,
      @NonNull ConstraintLayout positionChip, @NonNull ImageView positionIcon,
      @NonNull TextView positionLabel, @NonNull TextView positionValue,
      @NonNull ConstraintLayout typeChip, @NonNull ImageView typeIcon, @NonNull TextView typeLabel,
      @NonNull TextView typeValue, @NonNull ConstraintLayout volumeChip,
      @NonNull ImageView volumeIcon, @NonNull TextView volumeLabel, @NonNull TextView volumeValue,
      @NonNull FilterChipsView filterChips) {
    this.rootView = rootView;
    this.indexChip = indexChip;
    this.indexContainer = indexContainer;
    this.indexIcon = indexIcon;
    this.indexLabel = indexLabel;
    this.indexValue = indexValue;
    this.instrumentChip = instrumentChip;
    this.instrumentIcon = instrumentIcon;
    this.instrumentLabel = instrumentLabel;
    this.instrumentValue = instrumentValue;
    this.positionChip = positionChip;
    this.positionIcon = positionIcon;
    this.positionLabel = positionLabel;
    this.positionValue = positionValue;
    this.typeChip = typeChip;
    this.typeIcon = typeIcon;
    this.typeLabel = typeLabel;
    this.typeValue = typeValue;
    this.volumeChip = volumeChip;
    this.volumeIcon = volumeIcon;
    this.volumeLabel = volumeLabel;
    this.volumeValue = volumeValue;
    this.filterChips = filterChips;
  }

  /**
   * Returns the FilterChipsView the binding was built from, the same instance as filterChips.
   */
  @Override
  @NonNull
  public FilterChipsView getRoot() {
    return rootView;
  }

  /**
   * Requires rootView to be a FilterChipsView with every listed id beneath it. The first absent id
   * ends the search and is reported by name.
   */
  @NonNull
  public static FilterChipsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path below. Execution
    // cannot fall off its end, because the block ends in return.
    missingId: {
      // Lookups run chip by chip: index, instrument, position, type, volume. So if the index icon
      // and the volume value are both absent, only filter_chip_index_icon is reported.
      id = R.id.filter_chip_index;
      ConstraintLayout indexChip = ViewBindings.findChildViewById(rootView, id);
      if (indexChip == null) {
        break missingId;
      }

      id = R.id.filter_chip_index_container;
      CardView indexContainer = ViewBindings.findChildViewById(rootView, id);
      if (indexContainer == null) {
        break missingId;
      }

      id = R.id.filter_chip_index_icon;
      ImageView indexIcon = ViewBindings.findChildViewById(rootView, id);
      if (indexIcon == null) {
        break missingId;
      }

      id = R.id.filter_chip_index_label;
      TextView indexLabel = ViewBindings.findChildViewById(rootView, id);
      if (indexLabel == null) {
        break missingId;
      }

      id = R.id.filter_chip_index_value;
      TextView indexValue = ViewBindings.findChildViewById(rootView, id);
      if (indexValue == null) {
        break missingId;
      }

      id = R.id.filter_chip_instrument;
      ConstraintLayout instrumentChip = ViewBindings.findChildViewById(rootView, id);
      if (instrumentChip == null) {
        break missingId;
      }

      id = R.id.filter_chip_instrument_icon;
      ImageView instrumentIcon = ViewBindings.findChildViewById(rootView, id);
      if (instrumentIcon == null) {
        break missingId;
      }

      id = R.id.filter_chip_instrument_label;
      TextView instrumentLabel = ViewBindings.findChildViewById(rootView, id);
      if (instrumentLabel == null) {
        break missingId;
      }

      id = R.id.filter_chip_instrument_value;
      TextView instrumentValue = ViewBindings.findChildViewById(rootView, id);
      if (instrumentValue == null) {
        break missingId;
      }

      id = R.id.filter_chip_position;
      ConstraintLayout positionChip = ViewBindings.findChildViewById(rootView, id);
      if (positionChip == null) {
        break missingId;
      }

      id = R.id.filter_chip_position_icon;
      ImageView positionIcon = ViewBindings.findChildViewById(rootView, id);
      if (positionIcon == null) {
        break missingId;
      }

      id = R.id.filter_chip_position_label;
      TextView positionLabel = ViewBindings.findChildViewById(rootView, id);
      if (positionLabel == null) {
        break missingId;
      }

      id = R.id.filter_chip_position_value;
      TextView positionValue = ViewBindings.findChildViewById(rootView, id);
      if (positionValue == null) {
        break missingId;
      }

      id = R.id.filter_chip_type;
      ConstraintLayout typeChip = ViewBindings.findChildViewById(rootView, id);
      if (typeChip == null) {
        break missingId;
      }

      id = R.id.filter_chip_type_icon;
      ImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      id = R.id.filter_chip_type_label;
      TextView typeLabel = ViewBindings.findChildViewById(rootView, id);
      if (typeLabel == null) {
        break missingId;
      }

      id = R.id.filter_chip_type_value;
      TextView typeValue = ViewBindings.findChildViewById(rootView, id);
      if (typeValue == null) {
        break missingId;
      }

      id = R.id.filter_chip_volume;
      ConstraintLayout volumeChip = ViewBindings.findChildViewById(rootView, id);
      if (volumeChip == null) {
        break missingId;
      }

      id = R.id.filter_chip_volume_icon;
      ImageView volumeIcon = ViewBindings.findChildViewById(rootView, id);
      if (volumeIcon == null) {
        break missingId;
      }

      id = R.id.filter_chip_volume_label;
      TextView volumeLabel = ViewBindings.findChildViewById(rootView, id);
      if (volumeLabel == null) {
        break missingId;
      }

      id = R.id.filter_chip_volume_value;
      TextView volumeValue = ViewBindings.findChildViewById(rootView, id);
      if (volumeValue == null) {
        break missingId;
      }

      // The cast happens only after every child is found, so a missing child is reported before a
      // wrong root type. A root that is not a FilterChipsView throws ClassCastException here.
      FilterChipsView filterChips = (FilterChipsView) rootView;

      return new FilterChipsBinding((FilterChipsView) rootView, indexChip, indexContainer,
          indexIcon, indexLabel, indexValue, instrumentChip, instrumentIcon, instrumentLabel,
          instrumentValue, positionChip, positionIcon, positionLabel, positionValue, typeChip,
          typeIcon, typeLabel, typeValue, volumeChip, volumeIcon, volumeLabel, volumeValue,
          filterChips);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the close button, title and chart container of the full-screen chart layout to typed
 * fields. inflate() creates the view tree, then bind() looks up each child by id and either
 * returns a filled binding or throws, naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.selnodor.traderradar.R;

/**
 * Holds the views of R.layout.activity_fullscreen_chart; the chart fragment goes into
 * fullscreenChartContainer.
 */
public final class ChartActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final FrameLayout fullscreenChartContainer;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so instances come only from bind() after every view has been found.
   */
  private ChartActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeButton,
      @NonNull FrameLayout fullscreenChartContainer, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.fullscreenChartContainer = fullscreenChartContainer;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChartActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChartActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params and attaching is done with addView, so bind()
    // always gets the inflated root; attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_fullscreen_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id at the view that was
    // missing, for the message below.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.fullscreen_chart_container;
      FrameLayout fullscreenChartContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenChartContainer == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ChartActivityBinding((ConstraintLayout) rootView, closeButton,
          fullscreenChartContainer, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a sentiment card under a CardView root: two arrow images, a left and a right scale view, a
 * title and four summary texts. inflate creates the card from its layout and passes it to bind.
 * bind finds nine ids in a fixed order and throws a NullPointerException naming the first absent
 * one, so a returned binding has no null field. All nine views are public final fields, set once
 * in the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.selnodor.traderradar.R;

public final class WidgetSentimentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView arrowBottom;

  @NonNull
  public final AppCompatImageView arrowTop;

  /**
   * Typed as a plain View, so the layout may place any kind of view at this id without a cast
   * failure. The same holds for scaleRight.
   */
  @NonNull
  public final View scaleLeft;

  @NonNull
  public final View scaleRight;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tradesSummary;

  @NonNull
  public final TextView tradesTotalValue;

  @NonNull
  public final TextView volumeSummary;

  @NonNull
  public final TextView volumeTotalValue;

  private WidgetSentimentBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView arrowBottom, @NonNull AppCompatImageView arrowTop,
      @NonNull View scaleLeft, @NonNull View scaleRight, @NonNull TextView title,
      @NonNull TextView tradesSummary, @NonNull TextView tradesTotalValue,
      @NonNull TextView volumeSummary, @NonNull TextView volumeTotalValue) {
    this.rootView = rootView;
    this.arrowBottom = arrowBottom;
    this.arrowTop = arrowTop;
    this.scaleLeft = scaleLeft;
    this.scaleRight = scaleRight;
    this.title = title;
    this.tradesSummary = tradesSummary;
    this.tradesTotalValue = tradesTotalValue;
    this.volumeSummary = volumeSummary;
    this.volumeTotalValue = volumeTotalValue;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSentimentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. The card is attached afterwards if
    // requested, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.widget_sentiment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSentimentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Lookups follow declaration order: arrows, scales, title, then the four texts. With both
    // arrow_top and volume_total_value missing, widget_sentiment_arrow_top is reported.
    missingId: {
      id = R.id.widget_sentiment_arrow_bottom;
      // Must be an AppCompatImageView. A plain ImageView at this id would throw ClassCastException
      // on assignment instead of the missing-id error.
      AppCompatImageView arrowBottom = ViewBindings.findChildViewById(rootView, id);
      if (arrowBottom == null) {
        break missingId;
      }

      id = R.id.widget_sentiment_arrow_top;
      AppCompatImageView arrowTop = ViewBindings.findChildViewById(rootView, id);
      if (arrowTop == null) {
        break missingId;
      }

      id = R.id.widget_sentiment_scale_left;
      View scaleLeft = ViewBindings.findChildViewById(rootView, id);
      if (scaleLeft == null) {
        break missingId;
      }

      id = R.id.widget_sentiment_scale_right;
      View scaleRight = ViewBindings.findChildViewById(rootView, id);
      if (scaleRight == null) {
        break missingId;
      }

      id = R.id.widget_sentiment_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.widget_sentiment_trades_summary;
      TextView tradesSummary = ViewBindings.findChildViewById(rootView, id);
      if (tradesSummary == null) {
        break missingId;
      }

      id = R.id.widget_sentiment_trades_total_value;
      TextView tradesTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (tradesTotalValue == null) {
        break missingId;
      }

      id = R.id.widget_sentiment_volume_summary;
      TextView volumeSummary = ViewBindings.findChildViewById(rootView, id);
      if (volumeSummary == null) {
        break missingId;
      }

      id = R.id.widget_sentiment_volume_total_value;
      TextView volumeTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (volumeTotalValue == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a CardView throws ClassCastException
      // only after all nine children were found.
      return new WidgetSentimentBinding((CardView) rootView, arrowBottom, arrowTop, scaleLeft,
          scaleRight, title, tradesSummary, tradesTotalValue, volumeSummary, volumeTotalValue);
    }
    // Reachable only through break, with id still holding the failed lookup. getResourceName
    // resolves it to a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds one news list item. bind looks up the date, headline, source and teaser TextViews and the
 * thumbnail ImageView by id under a ConstraintLayout root, in that order, and stores them in final
 * fields. It stops at the first missing view and throws a NullPointerException naming that id, so
 * a returned binding has all five views set.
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
 * Instances exist only through bind, so holding one means every view was found and the fields need
 * no null checks.
 */
public final class RecyclerItemNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView newsDate;

  @NonNull
  public final TextView newsHeadline;

  @NonNull
  public final TextView newsSource;

  @NonNull
  public final TextView newsTeaser;

  @NonNull
  public final ImageView newsThumbnail;

  private RecyclerItemNewsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView newsDate,
      @NonNull TextView newsHeadline, @NonNull TextView newsSource, @NonNull TextView newsTeaser,
      @NonNull ImageView newsThumbnail) {
    this.rootView = rootView;
    this.newsDate = newsDate;
    this.newsHeadline = newsHeadline;
    this.newsSource = newsSource;
    this.newsTeaser = newsTeaser;
    this.newsThumbnail = newsThumbnail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the item root rather than parent,
    // which bind needs for its cast. Attaching is done by addView when requested.
    View root = inflater.inflate(R.layout.recycler_item_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemNewsBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, and a break leaves the last assigned one. For example,
    // R.id.news_source is reported when date and headline are found but source is not.
    missingId: {
      id = R.id.news_date;
      TextView newsDate = ViewBindings.findChildViewById(rootView, id);
      if (newsDate == null) {
        break missingId;
      }

      id = R.id.news_headline;
      TextView newsHeadline = ViewBindings.findChildViewById(rootView, id);
      if (newsHeadline == null) {
        break missingId;
      }

      id = R.id.news_source;
      TextView newsSource = ViewBindings.findChildViewById(rootView, id);
      if (newsSource == null) {
        break missingId;
      }

      id = R.id.news_teaser;
      TextView newsTeaser = ViewBindings.findChildViewById(rootView, id);
      if (newsTeaser == null) {
        break missingId;
      }

      id = R.id.news_thumbnail;
      ImageView newsThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (newsThumbnail == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after all lookups, so a wrong root type shows up only
      // once all five children were found.
      return new RecyclerItemNewsBinding((ConstraintLayout) rootView, newsDate, newsHeadline,
          newsSource, newsTeaser, newsThumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds an AppBarLayout and the views inside it: a Toolbar, an AppCompatSpinner, and subtitle and
 * title AppCompatTextViews. bind accepts an existing view that must be the AppBarLayout itself. It
 * stores that view both as the getRoot value and as appBar, then resolves the four child ids in
 * order and throws naming the first one missing. There is no inflate method here, so the view tree
 * must already exist when bind is called.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.selnodor.traderradar.R;

public final class ToolbarBinding implements ViewBinding {
  /**
   * The same object as appBar; getRoot returns it as an AppBarLayout.
   */
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatSpinner toolbarLangChooser;

  @NonNull
  public final AppCompatTextView toolbarSubtitle;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  private ToolbarBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull Toolbar toolbar, @NonNull AppCompatSpinner toolbarLangChooser,
      @NonNull AppCompatTextView toolbarSubtitle, @NonNull AppCompatTextView toolbarTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.toolbar = toolbar;
    this.toolbarLangChooser = toolbarLangChooser;
    this.toolbarSubtitle = toolbarSubtitle;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block and is reported by its resource name.
    int id;
    missingId: {
      // The root cast runs first, so a root of another type fails at once with ClassCastException
      // before any id is checked.
      AppBarLayout appBar = (AppBarLayout) rootView;

      id = R.id.toolbar;
      // The lookup searches below the root, so the AppBarLayout's own id is never required.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_lang_chooser;
      AppCompatSpinner toolbarLangChooser = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLangChooser == null) {
        break missingId;
      }

      id = R.id.toolbar_subtitle;
      AppCompatTextView toolbarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubtitle == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // rootView and appBar are the same reference, so both fields name one view.
      return new ToolbarBinding((AppBarLayout) rootView, appBar, toolbar, toolbarLangChooser,
          toolbarSubtitle, toolbarTitle);
    }
    // A missing subtitle, for example, gives a message ending in id/toolbar_subtitle, as id was
    // assigned just before that lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

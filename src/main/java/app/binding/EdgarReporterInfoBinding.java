/*
 * Binds the four Chip views and two TextViews of the fragment_edgar_reporter_info layout to typed
 * public fields, so callers need no lookups of their own. inflate builds the view tree and hands
 * it to bind. bind finds each required id below the root and then either builds the binding or
 * throws with the name of the first id it could not find. An instance only holds references into
 * that tree, and getRoot returns its top ConstraintLayout for attaching or returning from a
 * fragment.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.chip.Chip;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.selnodor.traderradar.R;

public final class EdgarReporterInfoBinding implements ViewBinding {
  /**
   * Kept private so the root is reached only through getRoot, whose return type is narrowed to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Chip reporterIsDirector;

  @NonNull
  public final Chip reporterIsOfficer;

  @NonNull
  public final Chip reporterIsOtherRelation;

  @NonNull
  public final Chip reporterIsTenPercentOwner;

  @NonNull
  public final TextView reporterPosition;

  @NonNull
  public final TextView reporterTitle;

  private EdgarReporterInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Chip reporterIsDirector, @NonNull Chip reporterIsOfficer,
      @NonNull Chip reporterIsOtherRelation, @NonNull Chip reporterIsTenPercentOwner,
      @NonNull TextView reporterPosition, @NonNull TextView reporterTitle) {
    this.rootView = rootView;
    this.reporterIsDirector = reporterIsDirector;
    this.reporterIsOfficer = reporterIsOfficer;
    this.reporterIsOtherRelation = reporterIsOtherRelation;
    this.reporterIsTenPercentOwner = reporterIsTenPercentOwner;
    this.reporterPosition = reporterPosition;
    this.reporterTitle = reporterTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EdgarReporterInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToParent false lets the parent supply layout params
    // while attachment waits for the next step. When attachToParent is true the parent must not be
    // null, since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_edgar_reporter_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdgarReporterInfoBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block and is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in field order, so if both the director and officer chips were missing, only
      // reporter_is_director would be reported.
      id = R.id.reporter_is_director;
      Chip reporterIsDirector = ViewBindings.findChildViewById(rootView, id);
      if (reporterIsDirector == null) {
        break missingId;
      }

      id = R.id.reporter_is_officer;
      Chip reporterIsOfficer = ViewBindings.findChildViewById(rootView, id);
      if (reporterIsOfficer == null) {
        break missingId;
      }

      id = R.id.reporter_is_other_relation;
      Chip reporterIsOtherRelation = ViewBindings.findChildViewById(rootView, id);
      if (reporterIsOtherRelation == null) {
        break missingId;
      }

      id = R.id.reporter_is_ten_percent_owner;
      Chip reporterIsTenPercentOwner = ViewBindings.findChildViewById(rootView, id);
      if (reporterIsTenPercentOwner == null) {
        break missingId;
      }

      id = R.id.reporter_position;
      TextView reporterPosition = ViewBindings.findChildViewById(rootView, id);
      if (reporterPosition == null) {
        break missingId;
      }

      id = R.id.reporter_title;
      TextView reporterTitle = ViewBindings.findChildViewById(rootView, id);
      if (reporterTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root fails here with a
      // ClassCastException, not with the missing-view message.
      return new EdgarReporterInfoBinding((ConstraintLayout) rootView, reporterIsDirector,
          reporterIsOfficer, reporterIsOtherRelation, reporterIsTenPercentOwner, reporterPosition,
          reporterTitle);
    }
    // getResourceName gives the full resource name, so a missing officer chip yields a message
    // ending in id/reporter_is_officer. id still holds the failed value because each step assigns
    // it before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

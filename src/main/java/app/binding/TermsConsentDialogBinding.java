/*
 * Binds the dialog_terms_consent layout: a LinearLayout root with an acceptance text and four
 * tappable text views, one accept button and three more-info buttons. inflate builds the tree and
 * passes it to bind. bind finds the five views by id and constructs the binding only after all of
 * them are found. Every button is a plain TextView field, so any click handling is attached by the
 * caller to these views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.selnodor.traderradar.R;

public final class TermsConsentDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogTermsAcceptText;

  /**
   * Typed as TextView, so it exposes only TextView methods even though it acts as the accept
   * button.
   */
  @NonNull
  public final TextView dialogTermsBtnAccept;

  @NonNull
  public final TextView dialogTermsBtnMoreInfoAdmob;

  @NonNull
  public final TextView dialogTermsBtnMoreInfoDisclaimer;

  @NonNull
  public final TextView dialogTermsBtnMoreInfoFirebase;

  private TermsConsentDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogTermsAcceptText, @NonNull TextView dialogTermsBtnAccept,
      @NonNull TextView dialogTermsBtnMoreInfoAdmob,
      @NonNull TextView dialogTermsBtnMoreInfoDisclaimer,
      @NonNull TextView dialogTermsBtnMoreInfoFirebase) {
    this.rootView = rootView;
    this.dialogTermsAcceptText = dialogTermsAcceptText;
    this.dialogTermsBtnAccept = dialogTermsBtnAccept;
    this.dialogTermsBtnMoreInfoAdmob = dialogTermsBtnMoreInfoAdmob;
    this.dialogTermsBtnMoreInfoDisclaimer = dialogTermsBtnMoreInfoDisclaimer;
    this.dialogTermsBtnMoreInfoFirebase = dialogTermsBtnMoreInfoFirebase;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TermsConsentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, addView runs on parent before binding, so parent must be non-null
    // then.
    View root = inflater.inflate(R.layout.dialog_terms_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TermsConsentDialogBinding bind(@NonNull View rootView) {
    // Each lookup that finds no view breaks out to the error below.
    int id;
    // Five lookups run in a fixed order; the first null ends the search, and the later views are
    // never looked up.
    missingId: {
      id = R.id.dialog_terms_accept_text;
      TextView dialogTermsAcceptText = ViewBindings.findChildViewById(rootView, id);
      if (dialogTermsAcceptText == null) {
        break missingId;
      }

      id = R.id.dialog_terms_btn_accept;
      TextView dialogTermsBtnAccept = ViewBindings.findChildViewById(rootView, id);
      if (dialogTermsBtnAccept == null) {
        break missingId;
      }

      id = R.id.dialog_terms_btn_more_info_admob;
      TextView dialogTermsBtnMoreInfoAdmob = ViewBindings.findChildViewById(rootView, id);
      if (dialogTermsBtnMoreInfoAdmob == null) {
        break missingId;
      }

      id = R.id.dialog_terms_btn_more_info_disclaimer;
      TextView dialogTermsBtnMoreInfoDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (dialogTermsBtnMoreInfoDisclaimer == null) {
        break missingId;
      }

      id = R.id.dialog_terms_btn_more_info_firebase;
      TextView dialogTermsBtnMoreInfoFirebase = ViewBindings.findChildViewById(rootView, id);
      if (dialogTermsBtnMoreInfoFirebase == null) {
        break missingId;
      }

      // The cast requires the dialog root to be a LinearLayout, or it throws ClassCastException.
      return new TermsConsentDialogBinding((LinearLayout) rootView, dialogTermsAcceptText,
          dialogTermsBtnAccept, dialogTermsBtnMoreInfoAdmob, dialogTermsBtnMoreInfoDisclaimer,
          dialogTermsBtnMoreInfoFirebase);
    }
    // The message carries the full resource name; a layout lacking only the accept button reports
    // a name ending in id/dialog_terms_btn_accept.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

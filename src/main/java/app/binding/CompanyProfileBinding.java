/*
 * Binds the fragment_company_profile layout, whose root is a TableLayout, to seven text views for
 * a company's address, fax, fte, industry, phone, sector and website. inflate creates the tree and
 * delegates to bind. bind finds the seven views by id in that order and only then constructs the
 * binding, so a returned instance never carries a null field. A missing view raises a
 * NullPointerException carrying the resource name of the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.selnodor.traderradar.R;

public final class CompanyProfileBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final TextView companyProfileAddress;

  @NonNull
  public final TextView companyProfileFax;

  @NonNull
  public final TextView companyProfileFte;

  @NonNull
  public final TextView companyProfileIndustry;

  @NonNull
  public final TextView companyProfilePhone;

  @NonNull
  public final TextView companyProfileSector;

  @NonNull
  public final TextView companyProfileWebsite;

  private CompanyProfileBinding(@NonNull TableLayout rootView,
      @NonNull TextView companyProfileAddress, @NonNull TextView companyProfileFax,
      @NonNull TextView companyProfileFte, @NonNull TextView companyProfileIndustry,
      @NonNull TextView companyProfilePhone, @NonNull TextView companyProfileSector,
      @NonNull TextView companyProfileWebsite) {
    this.rootView = rootView;
    this.companyProfileAddress = companyProfileAddress;
    this.companyProfileFax = companyProfileFax;
    this.companyProfileFte = companyProfileFte;
    this.companyProfileIndustry = companyProfileIndustry;
    this.companyProfilePhone = companyProfilePhone;
    this.companyProfileSector = companyProfileSector;
    this.companyProfileWebsite = companyProfileWebsite;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompanyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the root take layout params suited to the parent; with
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_company_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompanyProfileBinding bind(@NonNull View rootView) {
    // Each lookup that finds no view breaks out to the error below.
    int id;
    // Lookups run in the same order as the constructor's parameters; if several views are missing,
    // only the first one in this order is reported.
    missingId: {
      id = R.id.company_profile_address;
      // Only descendants of rootView are searched, so an id carried by the TableLayout itself
      // would not match.
      TextView companyProfileAddress = ViewBindings.findChildViewById(rootView, id);
      if (companyProfileAddress == null) {
        break missingId;
      }

      id = R.id.company_profile_fax;
      TextView companyProfileFax = ViewBindings.findChildViewById(rootView, id);
      if (companyProfileFax == null) {
        break missingId;
      }

      id = R.id.company_profile_fte;
      TextView companyProfileFte = ViewBindings.findChildViewById(rootView, id);
      if (companyProfileFte == null) {
        break missingId;
      }

      id = R.id.company_profile_industry;
      TextView companyProfileIndustry = ViewBindings.findChildViewById(rootView, id);
      if (companyProfileIndustry == null) {
        break missingId;
      }

      id = R.id.company_profile_phone;
      TextView companyProfilePhone = ViewBindings.findChildViewById(rootView, id);
      if (companyProfilePhone == null) {
        break missingId;
      }

      id = R.id.company_profile_sector;
      TextView companyProfileSector = ViewBindings.findChildViewById(rootView, id);
      if (companyProfileSector == null) {
        break missingId;
      }

      id = R.id.company_profile_website;
      TextView companyProfileWebsite = ViewBindings.findChildViewById(rootView, id);
      if (companyProfileWebsite == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a TableLayout, after all seven
      // lookups have passed.
      return new CompanyProfileBinding((TableLayout) rootView, companyProfileAddress,
          companyProfileFax, companyProfileFte, companyProfileIndustry, companyProfilePhone,
          companyProfileSector, companyProfileWebsite);
    }
    // getResourceName turns the numeric id into its package:type/entry name; a layout lacking only
    // the website view yields a message ending in id/company_profile_website.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_get_premium_item layout, a CardView holding one item row: a clickable
 * ConstraintLayout plus icon, title, description, price and introduction-price views. inflate
 * creates the layout against an optional parent and passes its root to bind. bind looks up six ids
 * in a fixed order and builds the binding only when all are present; otherwise it throws, naming
 * the first absent id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.selnodor.traderradar.R;

public final class DialogGetPremiumItemBinding implements ViewBinding {

    private final CardView rootView;

    /**
     * The inner ConstraintLayout under the CardView root; it is a separate object from what
     * getRoot returns.
     */
    public final ConstraintLayout iapItemButton;

    public final TextView description;

    public final AppCompatImageView icon;

    public final TextView introductionPrice;

    public final TextView price;

    public final TextView title;

    private DialogGetPremiumItemBinding(@NonNull CardView rootView,
                                        @NonNull ConstraintLayout iapItemButton,
                                        @NonNull TextView description,
                                        @NonNull AppCompatImageView icon,
                                        @NonNull TextView introductionPrice,
                                        @NonNull TextView price,
                                        @NonNull TextView title) {
        this.rootView = rootView;
        this.iapItemButton = iapItemButton;
        this.description = description;
        this.icon = icon;
        this.introductionPrice = introductionPrice;
        this.price = price;
        this.title = title;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGetPremiumItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Inflating with attachToRoot false returns the item's CardView rather than parent, which
        // is what bind needs. Adding to parent happens separately, so parent may be null only when
        // attachToParent is false. Each call yields a new, independent binding.
        View root = inflater.inflate(R.layout.dialog_get_premium_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGetPremiumItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in this order and stop at the first null, so if both iap_item_icon and
        // iap_item_price are missing, only iap_item_icon is reported.
        missingId: {
            id = R.id.iap_item_btn;
            ConstraintLayout iapItemButton = ViewBindings.findChildViewById(rootView, id);
            if (iapItemButton == null) {
                break missingId;
            }

            id = R.id.iap_item_description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.iap_item_icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.iap_item_introduction_price;
            TextView introductionPrice = ViewBindings.findChildViewById(rootView, id);
            if (introductionPrice == null) {
                break missingId;
            }

            id = R.id.iap_item_price;
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            id = R.id.iap_item_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reaching here means all six views were found. The cast to CardView throws
            // ClassCastException if the layout's root is another type.
            return new DialogGetPremiumItemBinding((CardView) rootView, iapItemButton, description, icon,
                    introductionPrice, price, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds typed references to the four views the premium dialog layout must contain, found once so
 * callers reach them as fields. inflate builds the dialog_get_premium layout, optionally adds it
 * to a parent, then hands the root to bind. bind looks up each required id in turn and either
 * returns a complete binding or throws, naming the first id it could not find. The root must be a
 * ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.selnodor.traderradar.R;

public final class DialogGetPremiumBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final TextView restoreIapButton;

    public final AppCompatImageView closeButton;

    public final LinearLayout itemContainer;

    public final TextView title;

    private DialogGetPremiumBinding(@NonNull ConstraintLayout rootView, @NonNull TextView restoreIapButton,
                                    @NonNull AppCompatImageView closeButton, @NonNull LinearLayout itemContainer,
                                    @NonNull TextView title) {
        this.rootView = rootView;
        this.restoreIapButton = restoreIapButton;
        this.closeButton = closeButton;
        this.itemContainer = itemContainer;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGetPremiumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // attachToRoot stays false so inflate returns the new layout itself rather than the
        // parent, which means bind receives the right view; parent still supplies layout params.
        // When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.dialog_get_premium, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGetPremiumBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so after a break it names the view that was
        // missing.
        int id;
        missingId: {
            id = R.id.get_premium_btn_restore_iap;
            TextView restoreIapButton = ViewBindings.findChildViewById(rootView, id);
            if (restoreIapButton == null) {
                break missingId;
            }

            id = R.id.get_premium_button_close;
            AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.get_premium_item_container;
            LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
            if (itemContainer == null) {
                break missingId;
            }

            id = R.id.get_premium_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new DialogGetPremiumBinding((ConstraintLayout) rootView, restoreIapButton, closeButton,
                    itemContainer, title);
        }
        // Turns the numeric id into its resource name for the message; for example, a missing
        // close button is reported by the name of get_premium_button_close.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

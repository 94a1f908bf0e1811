/*
 * Binds a recycler_item_widget row: a ConstraintLayout root with a handle image, a name text and a
 * SwitchCompat. inflate creates a row and passes its root to bind. bind looks up
 * reorder_widget_handle, reorder_widget_name and reorder_widget_switch in that order and throws,
 * naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.selnodor.traderradar.R;

public final class RecyclerItemWidgetBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final ImageView handle;

    public final TextView name;

    /**
     * Typed as SwitchCompat; a view with this id of another type fails with ClassCastException at
     * lookup rather than with the missing-view error.
     */
    public final SwitchCompat widgetSwitch;

    private RecyclerItemWidgetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView handle,
                                      @NonNull TextView name, @NonNull SwitchCompat widgetSwitch) {
        this.rootView = rootView;
        this.handle = handle;
        this.name = name;
        this.widgetSwitch = widgetSwitch;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // attachToRoot false keeps the returned view as the row root for bind; parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.recycler_item_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemWidgetBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The id is set before each lookup so the error below can name the view that was not
            // found.
            id = R.id.reorder_widget_handle;
            ImageView handle = ViewBindings.findChildViewById(rootView, id);
            if (handle == null) {
                break missingId;
            }

            id = R.id.reorder_widget_name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.reorder_widget_switch;
            SwitchCompat widgetSwitch = ViewBindings.findChildViewById(rootView, id);
            if (widgetSwitch == null) {
                break missingId;
            }

            // Reached only after all three lookups succeed; the cast requires a ConstraintLayout
            // root.
            return new RecyclerItemWidgetBinding((ConstraintLayout) rootView, handle, name, widgetSwitch);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

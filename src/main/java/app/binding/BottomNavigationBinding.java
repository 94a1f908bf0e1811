/*
 * Wraps a view that is itself a BottomNavigationView, exposing it both as the root and as
 * navigationView. bind casts the view instead of searching it, so there is no child lookup and no
 * missing-id check.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.Objects;

public final class BottomNavigationBinding implements ViewBinding {

    private final BottomNavigationView rootView;

    public final BottomNavigationView navigationView;

    private BottomNavigationBinding(@NonNull BottomNavigationView rootView,
                                    @NonNull BottomNavigationView navigationView) {
        this.rootView = rootView;
        this.navigationView = navigationView;
    }

    @Override
    @NonNull
    public BottomNavigationView getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomNavigationBinding bind(@NonNull View rootView) {
        Objects.requireNonNull(rootView, "rootView");

        // The cast throws ClassCastException when rootView is any other view type. navigationView
        // and the root end up as the same object.
        BottomNavigationView navigationView = (BottomNavigationView) rootView;
        return new BottomNavigationBinding((BottomNavigationView) rootView, navigationView);
    }
}

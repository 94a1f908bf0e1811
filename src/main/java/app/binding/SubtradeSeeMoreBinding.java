/*
 * Binds the recycler_item_subtrade_seemore layout, whose root is itself the single TextView, so
 * both fields refer to the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import de.selnodor.traderradar.R;

public final class SubtradeSeeMoreBinding implements ViewBinding {
    private final TextView rootView;

    public final TextView seeMore;

    private SubtradeSeeMoreBinding(TextView rootView, TextView seeMore) {
        this.rootView = rootView;
        this.seeMore = seeMore;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static SubtradeSeeMoreBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.recycler_item_subtrade_seemore, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks only for null and does no child lookup; rootView must itself be a TextView, or the
     * cast throws ClassCastException.
     */
    public static SubtradeSeeMoreBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView seeMore = (TextView) rootView;

        return new SubtradeSeeMoreBinding((TextView) rootView, seeMore);
    }
}

/*
 * Binds the fragment_webview layout: a FrameLayout root holding a WebView and a ProgressBar.
 * inflate creates the layout and passes its root to bind, which looks up web_view then
 * web_view_progress and throws, naming whichever is missing first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.selnodor.traderradar.R;

public final class FragmentWebviewBinding implements ViewBinding {

    private final FrameLayout rootView;

    public final WebView webView;

    public final ProgressBar progressBar;

    private FragmentWebviewBinding(@NonNull FrameLayout rootView, @NonNull WebView webView,
                                   @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.webView = webView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // attachToRoot false keeps the returned view as the FrameLayout root for bind; parent must
        // be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWebviewBinding bind(@NonNull View rootView) {
        int id;
        // If web_view is missing, the break skips the progress lookup, so a layout missing both
        // reports only web_view.
        missingId: {
            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            id = R.id.web_view_progress;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a FrameLayout.
            return new FragmentWebviewBinding((FrameLayout) rootView, webView, progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the resource name of the id held at the moment of the break.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

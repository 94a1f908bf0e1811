/*
 * Captures a Drawable so that the static ChartProgressView.SecondaryCallback.drawInner call on it
 * can be handed around and run later as a Runnable.
 */
package app.ui.support;

import android.graphics.drawable.Drawable;

import de.selnodor.traderradar.views.ChartProgressView;

public final class ChartProgressSecondaryCallbackRunnable implements Runnable {
    public final Drawable drawable;

    public ChartProgressSecondaryCallbackRunnable(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public final void run() {
        ChartProgressView.SecondaryCallback.drawInner(drawable);
    }
}

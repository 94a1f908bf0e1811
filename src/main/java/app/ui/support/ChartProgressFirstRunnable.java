/*
 * Captures a Drawable so that the static ChartProgressView.drawFirst call on it can be handed
 * around and run later as a Runnable.
 */
package app.ui.support;

import android.graphics.drawable.Drawable;

import de.selnodor.traderradar.views.ChartProgressView;

public final class ChartProgressFirstRunnable implements Runnable {
    public final Drawable drawable;

    public ChartProgressFirstRunnable(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public final void run() {
        ChartProgressView.drawFirst(drawable);
    }
}

/*
 * Captures a Drawable so that the static ChartProgressView.PrimaryCallback.drawInner call on it
 * can be handed around and run later as a Runnable.
 */
package app.ui.support;

import android.graphics.drawable.Drawable;

import de.selnodor.traderradar.views.ChartProgressView;

public final class ChartProgressPrimaryCallbackRunnable implements Runnable {
    public final Drawable drawable;

    public ChartProgressPrimaryCallbackRunnable(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public final void run() {
        ChartProgressView.PrimaryCallback.drawInner(drawable);
    }
}

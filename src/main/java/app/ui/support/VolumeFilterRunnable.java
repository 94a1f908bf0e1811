/*
 * Holds a VolumeFilterView so the static VolumeFilterView.notifySelectedVolume call on it can be
 * run later as a Runnable.
 */
package app.ui.support;

import de.selnodor.traderradar.views.VolumeFilterView;

public final class VolumeFilterRunnable implements Runnable {
    public final VolumeFilterView volumeFilter;

    public VolumeFilterRunnable(VolumeFilterView volumeFilter) {
        this.volumeFilter = volumeFilter;
    }

    @Override
    public final void run() {
        VolumeFilterView.notifySelectedVolume(volumeFilter);
    }
}

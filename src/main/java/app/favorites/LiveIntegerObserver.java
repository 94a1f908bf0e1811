/*
 * Receives each emitted minimum volume and forwards it, cast to Integer, to
 * VolumeFilterDialogFragment.applyMinVolume, which sets the dialog's slider.
 */
package app.favorites;

import androidx.lifecycle.Observer;

public final class LiveIntegerObserver implements Observer {
  public final VolumeFilterDialogFragment owner;

  public LiveIntegerObserver(VolumeFilterDialogFragment volumeFilterDialogFragment) {
    this.owner = volumeFilterDialogFragment;
  }

  @Override // androidx.lifecycle.Observer
  public final void onChanged(Object obj) {
    VolumeFilterDialogFragment.applyMinVolume(this.owner, (Integer) obj);
  }
}

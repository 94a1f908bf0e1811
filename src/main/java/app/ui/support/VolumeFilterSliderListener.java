/*
 * Relays value changes of a Material RangeSlider to the static
 * VolumeFilterView.forwardSliderChange. Along with each change it passes the filter view and the
 * slider captured at construction.
 */
package app.ui.support;

import com.google.android.material.slider.RangeSlider;

import de.selnodor.traderradar.views.VolumeFilterView;

public final class VolumeFilterSliderListener implements RangeSlider.OnChangeListener {
    public final VolumeFilterView volumeFilter;
    public final RangeSlider rangeSlider;

    public VolumeFilterSliderListener(VolumeFilterView volumeFilter, RangeSlider rangeSlider) {
        this.volumeFilter = volumeFilter;
        this.rangeSlider = rangeSlider;
    }

    @Override
    public void onValueChange(RangeSlider object, float value, boolean fromUser) {
        this.onSliderChanged(object, value, fromUser);
    }

    /**
     * Both sliders are forwarded side by side: the one captured at construction and the one
     * reporting this change.
     */
    public final void onSliderChanged(RangeSlider rangeSlider, float value, boolean fromUser) {
        VolumeFilterView.forwardSliderChange(this.volumeFilter, this.rangeSlider, rangeSlider, value, fromUser);
    }
}

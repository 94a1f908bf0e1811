// Stand-in for MPAndroidChart: what every chart component has (enabled, offsets, text colour).
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {
    private boolean enabled = true;
    private float xOffset = 5f;
    private float yOffset = 5f;
    private int textColor = Color.BLACK;

    public boolean isEnabled() { return enabled; }

    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    public float getXOffset() { return xOffset; }

    /**
     * Stores the value as given, whereas MPAndroidChart converts it from dp to pixels.
     */
    public void setXOffset(float offset) { xOffset = offset; }

    public float getYOffset() { return yOffset; }

    public void setYOffset(float offset) { yOffset = offset; }

    public int getTextColor() { return textColor; }

    public void setTextColor(int color) { textColor = color; }
}

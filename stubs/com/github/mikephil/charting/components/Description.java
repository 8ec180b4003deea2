/*
 * Stand-in for MPAndroidChart (served only from JitPack): the pie chart of the storage card, drawn
 * as a ring of coloured slices.
 */
package com.github.mikephil.charting.components;

public class Description {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}

/*
 * Stand-in for MPAndroidChart (served only from JitPack): the pie chart of the storage card, drawn
 * as a ring of coloured slices.
 */
package com.github.mikephil.charting.components;

public class Description {
    /** The stand-in chart draws no description text. */
    public void setEnabled(boolean enabled) {
    }
}

/*
 * Stand-in for MPAndroidChart (served only from JitPack): the pie chart of the storage card, drawn
 * as a ring of coloured slices.
 */
package com.github.mikephil.charting.data;

public class PieData {
    private final PieDataSet dataSet;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    /** The stand-in draws no value labels on the slices. */
    public void setDrawValues(boolean enabled) {
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }
}

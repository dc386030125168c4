/*
 * Holds one growth chart point: x and y coordinates, a percentile and a log-date string, set
 * through setters, with only the percentile readable back. Two points are equal when all four
 * fields match.
 */
package com.fenvetix.pregbaby.ui.nav.tools.growth.model;

public class ChildGrowthDetailChartsData {
    private double x;
    private double y;
    private int percentile;
    private String logDate;

    public ChildGrowthDetailChartsData() {
    }

    public int getPercentile() {
        return percentile;
    }

    public void setLogDate(String logDate) {
        this.logDate = logDate;
    }

    public void setPercentile(int percentile) {
        this.percentile = percentile;
    }

    public void setX(double agex) {
        this.x = agex;
    }

    public void setY(double y) {
        this.y = y;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ChildGrowthDetailChartsData) {
            ChildGrowthDetailChartsData cdd = (ChildGrowthDetailChartsData) obj;
            // The doubles are compared with ==, so x and y must match exactly, and logDate is
            // compared by string content.
            return x == cdd.x && y == cdd.y && logDate.equals(cdd.logDate) && percentile == cdd.percentile;
        }
        return false;
    }
}

/*
 * Groups a list of growth chart points with the chart type, gender and measurement unit strings
 * they belong to, filled through setters; only gender and the readings can be read back.
 */
package com.fenvetix.pregbaby.ui.nav.tools.growth.model;

import java.util.List;

public class DetailChartReadings {
    private List<ChildGrowthDetailChartsData> readings;
    private String chartType;
    private String gender;
    private String measurementUnits;


    public DetailChartReadings() {
    }

    public String getGender() {
        return gender;
    }

    /**
     * Returns the raw List, so callers must cast each element to ChildGrowthDetailChartsData
     * themselves.
     */
    public List getReadings() {
        return readings;
    }

    public void setChartType(String chartType) {
        this.chartType = chartType;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setMeasurementUnits(String units) {
        this.measurementUnits = units;
    }

    /**
     * The raw list is stored as the same reference, with no check that its elements are chart
     * points.
     */
    public void setReadings(List readings) {
        this.readings = readings;
    }

}

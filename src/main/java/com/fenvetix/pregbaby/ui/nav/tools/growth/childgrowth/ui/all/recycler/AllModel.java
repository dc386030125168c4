/*
 * Holds the three parts the growth summary list shows: the percentile bar, the per-entry info rows
 * and the chart. Each setter stores the reference as given, and setChildGrowthInfoModel is the
 * setter behind getInfoModels. Fields stay null until set, and the list adapter reads the info
 * array's length, so that array must be set before the adapter is built.
 */
package com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.all.recycler;

import com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.model.SummaryChartModel;

public class AllModel {

    private PercentileBarModel percentBarModel;

    private InfoRowModel[] infoModels;

    private SummaryChartModel chartModel;

    public SummaryChartModel getChartModel() {
        return chartModel;
    }

    public InfoRowModel[] getInfoModels() {
        return infoModels;
    }

    public PercentileBarModel getPercentBarModel() {
        return percentBarModel;
    }

    public void setChartModel(SummaryChartModel chartModel) {
        this.chartModel = chartModel;
    }

    public void setChildGrowthInfoModel(InfoRowModel[] infoModels) {
        this.infoModels = infoModels;
    }

    public void setPercentBarModel(PercentileBarModel percentBarModel) {
        this.percentBarModel = percentBarModel;
    }
}

/*
 * Groups three lists of chart points for weight, height and head circumference, each starting
 * empty rather than null.
 */
package com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.model;

import java.util.ArrayList;

public class SummaryChartModel {
  public ArrayList<ChartEntryModel> weightLogs = new ArrayList<>();
  public ArrayList<ChartEntryModel> heightLogs = new ArrayList<>();
  public ArrayList<ChartEntryModel> headCircumferenceLogs = new ArrayList<>();
}

/*
 * Mutable x/y pair of doubles for one chart point.
 */
package com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.model;

public class ChartEntryModel {
  public double x;
  public double y;
}

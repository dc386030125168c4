package com.fenvetix.pregbaby;

/**
 * Ids of the data-binding variables of this module's layouts, as the binding classes' setVariable
 * and notifyPropertyChanged use them. _all stands for every property at once.
 */
public class BR {
  public static final int _all = 0;

  public static final int appRaterDialog = 1;

  public static final int babySizeGrid = 2;

  public static final int fragment = 3;

  public static final int gridModel = 4;

  public static final int measurements = 5;

  public static final int signUpModel = 6;

  public static final int viewState = 7;

  public static final int weekNavigation = 8;

  public static final int weekSummaryGrid = 9;

  public static final int yourBabyGrid = 10;

  public static final int yourBodyGrid = 11;
}

package com.fenvetix.pregbaby.ui.nav.tools.contractiontimer;

import fl.c_2;

@Deprecated
public class ContractionOld {

  @c_2("mEndTime")
  private long mEndTime;

  @c_2("mStartTime")
  private long mStartTime;

  public ContractionOld(long startTime, long endTime) {
    this.mStartTime = startTime;
    this.mEndTime = endTime;
  }

  /**
   * The end time stays 0 when only the start time is given.
   */
  public ContractionOld(long startTime) {
    this.mStartTime = startTime;
  }

  public long getEndTime() {
    return mEndTime;
  }

  public long getStartTime() {
    return mStartTime;
  }
}

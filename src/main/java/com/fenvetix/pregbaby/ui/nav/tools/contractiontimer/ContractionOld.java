/*
 * Deprecated holder for one contraction's start and end times; the Gson annotations keep the JSON
 * keys as mStartTime and mEndTime.
 */
package com.fenvetix.pregbaby.ui.nav.tools.contractiontimer;

import com.google.gson.annotations.SerializedName;

@Deprecated
public class ContractionOld {

  @SerializedName("mEndTime")
  private long mEndTime;

  @SerializedName("mStartTime")
  private long mStartTime;

  public ContractionOld(long startTime, long endTime) {
    this.mStartTime = startTime;
    this.mEndTime = endTime;
  }

  /**
   * With only a start time given, the end time stays at its default of 0.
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

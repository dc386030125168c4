/*
 * Interface for finding stage entries by time, by name or by time range. It can also step to the
 * next or previous entry, list all stages, or return the first one.
 */
package com.fenvetix.stagemapper.stagemap;

import java.util.List;

interface IStageMapper {
  StageMapEntry getStage(Long t);

  StageMapEntry getStage(long t);

  StageMapEntry getStage(long referenceTime, long t);

  StageMapEntry getStageByName(final String stageName);

  List<StageMapEntry> getStages();

  List<StageMapEntry> getStagesForRange(long timeMin, long timeMax);

  StageMapEntry getNextStage(StageMapEntry currentStage);

  StageMapEntry getPreviousStage(StageMapEntry currentStage);

  StageMapEntry getFirstStage();

}

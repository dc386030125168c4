package com.fenvetix.stagemapper.stageutil.service;

import com.fenvetix.stagemapper.stageutil.dto.StageDay;

/**
 * Maps a birth date and a reference date, both epoch millis, to one StageDay.
 */
public interface StagedayService {

    /**
     * Return StageDay object for a given birth date and reference date.
     */
    StageDay getStageDay(Long birthDate, Long date);
}

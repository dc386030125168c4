/*
 * Mutable holder for the parameters of a stage-day lookup: birth and today's dates as epoch
 * milliseconds, phase name, locale mapper, week offset and stage mapping id. Callers fill it
 * through setters and then pass it to the service.
 */
package com.fenvetix.stagemapper.stageutil.message;

import com.fenvetix.stagemapper.stageutil.stage.LocaleMapper;

public class StageDayQuery {

    private Long birthDate;

    private String phase;

    private LocaleMapper localeMapper;

    /**
     * Defaults to 0 when never set. The service's getNextWeeksFirstStageDay overwrites it with 1.
     */
    private int offset;

    /**
     * Stays null unless a caller sets it. The service's getLastBabyStageDay sets it to one year
     * after the birth date.
     */
    private Long todaysDate;

    private String stageMappingId;


    public Long getBirthDate() {
        return birthDate;
    }

    public LocaleMapper getLocaleMapper() {
        return localeMapper;
    }


    public int getOffset() {
        return offset;
    }

    public String getPhase() {
        return phase;
    }

    public String getStageMappingId() {
        return stageMappingId;
    }


    public Long getTodaysDate() {
        return todaysDate;
    }

    public void setBirthDate(Long birthDate) {
        this.birthDate = birthDate;
    }

    public void setLocaleMapper(LocaleMapper localeMapper) {
        this.localeMapper = localeMapper;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    public void setStageMappingId(String stageMappingId) {
        this.stageMappingId = stageMappingId;
    }

    public void setTodaysDate(Long todaysDate) {
        this.todaysDate = todaysDate;
    }
}

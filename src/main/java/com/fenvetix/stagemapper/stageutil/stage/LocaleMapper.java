/*
 * Default locale mapping with fourteen overdue days and unchanged week numbers, and subclasses
 * override either value.
 */
package com.fenvetix.stagemapper.stageutil.stage;

public class  LocaleMapper {
    public Integer getNumOfOverdueStageDay() { return 14; }

    public Integer getWeek(Integer week) {
        return week;
    }
}

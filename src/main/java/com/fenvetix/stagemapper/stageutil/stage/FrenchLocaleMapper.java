/*
 * Seven overdue days, and each week number shifts up by one, so week 40 becomes 41.
 */
package com.fenvetix.stagemapper.stageutil.stage;

public class FrenchLocaleMapper extends LocaleMapper {
    @Override
    public Integer getNumOfOverdueStageDay() { return 7; }

    @Override
    public Integer getWeek(Integer week) {
        return week + 1;
    }
}

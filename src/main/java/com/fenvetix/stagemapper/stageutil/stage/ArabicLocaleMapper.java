/*
 * Locale mapping with seven overdue days and week numbers passed through unchanged.
 */
package com.fenvetix.stagemapper.stageutil.stage;

public class ArabicLocaleMapper extends LocaleMapper {
    @Override
    public Integer getNumOfOverdueStageDay() { return 7; }

    @Override
    public Integer getWeek(Integer week) {
        return week;
    }
}

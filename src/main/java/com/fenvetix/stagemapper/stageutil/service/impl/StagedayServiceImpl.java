/*
 * Builds one StageDay from an expected-date timestamp and a reference timestamp. Both are looked
 * up in the base stage map and the phase stage map, the stage fields are copied onto the result,
 * and the days old and a phase week index are derived. Both mappers are built once per service
 * instance and reused on every call.
 */
package com.fenvetix.stagemapper.stageutil.service.impl;

import com.fenvetix.stagemapper.stagemap.StageMapEntry;
import com.fenvetix.stagemapper.stagemap.StageMapper;
import com.fenvetix.stagemapper.stagemap.StageMapperResource;
import com.fenvetix.stagemapper.stageutil.dto.StageDay;
import com.fenvetix.stagemapper.stageutil.service.StagedayService;

import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.Weeks;
import org.joda.time.format.ISODateTimeFormat;

public class StagedayServiceImpl implements StagedayService {

    private final StageMapper baseStageMapper = new StageMapper(StageMapperResource.BASE_STAGE_MAP.path);

    private final StageMapper phaseStageMapper = new StageMapper(StageMapperResource.PHASE_STAGE_MAP.path);

    private String formatDate(Long eddDate) {
        return ISODateTimeFormat.yearMonthDay().print(eddDate);
    }

    /**
     * Negative weeks are shifted by 40, so -3 becomes 37, while 0 and positive weeks stay the
     * same. A null week throws when unboxed.
     */
    private Integer normalizeWeek(Integer week) {
        return (week < 0) ? week + 40 : week;
    }

    @Override
    public StageDay getStageDay(final Long eddDate, final Long referenceDate) {

        StageMapEntry stage = baseStageMapper.getStage(eddDate, referenceDate);

        StageMapEntry phase = phaseStageMapper.getStage(eddDate, referenceDate);

        StageDay stageDay = new StageDay();

        stageDay.setReferenceDate(formatDate(referenceDate));

        stageDay.setStageId(stage.getId());
        stageDay.setStageName(stage.getName());
        stageDay.setAdStageName(stage.getDbName());
        stageDay.setPhaseName(phase.getName());

        stageDay.setWeek(normalizeWeek(stage.getWeek()));
        stageDay.setMonth(stage.getMonth());
        stageDay.setYear(stage.getYear());
        stageDay.setDay(1);
        stageDay.setStageMappingId(stage.getName() + "-" + 1);

        // Counts whole calendar days from the expected date to the reference date. The count is
        // negative when the reference date comes before the expected date.
        int days = Days.daysBetween(new LocalDate(eddDate), new LocalDate(referenceDate)).getDays();
        stageDay.setDaysOld(days);
        DateTimeZone zone = DateTimeZone.getDefault();
        LocalDateTime eddTime = new LocalDateTime(eddDate, zone);
        // Reparsed from the formatted yyyy-MM-dd string, so it is midnight of the reference day,
        // while eddTime keeps the time of day from its timestamp.
        LocalDateTime referenceTime = new LocalDateTime(stageDay.getReferenceDate(), zone);

        if (zone.isLocalDateTimeGap(eddTime)) {

            eddTime = eddTime.withHourOfDay(12);
        }
        if (zone.isLocalDateTimeGap(referenceTime)) {

            referenceTime = referenceTime.withHourOfDay(12);
        }

        // For the pregnancy phase the index reaches 39 at the expected date: a reference date
        // three weeks earlier gives 39 + (-3) = 36. Stage ids below 1200 use the raw week
        // difference. From 1200 upward the index is month times 4 plus the normalized week, so
        // month 5, week 2 gives 22.
        if ("preg".equals(phase.getName())) {
            stageDay.setPhaseWeekIndex(39 + Weeks.weeksBetween(eddTime.toLocalDate(), referenceTime.toLocalDate()).getWeeks());

        } else if (stageDay.getStageId() < 1200) {
            //calculate weeksBetween on reference Date between EDD timestamp and stage timestamp
            stageDay.setPhaseWeekIndex(Weeks.weeksBetween(eddTime.toLocalDate(), referenceTime.toLocalDate()).getWeeks());
        } else {
            stageDay.setPhaseWeekIndex((stageDay.getMonth() * 4) + (stageDay.getWeek()));
        }

        return (stageDay);
    }
}

package com.fenvetix.stagemapper;

import static org.junit.Assert.assertEquals;

import com.fenvetix.stagemapper.stageutil.StageMapperUtil;
import com.fenvetix.stagemapper.stageutil.dto.StageDay;
import com.fenvetix.stagemapper.stageutil.resource.StageGenerator;
import com.fenvetix.stagemapper.stageutil.service.impl.StagedayServiceImpl;

import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The stage for a due date or birth date and a day, computed the way AgeUpdateUtil asks for it,
 * from the stage and phase maps on the class path.
 */
public class StageDayTest {

    private DateTimeZone savedZone;

    @Before
    public void fixZone() {
        savedZone = DateTimeZone.getDefault();
        DateTimeZone.setDefault(DateTimeZone.UTC);
    }

    @After
    public void restoreZone() {
        DateTimeZone.setDefault(savedZone);
    }

    @Test
    public void fourteenWeeksBeforeTheDueDateIsPregnancyWeek26() {
        // 95 days before the due date: the week offset is -14, so week 40 - 14 = 26, which began
        // on 2024-02-24; the 27th is its fourth day.
        StageDay day = new StageGenerator().getTodaysStageDay("2024-06-01", "preg", "en_US", "2024-02-27");

        assertEquals("preg26", day.getStageName());
        assertEquals(26, day.getWeek());
        assertEquals("preg", day.getPhaseName());
        assertEquals("preg26-4", day.getStageMappingId());
    }

    @Test
    public void fourMonthsAndTwoWeeksAfterBirthIsABabyStage() {
        StageDay day = new StageGenerator().getTodaysStageDay("2024-01-01", "baby", "en_US", "2024-05-20");

        assertEquals("post4m_2w", day.getStageName());
        assertEquals("baby", day.getPhaseName());
        assertEquals(4, day.getMonth());
        // Baby weeks count from 1; the phase week index is month * 4 + week.
        assertEquals(3, day.getWeek());
        assertEquals(18, day.getPhaseWeekIndex());
        assertEquals("post4m_2w-6", day.getStageMappingId());
    }

    @Test
    public void theBabyStagesEndAtOneYearThenTooOld() {
        // The last baby day is the day before the first birthday, at the index where the baby
        // notifications stop.
        StageDay last = new StageGenerator().getLastBabyStageDay("2024-01-01");
        assertEquals("post11m_3w", last.getStageName());
        assertEquals("2024-12-31", last.getReferenceDate());
        assertEquals(47, last.getPhaseWeekIndex());

        StageDay later = new StagedayServiceImpl().getStageDay(
                StageMapperUtil.getValidDateTime("2020-01-01"), StageMapperUtil.getValidDateTime("2021-06-15"));
        assertEquals("tooold", later.getStageName());
        assertEquals("toddler", later.getPhaseName());
    }
}

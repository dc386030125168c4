/*
 * Drains the stage iterators' Observable streams into StageDay results, blocking until each stream
 * completes. Most pipelines trim the stream to the requested phase and then use scan with
 * advanceDay, so each day's counter, phase week index and name-dash-day mapping id follow from the
 * item before it. Several methods write to the query they receive (phase, offset or today's date),
 * so the caller's object is changed. The two iterators are injected in the constructor through the
 * Dagger component.
 */
package com.fenvetix.stagemapper.stageutil.service.impl;

import com.fenvetix.stagemapper.StageMapperInjector;
import com.fenvetix.stagemapper.stageutil.dto.StageDay;
import com.fenvetix.stagemapper.stageutil.message.StageDayQuery;
import com.fenvetix.stagemapper.stageutil.stage.iterator.DefaultStageIterator;
import com.fenvetix.stagemapper.stageutil.stage.iterator.PregnancyStageIterator;
import com.fenvetix.stagemapper.stageutil.stage.iterator.StageIterator;

import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

import rx.Observable;

public class StagemapperServiceImpl {

    @Inject
    PregnancyStageIterator pregnancyStageIterator;

    @Inject
    DefaultStageIterator defaultStageIterator;

    public StagemapperServiceImpl() {
        StageMapperInjector.getDaggerComponent().inject(this);
    }

    /**
     * Null and empty ids are treated the same, and both send getStageDayByStageMappingId to the
     * fallback.
     */
    private boolean hasNoStageMappingId(final StageDayQuery query) {
        return query.getStageMappingId() == null || "".equals(query.getStageMappingId());
    }

    /**
     * Ids of 1200 and above count as baby stages, the same threshold StagedayServiceImpl uses. A
     * null id throws when unboxed.
     */
    private Boolean isBabyStageId(Long stageId) {
        return stageId >= 1200;
    }

    /**
     * The comparison ignores case, so "TooOld" also marks the boundary. A null stage name throws.
     */
    private static Boolean isNotTooOld(StageDay sd) {
        return !(sd.getStageName()).equalsIgnoreCase("tooold");
    }

    private static Boolean isNotTooOldForSkip(StageDay sd) {
        return !(sd.getStageName()).equalsIgnoreCase("tooold");
    }

    /* Emits the stages up to the first "tooold" stage, followed by that stage */
    private static Observable<StageDay> appendTooOldBoundary(Observable<StageDay> s) {
        return s.takeWhile(sd -> isNotTooOld(sd)).concatWith(s.skipWhile(sd -> isNotTooOldForSkip(sd)).first());
    }

    /**
     * Phase names are compared ignoring case. A null query phase makes every day count as outside,
     * so the pipelines that filter on phase emit nothing.
     */
    private static Boolean isOutsidePhase(StageDayQuery query, StageDay s) {
        return !(s.getPhaseName()).equalsIgnoreCase(query.getPhase());
    }

    private static Boolean isInPhase(StageDayQuery query, StageDay s) {
        return (s.getPhaseName()).equalsIgnoreCase(query.getPhase());
    }

    /* Adjust the week number for Baby as it should be starting from 1 */
    private void adjustBabyWeek(StageDay sd) {

        // Changes the emitted StageDay in place before scan sees it.
        if(isBabyStageId(sd.getStageId())) {
            sd.setWeek(sd.getWeek() + 1);
        }
    }

    /**
     * scan passes the previous result as last, and the first item of a stream is emitted without
     * passing through this method, so it keeps the iterator's day and id. A repeated stage id adds
     * 1 to the day and keeps the week index. A new stage id resets the day to 1 and adds 1 to the
     * index. For example, day 3 with index 10 followed by a new stage gives day 1, index 11 and
     * mapping id name-1.
     */
    private StageDay advanceDay(StageDay last, StageDay sd) {

        if (sd.getStageId().equals(last.getStageId())) {
            sd.setDay(last.getDay() + 1);
            sd.setPhaseWeekIndex(last.getPhaseWeekIndex());

        } else {
            sd.setDay(1);
            sd.setPhaseWeekIndex(last.getPhaseWeekIndex() + 1);
        }
        sd.setStageMappingId(sd.getStageName() + "-" + sd.getDay());
        return sd;
    }


    /**
     * Decides by the system clock, not by the query's today date. A birth date still in the future
     * gives the first pregnancy day; otherwise the last baby day is returned. The query's phase is
     * overwritten either way.
     */
    private StageDay getStageDayFallback(StageDayQuery query) {
        if (new DateTime().isBefore(query.getBirthDate())) {
            query.setPhase("preg");
            return getFirstPregStageDay(query);
        } else {
            query.setPhase("baby");
            return getLastBabyStageDay(query);
        }
    }

    private StageIterator selectStageIterator(String phase) {
        if ("preg".equals(phase)) {
            return pregnancyStageIterator;
        } else {
            return defaultStageIterator;
        }
    }


    /**
     * Always uses the pregnancy iterator, but the phase filter still reads query.getPhase().
     * skip(7) drops the first seven days of the phase so the eighth is returned. With fewer than
     * eight days, get(0) throws on the empty list.
     */
    public StageDay getFirstPregStageDay(StageDayQuery query) {
        return pregnancyStageIterator.getStages(query)
                .publish(s -> appendTooOldBoundary(s))
                .skipWhile(sd -> isOutsidePhase(query, sd))
                .takeWhile(sd -> isInPhase(query, sd))
                .scan((last, sd) -> advanceDay(last, sd))
                .skip(7)
                .take(1)
                .toList()
                .toBlocking()
                .first()
                .get(0);
    }

    /**
     * Sets today's date to the birth date plus one calendar year and returns the last day the
     * offset stream emits. An empty stream makes get(size - 1) throw.
     */
    public StageDay getLastBabyStageDay(StageDayQuery query) {

        query.setTodaysDate(new DateTime(query.getBirthDate()).plusYears(1).getMillis()); // +1 year
        List<StageDay> list = defaultStageIterator.getStagesByOffset(query)
                .doOnNext(sd -> adjustBabyWeek(sd))
                .scan((last, sd) -> advanceDay(last, sd))
                .toList()
                .toBlocking()
                .first();
        return list.get(list.size() - 1);
    }

    /**
     * Trims the stream the same way as getStageDays and keeps only the final day of the phase with
     * takeLast(1). The iterator is chosen by the query's phase.
     */
    public StageDay getLastPregStageDay(StageDayQuery query) {
        return selectStageIterator(query.getPhase()).getStages(query).
                publish(s -> appendTooOldBoundary(s))
                .skipWhile(sd -> isOutsidePhase(query, sd))
                .takeWhile(sd -> isInPhase(query, sd))
                .scan((last, sd) -> advanceDay(last, sd))
                .takeLast(1)
                .toList()
                .toBlocking()
                .first()
                .get(0);

    }

    /**
     * Overwrites the caller's offset with 1 and returns the first emitted day. That day does not
     * pass through advanceDay, so its day and id come from the iterator after the baby-week
     * adjustment.
     */
    public StageDay getNextWeeksFirstStageDay(StageDayQuery query) {
        query.setOffset(1);
        return selectStageIterator(query.getPhase()).getStagesByOffset(query)
                .doOnNext(sd -> adjustBabyWeek(sd))
                .scan((last, sd) -> advanceDay(last, sd))
                .toList()
                .toBlocking()
                .first()
                .get(0);
    }

    /**
     * Null or empty ids go straight to the fallback. Otherwise the week stream for the name is
     * renumbered by advanceDay and filtered on the full name-dash-day id, and the fallback is used
     * when no day matches.
     */
    public StageDay getStageDayByStageMappingId(StageDayQuery query) {
        if (hasNoStageMappingId(query)) {
            return getStageDayFallback(query);
        }
        List<StageDay> list = defaultStageIterator.getWeekStageDayByStageName(query)
                .doOnNext(sd -> adjustBabyWeek(sd))
                .scan((last, sd) -> advanceDay(last, sd))
                .filter(sd -> matchesStageMappingId(query, sd))
                .toList()
                .toBlocking()
                .first();

        return list.size() > 0 ? list.get(0) : getStageDayFallback(query);
    }


    private static Boolean matchesStageMappingId(StageDayQuery query, StageDay sd) {
        return sd.getStageMappingId().equals(query.getStageMappingId());
    }


    public List<StageDay> getStageDays(StageDayQuery query) {
        return selectStageIterator(query.getPhase()).getStages(query)
                .publish(s -> appendTooOldBoundary(s))
                .skipWhile(sd -> isOutsidePhase(query, sd))
                .takeWhile(sd -> isInPhase(query, sd))
                .doOnNext(sd -> adjustBabyWeek(sd))
                .scan((last, sd) -> advanceDay(last, sd))
                .toList()
                .toBlocking()
                .first();
    }

    /**
     * Besides the baby-week shift, the pre-step rebuilds the mapping id for days numbered 1. This
     * matters for the first item, which scan emits without calling advanceDay.
     */
    public List<StageDay> getStageDaysByWeekOffset(StageDayQuery query) {

        return selectStageIterator(query.getPhase()).getStagesByOffset(query)
                .doOnNext(sd -> adjustWeekAndMappingId(sd))
                .scan((last, sd) -> advanceDay(last, sd))
                .toList()
                .toBlocking()
                .first();
    }

    private void adjustWeekAndMappingId(StageDay sd) {
        if(isBabyStageId(sd.getStageId())) {
            sd.setWeek(sd.getWeek() + 1);
        }
        if (sd.getDay() == 1) {
            sd.setStageMappingId(sd.getStageName() + "-" + sd.getDay());
        }
    }

    public List<StageDay> getStageWeekByStageName(StageDayQuery query) {
        return defaultStageIterator.getWeekStageDayByStageName(query)
                .doOnNext(sd -> adjustWeekAndMappingIdByName(sd))
                .scan((last, sd) -> advanceDay(last, sd))
                .toList()
                .toBlocking()
                .first();
    }

    private void adjustWeekAndMappingIdByName(StageDay sd) {
        if(isBabyStageId(sd.getStageId())) {
            sd.setWeek(sd.getWeek() + 1);
        }
        if (sd.getDay() == 1) {
            sd.setStageMappingId(sd.getStageName() + "-" + sd.getDay());
        }
    }


    /**
     * Reference dates are compared with today's date printed as yyyy-MM-dd in the default zone. A
     * later match replaces an earlier one. With no match the first day is returned, and an empty
     * list makes get(0) throw.
     */
    public StageDay getTodaysStageDay(StageDayQuery query) {

        List<StageDay> stageWeekDays = getStageDaysByWeekOffset(query);
        StageDay todayStageDay = null;

        for (StageDay sd : stageWeekDays) {
            if ((sd.getReferenceDate()).equals(new DateTime(query.getTodaysDate()).toString("yyyy-MM-dd"))) {
                todayStageDay = sd;
            }
        }

        return (todayStageDay == null) ? stageWeekDays.get(0) : todayStageDay;
    }
}

package com.fenvetix.stagemapper.stageutil.stage.iterator;

import com.fenvetix.stagemapper.stagemap.StageMapEntry;
import com.fenvetix.stagemapper.stagemap.StageMapper;
import com.fenvetix.stagemapper.stagemap.StageMapperResource;
import com.fenvetix.stagemapper.stageutil.dto.StageDay;
import com.fenvetix.stagemapper.stageutil.message.StageDayQuery;
import com.fenvetix.stagemapper.stageutil.stage.LocaleMapper;

import java8.util.stream.RefStreams;

import org.joda.time.DateTime;

import rx.Observable;

/**
 * Serves stage days from the base stage map. Every day is built by the injected stagedayService.
 */
public class DefaultStageIterator extends StageIterator {

    @Override
    public Observable<StageDay> getStagesByOffset(final StageDayQuery query) {

        StageMapper stageMapper = new StageMapper(StageMapperResource.BASE_STAGE_MAP.path);

        // get the current stage
        StageMapEntry initialStage = stageMapper.getStage(query.getBirthDate(), query.getTodaysDate());

        // Null is tested first so getId is never called on a missing stage. Stages past 2130 also
        // fall back to post11m_3w.
        if (initialStage == null || initialStage.getId() > 2130) {
            initialStage = stageMapper.getStageByName("post11m_3w");
        }

        // With a zero offset, the starting stage is also the final stage.
        long finalStageId = initialStage.getId();

        int diff = query.getOffset();
        if (diff < 0) {
            // Each unit of a negative offset steps back one stage, so -3 moves three stages
            // earlier.
            for (int i = diff; i < 0; i++) {
                StageMapEntry previousStage = stageMapper.getPreviousStage(initialStage);
                initialStage = previousStage;
            }

            finalStageId = initialStage.getId();

        } else if (diff > 0) {
            for (int i = 0; i < diff; i++) {
                StageMapEntry nextStage = stageMapper.getNextStage(initialStage);
                initialStage = nextStage;
            }

            finalStageId = initialStage.getId();
        }


        // Copied into a final local so the takeWhile lambda can capture it. The date stream is
        // unbounded; only takeWhile ends it, at the first day outside the target stage.
        final long id = finalStageId;

        // iterate day by day from the start of the stage, wrap it in an observable
        //  and convert those dates to the stage info
        return Observable.from(RefStreams.iterate(new DateTime(initialStage.getStageStartDate(query.getBirthDate())), darr -> darr.plusDays(1))::iterator)
                .map((DateTime date) -> {
                    return stagedayService.getStageDay(query.getBirthDate(), date.getMillis());

                }).takeWhile(stageDay -> stageDay.getStageId().equals(id)); // <- we stop the stream once a day falls in another stage.
    }


    /**
     * Emits 3600 days starting 274 days (39 weeks plus one) before the birth date, which covers
     * offsets -274 through +3325 days from birth.
     */
    @Override
    public Observable<StageDay> getStages (final StageDayQuery query) {

        // iterate day by day from 39 weeks and a day before birth, for a fixed number of days,
        //  wrap it in an observable and convert those dates to the stage info
        return Observable.from((Iterable<DateTime>) RefStreams.iterate(new DateTime(query.getBirthDate()).minusWeeks(weeksBeforeBirth).minusDays(1), darr -> darr.plusDays(1)).limit(maxStageCount)::iterator)
            .map((DateTime date) -> {
                return stagedayService.getStageDay(query.getBirthDate(), date.getMillis());

        });
    }

    @Override
    public Observable<StageDay> getStageDayByStageName (final StageDayQuery query) {
        StageMapper stageMapper = new StageMapper(StageMapperResource.BASE_STAGE_MAP.path);

        // The lookup result is used without a check, so the mapping id must name an existing
        // stage.
        final StageMapEntry stageEntry = stageMapper.getStageByName(query.getStageMappingId());
        final DateTime beginningOfStage = new DateTime(stageEntry.getStageStartDate(query.getBirthDate()));


        return Observable.from(RefStreams.iterate(beginningOfStage, d -> d.plusDays(1))::iterator)
            .map((darr) -> {
                return stagedayService.getStageDay(query.getBirthDate(), darr.getMillis());
            })
            .takeWhile((sd) -> sd.getStageId().equals(stageEntry.getId()));
    }

    /**
     * Returns the days of one named stage. preg40 and preg41 are built from post0w-1 and post1w-1,
     * seven relabelled days each.
     */
    public Observable<StageDay> getWeekStageDayByStageName (final StageDayQuery query) {

        StageMapper stageMapper = new StageMapper(StageMapperResource.BASE_STAGE_MAP.path);
        StageMapEntry stageEntry = stageMapper.getStageByName(query.getStageMappingId());

        // Uses contains, not equals. The preg40 and preg41 tests must stay ahead of the general
        // preg test below, or those ids would go through overdueStages instead.
        if (query.getStageMappingId().contains("preg40")) {

            // preg40 is served from the post0w-1 stage, relabelled as pregnancy days
            stageEntry = stageMapper.getStageByName("post0w-1");

            return Observable.from(RefStreams.iterate(new DateTime(stageEntry.getStageStartDate(query.getBirthDate())), d -> d.plusDays(1))::iterator)
                    .map((d) -> {

                            StageDay pregnancyStageDay = pregnancyStageDay(query.getLocaleMapper(), query.getBirthDate(), d.getMillis());
                            return pregnancyStageDay;
                    })
                    .limit(7);

        } else if (query.getStageMappingId().contains("preg41")) {
            // preg41 is served from the post1w-1 stage, relabelled as pregnancy days
            stageEntry = stageMapper.getStageByName("post1w-1");

            return Observable.from(RefStreams.iterate(new DateTime(stageEntry.getStageStartDate(query.getBirthDate())), d -> d.plusDays(1))::iterator)
                    .map((d) -> {
                            StageDay pregnancyStageDay = pregnancyStageDay(query.getLocaleMapper(), query.getBirthDate(), d.getMillis());
                            return pregnancyStageDay;
                    })
                    .limit(7);
        }

        final DateTime beginningOfStage = new DateTime(stageEntry.getStageStartDate(query.getBirthDate()));
        // limit(7) comes after flatMap, so overdue days count toward the seven. If the due date is
        // the third day, two normal days come first, then five overdue days.
        if (query.getStageMappingId().contains("preg") || query.getStageMappingId().contains("precon")) {
            // pregnancy and preconception stages: one week of days, the due date expanding into the overdue days
            return Observable.from(RefStreams.iterate(beginningOfStage, d -> d.plusDays(1))::iterator)
                .flatMap(d -> overdueStages(query, d.getMillis()))
                .limit(7);
        }

        // other stages: every day that still belongs to this stage
        final long id = stageEntry.getId();
        return Observable.from(RefStreams.iterate(beginningOfStage, d -> d.plusDays(1))::iterator)
                .map(localDateTime -> {
                    return stagedayService.getStageDay(query.getBirthDate(), localDateTime.getMillis());
                })
                .takeWhile(stageDay -> stageDay.getStageId().equals(id)); // <- we stop the stream once a day falls in another stage.
    }

    private Observable<StageDay> overdueStages(final StageDayQuery query, final Long ti) {

        // Compared by exact milliseconds, so only a date landing precisely on the birth timestamp
        // expands.
        if (ti.equals(query.getBirthDate())) {
            // the due date itself expands into the overdue days
            return Observable.from(RefStreams.iterate(new DateTime(query.getBirthDate()), (x) -> x.plusDays(1)).limit(query.getLocaleMapper().getNumOfOverdueStageDay())::iterator)
                    .map(d -> ((pregnancyStageDayAt(query, d))));
        } else {
            // any other day is a single stage day
            return Observable.just(localizedStageDay(query.getLocaleMapper(), query.getBirthDate(), ti));
        }
    }

    /**
     * Relabels a day as a pregnancy day with daysOld 0. Stage 1000 becomes preg40 (id 140, phase
     * week index 39); anything else becomes preg41 (id 141, index 40).
     */
    private StageDay pregnancyStageDay(final LocaleMapper localeMapper, final Long birthTimestamp, final Long imaginedTimestampS){
        StageDay pregnancyStageDay = stagedayService.getStageDay(birthTimestamp,  imaginedTimestampS);

        // rebrand
        pregnancyStageDay.setPhaseName("preg");
        pregnancyStageDay.setDaysOld(0);

        // fill out the preg week correctly.
        if (pregnancyStageDay.getStageId().equals(1000L)) {

            // this is a pregnancy, we should adjust the stage name in this case
            if(("post0w-1").equals(pregnancyStageDay.getStageMappingId()))
                pregnancyStageDay.setStageMappingId("preg40-1");
                // Only the mapping id rename depends on the if above; these four setters run for
                // every stage 1000 day.
                pregnancyStageDay.setStageId(140L);
                // The week goes through the locale mapper, so French reports 41 here.
                pregnancyStageDay.setWeek(localeMapper.getWeek(40));
                pregnancyStageDay.setStageName("preg40");
                pregnancyStageDay.setAdStageName("preg40");
                pregnancyStageDay.setPhaseWeekIndex(39);
        } else {

            // In this branch too, only the rename is conditional; the setters below run for every
            // other day.
            if(("post1w-1").equals(pregnancyStageDay.getStageMappingId()))
                pregnancyStageDay.setStageMappingId("preg41-1");
                // this is a pregnancy, we should adjust the stage name in this case
                pregnancyStageDay.setStageId(141L);
                pregnancyStageDay.setWeek(localeMapper.getWeek(41));
                pregnancyStageDay.setStageName("preg41");
                pregnancyStageDay.setAdStageName("preg41");
                pregnancyStageDay.setPhaseWeekIndex(40);
        }

        return pregnancyStageDay;
    }

    // stage day with its week mapped through the locale
    private StageDay localizedStageDay(final LocaleMapper localeMapper, final Long birthTimestamp, final Long timestamp) {
        StageDay localizedStageDay = stagedayService.getStageDay(birthTimestamp, timestamp);
        localizedStageDay.setWeek(localeMapper.getWeek(localizedStageDay.getWeek()));
        return localizedStageDay;
    }

    private StageDay pregnancyStageDayAt(final StageDayQuery query, final DateTime d){
        StageDay pregnancyStageDay = pregnancyStageDay(query.getLocaleMapper(), query.getBirthDate(), d.getMillis());
        return pregnancyStageDay;
    }


}

package com.fenvetix.stagemapper.stageutil.stage.iterator;

import com.fenvetix.stagemapper.stagemap.StageMapEntry;
import com.fenvetix.stagemapper.stagemap.StageMapper;
import com.fenvetix.stagemapper.stagemap.StageMapperResource;
import com.fenvetix.stagemapper.stageutil.dto.StageDay;
import com.fenvetix.stagemapper.stageutil.message.StageDayQuery;
import com.fenvetix.stagemapper.stageutil.stage.ArabicLocaleMapper;
import com.fenvetix.stagemapper.stageutil.stage.LocaleMapper;

import java8.util.stream.RefStreams;

import org.joda.time.DateTime;

import rx.Observable;

/**
 * Serves pregnancy stages. Days from the due date on are relabelled as preg40 or preg41 rather
 * than reported as postnatal stages.
 */
public class PregnancyStageIterator extends StageIterator {

    /**
     * Same 3600-day window as the default iterator. A day matching the birth timestamp expands
     * into the locale's overdue days, so up to 3599 plus that count can be emitted.
     */
    @Override
    public Observable<StageDay> getStages(final StageDayQuery query) {

        // iterate day by day from 39 weeks and a day before birth, for a fixed number of days,
        //  wrap it in an observable and convert those dates to the stage info
        return Observable.from((Iterable<DateTime>) RefStreams.iterate(new DateTime(query.getBirthDate()).minusWeeks(weeksBeforeBirth).minusDays(1), darr -> darr.plusDays(1)).limit(maxStageCount)::iterator)
                .flatMap(date -> pregnancyStages(query, date.getMillis()));
    }

    @Override
    public Observable<StageDay> getStageDayByStageName (final StageDayQuery query) {
        StageMapper stageMapper = new StageMapper(StageMapperResource.BASE_STAGE_MAP.path);

        final StageMapEntry stageEntry = stageMapper.getStageByName(query.getStageMappingId());

        // unknown stage name: return 14 pregnancy-labelled days from the start of post0w-1
        if (stageEntry == null) {
            // Each of these 14 days is relabelled by pregnancyStageDay, whichever stage it falls
            // in.
            final StageMapEntry sme = stageMapper.getStageByName("post0w-1");

            return Observable.from(RefStreams.iterate(new DateTime(sme.getStageStartDate(query.getBirthDate())), (x) -> x.plusDays(1))::iterator)
                    .map(d -> stageNameDay(query, d)).limit(14);
        }

        // one week of days from the beginning of the stage
        final DateTime stageStart = new DateTime(stageEntry.getStageStartDate(query.getBirthDate()));

        // limit(7) comes before flatMap here, so an overdue expansion adds to the seven days. With
        // the base mapper, a week containing the due date yields 6 + 14 = 20 days.
        return Observable.from(RefStreams.iterate(stageStart, (x) -> x.plusDays(1)).limit(7)::iterator)
                .flatMap(d -> pregnancyStages(query, d.getMillis()));
    }

    @Override
    public Observable<StageDay> getStagesByOffset(final StageDayQuery query) {
        StageMapper mapper = new StageMapper(StageMapperResource.BASE_STAGE_MAP.path);
        // A null stage here throws on getId before the preg02 fallback below is reached.
        StageMapEntry currentStage = mapper.getStage(query.getBirthDate(), query.getTodaysDate());

        int diff = query.getOffset();

        // stage 1000 outside the Arabic locale
        if(currentStage.getId().equals(1000L) && !(query.getLocaleMapper() instanceof ArabicLocaleMapper)) {
            // Any positive offset moves exactly one week ahead, whatever its size. A zero offset
            // keeps stage 1000.
            if (diff > 0) {
                // moving forward: take the stage one week after today
                DateTime newDate = new DateTime(query.getTodaysDate()).plusWeeks(1);
                currentStage = mapper.getStage(query.getBirthDate(), newDate.getMillis());

            } else if (diff < 0) {

                // moving back: step through the previous stages
                for (int i = diff; i < 0; i++) {
                    StageMapEntry previousStage = mapper.getPreviousStage(currentStage);
                    currentStage = previousStage;
                }
            }
        // stage 1001: a negative offset steps back from post0w
        } else if (currentStage.getId().equals(1001L) && !(query.getLocaleMapper() instanceof ArabicLocaleMapper)) {
            // post0w counts as the first step back, so -3 means post0w followed by two previous
            // stages.
            if (diff == -1) {
                currentStage = mapper.getStageByName("post0w");
            } else if (diff < -1) {
                currentStage = mapper.getStageByName("post0w");
                for (int i = diff + 1; i < 0; i++) {
                    StageMapEntry previousStage = mapper.getPreviousStage(currentStage);
                    currentStage = previousStage;
                }
            }

        // beyond stage 1001: clamp to post1w, a negative offset steps back from post0w
        } else if (currentStage.getId() > 1001L && !(query.getLocaleMapper() instanceof ArabicLocaleMapper)) {
            // With a zero or positive offset, the result stays at post1w.
            currentStage = mapper.getStageByName("post1w");
            if (diff == -1) {
                currentStage = mapper.getStageByName("post0w");
            } else if (diff < -1) {
                currentStage = mapper.getStageByName("post0w");
                for (int i = diff + 1; i < 0; i++) {
                    StageMapEntry previousStage = mapper.getPreviousStage(currentStage);
                    currentStage = previousStage;
                }

            }
        // Arabic locale: clamp to post0w, a negative offset steps back from there
        } else if (currentStage.getId() >= 1000L && query.getLocaleMapper() instanceof ArabicLocaleMapper) {
            // post0w is not counted as a step here: -1 already lands on the stage before post0w.
            currentStage = mapper.getStageByName("post0w");
            if (diff < 0) {
                currentStage = mapper.getStageByName("post0w");
                for (int i = diff; i < 0; i++) {
                    StageMapEntry previousStage = mapper.getPreviousStage(currentStage);
                    currentStage = previousStage;
                }
            }
        // any other pregnancy stage offseting
        } else {
            if (diff < 0) {
                for (int i = diff; i < 0; i++) {
                    StageMapEntry previousStage = mapper.getPreviousStage(currentStage);
                    currentStage = previousStage;
                }
            } else if (diff > 0) {
                for (int i = 0; i < diff; i++) {
                    StageMapEntry nextSme = mapper.getNextStage(currentStage);
                    currentStage = nextSme;

                }
            }
        }


        // never go before preg02
        if (currentStage == null || currentStage.getId() < 102) {
            // This runs after every branch, so offsets that step back too far all collapse to
            // preg02.
            currentStage = mapper.getStageByName("preg02");
        }

        // stage 1000: one week of pregnancy-labelled days from the start of post0w
        if (currentStage.getId().equals(1000L)) {
            // Stage 1000 is served from post0w days, relabelled by postZeroDay.
            StageMapEntry calc = mapper.getStageByName("post0w");
            DateTime start = new DateTime(calc.getStageStartDate(query.getBirthDate()));

            return Observable.from(RefStreams.iterate(start, x -> x.plusDays(1))::iterator)
                    .map(x -> postZeroDay(query, x)).limit(7);


            // later stages: one week of pregnancy-labelled days from a week after the start of post0w
        } else if (currentStage.getId() >= 1001) {
            // Every stage id from 1001 up maps to the same week, starting seven days after
            // post0w's start.
            StageMapEntry calc = mapper.getStageByName("post0w");
            DateTime start = (new DateTime(calc.getStageStartDate(query.getBirthDate()))).plusWeeks(1);

            return Observable.from(RefStreams.iterate(start, x -> x.plusDays(1))::iterator)
                .map(x -> postOneWeekDay(query, x)).limit(7);



        // earlier pregnancy stages: one week of days, the due date expanding into the overdue days
        } else {

            // limit(7) comes after flatMap, so overdue days count toward the seven.
            DateTime beginning = new DateTime(currentStage.getStageStartDate(query.getBirthDate()));

            return Observable.from(RefStreams.iterate(beginning, (x) -> x.plusDays(1))::iterator)
                    .flatMap(k -> pregnancyStages(query, k.getMillis()))
                    .limit(7);
        }
    }


    private Observable<StageDay> pregnancyStages(final StageDayQuery query, final Long ti) {

        // Exact millisecond comparison with the birth timestamp.
        if (ti.equals(query.getBirthDate()))
            // the due date itself expands into the overdue days
            return Observable.from(RefStreams.iterate(new DateTime(query.getBirthDate()), (x) -> x.plusDays(1)).limit(query.getLocaleMapper().getNumOfOverdueStageDay())::iterator)
                    .map(d -> overdueDay(query, d));
        else
            // any other day is a single stage day
            return Observable.just(localizedStageDay(query.getLocaleMapper(), query.getBirthDate(), ti));
    }

    private StageDay overdueDay(final StageDayQuery query, final DateTime d){
        StageDay pregnancyStageDay = pregnancyStageDay(query.getLocaleMapper(), query.getBirthDate(), d.getMillis());

        return pregnancyStageDay;
    }

    private StageDay postZeroDay(final StageDayQuery query, final DateTime d) {
        StageDay pregnancyStageDay = pregnancyStageDay(query.getLocaleMapper(), query.getBirthDate(), d.getMillis());

        return pregnancyStageDay;
    }

    private StageDay postOneWeekDay(final StageDayQuery query, final DateTime d){
        StageDay pregnancyStageDay = pregnancyStageDay(query.getLocaleMapper(), query.getBirthDate(), d.getMillis());
        return pregnancyStageDay;
    }

    private StageDay stageNameDay(final StageDayQuery query, final DateTime dt){
        StageDay pregnancyStageDay = pregnancyStageDay(query.getLocaleMapper(), query.getBirthDate(), dt.getMillis());

        return pregnancyStageDay;
    }

    /**
     * Same relabel as in DefaultStageIterator; the four setters after each if run for every day in
     * that branch.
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
            pregnancyStageDay.setStageId(140L);
            pregnancyStageDay.setWeek(localeMapper.getWeek(40));
            pregnancyStageDay.setStageName("preg40");
            pregnancyStageDay.setAdStageName("preg40");
            pregnancyStageDay.setPhaseWeekIndex(39);
        } else {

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

}

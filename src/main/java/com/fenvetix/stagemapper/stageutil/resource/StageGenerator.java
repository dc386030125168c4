/*
 * Turns string dates and locale codes into StageDayQuery objects, passes them to the injected
 * StagemapperServiceImpl and returns its StageDay results. Most methods parse dates the same way
 * as StageMapperUtil.getValidDateTime. getFirstPregStageDay and getStageDays parse with the ISO
 * year-month-day format instead. The constructor fills the injected fields through the Dagger
 * component, so they are set before any method runs. Locale "ar" selects the Arabic mapper; any
 * other value selects the default one.
 */
package com.fenvetix.stagemapper.stageutil.resource;

import com.fenvetix.stagemapper.StageMapperInjector;
import com.fenvetix.stagemapper.stagemap.StageMapEntry;
import com.fenvetix.stagemapper.stagemap.StageMapper;
import com.fenvetix.stagemapper.stagemap.StageMapperConfig;
import com.fenvetix.stagemapper.stagemap.StageMapperResource;
import com.fenvetix.stagemapper.stageutil.StageMapperUtil;
import com.fenvetix.stagemapper.stageutil.dto.StageDay;
import com.fenvetix.stagemapper.stageutil.message.StageDayQuery;
import com.fenvetix.stagemapper.stageutil.service.impl.StagemapperServiceImpl;
import com.fenvetix.stagemapper.stageutil.stage.ArabicLocaleMapper;
import com.fenvetix.stagemapper.stageutil.stage.LocaleMapper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;
import org.joda.time.format.ISODateTimeFormat;

public class StageGenerator {

    /**
     * Set through the Dagger component in the constructor and returned only for locale "ar".
     */
    @Inject
    ArabicLocaleMapper arabicLocaleMapper;

    @Inject
    LocaleMapper localeMapper;

    @Inject
    StagemapperServiceImpl stageMapperService;

    /**
     * Injection happens inside the constructor, so StageMapperInjector's component must be ready
     * before the first StageGenerator is created.
     */
    public StageGenerator() {
        StageMapperInjector.getDaggerComponent().inject(this);
    }

    /**
     * The comparison is exact, so "AR", "ar-SA" and null all get the default mapper.
     */
    private LocaleMapper selectLocaleMapper(String locale) {
        if ("ar".equals(locale)) {
            return arabicLocaleMapper;
        } else {
            return localeMapper;
        }
    }

    /**
     * Builds a new phase StageMapper on every call and asks it for the entry that covers today
     * relative to the birth date. The birth date comes first, matching the (eddDate,
     * referenceDate) order that StagedayServiceImpl uses.
     */
    public String getBabyPhase(String todaysDateString, String birthDateString) {
        StageMapper stageMapper = new StageMapper(StageMapperResource.PHASE_STAGE_MAP.path);
        StageMapEntry entry = stageMapper.getStage(StageMapperUtil.getValidDateTime(birthDateString), StageMapperUtil.getValidDateTime(todaysDateString));
        return entry.getName();
    }

    /**
     * The birth date is parsed as a plain yyyy-MM-dd date at midnight, with no daylight-gap
     * adjustment. A string with a time part makes parseMillis throw, because the whole text must
     * be consumed.
     */
    public StageDay getFirstPregStageDay(String birthDateString, String localeString) {
        StageDayQuery stageQuery = new StageDayQuery();
        stageQuery.setLocaleMapper(selectLocaleMapper(localeString));
        stageQuery.setBirthDate(ISODateTimeFormat.yearMonthDay().parseMillis(birthDateString));
        stageQuery.setPhase("preg");
        return stageMapperService.getFirstPregStageDay(stageQuery);
    }

    /**
     * Takes no locale and always uses the default mapper with offset 0. The service then sets
     * today's date to one year after the birth date.
     */
    public StageDay getLastBabyStageDay(String birthDateString) {
        DateTimeZone zone = DateTimeZone.getDefault();
        LocalDateTime localDateTime = new LocalDateTime(birthDateString, zone);

        LocalDateTime resultTime;
        // A local time that does not exist in the zone, such as 02:30 on a spring-forward night,
        // would make toDateTime throw. Moving it to 12:00 keeps the same calendar date.
        if (zone.isLocalDateTimeGap(localDateTime)) {
            resultTime = localDateTime.withHourOfDay(12);
        } else {
            resultTime = localDateTime;
        }

        final StageDayQuery stageQuery = new StageDayQuery();
        stageQuery.setBirthDate(resultTime.toDateTime(zone).getMillis());
        stageQuery.setPhase("baby");
        stageQuery.setLocaleMapper(localeMapper);
        stageQuery.setOffset(0);

        return stageMapperService.getLastBabyStageDay(stageQuery);
    }

    /**
     * The phase is fixed to "preg", so the service uses the pregnancy iterator and returns the
     * last day of that phase.
     */
    public StageDay getLastPregStageDay(String birthDateString, String localeString) {
        DateTimeZone zone = DateTimeZone.getDefault();
        LocalDateTime localDateTime = new LocalDateTime(birthDateString, zone);

        LocalDateTime resultTime;
        if (zone.isLocalDateTimeGap(localDateTime)) {
            resultTime = localDateTime.withHourOfDay(12);
        } else {
            resultTime = localDateTime;
        }

        final StageDayQuery stageQuery = new StageDayQuery();
        stageQuery.setLocaleMapper(selectLocaleMapper(localeString));
        stageQuery.setBirthDate(resultTime.toDateTime(zone).getMillis());
        stageQuery.setPhase("preg");

        return stageMapperService.getLastPregStageDay(stageQuery);
    }

    /**
     * Each date gets its own gap adjustment. The phase is passed through unchanged, and the
     * service forces offset 1 whatever this query holds.
     */
    public StageDay getNextWeeksFirstStageDay(String birthDateString, String phase, String localeString, String todaysDateString) {

        DateTimeZone zone = DateTimeZone.getDefault();
        LocalDateTime localDateTime = new LocalDateTime(birthDateString, zone);
        LocalDateTime localDateTime1 = new LocalDateTime(todaysDateString, zone);

        LocalDateTime resultTime, resultTime1;
        if (zone.isLocalDateTimeGap(localDateTime)) {
            resultTime = localDateTime.withHourOfDay(12);
        } else {
            resultTime = localDateTime;
        }
        if (zone.isLocalDateTimeGap(localDateTime1)) {
            resultTime1 = localDateTime1.withHourOfDay(12);
        } else {
            resultTime1 = localDateTime1;
        }

        final StageDayQuery stageQuery = new StageDayQuery();
        stageQuery.setLocaleMapper(selectLocaleMapper(localeString));
        stageQuery.setBirthDate(resultTime.toDateTime(zone).getMillis());
        stageQuery.setPhase(phase);
        stageQuery.setTodaysDate(resultTime1.toDateTime(zone).getMillis());

        return stageMapperService.getNextWeeksFirstStageDay(stageQuery);
    }

    /**
     * Returns a new constant StageDay for the pre-conception phase without calling the service.
     * The mapping id follows the name-dash-day form the service builds, and fields such as stage
     * id and reference date stay unset.
     */
    public StageDay getPreconStageDay() {
        final StageDay stageDay = new StageDay();
        stageDay.setStageName("precon00");
        stageDay.setAdStageName("precon00");
        stageDay.setStageMappingId("precon00-1");
        stageDay.setWeek(0);
        stageDay.setMonth(0);
        stageDay.setYear(0);
        stageDay.setPhaseWeekIndex(0);
        stageDay.setPhaseName("precon");
        return stageDay;
    }

    /**
     * An id without a dash, including the empty string, returns null here. A null id reaches the
     * service, which falls back to the first pregnancy day or the last baby day. birthDate is
     * already in epoch milliseconds.
     */
    public StageDay getStageDayByStageMappingId(long birthDate, String localeString, String stageMappingId) {

        if (stageMappingId != null && !stageMappingId.contains("-")) {
            return null;
        }
        StageDayQuery stageQuery = new StageDayQuery();

        stageQuery.setStageMappingId(stageMappingId);
        stageQuery.setBirthDate(birthDate);
        stageQuery.setLocaleMapper(selectLocaleMapper(localeString));

        return stageMapperService.getStageDayByStageMappingId(stageQuery);
    }

    /**
     * Returns every day of the requested phase, with the birth date parsed at midnight as
     * yyyy-MM-dd, the same way as getFirstPregStageDay.
     */
    public List<StageDay> getStageDays(String birthDateString, String phase, String localeString) {

        final StageDayQuery stageQuery = new StageDayQuery();
        stageQuery.setLocaleMapper(selectLocaleMapper(localeString));
        stageQuery.setBirthDate(ISODateTimeFormat.yearMonthDay().parseMillis(birthDateString));
        stageQuery.setPhase(phase);

        return stageMapperService.getStageDays(stageQuery);
    }

    /**
     * The stage name goes into the query's stageMappingId slot. The service sends this query to
     * the default iterator whatever the phase, and no phase is set here.
     */
    public List<StageDay> getStageWeekByStageName(String birthDateString, String localeString, String stageName) {
        DateTimeZone zone = DateTimeZone.getDefault();
        LocalDateTime localDateTime = new LocalDateTime(birthDateString, zone);

        LocalDateTime resultTime;
        if (zone.isLocalDateTimeGap(localDateTime)) {
            resultTime = localDateTime.withHourOfDay(12);
        } else {
            resultTime = localDateTime;
        }

        final StageDayQuery stageQuery = new StageDayQuery();
        stageQuery.setLocaleMapper(selectLocaleMapper(localeString));
        stageQuery.setBirthDate(resultTime.toDateTime(zone).getMillis());
        stageQuery.setStageMappingId(stageName);

        return stageMapperService.getStageWeekByStageName(stageQuery);
    }

    /**
     * Picks base-map names by index: index 0, then indices 2 to 39, then the literals preg40 and
     * preg41, giving 41 names. When isBase is false, it also adds indices 40 to 87 (x-2 for x from
     * 42 to 89), giving 89 names. The map needs at least 40 entries, or 88 when isBase is false,
     * or get throws IndexOutOfBoundsException.
     */
    public ArrayList<String> getStagesMaster(String localeString, boolean isBase) {
        ArrayList<String> baseStages = new ArrayList<>();

        final List<StageMapEntry> baseStageList = StageMapperConfig.parseConfigFile(StageMapperResource.BASE_STAGE_MAP.path);

        baseStages.add(baseStageList.get(0).getName());
        for (int x=2; x<40; x++) {
            baseStages.add(baseStageList.get(x).getName());
        }
        baseStages.add("preg40");
        baseStages.add("preg41");

        if (!isBase) {
            for (int x=42; x<90; x++) {
                baseStages.add(baseStageList.get(x-2).getName());
            }
        }

        return baseStages;
    }

    /**
     * With offset 0 the service returns the stream for the current offset and picks the day whose
     * reference date equals today. If no day matches, it returns the first day.
     */
    public StageDay getTodaysStageDay(String birthDateString, String phase, String localeString, String todaysDateString) {
        DateTimeZone zone = DateTimeZone.getDefault();
        LocalDateTime localDateTime = new LocalDateTime(birthDateString, zone);
        LocalDateTime localDateTime1 = new LocalDateTime(todaysDateString, zone);

        LocalDateTime resultTime, resultTime1;
        if (zone.isLocalDateTimeGap(localDateTime)) {
            resultTime = localDateTime.withHourOfDay(12);
        } else {
            resultTime = localDateTime;
        }
        if (zone.isLocalDateTimeGap(localDateTime1)) {
            resultTime1 = localDateTime1.withHourOfDay(12);
        } else {
            resultTime1 = localDateTime1;
        }

        final StageDayQuery stageQuery = new StageDayQuery();
        stageQuery.setLocaleMapper(selectLocaleMapper(localeString));
        stageQuery.setBirthDate(resultTime.toDateTime(zone).getMillis());
        stageQuery.setPhase(phase);
        stageQuery.setTodaysDate(resultTime1.toDateTime(zone).getMillis());
        stageQuery.setOffset(0);

        return stageMapperService.getTodaysStageDay(stageQuery);
    }

    /**
     * The offset goes straight to the iterator's getStagesByOffset. getTodaysStageDay makes the
     * same call with 0, and getNextWeeksFirstStageDay with 1.
     */
    public List<StageDay> getWeekStageDays(String birthDateString, String phase, String localeString, String todaysDateString, int offset) {
        DateTimeZone zone = DateTimeZone.getDefault();
        LocalDateTime localDateTime = new LocalDateTime(birthDateString, zone);
        LocalDateTime localDateTime1 = new LocalDateTime(todaysDateString, zone);
        LocalDateTime resultTime, resultTime1;

        if (zone.isLocalDateTimeGap(localDateTime)) {
            resultTime = localDateTime.withHourOfDay(12);
        } else {
            resultTime = localDateTime;
        }
        if (zone.isLocalDateTimeGap(localDateTime1)) {
            resultTime1 = localDateTime1.withHourOfDay(12);
        } else {
            resultTime1 = localDateTime1;
        }
        final StageDayQuery stageQuery = new StageDayQuery();
        stageQuery.setLocaleMapper(selectLocaleMapper(localeString));
        stageQuery.setBirthDate(resultTime.toDateTime(zone).getMillis());
        stageQuery.setPhase(phase);
        stageQuery.setTodaysDate(resultTime1.toDateTime(zone).getMillis());
        stageQuery.setOffset(offset);

        return stageMapperService.getStageDaysByWeekOffset(stageQuery);
    }
}

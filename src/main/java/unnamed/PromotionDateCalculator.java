/*
 * Turns remotely configured calendar promotions into Promotion models, and into the set of days on
 * which promotions apply for a due date. The constructor reads the promotion list once from the
 * config flow's current value, so an instance does not see later updates. getPromotionDates
 * expands each promotion's event start and end into day-start timestamps. When a promotion names
 * target stages, it keeps only days whose stage, resolved from the due date by a lazily created
 * WeekRangeResolver, is one of them.
 */
package unnamed;

import com.fenvetix.abtests.entity.CalendarPromotionConfig;
import unnamed.Promotion.Info;

import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.LazyKt;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.fenvetix.abtests.BcRemoteConfig;

public final class PromotionDateCalculator {
    /**
     * Created on first use, so the resolver is built only if some promotion has target stages.
     */
    public final kotlin.Lazy dayRangeProvider = LazyKt.lazy(new ConfigValueSupplier(0));
    public final List<CalendarPromotionConfig> promotions;

    public PromotionDateCalculator(@NotNull BcRemoteConfig tracker) {
        this.promotions = (List) tracker.promotionsFlow.getValue();
    }

    /**
     * Returns null when the info block, or its title, description, url or ctaCopy, is missing;
     * imageUrl may be null, the two flags default to false, and a missing detail block gives null
     * stages and dates.
     */
    public static Promotion toPromotionModel(CalendarPromotionConfig calendarPromotionConfig) {
        CalendarPromotionConfig.Info info = calendarPromotionConfig.getInfo();
        String title = info != null ? info.getTitle() : null;
        if (title == null) {
            return null;
        }
        CalendarPromotionConfig.Info info2 = calendarPromotionConfig.getInfo();
        String description = info2 != null ? info2.getDescription() : null;
        if (description == null) {
            return null;
        }
        CalendarPromotionConfig.Info info3 = calendarPromotionConfig.getInfo();
        String imageUrl = info3 != null ? info3.getImageUrl() : null;
        CalendarPromotionConfig.Info info4 = calendarPromotionConfig.getInfo();
        String url = info4 != null ? info4.getUrl() : null;
        if (url == null) {
            return null;
        }
        CalendarPromotionConfig.Info info5 = calendarPromotionConfig.getInfo();
        String ctaCopy = info5 != null ? info5.getCtaCopy() : null;
        if (ctaCopy == null) {
            return null;
        }
        CalendarPromotionConfig.Info info6 = calendarPromotionConfig.getInfo();
        boolean hasAdvertisement = info6 != null ? info6.getHasAdvertisement() : false;
        CalendarPromotionConfig.Info info7 = calendarPromotionConfig.getInfo();
        boolean hasAffiliate = info7 != null ? info7.getHasAffiliate() : false;
        CalendarPromotionConfig.Info info8 = calendarPromotionConfig.getInfo();
        if (info8 == null) {
            return null;
        }
        long eventStartDate = info8.getEventStartDate();
        CalendarPromotionConfig.Info info9 = calendarPromotionConfig.getInfo();
        if (info9 == null) {
            return null;
        }
        long eventEndDate = info9.getEventEndDate();
        Info promotionInfo = new Info(title, description, imageUrl, url, ctaCopy, hasAdvertisement, hasAffiliate, eventStartDate, eventEndDate);
        CalendarPromotionConfig.PromotionDetail detail = calendarPromotionConfig.getDetail();
        List targetStages = detail != null ? detail.getTargetStages() : null;
        CalendarPromotionConfig.PromotionDetail detail2 = calendarPromotionConfig.getDetail();
        Long promotionStartDate = detail2 != null ? detail2.getPromotionStartDate() : null;
        CalendarPromotionConfig.PromotionDetail detail3 = calendarPromotionConfig.getDetail();
        return new Promotion(promotionInfo, new PromotionDetail(targetStages, promotionStartDate, detail3 != null ? detail3.getPromotionEndDate() : null));
    }

    @NotNull
    public final Set getPromotionDates(@Nullable Long dueDate) {
        // Without a due date, no days are produced.
        if (dueDate == null) {
            return EmptySet.INSTANCE;
        }
        // Insertion order follows the promotions, and a day shared by two promotions appears once.
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        for (CalendarPromotionConfig calendarPromotionConfig : this.promotions) {
            CalendarPromotionConfig.Info info = calendarPromotionConfig.getInfo();
            // A promotion without info has no start date and is skipped.
            Long lValueOf = info != null ? Long.valueOf(info.getEventStartDate()) : null;
            CalendarPromotionConfig.Info info2 = calendarPromotionConfig.getInfo();
            Long lValueOf2 = info2 != null ? Long.valueOf(info2.getEventEndDate()) : null;
            if (lValueOf != null) {
                if (lValueOf2 == null) {
                    // No end date makes it a one-day event.
                    lValueOf2 = lValueOf;
                }
                Calendar calendarStartOfDay = MiscHelpers.startOfDay(lValueOf);
                Calendar calendarStartOfDay2 = MiscHelpers.startOfDay(lValueOf2);
                // An end day before the start day drops the promotion.
                if (calendarStartOfDay2.compareTo(calendarStartOfDay) < 0) {
                    calendarStartOfDay2 = null;
                }
                if (calendarStartOfDay2 != null) {
                    CalendarPromotionConfig.PromotionDetail detail = calendarPromotionConfig.getDetail();
                    List targetStages = detail != null ? detail.getTargetStages() : null;
                    if (targetStages == null) {
                        targetStages = EmptyList.INSTANCE;
                    }
                    LinkedHashSet linkedHashSet2 = new LinkedHashSet();
                    // Example: an event from 14:00 on one day to 09:00 two days later spans three
                    // day starts, so up to three timestamps are added.
                    Calendar instance = Calendar.getInstance();
                    instance.setTimeInMillis(calendarStartOfDay.getTimeInMillis());
                    // Every day of the event, limited to the target stages when any are set.
                    while (instance.compareTo(calendarStartOfDay2) <= 0) {
                        // With stages set, each day's stage is resolved relative to the due date,
                        // and a null result keeps the day out.
                        if (targetStages.isEmpty()) {
                            linkedHashSet2.add(Long.valueOf(instance.getTimeInMillis()));
                        } else if (isTargetStage(targetStages, ((WeekRangeResolver) this.dayRangeProvider.getValue()).resolveWeek(dueDate.longValue(), instance.getTimeInMillis(), false))) {
                            linkedHashSet2.add(Long.valueOf(instance.getTimeInMillis()));
                        }
                        // Field 5 is Calendar.DATE, so this steps one day, rolling over month and
                        // year ends.
                        instance.add(5, 1);
                    }
                    linkedHashSet.addAll(linkedHashSet2);
                }
            }
        }
        return linkedHashSet;
    }

    /** Whether the day's stage (null when the calculator has none for it) is one of the targets. */
    private static boolean isTargetStage(List targetStages, StageDay day) {
        return day != null && targetStages.contains(day.getKey());
    }
}

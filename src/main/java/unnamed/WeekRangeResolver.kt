package unnamed

import com.fenvetix.stagemapper.stageutil.StageMapperUtil
import com.fenvetix.stagemapper.stageutil.resource.StageGenerator
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The app's stage generator: finds stage days through the stage mapper ([StageGenerator]), whose
 * days it turns into the app's [StageDay] (stage key, stage-day id, stage id, phase, reference
 * date and time, day and week).
 */
class WeekRangeResolver {

    private val repository = StageGenerator()

    /** The stage mapper's locale: "ar" selects its Arabic mapper. */
    private val locale: String get() = Locale.getDefault().language

    fun findDay(birth: Long, target: String?): StageDay? {
        // Only a non-empty target containing "-" is looked up; otherwise no query runs and null is
        // returned.
        val localized = if (target?.isNotEmpty() == true && target.contains("-")) {
            repository.getStageDayByStageMappingId(birth, locale, target)
        } else null
        return localized?.let { buildPregnancyWeek(it) }
    }

    /** The days of the stage week [stageName] of the birth date [csv] (yyyy-MM-dd). */
    fun listDays(csv: String, stageName: String): List<StageDay> {
        val weeks = repository.getStageWeekByStageName(csv, locale, stageName)
        return weeks.map { buildPregnancyWeek(it) }
    }

    fun resolveWeek(birthMillis: Long, nowMillis: Long, scalable: Boolean): StageDay? {
        val due = birthMillis
        // scalable forces the calculator path even after the due date.
        if (nowMillis < due || scalable) {
            val start = formatDate(birthMillis)
            val end = formatDate(nowMillis)
            val ruleName = repository.getBabyPhase(end, start)
            // A "precon" stage is queried as "preg".
            val phase = if (ruleName == "precon") "preg" else ruleName
            return repository.getTodaysStageDay(start, phase, locale, end)?.let { buildPregnancyWeek(it) }
        }
        // Past the due date: week 40 for the first seven days, week 41 after that
        val remaining = TimeUnit.MILLISECONDS.toDays(nowMillis - due).toInt()
        val week = if (remaining < 7) 40 else 41
        val stage = "preg$week"
        val stageId = if (week == 40) 140L else 141L
        // Example: 3 days past due gives week 40 day 4; 10 days gives week 41 day 4; from 13 days
        // on, the day stays at 7.
        val weekNum = if (remaining < 7) remaining + 1 else minOf(remaining - 6, 7)
        return StageDay(stage, "$stage-$weekNum", stageId, "preg", formatDate(nowMillis), nowMillis, weekNum, week, 0, 0, 0, 0)
    }

    /** The stage mapper's date form (yyyy-MM-dd, the default time zone). */
    private fun formatDate(millis: Long): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(millis)

    /**
     * The mapper's stage day as the app's: stage key, stage-day id, stage id, phase, reference date,
     * the reference date's time, day and week, then the trimester (a pregnancy's, from its week;
     * else the phase's week index) and the days old.
     */
    private fun buildPregnancyWeek(day: com.fenvetix.stagemapper.stageutil.dto.StageDay): StageDay = StageDay(
        day.stageName,
        day.stageMappingId,
        day.stageId ?: 0L,
        day.phaseName,
        day.referenceDate ?: "",
        day.referenceDate?.let { StageMapperUtil.getValidDateTime(it) } ?: 0L,
        day.day,
        day.week,
        // The mapper has no trimester: a pregnancy's is its week's (1-13, 14-27, 28 on).
        if (day.phaseName == "preg") (if (day.week <= 13) 1 else if (day.week <= 27) 2 else 3) else day.phaseWeekIndex,
        day.daysOld,
        0,
        0,
    )

    /**
     * The stored user (its User row with children and address) as the app's user, as
     * EventRepository.toUser builds one from the server's account: the children by birth date, the
     * active ones and the others apart, each with its stage day from this generator; the user's
     * stage from the selected child (the row's ActiveChildId, or the latest due date), or a
     * preconception stage for a preconception user.
     */
    fun toUser(info: UserWithAllInfo): User2 {
        val entity = info.userEntity
        val allChildren = info.childrenWithAdditionalInfo.map { row ->
            val child = row.child
            MixedTypeAdapter.createChild(
                this, child.id, child.childId, child.birthdateTimestamp, false, child.isActive,
                child.isBirthReported, child.name, child.gender ?: Gender3.Unknown, child.imageUrl,
                child.stageLetterEmail, child.bulletinEmail, child.dateCreated, child.dateUpdated,
                child.syncStatus ?: SyncStatus.Synced
            )
        }.sortedBy { it.birthdate }
        val children = allChildren.filter { it.isActive }
        val otherChildren = allChildren.filter { !it.isActive }
        val selectedChild = if (entity.isPreconception) {
            MixedTypeAdapter.createPreconChild(entity.legacyId, this)
        } else {
            MixedTypeAdapter.selectChild(entity.activeChildId, ArrayList(children))
        }
        val stage = userMode(selectedChild)
        val stored = info.addressWithAdditionalInfo?.entity
        val address = UserAddress(
            dbId = stored?.id ?: 0L,
            postalCode = stored?.postalCode,
            addressLine1 = stored?.addressLine1,
            addressLine2 = stored?.addressLine2,
            city = stored?.city,
            stateCode = stored?.stateCode,
            province = stored?.province,
            county = stored?.county,
            country = stored?.country,
            syncStatus = stored?.syncStatus ?: SyncStatus.Synced,
        )
        return User2(
            entity.id,
            entity.globalId,
            entity.legacyId,
            entity.email,
            entity.firstName,
            entity.lastName,
            entity.communityScreenName,
            entity.stateOfResidence,
            address,
            stage,
            children,
            otherChildren,
            entity.dateCreated,
            entity.dateUpdated,
            entity.syncStatus
        )
    }

    /**
     * The user's mode for the selected child: none without a child ([UnsupportedValue]), a
     * preconception, a pregnancy, a child under one year ([Infant]) or an older child
     * ([ToddlerWrapper]), by the child's stage day.
     */
    fun userMode(selectedChild: UserChild?): ParcelableItem {
        if (selectedChild == null) return UnsupportedValue.INSTANCE
        val childStage = selectedChild.stage
        return when {
            StageUtils.isPreconception(childStage) -> PreconceptionWrapper(selectedChild)
            StageUtils.isPregnancy(childStage) -> PregnancyChildHolder(selectedChild)
            StageUtils.isBaby(childStage) && yearsOld(selectedChild) < 1 -> Infant(selectedChild)
            else -> ToddlerWrapper(selectedChild)
        }
    }

    /** Whole years from the child's birth date to today. */
    private fun yearsOld(child: UserChild): Long {
        val zone = java.time.ZoneId.systemDefault()
        val birth = java.time.Instant.ofEpochMilli(child.birthdateTimestamp).atZone(zone).toLocalDate()
        return java.time.temporal.ChronoUnit.YEARS.between(birth, java.time.LocalDate.now(zone))
    }
}

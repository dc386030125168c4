package unnamed

class WeekRangeResolver {

    private val repository = DefaultRepositories.slotHolder

    fun findDay(birth: Long, target: String?): StageDay? {
        // Only a non-empty target containing "-" is looked up; otherwise no query runs and null is
        // returned.
        val localized = if (target?.isNotEmpty() == true && target.contains("-")) {
            val query = StageDayQuery(birthDate = birth, stageName = target)
            repository.fetchWeekDetails(query)
        } else null
        return localized?.let { buildPregnancyWeek(it) }
    }

    fun listDays(csv: String, phase: String): List<StageDay> {
        val dt = csv.toDate()
        val query = StageDayQuery(birthDate = dt, stageName = phase)
        val weeks = repository.generatePregnancyWeekSequence(query)
        return weeks.map { buildPregnancyWeek(it) }
    }

    fun resolveWeek(birthMillis: Long, nowMillis: Long, scalable: Boolean): StageDay? {
        val due = Pregnancy.getDueDate(birthMillis)
        // scalable forces the calculator path even after the due date.
        if (nowMillis < due || scalable) {
            val ruleName = DefaultRepositories.weekCalculator.getStage(birthMillis, nowMillis)
            val start = Pregnancy.formatDate(birthMillis)
            // A "precon" stage is queried as "preg".
            val phase = if (ruleName.name == "precon") "preg" else ruleName.name
            val end = Pregnancy.formatDate(nowMillis)
            val query = StageDayQuery(birthDate = start.toDate(), todayDate = end.toDate(), phase = phase)
            return repository.findStageDay(query)?.let { buildPregnancyWeek(it) }
        }
        // Past the due date: week 40 for the first seven days, week 41 after that
        val remaining = Pregnancy.daysPastDue(birthMillis, nowMillis)
        val week = if (remaining < 7) 40 else 41
        val stage = "preg$week"
        val stageId = if (week == 40) 140L else 141L
        // Example: 3 days past due gives week 40 day 4; 10 days gives week 41 day 4; from 13 days
        // on, the day stays at 7.
        val weekNum = if (remaining < 7) remaining + 1 else minOf(remaining - 6, 7)
        return StageDay(stage, "$stage-$weekNum", stageId, "preg", DateFormats.stageDate.format(nowMillis), nowMillis, weekNum, week, 0, 0, 0, 0)
    }

}

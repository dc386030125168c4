package unnamed

/**
 * Functions of AppHelpers that nothing in the tree calls (helpers whose callers are not in the
 * tree), kept apart so that they may stay out of the build. (WeekRangeResolver builds the app's
 * StageDay from the stage mapper's day itself.)
 */
internal object DetachedAppHelpers {

    fun buildPregnancyWeek(source: PregnancyWeekSource): StageDay {
        return StageDay(
            source.key,
            source.name!!,
            source.startMillis!!.toLong(),
            source.description!!,
            source.label!!,
            source.endMillis,
            source.dayNumber!!.toInt(),
            source.weekNumber!!.toInt(),
            source.trimester!!.toInt(),
            source.position!!.toInt(),
            source.totalDays!!.toInt(),
            source.sortOrder!!.toInt()
        )
    }
}

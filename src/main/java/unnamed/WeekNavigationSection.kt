package unnamed

import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.api.model.parseSignupHeroModel
import com.fenvetix.pregnancytracker.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * The home feed's week navigation at the foot of the feed (HomeViewModel2 builds two, kinds 1 and
 * 0), as the week selection under the older home screen offered it: in a pregnancy the weeks
 * before and after the child's week (none before week 2, none after week 41), in preconception
 * week 2 only, after birth none. Kind 1 emits which way the feed can go, as a [NavigationUpdate];
 * kind 0 the two weeks' labels and fruit images, as a [BottomNavigationUpdate].
 */
class WeekNavigationSection(
    val kind: Int,
    source: Flow<Any?>,
    private val application: PregBabyApplication,
) : ViewStateHolder {

    private val flow: Flow<Any?> = source
        .map { bundle ->
            val stage = (bundle as ContentBundle).metadata.userSegment
            val previous = previousWeek(stage)
            val next = nextWeek(stage)
            if (kind == 1) {
                NavigationUpdate(Navigation(previous != null, next != null))
            } else {
                BottomNavigationUpdate(BottomNavigation(previous?.let { fruitImage(it) }, previous?.let { label(it) },
                    next?.let { fruitImage(it) }, next?.let { label(it) }))
            }
        }
        .distinctUntilChanged()

    override fun getState(): Flow<Any?> = flow

    private fun previousWeek(stage: StageDay): Int? =
        if (StageUtils.isPregnancy(stage) && stage.weekNumber > 2) stage.weekNumber - 1 else null

    private fun nextWeek(stage: StageDay): Int? = when {
        StageUtils.isPregnancy(stage) && stage.weekNumber < 41 -> stage.weekNumber + 1
        StageUtils.isPreconception(stage) -> 2
        else -> null
    }

    private fun label(week: Int): String = application.getString(R.string.bottom_weeks, week)

    private fun fruitImage(week: Int): String? = parseSignupHeroModel(application, week)?.fruitImageUrl
}

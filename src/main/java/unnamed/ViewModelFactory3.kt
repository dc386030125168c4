/*
 * Builds a CalendarTask view model from eleven dependencies, whatever class is requested. Every
 * lateinit field must be set before create runs, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package unnamed

import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.ui.nav.appcalendar.repository.AppCalendarRepository

class ViewModelFactory3 : androidx.lifecycle.ViewModelProvider.Factory {

    /**
     * These are set from outside before the first create; this class never assigns them.
     */
    lateinit var app: PregBabyApplication
    lateinit var prefs: AppPreferences
    lateinit var stageGenerator: WeekRangeResolver
    lateinit var profileRepo: ProfileRepository
    lateinit var appCalendarRepo: AppCalendarRepository
    lateinit var appCalendarPromotionsRepo: PromotionDateCalculator
    lateinit var mediaFileRepo: Repository2
    lateinit var kickTrackerRepo: CalendarDataSource
    lateinit var userStageImagesRepo: SlotHolder
    lateinit var growthTrackerRepo: GrowthTrackerRepository
    lateinit var loyaltyProgramRepo: LoyaltyProgramRepo

    /**
     * The cast to T is unchecked, so a modelClass that CalendarTask does not extend fails only
     * where the caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T =
            CalendarTask(
                    app,
                    prefs,
                    stageGenerator,
                    profileRepo,
                    appCalendarRepo,
                    appCalendarPromotionsRepo,
                    mediaFileRepo,
                    kickTrackerRepo,
                    userStageImagesRepo,
                    growthTrackerRepo,
                    loyaltyProgramRepo
            ) as T
}

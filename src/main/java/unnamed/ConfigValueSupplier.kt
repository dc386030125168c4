/*
 * Supplies one value chosen by the kind code: a dependency from the app component, a view-model
 * factory filled from it, a fixed calendar bound, the current time or a fixed message. Each call
 * of invoke looks the value up or builds it at that moment. Every kind not matched below falls
 * through to the access-token renewal message.
 */
package unnamed

import com.fenvetix.pregbaby.PregBabyApplication
import java.util.Calendar
import java.util.UUID

/**
 * The kind is fixed at construction, so one instance always supplies the same kind of value.
 */
class ConfigValueSupplier(val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            // The graph's stage calculator, which maps a due date and a day to that day's stage
            // (PromotionDateCalculator matches a promotion's target stages against it).
            0 -> App.appComponent.providerO.get() as WeekRangeResolver
            5 -> {
                val list = CalendarTabsFragment.TABS
                val eu1 = ViewModelFactory5(0)
                val tm = App.appComponent
                eu1.app = tm.applicationHolder.value as PregBabyApplication
                // The factory's slots for its calendar tabs kind: profile repository, calendar
                // repository, preferences.
                eu1.presenter = tm.providerP.get() as ProfileRepository
                eu1.interactor = tm.createCalendarRepository()
                eu1.dataProvider = tm.providerC.get() as AppPreferences
                eu1
            }
            6 -> {
                // Every dependency slot of the home factory is filled from the app component
                // before the factory is returned.
                val gv1 = HomeViewModelFactory()
                val tm = App.appComponent
                gv1.app = tm.applicationHolder.value as PregBabyApplication
                gv1.stageGenerator = tm.providerO.get() as WeekRangeResolver
                gv1.profileRepo = tm.providerP.get() as ProfileRepository
                gv1.appCalendarRepo = tm.createDependencyHolder()
                gv1.mediaFileRepo = tm.repositoryProvider.get() as Repository2
                gv1.kickTrackerRepo = tm.createCalendarDataSource()
                gv1.growthTrackerRepo = tm.createGrowthTrackerRepository()
                gv1.loyaltyProgramRepo = tm.providerU.get() as LoyaltyProgramRepo
                gv1
            }
            7 -> {
                val instance: Calendar = Calendar.getInstance()
                // clear() zeroes every field first, so the result is exactly midnight on 1 January
                // 1900 (month 0 is January) in the default time zone.
                instance.clear()
                instance.set(1900, 0, 1)
                instance
            }
            8 -> {
                val instance: Calendar = Calendar.getInstance()
                instance.clear()
                instance.set(2101, 0, 1)
                // Stepping back one millisecond from 1 January 2101 gives 31 December 2100,
                // 23:59:59.999, the last instant before 2101.
                instance.setTimeInMillis(instance.getTimeInMillis() + -1L)
                instance
            }
            // Kind 12 is the one case that supplies null.
            12 -> null
            13 -> System.currentTimeMillis()
            14 -> System.currentTimeMillis()
            15 -> MiscHelpers.todayMillis()
            16 -> System.currentTimeMillis()
            17 -> "Cannot rate the app"
            21 -> "Cannot log events, SDK is not initialized"
            22 -> "unregisterDeeplinkCallback"
            24 -> "Renewed token is not valid"
            25 -> "Validate token"
            26 -> "Cannot validate token: token is empty"
            27 -> "Cannot validate token: is malformed"
            28 -> "Cannot validate access token: token body is empty"
            else -> "Cannot renew access token"
        }
    }
}
